/*
 * Takes a HistoryCacheHolder only as a constructor parameter and keeps no property.
 */
package app.attendance.usecase

import app.cache.repository.HistoryCacheHolder

class UserMatrixUseCaseStub(userMatrixRepository: HistoryCacheHolder)
