package app.inventory.model2

// A row of the inventory database's data_version table: the version of one synced table.
class DataVersion(
    var tableName: String? = null,
    var version: Long = 0L
) {
    /** The table name, as the inventory sync jobs filter by it. */
    val key: String?
        get() = tableName

    /** The version, as the inventory continuation names it. */
    val versionId: Long
        get() = version
}
