package app.inventory.table

/** The sync tasks' name for the table request they serve. */
typealias SyncRequest = app.sync.model.SyncRequest
