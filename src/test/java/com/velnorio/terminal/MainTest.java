package com.velnorio.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import anywheresoftware.b4a.sql.SQL;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppTest {
    static main launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return (main) start(main.class, launcher);
    }

    @Test
    public void launcherShowsTheMenuAndCreatesTheDatabase() {
        main m = launch();
        assertEquals("לקוחות", text(m, "clients"));
        assertEquals("הצעות מחיר", text(m, "hazaot"));
        assertFalse(((Button) view(m, "klita")).isEnabled());
        SQL db = db();
        SQL.CursorWrapper c = new SQL.CursorWrapper();
        c.setObject(db.ExecQuery("SELECT name FROM sqlite_master WHERE type = 'table'"));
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
            Intent i = shadowOf(m).getNextStartedActivity();
            assertEquals(m.getPackageName() + "." + b[1], i.getComponent().getClassName());
            if (b[0].startsWith("haz"))
                assertEquals(b[0].equals("hazmanot") ? 1 : 0, main._haztype);
        }
        click(m, "sium");
        assertTrue(m.isFinishing());
    }
}
