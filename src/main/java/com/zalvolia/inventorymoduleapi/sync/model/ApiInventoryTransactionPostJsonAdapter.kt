/*
 * Converts between JSON and ApiInventoryTransactionPost for Moshi, using the keys "data" and
 * "metaData". The transaction list and the metadata object are each handled by an adapter fetched
 * from the Moshi instance, so how each transaction and the metadata are encoded is left to those
 * adapters. fromJson holds both values while it scans, then requires both once the object closes.
 * toJson writes data first, then metaData.
 */
package com.zalvolia.inventorymoduleapi.sync.model

import app.inventory.model2.OsaTransaction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.ParameterizedType

class ApiInventoryTransactionPostJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiInventoryTransactionPost>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "metaData")

  /**
   * Builds the List<OsaTransaction> type at runtime so Moshi can look up an adapter for the
   * element type, which a plain class literal cannot express.
   */
  private val type: ParameterizedType = Types.newParameterizedType(List::class.java,
      OsaTransaction::class.java)

  private val listOfNestedTransactionEntityAdapter: JsonAdapter<List<OsaTransaction>> =
      moshi.adapter(type, emptySet(), "data")

  private val apiPostInventoryTransactionMetaDataAdapter:
      JsonAdapter<ApiPostInventoryTransactionMetaData> = moshi.adapter(
      ApiPostInventoryTransactionMetaData::class.java, emptySet(), "metaData")

  override fun toString(): String = "GeneratedJsonAdapter(${"ApiInventoryTransactionPost"})"

  override fun fromJson(reader: JsonReader): ApiInventoryTransactionPost {
    var data: List<OsaTransaction>? = null
    var metaData: ApiPostInventoryTransactionMetaData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value for either key throws at once; a repeated key keeps only its last value.
        0 -> data = listOfNestedTransactionEntityAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("data_", "data", reader)
        1 -> metaData = apiPostInventoryTransactionMetaDataAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("metaData", "metaData", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with only "data" fails here on metaData, and a "meta_data" key does
    // not count because the loop above skipped it as unknown.
    return ApiInventoryTransactionPost(
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        metaData = metaData ?: throw Util.missingProperty("metaData", "metaData", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiInventoryTransactionPost?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfNestedTransactionEntityAdapter.toJson(writer, value_.data)
    writer.name("metaData")
    apiPostInventoryTransactionMetaDataAdapter.toJson(writer, value_.metaData)
    writer.endObject()
  }
}
