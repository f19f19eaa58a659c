/*
 * Opens the image viewer on a form item's signature from the activities signatures folder, titled
 * with the activities string. Nothing opens when the item has no signature.
 */
package app.ui.activitydetails;

import android.content.Intent;
import android.view.View;

import app.domain.model.ActivityMappingView;
import com.peldato.pplus2.activities.activity.SetActivityDetailsActivity;
import com.peldato.pplus2.camera.ViewImageActivity;
import com.peldato.pplus2.migrated.R;

public final class ViewSignatureClickListener implements View.OnClickListener {
    public final SetActivityDetailsActivity activity;
    public final ActivityMappingView item;

    public ViewSignatureClickListener(SetActivityDetailsActivity activity, ActivityMappingView item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Null, empty and whitespace-only names such as "  " are all skipped, because the trimmed
        // length must be above zero.
        if (item.getSignatureFileName() != null && item.getSignatureFileName().trim().length() > 0) {
            String fileName = item.getSignatureFileName();
            activity.startActivity(new Intent(activity, ViewImageActivity.class).putExtra("paramFileName", fileName)
                    .putExtra("paramInternalDirectory", "activities/signatures")
                    .putExtra("title", activity.getString(R.string.activities)));
        }
    }
}
