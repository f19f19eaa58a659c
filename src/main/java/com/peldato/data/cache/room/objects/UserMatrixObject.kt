package com.peldato.data.cache.room.objects

import com.squareup.moshi.Json

/** A module's permissions for the user as the server sends them: the operations allowed on it. */
data class UserMatrixObject(
    @Json(name = "module_code")
    val moduleCode: String = "",
    @Json(name = "module_name")
    val moduleName: String = "",
    @Json(name = "operations")
    val operations: List<String> = emptyList()
)
