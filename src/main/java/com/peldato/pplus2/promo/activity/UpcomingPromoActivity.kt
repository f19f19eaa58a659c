/*
 * Lists the upcoming promos of one store, whose ID comes in as ARG_STORE_ID, in a RecyclerView fed
 * by the view model's promos LiveData. onCreate sets up the adapter and the observer, then asks
 * the view model to load. Each list the view model posts replaces the adapter's items and redraws
 * every row. Tapping a row calls showItems, which reads that promo's item labels off the main
 * thread and shows them in a dialog. The two Hilt overrides supply the generated component and the
 * view model factory that viewModels() uses.
 */
package com.peldato.pplus2.promo.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.promo.info.PromoInfoItem
import app.util.formatDateDefault
import app.util.toDate
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.promo.viewmodel.UpcomingPromoViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The promos of the store that start after today, with their dates and the number of their items
 * the store carries; a promo shows those items' names.
 */
class UpcomingPromoActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    companion object {
        const val ARG_STORE_ID = "ARG_STORE_ID"

        @JvmStatic
        fun createIntent(context: Context, storeId: Long): Intent =
            Intent(context, UpcomingPromoActivity::class.java).putExtra(ARG_STORE_ID, storeId)
    }

    val viewModel: UpcomingPromoViewModel by viewModels()
    /**
     * Created with the activity; as an inner class it can call showItems from a row's click
     * listener.
     */
    val adapter = Adapter()

    /**
     * Casts the application to GeneratedComponentManager, so an application of any other type
     * throws ClassCastException here.
     */
    override fun generatedComponent(): Any = (application as GeneratedComponentManager<*>).generatedComponent()!!

    /**
     * Wraps the default factory with Hilt's, so the view model gets its injected dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upcoming_promo)
        setTitle(R.string.promo_upcoming)
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        // Each emission replaces the whole list, and notifyDataSetChanged redraws all rows; the
        // empty-state view is visible only when the list is empty.
        viewModel.promos.observe(this) { promos ->
            adapter.items = promos
            adapter.notifyDataSetChanged()
            findViewById<View>(R.id.tvEmptyState).visibility = if (promos.isEmpty()) View.VISIBLE else View.GONE
        }
        // A missing store extra reads as 0.
        viewModel.load(intent.getLongExtra(ARG_STORE_ID, 0))
    }

    /** Lists the names of the promo's items the store carries. */
    fun showItems(promo: PromoInfoItem) {
        // The labels are read on Dispatchers.IO and the dialog is built back on the main thread;
        // the coroutine is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            val labels = withContext(Dispatchers.IO) {
                viewModel.formSource.getItemLabels(intent.getLongExtra(ARG_STORE_ID, 0), promo.id)
            }
            AlertDialog.Builder(this@UpcomingPromoActivity)
                .setTitle(promo.name)
                .setItems(labels.toTypedArray(), null)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    /** One row per promo: name, start and end dates, item count. */
    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<PromoInfoItem> = emptyList()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_upcoming_promo, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val promo = items[position]
            val view = holder.itemView
            view.findViewById<TextView>(R.id.tvPromo).text = promo.name
            // Each date is cut to its first 10 characters and parsed as yyyy-MM-dd, then shown as
            // MMM dd, yyyy, so a full timestamp shows only its date part; a value that doesn't
            // parse is shown as it came, and the two are joined with " - ".
            view.findViewById<TextView>(R.id.tvDate).text = listOf(promo.startDate, promo.endDate)
                .map { it.take(10).toDate("yyyy-MM-dd")?.formatDateDefault("MMM dd, yyyy") ?: it }
                .joinToString(" - ")
            view.findViewById<TextView>(R.id.tvSummary).text = getString(R.string.promo_upcoming_items, promo.itemCount)
            view.setOnClickListener { showItems(promo) }
        }
    }
}
