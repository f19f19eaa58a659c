package com.peldato.pplus2.sync.dto

import com.squareup.moshi.JsonClass

/** Where the uploaded database lies and the passwords that open its three files. */
@JsonClass(generateAdapter = true)
class ApiUploadDatabasePostRequest(
    val s3Link: String,
    val edtrPassword: String,
    val invPassword: String,
    val formPassword: String
)
