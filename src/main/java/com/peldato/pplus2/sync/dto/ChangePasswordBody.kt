package com.peldato.pplus2.sync.dto

import com.squareup.moshi.Json

/** When the user last changed the password. */
class ChangePasswordBody(
    @Json(name = "last_change_password_date") val date: String
)
