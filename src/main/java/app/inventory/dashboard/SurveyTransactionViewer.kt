/*
 * Sets the given entity's state to the view model's current transactionState, then assigns the
 * entity to the repository's value, all on the IO dispatcher.
 */
package app.inventory.dashboard

import app.inventory.model2.CategoryEntity
import com.peldato.pplus2.inventory.viewmodel.SurveyViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SurveyTransactionViewer(
    private val viewModel: SurveyViewModel,
    private val transaction: CategoryEntity
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            // The state is set before publishing, so readers of repository see the updated state.
            transaction.state = viewModel.transactionState.value
            viewModel.repository.value = transaction
        }
    }
}
