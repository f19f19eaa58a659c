/*
 * Opens the single-select screen under request code 302 with the item's choices and, when known,
 * the value already chosen. The value view becomes the screen's current view first.
 */
package app.ui.activitydetails;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.domain.model.ActivityMappingView;
import com.peldato.pplus2.activities.activity.ActivitySingleSelectActivity;
import com.peldato.pplus2.activities.activity.SetActivityDetailsActivity;

public final class SingleSelectClickListener implements View.OnClickListener {
    public final SetActivityDetailsActivity activity;
    public final ActivityMappingView item;
    public final TextView valueView;

    public SingleSelectClickListener(SetActivityDetailsActivity activity, ActivityMappingView item, TextView valueView) {
        this.activity = activity;
        this.item = item;
        this.valueView = valueView;
    }

    @Override
    public final void onClick(View view) {
        activity.currentView = valueView;
        String[] items = item.getChoices().split("(, )|(,)|\\n");
        Intent intent = new Intent(activity, ActivitySingleSelectActivity.class).putExtra("PARAM_ITEMS_ARRAY", items);
        // The earlier choice is read from the value view's tag, which must be a String. When there
        // is no view or no tag, the extra is left out.
        if (valueView != null && valueView.getTag() != null) {
            intent.putExtra("PARAM_SELECTED_VALUE", (String) valueView.getTag());
        }
        activity.startActivityForResult(intent, 302);
    }
}
