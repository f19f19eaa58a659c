/*
 * Switches the table screen into edit mode when clicked. It raises the shared editMode flag, hides
 * the paging container, spinner, label and cancel button, and shows the query input with its save
 * button.
 */
package app.database.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

public final class EditModeClickListener implements View.OnClickListener {

   public final DatabaseTableActivity activity;
   public final LinearLayout          container;
   public final Spinner               spinner;
   public final TextView              label;
   public final EditText              input;
   public final Button                saveButton;
   public final Button                cancelButton;

   @Override
   public final void onClick(View it) {
      DatabaseTableActivity activity = this.activity;
      LinearLayout container = this.container;
      Spinner spinner = this.spinner;
      TextView label = this.label;
      EditText input = this.input;
      Button saveButton = this.saveButton;
      Button cancelButton = this.cancelButton;
      // editMode is static in PagingState, so the flag stays raised for any code that reads it
      // until something clears it.
      DatabaseTableActivity.PagingState.editMode = true;
      container.setVisibility(View.GONE);
      spinner.setVisibility(View.GONE);
      label.setVisibility(View.GONE);
      input.setVisibility(View.VISIBLE);
      saveButton.setVisibility(View.VISIBLE);
      // The table spinner goes back to its first entry while the free-text input is on screen.
      activity.tableSpinner.setSelection(0);
      cancelButton.setVisibility(View.GONE);
   }

   public EditModeClickListener(DatabaseTableActivity activity, LinearLayout container, Spinner spinner, TextView label, EditText input, Button saveButton, Button cancelButton) {
      this.activity = activity;
      this.container = container;
      this.spinner = spinner;
      this.label = label;
      this.input = input;
      this.saveButton = saveButton;
      this.cancelButton = cancelButton;
   }
}
