/*
 * Moshi adapter that maps ApiLastSyncDatePostRequest.syncDate to and from the JSON key sync_date.
 * Reading requires that key to hold a non-null string and skips every other key.
 */
package com.peldato.pplus2.sync.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiLastSyncDatePostRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiLastSyncDatePostRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sync_date")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "syncDate")

  override fun fromJson(reader: JsonReader): ApiLastSyncDatePostRequest {
    var syncDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails here with unexpectedNull.
        0 -> syncDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("syncDate",
            "sync_date", reader)
      }
    }
    reader.endObject()
    // A missing key fails here with missingProperty, so both failure cases are reported under
    // their own error.
    return ApiLastSyncDatePostRequest(
        syncDate = syncDate ?: throw Util.missingProperty("syncDate", "sync_date", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiLastSyncDatePostRequest?) {
    // A null request cannot be written by this adapter alone; it has to be wrapped with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sync_date")
    stringAdapter.toJson(writer, value_.syncDate)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ApiLastSyncDatePostRequest").append(')')
      }
}
