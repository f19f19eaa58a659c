/*
 * Pairs one item and its price with one unit and its price.
 */
package app.cache.model2

data class PriceSurveyDetailItem(
        var id: Long,
        var itemId: Long,
        var itemName: String,
        var itemPrice: Double?,
        var uomId: Long,
        var uomName: String,
        var uomPrice: Double?
        )
