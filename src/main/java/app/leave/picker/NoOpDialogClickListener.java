/*
 * Dialog button handler whose onClick does nothing; it keeps no state, so the one INSTANCE is
 * shared.
 */
package app.leave.picker;

import android.content.DialogInterface;

public final class NoOpDialogClickListener
    implements DialogInterface.OnClickListener {

  public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {}
}
