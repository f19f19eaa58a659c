/*
 * Stores the id of the picked status in the actStatus tag and then asks the activity to refresh
 * the views that depend on status.
 */
package app.promo.listeners

import android.view.View
import android.widget.AdapterView
import app.photo.reference.ui.PromoStatusAdapter
import com.peldato.pplus2.promo.activity.promo.PromoTransactionDetailActivity

class PromoStatusItemClickListener(
    private val activity: PromoTransactionDetailActivity,
    private val statusAdapter: PromoStatusAdapter
) : AdapterView.OnItemClickListener {

    override fun onItemClick(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
        // A null item or a null id gives 0, so both the tag and updateStatusViews receive 0.
        val id = statusAdapter.getItem(position)?.id?.toInt() ?: 0

        activity.binding.actStatus.tag = id

        activity.updateStatusViews(id)
    }
}
