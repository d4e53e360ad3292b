// Stand-in for the B4A runtime (not the original library): written from this project's calls.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
