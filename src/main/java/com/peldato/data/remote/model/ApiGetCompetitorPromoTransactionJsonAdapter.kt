/*
 * Converts ApiGetCompetitorPromoTransaction values to and from JSON objects with Moshi, mapping
 * snake_case keys such as transaction_code onto the Kotlin properties. fromJson reads the object
 * once, matches each key against a fixed options table and keeps each value in a local. It then
 * builds the result through Kotlin's default-argument constructor, which is looked up by
 * reflection and cached. A bit mask records which optional promo fields appeared, so absent ones
 * fall back to their defaults. toJson writes every property back under the same keys in one fixed
 * order, using delegate adapters created once per instance.
 */
package com.peldato.data.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiGetCompetitorPromoTransactionJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiGetCompetitorPromoTransaction>() {
    /**
     * The capacity 54 is the exact output length: 21 characters for the prefix and parenthesis, 32
     * for the class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String =
        buildString(54) {
            append("GeneratedJsonAdapter(").append("ApiGetCompetitorPromoTransaction")
            append(')')
        }

    /**
     * The position of each key here is the index selectName returns, so the branch numbers in
     * fromJson must follow this order. For example, promo is index 6 and fills promoName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "transaction_code", "store_id", "transaction_date", "company_id", "company_name",
        "promo", "promo_location_id", "activity_type", "promo_type", "mechanics",
        "promo_start_date", "promo_end_date", "user_id", "created_date", "modified_by",
        "modified_date", "version")

    /**
     * One delegate serves every property of the same type and nullability; longAdapter, for
     * instance, reads and writes id, storeId and userId. The name argument only labels the lookup.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "transactionCode")

    /**
     * The boxed Long type allows JSON null for the optional ids. The primitive longAdapter is used
     * for fields that must hold a value.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "companyId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "companyName")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "activityType")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "version")

    /**
     * The constructor found by reflection is cached here. If two threads race on the first parse,
     * both may look it up, but each stores an equivalent reference.
     */
    @Volatile
    private var constructorRef: Constructor<ApiGetCompetitorPromoTransaction>? = null

    /**
     * A key that is present with JSON null in a required field throws at once through
     * unexpectedNull, while a missing required key fails only after the whole object is read,
     * through missingProperty. If a key repeats, its last value wins.
     */
    override fun fromJson(reader: JsonReader): ApiGetCompetitorPromoTransaction {
        var id: Long? = null
        var transactionCode: String? = null
        var storeId: Long? = null
        var transactionDate: String? = null
        var companyId: Long? = null
        var companyName: String? = null
        var promoName: String? = null
        var promoLocationId: Long? = null
        var activityType: Int? = null
        var promoType: Long? = null
        var mechanics: String? = null
        var promoStartDate: String? = null
        var promoEndDate: String? = null
        var userId: Long? = null
        var createdDate: String? = null
        var modifiedBy: String? = null
        var modifiedDate: String? = null
        var version: Int? = null
        // All bits start set, and each optional field found clears the bit matching its
        // constructor parameter position. A set bit tells the default-argument constructor to use
        // that parameter's default instead of the passed value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // The elvis turns a null result into an error that names both the Kotlin property
                // and the JSON key.
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }

                1 -> {
                    transactionCode = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("transactionCode", "transaction_code", reader)
                }

                2 -> {
                    storeId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeId",
                        "store_id", reader)
                }

                3 -> {
                    transactionDate = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("transactionDate", "transaction_date", reader)
                }

                4 -> {
                    // companyId and companyName leave the mask alone, so an absent key reaches the
                    // constructor as a plain null.
                    companyId = nullableLongAdapter.fromJson(reader)
                }

                5 -> {
                    companyName = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    promoName = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("promoName", "promo", reader)
                }

                7 -> {
                    promoLocationId = nullableLongAdapter.fromJson(reader)
                    // This clears bit 7, matching promoLocationId as the eighth parameter. A key
                    // present with explicit null also clears it, so null is passed rather than the
                    // default. With only promo_location_id and mechanics present, mask0 becomes
                    // 0xfffffb7f, leaving bits 8, 9, 11 and 12 set for defaults.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    activityType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    promoType = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    mechanics = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    promoStartDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    promoEndDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "user_id", reader)
                }

                14 -> {
                    createdDate = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("createdDate", "created_date", reader)
                }

                15 -> {
                    modifiedBy = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("modifiedBy", "modified_by", reader)
                }

                16 -> {
                    modifiedDate = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("modifiedDate", "modified_date", reader)
                }

                17 -> {
                    version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                        "version", reader)
                }
            }
        }
        reader.endObject()
        // This lists the 18 property types in primary-constructor order, then the Int mask and the
        // marker. Here Long::class.java is the primitive and javaObjectType is the boxed form. If
        // it does not match the class exactly, getDeclaredConstructor throws
        // NoSuchMethodException.
        val localConstructor: Constructor<ApiGetCompetitorPromoTransaction> =
            this.constructorRef ?: ApiGetCompetitorPromoTransaction::class.java.getDeclaredConstructor(Long::class.java,
            String::class.java, Long::class.java, String::class.java, Long::class.javaObjectType,
                String::class.java, String::class.java, Long::class.javaObjectType,
            Int::class.javaObjectType, Long::class.javaObjectType,
                String::class.java, String::class.java, String::class.java,
            Long::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.java, Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments must follow the same order as the parameter types above. The trailing null
        // fills the marker slot, and mask0 selects the defaults.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            transactionCode ?: throw Util.missingProperty("transactionCode", "transaction_code",
                reader),
            storeId ?: throw Util.missingProperty("storeId", "store_id", reader),
            transactionDate ?: throw Util.missingProperty("transactionDate", "transaction_date",
                reader),
            companyId, companyName,
            promoName ?: throw Util.missingProperty("promoName", "promo", reader),
            promoLocationId, activityType, promoType, mechanics, promoStartDate,
            promoEndDate,
            userId ?: throw Util.missingProperty("userId", "user_id", reader),
            createdDate ?: throw Util.missingProperty("createdDate", "created_date", reader),
            modifiedBy ?: throw Util.missingProperty("modifiedBy", "modified_by", reader),
            modifiedDate ?: throw Util.missingProperty("modifiedDate", "modified_date", reader),
            version ?: throw Util.missingProperty("version", "version", reader), mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiGetCompetitorPromoTransaction?) {
        // A bare null is rejected, so this adapter always writes an object. Callers that need null
        // output wrap it with nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("transaction_code")
        stringAdapter.toJson(writer, value_.transactionCode)
        writer.name("store_id")
        longAdapter.toJson(writer, value_.storeId)
        writer.name("transaction_date")
        stringAdapter.toJson(writer, value_.transactionDate)
        // Nullable properties go through the nullable adapters. Whether a null key is written then
        // depends on the writer's serializeNulls setting.
        writer.name("company_id")
        nullableLongAdapter.toJson(writer, value_.companyId)
        writer.name("company_name")
        nullableStringAdapter.toJson(writer, value_.companyName)
        writer.name("promo")
        stringAdapter.toJson(writer, value_.promoName)
        writer.name("promo_location_id")
        nullableLongAdapter.toJson(writer, value_.promoLocationId)
        writer.name("activity_type")
        nullableIntAdapter.toJson(writer, value_.activityType)
        writer.name("promo_type")
        nullableLongAdapter.toJson(writer, value_.promoType)
        writer.name("mechanics")
        nullableStringAdapter.toJson(writer, value_.mechanics)
        writer.name("promo_start_date")
        nullableStringAdapter.toJson(writer, value_.promoStartDate)
        writer.name("promo_end_date")
        nullableStringAdapter.toJson(writer, value_.promoEndDate)
        writer.name("user_id")
        longAdapter.toJson(writer, value_.userId)
        writer.name("created_date")
        stringAdapter.toJson(writer, value_.createdDate)
        writer.name("modified_by")
        stringAdapter.toJson(writer, value_.modifiedBy)
        writer.name("modified_date")
        stringAdapter.toJson(writer, value_.modifiedDate)
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.endObject()
    }
}
