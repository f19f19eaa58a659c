// Stand-in for CameraX (androidx.camera), which needs a camera device: one frame handed to an analyzer.
package androidx.camera.core;

public interface ImageProxy extends AutoCloseable {

    ImageInfo getImageInfo();

    int getWidth();

    int getHeight();

    @Override
    void close();

    /** The frame as a YUV_420_888 media image; null when the lens sees nothing. */
    @ExperimentalGetImage
    android.media.Image getImage();
}
