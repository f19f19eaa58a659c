/*
 * Converts ApiUploadDatabasePostRequest to and from a JSON object with the keys s3_link,
 * edtr_password, inv_password and form_password, using Moshi. fromJson matches each key by its
 * index in options and reads each value through the one shared string adapter. It builds the
 * object only after the whole JSON object has been consumed. toJson writes the same four keys in
 * that fixed order. All four fields are required and non-null in both directions.
 */
package com.peldato.pplus2.sync.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiUploadDatabasePostRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiUploadDatabasePostRequest>() {
  /**
   * The index of each name here is what selectName returns and what the when branches in fromJson
   * depend on, so reordering the names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("s3_link", "edtr_password",
      "inv_password", "form_password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "s3Link")

  override fun fromJson(reader: JsonReader): ApiUploadDatabasePostRequest {
    // These locals stay null until their key is seen; a repeated key simply overwrites the earlier
    // value.
    var s3Link: String? = null
    var edtrPassword: String? = null
    var invPassword: String? = null
    var formPassword: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once through unexpectedNull, which is a different error
        // from the key being absent.
        0 -> s3Link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("s3Link",
            "s3_link", reader)
        1 -> edtrPassword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("edtrPassword",
            "edtr_password", reader)
        2 -> invPassword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("invPassword",
            "inv_password", reader)
        3 -> formPassword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formPassword",
            "form_password", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that was never seen is still null here and raises missingProperty. For example, an
    // object holding only s3_link fails on edtr_password, because that is the first missing field
    // checked.
    return ApiUploadDatabasePostRequest(
        s3Link = s3Link ?: throw Util.missingProperty("s3Link", "s3_link", reader),
        edtrPassword = edtrPassword ?: throw Util.missingProperty("edtrPassword", "edtr_password",
            reader),
        invPassword = invPassword ?: throw Util.missingProperty("invPassword", "inv_password",
            reader),
        formPassword = formPassword ?: throw Util.missingProperty("formPassword", "form_password",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiUploadDatabasePostRequest?) {
    // A null request cannot be written, so callers that need null must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("s3_link")
    stringAdapter.toJson(writer, value.s3Link)
    writer.name("edtr_password")
    stringAdapter.toJson(writer, value.edtrPassword)
    writer.name("inv_password")
    stringAdapter.toJson(writer, value.invPassword)
    writer.name("form_password")
    stringAdapter.toJson(writer, value.formPassword)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ApiUploadDatabasePostRequest)"
}
