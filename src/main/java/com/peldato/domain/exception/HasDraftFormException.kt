package com.peldato.domain.exception

import app.model.AttendanceForm

/** The forms of an attendance that were started but whose required answers are incomplete. */
class HasDraftFormException(val forms: List<AttendanceForm>) : Exception()
