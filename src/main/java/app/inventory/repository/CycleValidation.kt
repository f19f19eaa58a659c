package app.inventory.repository

/** The outcome of a passed cycle check (failures travel as Result.Failure). */
enum class CycleValidation { OK }
