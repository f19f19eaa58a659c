/*
 * A request body that pairs a list of OsaTransaction records with metadata. Gson uses the
 * SerializedName keys, while the Moshi adapter uses the property names.
 */
package com.zalvolia.inventorymoduleapi.sync.model

import app.inventory.model2.OsaTransaction
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiInventoryTransactionPost(

  @field:SerializedName("data")
  val data: List<OsaTransaction>,

  @field:SerializedName("meta_data")
  val metaData: ApiPostInventoryTransactionMetaData
)
