package com.peldato.pplus2.sync.dto

import com.squareup.moshi.Json

/** The date the user accepted the privacy policy. */
class PrivacyPolicyBody(
    @Json(name = "date") val date: String
)
