/*
 * Handles the result of a draft save. Success sets the view model's saveResult to true. A
 * MissingRequiredActivitiesException failure shows a long toast naming the missing activities. Any
 * other failure produces no output here.
 */
package app.dashboard.factories

import android.content.Context
import app.model.Result
import app.ui.showLongToast
import com.peldato.domain.exception.MissingRequiredActivitiesException
import com.peldato.pplus2.dashboard.viewmodel.DraftDataViewModel

class DraftSaveResultHandler(
    private val viewModel: DraftDataViewModel,
    private val context: Context
) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        when (result) {
            is Result.Success -> viewModel.saveResult.value = true
            is Result.Failure -> handleError(result.error)
        }
    }

    private fun handleError(error: Exception) {
        if (error is MissingRequiredActivitiesException) {
            // With activities A and B, the builder holds "Please add A, B, " before the trim and
            // ends as "Please add A, B".
            val message = buildString {
                append("Please add ")
                error.missingActivities.forEach { append("${it.activityName}, ") }
                // drop the trailing ", "
                setLength(length - 2)
            }
            showLongToast(context, message)
        }
    }
}
