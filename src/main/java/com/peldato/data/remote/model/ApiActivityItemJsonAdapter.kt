/*
 * Converts ApiActivityItem to and from a JSON object with snake_case keys, using Moshi. fromJson
 * matches each key against the options table and hands the value to a per-type adapter. For every
 * defaultable parameter it reads, it clears a bit in mask0. It then builds the item through a
 * reflected constructor that takes that mask, and caches the constructor in constructorRef. toJson
 * writes all twelve keys back in a fixed order through the same adapters.
 */
package com.peldato.data.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads require activity_id, created_date and modified_date. The other keys may be absent and fall
 * back to constructor defaults.
 */
internal class ApiActivityItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiActivityItem>() {
    /**
     * selectName returns each name's position in this table, so the when branches 0 to 11 rely on
     * this exact order. Reordering or inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "host_id",
            "attendance_in_id",
            "activity_id",
            "location",
            "latitude",
            "longitude",
            "status",
            "new_entry",
            "created_date",
            "modified_date",
            "details",
        )

    /**
     * Shared by id, host_id, attendance_in_id and activity_id in both directions.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(),
            "id",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "location",
        )

    /**
     * javaObjectType requests the boxed Double, so latitude and longitude can hold a JSON null
     * instead of failing.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "latitude",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "status",
        )

    /**
     * Non-null strings: created_date and modified_date both use this adapter, and a JSON null for
     * either one throws.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "createdDate",
        )

    private val listOfApiActivityItemDetailAdapter: JsonAdapter<List<ApiActivityItemDetail>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ApiActivityItemDetail::class.java,
            ),
            emptySet(),
            "details",
        )

    @Volatile
    private var constructorRef: Constructor<ApiActivityItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ApiActivityItem)"

    override fun fromJson(reader: JsonReader): ApiActivityItem {
        var id = 0L
        var hostId = 0L
        var attendanceInId = 0L
        var activityId: Long? = null
        var location: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var status = 0
        var newEntry = 0
        var createdDate: String? = null
        var modifiedDate: String? = null
        var details: List<ApiActivityItemDetail>? = null
        // Starts with all 32 bits set, and each read of a defaultable field ANDs its bit away. For
        // example, reading only id gives -1 and 0xFFFFFFFE = -2: bit 0 is cleared, while bit 11
        // for details stays set.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A present but null id throws. An absent id keeps 0L and its bit stays set,
                    // so the constructor supplies the default.
                    id =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    hostId =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hostId", "host_id", reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    attendanceInId =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("attendanceInId", "attendance_in_id", reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    // No mask bit is cleared here because activity_id is required. If the key is
                    // absent, that is reported after the loop through missingProperty.
                    activityId =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("activityId", "activity_id", reader)
                }

                4 -> {
                    // Nullable: an explicit null is stored and still clears bit 4, so the null
                    // replaces any default.
                    location = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    latitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    longitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    // status and new_entry clear bits 7 and 8. A JSON null for either one throws
                    // rather than defaulting.
                    status =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    newEntry =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("newEntry", "new_entry", reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    createdDate =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("createdDate", "created_date", reader)
                }

                10 -> {
                    modifiedDate =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("modifiedDate", "modified_date", reader)
                }

                11 -> {
                    // An explicit null list throws. A missing details key leaves bit 11 set, so
                    // the default is used.
                    details =
                        listOfApiActivityItemDetailAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("details", "details", reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
            }
        }
        reader.endObject()
        // Always goes through the synthetic defaults constructor; mask0 marks which values were read.
        val originalConstructor =
            this.constructorRef ?: ApiActivityItem::class.java.getDeclaredConstructor(
                java.lang.Long::class.javaPrimitiveType,
                java.lang.Long::class.javaPrimitiveType,
                java.lang.Long::class.javaPrimitiveType,
                java.lang.Long::class.javaPrimitiveType,
                String::class.java,
                java.lang.Double::class.java,
                java.lang.Double::class.java,
                java.lang.Integer::class.javaPrimitiveType,
                java.lang.Integer::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                MutableList::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Arguments must follow the parameter types listed above. The three required values throw
        // missingProperty here if their keys never appeared. The trailing null fills the marker
        // parameter, and mask0 tells the constructor which parameters to default, where a set bit
        // means use the default.
        return originalConstructor.newInstance(
            id,
            hostId,
            attendanceInId,
            activityId ?: throw Util.missingProperty("activityId", "activity_id", reader),
            location,
            latitude,
            longitude,
            status,
            newEntry,
            createdDate ?: throw Util.missingProperty("createdDate", "created_date", reader),
            modifiedDate ?: throw Util.missingProperty("modifiedDate", "modified_date", reader),
            details,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ApiActivityItem?,
    ) {
        // Only non-null items can be written. A nullable value has to go through a nullSafe()
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written on each call, nullable ones included, in the same order as the
        // options table.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)

        writer.name("host_id")
        longAdapter.toJson(writer, value.hostId)

        writer.name("attendance_in_id")
        longAdapter.toJson(writer, value.attendanceInId)

        writer.name("activity_id")
        longAdapter.toJson(writer, value.activityId)

        writer.name("location")
        nullableStringAdapter.toJson(writer, value.location)

        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value.latitude)

        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value.longitude)

        writer.name("status")
        intAdapter.toJson(writer, value.status)

        writer.name("new_entry")
        intAdapter.toJson(writer, value.newEntry)

        writer.name("created_date")
        stringAdapter.toJson(writer, value.createdDate)

        writer.name("modified_date")
        stringAdapter.toJson(writer, value.modifiedDate)

        writer.name("details")
        listOfApiActivityItemDetailAdapter.toJson(writer, value.details)

        writer.endObject()
    }
}
