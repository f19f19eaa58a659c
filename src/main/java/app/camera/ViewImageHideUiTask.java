/*
 * Runnable that hides the viewer's system UI when run; the visibility listener posts it with a 500
 * ms delay.
 */
package app.camera;

import com.peldato.pplus2.camera.ViewImageActivity;

public final class ViewImageHideUiTask implements Runnable {

    public final ViewImageActivity activity;

    public ViewImageHideUiTask(ViewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.hideSystemUi();
    }
}
