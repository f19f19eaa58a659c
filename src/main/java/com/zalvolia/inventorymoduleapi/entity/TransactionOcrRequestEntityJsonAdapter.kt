package com.zalvolia.inventorymoduleapi.entity

import c.q.a.l
import c.q.a.o
import c.q.a.s
import c.q.a.v
import c.q.a.x.b
import java.lang.reflect.Constructor

class TransactionOcrRequestEntityJsonAdapter(
    moshi: v
) : l<TransactionOcrRequestEntity>() {
    /**
     * The index of each name here must match its branch in the when below.
     */
    private val options: o.a = o.a.a(
        "id", "userId", "storeId", "cycleId", "templateId", "month", "moduleCode", "count",
        "version", "status"
    )

    private val longAdapter: l<Long> = moshi.d(
        Long::class.java,
        emptySet<Annotation>(), "id"
    )

    private val stringAdapter: l<String> = moshi.d(
        String::class.java,
        emptySet<Annotation>(), "month"
    )

    private val intAdapter: l<Int> = moshi.d(
        Int::class.java, emptySet<Annotation>(),
        "count"
    )

    private val nullableIntAdapter: l<Int?> = moshi.d(
        Int::class.javaObjectType, emptySet<Annotation>(),
        "status"
    )

    /**
     * Volatile so a constructor cached by one thread is seen by others. Two threads may both look
     * it up, and each stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TransactionOcrRequestEntity>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(TransactionOcrRequestEntity)"
    }

    override fun a(reader: o): TransactionOcrRequestEntity {
        var id: Long? = null
        var userId: Long? = null
        var storeId: Long? = null
        var cycleId: Long? = null
        var templateId: Long? = null
        var month: String? = null
        var moduleCode: String? = null
        var count: Int? = null
        var version: Long? = null
        var status: Int? = null
        // The mask starts with every bit set, so each parameter with a default takes that default
        // unless its bit is cleared. Only status (bit 9, 0x200) is ever cleared: -1 and 0xfffffdff
        // gives 0xfffffdff.
        var mask0 = -1
        reader.b()
        while (reader.f()) {
            when (reader.m(options)) {
                -1 -> {
                    // An unknown key has its name and value skipped, so extra fields are ignored.
                    reader.n()
                    reader.o()
                }
                // An explicit null for a required field fails here, while it is being read.
                0 -> id = longAdapter.a(reader)
                    ?: throw b.k("id", "id", reader)
                1 -> userId = longAdapter.a(reader)
                    ?: throw b.k("userId", "userId", reader)
                2 -> storeId = longAdapter.a(reader)
                    ?: throw b.k("storeId", "storeId", reader)
                3 -> cycleId = longAdapter.a(reader)
                    ?: throw b.k("cycleId", "cycleId", reader)
                4 -> templateId = longAdapter.a(reader)
                    ?: throw b.k("templateId", "templateId", reader)
                5 -> month = stringAdapter.a(reader)
                    ?: throw b.k("month", "month", reader)
                6 -> moduleCode = stringAdapter.a(reader)
                    ?: throw b.k("moduleCode", "moduleCode", reader)
                7 -> count = intAdapter.a(reader)
                    ?: throw b.k("count", "count", reader)
                8 -> version = longAdapter.a(reader)
                    ?: throw b.k("version", "version", reader)
                9 -> {
                    // An explicit JSON null is kept as null and still clears the bit, so it
                    // overrides the default.
                    status = nullableIntAdapter.a(reader)
                    // clears the status bit so the constructor keeps the parsed value instead of its default
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
            }
        }
        reader.d()
        // the synthetic constructor taking a default-value mask is looked up once and cached
        val localConstructor: Constructor<TransactionOcrRequestEntity>? = constructorRef
        // This signature is the declared fields plus an Int mask and a trailing marker parameter.
        // The mask and a null marker are passed as the last two arguments below.
        val constructor = localConstructor ?: TransactionOcrRequestEntity::class.java.getDeclaredConstructor(
            Long::class.java, Long::class.java, Long::class.java, Long::class.java,
            Long::class.java, String::class.java, String::class.java, Int::class.java,
            Long::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
            b.c
        ).also { constructorRef = it }
        // A required field that is absent fails here, only after the whole object has been read.
        return constructor.newInstance(
            id ?: throw b.e("id", "id", reader),
            userId ?: throw b.e("userId", "userId", reader),
            storeId ?: throw b.e("storeId", "storeId", reader),
            cycleId ?: throw b.e("cycleId", "cycleId", reader),
            templateId ?: throw b.e("templateId", "templateId", reader),
            month ?: throw b.e("month", "month", reader),
            moduleCode ?: throw b.e("moduleCode", "moduleCode", reader),
            count ?: throw b.e("count", "count", reader),
            version ?: throw b.e("version", "version", reader),
            status, mask0, null
        )
    }

    override fun c(writer: s, value: TransactionOcrRequestEntity?) {
        // Writing a null value throws rather than writing JSON null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.b()
        writer.g("id")
        longAdapter.c(writer, value.id)
        writer.g("userId")
        longAdapter.c(writer, value.userId)
        writer.g("storeId")
        longAdapter.c(writer, value.storeId)
        writer.g("cycleId")
        longAdapter.c(writer, value.cycleId)
        writer.g("templateId")
        longAdapter.c(writer, value.templateId)
        writer.g("month")
        stringAdapter.c(writer, value.month)
        writer.g("moduleCode")
        stringAdapter.c(writer, value.moduleCode)
        writer.g("count")
        intAdapter.c(writer, value.count)
        writer.g("version")
        longAdapter.c(writer, value.version)
        writer.g("status")
        nullableIntAdapter.c(writer, value.status)
        writer.e()
    }
}
