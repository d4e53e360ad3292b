/*
 * Robolectric tests of the menu screen started from the package's launcher intent, optionally over
 * a copied database file. They check the menu texts, the disabled klita button, the eight tables
 * made on first start, the screen each button starts with the main._haztype it sets, and that sium
 * closes the menu.
 */
package com.velnorio.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import anywheresoftware.b4a.sql.SQL;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppTest {
    /** With -Ddb=<file>, starts with a copy of that database. */
    static main launch() throws Exception {
        String db = System.getProperty("db");
        if (db != null) {
            java.io.File target = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "android/velnorio/velnorio.db");
            target.getParentFile().mkdirs();
            java.nio.file.Files.copy(java.nio.file.Paths.get(db), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        // Taken from the package manager, so start runs main with the intent a home-screen launch
        // would send.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(main.class, launcher);
    }

    @Test
    public void launcherShowsTheMenuAndCreatesTheDatabase() throws Exception {
        main m = launch();
        System.out.println(screen(m));
        assertEquals("לקוחות", text(m, "clients"));
        assertEquals("הצעות מחיר", text(m, "hazaot"));
        assertFalse(view(m, "klita").isEnabled());
        SQL db = db();
        SQL.CursorWrapper c = new SQL.CursorWrapper();
        c.setObject(db.ExecQuery("SELECT name FROM sqlite_master WHERE type = 'table'"));
        // Without -Ddb, the first start creates eight tables.
        assertEquals(8, c.getRowCount());
        c.Close();
        db.Close();
    }

    @Test
    public void menuButtonsOpenTheirScreens() throws Exception {
        main m = launch();
        String[][] buttons = {{"clients", "index"}, {"pritim", "ncatalog"}, {"hazmanot", "hazmana"}, {"hazaot", "hazmana"},
                {"shidur", "transmit"}};
        for (String[] b : buttons) {
            click(m, b[0]);
            // Reading the next started intent removes it, so each round sees the one its own click
            // started.
            Intent i = shadowOf(m).getNextStartedActivity();
            assertEquals(m.getPackageName() + "." + b[1], i.getComponent().getClassName());
            // hazmanot sets main._haztype to 1, hazaot to 0.
            if (b[0].startsWith("haz"))
                assertEquals(b[0].equals("hazmanot") ? 1 : 0, main._haztype);
        }
        click(m, "sium");
        assertTrue(m.isFinishing());
    }
}
