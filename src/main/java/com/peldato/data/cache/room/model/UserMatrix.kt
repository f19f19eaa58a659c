package com.peldato.data.cache.room.model

import com.squareup.moshi.Json

/** A row of app_user_matrix. */
data class UserMatrix(
    @Json(name = "id")
    var id: Long = 0,
    @Json(name = "module_code")
    var moduleCode: String,
    @Json(name = "name")
    var name: String,
    @Json(name = "can_view")
    var canView: Int = 0,
    @Json(name = "can_update")
    var canUpdate: Int = 0,
    @Json(name = "can_insert")
    var canInsert: Int = 0
) {
    val title: String get() = name

    /** 1 when the module may be viewed. */
    val status: Int get() = canView

    val moduleKey: String get() = moduleCode

    /** The module may be viewed (1) or not (0). */
    val access: Int get() = canView

    /** 1 when stores already tagged may be tagged again (the update operation), else 0. */
    val mode: Int get() = canUpdate
}
