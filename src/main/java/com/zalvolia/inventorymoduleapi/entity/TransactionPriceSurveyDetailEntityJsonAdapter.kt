/*
 * Converts TransactionPriceSurveyDetailEntity to and from JSON objects with six keys, using Moshi.
 * Every key is optional: fromJson clears one mask bit for each key it sees and hands the mask to
 * the entity's default-argument constructor, so absent keys take the entity's defaults. That
 * constructor is found by reflection once and cached in constructorRef. Keys for non-null
 * properties reject an explicit JSON null, and toJson writes all six properties in a fixed order.
 */
package com.zalvolia.inventorymoduleapi.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class TransactionPriceSurveyDetailEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<TransactionPriceSurveyDetailEntity>() {
    /**
     * The list position of each key is the branch index used in fromJson, so the two must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "headerId", "itemId", "uomId",
            "price", "status")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "id")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
            emptySet(), "price")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<TransactionPriceSurveyDetailEntity>? = null

    /**
     * 56 is the exact result length: 21 for the prefix, 34 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(56) {
                append("GeneratedJsonAdapter(").append("TransactionPriceSurveyDetailEntity").append(')')
            }

    override fun fromJson(reader: JsonReader): TransactionPriceSurveyDetailEntity {
        // Locals start at 0 rather than null because newInstance receives them without checks. For
        // an absent key the 0 is only a placeholder, and the set mask bit tells the constructor to
        // use its default instead.
        var id: Long? = 0
        var headerId: Long? = 0
        var itemId: Long? = 0
        var uomId: Long? = 0
        // price stays null when absent, which its boxed Double parameter accepts.
        var price: Double? = null
        var status: Int? = 0
        // Cleared bits mark parameters read from JSON; set bits take their default values
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // Bit 0 belongs to parameter 0, and each later key clears the next bit, up to
                    // bit 5 for status.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    headerId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headerId",
                            "headerId", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    itemId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId",
                            "itemId", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    uomId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uomId", "uomId",
                            reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    // An explicit JSON null price still clears bit 4, so null is passed rather
                    // than the default.
                    price = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
                            reader)
                    // Example: for {"id":5,"price":1.5} the mask becomes -1 and ~0x1 and ~0x10,
                    // which is 0xffffffee, so headerId, itemId, uomId and status take their
                    // defaults.
                    mask = mask and 0xffffffdf.toInt()
                }
                -1 -> {
                    // selectName leaves an unknown name unconsumed, so the name and its whole
                    // value are both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        if(localConstructor == null){
            // The lookup lists the six property types, then the Int mask, then the marker class,
            // in constructor order.
            localConstructor =TransactionPriceSurveyDetailEntity::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Double::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // No missingProperty checks are needed, because every required local already holds a
        // non-null value before this call.
        return localConstructor!!.newInstance(id,
                headerId,
                itemId,
                uomId,
                price,
                status,
                mask, /* DefaultConstructorMarker */null)
    }

    override fun toJson(writer: JsonWriter, value_: TransactionPriceSurveyDetailEntity?) {
        // A null entity throws NullPointerException here; nullSafe() is the wrapper that writes
        // JSON null instead.
        val value = Objects.requireNonNull<TransactionPriceSurveyDetailEntity>(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("headerId")
        longAdapter.toJson(writer, value.headerId)
        writer.name("itemId")
        longAdapter.toJson(writer, value.itemId)
        writer.name("uomId")
        longAdapter.toJson(writer, value.uomId)
        writer.name("price")
        // A null price is written as null, and the writer's serializeNulls setting decides whether
        // the key is kept.
        nullableDoubleAdapter.toJson(writer, value.price)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
