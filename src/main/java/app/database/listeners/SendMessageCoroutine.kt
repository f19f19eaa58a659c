package app.database.listeners

import com.peldato.pplus2.datalayer.activity.ManageDatabaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The error report job that SendMessageListener launches in the view model's scope. */
class SendMessageCoroutine(
    private val viewModel: ManageDatabaseViewModel,
    private val message: String,
    private val sendLogs: Boolean,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = CreateErrorReportJob(viewModel, message, sendLogs).run()
}
