/*
 * Holds an id, a description and two nullable flags about negative computed values.
 */
package app.inventory.model

data class ComputedArea (
    val id: Long,
    val description: String?,
    val allowNegativeComputed: Boolean?,
    val alertNegativeComputed: Boolean?
)
