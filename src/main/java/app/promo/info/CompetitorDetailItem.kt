/*
 * Holds one mutable record of competitor promotion data, pairing ids with names for company,
 * location, type, brand and items, plus prices, string dates and photo strings.
 */
package app.promo.info

/**
 * Every field except hasUpdate and photos defaults to null, and copy() reuses the same photos list
 * instead of cloning it.
 */
data class CompetitorDetailItem(
    var headerId: Long? = null,
    var detailId: Long? = null,
    var companyId: Long? = null,
    var companyName: String? = null,
    var promoName: String? = null,
    var promoLocation: Long? = null,
    var promoLocationName: String? = null,
    var activityType: Int? = null,
    var promoType: Long? = null,
    var promoTypeName: String? = null,
    var mechanics: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var brandId: Long? = null,
    var brandName: String? = null,
    var competitorItemId: String? = null,
    var competitorItemName: String? = null,
    var ownedItemId: Long? = null,
    var ownedItemName: String? = null,
    var promoPrice: Double? = null,
    var regularPrice: Double? = null,
    var remarks: String? = null,
    var hasUpdate: Int = 0,
    var photos : MutableList<String> = mutableListOf()
)
