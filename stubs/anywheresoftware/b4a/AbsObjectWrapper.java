// Stand-in for the B4A runtime (not the original library): written from this project's calls.
package anywheresoftware.b4a;

/** A B4A object: a thin wrapper that holds one Android or Java object. */
public abstract class AbsObjectWrapper<T> {
    private T object;

    /**
     * Null when unset in this stub; B4A's getObject throws an uninitialized-object error instead.
     */
    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    @SuppressWarnings("unchecked")
    public static <W extends AbsObjectWrapper<?>> W ConvertToWrapper(W wrapper, Object object) {
        ((AbsObjectWrapper<Object>) wrapper).setObject(object);
        return wrapper;
    }
}
