/*
 * Acts as a one-argument Kotlin function for a draft-data screen: it takes an activity item and
 * acts on the screen held in target. Kind 0 opens the set-activity-details screen for that item.
 * Kind 1 only posts the item's ID to the view model's event, so whatever observes it reacts. Both
 * kinds return the shared Unit value.
 */
package unnamed;

import android.content.Intent;

import app.cache.model.ActivityItem;

import com.peldato.pplus2.activities.activity.SetActivityDetailsActivity;
import com.peldato.pplus2.dashboard.activity.DraftDataActivity;
import com.peldato.pplus2.dashboard.viewmodel.DraftDataViewModel;

import java.util.Objects;

public final class DraftDataActivityHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    public final int kind;
    public final Object target;

    public DraftDataActivityHandler(int i2, Object obj) {
        super(1);
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public final kotlin.Unit invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int i2 = this.kind;
        if (i2 == 0) {
            ActivityItem activityItem = (ActivityItem) obj;
            // A null item is rejected here with NullPointerException naming the parameter "it".
            // This happens before the screen or the intent is touched.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityItem, "it");
            DraftDataActivity draftDataActivity = (DraftDataActivity) this.target;
            int i3 = DraftDataActivity.NO_RESULT;
            Objects.requireNonNull(draftDataActivity);
            // Carries the item's activity, activity-item and attendance-in IDs under fixed extra
            // keys, plus PARAM_CAN_SAVE set to true.
            Intent putExtra = new Intent(draftDataActivity, SetActivityDetailsActivity.class).putExtra("selectedActivityId", activityItem.getActivityId()).putExtra("selectedActivityItemId", activityItem.getActivityItemId()).putExtra("selectedAttendanceInId", activityItem.getAttendanceInId()).putExtra("PARAM_CAN_SAVE", true);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(\n            this\u2026ity.PARAM_CAN_SAVE, true)");
            draftDataActivity.startActivity(putExtra);
        } else if (i2 == 1) {
            ActivityItem activityItem2 = (ActivityItem) obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityItem2, "it");
            DraftDataActivity draftDataActivity2 = (DraftDataActivity) this.target;
            int i4 = DraftDataActivity.NO_RESULT;
            DraftDataViewModel viewModel = draftDataActivity2.getViewModel();
            long activityItemId = activityItem2.getActivityItemId();
            // Boxes the ID to Long and publishes it through the view model's event instead of
            // navigating from here.
            viewModel.getActivityItemIdEvent().setValue(Long.valueOf(activityItemId));
        } else {
            // Any kind other than 0 or 1 throws NullPointerException.
            throw null;
        }
        return unit;
    }
}
