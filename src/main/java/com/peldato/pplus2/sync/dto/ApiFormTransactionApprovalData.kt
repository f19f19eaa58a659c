package com.peldato.pplus2.sync.dto

import com.squareup.moshi.Json

/**
 * An approval of the form transaction made on [formDate].
 */
class ApiFormTransactionApprovalData(
    @Json(name = "form_date") var formDate: String? = null,
    @Json(name = "approval_id") var approvalId: Long? = null,
    @Json(name = "approver_name") var approverName: String? = null,
    @Json(name = "approval_date") var approvalDate: String? = null,
    @Json(name = "modified_date") var modifiedDate: String? = null
)
