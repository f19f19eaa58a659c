/*
 * Converts ShareOfShelfTransactionHeader objects to and from JSON objects whose keys are listed in
 * options. fromJson reads keys in any order into local variables and records which of the first 22
 * were present in the bit mask mask0. It then builds the object through a constructor that takes
 * that mask, so absent parameters fall back to the constructor's own defaults. lockDate and locked
 * are not constructor parameters; they are assigned to the new object afterwards, and only when
 * their keys appeared. toJson writes every property in a fixed order through the same shared
 * adapters.
 */
package com.zalvolia.inventorymoduleapi.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShareOfShelfTransactionHeaderJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShareOfShelfTransactionHeader>() {
  /**
   * selectName returns a position in this list, and each when branch in fromJson is keyed by that
   * position, so reordering or inserting names here shifts every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "userId", "cycleId",
      "ownerId", "deviceModifiedBy", "deviceModifiedDateTime", "deviceCreatedTime", "version",
      "moduleId", "modifiedBy", "modifiedDateTime", "status", "startLocation", "startLatitude",
      "startLongitude", "endLocation", "endLatitude", "endLongitude", "updatedBy", "messageRead",
      "messageReadDatetime", "createdBy", "lockDate", "locked")

  /**
   * One adapter per value type is shared by all fields of that type. A JSON null read through it
   * yields null, which the non-null fields turn into an error.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * The nullable adapters return Kotlin null for a JSON null, so those fields accept explicit
   * nulls without failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "deviceModifiedBy")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "status")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "startLatitude")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "messageRead")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "locked")

  /**
   * Caches the reflective constructor after the first fromJson call. Volatile makes the cached
   * reference visible across threads; a race can only repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ShareOfShelfTransactionHeader>? = null

  override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("ShareOfShelfTransactionHeader").append(')')
  }

  /**
   * Keys may come in any order, and a repeated key overwrites the earlier value. Fields missing
   * from the input are not an error.
   */
  override fun fromJson(reader: JsonReader): ShareOfShelfTransactionHeader {
    // These starting values are placeholders for absent keys; because the mask bit stays set, the
    // constructor ignores them and uses its defaults.
    var id: Long = 0
    var userId: Long = 0
    var cycleId: Long = 0
    var ownerId: Long = 0
    var deviceModifiedBy: String? = null
    var deviceModifiedDateTime: String? = null
    var deviceCreatedTime: String? = null
    var version: Long = 0
    var moduleId: Long = 0
    var modifiedBy: String? = null
    var modifiedDateTime: String? = null
    var status: Int = 0
    var startLocation: String? = null
    var startLatitude: Double? = null
    var startLongitude: Double? = null
    var endLocation: String? = null
    var endLatitude: Double? = null
    var endLongitude: Double? = null
    var updatedBy: String? = null
    var messageRead: Int? = null
    var messageReadDatetime: String? = null
    var createdBy: String? = null
    var lockDate: String? = null
    var locked: Boolean? = null
    // Starts with all bits set, meaning every parameter is defaulted. Reading field n clears bit
    // n. For example, input holding only id and status clears bits 0 and 11, and every other
    // parameter keeps its default.
    var mask0 = -1
    // Nonzero only if a lockDate key was read, even one whose value is null.
    var mask1 = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
          continue
        }
        0 -> {
          // A JSON null for a non-null field stops parsing with a JsonDataException that names the
          // field and reader path.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // 0xfffffffe clears only bit 0, the bit for the first constructor parameter.
          mask0 = mask0 and 0xfffffffe.toInt()
          continue
        }
        1 -> {
          userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
          continue
        }
        2 -> {
          cycleId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cycleId", "cycleId",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
          continue
        }
        3 -> {
          ownerId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ownerId", "ownerId",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
          continue
        }
        4 -> {
          // The bit is cleared even when the value is null, so an explicit null replaces the
          // constructor default instead of being treated as absent.
          deviceModifiedBy = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
          continue
        }
        5 -> {
          deviceModifiedDateTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
          continue
        }
        6 -> {
          deviceCreatedTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
          continue
        }
        7 -> {
          version = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version",
              reader)
          // 0xffffff7f clears bit 7 (value 128), matching version's position as the eighth
          // constructor parameter.
          mask0 = mask0 and 0xffffff7f.toInt()
          continue
        }
        8 -> {
          moduleId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moduleId",
              "moduleId", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
          continue
        }
        9 -> {
          modifiedBy = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
          continue
        }
        10 -> {
          modifiedDateTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
          continue
        }
        11 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
          continue
        }
        12 -> {
          startLocation = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
          continue
        }
        13 -> {
          startLatitude = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
          continue
        }
        14 -> {
          startLongitude = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
          continue
        }
        15 -> {
          endLocation = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
          continue
        }
        16 -> {
          endLatitude = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
          continue
        }
        17 -> {
          endLongitude = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
          continue
        }
        18 -> {
          updatedBy = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
          continue
        }
        19 -> {
          messageRead = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
          continue
        }
        20 -> {
          messageReadDatetime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
          continue
        }
        21 -> {
          createdBy = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
          continue
        }
        22 -> {
          // lockDate has no constructor parameter and no mask0 bit. mask1 records its presence so
          // that a null read here is still assigned after construction.
          lockDate = nullableStringAdapter.fromJson(reader)
          // $mask is explicitly set below
          mask1 = 0x1
          continue
        }
        23 -> {
          // locked is likewise applied after construction; leaving it null here means the key was
          // absent.
          locked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locked", "locked",
              reader)
          continue
        }
      }
    }
    reader.endObject()
    // The lookup lists the 22 parameter types, then an Int for the mask and the marker type. A
    // change to the class's constructor parameters must be mirrored here and in the argument list
    // below, or the lookup fails at runtime.
    val localConstructorRef = this.constructorRef
        ?: ShareOfShelfTransactionHeader::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
        Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
        String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType,
        Long::class.javaPrimitiveType, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, String::class.java, Double::class.javaObjectType,
        Double::class.javaObjectType, String::class.java, Double::class.javaObjectType,
        Double::class.javaObjectType, String::class.java, Int::class.javaObjectType,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // Arguments follow constructor order, then mask0, then null for the marker parameter.
    return localConstructorRef.newInstance(
    id,
    userId,
    cycleId,
    ownerId, deviceModifiedBy,
    deviceModifiedDateTime,
    deviceCreatedTime,
    version,
    moduleId,
    modifiedBy,
    modifiedDateTime,
    status,
    startLocation, startLatitude,
    startLongitude,
    endLocation, endLatitude,
    endLongitude,
    updatedBy,
    messageRead, messageReadDatetime,
    createdBy, 
    mask0,
    null
    ).apply {
    // Skipping the assignment when the key was absent keeps whatever lockDate value the
    // constructor gave the object.
    if (mask1 != 0) {
        this.lockDate = lockDate
    }
    // Assigned only when the key was present, because a null here can only mean absence, since the
    // branch above rejects a JSON null.
    if (locked != null) {
        this.locked = locked
    }
    }
  }

  /**
   * Every field is written, including null ones, in the same order as options. Keys are not
   * filtered by the mask logic used in reading.
   */
  override fun toJson(writer: JsonWriter, `value_`: ShareOfShelfTransactionHeader?): Unit {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, `value_`.id)
    writer.name("userId")
    longAdapter.toJson(writer, `value_`.userId)
    writer.name("cycleId")
    longAdapter.toJson(writer, `value_`.cycleId)
    writer.name("ownerId")
    longAdapter.toJson(writer, `value_`.ownerId)
    writer.name("deviceModifiedBy")
    nullableStringAdapter.toJson(writer, `value_`.deviceModifiedBy)
    writer.name("deviceModifiedDateTime")
    nullableStringAdapter.toJson(writer, `value_`.deviceModifiedDateTime)
    writer.name("deviceCreatedTime")
    nullableStringAdapter.toJson(writer, `value_`.deviceCreatedTime)
    writer.name("version")
    longAdapter.toJson(writer, `value_`.version)
    writer.name("moduleId")
    longAdapter.toJson(writer, `value_`.moduleId)
    writer.name("modifiedBy")
    nullableStringAdapter.toJson(writer, `value_`.modifiedBy)
    writer.name("modifiedDateTime")
    nullableStringAdapter.toJson(writer, `value_`.modifiedDateTime)
    writer.name("status")
    intAdapter.toJson(writer, `value_`.status)
    writer.name("startLocation")
    nullableStringAdapter.toJson(writer, `value_`.startLocation)
    writer.name("startLatitude")
    nullableDoubleAdapter.toJson(writer, `value_`.startLatitude)
    writer.name("startLongitude")
    nullableDoubleAdapter.toJson(writer, `value_`.startLongitude)
    writer.name("endLocation")
    nullableStringAdapter.toJson(writer, `value_`.endLocation)
    writer.name("endLatitude")
    nullableDoubleAdapter.toJson(writer, `value_`.endLatitude)
    writer.name("endLongitude")
    nullableDoubleAdapter.toJson(writer, `value_`.endLongitude)
    writer.name("updatedBy")
    nullableStringAdapter.toJson(writer, `value_`.updatedBy)
    writer.name("messageRead")
    nullableIntAdapter.toJson(writer, `value_`.messageRead)
    writer.name("messageReadDatetime")
    nullableStringAdapter.toJson(writer, `value_`.messageReadDatetime)
    writer.name("createdBy")
    nullableStringAdapter.toJson(writer, `value_`.createdBy)
    writer.name("lockDate")
    nullableStringAdapter.toJson(writer, `value_`.lockDate)
    writer.name("locked")
    booleanAdapter.toJson(writer, `value_`.locked)
    writer.endObject()
  }
}
