// Stand-in for CameraX (androidx.camera), which needs a camera device: facts about one analysed frame.
package androidx.camera.core;

public interface ImageInfo {

    int getRotationDegrees();

    long getTimestamp();
}
