package app.camera;

import android.os.Handler;
import android.view.View;

import com.peldato.pplus2.camera.ViewImageActivity;

public final class ViewImageSystemUiListener implements View.OnSystemUiVisibilityChangeListener {

    public final ViewImageActivity activity;

    public ViewImageSystemUiListener(ViewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        // Once the full-screen flag is cleared, hide the system UI again after a short delay
        if ((visibility & 4) == 0) {
            // Handler() binds to the current thread's looper, so the task runs on the callback's
            // thread after 500 ms.
            new Handler().postDelayed(new ViewImageHideUiTask(this.activity), 500L);
        }
    }
}
