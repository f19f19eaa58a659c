/*
 * Steps the price survey brand index: id 0 passes the current brandIndex minus one and id 1 passes
 * it plus one to the view model's setBrandIndex. The activity comes from the CategoryResetObserver
 * held as target. Its viewModel field is read, checked and read again before the write. A null
 * brandIndex makes the click do nothing. A null viewModel throws a Kotlin uninitialized-property
 * exception, and any other id throws NullPointerException.
 */
package unnamed;

import android.view.View;

import app.inventory.ui.CategoryResetObserver;

import com.peldato.pplus2.inventory.activity.PriceSurveyTransactionActivity;
import com.peldato.pplus2.inventory.viewmodel.PriceSurveyTransactionViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Steps the price survey brand index back ({@code id} 0) or forward ({@code id} 1).
 */
public final class QuantityClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public QuantityClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        if (i == 0) {
            // The activity is reached through the observer.
            PriceSurveyTransactionActivity activity = ((CategoryResetObserver) this.target).getActivity();
            PriceSurveyTransactionViewModel viewModel = activity.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // brandIndex holds null until it is first set, and in that case nothing is changed.
            Integer index = viewModel.brandIndex.getValue();
            if (index != null) {
                int intValue = index.intValue();
                PriceSurveyTransactionViewModel viewModel2 = activity.viewModel;
                if (viewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Goes through setBrandIndex, not brandIndex.setValue as
                // PriceSurveyDialogClickListener does. Index 0 passes -1 unchanged.
                viewModel2.setBrandIndex(intValue - 1);
            }
        } else if (i == 1) {
            PriceSurveyTransactionActivity activity2 = ((CategoryResetObserver) this.target).getActivity();
            PriceSurveyTransactionViewModel viewModel3 = activity2.viewModel;
            if (viewModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Integer index2 = viewModel3.brandIndex.getValue();
            if (index2 != null) {
                int intValue2 = index2.intValue();
                PriceSurveyTransactionViewModel viewModel4 = activity2.viewModel;
                if (viewModel4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Index 4 passes 5 unchanged; this method compares it against no brand count.
                viewModel4.setBrandIndex(intValue2 + 1);
            }
        } else {
            // Any other id throws NullPointerException.
            throw null;
        }
    }
}
