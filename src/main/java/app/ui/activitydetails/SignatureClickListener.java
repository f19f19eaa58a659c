/*
 * Opens the signature screen for a form item under request code 304. It passes the item title, the
 * screen's signatures folder and a file prefix, after making the container the current view tagged
 * with the item.
 */
package app.ui.activitydetails;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import app.domain.model.ActivityMappingView;
import com.peldato.pplus2.activities.activity.SetActivityDetailsActivity;
import com.peldato.pplus2.signature.SignatureActivity;

public final class SignatureClickListener implements View.OnClickListener {
    public final SetActivityDetailsActivity activity;
    public final LinearLayout container;
    public final ActivityMappingView item;

    public SignatureClickListener(SetActivityDetailsActivity activity, LinearLayout container, ActivityMappingView item) {
        this.activity = activity;
        this.container = container;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        activity.currentView = container;
        container.setTag(item);
        // The prefix joins the activity item id and the form item id with an underscore, so ids 12
        // and 5 give "12_5".
        String prefix = activity.activityItem.getId() + "_" + item.getId();
        String title = item.getTitle();
        String directory = activity.signaturesDir.getPath();
        Intent intent = new Intent(activity, SignatureActivity.class).putExtra("paramTitle", title)
                .putExtra("paramDirectory", directory).putExtra("paramFilePrefix", prefix);
        activity.startActivityForResult(intent, 304);
    }
}
