/*
 * Predicate matching a SelloutDetail whose id equals a fixed store id.
 */
package app.sellout.factory

import app.inventory.model2.SelloutDetail

internal class StoreIdMatcher(
    private val storeId: Long
) : (SelloutDetail) -> Boolean {
    override fun invoke(value: SelloutDetail): Boolean {
        return value.id == storeId
    }
}
