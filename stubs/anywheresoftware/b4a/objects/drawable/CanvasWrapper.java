// Stand-in for the B4A runtime's CanvasWrapper: its BitmapWrapper, on android.graphics.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.io.InputStream;
import java.io.OutputStream;

public class CanvasWrapper {
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        /**
         * Data that cannot be decoded leaves a null bitmap here, where B4A's Initialize2 throws
         * instead.
         */
        public void Initialize2(InputStream in) {
            setObject(BitmapFactory.decodeStream(in));
        }

        public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
            getObject().compress(format, quality, out);
        }
    }
}
