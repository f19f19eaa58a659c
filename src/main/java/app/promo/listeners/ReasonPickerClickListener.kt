/*
 * Opens a searchable picker built from the view model's reason items. Choosing one closes the
 * dialog, stores the chosen TitledItem in the reason button's tag and shows its title as the
 * button text.
 */
package app.promo.listeners

import android.view.View
import app.inventory.model.TitledItem
import app.search.SearchDialog2
import com.peldato.pplus2.promo.activity.promo.PromoTransactionDetailActivity

class ReasonPickerClickListener(private val activity: PromoTransactionDetailActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val dialog = SearchDialog2(
            activity,
            "Reasons",
            null,
            null,
            activity.viewModel.reasons.items().toCollection(ArrayList<TitledItem>())
        ) { dlg, item1, _ ->
            dlg.dismiss()

            activity.binding.bReason.tag = (item1 as TitledItem)
            activity.binding.bReason.text = item1.title
        }

        dialog.show()
    }
}
