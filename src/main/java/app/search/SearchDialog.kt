package app.search

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Filter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.inventory.model.TitledItem
import app.search.callback.SearchCallback
import app.search.callback.SelectListAdapter
import com.peldato.pplus2.migrated.R
import v1.a.a.d.b
import v1.a.a.d.c_2
import v1.a.a.d.e

class SearchDialog<T : e> @JvmOverloads constructor(
    context: Context,
    title: String,
    hint: String?,
    filter: Filter?,
    multiSource: Boolean,
    items: ArrayList<T>,
    searchResultListener: SearchCallback<T>,
) :
    b<T>(context, items, null, null, null) {
    var title = ""
    var hint: String? = null
    var multiSource: Boolean
    protected var resultListener: SearchCallback<T>
    protected lateinit var mTxtTitle: TextView
    lateinit var mSearchBox: EditText
    private lateinit var adapter: SelectListAdapter<T>

    override fun f(): Int = R.id.txt_search

    override fun e(): Int = R.id.rv_items

    override fun d(): Int = R.layout.dialog_search

    /**
     * Assigns adapter and mSearchBox, which the listener set in init reads, so that listener must
     * not fire before this runs.
     */
    override fun g(view: View) {
        a().w(view)
        window?.setBackgroundDrawableResource(R.color.transparent)
        val actions = view.findViewById<View>(R.id.rlActionButtons)
        actions.visibility = View.VISIBLE
        mTxtTitle = view.findViewById(R.id.txt_title)
        mSearchBox = view.findViewById(R.id.txt_search)
        val mListView = view.findViewById<RecyclerView>(R.id.rv_items)
        mTxtTitle.text = title
        mSearchBox.hint = hint
        val context = context
        adapter = SelectListAdapter(context, multiSource, l)
        // The adapter only wires checkbox and row clicks when a result listener is set, so this
        // has to come before any row is bound.
        adapter.setResultListener(resultListener)

        m = adapter
        n = n
        mSearchBox.requestFocus()
        val bOk = view.findViewById<Button>(R.id.bOk)
        bOk.setOnClickListener {
            // Clearing the search text and resetting to l makes the scan below read l rather than
            // the last list passed in by the search listener.
            adapter.setSearchText("")
            adapter.setItems(l)
            adapter.notifyDataSetChanged()
            // Collect the checked items of the full list
            val selected = ArrayList<T>()
            for (item in adapter.getItems()) {
                // Every T must also be a TitledItem, otherwise this cast throws
                // ClassCastException.
                if ((item as TitledItem).isSelected) {
                    selected.add(item)
                }
            }
            // Called even when nothing is checked, with position always 0; the dialog is not
            // dismissed here.
            resultListener.onItemSelected(this@SearchDialog, selected, 0)
        }
        val bCancel = view.findViewById<Button>(R.id.bCancel)
        bCancel.setOnClickListener { dismiss() }
    }

    init {
        this.title = title
        this.hint = null
        this.multiSource = multiSource
        resultListener = searchResultListener
        Handler()
        this.title = title
        this.hint = null
        resultListener = searchResultListener

        // Set default search listener
        n = object : c_2<T> {
            override fun a(items: ArrayList<T>) {
                adapter.setSearchText(mSearchBox.text.toString())
                adapter.setItems(items)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
