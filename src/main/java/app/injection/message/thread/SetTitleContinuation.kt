/*
 * Posts the thread title: a new-message string for an empty list, otherwise the other party's name
 * from getItemUseCase, or a system string when that lookup returns null.
 */
package app.injection.message.thread

import app.model.MessageEntry
import com.peldato.pplus2.message.thread.MessageThreadViewModel
import com.peldato.pplus2.migrated.R

class SetTitleContinuation(
    private val viewModel: MessageThreadViewModel,
    private val messages: List<MessageEntry>
) {

    suspend fun invokeSuspend() {
        val msg = messages.firstOrNull()
        if (msg == null) {
            viewModel.title.postValue(viewModel.application.getString(R.string.new_message))
        } else {
            // Only the first entry decides the title; if it came from the current user, toId is
            // used instead.
            val threadId = msg.fromId
            // Title the thread after the other party, not the current user.
            val id = if (threadId == viewModel.currentUserId) msg.toId else threadId
            viewModel.title.postValue(
                viewModel.getItemUseCase.getItem(id)?.name ?: viewModel.application.getString(R.string.system)
            )
        }
    }
}
