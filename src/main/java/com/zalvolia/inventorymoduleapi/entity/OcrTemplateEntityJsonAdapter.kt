/*
 * Converts OcrTemplateEntity objects to and from JSON objects through Moshi. The constructor
 * fetches one delegate adapter per field type from the Moshi instance, and both directions reuse
 * these delegates. fromJson gathers each known key into a local variable, builds the entity from
 * the eight constructor values, and then assigns ocrApi and ocrCountInfo. toJson writes all ten
 * keys in a fixed order.
 */
package com.zalvolia.inventorymoduleapi.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OcrTemplateEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OcrTemplateEntity>() {
  /**
   * The position of each key in this list is the index selectName returns, and the when branches
   * in fromJson match on it, so "id" is 0 and "ocrCountInfo" is 9; reordering the list without
   * renumbering the branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "name",
      "description", "ocrApiId", "moduleCode", "status", "version", "ocrApi", "ocrCountInfo")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * One delegate serves code, name, description and moduleCode; the last argument only names a
   * field in Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "status")

  private val nullableOcrApiEntityAdapter: JsonAdapter<OcrApiEntity?> = moshi.adapter(OcrApiEntity::class.java,
      emptySet(), "ocrApi")

  /**
   * Both type arguments are boxed Int, so whether a null second component is accepted depends on
   * the adapter Moshi resolves for Pair.
   */
  private val pairOfIntNullableIntAdapter: JsonAdapter<Pair<Int, Int?>> = moshi.adapter(Types.newParameterizedType(Pair::class.java, Int::class.javaObjectType,
      Int::class.javaObjectType), emptySet(), "ocrCountInfo")

  override fun fromJson(reader: JsonReader): OcrTemplateEntity {
    var id: Long? = null
    var code: String? = null
    var name: String? = null
    var description: String? = null
    var ocrApiId: Long? = null
    var moduleCode: String? = null
    var status: Int? = null
    var version: Int? = null
    var ocrApi: OcrApiEntity? = null
    // This flag tells an explicit JSON null for ocrApi apart from an absent key: a null from the
    // JSON replaces the entity's default, while a missing key leaves the default in place.
    var ocrApiSet: Boolean = false
    var ocrCountInfo: Pair<Int, Int?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here with unexpectedNull, while a key
        // that is absent is only caught after the loop by missingProperty.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
        4 -> ocrApiId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ocrApiId", "ocrApiId", reader)
        5 -> moduleCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moduleCode", "moduleCode", reader)
        6 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        7 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
        8 -> {
          ocrApi = nullableOcrApiEntityAdapter.fromJson(reader)
          ocrApiSet = true
        }
        // A null value throws, so ocrCountInfo can only be replaced by a non-null pair; the elvis
        // in apply keeps the default only when the key never appeared.
        9 -> ocrCountInfo = pairOfIntNullableIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ocrCountInfo", "ocrCountInfo", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // After skipName drops the unknown key, this discards its whole value, including nested
          // arrays or objects, so an entry such as "extra":[1,2] is ignored instead of causing a
          // failure.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only these eight constructor arguments are required, and each missing one throws
    // missingProperty naming its JSON key.
    return OcrTemplateEntity(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        ocrApiId = ocrApiId ?: throw Util.missingProperty("ocrApiId", "ocrApiId", reader),
        moduleCode = moduleCode ?: throw Util.missingProperty("moduleCode", "moduleCode", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader)
    ).apply {
      this.ocrApi = if (ocrApiSet) ocrApi else this.ocrApi
      this.ocrCountInfo = ocrCountInfo ?: this.ocrCountInfo
    }
  }

  override fun toJson(writer: JsonWriter, value: OcrTemplateEntity?) {
    // Nullable field values go through the delegates, but the entity itself must not be null at
    // this level.
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("ocrApiId")
    longAdapter.toJson(writer, value.ocrApiId)
    writer.name("moduleCode")
    stringAdapter.toJson(writer, value.moduleCode)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("version")
    intAdapter.toJson(writer, value.version)
    writer.name("ocrApi")
    nullableOcrApiEntityAdapter.toJson(writer, value.ocrApi)
    writer.name("ocrCountInfo")
    pairOfIntNullableIntAdapter.toJson(writer, value.ocrCountInfo)
    writer.endObject()
  }

  /**
   * Returns a constant label that names the target type; 46 is only the initial capacity of the
   * builder.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("OcrTemplateEntity")
      append(')')
    }
}
