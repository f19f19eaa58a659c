/*
 * Converts between JSON objects and SurveyFieldListItem values for Moshi, reading and writing five
 * keys: three strings and two ints. fromJson stores each known key in a nullable local while it
 * scans the object, and builds the item only after endObject, so the keys may arrive in any order.
 * toJson always writes all five keys in a fixed order. Both directions share one string adapter
 * and one int adapter, taken from the Moshi instance at construction.
 */
package com.zalvolia.inventorymoduleapi.entity.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SurveyFieldListItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SurveyFieldListItem>() {
  /**
   * Option indexes 0 to 4 follow this key order and must stay aligned with the branches in
   * fromJson; selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "shortName",
      "longName", "sequence", "required")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sequence")

  override fun toString(): String = "GeneratedJsonAdapter(${"SurveyFieldListItem"})"

  override fun fromJson(reader: JsonReader): SurveyFieldListItem {
    var code: String? = null
    var shortName: String? = null
    var longName: String? = null
    var sequence: Int? = null
    var required: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one, because each branch
      // assigns its local again.
      when (reader.selectName(options)) {
        // An explicit JSON null for any of the five keys throws at once rather than leaving the
        // local unset.
        0 -> code = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> shortName = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("shortName", "shortName", reader)
        2 -> longName = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("longName", "longName", reader)
        3 -> sequence = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("sequence", "sequence", reader)
        4 -> required = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("required", "required", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every key absent from the object throws here, in argument order, so an input like
    // {"code":"A"} fails on shortName, the first missing one checked.
    return SurveyFieldListItem(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        shortName = shortName ?: throw Util.missingProperty("shortName", "shortName", reader),
        longName = longName ?: throw Util.missingProperty("longName", "longName", reader),
        sequence = sequence ?: throw Util.missingProperty("sequence", "sequence", reader),
        required = required ?: throw Util.missingProperty("required", "required", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SurveyFieldListItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("shortName")
    stringAdapter.toJson(writer, value_.shortName)
    writer.name("longName")
    stringAdapter.toJson(writer, value_.longName)
    writer.name("sequence")
    intAdapter.toJson(writer, value_.sequence)
    writer.name("required")
    intAdapter.toJson(writer, value_.required)
    writer.endObject()
  }
}
