/*
 * Converts TransactionOcrRequestImageEntity to and from JSON objects with nine keys, using Moshi.
 * fromJson reads the object once and matches each key through the options table to a local
 * variable. It then builds the entity through its default-argument constructor, which is looked up
 * by reflection once and cached in constructorRef. Six keys are required and fail on null or when
 * absent. The three status keys are nullable and are tracked in a bitmask, so absent ones fall
 * back to the entity's defaults. toJson writes every property back in a fixed order through the
 * shared delegate adapters.
 */
package com.zalvolia.inventorymoduleapi.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class TransactionOcrRequestImageEntityJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionOcrRequestImageEntity>() {
    /**
     * The position of each key in this list is the index selectName returns, so every branch
     * number in fromJson must match it; inserting a name shifts all later branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "headerId", "s3Key", "filename",
            "createdDate", "version", "resultStatus", "imageStatus", "status")

    /**
     * This one delegate reads and writes id, headerId and version, even though only "id" is passed
     * here.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "s3Key")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "filename")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
            "resultStatus")

    @Volatile
    private var constructorRef: Constructor<TransactionOcrRequestImageEntity>? = null

    /**
     * Capacity 54 is the exact length of the result: 21 for the prefix, 32 for the class name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
                append("GeneratedJsonAdapter(").append("TransactionOcrRequestImageEntity").append(')')
            }

    override fun fromJson(reader: JsonReader): TransactionOcrRequestImageEntity {
        // Every local starts as null so that a required key that never appears can be detected
        // after the loop.
        var id: Long? = null
        var headerId: Long? = null
        var s3Key: String? = null
        var filename: String? = null
        var createdDate: String? = null
        var version: Long? = null
        var resultStatus: Int? = null
        var imageStatus: Int? = null
        var status: Int? = null
        // Cleared bits mark parameters read from JSON; set bits take their default values
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A literal JSON null for a required key throws at once through unexpectedNull,
                // naming the key and the reader path; a missing key is only caught after the loop.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> headerId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headerId",
                        "headerId", reader)
                2 -> {
                    // s3Key has no mask bit, so an absent key and a JSON null both pass null to
                    // the constructor.
                    s3Key = nullableStringAdapter.fromJson(reader)
                }
                3 -> filename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filename",
                        "filename", reader)
                4 -> createdDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdDate",
                        "createdDate", reader)
                5 -> version = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                        "version", reader)
                6 -> {
                    resultStatus = nullableIntAdapter.fromJson(reader)
                    // Clearing bit 6 marks the seventh constructor parameter as supplied, even
                    // when its JSON value is null. For example, with only resultStatus present,
                    // the mask ends as 0xffffffbf, which leaves bits 7 and 8 set so imageStatus
                    // and status take their defaults.
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    imageStatus = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value, including any nested object, must be skipped to keep the
                    // reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        if(localConstructor == null){
            // The lookup lists the nine property types, then the Int mask, then the marker class,
            // matching Kotlin's default-argument constructor signature.
            localConstructor = TransactionOcrRequestImageEntity::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }

        // Required values are checked in parameter order, so the first missing one throws
        // missingProperty. The marker argument is always passed as null.
        return localConstructor!!.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
                headerId ?: throw Util.missingProperty("headerId", "headerId", reader),
                s3Key,
                filename ?: throw Util.missingProperty("filename", "filename", reader),
                createdDate ?: throw Util.missingProperty("createdDate", "createdDate", reader),
                version ?: throw Util.missingProperty("version", "version", reader),
                resultStatus,
                imageStatus,
                status,
                mask, /* DefaultConstructorMarker */null)
    }

    override fun toJson(writer: JsonWriter, value_: TransactionOcrRequestImageEntity?) {
        // A null entity throws NullPointerException here; wrapping the adapter with nullSafe()
        // makes it emit JSON null instead.
        val value = Objects.requireNonNull<TransactionOcrRequestImageEntity>(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("headerId")
        longAdapter.toJson(writer, value.headerId)
        writer.name("s3Key")
        nullableStringAdapter.toJson(writer, value.s3Key)
        writer.name("filename")
        stringAdapter.toJson(writer, value.filename)
        writer.name("createdDate")
        stringAdapter.toJson(writer, value.createdDate)
        writer.name("version")
        longAdapter.toJson(writer, value.version)
        writer.name("resultStatus")
        // A null status is handed to the writer as null, and the writer's serializeNulls setting
        // decides whether the key appears.
        nullableIntAdapter.toJson(writer, value.resultStatus)
        writer.name("imageStatus")
        nullableIntAdapter.toJson(writer, value.imageStatus)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
