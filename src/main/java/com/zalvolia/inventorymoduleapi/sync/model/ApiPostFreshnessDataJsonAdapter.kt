/*
 * Converts ApiPostFreshnessData to and from JSON objects with Moshi. fromJson matches each key
 * against a fixed name table, reads it with an adapter chosen by the field's type, and tracks in a
 * bitmask whether isNew was present. It then builds the object through Kotlin's default-argument
 * constructor, which is found by reflection once and cached. toJson writes all fourteen fields in
 * a fixed order.
 */
package com.zalvolia.inventorymoduleapi.sync.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ApiPostFreshnessDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiPostFreshnessData>() {

    /**
     * selectName returns a key's position in this list, so the when branches 0 to 13 in fromJson
     * depend on this exact order; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "headerId", "itemId", "lotNo", "expiryDate", "expiryLabel", "uomId", "quantity", "isNew", "status", "modifiedDate", "createdDate", "modifiedBy", "version")

    /**
     * This one Long adapter serves id, headerId, itemId, uomId and version.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "lotNo")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java, emptySet(), "quantity")

    /**
     * The boxed Integer type lets a JSON null be read as a Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "isNew")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "status")

    /**
     * The constructor is looked up on the first fromJson call and reused. Volatile makes a stored
     * reference visible to other threads; two threads racing may each look it up, which only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ApiPostFreshnessData>? = null

    /**
     * A null local means the key has not been read yet. If a key appears twice, the later value
     * wins.
     */
    override fun fromJson(reader: JsonReader): ApiPostFreshnessData {
        var id: Long? = null
        var headerId: Long? = null
        var itemId: Long? = null
        var lotNo: String? = null
        var expiryDate: String? = null
        var expiryLabel: String? = null
        var uomId: Long? = null
        var quantity: Double? = null
        var isNew: Int? = null
        var status: Int? = null
        var modifiedDate: String? = null
        var createdDate: String? = null
        var modifiedBy: String? = null
        var version: Long? = null
        // All bits start set, and in Kotlin's default-argument constructor a set bit makes a
        // parameter that has a default take that default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field fails here, while an absent key fails
                // later in missingProperty.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> headerId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headerId", "headerId", reader)
                2 -> itemId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId", "itemId", reader)
                3 -> lotNo = nullableStringAdapter.fromJson(reader)
                4 -> expiryDate = nullableStringAdapter.fromJson(reader)
                5 -> expiryLabel = nullableStringAdapter.fromJson(reader)
                6 -> uomId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uomId", "uomId", reader)
                7 -> quantity = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                // isNew is parameter 8, so its bit is 256. If the key is absent the mask stays -1
                // and isNew takes its default; if it is present, even as null, the mask becomes
                // -257.
                8 -> {
                    isNew = nullableIntAdapter.fromJson(reader)
                    // marks isNew as present so the default constructor keeps the read value
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                10 -> modifiedDate = nullableStringAdapter.fromJson(reader)
                11 -> createdDate = nullableStringAdapter.fromJson(reader)
                12 -> modifiedBy = nullableStringAdapter.fromJson(reader)
                13 -> version = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
            }
        }
        reader.endObject()
        // The parameter types must match the data class's properties in order, followed by the Int
        // mask and the DefaultConstructorMarker. Int::class.javaObjectType stands for the nullable
        // isNew, and Integer.TYPE for the primitive status.
        val localConstructorRef = constructorRef ?: ApiPostFreshnessData::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType, Double::class.javaPrimitiveType, Int::class.javaObjectType, Integer.TYPE, String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Required fields are checked only after the whole object has been consumed. The trailing
        // null fills the marker parameter.
        return localConstructorRef.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            headerId ?: throw Util.missingProperty("headerId", "headerId", reader),
            itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
            lotNo,
            expiryDate,
            expiryLabel,
            uomId ?: throw Util.missingProperty("uomId", "uomId", reader),
            quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
            isNew,
            status ?: throw Util.missingProperty("status", "status", reader),
            modifiedDate,
            createdDate,
            modifiedBy,
            version ?: throw Util.missingProperty("version", "version", reader),
            mask0,
            null,
        )
    }

    /**
     * Every field is written, including null ones. Whether a null name and value appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ApiPostFreshnessData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("headerId")
        longAdapter.toJson(writer, value.headerId)
        writer.name("itemId")
        longAdapter.toJson(writer, value.itemId)
        writer.name("lotNo")
        nullableStringAdapter.toJson(writer, value.lotNo)
        writer.name("expiryDate")
        nullableStringAdapter.toJson(writer, value.expiryDate)
        writer.name("expiryLabel")
        nullableStringAdapter.toJson(writer, value.expiryLabel)
        writer.name("uomId")
        longAdapter.toJson(writer, value.uomId)
        writer.name("quantity")
        doubleAdapter.toJson(writer, value.quantity)
        writer.name("isNew")
        nullableIntAdapter.toJson(writer, value.isNew)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("modifiedDate")
        nullableStringAdapter.toJson(writer, value.modifiedDate)
        writer.name("createdDate")
        nullableStringAdapter.toJson(writer, value.createdDate)
        writer.name("modifiedBy")
        nullableStringAdapter.toJson(writer, value.modifiedBy)
        writer.name("version")
        longAdapter.toJson(writer, value.version)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiPostFreshnessData)"
}
