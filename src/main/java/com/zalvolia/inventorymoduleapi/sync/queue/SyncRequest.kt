package com.zalvolia.inventorymoduleapi.sync.queue

/** The inventory sync handler's name for a queued table request. */
typealias SyncRequest = app.sync.model.SyncRequest
