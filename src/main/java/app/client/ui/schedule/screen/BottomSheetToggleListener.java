package app.client.ui.schedule.screen;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.peldato.pplus2.schedule.fragment.ScheduleFragment;

/**
 * Opens the day's entries sheet when it is collapsed and folds it back when it is open.
 */
public final class BottomSheetToggleListener implements View.OnClickListener {
    public final ScheduleFragment fragment;

    public BottomSheetToggleListener(ScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        BottomSheetBehavior behavior = fragment.bottomSheetBehavior;
        behavior.setState(behavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
    }
}
