package app.inventory.ui;

import android.view.View;

/**
 * Only closes the dialog it was built with.
 */
public final class DialogDismissClickListener2 implements View.OnClickListener {
    public final r1.b.c.h dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public DialogDismissClickListener2(r1.b.c.h dialog) {
        this.dialog = dialog;
    }
}
