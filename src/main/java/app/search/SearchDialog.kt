/*
 * Shows a dialog with a title, a search box and a checkbox list of the given items, plus OK and
 * Cancel buttons. The default filter callback set in init pushes each filtered list and the
 * current search text into the SelectListAdapter created in getView. On OK, the adapter goes back
 * to the full item list, and the checked items are passed to the SearchCallback. Because the
 * adapter is lateinit and only assigned in getView, the filter callback must not fire before
 * getView has run.
 */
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
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat
import ir.mirrajabi.searchdialog.core.FilterResultListener
import ir.mirrajabi.searchdialog.core.Searchable

class SearchDialog<T : Searchable> @JvmOverloads constructor(
    context: Context,
    title: String,
    hint: String?,
    filter: Filter?,
    multiSource: Boolean,
    items: ArrayList<T>,
    searchResultListener: SearchCallback<T>,
) :
    BaseSearchDialogCompat<T>(context, items, filter, null, null) {
    /**
     * Copied into the title view when getView builds the layout.
     */
    var title = ""
    var hint: String? = null
    /**
     * Given to SelectListAdapter when getView builds it.
     */
    var multiSource: Boolean
    /**
     * Called from the OK button with the checked items, and also handed to the adapter.
     */
    protected var resultListener: SearchCallback<T>
    protected lateinit var mTxtTitle: TextView
    lateinit var mSearchBox: EditText
    /**
     * Shared by getView, the OK button and the filter callback, so all three act on the same list
     * state.
     */
    private lateinit var adapter: SelectListAdapter<T>

    override fun getSearchBoxId(): Int = R.id.txt_search

    override fun getRecyclerViewId(): Int = R.id.rv_items

    override fun getLayoutResId(): Int = R.layout.dialog_search

    override fun getView(view: View) {
        delegate.setContentView(view)
        // Makes the window background transparent.
        window?.setBackgroundDrawableResource(R.color.transparent)
        val actions = view.findViewById<View>(R.id.rlActionButtons)
        // Shows the action buttons.
        actions.visibility = View.VISIBLE
        mTxtTitle = view.findViewById(R.id.txt_title)
        mSearchBox = view.findViewById(R.id.txt_search)
        val mListView = view.findViewById<RecyclerView>(R.id.rv_items)
        mTxtTitle.text = title
        mSearchBox.hint = hint
        val context = context
        // Built over the dialog's full item list, not a filtered one.
        adapter = SelectListAdapter(context, multiSource, items)
        adapter.setResultListener(resultListener)

        setAdapter(adapter)
        filterResultListener = filterResultListener
        mSearchBox.requestFocus()
        val bOk = view.findViewById<Button>(R.id.bOk)
        bOk.setOnClickListener {
            // Clearing the search text and resetting to items makes the scan below read items rather than
            // the last list passed in by the search listener.
            adapter.setSearchText("")
            adapter.setItems(items)
            adapter.notifyDataSetChanged()
            // Collect the checked items of the full list
            val selected = ArrayList<T>()
            for (item in adapter.getItems()) {
                // Every item must also be a TitledItem, or this cast throws ClassCastException;
                // selection state is read from the item itself.
                if ((item as TitledItem).isSelected) {
                    selected.add(item)
                }
            }
            // Position is always 0 here, because the callback receives a list of checked items
            // rather than one row.
            resultListener.onItemSelected(this@SearchDialog, selected, 0)
        }
        val bCancel = view.findViewById<Button>(R.id.bCancel)
        // Dismisses without calling the result listener.
        bCancel.setOnClickListener { dismiss() }
    }

    init {
        this.title = title
        this.hint = hint
        this.multiSource = multiSource
        resultListener = searchResultListener
        Handler()
        this.title = title
        this.hint = hint
        resultListener = searchResultListener

        // Set default search listener
        filterResultListener = object : FilterResultListener<T> {
            override fun onFilter(items: ArrayList<T>) {
                adapter.setSearchText(mSearchBox.text.toString())
                adapter.setItems(items)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
