/*
 * Reports whether a network connection is available, judged from the view model's application.
 */
package app.database.listeners

import app.ui.isConnectionAvailable
import com.peldato.pplus2.datalayer.activity.ManageDatabaseViewModel

class HasInternetCheck(private val viewModel: ManageDatabaseViewModel) {
    fun check(): Boolean {
        return isConnectionAvailable(viewModel.app)
    }
}
