/*
 * Immutable record of an item's id, name, code, status flags, optional effectivity date and
 * optional uomIds string.
 */
package app.inventory.osa.model

data class ItemOcr(
    val id: Long,
    val name: String,
    val code: String,
    val status: Int,
    val mappingStatus: Int,
    val hasTransaction: Boolean,
    val isMapped: Boolean,
    val isNotCarried: Boolean,
    val isEffective: Boolean,
    val effectivityDate: String?,
    val uomIds: String?
)
