package app.injection.message.thread

import com.peldato.pplus2.message.thread.MessageThreadViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendMessageContinuation(
    private val viewModel: MessageThreadViewModel,
    private val text: String
) {

    suspend fun invokeSuspend() {
        withContext(Dispatchers.IO) {
            val value = text
            // Empty text returns before anything is posted, so recipients and the sending flag
            // stay unchanged.
            if (value == "") return@withContext
            // A null or empty message list leaves lastMsg null.
            val lastMsg = viewModel.messages.value?.firstOrNull()
            val recipients = viewModel.recipients.value
            // Reply in the open thread, otherwise start a new one with the chosen recipients.
            val result =
                if (lastMsg != null) viewModel.replyTo(value, lastMsg)
                else if (recipients != null) viewModel.sendToRecipients(value, recipients)
                else null
            viewModel.recipients.postValue(emptyList())
            viewModel.sending.postValue(true)
            // Receives null when there is neither an open thread nor recipients.
            viewModel.onMessageSent(result)
        }
    }
}
