// Stand-in for the B4A runtime (not the original library): written from this project's calls.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;

/** The soft keyboard: show, hide, and HeightChanged (NewHeight, OldHeight) of the visible area. */
public class IME {
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    public void AddHeightChangedEvent(final BA ba) {
        final View root = ba.vg;
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int last = -1;

            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                if (last >= 0 && height != last)
                    ba.raiseEvent(root, eventName + "_heightchanged", height, last);
                last = height;
            }
        });
    }

    public void HideKeyboard(BA ba) {
        View v = ba.activity == null ? null : ba.activity.getCurrentFocus();
        if (v == null)
            v = ba.vg;
        if (v != null)
            manager(v).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public void ShowKeyboard(View view) {
        view.requestFocus();
        manager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    private static InputMethodManager manager(View v) {
        return (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
