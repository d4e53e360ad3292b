// Stand-in for the B4A runtime (not the original library): written from this project's calls.
package anywheresoftware.b4a.objects;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/** The activity's own panel (its BALayout) and the activity itself. */
@SuppressWarnings("deprecation")
public class ActivityWrapper extends ViewWrapper<BALayout> {
    public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
    public static final int ACTION_UP = MotionEvent.ACTION_UP;
    public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;

    public ActivityWrapper(BA ba, String eventName) {
        setObject(ba.vg);
        this.ba = ba;
        this.eventName = eventName;
    }

    public void reinitializeForShell(BA ba, String eventName) {
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    public void LoadLayout(String layoutName, BA ba) {
        LayoutBuilder.loadLayout(layoutName, ba, getObject());
    }

    public void Finish() {
        ba.activity.finish();
    }
}
