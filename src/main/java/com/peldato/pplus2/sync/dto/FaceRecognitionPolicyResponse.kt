package com.peldato.pplus2.sync.dto

import com.squareup.moshi.JsonClass

/** The user whose acceptance the server stored, and the server's date. */
@JsonClass(generateAdapter = true)
class FaceRecognitionPolicyResponse(
    val userId: Long = 0L,
    val date: String = ""
)
