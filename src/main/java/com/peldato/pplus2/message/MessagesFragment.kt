package com.peldato.pplus2.message

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.SimpleAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.injection.message.MessagesActivityInjector
import com.peldato.pplus2.message.thread.MessageThreadActivity
import com.peldato.pplus2.migrated.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/** The drawer's messages screen: the threads, each opening MessageThreadActivity. */
class MessagesFragment : Fragment(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    val viewModel: MessagesViewModel by lazy { ViewModelProvider(this)[MessagesViewModel::class.java] }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as MessagesActivityInjector).injectMessagesFragment(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_messages, container, false)
        val list = root.findViewById<ListView>(R.id.lvThreads)
        list.emptyView = root.findViewById(R.id.tvThreadsEmpty)
        viewModel.threads.observe(viewLifecycleOwner) { threads ->
            list.adapter = SimpleAdapter(requireContext(), threads.map {
                mapOf("from" to it.from, "message" to "${it.message}  ${it.timestamp}")
            }, android.R.layout.simple_list_item_2, arrayOf("from", "message"), intArrayOf(android.R.id.text1, android.R.id.text2))
            list.setOnItemClickListener { _, _, position, _ ->
                startActivity(MessageThreadActivity.newThreadIntent(requireContext(), threads[position].id))
            }
        }
        return root
    }
}
