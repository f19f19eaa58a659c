package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class ConversionEntity(
    var id: Long,
    var code: String?,
    var name: String?,
    var sequence: Long,
    var required: Long,
    var choices: String?,
    var status: Long,
    var version: Long
) {
    /** The value picked for this label on a sellout line (ItemPickerCallback). */
    var value: String? = null
}
