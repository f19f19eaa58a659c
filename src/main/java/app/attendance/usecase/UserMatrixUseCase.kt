/*
 * Privately holds a HistoryCacheHolder repository and declares no methods.
 */
package app.attendance.usecase

import app.cache.repository.HistoryCacheHolder

class UserMatrixUseCase(private val userMatrixRepository: HistoryCacheHolder)
