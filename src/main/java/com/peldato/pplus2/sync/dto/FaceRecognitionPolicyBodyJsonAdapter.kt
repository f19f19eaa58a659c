/*
 * Converts FaceRecognitionPolicyBody to and from a JSON object with an Int has_fr_accepted_policy
 * and a String date. Instead of requiring both keys, fromJson tracks which ones appeared. It then
 * builds the object through the constructor that also takes a default mask, so absent keys take
 * the class's declared defaults. toJson always writes both keys.
 */
package com.peldato.pplus2.sync.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FaceRecognitionPolicyBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FaceRecognitionPolicyBody>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("has_fr_accepted_policy", "date")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "hasAcceptedPolicy")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  @Volatile
  private var constructorRef: Constructor<FaceRecognitionPolicyBody>? = null

  override fun fromJson(reader: JsonReader): FaceRecognitionPolicyBody {
    var hasAcceptedPolicy: Int = 0
    var date: String? = null
    // Starting at -1 sets every bit, and each read clears its field's bit: bit 0 for
    // has_fr_accepted_policy and bit 1 for date. A bit still set tells the constructor to use that
    // parameter's default. With only date present, mask0 ends as 0xfffffffd (-3), so the
    // placeholder 0 is ignored.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          hasAcceptedPolicy = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasAcceptedPolicy", "has_fr_accepted_policy", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflection runs only on the first call. Concurrent first calls may each look the constructor
    // up, and the volatile write makes the stored one visible to later calls.
    val localConstructor = constructorRef
        ?: FaceRecognitionPolicyBody::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      constructorRef = it
    }
    return localConstructor.newInstance(
        hasAcceptedPolicy,
        date,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: FaceRecognitionPolicyBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("has_fr_accepted_policy")
    intAdapter.toJson(writer, value.hasAcceptedPolicy)
    writer.name("date")
    stringAdapter.toJson(writer, value.date)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FaceRecognitionPolicyBody)"
}
