// Stand-in for the B4A runtime (not the original library): written from this project's calls.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

/** Modal message boxes: the caller waits, while the main queue goes on, until a button is pressed. */
public class Msgbox {
    public static boolean isDismissing;
    private static final int WAITING = Integer.MIN_VALUE;
    private static AlertDialog shownDialog;

    /** Returns DialogInterface.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL (also for Back or a dismissal). */
    public static int show(Context context, CharSequence message, CharSequence title, String positive,
            String cancel, String negative, Bitmap icon) {
        final int[] answer = {WAITING};
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                answer[0] = which;
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        if (positive.length() > 0)
            builder.setPositiveButton(positive, listener);
        if (cancel.length() > 0)
            builder.setNeutralButton(cancel, listener);
        if (negative.length() > 0)
            builder.setNegativeButton(negative, listener);
        if (icon != null)
            builder.setIcon(new BitmapDrawable(context.getResources(), icon));
        AlertDialog dialog = builder.create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface d) {
                answer[0] = DialogInterface.BUTTON_NEUTRAL;
            }
        });
        shownDialog = dialog;
        dialog.show();
        while (answer[0] == WAITING && dialog.isShowing() && runNextMessage()) {
        }
        if (shownDialog == dialog)
            shownDialog = null;
        if (dialog.isShowing())
            dialog.dismiss();
        return answer[0] == WAITING ? DialogInterface.BUTTON_NEUTRAL : answer[0];
    }

    /** Waits for the next message of this thread's queue and runs it; false when the queue has quit. */
    public static boolean runNextMessage() {
        try {
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            Message m = (Message) next.invoke(Looper.myQueue());
            if (m == null)
                return false;
            m.getTarget().dispatchMessage(m);
            return true;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Closes the box that is showing, as when its activity pauses. */
    public static void dismiss(boolean pausing) {
        if (shownDialog != null) {
            isDismissing = true;
            shownDialog.dismiss();
            shownDialog = null;
        }
    }
}
