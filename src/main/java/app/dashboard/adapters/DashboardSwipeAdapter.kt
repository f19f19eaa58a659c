/*
 * Splits a flat list of ActivityCount into pages of up to three and serves one
 * DashboardSwipePageFragment per page in a ViewPager2. setItems rebuilds pages and pageIds in
 * step. getItemId and containsItem report those ids so FragmentStateAdapter can match existing
 * fragments to pages after a reset. The callback is handed to each fragment when it is created.
 */
package app.dashboard.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.dashboard.model.ActivityCount
import kotlin.math.ceil

// Number of activity counts shown on each swipe page.
private const val PER_PAGE_COUNT = 3

class DashboardSwipeAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    private val pages = mutableListOf<DashboardSwipePage>()
    private val pageIds = mutableListOf<Long>()
    private var items = emptyList<ActivityCount>()

    var callback: ((ActivityCount) -> Unit)? = null

    /**
     * Rounds up: 7 counts give ceil(7 / 3) = 3 pages, and an empty list gives 0.
     */
    override fun getItemCount(): Int = ceil((items.size.toDouble() / PER_PAGE_COUNT)).toInt()

    override fun createFragment(position: Int): Fragment {
        // Reads the callback at creation time, so a later reassignment reaches only fragments
        // created afterwards.
        return DashboardSwipePageFragment(callback).setArguments(items = pages[position])
    }

    override fun getItemId(position: Int): Long = pageIds[position]

    override fun containsItem(itemId: Long): Boolean = pageIds.contains(itemId)

    /**
     * pages and pageIds are rebuilt from scratch in step, so a page index and its id always share
     * a position.
     */
    fun setItems(value: List<ActivityCount>) {
        this.items = value
        pageIds.clear()
        pages.clear()

        if (itemCount > 0) {
            for (item in 0 until itemCount) {
                val subSet = arrayListOf<ActivityCount>()
                // The start index reduces to item * 3; for 7 counts the pages take indices 0..2,
                // 3..5 and 6, and the bound check drops 7 and 8.
                val fromIndex = ((item + 1) - 1) * PER_PAGE_COUNT
                val toIndex = fromIndex + PER_PAGE_COUNT

                for (i in fromIndex until toIndex) {
                    if (i < items.size) subSet.add(items[i])
                }
                pages.add(item, DashboardSwipePage(items = subSet))
                // The id comes from the page's data-class hashCode, so it changes whenever the
                // page's counts change.
                pageIds.add(item, pages[item].hashCode().toLong())
            }
        }
        notifyDataSetChanged()
    }

}
