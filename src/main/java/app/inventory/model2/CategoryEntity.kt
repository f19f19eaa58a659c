package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class CategoryEntity(
    var id: Long,
    var code: String?,
    var long_name: String?,
    var short_name: String?,
    var description: String?,
    var sequence: Int,
    var first_column_header: String?,
    var carryover: Int,
    var status: Int,
    var created_date: String?,
    var created_by: String?,
    var modified_date: String?,
    var modified_by: String?,
    var version: Long
)
