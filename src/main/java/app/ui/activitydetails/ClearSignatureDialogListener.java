/*
 * Clears a form item's signature once the user confirms. It deletes the image file from the
 * screen's signatures folder and removes the matching database row. It then forgets the file name
 * on the item, hides the container and shows the given button.
 */
package app.ui.activitydetails;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.domain.model.ActivityMappingView;
import com.peldato.pplus2.activities.activity.SetActivityDetailsActivity;

import java.io.File;

public final class ClearSignatureDialogListener implements DialogInterface.OnClickListener {
    public final SetActivityDetailsActivity activity;
    public final ActivityMappingView item;
    public final LinearLayout container;
    public final Button clearButton;

    public ClearSignatureDialogListener(SetActivityDetailsActivity activity, ActivityMappingView item, LinearLayout container, Button clearButton) {
        this.activity = activity;
        this.item = item;
        this.container = container;
        this.clearButton = clearButton;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The file name is read here and in the database delete before it is set to null below;
        // reversing that order would lose the name needed for both.
        File file = new File(activity.signaturesDir, item.getSignatureFileName());
        if (file.exists()) {
            file.delete();
        }
        activity.db.activityItemDetailDao().delete(item.getId(), item.getSignatureFileName());
        item.setSignatureFileName(null);
        container.setVisibility(View.GONE);
        clearButton.setVisibility(View.VISIBLE);
    }
}
