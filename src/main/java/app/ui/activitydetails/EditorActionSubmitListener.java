/*
 * Adds a contact chip from the typed text when the keyboard's done action fires, then empties the
 * box.
 */
package app.ui.activitydetails;

import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.peldato.pplus2.activities.activity.SetActivityDetailsActivity;
import com.google.android.material.chip.ChipGroup;

public final class EditorActionSubmitListener implements TextView.OnEditorActionListener {
    public final SetActivityDetailsActivity activity;
    public final AutoCompleteTextView input;
    public final ChipGroup chipGroup;

    public EditorActionSubmitListener(SetActivityDetailsActivity activity, AutoCompleteTextView input, ChipGroup chipGroup) {
        this.activity = activity;
        this.input = input;
        this.chipGroup = chipGroup;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE
        if (actionId == 6) {
            // Surrounding spaces are trimmed, so "  Ann " becomes a chip reading "Ann". An empty
            // entry is still passed on.
            activity.addContactChip(input.getText().toString().trim(), chipGroup);
            input.setText("");
        }
        // Every editor action is reported as handled, not only done.
        return true;
    }
}
