/*
 * Maps the picked POP type position to a type code. It stores the code in the actType tag,
 * refreshes the dependent views, clears the reason when needed and relabels the date field.
 */
package promo.pop.listeners

import android.view.View
import android.widget.AdapterView
import com.peldato.pplus2.promo.activity.pop.PopTransactionDetailActivity

class PopTypeItemClickListener(
    private val activity: PopTransactionDetailActivity
) : AdapterView.OnItemClickListener {

    override fun onItemClick(
        p0: AdapterView<*>?,
        p1: View?,
        position: Int,
        p3: Long
    ) {
        // Position 0 gives type 1, and every other position gives type 2.
        val type = if (position != 0) {
            2
        } else {
            1
        }

        activity.binding.actType.tag = type

        activity.updateTypeViews(type)

        // For type 2, both the tag and the text of the reason are cleared, so a reason chosen
        // earlier is not kept.
        if (type == 2) {
            activity.binding.bReason.tag = null
            activity.binding.bReason.text = null
        }

        activity.binding.lblDate.text = when (type) {
            1 -> "Delivery Date"
            2 -> "Pullout Date"
            else -> "Date"
        }
    }
}
