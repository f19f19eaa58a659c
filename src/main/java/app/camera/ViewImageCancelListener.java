/*
 * Click handler for the image viewer's cancel action: it sends a cancelled result back to the
 * caller and closes the viewer without returning the picture.
 */
package app.camera;

import android.app.Activity;
import android.view.View;

import com.peldato.pplus2.camera.ViewImageActivity;

public final class ViewImageCancelListener implements View.OnClickListener {

    public final ViewImageActivity activity;

    public ViewImageCancelListener(ViewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // No data intent is returned.
        this.activity.setResult(Activity.RESULT_CANCELED);
        // setResult must run before finish, or the caller would not receive the cancelled code.
        this.activity.finish();
    }
}
