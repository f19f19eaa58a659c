/*
 * Holds one SyncDaoHolder, exposed read-only through the cache property.
 */
package app.cache.repository

import app.cache.attendance.SyncDaoHolder

class AttachmentCacheHolder(val cache: SyncDaoHolder)
