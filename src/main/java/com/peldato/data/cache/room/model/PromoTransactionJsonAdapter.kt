/*
 * Converts PromoTransaction objects to and from JSON objects with snake_case keys, using Moshi.
 * Reading matches each key against a fixed option list and hands each value to one of three shared
 * adapters (long, string, int). It then builds the object through a cached reflective constructor
 * that also takes a bitmask of defaulted parameters. Every field except id must be present and
 * non-null, while a missing id falls back to the class's own default. Writing emits all eleven
 * keys in one fixed order.
 */
package com.peldato.data.cache.room.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PromoTransactionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PromoTransaction>() {
    /**
     * The index of each name here is the branch number in fromJson, so reordering or inserting a
     * name means renumbering those branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "host_id", "transaction_code", "store_id", "transaction_date", "user_id", "created_date",
        "modified_by", "modified_date", "status", "version")

    /**
     * This one adapter serves id, host_id, store_id and user_id.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "transactionCode")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<PromoTransaction>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PromoTransaction)"

    override fun fromJson(reader: JsonReader): PromoTransaction {
        reader.beginObject()
        var id: Long = 0L
        // Each set bit tells the Kotlin default-argument constructor to use the declared default
        // for that parameter. Starting at -1 means every parameter is defaulted until it is read.
        var maskBits = -1
        var hostId: Long? = null
        var transactionCode: String? = null
        var storeId: Long? = null
        var transactionDate: String? = null
        var userId: Long? = null
        var createdDate: String? = null
        var modifiedBy: String? = null
        var modifiedDate: String? = null
        var status: Int? = null
        var version: Int? = null
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys have their name and value skipped, so extra JSON properties are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws, even though an absent id is allowed.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                    // This clears bit 0, the bit for the first constructor parameter, so the
                    // parsed id is used. For example, -1 becomes -2.
                    maskBits = maskBits and 0xfffffffe.toInt()
                }
                1 -> {
                    hostId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hostId",
                        "host_id", reader)
                }
                2 -> {
                    transactionCode = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("transactionCode", "transaction_code", reader)
                }
                3 -> {
                    storeId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeId",
                        "store_id", reader)
                }
                4 -> {
                    transactionDate = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("transactionDate", "transaction_date", reader)
                }
                5 -> {
                    userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "user_id", reader)
                }
                6 -> {
                    createdDate = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("createdDate", "created_date", reader)
                }
                7 -> {
                    modifiedBy = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("modifiedBy", "modified_by", reader)
                }
                8 -> {
                    modifiedDate = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("modifiedDate", "modified_date", reader)
                }
                9 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                }
                10 -> {
                    version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                        "version", reader)
                }
            }
        }
        reader.endObject()
        // The parameter list is the eleven fields, then the Int mask, then the marker type. It
        // must match the class's synthetic default-argument constructor exactly, or the lookup
        // throws.
        val localConstructor: Constructor<PromoTransaction> = constructorRef ?:
        PromoTransaction::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
            String::class.java, Long::class.javaPrimitiveType, String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Each field other than id that is still null here was absent from the JSON and raises a
        // missing-property error naming both the Kotlin and JSON names. The trailing null fills
        // the marker parameter.
        return localConstructor.newInstance(id,
                hostId ?: throw Util.missingProperty("hostId", "host_id", reader),
                transactionCode ?: throw Util.missingProperty("transactionCode",
                    "transaction_code", reader),
                storeId ?: throw Util.missingProperty("storeId", "store_id", reader),
                transactionDate ?: throw Util.missingProperty("transactionDate",
                    "transaction_date", reader),
                userId ?: throw Util.missingProperty("userId", "user_id", reader),
                createdDate ?: throw Util.missingProperty("createdDate", "created_date", reader),
                modifiedBy ?: throw Util.missingProperty("modifiedBy", "modified_by", reader),
                modifiedDate ?: throw Util.missingProperty("modifiedDate", "modified_date", reader),
                status ?: throw Util.missingProperty("status", "status", reader),
                version ?: throw Util.missingProperty("version", "version", reader),
                maskBits, null)
    }

    override fun toJson(writer: JsonWriter, value: PromoTransaction?) {
        // Null values are rejected outright. Callers that need nulls must wrap this adapter with
        // nullSafe().
        if (value == null)
        {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including defaults, so output from toJson always carries all
        // eleven keys and can be read back by fromJson.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("host_id")
        longAdapter.toJson(writer, value.hostId)
        writer.name("transaction_code")
        stringAdapter.toJson(writer, value.transactionCode)
        writer.name("store_id")
        longAdapter.toJson(writer, value.storeId)
        writer.name("transaction_date")
        stringAdapter.toJson(writer, value.transactionDate)
        writer.name("user_id")
        longAdapter.toJson(writer, value.userId)
        writer.name("created_date")
        stringAdapter.toJson(writer, value.createdDate)
        writer.name("modified_by")
        stringAdapter.toJson(writer, value.modifiedBy)
        writer.name("modified_date")
        stringAdapter.toJson(writer, value.modifiedDate)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("version")
        intAdapter.toJson(writer, value.version)
        writer.endObject()
    }
}
