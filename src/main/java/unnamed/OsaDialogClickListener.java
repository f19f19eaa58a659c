/*
 * Handles a choice in a list dialog on the OSA transaction screen. The clicked position becomes
 * the new category index for kind 0 or the new brand index for kind 1, and then the dialog is
 * dismissed. Any other kind throws NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.OsaTransactionActivityV2;

public final class OsaDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public OsaDialogClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        if (i2 == 0) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
            ((OsaTransactionActivityV2) this.target).viewModel.getCategoryIndex().setValue(i);
            dialogInterface.dismiss();
        } else if (i2 == 1) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
            ((OsaTransactionActivityV2) this.target).viewModel.getBrandIndex().setValue(i);
            dialogInterface.dismiss();
        } else {
            throw null;
        }
    }
}
