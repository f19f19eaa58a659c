/*
 * Converts SelloutTransactionHeader objects to and from JSON objects with 23 named keys, using
 * Moshi's built-in adapters for each value type. fromJson reads keys in any order and matches each
 * one by its index in options. It stores each value in a local variable and clears one bit of a
 * mask per key seen, then builds the object through a reflectively found constructor that fills
 * every absent key with the class's default. toJson writes every property under its key in one
 * fixed order. The only state kept between calls is the cached constructor.
 */
package com.zalvolia.inventorymoduleapi.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only while the fields below are initialised to obtain the per-type
 * adapters; it is not stored as a property.
 */
class SelloutTransactionHeaderJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SelloutTransactionHeader>() {
    /**
     * The position of each name here is the index selectName returns, and both the when branches
     * in fromJson and the mask bits follow this order. Inserting or reordering a name means
     * renumbering every branch and bit after it, and changing the constructor lookup and call to
     * match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "hostId",
            "ownerId",
            "transactionDate",
            "txnCode",
            "txnType",
            "status",
            "deviceModifiedBy",
            "deviceModifiedDateTime",
            "deviceCreatedTime",
            "modifiedBy",
            "modifiedDateTime",
            "moduleId",
            "userId",
            "version",
            "buyerName",
            "contactNumber",
            "remarks",
            "s3KeyOr",
            "imageStatus",
            "location",
            "latitude",
            "longitude",
        )
    /**
     * One adapter per value type is shared by every property of that type. The name passed here is
     * the first property it serves and does not tie it to that key.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(),
            "id",
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "transactionDate",
        )
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "status",
        )
    /**
     * fromJson stores this adapter's result directly, including null, whereas every result from
     * stringAdapter is checked and rejected if null. That check is the only difference in how
     * optional and required text fields are read.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "deviceModifiedBy",
        )
    /**
     * javaObjectType requests the boxed Double so that null can be held, matching the
     * Double.javaObjectType parameters in the constructor lookup.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "latitude",
        )

    @Volatile private var constructorRef: Constructor<SelloutTransactionHeader>? = null

    /**
     * Reads one JSON object and throws JsonDataException through Util.unexpectedNull when a
     * required key holds JSON null. Keys not in options are ignored, and a missing key is not an
     * error at this level because the constructor substitutes that property's default.
     */
    override fun fromJson(reader: JsonReader): SelloutTransactionHeader? {
        // These zeros and nulls are only placeholders. For any key absent from the JSON, its mask
        // bit stays set and the constructor replaces the placeholder with the class default.
        var id: Long = 0
        var hostId: Long = 0
        var ownerId: Long = 0
        var transactionDate: String? = null
        var txnCode: String? = null
        var txnType: Long = 0
        var status = 0
        var deviceModifiedBy: String? = null
        var deviceModifiedDateTime: String? = null
        var deviceCreatedTime: String? = null
        var modifiedBy: String? = null
        var modifiedDateTime: String? = null
        var moduleId: Long = 0
        var userId: String? = null
        var version: Long = 0
        var buyerName: String? = null
        var contactNumber: String? = null
        var remarks: String? = null
        var s3KeyOr: String? = null
        var imageStatus = 0
        var location: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        // Starts with all 32 bits set, meaning every parameter is absent, and the branch for index
        // n clears bit n. For example, JSON holding only "id" and "status" gives -1 and 0xFFFFFFFE
        // and 0xFFFFFFBF = 0xFFFFFFBE, so the constructor keeps those two values and uses defaults
        // for the other 21.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one and its bit is
            // cleared again, which changes nothing.
            when (reader.selectName(options)) {
                0 -> {
                    // Required property: an explicit JSON null throws here instead of falling back
                    // to the default, because only an absent key leaves the mask bit set.
                    id =
                        (
                            longAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "id",
                                    "id",
                                    reader,
                                )
                        )
                    // Clears bit 0, the position of "id" in options, so the constructor uses the
                    // value read.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    hostId =
                        (
                            longAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "hostId",
                                    "hostId",
                                    reader,
                                )
                        )
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    ownerId =
                        (
                            longAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "ownerId",
                                    "ownerId",
                                    reader,
                                )
                        )
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    transactionDate =
                        (
                            stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "transactionDate",
                                    "transactionDate",
                                    reader,
                                )
                        )
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    txnCode =
                        (
                            stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "txnCode",
                                    "txnCode",
                                    reader,
                                )
                        )
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    txnType =
                        (
                            longAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "txnType",
                                    "txnType",
                                    reader,
                                )
                        )
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    status =
                        (
                            intAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "status",
                                    "status",
                                    reader,
                                )
                        )
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    // Optional property: JSON null is stored as null and still clears bit 7. An
                    // explicit null therefore overrides the class default, while a missing key
                    // keeps it.
                    deviceModifiedBy = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    deviceModifiedDateTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    deviceCreatedTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    modifiedBy = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }

                11 -> {
                    modifiedDateTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }

                12 -> {
                    moduleId =
                        (
                            longAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "moduleId",
                                    "moduleId",
                                    reader,
                                )
                        )
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }

                13 -> {
                    // userId is read as required text even though its local variable is String?.
                    // The nullable type lets the variable start empty before any key is read.
                    userId =
                        (
                            stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "userId",
                                    "userId",
                                    reader,
                                )
                        )
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }

                14 -> {
                    version =
                        (
                            longAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "version",
                                    "version",
                                    reader,
                                )
                        )
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }

                15 -> {
                    buyerName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }

                16 -> {
                    contactNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }

                17 -> {
                    remarks = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }

                18 -> {
                    s3KeyOr = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }

                19 -> {
                    imageStatus =
                        (
                            intAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "imageStatus",
                                    "imageStatus",
                                    reader,
                                )
                        )
                    mask0 = mask0 and 0xFFF7FFFF.toInt()
                }

                20 -> {
                    location = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFEFFFFF.toInt()
                }

                21 -> {
                    // A JSON null here becomes a null Double and clears bit 21, so latitude ends
                    // up null rather than taking its default.
                    latitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFDFFFFF.toInt()
                }

                22 -> {
                    longitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFBFFFFF.toInt()
                }

                -1 -> {
                    // selectName returns -1 without consuming an unmatched name. Both the name and
                    // its value must be skipped so the reader stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader is left just past this object for any
        // enclosing adapter.
        reader.endObject()
        // Looks up Kotlin's defaults constructor: the 23 property types in declaration order, then
        // an Int for the mask, then the marker class. The types must match exactly, with primitive
        // long and int and boxed Double, or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<SelloutTransactionHeader> =
            constructorRef ?: SelloutTransactionHeader::class.java.getDeclaredConstructor(
                Long::class.java,
                Long::class.java,
                Long::class.java,
                String::class.java,
                String::class.java,
                Long::class.java,
                Int::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.java,
                String::class.java,
                Long::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                String::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                constructorRef = it
            }
        // Passes the mask as the 24th argument and null in the marker slot. One Int mask has room
        // for 32 parameters, enough for these 23, and each set bit makes the constructor ignore
        // that argument and use the property's default.
        val instance =
            localConstructor.newInstance(
                id,
                hostId,
                ownerId,
                transactionDate,
                txnCode,
                txnType,
                status,
                deviceModifiedBy,
                deviceModifiedDateTime,
                deviceCreatedTime,
                modifiedBy,
                modifiedDateTime,
                moduleId,
                userId,
                version,
                buyerName,
                contactNumber,
                remarks,
                s3KeyOr,
                imageStatus,
                location,
                latitude,
                longitude,
                mask0,
                null,
            )
        return instance
    }

    /**
     * Writes every property of a non-null value as one JSON object.
     */
    override fun toJson(
        writer: JsonWriter,
        value: SelloutTransactionHeader?,
    ) {
        // Null values are refused here; callers needing null output must wrap this adapter with
        // nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 23 keys are written in options order whether or not the value equals its default.
        // Reading this output back with fromJson therefore clears every mask bit and keeps each
        // written value.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("hostId")
        longAdapter.toJson(writer, value.hostId)
        writer.name("ownerId")
        longAdapter.toJson(writer, value.ownerId)
        writer.name("transactionDate")
        stringAdapter.toJson(writer, value.transactionDate)
        writer.name("txnCode")
        stringAdapter.toJson(writer, value.txnCode)
        writer.name("txnType")
        longAdapter.toJson(writer, value.txnType)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("deviceModifiedBy")
        // Nullable properties go through the nullable adapter, which can write JSON null. Whether
        // a null key then appears in the output is decided by the writer's null handling.
        nullableStringAdapter.toJson(writer, value.deviceModifiedBy)
        writer.name("deviceModifiedDateTime")
        nullableStringAdapter.toJson(writer, value.deviceModifiedDateTime)
        writer.name("deviceCreatedTime")
        nullableStringAdapter.toJson(writer, value.deviceCreatedTime)
        writer.name("modifiedBy")
        nullableStringAdapter.toJson(writer, value.modifiedBy)
        writer.name("modifiedDateTime")
        nullableStringAdapter.toJson(writer, value.modifiedDateTime)
        writer.name("moduleId")
        longAdapter.toJson(writer, value.moduleId)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("version")
        longAdapter.toJson(writer, value.version)
        writer.name("buyerName")
        nullableStringAdapter.toJson(writer, value.buyerName)
        writer.name("contactNumber")
        nullableStringAdapter.toJson(writer, value.contactNumber)
        writer.name("remarks")
        nullableStringAdapter.toJson(writer, value.remarks)
        writer.name("s3KeyOr")
        nullableStringAdapter.toJson(writer, value.s3KeyOr)
        writer.name("imageStatus")
        intAdapter.toJson(writer, value.imageStatus)
        writer.name("location")
        nullableStringAdapter.toJson(writer, value.location)
        writer.name("latitude")
        // latitude and longitude use the boxed Double adapter, matching how fromJson reads them,
        // so null survives a round trip.
        nullableDoubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value.longitude)
        writer.endObject()
    }

    /**
     * Label shown when the adapter itself is printed, naming the type it converts.
     */
    override fun toString(): String = "GeneratedJsonAdapter(SelloutTransactionHeader)"
}
