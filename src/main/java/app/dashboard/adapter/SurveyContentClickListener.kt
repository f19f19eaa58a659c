/*
 * Forwards a tapped survey row to SurveyClickListener with the item and the position captured at
 * bind time, ignoring taps while the holder has no adapter position.
 */
package app.dashboard.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import inventory.osa.mapper.SurveyContent

class SurveyContentClickListener(
    private val holder: ItemContainerHolder,
    private val listener: SurveyContentAdapter.SurveyClickListener,
    private val detail: SurveyContent,
    private val position: Int
): View.OnClickListener {

    override fun onClick(view: View) {
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return

        listener.apply {
            onSurveyClick(detail, position)
        }
    }
}
