package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class ConversionEntity {
    var id: Long = 0L
    var code: String? = null
    var name: String? = null
    var sequence: Long = 0L
    var required: Long = 0L
    var choices: String? = null
    var status: Long = 0L
    var version: Long = 0L
}
