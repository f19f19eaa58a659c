/*
 * Steps the category index of an OSA transaction screen on each click: kind 0 moves to the
 * previous category and kind 1 to the next. The screen is reached through the category observer
 * held in target. Its view model keeps the current index as an observable value, and a click does
 * nothing while that value is unset.
 */
package unnamed;

import android.view.View;

import com.peldato.pplus2.inventory.activity.OsaTransactionActivityV2;
import com.peldato.pplus2.inventory.activity.OsaCategoryObserver;
import com.peldato.pplus2.inventory.viewmodel.OsaTransactionViewModel;

public final class OsaCategoryNavClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public OsaCategoryNavClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            OsaTransactionActivityV2 osaTransactionActivityV2 = ((OsaCategoryObserver) this.target).getParams().getActivity();
            OsaTransactionViewModel osaTransactionViewModel = osaTransactionActivityV2.viewModel;
            // A null view model means the screen's late-initialised property was never set. In
            // that case the Kotlin runtime throws UninitializedPropertyAccessException naming
            // "viewModel".
            if (osaTransactionViewModel != null) {
                Integer num = osaTransactionViewModel.getCategoryIndex().getValue();
                if (num != null) {
                    // For example, index 3 becomes 2, while index 0 becomes -1 and is passed to
                    // setCategoryIndex unchanged.
                    int intValue = num.intValue() - 1;
                    // The view model is read and checked again before the write, and it gives the
                    // same exception if it is unset.
                    OsaTransactionViewModel osaTransactionViewModel2 = osaTransactionActivityV2.viewModel;
                    if (osaTransactionViewModel2 != null) {
                        osaTransactionViewModel2.setCategoryIndex(intValue);
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                } else {
                    // An unset index leaves the category unchanged.
                    return;
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        } else if (i == 1) {
            OsaTransactionActivityV2 osaTransactionActivityV22 = ((OsaCategoryObserver) this.target).getParams().getActivity();
            OsaTransactionViewModel osaTransactionViewModel3 = osaTransactionActivityV22.viewModel;
            if (osaTransactionViewModel3 != null) {
                Integer num2 = osaTransactionViewModel3.getCategoryIndex().getValue();
                if (num2 != null) {
                    // Index 3 becomes 4; no upper limit is applied in this method.
                    int intValue2 = num2.intValue() + 1;
                    OsaTransactionViewModel osaTransactionViewModel4 = osaTransactionActivityV22.viewModel;
                    if (osaTransactionViewModel4 != null) {
                        osaTransactionViewModel4.setCategoryIndex(intValue2);
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                } else {
                    return;
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        } else {
            throw null;
        }
    }
}
