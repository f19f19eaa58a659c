/*
 * Predicate matching a SelloutDetail whose id equals the id of a reference detail, read at each
 * call.
 */
package app.sellout.factory

import app.inventory.model2.SelloutDetail

internal class StoreMatcher(
    private val store: SelloutDetail
) : (SelloutDetail) -> Boolean {
    override fun invoke(value: SelloutDetail): Boolean {
        return value.id == store.id
    }
}
