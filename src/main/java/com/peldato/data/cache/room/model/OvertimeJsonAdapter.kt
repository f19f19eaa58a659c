/*
 * Converts Overtime to and from a JSON object with snake_case keys, using Moshi. fromJson reads
 * keys in any order and clears one mask bit for each key it sees. It then hands the values and the
 * mask to a reflected Kotlin default-arguments constructor, which fills each parameter whose bit
 * is still set with its default. Because all eleven parameters are handled this way, no key is
 * required, and an empty object yields an Overtime built only from defaults, with the mask left at
 * -1. toJson writes every key in a fixed order, and the looked-up constructor is cached in a
 * volatile field across calls.
 */
package com.peldato.data.cache.room.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class OvertimeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Overtime>() {
  /**
   * The order must match the when branches below, since selectName returns a position in this
   * list, or -1 for an unknown key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "date", "attendance_in_id",
      "status", "approved_ot_duration", "approved_night_differential", "remarks", "approved_by",
      "created_date", "modified_date", "modified_by")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Used for date, created_date and modified_date, whose JSON null is rejected in fromJson; the
   * nullable adapter serves the other text fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "approvedOtDuration")

  /**
   * Cached reflective constructor; volatile so a value stored by one thread is visible to others,
   * and a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Overtime>? = null

  override fun fromJson(reader: JsonReader): Overtime {
    // These start values are placeholders only: while a field's mask bit stays set, the
    // constructor ignores the value passed and applies its default.
    var id: Long = 0L
    var date: String? = null
    var attendanceInId: Long = 0L
    var status: Int = 0
    var approvedOtDuration: String? = null
    var approvedNightDifferential: String? = null
    var remarks: String? = null
    var approvedBy: String? = null
    var createdDate: String? = null
    var modifiedDate: String? = null
    var modifiedBy: String? = null
    // Bits still set mark parameters that take their default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Each branch clears the bit at the field's parameter position, here bit 0. For JSON
          // holding just id and status, -1 becomes -2 and then -10, leaving bits 1, 2 and 4 to 10
          // set so those fields take defaults.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          attendanceInId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attendanceInId",
              "attendance_in_id", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // A JSON null still clears bit 4, so an explicit null replaces the default with null,
          // while an absent key keeps the default.
          approvedOtDuration = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          approvedNightDifferential = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          remarks = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          approvedBy = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // An explicit null on a non-null field throws; a duplicate key replaces the earlier
          // value and clears the same bit again.
          createdDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdDate",
              "created_date", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          modifiedDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modified_date",
              "modified_date", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          modifiedBy = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the whole value, including nested arrays or objects, so the reader stays aligned
          // on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter types must list the eleven fields in declaration order, then the int mask and
    // the marker slot, which is passed as null.
    val localConstructor: Constructor<Overtime> = this.constructorRef
        ?: Overtime::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // No missingProperty check is needed here, because every absent field is covered by its
    // still-set mask bit.
    return localConstructor.newInstance(
        id,
        date,
        attendanceInId,
        status,
        approvedOtDuration,
        approvedNightDifferential,
        remarks,
        approvedBy,
        createdDate,
        modifiedDate,
        modifiedBy,
        mask0,
        null
        )
  }

  /**
   * Null field values go through the nullable adapters; a null object itself throws unless this
   * adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: Overtime?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("date")
    stringAdapter.toJson(writer, value.date)
    writer.name("attendance_in_id")
    longAdapter.toJson(writer, value.attendanceInId)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("approved_ot_duration")
    nullableStringAdapter.toJson(writer, value.approvedOtDuration)
    writer.name("approved_night_differential")
    nullableStringAdapter.toJson(writer, value.approvedNightDifferential)
    writer.name("remarks")
    nullableStringAdapter.toJson(writer, value.remarks)
    writer.name("approved_by")
    nullableStringAdapter.toJson(writer, value.approvedBy)
    writer.name("created_date")
    stringAdapter.toJson(writer, value.createdDate)
    writer.name("modified_date")
    stringAdapter.toJson(writer, value.modifiedDate)
    writer.name("modified_by")
    nullableStringAdapter.toJson(writer, value.modifiedBy)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(").append("Overtime").append(')') }
}
