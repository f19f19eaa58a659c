package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class SelloutSubDetail(
    var id: Long,
    var detailId: Long,
    var sellout: String?,
    var status: Int,
    var isScan: Int
) {
    // The generated DAO reads isScan through getIsScan().
    fun getIsScan(): Int = isScan
}
