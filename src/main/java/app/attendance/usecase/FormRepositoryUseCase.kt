package app.attendance.usecase

import app.cache.repository.FormRepository

/**
 * Keeps the FormRepository private, so it is reached only through this class.
 */
class FormRepositoryUseCase(private val formRepository: FormRepository)
