/*
 * Puts models whose isNew is true before the others by comparing the flags in reverse order, since
 * false sorts before true.
 */
package app.freshness.data

import app.inventory.model.FreshnessLotExpiryModel

class NewFirstComparator : Comparator<FreshnessLotExpiryModel> {
    override fun compare(o1: FreshnessLotExpiryModel, o2: FreshnessLotExpiryModel): Int {
        return compareValues(o2.isNew, o1.isNew)
    }
}
