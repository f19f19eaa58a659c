/*
 * Describes one unit of measure with a name and an optional price.
 */
package app.cache.model2

data class PriceSurveyDetailListUom(
        var id: Long,
        var name: String,
        var price: Double?
        )
