/*
 * Maintains data_version, which holds one row per synced table name. Each getter reads the row id
 * stored under a fixed table name. registerTables pairs every name with the id it just read and
 * writes it back through addTable and a REPLACE insert, all inside one transaction. A name that
 * already has a row is therefore written back under the same id. A name with no row reads as 0,
 * which is Room's result for a primitive Long when no row is found. Unlike the other DAOs here, it
 * has no entity base class.
 */
package app.inventory.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.inventory.model2.DataVersion

@Dao
abstract class SyncTableRegistry {

    /**
     * REPLACE removes a row that clashes on a key before inserting, so repeated registration
     * rewrites clashing rows rather than adding duplicates.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertTable(table: DataVersion)

    /**
     * Every fixed-name getter below has this shape: LIMIT 1 takes one row if a name is stored more
     * than once, and no match yields 0.
     */
    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'inventory_types'
        LIMIT 1
    """
    )
    abstract fun getInventoryTypesId(): Long

    /**
     * The name is bound as a parameter, so any table name can be looked up; without a LIMIT, the
     * first row the query yields is returned.
     */
    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = :name
    """
    )
    abstract fun getTableIdByName(name: String): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'transaction_headers'
        LIMIT 1
    """
    )
    abstract fun getTransactionHeadersId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'transaction_near_expiry_header'
        LIMIT 1
    """
    )
    abstract fun getTransactionNearExpiryHeaderId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'transaction_not_carried'
        LIMIT 1
    """
    )
    abstract fun getTransactionNotCarriedId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'reasons'
        LIMIT 1
    """
    )
    /**
     * 'reasons' is the table ReasonCodeDao queries.
     */
    abstract fun getReasonsId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'settings'
        LIMIT 1
    """
    )
    abstract fun getSettingsId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'inventory_items'
        LIMIT 1
    """
    )
    abstract fun getInventoryItemsId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'item_owner_mapping'
        LIMIT 1
    """
    )
    abstract fun getItemOwnerMappingId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'cycles'
        LIMIT 1
    """
    )
    /**
     * 'cycles' is the table CycleDao reads.
     */
    abstract fun getCyclesId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'conversion'
        LIMIT 1
    """
    )
    /**
     * getConversionMappingId reads this same 'conversion' name, so both getters return the same
     * id.
     */
    abstract fun getConversionId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'uom'
        LIMIT 1
    """
    )
    abstract fun getUomId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'item_tag_mapping'
        LIMIT 1
    """
    )
    abstract fun getItemTagMappingId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'type_configuration_mapping'
        LIMIT 1
    """
    )
    abstract fun getTypeConfigurationMappingId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'item_uom_mapping'
        LIMIT 1
    """
    )
    abstract fun getItemUomMappingId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'conversion'
        LIMIT 1
    """
    )
    /**
     * Reads the same 'conversion' row as getConversionId; no separate name for a mapping table is
     * used here.
     */
    abstract fun getConversionMappingId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'brand'
        LIMIT 1
    """
    )
    abstract fun getBrandId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'category'
        LIMIT 1
    """
    )
    abstract fun getCategoryId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'historical_item_owner'
        LIMIT 1
    """
    )
    abstract fun getHistoricalItemOwnerId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'transaction_share_of_shelf_header'
        LIMIT 1
    """
    )
    abstract fun getTransactionShareOfShelfHeaderId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'osa_status'
        LIMIT 1
    """
    )
    abstract fun getOsaStatusId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'module'
        LIMIT 1
    """
    )
    /**
     * 'module' is the table ModuleDao reads.
     */
    abstract fun getModuleId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'module_owner_mapping'
        LIMIT 1
    """
    )
    abstract fun getModuleOwnerMappingId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'transaction_sellout_header'
        LIMIT 1
    """
    )
    abstract fun getTransactionSelloutHeaderId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'sellout_txn_type'
        LIMIT 1
    """
    )
    abstract fun getSelloutTxnTypeId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'sellout_transaction_daily'
        LIMIT 1
    """
    )
    abstract fun getSelloutTransactionDailyId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'sellout_target'
        LIMIT 1
    """
    )
    abstract fun getSelloutTargetId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'sellout_label'
        LIMIT 1
    """
    )
    /**
     * 'sellout_label' is the table TransactionSelloutLabelDao reads.
     */
    abstract fun getSelloutLabelId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'transaction_osa_header'
        LIMIT 1
    """
    )
    abstract fun getTransactionOsaHeaderId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'survey'
        LIMIT 1
    """
    )
    abstract fun getSurveyId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'item_survey_mapping'
        LIMIT 1
    """
    )
    abstract fun getItemSurveyMappingId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'survey_field_type'
        LIMIT 1
    """
    )
    abstract fun getSurveyFieldTypeId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'survey_field_mapping'
        LIMIT 1
    """
    )
    abstract fun getSurveyFieldMappingId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'feg_calendar'
        LIMIT 1
    """
    )
    /**
     * 'feg_calendar' is the table FegCalendarDao reads and the survey cut-off checks join against.
     */
    abstract fun getFegCalendarId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'feg_calendar_survey_mapping'
        LIMIT 1
    """
    )
    abstract fun getFegCalendarSurveyMappingId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'item_price_range_mapping'
        LIMIT 1
    """
    )
    abstract fun getItemPriceRangeMappingId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'transaction_price_survey_header'
        LIMIT 1
    """
    )
    abstract fun getTransactionPriceSurveyHeaderId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'transaction_survey_header'
        LIMIT 1
    """
    )
    /**
     * 'transaction_survey_header' holds the headers that SurveyTransactionDao manages.
     */
    abstract fun getTransactionSurveyHeaderId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'store_category_mapping'
        LIMIT 1
    """
    )
    /**
     * 'store_category_mapping' links stores to categories and brands in
     * SurveyDetailDao.findMissingItems.
     */
    abstract fun getStoreCategoryMappingId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'promo_scheme_map'
        LIMIT 1
    """
    )
    abstract fun getPromoSchemeMapId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'company'
        LIMIT 1
    """
    )
    /**
     * 'company' is the table CompanyDao3 reads.
     */
    abstract fun getCompanyId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'transaction_freshness_header'
        LIMIT 1
    """
    )
    /**
     * 'transaction_freshness_header' is the table TransactionHeaderDao works on.
     */
    abstract fun getTransactionFreshnessHeaderId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'transaction_freshness_detail'
        LIMIT 1
    """
    )
    abstract fun getTransactionFreshnessDetailId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'ocr_map'
        LIMIT 1
    """
    )
    abstract fun getOcrMapId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'transaction_ocr_request'
        LIMIT 1
    """
    )
    abstract fun getTransactionOcrRequestId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'auto_correct_map'
        LIMIT 1
    """
    )
    abstract fun getAutoCorrectMapId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'item_lot_expiry_mapping'
        LIMIT 1
    """
    )
    /**
     * 'item_lot_expiry_mapping' is the table PromoDao lists.
     */
    abstract fun getItemLotExpiryMappingId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'item_store_sellout_map'
        LIMIT 1
    """
    )
    abstract fun getItemStoreSelloutMapId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'item_store_inventory_map'
        LIMIT 1
    """
    )
    abstract fun getItemStoreInventoryMapId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'item_store_osa_map'
        LIMIT 1
    """
    )
    abstract fun getItemStoreOsaMapId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'item_store_sos_map'
        LIMIT 1
    """
    )
    abstract fun getItemStoreSosMapId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'item_store_near_expiry_map'
        LIMIT 1
    """
    )
    abstract fun getItemStoreNearExpiryMapId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'item_store_survey_map'
        LIMIT 1
    """
    )
    /**
     * 'item_store_survey_map' supplies the store's items in
     * SurveyDetailDao.findMissingItemsByPage.
     */
    abstract fun getItemStoreSurveyMapId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'ocr_api'
        LIMIT 1
    """
    )
    /**
     * 'ocr_api' is the table OcrApiDao2 reads.
     */
    abstract fun getOcrApiId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'ocr_template'
        LIMIT 1
    """
    )
    abstract fun getOcrTemplateId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'inventory_tab'
        LIMIT 1
    """
    )
    /**
     * 'inventory_tab' is the table InventoryTabDao reads.
     */
    abstract fun getInventoryTabId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'inventory_mode'
        LIMIT 1
    """
    )
    abstract fun getInventoryModeId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'ocr_store_limit'
        LIMIT 1
    """
    )
    abstract fun getOcrStoreLimitId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'item_store_price_survey_map'
        LIMIT 1
    """
    )
    abstract fun getItemStorePriceSurveyMapId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'inventory_area_uom_map'
        LIMIT 1
    """
    )
    abstract fun getInventoryAreaUomMapId(): Long

    @Query(
        """
        SELECT id FROM data_version
        WHERE table_name = 'channel'
        LIMIT 1
    """
    )
    abstract fun getChannelId(): Long

    /**
     * Writes a data version row for every synced table.
     */
    @Transaction
    open fun registerTables() {
        // Each line reads before it writes, and the transaction keeps all of them together: if any
        // call throws, none of the rows written in this run are kept.
        addTable("inventory_types", getInventoryTypesId())
        addTable("transaction_headers", getTransactionHeadersId())
        addTable("transaction_near_expiry_header", getTransactionNearExpiryHeaderId())
        addTable("transaction_not_carried", getTransactionNotCarriedId())
        addTable("reasons", getReasonsId())
        addTable("settings", getSettingsId())
        addTable("inventory_items", getInventoryItemsId())
        addTable("item_owner_mapping", getItemOwnerMappingId())
        addTable("cycles", getCyclesId())
        // Writes 'conversion' with the id read just before.
        addTable("conversion", getConversionId())
        addTable("uom", getUomId())
        addTable("item_tag_mapping", getItemTagMappingId())
        addTable("type_configuration_mapping", getTypeConfigurationMappingId())
        addTable("item_uom_mapping", getItemUomMappingId())
        // Reads 'conversion' again after it was written above, so it sees that row and writes the
        // same name and id a second time.
        addTable("conversion", getConversionMappingId())
        addTable("brand", getBrandId())
        addTable("category", getCategoryId())
        addTable("historical_item_owner", getHistoricalItemOwnerId())
        addTable("transaction_share_of_shelf_header", getTransactionShareOfShelfHeaderId())
        addTable("osa_status", getOsaStatusId())
        addTable("module", getModuleId())
        addTable("module_owner_mapping", getModuleOwnerMappingId())
        addTable("transaction_sellout_header", getTransactionSelloutHeaderId())
        addTable("sellout_txn_type", getSelloutTxnTypeId())
        addTable("sellout_transaction_daily", getSelloutTransactionDailyId())
        addTable("sellout_target", getSelloutTargetId())
        addTable("sellout_label", getSelloutLabelId())
        addTable("transaction_osa_header", getTransactionOsaHeaderId())
        addTable("survey", getSurveyId())
        addTable("item_survey_mapping", getItemSurveyMappingId())
        addTable("survey_field_type", getSurveyFieldTypeId())
        addTable("survey_field_mapping", getSurveyFieldMappingId())
        addTable("feg_calendar", getFegCalendarId())
        addTable("feg_calendar_survey_mapping", getFegCalendarSurveyMappingId())
        addTable("item_price_range_mapping", getItemPriceRangeMappingId())
        addTable("transaction_survey_header", getTransactionSurveyHeaderId())
        addTable("store_category_mapping", getStoreCategoryMappingId())
        addTable("promo_scheme_map", getPromoSchemeMapId())
        addTable("company", getCompanyId())
        addTable("transaction_freshness_header", getTransactionFreshnessHeaderId())
        addTable("transaction_freshness_detail", getTransactionFreshnessDetailId())
        addTable("ocr_map", getOcrMapId())
        // auto_correct_map is registered before transaction_ocr_request, the reverse of the
        // getters' order; each line stands alone, so the order changes nothing.
        addTable("auto_correct_map", getAutoCorrectMapId())
        addTable("transaction_ocr_request", getTransactionOcrRequestId())
        addTable("item_lot_expiry_mapping", getItemLotExpiryMappingId())
        addTable("item_store_sellout_map", getItemStoreSelloutMapId())
        addTable("item_store_inventory_map", getItemStoreInventoryMapId())
        addTable("item_store_osa_map", getItemStoreOsaMapId())
        addTable("item_store_sos_map", getItemStoreSosMapId())
        addTable("item_store_near_expiry_map", getItemStoreNearExpiryMapId())
        addTable("item_store_survey_map", getItemStoreSurveyMapId())
        addTable("ocr_api", getOcrApiId())
        addTable("ocr_template", getOcrTemplateId())
        addTable("inventory_tab", getInventoryTabId())
        addTable("inventory_mode", getInventoryModeId())
        addTable("ocr_store_limit", getOcrStoreLimitId())
        addTable("item_store_price_survey_map", getItemStorePriceSurveyMapId())
        addTable("transaction_price_survey_header", getTransactionPriceSurveyHeaderId())
        addTable("inventory_area_uom_map", getInventoryAreaUomMapId())
        addTable("channel", getChannelId())
    }

    /**
     * Wraps the name and id into a DataVersion and inserts it; called directly, it writes that
     * single row.
     */
    fun addTable(tableName: String, id: Long) {
        insertTable(DataVersion(tableName, id))
    }
}
