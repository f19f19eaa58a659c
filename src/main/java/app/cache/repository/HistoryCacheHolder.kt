/*
 * Holds one ActivityRow, exposed read-only through the cache property.
 */
package app.cache.repository

import app.cache.attendance.ActivityRow

class HistoryCacheHolder(val cache: ActivityRow)
