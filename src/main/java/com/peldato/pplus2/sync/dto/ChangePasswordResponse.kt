package com.peldato.pplus2.sync.dto

import com.squareup.moshi.Json

/** The server's record of the last password change. */
class ChangePasswordResponse(
    @Json(name = "last_change_password_date") val date: String? = null
)
