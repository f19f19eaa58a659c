/*
 * Takes a given chip out of its chip group on click. The group and chip are bound in the
 * constructor, and the view argument to onClick is not used.
 */
package app.ui.activitydetails;

import android.view.View;

import app.ui.widget.ChipView;
import com.google.android.material.chip.ChipGroup;

public final class ChipRemoveListener implements View.OnClickListener {
    public final ChipGroup chipGroup;
    public final ChipView chip;

    public ChipRemoveListener(ChipGroup chipGroup, ChipView chip) {
        this.chipGroup = chipGroup;
        this.chip = chip;
    }

    @Override
    public final void onClick(View view) {
        chipGroup.removeView(chip);
    }
}
