// Stand-in for the B4A runtime (not the original library): written from this project's calls.
package anywheresoftware.b4a.objects;

import android.view.View;

/** Any view, as Panel.GetView returns it. */
public class ConcreteViewWrapper extends ViewWrapper<View> {
}
