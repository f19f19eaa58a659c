/*
 * Filter with a required status list; storeId defaults to null when omitted.
 */
package app.model

data class ItineraryFilter(
    var storeId: Long? = null,
    var statuses: List<Int>
)
