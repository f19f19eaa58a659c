package app.main.core.util.screen

import com.peldato.pplus2.inventory.activity.OsaByCategoryObserver
import com.peldato.pplus2.inventory.activity.OsaFilterObserver
import com.peldato.pplus2.inventory.activity.OsaObserverScope
import com.peldato.pplus2.inventory.activity.OsaSearchObserver
import com.peldato.pplus2.inventory.activity.OsaTagObserver
import com.peldato.pplus2.inventory.activity.OsaTransactionActivityV2

/**
 * Ties the OSA transaction screen's filter state to its list: a group index picks the category or
 * brand id, an id loads its items, and a change of grouping, filter or scanned serial reloads the
 * groups.
 */
object ScreenInitializer {
    fun initialize(activity: OsaTransactionActivityV2) {
        val vm = activity.viewModel
        val scope = OsaObserverScope(activity)
        vm.categoryIndex.observe(activity, OsaFilterObserver(1, scope))
        vm.brandIndex.observe(activity, OsaFilterObserver(2, scope))
        vm.categoryId.observe(activity, OsaSearchObserver(0, scope))
        vm.brandId.observe(activity, OsaSearchObserver(1, scope))
        vm.filterEnabled.observe(activity, OsaByCategoryObserver(scope))
        vm.filterMode.observe(activity, OsaFilterObserver(3, scope))
        vm.serialCode.observe(activity, OsaTagObserver(scope))
        vm.tagFilterMode.observe(activity, OsaFilterObserver(0, scope))
    }
}
