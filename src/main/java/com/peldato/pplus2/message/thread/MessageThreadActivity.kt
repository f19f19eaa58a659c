/*
 * Shows one message thread as a two-line list and sends what the user types through
 * MessageThreadViewModel. The activity observes the view model's title and messages, and each new
 * message list also asks the view model to work out the title again. The launching intent picks
 * the mode: a thread id opens that thread, and without one a recipient id starts a new thread. The
 * two companion factories build those two kinds of intent.
 */
package com.peldato.pplus2.message.thread

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.SimpleAdapter
import androidx.lifecycle.ViewModelProvider
import app.di.BaseActivity2
import app.injection.message.thread.MessageThreadActivityInjector
import com.peldato.pplus2.migrated.R

/** Reads a message thread and answers it, or writes the first message of a new one. */
class MessageThreadActivity : BaseActivity2() {

    /**
     * Set on the first inject() call, so any later call skips the component injection.
     */
    private var injected = false

    val viewModel: MessageThreadViewModel by lazy { ViewModelProvider(this)[MessageThreadViewModel::class.java] }

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as MessageThreadActivityInjector).injectMessageThreadActivity(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the members are filled before the base activity
        // starts.
        inject()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_thread)
        val list = findViewById<ListView>(R.id.lvMessages)
        val input = findViewById<EditText>(R.id.etMessage)
        // The view model's title becomes the activity title.
        viewModel.title.observe(this) { title = it }
        viewModel.messages.observe(this) { entries ->
            viewModel.setTitle(entries)
            list.adapter = SimpleAdapter(this, entries.map {
                // Each entry becomes a row: the message above, and below it the sender, two
                // spaces, then the timestamp; a null sender shows the R.string.you text instead.
                mapOf("text" to it.message, "info" to "${it.sender ?: getString(R.string.you)}  ${it.timestamp}")
            }, android.R.layout.simple_list_item_2, arrayOf("text", "info"), intArrayOf(android.R.id.text1, android.R.id.text2))
        }
        findViewById<Button>(R.id.bSendMessage).setOnClickListener {
            // Surrounding blanks are trimmed before sending, and the field is cleared right after
            // whether or not anything was sent.
            viewModel.send(input.text.toString().trim())
            input.setText("")
        }
        val threadId = intent.getStringExtra(EXTRA_THREAD_ID)
        // A thread id takes precedence; a recipient id is read only when there is none.
        if (threadId != null) {
            viewModel.openThread(threadId)
        } else if (savedInstanceState == null) {
            viewModel.setTitle(emptyList())
            // A missing recipient extra gives 0.
            viewModel.startThread(intent.getLongExtra(EXTRA_RECIPIENT_ID, 0))
        }
    }

    companion object {
        const val EXTRA_THREAD_ID = "threadId"
        const val EXTRA_RECIPIENT_ID = "recipientId"

        fun newThreadIntent(context: Context, threadId: String): Intent =
            Intent(context, MessageThreadActivity::class.java).putExtra(EXTRA_THREAD_ID, threadId)

        fun newMessageIntent(context: Context, recipientId: Long): Intent =
            Intent(context, MessageThreadActivity::class.java).putExtra(EXTRA_RECIPIENT_ID, recipientId)
    }
}
