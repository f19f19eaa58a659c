/*
 * A mutable dashboard percentage row for a cycle, with defaults so it can be created empty and
 * filled in later.
 */
package app.inventory.model

data class DashboardInventoryPercentageItem(
    var title: String = "",
    var cycleId: Long = 0L,
    var cutoff: String ="",
    var current: Int = 0,
    var totalValidStore: Int = 0,
    var totalStore: Int = 0,
    var inventoryTabId: Long? = null
)
