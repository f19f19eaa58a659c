// Stand-in for CameraX (androidx.camera), which needs a camera device: the view that shows the preview; with no camera it stays empty.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;
import androidx.camera.core.StandInScene;

public class PreviewView extends FrameLayout {

    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {
    };

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    /** The stand-in scene scaled to this view's size, or null while there is none or the view has no size. */
    public Bitmap getBitmap() {
        Bitmap scene = StandInScene.get();
        if (scene == null || getWidth() == 0 || getHeight() == 0)
            return null;
        return Bitmap.createScaledBitmap(scene, getWidth(), getHeight(), false);
    }
}
