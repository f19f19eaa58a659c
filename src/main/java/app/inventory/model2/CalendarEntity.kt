package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class CalendarEntity(
    var id: Long,
    var cutoffDate: String?,
    var startDate: String?,
    var endDate: String?,
    var year: Int,
    var weekNumber: Int,
    var status: Int,
    var createdDate: String?,
    var createdBy: String?,
    var modifiedDate: String?,
    var modifiedBy: String?,
    var version: Long
)
