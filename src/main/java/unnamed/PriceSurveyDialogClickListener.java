/*
 * Stores the row tapped in a price survey list dialog in the activity's view model and then
 * dismisses the dialog. Id 0 writes categoryIndex and id 1 writes brandIndex. Any other id throws
 * NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.PriceSurveyTransactionActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stores the index picked in a price survey dialog; {@code id} selects which index.
 */
public final class PriceSurveyDialogClickListener implements DialogInterface.OnClickListener {
    public final int id;
    public final Object target;

    public PriceSurveyDialogClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.id;
        if (i2 == 0) {
            Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
            // i is the tapped row's position, so tapping the third entry stores 2. setValue is
            // legal here because dialog clicks arrive on the main thread.
            PriceSurveyTransactionActivity.getViewModel((PriceSurveyTransactionActivity) this.target).categoryIndex.setValue(Integer.valueOf(i));
            dialogInterface.dismiss();
        } else if (i2 == 1) {
            Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
            // Unlike the arrow clicks in QuantityClickListener, which go through setBrandIndex,
            // this writes brandIndex directly.
            PriceSurveyTransactionActivity.getViewModel((PriceSurveyTransactionActivity) this.target).brandIndex.setValue(Integer.valueOf(i));
            dialogInterface.dismiss();
        } else {
            throw null;
        }
    }
}
