/*
 * Converts ApiPostPopTransactionDetail to and from JSON through Moshi, delegating each value to a
 * per-type adapter obtained once in the constructor. Reading requires local_id, header_id,
 * promo_id and material_id, skips unknown keys, and records in a bitmask whether allocation was
 * present. The object is then built through the Kotlin default-arguments constructor, found by
 * reflection on first use and cached, so an absent allocation can fall back to the class's default
 * for that parameter. Writing emits all twelve keys in a fixed order.
 */
package com.peldato.data.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApiPostPopTransactionDetailJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiPostPopTransactionDetail>() {
  /**
   * Positions here are the branch indices in fromJson; note that reference_number fills the
   * property referenceNo.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("local_id", "header_id",
      "promo_id", "material_id", "allocation", "type", "reference_number", "quantity", "date",
      "remarks", "received_by", "reason_id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "localId")

  /**
   * Boxed Int shared by allocation, type and quantity so each accepts JSON null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "allocation")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "referenceNo")

  /**
   * Kept apart from longAdapter because reason_id, unlike the four ids, may be null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "reasonId")

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ApiPostPopTransactionDetail").append(')') }

  @Volatile
  private var constructorRef: Constructor<ApiPostPopTransactionDetail>? = null

  public override fun fromJson(reader: JsonReader): ApiPostPopTransactionDetail {
    var localId: Long? = null
    var headerId: Long? = null
    var promoId: Long? = null
    var materialId: Long? = null
    var allocation: Int? = null
    var type: Int? = null
    var referenceNo: String? = null
    var quantity: Int? = null
    var date: String? = null
    var remarks: String? = null
    var receivedBy: String? = null
    var reasonId: Long? = null
    // A set bit marks a constructor parameter to be filled from its default; -1 starts with all
    // bits set, and only the allocation branch clears one.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // local_id must be non-null. It cannot be null.
          localId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localId", "local_id",
              reader)
        }

        1 -> {
            // header_id must be non-null. It cannot be null.
          headerId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headerId",
              "header_id", reader)
        }

        2 -> {
            // promo_id must be non-null. It cannot be null.
          promoId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promoId", "promo_id",
              reader)
        }

        3 -> {
            // material_id must be non-null. It cannot be null.
          materialId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("materialId",
              "material_id", reader)
        }

        4 -> {
          allocation = nullableIntAdapter.fromJson(reader)
          // 0xffffffef is -1 with bit 4 (value 16) cleared, giving -17; bit 4 is the fifth
          // parameter, allocation, so the value read here is used over the default even when it is
          // null.
          mask0 = mask0 and 0xffffffef.toInt()
        }

        5 -> type = nullableIntAdapter.fromJson(reader)
        6 -> referenceNo = nullableStringAdapter.fromJson(reader)
        7 -> quantity = nullableIntAdapter.fromJson(reader)
        8 -> date = nullableStringAdapter.fromJson(reader)
        9 -> remarks = nullableStringAdapter.fromJson(reader)
        10 -> receivedBy = nullableStringAdapter.fromJson(reader)
        // Optional fields other than allocation are not tracked in the mask, so an absent key and
        // a JSON null both pass null.
        11 -> reasonId = nullableLongAdapter.fromJson(reader)
        -1 -> {
            // Unknown name, skip it.
          reader.skipName()
          // Discards the unknown key's value, nested structures included, so the loop resumes at
          // the next key.
          reader.skipValue()
        }
      }
    }
    // The object is fully consumed before any missing required id is reported.
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    val localConstructorRef = this.constructorRef
        ?: ApiPostPopTransactionDetail::class.java.getDeclaredConstructor(
        Long::class.javaPrimitiveType,
        Long::class.javaPrimitiveType,
        Long::class.javaPrimitiveType,
        Long::class.javaPrimitiveType,
        Int::class.javaObjectType,
        Int::class.javaObjectType,
        String::class.java,
        Int::class.javaObjectType,
        String::class.java,
        String::class.java,
        String::class.java,
        Long::class.javaObjectType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also{ this.constructorRef = it}
    // The lookup's parameter types mirror the twelve properties in order, with primitive long for
    // the four required ids, then the Int mask and the marker type; newInstance passes the values
    // in that same order, then the mask, then null for the marker, so a change to the class's
    // constructor needs both lists changed.
    return localConstructorRef.newInstance(
        localId ?: throw Util.missingProperty("localId", "local_id", reader),
        headerId ?: throw Util.missingProperty("headerId", "header_id", reader),
        promoId ?: throw Util.missingProperty("promoId", "promo_id", reader),
        materialId ?: throw Util.missingProperty("materialId", "material_id", reader),
        allocation,
        type,
        referenceNo,
        quantity,
        date,
        remarks,
        receivedBy,
        reasonId,
        mask0,
        null
    )
  }

  /**
   * This adapter cannot write a null object; nullSafe() wraps it to write JSON null instead.
   */
  public override fun toJson(writer: JsonWriter, value_: ApiPostPopTransactionDetail?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All twelve keys are written, nulls included, with names matching the options list so that
    // output reads back into the same fields.
    writer.beginObject()
    writer.name("local_id")
    longAdapter.toJson(writer, value_.localId)
    writer.name("header_id")
    longAdapter.toJson(writer, value_.headerId)
    writer.name("promo_id")
    longAdapter.toJson(writer, value_.promoId)
    writer.name("material_id")
    longAdapter.toJson(writer, value_.materialId)
    writer.name("allocation")
    nullableIntAdapter.toJson(writer, value_.allocation)
    writer.name("type")
    nullableIntAdapter.toJson(writer, value_.type)
    writer.name("reference_number")
    nullableStringAdapter.toJson(writer, value_.referenceNo)
    writer.name("quantity")
    nullableIntAdapter.toJson(writer, value_.quantity)
    writer.name("date")
    nullableStringAdapter.toJson(writer, value_.date)
    writer.name("remarks")
    nullableStringAdapter.toJson(writer, value_.remarks)
    writer.name("received_by")
    nullableStringAdapter.toJson(writer, value_.receivedBy)
    writer.name("reason_id")
    nullableLongAdapter.toJson(writer, value_.reasonId)
    writer.endObject()
  }
}
