package com.peldato.domain.exception

import app.model.ActivityField

/** The required activity fields that have no value. */
class MissingActivityRequiredFields(@JvmField val missingFields: List<ActivityField>) : Exception()
