/*
 * Converts FaceRecognitionPolicyResponse to and from a JSON object whose user_id is a Long and
 * whose date_now key feeds the date property. Present keys are marked in a bit mask and passed
 * with the values to the constructor that takes that mask. A missing key therefore leaves its
 * parameter at the class default, while an explicit null still fails.
 */
package com.peldato.pplus2.sync.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FaceRecognitionPolicyResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FaceRecognitionPolicyResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "date_now")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  @Volatile
  private var constructorRef: Constructor<FaceRecognitionPolicyResponse>? = null

  override fun fromJson(reader: JsonReader): FaceRecognitionPolicyResponse {
    var userId: Long = 0L
    var date: String? = null
    // Starting from all bits set, reading user_id clears bit 0 and reading date_now clears bit 1.
    // If both appear, the mask is 0xfffffffc (-4) and every passed value is used; if neither
    // appears, it stays -1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date_now",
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
    val localConstructor = constructorRef
        ?: FaceRecognitionPolicyResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      constructorRef = it
    }
    return localConstructor.newInstance(
        userId,
        date,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: FaceRecognitionPolicyResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    longAdapter.toJson(writer, value.userId)
    writer.name("date_now")
    // The property is written back under date_now rather than date, so the output keys match what
    // fromJson reads.
    stringAdapter.toJson(writer, value.date)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FaceRecognitionPolicyResponse)"
}
