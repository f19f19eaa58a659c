// Stand-in for ML Kit (com.google.mlkit), whose detectors need Play services and native models: an image handed to a detector.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

public class InputImage {

    private final Bitmap bitmap;
    private final int rotationDegrees;

    private InputImage(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap, rotationDegrees);
    }

    /** Reads a camera frame (YUV_420_888) as a grey bitmap of its luma plane. */
    public static InputImage fromMediaImage(android.media.Image image, int rotationDegrees) {
        android.media.Image.Plane luma = image.getPlanes()[0];
        java.nio.ByteBuffer buffer = luma.getBuffer();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++) {
                int v = buffer.get(y * luma.getRowStride() + x * luma.getPixelStride()) & 0xFF;
                pixels[y * image.getWidth() + x] = 0xFF000000 | v << 16 | v << 8 | v;
            }
        return new InputImage(Bitmap.createBitmap(pixels, image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888), rotationDegrees);
    }

    public Bitmap getBitmapInternal() {
        return bitmap;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }
}
