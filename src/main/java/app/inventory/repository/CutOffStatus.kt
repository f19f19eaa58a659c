package app.inventory.repository

/** The outcome of a passed cut-off check (failures travel as Result.Failure). */
enum class CutOffStatus { OK }
