// Stand-in for the B4A runtime (not the original library): written from this project's calls.
package anywheresoftware.b4a.keywords;

/** The device's screen: size in pixels, scale, and diagonal in inches. */
public class LayoutValues {
    public int Width;
    public int Height;
    public float Scale;
    private double approximateScreenSize;

    public LayoutValues(int width, int height, float scale, double approximateScreenSize) {
        Width = width;
        Height = height;
        Scale = scale;
        this.approximateScreenSize = approximateScreenSize;
    }

    public double getApproximateScreenSize() {
        return approximateScreenSize;
    }
}
