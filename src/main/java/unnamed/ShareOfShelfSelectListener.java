/*
 * Handles a pick in a list dialog of a ShareOfShelfTransactionActivity. The clicked index selects
 * an entry from the shelf tracker's category list (id 0) or brand list (id 1). That entry's id is
 * passed to selectCategory or selectBrand, the activity's hasChanges flag is set, and the dialog
 * is dismissed.
 */
package unnamed;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.ShareOfShelfTransactionActivity;
import com.peldato.pplus2.inventory.viewmodel.ShareOfShelfTransactionViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.inventory.model2.FreshnessCode;
import app.inventory.model2.NamedCode;

/**
 * Applies the category ({@code id} 0) or brand ({@code id} 1) picked in a dialog.
 */
public final class ShareOfShelfSelectListener implements DialogInterface.OnClickListener {
    public final int id;
    public final Object target;

    public ShareOfShelfSelectListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.id) {
            case 0:
                // The click index i is used directly as a list position, so the dialog's items
                // must be in the same order as categoryList; an index outside the list throws
                // IndexOutOfBoundsException.
                FreshnessCode freshnessCode = ((ShareOfShelfTransactionActivity) this.target).getViewModel().shelfTracker.categoryList.get(i);
                ShareOfShelfTransactionViewModel viewModel = ((ShareOfShelfTransactionActivity) this.target).getViewModel();
                Intrinsics.checkNotNullExpressionValue(freshnessCode, "category");
                long categoryId = freshnessCode.getId();
                // The selection is made through the tracker by id, not by passing the picked
                // object.
                viewModel.shelfTracker.selectCategory(categoryId);
                ((ShareOfShelfTransactionActivity) this.target).hasChanges = true;
                dialogInterface.dismiss();
                return;
            case 1:
                // The same index rule applies, this time against brandList.
                NamedCode namedCode = ((ShareOfShelfTransactionActivity) this.target).getViewModel().shelfTracker.brandList.get(i);
                ShareOfShelfTransactionViewModel viewModel2 = ((ShareOfShelfTransactionActivity) this.target).getViewModel();
                Intrinsics.checkNotNullExpressionValue(namedCode, "brand");
                long brandId = namedCode.getId();
                viewModel2.shelfTracker.selectBrand(brandId);
                ((ShareOfShelfTransactionActivity) this.target).hasChanges = true;
                dialogInterface.dismiss();
                return;
            default:
                throw null;
        }
    }
}
