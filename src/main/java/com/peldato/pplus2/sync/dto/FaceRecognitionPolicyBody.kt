package com.peldato.pplus2.sync.dto

import com.squareup.moshi.JsonClass

/** Whether and when the user accepted the face recognition policy. */
@JsonClass(generateAdapter = true)
class FaceRecognitionPolicyBody(
    val hasAcceptedPolicy: Int = 1,
    val date: String = ""
)
