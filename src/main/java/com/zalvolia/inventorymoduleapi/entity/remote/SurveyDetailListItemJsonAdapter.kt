/*
 * Converts JSON objects to and from SurveyDetailListItem values using Moshi. fromJson walks the
 * object's keys once, matches each name against a fixed option list by index, and reads each value
 * through one of seven shared adapters into a local variable. Only after the closing brace does it
 * build the item, failing if any of the fifteen required keys never arrived. toJson writes all
 * twenty-nine keys in that same fixed order through the same adapters. The adapters are looked up
 * once, when the class is constructed from the given Moshi instance, and are then reused by every
 * read and write.
 */
package com.zalvolia.inventorymoduleapi.entity.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Each adapter is shared by every key of its type. For example, longAdapter reads headerId,
 * storeId, detailId, itemSurveyMappingId, itemId and fieldMappingId, even though only headerId is
 * passed when it is looked up.
 */
class SurveyDetailListItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SurveyDetailListItem>() {

    /**
     * A name's position in this list is the index selectName returns, and fromJson's branches
     * match on those indices. Inserting, removing or reordering a name therefore shifts every
     * later branch onto the wrong field: dropping "surveyId" would make "storeId" return 2, and
     * its value would be stored as surveyId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "headerId", "fegCalendarId", "surveyId", "storeId", "status",
        "detailId", "itemSurveyMappingId", "itemId", "itemName", "packType",
        "packSize", "sequence", "fieldCode", "fieldMappingId", "fieldTypeId",
        "fieldShortName", "fieldLongName", "answer", "required", "maxLength",
        "minValue", "maxValue", "singleSelectChoices", "displayOption",
        "disabledSurveyFieldMappingId", "disabledCondition", "disabledValue",
        "minPrice", "maxPrice"
    )

    // Primitive adapters for required values, boxed adapters for optional ones
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "headerId")
    /**
     * Looked up with the boxed Long type rather than the primitive one, so a JSON null for
     * fegCalendarId, surveyId or disabledSurveyFieldMappingId can be kept as null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "fegCalendarId")
    /**
     * Reads status, sequence, required and displayOption, all of which are required keys.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "status")
    /**
     * Reads the required text keys: itemName, fieldCode, fieldTypeId, fieldShortName and
     * fieldLongName.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "itemName")
    /**
     * Looked up with the same String class as stringAdapter; only the declared Kotlin type
     * differs. This lets the eight optional text keys, from packType to disabledValue, be kept as
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "packType")
    /**
     * Used only for maxLength.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "maxLength")
    /**
     * Used only for minPrice and maxPrice, so a JSON integer such as 3 is stored as 3.0.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "minPrice")

    /**
     * The reader must be at the start of an object, and the method either returns a complete item
     * or throws. Every variable starts as null, so after the loop null means the key was absent
     * or, for an optional key, was JSON null; the item cannot tell these two cases apart. If a key
     * appears twice, the last value wins, because each branch simply overwrites its variable.
     */
    override fun fromJson(reader: JsonReader): SurveyDetailListItem {
        // Required vars (initialized to null and checked)
        var headerId: Long? = null
        var storeId: Long? = null
        var status: Int? = null
        var detailId: Long? = null
        var itemSurveyMappingId: Long? = null
        var itemId: Long? = null
        var itemName: String? = null
        var sequence: Int? = null
        var fieldCode: String? = null
        var fieldMappingId: Long? = null
        var fieldTypeId: String? = null
        var fieldShortName: String? = null
        var fieldLongName: String? = null
        var required: Int? = null
        var displayOption: Int? = null

        // Optional values
        var fegCalendarId: Long? = null
        var surveyId: Long? = null
        var packType: String? = null
        var packSize: String? = null
        var answer: String? = null
        var maxLength: Int? = null
        var minValue: String? = null
        var maxValue: String? = null
        var singleSelectChoices: String? = null
        var disabledSurveyFieldMappingId: Long? = null
        var disabledCondition: String? = null
        var disabledValue: String? = null
        var minPrice: Double? = null
        var maxPrice: Double? = null

        // beginObject throws if the next token is not an object, so an array or a null at this
        // position fails before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order. The branch numbers must stay in step with the options
            // list.
            when (reader.selectName(options)) {
                // For a required key, a JSON null is refused here, with an error naming the key
                // and the reader's path, rather than being left for the missing-key check after
                // the loop.
                0 -> headerId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("headerId", "headerId", reader)
                // Optional keys take null without any check, which leaves the variable exactly as
                // if the key had been absent.
                1 -> fegCalendarId = nullableLongAdapter.fromJson(reader)
                2 -> surveyId = nullableLongAdapter.fromJson(reader)
                3 -> storeId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("storeId", "storeId", reader)
                4 -> status = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                5 -> detailId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("detailId", "detailId", reader)
                6 -> itemSurveyMappingId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("itemSurveyMappingId", "itemSurveyMappingId", reader)
                7 -> itemId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("itemId", "itemId", reader)
                8 -> itemName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("itemName", "itemName", reader)
                9 -> packType = nullableStringAdapter.fromJson(reader)
                10 -> packSize = nullableStringAdapter.fromJson(reader)
                11 -> sequence = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sequence", "sequence", reader)
                12 -> fieldCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fieldCode", "fieldCode", reader)
                13 -> fieldMappingId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fieldMappingId", "fieldMappingId", reader)
                14 -> fieldTypeId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fieldTypeId", "fieldTypeId", reader)
                15 -> fieldShortName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fieldShortName", "fieldShortName", reader)
                16 -> fieldLongName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fieldLongName", "fieldLongName", reader)
                17 -> answer = nullableStringAdapter.fromJson(reader)
                18 -> required = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("required", "required", reader)
                19 -> maxLength = nullableIntAdapter.fromJson(reader)
                20 -> minValue = nullableStringAdapter.fromJson(reader)
                21 -> maxValue = nullableStringAdapter.fromJson(reader)
                22 -> singleSelectChoices = nullableStringAdapter.fromJson(reader)
                23 -> displayOption = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("displayOption", "displayOption", reader)
                24 -> disabledSurveyFieldMappingId = nullableLongAdapter.fromJson(reader)
                25 -> disabledCondition = nullableStringAdapter.fromJson(reader)
                26 -> disabledValue = nullableStringAdapter.fromJson(reader)
                27 -> minPrice = nullableDoubleAdapter.fromJson(reader)
                28 -> maxPrice = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread. skipName consumes that name, and
                    // skipValue consumes its whole value, including any nested object or array, so
                    // the next hasNext sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // After endObject, the required-key checks run in constructor argument order, and only the
        // first missing key is reported. For example, an object lacking both storeId and status
        // fails on storeId.
        reader.endObject()

        // Validate presence of required values post-parse (throws if missing)
        return SurveyDetailListItem(
            headerId = headerId ?: throw Util.missingProperty("headerId", "headerId", reader),
            fegCalendarId = fegCalendarId,
            surveyId = surveyId,
            storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            detailId = detailId ?: throw Util.missingProperty("detailId", "detailId", reader),
            itemSurveyMappingId = itemSurveyMappingId
                ?: throw Util.missingProperty("itemSurveyMappingId", "itemSurveyMappingId", reader),
            itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
            itemName = itemName ?: throw Util.missingProperty("itemName", "itemName", reader),
            packType = packType,
            packSize = packSize,
            sequence = sequence ?: throw Util.missingProperty("sequence", "sequence", reader),
            fieldCode = fieldCode ?: throw Util.missingProperty("fieldCode", "fieldCode", reader),
            fieldMappingId = fieldMappingId
                ?: throw Util.missingProperty("fieldMappingId", "fieldMappingId", reader),
            fieldTypeId = fieldTypeId ?: throw Util.missingProperty("fieldTypeId", "fieldTypeId", reader),
            fieldShortName = fieldShortName
                ?: throw Util.missingProperty("fieldShortName", "fieldShortName", reader),
            fieldLongName = fieldLongName
                ?: throw Util.missingProperty("fieldLongName", "fieldLongName", reader),
            answer = answer,
            required = required ?: throw Util.missingProperty("required", "required", reader),
            maxLength = maxLength,
            minValue = minValue,
            maxValue = maxValue,
            singleSelectChoices = singleSelectChoices,
            displayOption = displayOption
                ?: throw Util.missingProperty("displayOption", "displayOption", reader),
            disabledSurveyFieldMappingId = disabledSurveyFieldMappingId,
            disabledCondition = disabledCondition,
            disabledValue = disabledValue,
            minPrice = minPrice,
            maxPrice = maxPrice
        )
    }

    /**
     * Writes all twenty-nine keys every time, in the same order as the options list. A null item
     * throws NullPointerException; wrapping this adapter with nullSafe makes Moshi write JSON null
     * instead.
     */
    override fun toJson(writer: JsonWriter, value: SurveyDetailListItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name call must be followed by exactly one value write before the next name, or the
        // writer will not accept the next name or endObject.
        writer.name("headerId"); longAdapter.toJson(writer, value.headerId)
        // Optional fields go through the nullable adapters, which write JSON null. Whether the
        // name and that null appear in the output depends on the writer's serializeNulls setting.
        writer.name("fegCalendarId"); nullableLongAdapter.toJson(writer, value.fegCalendarId)
        writer.name("surveyId"); nullableLongAdapter.toJson(writer, value.surveyId)
        writer.name("storeId"); longAdapter.toJson(writer, value.storeId)
        writer.name("status"); intAdapter.toJson(writer, value.status)
        writer.name("detailId"); longAdapter.toJson(writer, value.detailId)
        writer.name("itemSurveyMappingId"); longAdapter.toJson(writer, value.itemSurveyMappingId)
        writer.name("itemId"); longAdapter.toJson(writer, value.itemId)
        writer.name("itemName"); stringAdapter.toJson(writer, value.itemName)
        writer.name("packType"); nullableStringAdapter.toJson(writer, value.packType)
        writer.name("packSize"); nullableStringAdapter.toJson(writer, value.packSize)
        writer.name("sequence"); intAdapter.toJson(writer, value.sequence)
        writer.name("fieldCode"); stringAdapter.toJson(writer, value.fieldCode)
        writer.name("fieldMappingId"); longAdapter.toJson(writer, value.fieldMappingId)
        writer.name("fieldTypeId"); stringAdapter.toJson(writer, value.fieldTypeId)
        writer.name("fieldShortName"); stringAdapter.toJson(writer, value.fieldShortName)
        writer.name("fieldLongName"); stringAdapter.toJson(writer, value.fieldLongName)
        writer.name("answer"); nullableStringAdapter.toJson(writer, value.answer)
        writer.name("required"); intAdapter.toJson(writer, value.required)
        // maxLength is the only field written through nullableIntAdapter; the other integer fields
        // are required and use intAdapter.
        writer.name("maxLength"); nullableIntAdapter.toJson(writer, value.maxLength)
        writer.name("minValue"); nullableStringAdapter.toJson(writer, value.minValue)
        writer.name("maxValue"); nullableStringAdapter.toJson(writer, value.maxValue)
        writer.name("singleSelectChoices"); nullableStringAdapter.toJson(writer, value.singleSelectChoices)
        writer.name("displayOption"); intAdapter.toJson(writer, value.displayOption)
        writer.name("disabledSurveyFieldMappingId"); nullableLongAdapter.toJson(writer, value.disabledSurveyFieldMappingId)
        writer.name("disabledCondition"); nullableStringAdapter.toJson(writer, value.disabledCondition)
        writer.name("disabledValue"); nullableStringAdapter.toJson(writer, value.disabledValue)
        writer.name("minPrice"); nullableDoubleAdapter.toJson(writer, value.minPrice)
        writer.name("maxPrice"); nullableDoubleAdapter.toJson(writer, value.maxPrice)
        // Closes this one object. A caller writing several items calls toJson once per item.
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, which is what appears when the adapter is
     * printed in logs or error messages.
     */
    override fun toString(): String = "GeneratedJsonAdapter(SurveyDetailListItem)"
}
