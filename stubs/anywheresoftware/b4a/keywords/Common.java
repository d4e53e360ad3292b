// Stand-in for the B4A runtime (not the original library): written from this project's calls.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

/** The B4A keywords this project uses. */
public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static float Density = 1;
    public static final File File = new File();
    public static final DateTime DateTime = new DateTime();
    public static final Regex Regex = new Regex();
    public static final anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = new anywheresoftware.b4a.keywords.constants.KeyCodes();
    private static ProgressDialog progressDialog;

    public static class DialogResponse {
        public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
        public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
        public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
    }

    public static class Colors {
        public static final int White = Color.WHITE;
        public static final int Transparent = Color.TRANSPARENT;

        public static int RGB(int r, int g, int b) {
            return 0xFF000000 | (r << 16) | (g << 8) | b;
        }
    }

    public static class Gravity {
        public static final int RIGHT = android.view.Gravity.RIGHT;
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    /** True when the text parses as a number. */
    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static double Abs(double value) {
        return Math.abs(value);
    }

    private static DisplayMetrics metrics(BA ba) {
        return ba.context.getResources().getDisplayMetrics();
    }

    /** Percent of the activity's width (of the screen before the activity has its size). */
    public static int PerXToCurrent(float percent, BA ba) {
        int w = ba.vg != null && ba.vg.getWidth() > 0 ? ba.vg.getWidth() : metrics(ba).widthPixels;
        return (int) (w * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        int h = ba.vg != null && ba.vg.getHeight() > 0 ? ba.vg.getHeight() : metrics(ba).heightPixels;
        return (int) (h * percent / 100);
    }

    public static int DipToCurrent(int dip) {
        return Math.round(dip * BALayout.getDeviceScale());
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        DisplayMetrics m = metrics(ba);
        return new LayoutValues(m.widthPixels, m.heightPixels, m.density, LayoutBuilder.inches(m));
    }

    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
    }

    /** Rounds half up to maximumFractions; groups thousands with "," when grouping. */
    public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions,
            boolean grouping) {
        DecimalFormat f = new DecimalFormat("", DecimalFormatSymbols.getInstance(Locale.US));
        f.setRoundingMode(RoundingMode.HALF_UP);
        f.setGroupingUsed(grouping);
        f.setGroupingSize(3);
        f.setMinimumIntegerDigits(minimumIntegers);
        f.setMaximumFractionDigits(maximumFractions);
        f.setMinimumFractionDigits(minimumFractions);
        if (Double.isNaN(number) || Double.isInfinite(number))
            return f.format(number);
        return f.format(new java.math.BigDecimal(Double.toString(number)));
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.setObject(new java.util.ArrayList<Object>(Arrays.asList(array)));
        return l;
    }

    /**
     * The id and color are ignored in this stub and only the message reaches the Android log,
     * unlike B4A, where the color tints the line in the IDE's logs.
     */
    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static Exception LastException(BA ba) {
        return ba.sharedProcessBA.lastException;
    }

    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Msgbox2(message, title, "OK", "", "", null, ba);
    }

    /** Waits for the user's button: DialogResponse.POSITIVE, NEGATIVE or CANCEL. */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
            Bitmap icon, BA ba) {
        return Msgbox.show(ba.currentActivity(), message, title, positive, cancel, negative, icon);
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        // The dialog is made not cancelable here, unlike B4A's ProgressDialogShow, which lets the
        // Back key close it.
        progressDialog = ProgressDialog.show(ba.currentActivity(), "", text, true, false);
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /** Runs the messages already waiting in the main queue (not those they post in turn). */
    public static void DoEvents() {
        final boolean[] reached = {false};
        BA.handler.post(new Runnable() {
            public void run() {
                reached[0] = true;
            }
        });
        while (!reached[0] && !Looper.myQueue().isIdle() && Msgbox.runNextMessage()) {
        }
    }

    /** Starts an activity given as its class or as its module name. */
    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        Class<?> cls;
        if (activity instanceof Class)
            cls = (Class<?>) activity;
        else
            cls = Class.forName(BA.applicationContext.getPackageName() + "." + String.valueOf(activity).toLowerCase(BA.cul));
        Activity current = ba.currentActivity();
        Context context = current != null ? current : BA.applicationContext;
        Intent intent = new Intent(context, cls);
        if (current == null)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Lets the resumable sub go on after the pause, on the main thread. */
    public static void Sleep(final BA ba, final BA.ResumableSub sub, int milliseconds) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    sub.resume(ba, null);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }, milliseconds);
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) throws Exception {
        return callSub(component, sub, argument);
    }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object argument1, Object argument2) throws Exception {
        return callSub(component, sub, argument1, argument2);
    }

    /** Calls a sub of an activity module (given by its class) or of a class instance; nothing while it is paused. */
    public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
        return callSub(component, sub);
    }

    private static Object callSub(Object component, String sub, Object... arguments) throws Exception {
        BA target = component instanceof Class ? (BA) ((Class<?>) component).getField("processBA").get(null)
                : ((B4AClass) component).getBA();
        return target == null ? "" : target.raiseEvent2(null, false, sub, false, arguments);
    }
}
