/*
 * On a click, builds a list of TitledItem entries and shows them in a searchable SearchDialog2
 * titled "Reasons". When the user picks an entry, the dialog closes and the entry is stored on the
 * bReason button.
 */
package promo.pop.listeners

import android.view.View
import app.inventory.model.TitledItem
import app.search.SearchDialog2
import com.peldato.pplus2.promo.activity.pop.PopTransactionDetailActivity

class PopReasonClickListener(
    private val activity: PopTransactionDetailActivity
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        val items = arrayListOf<TitledItem>()

        // The entries are those returned by the data source's getCompanies, added one by one into
        // a new list.
        activity.viewModel.dataSource.getCompanies().forEach { items.add(it) }

        SearchDialog2(
            activity,
            "Reasons",
            null,
            null,
            items,
            object : ir.mirrajabi.searchdialog.core.SearchResultListener<TitledItem> {

                override fun onSelected(
                    dialog: ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat<*>,
                    item: TitledItem,
                    position: Int
                ) {
                    dialog.dismiss()
                    activity.binding.bReason.apply {
                        // The whole TitledItem is kept as the tag, and only its title is shown as
                        // text.
                        tag = item
                        text = item.title
                    }
                }
            }
        ).show()
    }
}
