// Stand-in for CameraX (androidx.camera), which needs a camera device: what the stand-in camera's lens sees (no such class in CameraX); null shows nothing.
package androidx.camera.core;

import android.graphics.Bitmap;

public final class StandInScene {

    private static volatile Bitmap scene;

    private StandInScene() {
    }

    public static void set(Bitmap bitmap) {
        scene = bitmap;
    }

    public static Bitmap get() {
        return scene;
    }
}
