/*
 * Click handler that accepts the shown image. It copies the file name, internal directory and
 * cache flag that the viewer was started with into a result intent, adds the viewer's image URI,
 * sets RESULT_OK and finishes, so the caller learns where the confirmed picture is.
 */
package app.camera;

import android.content.Intent;
import android.view.View;

import com.peldato.pplus2.camera.ViewImageActivity;

public final class ViewImageConfirmListener implements View.OnClickListener {

    public final ViewImageActivity activity;

    public ViewImageConfirmListener(ViewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // -1 is Activity.RESULT_OK. A missing paramIsCache extra becomes false, and missing string
        // extras come back as null.
        activity.setResult(
                -1,
                new Intent()
                        .putExtra("resultFilename", this.activity.getIntent().getStringExtra("paramFileName"))
                        .putExtra("resultDirectory", this.activity.getIntent().getStringExtra("paramInternalDirectory"))
                        .putExtra("resultIsCache", Boolean.valueOf(this.activity.getIntent().getBooleanExtra("paramIsCache", false)))
                        .putExtra("resultUri", this.activity.getImageUri())
        );
        this.activity.finish();
    }
}
