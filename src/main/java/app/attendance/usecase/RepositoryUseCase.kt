/*
 * Privately holds a ModuleAvailability repository and declares no methods.
 */
package app.attendance.usecase

import app.cache.repository.ModuleAvailability

class RepositoryUseCase(private val repository: ModuleAvailability)
