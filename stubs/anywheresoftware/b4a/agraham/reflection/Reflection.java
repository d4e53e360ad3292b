// Stand-in for the B4A Reflection add-on library (not the original library): written from this project's calls.
package anywheresoftware.b4a.agraham.reflection;

/** Calls Java methods by name. */
public class Reflection {
    /**
     * Calls a static method. The types are class names; "java.lang.int", "java.lang.boolean",
     * "java.lang.float", "java.lang.long" and "java.lang.double" stand for the primitive types.
     */
    public Object RunStaticMethod(String className, String methodName, Object[] args, String[] types) throws Exception {
        Class<?>[] classes = new Class<?>[types == null ? 0 : types.length];
        for (int i = 0; i < classes.length; i++)
            classes[i] = typeOf(types[i]);
        return Class.forName(className).getMethod(methodName, classes).invoke(null, args == null ? new Object[0] : args);
    }

    private static Class<?> typeOf(String name) throws ClassNotFoundException {
        switch (name) {
            case "java.lang.int":
                return int.class;
            case "java.lang.boolean":
                return boolean.class;
            case "java.lang.float":
                return float.class;
            case "java.lang.long":
                return long.class;
            case "java.lang.double":
                return double.class;
            default:
                return Class.forName(name);
        }
    }
}
