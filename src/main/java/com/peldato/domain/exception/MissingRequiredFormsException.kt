package com.peldato.domain.exception

import app.model.AttendanceForm

/** The required forms of an attendance that have no answers yet. */
class MissingRequiredFormsException(val forms: List<AttendanceForm>) : Exception()
