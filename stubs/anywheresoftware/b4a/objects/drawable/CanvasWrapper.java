// Stand-in for the B4A runtime (not the original library): written from this project's calls.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

/** Holds the Bitmap wrapper; the project draws on no canvas. */
public class CanvasWrapper {

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        /** Loads the image file; the assets folder of File reads from the application's assets. */
        public void Initialize(String dir, String fileName) throws IOException {
            InputStream in = File.openInput(dir, fileName);
            try {
                Initialize2(in);
            } finally {
                in.close();
            }
        }

        public void Initialize2(InputStream in) throws IOException {
            Bitmap b = BitmapFactory.decodeStream(in);
            if (b == null)
                throw new IOException("Error loading bitmap.");
            setObject(b);
        }
    }
}
