/*
 * Shows the loading state, then runs loadData off the main thread on the Default dispatcher.
 */
package app.inventory.ui

import com.peldato.pplus2.inventory.activity.PriceSurveyTransactionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PriceSurveyTransactionActivity.setupUi() {
    setLoading(true)
    withContext(Dispatchers.Default) {
        loadData()
    }
}
