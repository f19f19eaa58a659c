package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class CalendarEntity {
    var id: Long = 0L
    var cutoffDate: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var year: Long = 0L
    var weekNumber: Long = 0L
    var status: Long = 0L
    var createdDate: String? = null
    var createdBy: String? = null
    var modifiedDate: String? = null
    var modifiedBy: String? = null
    var version: Long = 0L
}
