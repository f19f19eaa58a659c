package app.camera;

import android.view.View;

import com.peldato.pplus2.camera.ViewImageActivity;

public final class ViewImageCancelListener implements View.OnClickListener {

    public final ViewImageActivity activity;

    public ViewImageCancelListener(ViewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Result code 0 is RESULT_CANCELED, and no data intent is returned.
        this.activity.setResult(0);
        this.activity.finish();
    }
}
