package app.inventory.osa.model

// An item and unit of measure that a price survey header lists (PriceSurveyDetailDao.getItems).
class ItemUomPair(
    val itemId: Long,
    val uomId: Long
)
