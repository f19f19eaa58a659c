/*
 * Converts between JSON objects with snake_case keys and User instances through Moshi, reading and
 * writing the same eighteen keys. fromJson reads the object in one pass, keeps each recognized
 * value in a local variable, and records in a bit mask which keys were present. It then calls
 * User's default-argument constructor through reflection, so any key that was absent takes the
 * class's own default. The reflected constructor is looked up on first use and cached in a
 * volatile field that later calls share.
 */
package com.peldato.data.cache.room.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<User>() {
  /**
   * The position of each name here is the index that selectName returns, so each entry must stay
   * in step with its when branch in fromJson and with its bit in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "user_type_id",
      "schema_name", "user_type_code", "with_gps_tagging", "preferred_username", "last_change_password",
      "allow_dod", "dod_start", "dod_end", "allow_ot", "name", "deviation_reason_required",
      "request_db", "request_db_by", "user_tag", "request_face_recognition",
      "face_recognition_preference")

  /**
   * The last argument of each lookup is only the property name Moshi puts in error messages.
   * stringAdapter, intAdapter and the nullable adapters are each reused for several properties of
   * the same type.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "id")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "userTypeId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "schemaName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userTypeCode")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "withGpsTagging")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "allowDod")

  /**
   * Filled lazily by the first fromJson call. Two threads may both find it null and each look up
   * the constructor, and whichever write lands last is kept.
   */
  @Volatile
  private var constructorRef: Constructor<User>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("User").append(')') }

  override fun fromJson(reader: JsonReader): User {
    var id: Long = 0L
    var userTypeId: Long? = null
    var schemaName: String? = null
    var userTypeCode: String? = null
    var withGpsTagging: Int? = null
    var preferredUsername: String? = null
    var lastChangePassword: String? = null
    var allowDod: Int = 0
    var dodStart: String? = null
    var dodEnd: String? = null
    var allowOt: Int = 0
    var name: String? = null
    var deviationReasonRequired: Int = 0
    var requestDb: Int = 0
    var requestDbBy: String? = null
    var userTag: Int = 0
    var requestFaceRecognition: Int = 0
    var faceRecognitionPreference: Int = 0
    // Starts with all bits set, so every parameter uses its default. Reading the key at options
    // index i clears bit i. For example, if only "id" and "name" arrive, bits 0 and 11 are cleared
    // and mask0 becomes 0xfffff7fe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a non-null property fails here with both the Kotlin and the JSON name.
          // A missing key does not fail, because its bit stays set and the default is used.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // Nullable properties accept JSON null and still clear their bit, so an explicit null
          // replaces the default rather than falling back to it.
          userTypeId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A duplicate key overwrites the earlier value, and clearing a bit that is already clear
          // changes nothing.
          schemaName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("schemaName",
              "schema_name", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          userTypeCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          withGpsTagging = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          preferredUsername = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preferredUsername",
              "preferred_username", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          lastChangePassword = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          allowDod = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowDod",
              "allow_dod", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          dodStart = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          dodEnd = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          allowOt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowOt",
              "allow_ot", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          deviationReasonRequired = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviationReasonRequired",
              "deviation_reason_required", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          requestDb = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestDb",
              "request_db", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          requestDbBy = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          userTag = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userTag", "user_tag",
              reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          requestFaceRecognition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestFaceRecognition",
              "request_face_recognition", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          faceRecognitionPreference = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("faceRecognitionPreference",
              "face_recognition_preference", reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject must run before building the User so the reader is left just past this object for
    // any enclosing adapter.
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    var localConstructorRef = this.constructorRef
    if (localConstructorRef == null) {
      // The parameter list is the eighteen property types in constructor order, followed by an Int
      // for the mask and the marker type. For a Kotlin default-argument constructor, a set mask
      // bit means "ignore the passed value and use the default", which is why unread locals can
      // stay 0 or null.
      localConstructorRef =
          User::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Long::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructorRef
    }
    // The locals are passed positionally and must follow the same order as the looked-up parameter
    // types. The final null fills the marker parameter. Non-null String parameters may receive
    // null here only when their mask bit is set, because the default then replaces that null.
    return localConstructorRef!!.newInstance(
        id, userTypeId, schemaName, userTypeCode, withGpsTagging, preferredUsername,
        lastChangePassword, allowDod, dodStart, dodEnd, allowOt, name, deviationReasonRequired,
        requestDb, requestDbBy, userTag, requestFaceRecognition, faceRecognitionPreference,
        mask0, null)
  }

  /**
   * Keys are written in the same order as options. Non-null properties go through the non-null
   * adapters, and nullable ones go through the nullable adapters, which accept null.
   */
  override fun toJson(writer: JsonWriter, value: User?) {
    if (value == null) {
      // A null User is rejected, so callers that may hold null must wrap this adapter in
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("user_type_id")
    nullableLongAdapter.toJson(writer, value.userTypeId)
    writer.name("schema_name")
    stringAdapter.toJson(writer, value.schemaName)
    writer.name("user_type_code")
    nullableStringAdapter.toJson(writer, value.userTypeCode)
    writer.name("with_gps_tagging")
    nullableIntAdapter.toJson(writer, value.withGpsTagging)
    writer.name("preferred_username")
    stringAdapter.toJson(writer, value.preferredUsername)
    writer.name("last_change_password")
    nullableStringAdapter.toJson(writer, value.lastChangePassword)
    writer.name("allow_dod")
    intAdapter.toJson(writer, value.allowDod)
    writer.name("dod_start")
    nullableStringAdapter.toJson(writer, value.dodStart)
    writer.name("dod_end")
    nullableStringAdapter.toJson(writer, value.dodEnd)
    writer.name("allow_ot")
    intAdapter.toJson(writer, value.allowOt)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("deviation_reason_required")
    intAdapter.toJson(writer, value.deviationReasonRequired)
    writer.name("request_db")
    intAdapter.toJson(writer, value.requestDb)
    writer.name("request_db_by")
    nullableStringAdapter.toJson(writer, value.requestDbBy)
    writer.name("user_tag")
    intAdapter.toJson(writer, value.userTag)
    writer.name("request_face_recognition")
    intAdapter.toJson(writer, value.requestFaceRecognition)
    writer.name("face_recognition_preference")
    intAdapter.toJson(writer, value.faceRecognitionPreference)
    writer.endObject()
  }
}
