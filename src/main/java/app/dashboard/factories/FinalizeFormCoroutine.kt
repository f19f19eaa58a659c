/*
 * Finalizes forms by stamping them with the view model's current timestamp through its update use
 * case, then shows a short toast; invoke suspends.
 */
package app.dashboard.factories

import android.content.Context
import app.ui.showShortToast
import com.peldato.pplus2.dashboard.viewmodel.DraftDataViewModel
import com.peldato.pplus2.migrated.R

class FinalizeFormCoroutine(private val viewModel: DraftDataViewModel, private val context: Context) {
    suspend operator fun invoke() {
        val timestamp = viewModel.getCurrentTimestamp()
        viewModel.updateFormTimestampUseCase.updateTimestamp(timestamp)
        context.showShortToast(context.getString(R.string.form_finalized))
    }
}
