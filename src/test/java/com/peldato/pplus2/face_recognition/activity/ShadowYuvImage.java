// Stand-in for the host's YuvImage JPEG encoder (native code that Robolectric's runtime doesn't hold): NV21 to JPEG through Bitmap.compress.
package com.peldato.pplus2.face_recognition.activity;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.OutputStream;

@Implements(YuvImage.class)
public class ShadowYuvImage {

    @RealObject
    private YuvImage yuvImage;

    @Implementation
    protected boolean compressToJpeg(Rect rectangle, int quality, OutputStream stream) {
        // NV21 holds a full-size Y plane, followed by one interleaved V,U pair for each 2x2 block
        // of pixels.
        byte[] nv21 = yuvImage.getYuvData();
        int width = yuvImage.getWidth(), height = yuvImage.getHeight();
        int[] argb = new int[rectangle.width() * rectangle.height()];
        for (int row = rectangle.top; row < rectangle.bottom; row++)
            for (int col = rectangle.left; col < rectangle.right; col++) {
                // The chroma plane starts after the Y plane. Each chroma row serves two pixel rows
                // and each pair serves two columns. For example, width 4, height 2, row 1 and col
                // 3 give 8 + 0 + 2 = 10.
                int vu = width * height + row / 2 * width + col / 2 * 2;
                int c = (nv21[row * width + col] & 0xFF) - 16, e = (nv21[vu] & 0xFF) - 128, d = (nv21[vu + 1] & 0xFF) - 128;
                // Fixed-point BT.601 video-range conversion scaled by 256, where +128 rounds
                // before the >> 8, which binds after the sums. For example, Y 235 with neutral
                // chroma gives 298*219 + 128 = 65390, and >> 8 gives 255.
                int r = clamp(298 * c + 409 * e + 128 >> 8), g = clamp(298 * c - 100 * d - 208 * e + 128 >> 8), b = clamp(298 * c + 516 * d + 128 >> 8);
                // Pixels are stored relative to the rectangle's top-left corner and are fully
                // opaque.
                argb[(row - rectangle.top) * rectangle.width() + col - rectangle.left] = 0xFF000000 | r << 16 | g << 8 | b;
            }
        // The Bitmap's compress result becomes this method's result.
        return Bitmap.createBitmap(argb, rectangle.width(), rectangle.height(), Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
