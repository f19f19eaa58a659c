/*
 * Binds items that are both Searchable and TitledItem to checkbox rows. Each row shows the title,
 * highlighted against the search text once that text is set, an optional subtitle, and a checkbox
 * tied to the item's isSelected flag. Checked state is kept on the items themselves, so it
 * survives filtering and replacing the list. setItems and setSearchText only store values, so
 * callers must call notifyDataSetChanged afterwards.
 */
package app.search.callback

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.inventory.model.TitledItem
import com.peldato.pplus2.migrated.R
import ir.mirrajabi.searchdialog.StringsHelper
import ir.mirrajabi.searchdialog.core.Searchable

class SelectListAdapter<T : Searchable>(
    mContext: Context, multiSource: Boolean, mItems: List<T>,
    binder: ItemBinder<T>? = null,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context: Context
    private var items: List<T>
    private val inflater: LayoutInflater
    private var searchText: String? = null
    private var binder: ItemBinder<T>? = null
    /**
     * ARGB colour string, parsed by Color.parseColor on every bind.
     */
    private val highlightColor = "#FFED2E47"
    /**
     * Toggle listeners are attached only when this is set.
     */
    private var resultListener: SearchCallback<T>? = null
    private val highlightEnabled = true
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Item ids equal positions, so an id changes whenever the list is filtered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun getItems(): List<T> {
        return items
    }

    /**
     * Does not refresh the view; the caller must call notifyDataSetChanged.
     */
    fun setItems(objects: List<T>) {
        this.items = objects
    }

    fun setSearchText(searchTag: String) {
        this.searchText = searchTag
    }

    fun setResultListener(searchResultListener: SearchCallback<T>) {
        this.resultListener = searchResultListener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh: ViewHolder = holder as ViewHolder
        val item: T = getItems().get(position)
        // The optional binder runs first, so the title, subtitle and checkbox set below overwrite
        // anything it puts in those views.
        binder?.bind(vh, item, position)
        val titledItem: TitledItem = item as TitledItem
        val itemName = vh.findChildView<TextView>(R.id.item_name)
        // searchText is null only until setSearchText is first called; after that, even an empty
        // text takes the highlight path.
        if (searchText != null && highlightEnabled) {
            itemName.setText(
                StringsHelper.highlightLCS(
                    titledItem.getTitle(),
                    searchText, Color.parseColor(highlightColor)
                )
            )
        } else {
            itemName.setText(titledItem.getTitle())
        }
        val itemDescription =
            vh.findChildView<TextView>(R.id.item_description)
        // A row without a subtitle hides the description view so it takes no space.
        if (titledItem.subtitle != null) {
            itemDescription.setText(titledItem.subtitle)
            itemDescription.visibility = View.VISIBLE
        } else {
            itemDescription.text = null
            itemDescription.visibility = View.GONE
        }
        val checkBox = vh.findChildView<CheckBox>(R.id.check_box)
        // A recycled holder still carries the previous item's listener
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = titledItem.isSelected
        // Without a result listener, no listener is attached here, so checkbox taps never reach
        // isSelected.
        if (resultListener != null) {
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                titledItem.isSelected = isChecked
                checkBox.isChecked = isChecked
            }
            vh.mBaseView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Row taps flip the state. For example, if the box is checked, isSelected
                    // becomes false, and unchecking the box fires the checkbox listener, which
                    // writes false again.
                    titledItem.isSelected = !checkBox.isChecked
                    checkBox.isChecked = titledItem.isSelected
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = inflater.inflate(R.layout.multiselect_item, parent, false)
        // The holder is also stored as the view's tag.
        view.tag = ViewHolder(view)
        return view.getTag() as ViewHolder
    }

    /**
     * Optional hook for filling extra parts of a row before the default binding runs.
     */
    interface ItemBinder<T> {
        fun bind(holder: ViewHolder?, item: T, position: Int)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mBaseView: View = view

        /**
         * Unchecked cast: the caller's type parameter must match the view with that id, or a
         * ClassCastException follows at the use site.
         */
        fun <T : View> findChildView(id: Int): T {
            return mBaseView.findViewById<View>(id) as T
        }
    }

    init {
        this.context = mContext
        this.binder = binder
        this.items = mItems
        inflater = LayoutInflater.from(mContext)
    }
}
