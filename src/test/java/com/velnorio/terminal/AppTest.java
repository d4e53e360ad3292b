package com.velnorio.terminal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

/** Runs the app as a user would: a fresh process for each test, screens started by the app itself. */
public abstract class AppTest {
    static final Class<?>[] MODULES = {main.class, index.class, tnuot.class, hazmana.class, ncatalog.class, transmit.class};

    @Before
    public void freshProcess() throws Exception {
        for (Class<?> c : MODULES) {
            set(c, "processBA", null);
            set(c, "mostCurrent", null);
            set(c, "isFirst", true);
            set(c, "previousOne", null);
            set(c, "processGlobalsRun", false);
        }
    }

    static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Lets the screens' posted work run (layout wait, resume, Sleep, async queries). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(BA.applicationContext == null ? org.robolectric.RuntimeEnvironment.getApplication() : BA.applicationContext, cls));
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return c.get();
    }

    /** Starts the screen that the given one asked for last. */
    static Activity next(Activity from) throws Exception {
        Intent i = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
    }

    static View view(Activity a, String name) {
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    static String text(Activity a, String name) {
        return ((TextView) view(a, name)).getText().toString();
    }

    /** Every named view that shows, with its text. */
    static String screen(Activity a) {
        StringBuilder sb = new StringBuilder();
        dump(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void dump(View v, StringBuilder sb) {
        if (!v.isShown())
            return;
        if (v.getId() > 0 && v.getId() >>> 24 == 0x7f)
            sb.append(v.getResources().getResourceEntryName(v.getId())).append(": ")
                    .append(v instanceof TextView ? ((TextView) v).getText() : v.getClass().getSimpleName()).append('\n');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                dump(((android.view.ViewGroup) v).getChildAt(i), sb);
    }

    static void click(Activity a, String name) {
        view(a, name).performClick();
        idle();
    }

    /** Answers the next message box with the given button (AlertDialog.BUTTON_*) once it shows. */
    static void answer(final int button) {
        BA.handler.post(new Runnable() {
            public void run() {
                AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
                if (d != null && d.isShowing())
                    d.getButton(button).performClick();
                else
                    BA.handler.post(this);
            }
        });
    }

    static SQL db() {
        SQL s = new SQL();
        s.Initialize(main._dbpath, main._dbname, false);
        return s;
    }
}
