/*
 * One unit-of-measure entry with an id, a name and a mutable, nullable quantity.
 */
package app.inventory.model

data class FreshnessLotExpiryUomModel(
        val id: Long,
        val name:String,
        var quantity: Double?
)
