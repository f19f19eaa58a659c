package com.peldato.domain.exception

import app.model.AttendanceActivity

/** The required activities of an attendance that are not done within their period. */
class MissingRequiredActivitiesException(@JvmField val missingActivities: List<AttendanceActivity>) : Exception()
