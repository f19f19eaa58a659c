/*
 * Converts ApiPriceSurveyTransactionData to and from JSON with Moshi, handing each value to a
 * delegate adapter chosen by its type. fromJson matches each key against the options table and
 * keeps the value in a local variable. It rejects required fields that are null or absent, then
 * builds the object through a cached reflective constructor that also takes a bit mask of supplied
 * defaults. toJson writes every property back under the same 26 keys in a fixed order. The options
 * table, the when branch numbers and the constructor parameter list must stay in matching order.
 */
package com.zalvolia.inventorymoduleapi.sync.model

import com.zalvolia.inventorymoduleapi.entity.TransactionPriceSurveyDetailEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All delegate adapters are resolved when this adapter is built, so Moshi fails here, not during
 * parsing, if it has no adapter for a property type.
 */
class ApiPriceSurveyTransactionDataJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPriceSurveyTransactionData>() {
    /**
     * Position i in this table is the number selectName returns in fromJson, so adding or moving a
     * name means renumbering the when branches; for example "headerId" is 24 and "detailId" is 25.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "transactionCode", "userId",
            "cycleId", "ownerId", "deviceModifiedBy", "deviceModifiedDatetime", "deviceCreatedTime",
            "modifiedBy", "modifiedDatetime", "moduleId", "status", "version", "startLocation",
            "startLatitude", "startLongitude", "endLocation", "endLatitude", "endLongitude",
            "updatedBy", "messageRead", "messageReadDatetime", "createdBy", "details", "headerId",
            "detailId")
    /**
     * Each delegate is shared by every property of its type. Long::class.java is the primitive
     * long used for required ids, while the nullable variants below use javaObjectType so they can
     * carry null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "transactionCode")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "userId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "deviceModifiedBy")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "startLatitude")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "messageRead")
    /**
     * Reads the details array as a List of TransactionPriceSurveyDetailEntity, passing each
     * element to whatever adapter Moshi supplies for that entity type.
     */
    private val listOfTransactionPriceSurveyDetailEntityAdapter: JsonAdapter<List<TransactionPriceSurveyDetailEntity>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TransactionPriceSurveyDetailEntity::class.java),
                    emptySet(), "details")

    @Volatile
    private var constructorRef: Constructor<ApiPriceSurveyTransactionData>? = null

    /**
     * Expects the reader to sit at the start of a JSON object and leaves it just past the closing
     * brace; throws when a required field is null or missing.
     */
    override fun fromJson(reader: JsonReader): ApiPriceSurveyTransactionData {
        reader.beginObject()
        // Bits cleared in mask0 mark the optional properties that were present in the JSON.
        var mask0 = -1
        // Every local starts null, so after the loop a null required local means its key never
        // appeared; a repeated key overwrites the earlier value.
        var id: Long? = null
        var transactionCode: String? = null
        var userId: Long? = null
        var cycleId: Long? = null
        var ownerId: Long? = null
        var deviceModifiedBy: String? = null
        var deviceModifiedDatetime: String? = null
        var deviceCreatedTime: String? = null
        var modifiedBy: String? = null
        var modifiedDatetime: String? = null
        var moduleId: Long? = null
        var status: Int? = null
        var version: Long? = null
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
        var details: List<TransactionPriceSurveyDetailEntity>? = null
        var headerId: Long? = null
        var detailId: Long? = null
        while(reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values and ignored, so extra
                    // fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field fails at once with the field name
                    // and reader path, separately from the absent-key case checked after the loop.
                    val id1 = this.longAdapter.fromJson(reader)
                    if (id1 == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    id = id1
                }
                1 -> {
                    val transactionCode1 = this.stringAdapter.fromJson(reader)
                    if (transactionCode1 == null) {
                        throw Util.unexpectedNull("transactionCode",
                                "transactionCode", reader)
                    }
                    transactionCode = transactionCode1
                }
                // For nullable fields an explicit null and a missing key both leave the local
                // null.
                2 -> userId = this.nullableLongAdapter.fromJson(reader)
                3 -> cycleId = this.nullableLongAdapter.fromJson(reader)
                4 -> {
                    val ownerId1 = this.longAdapter.fromJson(reader)
                    if (ownerId1 == null) {
                        throw Util.unexpectedNull("ownerId", "ownerId",
                                reader)
                    }
                    ownerId = ownerId1
                }
                5 -> deviceModifiedBy = this.nullableStringAdapter.fromJson(reader)
                6 -> deviceModifiedDatetime = this.nullableStringAdapter.fromJson(reader)
                7 -> deviceCreatedTime = this.nullableStringAdapter.fromJson(reader)
                8 -> modifiedBy = this.nullableStringAdapter.fromJson(reader)
                9 -> modifiedDatetime = this.nullableStringAdapter.fromJson(reader)
                10 -> {
                    val moduleId1 = this.longAdapter.fromJson(reader)
                    if (moduleId1 == null) {
                        throw Util.unexpectedNull("moduleId", "moduleId",
                                reader)
                    }
                    moduleId = moduleId1
                }
                11 -> {
                    val status1 = this.intAdapter.fromJson(reader)
                    if (status1 == null) {
                        throw Util.unexpectedNull("status", "status",
                                reader)
                    }
                    status = status1
                }
                12 -> {
                    val version1 = this.longAdapter.fromJson(reader)
                    if (version1 == null) {
                        throw Util.unexpectedNull("version", "version",
                                reader)
                    }
                    version = version1
                }
                13 -> startLocation = this.nullableStringAdapter.fromJson(reader)
                14 -> startLatitude = this.nullableDoubleAdapter.fromJson(reader)
                15 -> startLongitude = this.nullableDoubleAdapter.fromJson(reader)
                16 -> endLocation = this.nullableStringAdapter.fromJson(reader)
                17 -> endLatitude = this.nullableDoubleAdapter.fromJson(reader)
                18 -> endLongitude = this.nullableDoubleAdapter.fromJson(reader)
                19 -> updatedBy = this.nullableStringAdapter.fromJson(reader)
                20 -> messageRead = this.nullableIntAdapter.fromJson(reader)
                21 -> messageReadDatetime = this.nullableStringAdapter.fromJson(reader)
                22 -> createdBy = this.nullableStringAdapter.fromJson(reader)
                23 -> {
                    val details1 = this.listOfTransactionPriceSurveyDetailEntityAdapter.fromJson(reader)
                    if (details1 == null) {
                        throw Util.unexpectedNull("details", "details",
                                reader)
                    }
                    details = details1
                }
                24 -> {
                    headerId = this.nullableLongAdapter.fromJson(reader)
                    // 0xfeffffff has only bit 24 clear, matching headerId as the 25th constructor
                    // parameter; with both headerId and detailId present the mask ends as -1 and
                    // 0xfeffffff and 0xfdffffff = 0xfcffffff.
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    detailId = this.nullableLongAdapter.fromJson(reader)
                    // Bit 25 covers detailId, the 26th parameter. The bit is cleared even when the
                    // JSON value is null, so an explicit null replaces the default with null.
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
            }
        }

        reader.endObject()
        // The synthetic defaults constructor fills in properties whose mask bit is still set.
        val localConstructor: Constructor<ApiPriceSurveyTransactionData> = this.constructorRef
                ?: ApiPriceSurveyTransactionData::class.java.getDeclaredConstructor(
                        Long::class.javaPrimitiveType, String::class.java, Long::class.javaObjectType,
                        Long::class.javaObjectType, Long::class.javaPrimitiveType, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                        String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
                        String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
                        String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
                        List::class.java, Long::class.javaObjectType, Long::class.javaObjectType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // Required locals are unboxed here, and a key never seen throws missingProperty naming it;
        // for example JSON without "version" fails even if every other field parsed. The final
        // null fills the marker parameter.
        return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                transactionCode ?: throw Util.missingProperty("transactionCode",
                        "transactionCode", reader),
                userId,
                cycleId,
                ownerId ?: throw Util.missingProperty("ownerId", "ownerId",
                        reader),
                deviceModifiedBy,
                deviceModifiedDatetime,
                deviceCreatedTime,
                modifiedBy,
                modifiedDatetime,
                moduleId ?: throw Util.missingProperty("moduleId", "moduleId",
                        reader),
                status ?: throw Util.missingProperty("status", "status",
                        reader),
                version ?: throw Util.missingProperty("version", "version",
                        reader),
                startLocation,
                startLatitude,
                startLongitude,
                endLocation,
                endLatitude,
                endLongitude,
                updatedBy,
                messageRead,
                messageReadDatetime,
                createdBy,
                details ?: throw Util.missingProperty("details", "details",
                        reader),
                headerId,
                detailId,
                mask0,
                null
        )
    }

    /**
     * Writes all 26 keys in the same order as the options table, taking each value from the
     * object's properties.
     */
    override fun toJson(writer: JsonWriter, value: ApiPriceSurveyTransactionData?) {
        // A null value is rejected rather than written as JSON null; wrap the adapter with
        // nullSafe() when null must be written.
        var notNull: ApiPriceSurveyTransactionData = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        // The "id" key comes from the recordId property, so the JSON name and the Kotlin name
        // differ only for this field.
        this.longAdapter.toJson(writer, notNull.recordId)
        writer.name("transactionCode")
        this.stringAdapter.toJson(writer, notNull.transactionCode)
        writer.name("userId")
        // Null values go to the writer, which by Moshi's default drops the whole name and value
        // pair unless serializeNulls is enabled.
        this.nullableLongAdapter.toJson(writer, notNull.userId)
        writer.name("cycleId")
        this.nullableLongAdapter.toJson(writer, notNull.cycleId)
        writer.name("ownerId")
        this.longAdapter.toJson(writer, notNull.ownerId)
        writer.name("deviceModifiedBy")
        this.nullableStringAdapter.toJson(writer, notNull.deviceModifiedBy)
        writer.name("deviceModifiedDatetime")
        this.nullableStringAdapter.toJson(writer, notNull.deviceModifiedDatetime)
        writer.name("deviceCreatedTime")
        this.nullableStringAdapter.toJson(writer, notNull.deviceCreatedTime)
        writer.name("modifiedBy")
        this.nullableStringAdapter.toJson(writer, notNull.modifiedBy)
        writer.name("modifiedDatetime")
        this.nullableStringAdapter.toJson(writer, notNull.modifiedDatetime)
        writer.name("moduleId")
        this.longAdapter.toJson(writer, notNull.moduleId)
        writer.name("status")
        this.intAdapter.toJson(writer, notNull.status)
        writer.name("version")
        this.longAdapter.toJson(writer, notNull.version)
        writer.name("startLocation")
        this.nullableStringAdapter.toJson(writer, notNull.startLocation)
        writer.name("startLatitude")
        this.nullableDoubleAdapter.toJson(writer, notNull.startLatitude)
        writer.name("startLongitude")
        this.nullableDoubleAdapter.toJson(writer, notNull.startLongitude)
        writer.name("endLocation")
        this.nullableStringAdapter.toJson(writer, notNull.endLocation)
        writer.name("endLatitude")
        this.nullableDoubleAdapter.toJson(writer, notNull.endLatitude)
        writer.name("endLongitude")
        this.nullableDoubleAdapter.toJson(writer, notNull.endLongitude)
        writer.name("updatedBy")
        this.nullableStringAdapter.toJson(writer, notNull.updatedBy)
        writer.name("messageRead")
        this.nullableIntAdapter.toJson(writer, notNull.messageRead)
        writer.name("messageReadDatetime")
        this.nullableStringAdapter.toJson(writer, notNull.messageReadDatetime)
        writer.name("createdBy")
        this.nullableStringAdapter.toJson(writer, notNull.createdBy)
        writer.name("details")
        // details is never null here, so the key always holds an array, possibly empty.
        this.listOfTransactionPriceSurveyDetailEntityAdapter.toJson(writer, notNull.details)
        writer.name("headerId")
        this.nullableLongAdapter.toJson(writer, notNull.headerId)
        writer.name("detailId")
        this.nullableLongAdapter.toJson(writer, notNull.detailId)
        writer.endObject()
    }

    /**
     * Fixed label naming the target class when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiPriceSurveyTransactionData)"
    }
}
