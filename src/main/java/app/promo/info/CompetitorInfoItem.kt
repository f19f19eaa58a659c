/*
 * Groups competitor-entry flags and photo settings; photoMaxSize defaults to 200, and every other
 * field defaults to false or zero.
 */
package app.promo.info

data class CompetitorInfoItem(
    var isStartDateRequired: Boolean = false,
    var isEndDateRequired: Boolean = false,
    var hasPhoto: Int = 0,
    var photoCount: Int = 0,
    var photoSource: Int = 0,
    var photoMaxSize: Int = 200,
    var isEditable: Boolean = false
)
