/*
 * Steps the brand index on the OSA transaction activity: id 0 passes the current value minus one
 * and id 1 passes it plus one to the view model's setBrandIndex. The activity is reached through
 * the observer's params, and the current value is read from the view model's brandIndex LiveData.
 * A null index makes the click do nothing. A null viewModel field throws a Kotlin
 * uninitialized-property exception, and any other id throws NullPointerException.
 */
package unnamed;

import android.view.View;

import com.peldato.pplus2.inventory.activity.OsaBrandObserver;
import com.peldato.pplus2.inventory.activity.OsaTransactionActivityV2;
import com.peldato.pplus2.inventory.viewmodel.OsaTransactionViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Steps the OSA brand index back ({@code id} 0) or forward ({@code id} 1).
 */
public final class OsaBrandNavClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public OsaBrandNavClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        if (i == 0) {
            // target must be an OsaBrandObserver; its params supply the activity whose viewModel
            // is used.
            OsaTransactionActivityV2 activity = ((OsaBrandObserver) this.target).getParams().getActivity();
            OsaTransactionViewModel viewModel = activity.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // getValue() is null until brandIndex has been set, and in that case nothing changes.
            Integer index = viewModel.getBrandIndex().getValue();
            if (index != null) {
                int intValue = index.intValue();
                // The field is read and checked again before the write instead of reusing the
                // earlier reference.
                OsaTransactionViewModel viewModel2 = activity.viewModel;
                if (viewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Passed as is: index 0 becomes -1 here.
                viewModel2.setBrandIndex(intValue - 1);
            }
        } else if (i == 1) {
            OsaTransactionActivityV2 activity2 = ((OsaBrandObserver) this.target).getParams().getActivity();
            OsaTransactionViewModel viewModel3 = activity2.viewModel;
            if (viewModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Integer index2 = viewModel3.getBrandIndex().getValue();
            if (index2 != null) {
                int intValue2 = index2.intValue();
                OsaTransactionViewModel viewModel4 = activity2.viewModel;
                if (viewModel4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Passed as is, e.g. index 4 becomes 5; there is no comparison against a brand
                // count in this method.
                viewModel4.setBrandIndex(intValue2 + 1);
            }
        } else {
            // Any other id throws NullPointerException.
            throw null;
        }
    }
}
