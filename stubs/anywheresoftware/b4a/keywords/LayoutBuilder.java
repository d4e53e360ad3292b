// Stand-in for the B4A runtime (not the original library): written from this project's calls.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * Loads a layout: inflates res/layout/<name> into the parent panel, binds each view to the module's
 * field of the same name, wires its events to the module's subs and runs designer script LS_<name>.
 */
public class LayoutBuilder {
    /** The designer's screen, 320 x 480 dip, measured across in inches. */
    private static final double DESIGN_SIZE = Math.sqrt(320 * 320 + 480 * 480) / DisplayMetrics.DENSITY_DEFAULT;
    private static double scaleRate;
    private static DisplayMetrics metrics;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** The screen's diagonal in inches. */
    public static double getScreenSize() {
        return inches(metrics);
    }

    static double inches(DisplayMetrics m) {
        return Math.sqrt(Math.pow(m.widthPixels / m.xdpi, 2) + Math.pow(m.heightPixels / m.ydpi, 2));
    }

    /** Scales every view by the scale rate's share of how much larger the screen is than the designer's. */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double factor = 1 + scaleRate * (getScreenSize() / DESIGN_SIZE - 1);
        if (factor == 1)
            return;
        for (ViewWrapperAndAnchor v : views.values()) {
            v.vw.setLeft((int) (v.vw.getLeft() * factor));
            v.vw.setTop((int) (v.vw.getTop() * factor));
            if (v.vw.getObject().getLayoutParams().width >= 0)
                v.vw.setWidth((int) (v.vw.getWidth() * factor));
            if (v.vw.getObject().getLayoutParams().height >= 0)
                v.vw.setHeight((int) (v.vw.getHeight() * factor));
        }
    }

    public static void loadLayout(String name, BA ba, ViewGroup parent) {
        Context context = ba.context;
        metrics = context.getResources().getDisplayMetrics();
        String file = name.toLowerCase(BA.cul);
        // The layout is looked up as an Android XML resource here, unlike B4A's LoadLayout, which
        // reads a .bal layout file from the assets.
        int id = context.getResources().getIdentifier(file, "layout", context.getPackageName());
        if (id == 0)
            throw new RuntimeException("Layout file not found: " + name);
        int first = parent.getChildCount();
        LayoutInflater.from(context).inflate(id, parent, true);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        Object target = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
        for (int i = first; i < parent.getChildCount(); i++)
            bind(parent.getChildAt(i), ba, target, views);
        try {
            Class.forName(context.getPackageName() + ".designerscripts.LS_" + file)
                    .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                    .invoke(null, views, size(parent, true), size(parent, false), metrics.density);
        } catch (ClassNotFoundException e) {
            // a layout without a designer script keeps the positions of its file
        } catch (Exception e) {
            throw new RuntimeException("Designer script of " + name + " failed", e.getCause() == null ? e : e.getCause());
        }
    }

    private static int size(View v, boolean width) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int s = lp == null ? -1 : width ? lp.width : lp.height;
        return s >= 0 ? s : width ? v.getWidth() : v.getHeight();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bind(View view, BA ba, Object target, LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        if (view.getId() != View.NO_ID) {
            String name = view.getResources().getResourceEntryName(view.getId()).toLowerCase(BA.cul);
            ViewWrapper w = null;
            try {
                Field f = target.getClass().getField("_" + name);
                if (ViewWrapper.class.isAssignableFrom(f.getType())) {
                    w = (ViewWrapper) f.get(target);
                    if (w == null) {
                        w = (ViewWrapper) f.getType().getDeclaredConstructor().newInstance();
                        f.set(target, w);
                    }
                }
            } catch (NoSuchFieldException e) {
                // a view that the module does not declare still raises its events
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            if (w == null)
                w = wrapperFor(view);
            w.setObject(view);
            w.innerInitialize(ba, name, true);
            views.put(name, new ViewWrapperAndAnchor(w));
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++)
                bind(g.getChildAt(i), ba, target, views);
        }
    }

    private static ViewWrapper<?> wrapperFor(View view) {
        if (view instanceof EditText)
            return new EditTextWrapper();
        if (view instanceof Button)
            return new ButtonWrapper();
        if (view instanceof TextView)
            return new LabelWrapper();
        if (view instanceof ImageView)
            return new ImageViewWrapper();
        if (view instanceof ListView)
            return new ListViewWrapper();
        if (view instanceof ViewGroup)
            return new PanelWrapper();
        return new ConcreteViewWrapper();
    }
}
