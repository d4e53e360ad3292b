// Stand-in for the B4A runtime (not the original library): written from this project's calls.
package anywheresoftware.b4a;

/** A class module instance; its BA is made by its _initialize sub. */
public interface B4AClass {
    BA getBA();

    boolean IsInitialized();

    abstract class ImplB4AClass implements B4AClass {
        protected BA ba;

        public BA getBA() {
            return ba;
        }

        public boolean IsInitialized() {
            return ba != null;
        }
    }
}
