/*
 * Shared base for the app's Robolectric tests. Before each test it resets static state on every
 * module class so the app starts as a new process. Helpers launch screens through
 * ActivityController, follow the intents a screen starts, click named views and idle the main
 * looper so posted work runs. A test usually calls launchWithData (launch main, then insert SEED
 * through db), clicks a button, and passes the activity to next to open the requested screen. The
 * controllers map, filled by start and cleared before each test, lets back pause and resume a
 * screen later.
 */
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
    /**
     * These are the module classes whose process fields freshProcess clears. Each must declare all
     * five fields, or getDeclaredField throws NoSuchFieldException and every test fails in setup.
     */
    static final Class<?>[] MODULES = {main.class, index.class, tnuot.class, hazmana.class, ncatalog.class, transmit.class};

    /**
     * Static fields live as long as the JVM, so without this reset a module would see itself as
     * already started. Clearing the map drops the previous test's controllers.
     */
    @Before
    public void freshProcess() throws Exception {
        controllers.clear();
        for (Class<?> c : MODULES) {
            set(c, "processBA", null);
            set(c, "mostCurrent", null);
            set(c, "isFirst", true);
            set(c, "previousOne", null);
            set(c, "processGlobalsRun", false);
        }
    }

    /**
     * The null receiver works only for static fields. setAccessible lets it reach non-public ones.
     */
    static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Lets the screens' posted work run (layout wait, resume, Sleep, async queries). */
    static void idle() {
        // Advances the main looper's clock by 50 ms and runs what falls due in that window; longer
        // delays need further calls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static <T extends Activity> T start(Class<T> cls) {
        // Until BA.applicationContext is set, as when main itself is launched, the intent is built
        // on the Robolectric application instead.
        return start(cls, new Intent(BA.applicationContext == null ? org.robolectric.RuntimeEnvironment.getApplication() : BA.applicationContext, cls));
    }

    /**
     * Only activities opened through start are here, so back on any other activity gets null and
     * throws.
     */
    static final java.util.Map<Activity, ActivityController<?>> controllers = new java.util.HashMap<>();

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the activity is on screen
        // before idle runs its posted work.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.put(c.get(), c);
        idle();
        return c.get();
    }

    /** The user comes back to a screen that another one had covered: it pauses and resumes. */
    static void back(Activity a) {
        controllers.get(a).pause().resume();
        idle();
    }

    /** Starts the screen that the given one asked for last. */
    static Activity next(Activity from) throws Exception {
        // The intent is taken from the shadow's record of started activities. It is null if the
        // screen started nothing, and the next line then throws.
        Intent i = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
    }

    static View view(Activity a, String name) {
        // getIdentifier returns 0 for a name the app does not define.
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
        // isShown is false when any ancestor is hidden, so returning here skips the whole hidden
        // subtree.
        if (!v.isShown())
            return;
        // Only app resource ids pass: 0x7f0a0001 >>> 24 is 0x7f. Framework ids (top byte 0x01) and
        // generated ids below 0x01000000 are not listed.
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
        // Runs as a looper task, so it is polled between tasks while the action that shows the box
        // is being handled; queue it before that action.
        BA.handler.post(new Runnable() {
            public void run() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                // ProgressDialog extends AlertDialog, so the wait dialog is skipped. The runnable
                // reposts itself until a real box shows, and it never stops if none does.
                if (d != null && d.isShowing() && !(d instanceof android.app.ProgressDialog))
                    d.getButton(button).performClick();
                else
                    BA.handler.post(this);
            }
        });
    }

    /** Starts the app from its launcher with a database of customers, items and their history. */
    static main launchWithData() throws Exception {
        // Rows are inserted after main is up, because db opens main's file without creating it.
        main m = MainTest.launch();
        SQL db = db();
        for (String q : SEED)
            db.ExecNonQuery(q);
        db.Close();
        return m;
    }

    /**
     * Customers 101 to 104 carry price lists 3, 0, 105 and 99. The price tests expect list 3 to
     * give P1 10 percent off, list 5 a net P1 price of 40, and customer 104 25 percent off P1.
     */
    static final String[] SEED = {
        "INSERT INTO [לקוחות] ([מספר_לקוח],[שם_לקוח],[כתובת],[עיר],[מיקוד],[טלפון],[טלפון_נייד],[פקס],[איש_קשר],[דואל],[סוכן],[מחירון],[תקרת_אשראי],[ימי אשראי],[הנחה_קבועה],[יתרה],[סכום_חובה],[סכום_זכות],[הערה]) VALUES"
            + " (101,'גדי מזרחי','הרצל 1','חיפה','3100','04-111','050-111','04-222','משה','gadi@example.com',5,3,5000,30,'2',1234.5,2000,765.5,'לקוח ותיק'),"
            + " (102,'אבי כהן','יפו 2','ירושלים','','02-333','','','','',7,0,0,0,'0',0,0,0,''),"
            + " (103,'דנה לוי','רוטשילד 3','תל אביב','','03-444','','','','',5,105,0,0,'0',0,0,0,''),"
            + " (104,'בני פרץ','הגפן 4','חיפה','','04-555','','','','',9,99,0,0,'0',0,0,0,'')",
        "INSERT INTO [תנועות_הנהח] VALUES ('101',100,1,'חשבונית','2026-01-05','A1','2026-01-04',40),"
            + " ('101',30,2,'קבלה','2026-02-01','R1','2026-02-02',0), ('101',50,1,'חשבונית','2026-03-01','A2','2026-03-03',50),"
            + " ('102',999,1,'אחר','2026-01-01','X','2026-01-01',0)",
        "INSERT INTO [תנועות_מלאי] VALUES ('101','2026-01-04','A1','P1',2,10), ('101','2026-03-03','A2','P2',0,50)",
        "INSERT INTO [מחירונים] VALUES (3,'P1',10,0), (5,'P1',0,40), (104,'P1',25,0), (5,'P2',0,0)",
        "INSERT INTO [קטלוג] ([מקט],[תאור],[מחיר_מכירה],[ברקוד],[יח_מידה],[קבוצה],[שם_הספק],[כמות],[זמן_אספקה],[כמות_באריזה],[הערה],[פרוט_כללי]) VALUES"
            + " ('P1','בורג',50,'729001','יח','1','ספק א',100,3,10,'הערה 1','פרוט 1'),"
            + " ('P2','מסמר',20,'729002','יח','2','ספק ב',5,7,100,'',''),"
            + " ('P3','אום',8,'729003','קג','1','ספק א',0,1,1,'','')",
        "INSERT INTO [קבוצות_פריטים] VALUES ('ברגים'), (''), ('מסמרים')",
    };

    static SQL db() {
        SQL s = new SQL();
        // false asks SQL not to create the file. Callers must Close the handle.
        s.Initialize(main._dbpath, main._dbname, false);
        return s;
    }
}
