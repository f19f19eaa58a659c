/*
 * Click handler that dismisses the FormDetailsDialog it was built with; it is wired to the
 * dialog's close icon.
 */
package app.forms.dialog;

import android.view.View;

public final class CloseClickListener
    implements View.OnClickListener {

  public final FormDetailsDialog dialog;

  public CloseClickListener(FormDetailsDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    dialog.dismiss();
  }
}
