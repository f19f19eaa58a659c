/*
 * Holds the single LinearLayout into which SurveyContentAdapter builds each survey row's cells at
 * bind time.
 */
package app.dashboard.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.peldato.pplus2.migrated.R

class ItemContainerHolder(view: View) : RecyclerView.ViewHolder(view) {
    val itemContainer: LinearLayout = view.findViewById(R.id.item_container)
}
