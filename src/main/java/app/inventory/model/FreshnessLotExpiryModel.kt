/*
 * Groups a title, a subtitle, a new flag and a list of unit-of-measure entries for a lot expiry
 * entry.
 */
package app.inventory.model

data class FreshnessLotExpiryModel(
        val title: String?,
        val subTitle: String?,
        val isNew: Boolean,
        val uoms: List<FreshnessLotExpiryUomModel>
)
