/*
 * On click, validates the user's attendance activities for the current date from the view model's
 * time provider, then hands the outcome to DraftSaveResultHandler. The coroutine object is invoked
 * directly inside GlobalScope, so it is not tied to the screen's lifecycle.
 */
package app.dashboard

import android.view.View
import app.activity.usecase.ValidateAttendanceCoroutine
import app.dashboard.factories.DraftSaveResultHandler
import com.peldato.pplus2.dashboard.activity.DraftDataActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ValidateActivitiesClickListener(private val activity: DraftDataActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        activity.viewModel.apply {
            GlobalScope.launch {
                ValidateAttendanceCoroutine(
                    validateAttendanceActivitiesUseCase,
                    userId(),
                    timeProvider.currentDate().date,
                    DraftSaveResultHandler(this@apply, activity)
                )()
            }
        }
    }
}
