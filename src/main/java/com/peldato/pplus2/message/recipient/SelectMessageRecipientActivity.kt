package com.peldato.pplus2.message.recipient

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.di.BaseActivity2
import app.injection.message.recipient.SelectMessageRecipientActivityInjector
import com.peldato.pplus2.message.thread.MessageThreadActivity
import com.peldato.pplus2.migrated.R

/** Picks the recipient of a new message, then opens the new thread. */
class SelectMessageRecipientActivity : BaseActivity2() {

    private var injected = false

    val viewModel: SelectRecipientViewModel by lazy { ViewModelProvider(this)[SelectRecipientViewModel::class.java] }

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as SelectMessageRecipientActivityInjector).injectSelectMessageRecipientActivity(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_message_recipient)
        setTitle(R.string.select_recipient)
        val list = findViewById<ListView>(R.id.lvRecipients)
        list.emptyView = findViewById<TextView>(R.id.tvRecipientsEmpty)
        viewModel.recipients.observe(this) { recipients ->
            list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, recipients.map { it.name })
            list.setOnItemClickListener { _, _, position, _ ->
                startActivity(MessageThreadActivity.newMessageIntent(this, recipients[position].id))
                finish()
            }
        }
    }
}
