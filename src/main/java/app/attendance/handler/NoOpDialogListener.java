package app.attendance.handler;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
	/**
	 * Stateless, so one shared object serves every dialog.
	 */
	public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

	@Override // android.content.DialogInterface.OnClickListener
	public final void onClick(DialogInterface dialogInterface, int i) {
		// Nothing to do; the dialog closes on its own.
	}
}
