/*
 * Converts PromoTransactionDetail objects to and from JSON objects with snake_case keys using
 * Moshi. fromJson reads the object once, matches each key against options and decodes its value
 * with one of five typed adapters. It then builds the object through a reflected constructor that
 * takes a bitmask of defaulted parameters. toJson writes the same eleven keys back in a fixed
 * order.
 */
package com.peldato.data.cache.room.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PromoTransactionDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PromoTransactionDetail>() {
  /**
   * Each name's index here is its branch number in fromJson's when, so the two must keep the same
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "host_id", "header_id",
      "promo_id", "bundles", "status", "date_executed", "reason_id", "remarks", "has_update",
      "new_entry")

  /**
   * Shared by the four id fields; its type is non-null, so a JSON null read through it makes the
   * caller throw.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "id")

  /**
   * Uses the boxed Int type so that a JSON null decodes to null for bundles instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "bundles")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "dateExecuted")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "reasonId")

  /**
   * Set after the first lookup; Volatile lets other threads see it, and threads that race may each
   * do the lookup once.
   */
  @Volatile
  private var constructorRef: Constructor<PromoTransactionDetail>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PromoTransactionDetail").append(')') }

  override fun fromJson(reader: JsonReader): PromoTransactionDetail {
    var hasUpdate: Int = 0
    // Each set bit makes the defaults constructor use that parameter's declared default, and only
    // bit 9 is ever cleared here. For example, has_update of 1 turns mask0 into -513 and passes 1.
    // If has_update is absent, mask0 stays -1 and the placeholder 0 is replaced by the default.
    var mask0 = -1
    var id: Long? = null
    var hostId: Long? = null
    var headerId: Long? = null
    var promoId: Long? = null
    var bundles: Int? = null
    var status: Int? = null
    var dateExecuted: String? = null
    var reasonId: Long? = null
    var remarks: String? = null
    var newEntry: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their whole value, nested or not.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a required field throws here, while a key that never appears throws
          // later from missingProperty.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          hostId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hostId", "host_id",
              reader)
        }
        2 -> {
          headerId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headerId",
              "header_id", reader)
        }
        3 -> {
          promoId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promoId", "promo_id",
              reader)
        }
        // Optional fields stay null when their key is absent or null.
        4 -> bundles = nullableIntAdapter.fromJson(reader)
        5 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        }
        6 -> dateExecuted = nullableStringAdapter.fromJson(reader)
        7 -> reasonId = nullableLongAdapter.fromJson(reader)
        8 -> remarks = nullableStringAdapter.fromJson(reader)
        9 -> {
          hasUpdate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasUpdate",
              "has_update", reader)

          // Clear bit 9 so the constructor uses the given has_update instead of its default
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          newEntry = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newEntry",
              "new_entry", reader)
        }
      }
    }
    reader.endObject()
    // Look up the defaults constructor once and cache it
    val localConstructor: Constructor<PromoTransactionDetail> = this.constructorRef
        ?: PromoTransactionDetail::class.java.getDeclaredConstructor(
          Long::class.java, 
          Long::class.java, 
          Long::class.java, 
          Long::class.java, 
          Int::class.javaObjectType, 
          Int::class.java, 
          String::class.java, 
          Long::class.javaObjectType, 
          String::class.java, 
          Int::class.java, 
          Int::class.java, 
          Int::class.java, 
          Util.DEFAULT_CONSTRUCTOR_MARKER) 
        .apply { 
          constructorRef = this
        } 
    // Arguments follow the constructor's parameter order, then the mask and a null marker. Any
    // required field still null here was absent, so an object without new_entry fails.
    return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
        hostId ?: throw Util.missingProperty("hostId", "host_id", reader), headerId ?: throw
        Util.missingProperty("headerId", "header_id", reader), promoId ?: throw
        Util.missingProperty("promoId", "promo_id", reader), bundles, status ?: throw
        Util.missingProperty("status", "status", reader), dateExecuted, reasonId, remarks,
        hasUpdate, newEntry
        ?: throw Util.missingProperty("newEntry", "new_entry", reader),
        mask0, null)
  }

  /**
   * Writes every key in options order; whether a null optional value appears depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: PromoTransactionDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("host_id")
    longAdapter.toJson(writer, value_.hostId)
    writer.name("header_id")
    longAdapter.toJson(writer, value_.headerId)
    writer.name("promo_id")
    longAdapter.toJson(writer, value_.promoId)
    writer.name("bundles")
    nullableIntAdapter.toJson(writer, value_.bundles)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("date_executed")
    nullableStringAdapter.toJson(writer, value_.dateExecuted)
    writer.name("reason_id")
    nullableLongAdapter.toJson(writer, value_.reasonId)
    writer.name("remarks")
    nullableStringAdapter.toJson(writer, value_.remarks)
    writer.name("has_update")
    intAdapter.toJson(writer, value_.hasUpdate)
    writer.name("new_entry")
    intAdapter.toJson(writer, value_.newEntry)
    writer.endObject()
  }
}
