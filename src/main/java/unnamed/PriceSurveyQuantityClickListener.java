/*
 * Moves the category index of a price survey transaction screen on each click: kind 0 goes to the
 * previous category and kind 1 to the next. The index is an observable value in the screen's view
 * model and is left alone while unset. Each read of the screen's viewModel property checks that it
 * has been initialised.
 */
package unnamed;

import android.view.View;

import app.inventory.ui.CategoryListObserver;

import com.peldato.pplus2.inventory.activity.PriceSurveyTransactionActivity;
import com.peldato.pplus2.inventory.viewmodel.PriceSurveyTransactionViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PriceSurveyQuantityClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PriceSurveyQuantityClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            // The activity is reached from the observer.
            PriceSurveyTransactionActivity priceSurveyTransactionActivity = ((CategoryListObserver) this.target).getActivity();
            PriceSurveyTransactionViewModel priceSurveyTransactionViewModel = priceSurveyTransactionActivity.viewModel;
            // An unset viewModel makes the Kotlin runtime throw
            // UninitializedPropertyAccessException with the name "viewModel".
            if (priceSurveyTransactionViewModel != null) {
                Integer num = priceSurveyTransactionViewModel.categoryIndex.getValue();
                if (num != null) {
                    // For example, index 2 becomes 1, while index 0 becomes -1 and goes to
                    // setCategoryIndex unchanged.
                    int intValue = num.intValue() - 1;
                    // The property is read and checked a second time before the new index is
                    // written.
                    PriceSurveyTransactionViewModel priceSurveyTransactionViewModel2 = priceSurveyTransactionActivity.viewModel;
                    if (priceSurveyTransactionViewModel2 != null) {
                        priceSurveyTransactionViewModel2.setCategoryIndex(intValue);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                } else {
                    // No current index means the click does nothing.
                    return;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        } else if (i == 1) {
            PriceSurveyTransactionActivity priceSurveyTransactionActivity2 = ((CategoryListObserver) this.target).getActivity();
            PriceSurveyTransactionViewModel priceSurveyTransactionViewModel3 = priceSurveyTransactionActivity2.viewModel;
            if (priceSurveyTransactionViewModel3 != null) {
                Integer num2 = priceSurveyTransactionViewModel3.categoryIndex.getValue();
                if (num2 != null) {
                    // Index 2 becomes 3; no upper limit is applied in this method.
                    int intValue2 = num2.intValue() + 1;
                    PriceSurveyTransactionViewModel priceSurveyTransactionViewModel4 = priceSurveyTransactionActivity2.viewModel;
                    if (priceSurveyTransactionViewModel4 != null) {
                        priceSurveyTransactionViewModel4.setCategoryIndex(intValue2);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                } else {
                    return;
                }
            } else {
                // The same exception is thrown when viewModel is unset on the forward path.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        } else {
            // Any other kind throws NullPointerException.
            throw null;
        }
    }
}
