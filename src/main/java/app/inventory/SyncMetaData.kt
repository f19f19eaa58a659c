package app.inventory

import app.inventory.sync.SyncCallback

/** Reports a request's page count, without metadata, to the sync that runs it. */
suspend fun syncMetaData(callback: SyncCallback, pageCount: Int) = callback.saveMetaData(pageCount, null)
