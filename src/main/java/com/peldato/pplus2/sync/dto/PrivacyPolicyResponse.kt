package com.peldato.pplus2.sync.dto

import com.squareup.moshi.Json

/** The user whose acceptance the server stored, and the server's date. */
class PrivacyPolicyResponse(
    @Json(name = "user_id") val userId: Long? = null,
    @Json(name = "date_now") val date: String? = null
)
