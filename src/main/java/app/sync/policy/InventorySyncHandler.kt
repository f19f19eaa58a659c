package app.sync.policy

/** The sync steps' name for the inventory sync handler. */
typealias InventorySyncHandler = com.zalvolia.inventorymoduleapi.sync.manager.InventorySyncHandler
