/*
 * Orders survey detail items by ascending sequence, with null sequences first; a null item throws.
 */
package app.inventory.dashboard

import com.zalvolia.inventorymoduleapi.entity.remote.SurveyDetailListItem

class SurveyDetailComparator : Comparator<SurveyDetailListItem?> {

    override fun compare(o1: SurveyDetailListItem?, o2: SurveyDetailListItem?): Int {
        return compareValues(o1!!.sequence, o2!!.sequence)
    }
}
