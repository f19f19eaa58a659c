package com.peldato.pplus2.sync.dto

import com.peldato.pplus2.sync.dto.base.GetResponse
import com.squareup.moshi.JsonClass

/**
 * A page of form transactions with the approvals given to them.
 */
@JsonClass(generateAdapter = true)
class ApiFormTransactionGetResponse<T>(
    var approval: List<ApiFormTransactionApprovalData>? = null
) : GetResponse<T>()
