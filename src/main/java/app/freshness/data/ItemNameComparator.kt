/*
 * Orders freshness display models by title in natural ascending order, using compareValues.
 */
package app.freshness.data

import app.inventory.model.FreshnessLotExpiryModel

class ItemNameComparator : Comparator<FreshnessLotExpiryModel> {
    override fun compare(o1: FreshnessLotExpiryModel, o2: FreshnessLotExpiryModel): Int {
        return compareValues(o1.title, o2.title)
    }
}
