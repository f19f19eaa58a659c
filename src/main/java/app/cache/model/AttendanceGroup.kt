package app.cache.model

import app.model.AttendanceForm

/** A titled group of an attendance's forms, as the grouped forms list shows them. */
data class AttendanceGroup(
    var title: String,
    var forms: List<AttendanceForm>,
)
