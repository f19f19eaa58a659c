package app.inventory.ui

import com.peldato.pplus2.inventory.activity.SurveyTransactionActivity

class RefreshSurveyRunnable(private val owner: SurveyTransactionActivity, private val items: List<Any?>) : Runnable {
    override fun run() {
        // Three parent hops from owner reach the object that holds the activity.
        val self = owner
        // go back to the remembered list position once items are present, then reset it
        if (items.isNotEmpty()) {
            self.binding.rvCameras.scrollToPosition(self.scrollPosition)
        }
        // The reset runs even for an empty list, so a stored position is used at most once.
        self.scrollPosition = 0
    }
}
