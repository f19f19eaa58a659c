/*
 * Exposes a HistoryCacheHolder through a public read-only property, nothing more.
 */
package app.attendance.usecase

import app.cache.repository.HistoryCacheHolder

class UserMatrixHolder(val userMatrixRepository: HistoryCacheHolder)
