package app.dashboard.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.dashboard.model.ActivityCount
import app.ui.binding.FragmentDashboardSwipePageBinding
import com.peldato.pplus2.migrated.R

/**
 * One page of a dashboard card: a row per count (its label and figure); a tap hands the count to
 * the card's callback.
 */
class DashboardSwipePageFragment(
    private val callback: ((ActivityCount) -> Unit)? = null
) : Fragment() {

    private var items: List<ActivityCount> = emptyList()

    fun setArguments(items: DashboardSwipePage): DashboardSwipePageFragment = apply {
        this.items = items.items
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentDashboardSwipePageBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard_swipe_page, container, false)
        val rows = binding.root as LinearLayout
        items.forEach { item ->
            rows.addView(TextView(rows.context).apply {
                // Scheduled activity rows count their required activities; the others count rows.
                val count = if (item.activityName != null) item.completed else item.pendingCount
                text = "${item.groupName}: $count"
                setPadding(0, 16, 0, 16)
                setOnClickListener { callback?.invoke(item) }
            })
        }
        return binding.root
    }
}
