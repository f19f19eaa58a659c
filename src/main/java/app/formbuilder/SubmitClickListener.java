/*
 * Handles the submit button. If there are unsaved changes and the transaction type is neither 2
 * nor 3, the form is saved with SaveFormTask(3). In every other case the form is submitted
 * directly.
 */
package app.formbuilder;

import android.view.View;

public class SubmitClickListener
		implements View.OnClickListener {
	public final FormBuilderFragment owner;

	public SubmitClickListener(FormBuilderFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (this.owner.unsavedChanges) {
			FormBuilderTransaction tx = this.owner.transaction;
			if ((tx.type != 3)
					&& (tx.type != 2)) {
				this.owner.new SaveFormTask(3).execute(new Void[0]);
				return;
			}
		}
		this.owner.new SubmitFormTask(null)
				.execute(new Void[0]);
	}
}
