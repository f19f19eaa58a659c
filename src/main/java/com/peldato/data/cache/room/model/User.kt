package com.peldato.data.cache.room.model

import com.squareup.moshi.Json

/** A row of app_user. */
data class User(
    @Json(name = "id")
    var id: Long = 0,
    @Json(name = "user_type_id")
    var userTypeId: Long? = null,
    @Json(name = "schema_name")
    var schemaName: String,
    @Json(name = "user_type_code")
    var userTypeCode: String? = null,
    @Json(name = "with_gps_tagging")
    var withGpsTagging: Int? = null,
    @Json(name = "preferred_username")
    var preferredUsername: String,
    @Json(name = "last_change_password")
    var lastChangePassword: String? = null,
    @Json(name = "allow_dod")
    var allowDod: Int = 0,
    @Json(name = "dod_start")
    var dodStart: String? = null,
    @Json(name = "dod_end")
    var dodEnd: String? = null,
    @Json(name = "allow_ot")
    var allowOt: Int = 0,
    @Json(name = "name")
    var name: String,
    @Json(name = "deviation_reason_required")
    var deviationReasonRequired: Int = 0,
    @Json(name = "request_db")
    var requestDb: Int = 0,
    @Json(name = "request_db_by")
    var requestDbBy: String? = null,
    @Json(name = "user_tag")
    var userTag: Int = 0,
    @Json(name = "request_face_recognition")
    var requestFaceRecognition: Int = 0,
    @Json(name = "face_recognition_preference")
    var faceRecognitionPreference: Int = 0
)
