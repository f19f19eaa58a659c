package com.peldato.pplus2.message.thread

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.attendance.contract.PageController
import app.attendance.model.DbMessage
import app.attendance.usecase.GetItemUseCase
import app.attendance.usecase.ReminderUseCase
import app.attendance.usecase.SettingsUseCase
import app.cache.repository.MessageRepository
import app.cache.mapper.RecipientMapper
import app.injection.message.thread.SendMessageContinuation
import app.injection.message.thread.SetTitleContinuation
import app.model.MessageEntry
import app.model.Recipient
import app.promo.repository.PromoRepository
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.sync.SyncServiceV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * One message thread: its messages (txn_message rows of [threadId]), its title, and the sending of
 * a reply or of a new thread's first message. A sent message is saved with new_entry = 1 and goes
 * to the server with the next sync.
 */
class MessageThreadViewModel(
    val application: Application,
    val db: PplusDb,
    val timeProvider: PageController,
    val reminderUseCase: ReminderUseCase,
    val getItemUseCase: GetItemUseCase,
    val settingsUseCase: SettingsUseCase,
    val promoRepository: PromoRepository
) : ViewModel() {

    val title = MutableLiveData<String>()
    val recipients = MutableLiveData<List<Recipient>>()
    val sending = MutableLiveData(false)
    val threadId = MutableLiveData<String>()
    val currentUserId: Long = db.userSessionDao().getCurrentUser()?.id ?: 0
    private val repository = MessageRepository(db, timeProvider, RecipientMapper())

    val messages: LiveData<List<MessageEntry>> = threadId.switchMap { id ->
        db.recipientDao().observeByQuery(id).map { rows ->
            rows.map { MessageEntry(it.id, it.from, it.to, it.createdDate, repository.getSender(it.from), it.message ?: "", it.newEntry == 0) }
        }.asLiveData(Dispatchers.IO)
    }

    /** Opens the thread [id] and marks its messages read. */
    fun openThread(id: String) {
        threadId.value = id
        viewModelScope.launch(Dispatchers.IO) {
            val unread = db.recipientDao().getRecipients().filter { it.threadId == id }
            unread.forEach { it.read = 1; it.modifiedDate = now() }
            db.recipientDao().updateRecipients(unread)
        }
    }

    /** A new thread to [recipientId]. */
    fun startThread(recipientId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            recipients.postValue(listOfNotNull(getItemUseCase.getItem(recipientId)))
        }
    }

    fun setTitle(entries: List<MessageEntry>) {
        viewModelScope.launch(Dispatchers.IO) { SetTitleContinuation(this@MessageThreadViewModel, entries).invokeSuspend() }
    }

    fun send(text: String) {
        sending.value = true
        viewModelScope.launch { SendMessageContinuation(this@MessageThreadViewModel, text).invokeSuspend() }
    }

    /** Saves [text] in the open thread, to the other party of [lastMessage]; returns the thread. */
    suspend fun replyTo(text: String, lastMessage: MessageEntry): String {
        val to = if (lastMessage.fromId == currentUserId) lastMessage.toId else lastMessage.fromId
        return save(text, to, threadId.value!!)
    }

    /** Starts a thread with each recipient; returns the first one's thread. */
    suspend fun sendToRecipients(text: String, recipients: List<Recipient>): String? =
        recipients.map { save(text, it.id, UUID.randomUUID().toString()) }.firstOrNull()

    /** The message is saved: show its thread and send it. */
    fun onMessageSent(result: String?) {
        result?.let { threadId.postValue(it) }
        sending.postValue(false)
        if (result != null) SyncServiceV2.startSync(application, true)
    }

    private suspend fun save(text: String, to: Long, thread: String): String {
        db.recipientDao().insertRecipient(DbMessage(to = to, from = currentUserId, threadId = thread, message = text,
            status = 1, read = 1, createdDate = now(), newEntry = 1))
        return thread
    }

    private fun now(): String = timeProvider.now().format("yyyy-MM-dd HH:mm:ss")
}
