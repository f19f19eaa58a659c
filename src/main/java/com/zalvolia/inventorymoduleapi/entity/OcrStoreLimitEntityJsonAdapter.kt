/*
 * Converts OcrStoreLimitEntity to and from a JSON object with eight named keys through Moshi.
 * Reading gathers each key into a local and checks the required ones. It then builds the entity
 * through Kotlin's synthetic defaults constructor, which is found once by reflection and cached. A
 * bit mask tells that constructor which of channelId and storeId were absent. Writing emits all
 * eight keys in a fixed order.
 */
package com.zalvolia.inventorymoduleapi.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class OcrStoreLimitEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OcrStoreLimitEntity>() {
  /**
   * selectName returns the index in this list, so the when branches in fromJson must follow this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "channelId", "storeId", "templateId", "limit", "startDate", "status", "version")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * The boxed Long type lets a JSON null read as null instead of failing, unlike longAdapter.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "channelId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "limit")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "startDate")

  /**
   * Volatile so a constructor cached by one thread is seen by the others; a concurrent first read
   * only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<OcrStoreLimitEntity>? = null

  override fun fromJson(reader: JsonReader): OcrStoreLimitEntity {
    var id: Long? = null
    var channelId: Long? = null
    var storeId: Long? = null
    var templateId: Long? = null
    var limit: Int? = null
    var startDate: String? = null
    var status: Int? = null
    var version: Int? = null
    // Every bit starts set, meaning "use the parameter default"; bit 1 stands for channelId and
    // bit 2 for storeId, matching their constructor positions. If only channelId is read, the mask
    // becomes -1 and 0xfffffffd, leaving bit 2 set so storeId takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key given as JSON null fails here with unexpectedNull, while an absent key fails later
        // with missingProperty; a repeated key keeps its last value.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          channelId = nullableLongAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, so an explicit null replaces the
          // default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          storeId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> templateId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("templateId",
            "templateId", reader)
        4 -> limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit",
            reader)
        5 -> startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
            "startDate", reader)
        6 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        7 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor.
    val localConstructor = this.constructorRef ?:
        OcrStoreLimitEntity::class.java.getDeclaredConstructor(Long::class.java,
        Long::class.javaObjectType, Long::class.javaObjectType, Long::class.java,
        Int::class.java, String::class.java, Int::class.java, Int::class.java, Int::class.java,
        DefaultConstructorMarker::class.java).also { this.constructorRef = it }
    // The mask follows the eight values and the marker slot is null, the argument layout the
    // synthetic constructor expects.
    return localConstructor.newInstance(
      id ?: throw Util.missingProperty("id", "id", reader),
      channelId,
      storeId,
      templateId ?: throw Util.missingProperty("templateId", "templateId", reader),
      limit ?: throw Util.missingProperty("limit", "limit", reader),
      startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
      status ?: throw Util.missingProperty("status", "status", reader),
      version ?: throw Util.missingProperty("version", "version", reader),
      mask0,
      null
    )
  }

  /**
   * A null channelId or storeId goes through nullableLongAdapter as null rather than throwing;
   * every other field uses a non-null adapter.
   */
  override fun toJson(writer: JsonWriter, value_: OcrStoreLimitEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("channelId")
    nullableLongAdapter.toJson(writer, value_.channelId)
    writer.name("storeId")
    nullableLongAdapter.toJson(writer, value_.storeId)
    writer.name("templateId")
    longAdapter.toJson(writer, value_.templateId)
    writer.name("limit")
    intAdapter.toJson(writer, value_.limit)
    writer.name("startDate")
    stringAdapter.toJson(writer, value_.startDate)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("version")
    intAdapter.toJson(writer, value_.version)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("OcrStoreLimitEntity").append(')') }
}
