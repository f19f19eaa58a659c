package app.inventory.dao

import androidx.room.Dao
import androidx.room.Query
import app.inventory.model2.ListRecord
import app.inventory.osa.model.PromoSchemeResult

@Dao
abstract class SurveyFieldDao : BaseEntityDao<ListRecord>() {

    /**
     * The store id is bound as a String, and only the first matching node row is returned.
     */
    @Query(
            """
        SELECT * FROM node
        WHERE promo_id = :promoId AND product_id = :productId AND store_id = :storeId
        LIMIT 1
    """
    )
    abstract fun findByKeys(promoId: Long, productId: Long, storeId: String): PromoSchemeResult?
}
