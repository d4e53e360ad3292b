// Stand-in for the B4A runtime (not the original library): written from this project's calls.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** A vertically scrolling view over one inner panel of the given height. */
public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    private final PanelWrapper panel = new PanelWrapper();

    @Override
    protected ScrollView createView(Context context) {
        return new ScrollView(context);
    }

    public void Initialize(BA ba, int innerHeight) {
        innerInitialize(ba, "", false);
        panel.setObject(new BALayout(ba.context));
        getObject().addView(panel.getObject(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, innerHeight));
    }

    public PanelWrapper getPanel() {
        return panel;
    }
}
