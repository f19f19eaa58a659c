/*
 * Picks and constructs the sync task for one SyncRequest by its exact table name and, for five
 * tables, by its mode. Before choosing, it gathers every input any branch may need: a carryover
 * flag from the settings table, the attempt count of the handler's queue head, a DelayCalculator,
 * and the handler's context, account, user and start time. The tasks come in a few constructor
 * shapes: context, account, request id and handler; the same with a computed delay in place of the
 * id; those plus user, start time and flag; and those plus a prior attempt count. Null means no
 * task was built.
 */
package app.sync.policy

import app.inventory.sync.AutoCorrectSync
import app.inventory.sync.BrandSyncTask
import app.inventory.sync.CategorySyncTask
import app.inventory.sync.ChannelPageSync
import app.inventory.sync.CatalogPageSync
import app.inventory.sync.CompanySync
import app.inventory.sync.CalendarSurveyMappingSync
import app.inventory.sync.DetailSync2
import app.inventory.sync.HeaderDetailSync
import app.inventory.sync.InventoryModeSync
import app.inventory.sync.ItemDataSync
import app.inventory.sync.ItemDetailSyncTask
import app.inventory.sync.ItemListSync
import app.inventory.sync.ItemStoreOsaMapSync
import app.inventory.sync.CalendarSync
import app.inventory.sync.ItemLotExpirySync
import app.inventory.sync.ItemSyncRequest
import app.inventory.sync.ListRecordSync
import app.inventory.sync.InventoryItemSync
import app.inventory.sync.SelloutTxnTypeSync
import app.inventory.sync.ListSyncRequest
import app.inventory.sync.LocationSync
import app.inventory.sync.MetaDataPageSync
import app.inventory.sync.NearExpirySync
import app.inventory.sync.NestedOsaSyncTask
import app.inventory.sync.OcrApiSync
import app.inventory.sync.OcrMapSync
import app.inventory.sync.OcrRequestSync
import app.inventory.sync.OcrStoreLimitSync
import app.inventory.sync.OcrTemplateSync
import app.inventory.sync.OwnerListSync
import app.inventory.sync.OwnerMappingSyncTask
import app.inventory.sync.HistoricalItemOwnerSync
import app.inventory.sync.SelloutTargetSync
import app.inventory.sync.SelloutDailySync
import app.inventory.sync.SelloutSyncV2
import app.inventory.sync.OsaSyncV2
import app.inventory.sync.NotCarriedSyncV2
import app.inventory.sync.PagedTransactionSync
import app.inventory.sync.PostFreshnessSync
import app.inventory.sync.PriceSurveySyncTask
import app.inventory.sync.PriceSurveyTransactionSync
import app.inventory.sync.ProductPageSync
import app.inventory.sync.ProductSyncTask
import app.inventory.sync.RecordSync
import app.inventory.sync.ReferenceDataSync
import app.inventory.sync.RegionSyncTask
import app.inventory.sync.SelloutSync
import app.inventory.sync.SettingSyncTask
import app.inventory.sync.ShareOfShelfDetailSyncTask
import app.inventory.sync.ShareOfShelfSyncTask
import app.inventory.sync.SimpleSyncTask
import app.inventory.sync.StockPageSync
import app.inventory.sync.StoreSyncTask
import app.inventory.sync.StoredListSyncTask
import app.inventory.sync.SurveyPostSync
import app.inventory.sync.SurveySync
import app.inventory.sync.SyncRequestBase
import app.inventory.sync.TabSync
import app.inventory.sync.TagSync
import app.inventory.sync.TaxSyncTask
import app.inventory.sync.TransactionOcrSync
import app.inventory.sync.TransactionPostSync
import app.inventory.sync.TransactionSync
import app.inventory.sync.StoreCategoryMappingSync
import app.inventory.sync.TransactionSyncTask
import app.inventory.sync.UnitSyncTask
import app.inventory.sync.UserPagedSyncTask
import app.inventory.sync.UserTransactionSync
import app.inventory.sync.UomSyncTask
import app.inventory.sync.VendorSync
import app.inventory.sync.WarehouseSyncTask
import app.sync.model.SyncRequest
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase

// Builds the sync task for the request's table; unknown tables give null.
suspend fun getSyncObject(
    handler: InventorySyncHandler,
    recordInput: SyncRequest
): SyncRequestBase? {
    // The database is opened from the handler's context here only to read the settings table; the
    // sync tasks receive the context, not this instance.
    val db =
        InventoryModuleDatabase.getInstance(handler.context)
    // The flag is true only when the stored value is exactly 1, so 0, 2 or any other value gives
    // false. The setting is read on every call, even for tables whose task never receives
    // stockTakeMode, such as "company".
    val stockTakeEnabled =
        db.settingDao()
            .getSettingValue("ENABLE_PSM_CARRYOVER", 0) == 1
    // The head comes from the handler's queue, not from recordInput, and can be null, so it is
    // checked before its attempt is read.
    val headNode =
        handler.getQueueHead()
    // preAttempt carries the head's attempt count to tasks that take a prior-attempt argument, and
    // with no head they receive 0. For example, a head at attempt 2 gives TransactionPostSync an
    // eighth argument of 2.
    val preAttempt =
        if (headNode != null)
            headNode.attempt
        else
            0
    // One DelayCalculator is created per call, but computeDelay(recordInput) runs only inside
    // branches whose task takes a delay where others take requestId, such as "category" or
    // "settings". For "company", requestId is passed instead and no delay is computed.
    val throttle =
        DelayCalculator()
    // The request and handler values are read into locals once, before the when, so every branch
    // builds its task from the same values.
    val targetTable =
        recordInput.tableName
    // Only five tables consult requestMode. Mode 0 builds a task without preAttempt, mode 1 builds
    // one that also takes preAttempt, and any other mode gets that table's fallback. For every
    // other table the mode is ignored.
    val requestMode =
        recordInput.mode
    // requestId is the third constructor argument for most tasks. Tables whose task takes a
    // computed delay in that position do not receive it at all.
    val requestId =
        recordInput.id
    val contextRef =
        handler.context
    // The account comes from the handler's own syncRequest rather than from recordInput, so each
    // task built here uses the handler's account whatever request is passed in.
    val accountId =
        handler.syncRequest
            .accountId
    // This is passed as the seventh argument in both the seven- and eight-argument task shapes.
    val stockTakeMode =
        stockTakeEnabled
    // userId and startedAt reach only the tasks that also take stockTakeMode. Four-argument tasks
    // and SelloutSync receive neither.
    val userId =
        handler.username
    // Tasks built in one call all receive the start time read here from the handler.
    val startedAt =
        handler.startTime
    // Table names match exactly and case-sensitively, so a "_V2" name selects a different task
    // than its plain form. TagSync, StoreCategoryMappingSync and AutoCorrectSync each serve one table
    // directly and also act as the fallback for a mode-split table. Changing one of these classes
    // therefore affects both uses.
    return when (targetTable) {
        "item_store_sellout_map" ->
            TagSync(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "item_store_sos_map" ->
            ProductPageSync(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "item_store_near_expiry_map" ->
            PagedTransactionSync(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "near_expiry_nested_transaction" ->
            NearExpirySync(
                contextRef,
                accountId,
                requestId,
                handler,
                userId,
                startedAt,
                stockTakeMode
            )

        "item_lot_expiry_mapping" ->
            ItemLotExpirySync(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "transaction_ocr_request" ->
            if (requestMode == 0) {
                // Mode 0 of "transaction_ocr_request" builds OcrRequestSync with the
                // seven-argument shape, which has no attempt count.
                OcrRequestSync(
                    contextRef,
                    accountId,
                    requestId,
                    handler,
                    userId,
                    startedAt,
                    stockTakeMode
                )
            } else if (requestMode == 1) {
                // Mode 1 adds preAttempt as an eighth argument. With a queue head at attempt 3,
                // TransactionOcrSync receives 3; with an empty queue it receives 0.
                TransactionOcrSync(
                    contextRef,
                    accountId,
                    requestId,
                    handler,
                    userId,
                    startedAt,
                    stockTakeMode,
                    preAttempt
                )
            } else {
                // Other modes fall back to the sellout map sync.
                TagSync(
                    contextRef,
                    accountId,
                    requestId,
                    handler
                )
            }

        "inventory_items" ->
            InventoryItemSync(
                contextRef,
                accountId,
                throttle.computeDelay(recordInput),
                handler
            )

        "item_store_inventory_map" ->
            ListSyncRequest(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "item_store_price_survey_map" ->
            VendorSync(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "item_store_osa_map" ->
            ItemStoreOsaMapSync(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "item_store_survey_map" ->
            StockPageSync(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "item_price_range_mapping" ->
            ItemSyncRequest(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "inventory_area_uom_map" ->
            ItemDataSync(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "ocr_map" ->
            OcrMapSync(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "item_owner_mapping" ->
            OwnerMappingSyncTask(
                contextRef,
                accountId,
                throttle.computeDelay(recordInput),
                handler
            )

        "module" ->
            TaxSyncTask(
                contextRef,
                accountId,
                throttle.computeDelay(recordInput),
                handler
            )

        "item_tag_mapping" ->
            WarehouseSyncTask(
                contextRef,
                accountId,
                throttle.computeDelay(recordInput),
                handler
            )

        "item_survey_mapping" ->
            RecordSync(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "cycles" ->
            RegionSyncTask(
                contextRef,
                accountId,
                throttle.computeDelay(recordInput),
                handler
            )

        "promo_scheme_map" ->
            ListRecordSync(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "survey_field_type" ->
            CatalogPageSync(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "survey_field_mapping" ->
            LocationSync(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "store_category_mapping" ->
            StoreCategoryMappingSync(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "category" ->
            CategorySyncTask(
                contextRef,
                accountId,
                throttle.computeDelay(recordInput),
                handler
            )

        "item_uom_mapping" ->
            UomSyncTask(
                contextRef,
                accountId,
                throttle.computeDelay(recordInput),
                handler
            )

        "historical_item_owner" ->
            HistoricalItemOwnerSync(
                contextRef,
                accountId,
                throttle.computeDelay(recordInput),
                handler
            )

        "nested_transaction" ->
            TransactionPostSync(
                contextRef,
                accountId,
                requestId,
                handler,
                userId,
                startedAt,
                stockTakeMode,
                preAttempt
            )

        "conversion" ->
            UnitSyncTask(
                contextRef,
                accountId,
                throttle.computeDelay(recordInput),
                handler
            )

        "uom" ->
            StoreSyncTask(
                contextRef,
                accountId,
                throttle.computeDelay(recordInput),
                handler
            )

        "type_configuration_mapping" ->
            TransactionSyncTask(
                contextRef,
                accountId,
                throttle.computeDelay(recordInput),
                handler
            )

        "ocr_template" ->
            OcrTemplateSync(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "ocr_api" ->
            OcrApiSync(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "inventory_types" ->
            ItemDetailSyncTask(
                contextRef,
                accountId,
                throttle.computeDelay(recordInput),
                handler
            )

        "feg_calendar_survey_mapping" ->
            CalendarSurveyMappingSync(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "feg_calendar" ->
            CalendarSync(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "transaction_survey_header" ->
            if (requestMode == 0) {
                // Mode 0 of "transaction_survey_header" follows the same split as the OCR table:
                // it passes user, start time and flag, but no attempt count.
                UserTransactionSync(
                    contextRef,
                    accountId,
                    requestId,
                    handler,
                    userId,
                    startedAt,
                    stockTakeMode
                )
            } else if (requestMode == 1) {
                // Mode 1 also takes preAttempt. Any mode other than 0 or 1, such as 2 or -1, skips
                // both branches and builds the store category mapping fallback.
                SurveyPostSync(
                    contextRef,
                    accountId,
                    requestId,
                    handler,
                    userId,
                    startedAt,
                    stockTakeMode,
                    preAttempt
                )
            } else {
                // Other modes fall back to the store category mapping sync.
                StoreCategoryMappingSync(
                    contextRef,
                    accountId,
                    requestId,
                    handler
                )
            }

        "sellout_label" ->
            ReferenceDataSync(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "transaction_sellout" ->
            SelloutSync(
                contextRef,
                accountId,
                requestId,
                handler,
                preAttempt
            )

        "auto_correct_map" ->
            AutoCorrectSync(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "transaction_sellout_V2" ->
            SelloutSyncV2(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "company" ->
            CompanySync(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "brand" ->
            BrandSyncTask(
                contextRef,
                accountId,
                throttle.computeDelay(recordInput),
                handler
            )

        "owner" ->
            OwnerListSync(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "settings" ->
            SettingSyncTask(
                contextRef,
                accountId,
                throttle.computeDelay(recordInput),
                handler
            )

        "sellout_target" ->
            SelloutTargetSync(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "near_expiry_nested_transaction_V2" ->
            HeaderDetailSync(
                contextRef,
                accountId,
                requestId,
                handler,
                userId,
                startedAt,
                stockTakeMode
            )

        "transaction_price_survey_header" ->
            if (requestMode == 0) {
                // Mode 0 of "transaction_price_survey_header" builds PriceSurveySyncTask with the
                // seven-argument shape.
                PriceSurveySyncTask(
                    contextRef,
                    accountId,
                    requestId,
                    handler,
                    userId,
                    startedAt,
                    stockTakeMode
                )
            } else if (requestMode == 1) {
                // Mode 1 builds PriceSurveyTransactionSync with preAttempt appended as its eighth
                // argument.
                PriceSurveyTransactionSync(
                    contextRef,
                    accountId,
                    requestId,
                    handler,
                    userId,
                    startedAt,
                    stockTakeMode,
                    preAttempt
                )
            } else {
                // Unlike the other mode-split tables, this one has no fallback task. A mode of 2
                // returns null, the same result as an unknown table name, so the return value
                // alone cannot tell the two cases apart.
                null
            }

        "transaction_freshness_header" ->
            if (requestMode == 0) {
                // For "transaction_freshness_header", mode 0 builds UserPagedSyncTask without an
                // attempt count.
                UserPagedSyncTask(
                    contextRef,
                    accountId,
                    requestId,
                    handler,
                    userId,
                    startedAt,
                    stockTakeMode
                )
            } else if (requestMode == 1) {
                // Mode 1 builds StoredListSyncTask and passes preAttempt as its eighth argument.
                StoredListSyncTask(
                    contextRef,
                    accountId,
                    requestId,
                    handler,
                    userId,
                    startedAt,
                    stockTakeMode,
                    preAttempt
                )
            } else {
                // Any other mode builds AutoCorrectSync with the four-argument shape. It receives
                // requestId but no user, start time, flag or attempt count.
                AutoCorrectSync(
                    contextRef,
                    accountId,
                    requestId,
                    handler
                )
            }

        "sellout_txn_type" ->
            SelloutTxnTypeSync(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "sos_nested_transaction" ->
            ShareOfShelfSyncTask(
                contextRef,
                accountId,
                requestId,
                handler,
                userId,
                startedAt,
                stockTakeMode,
                preAttempt
            )

        "transaction_osa" ->
            NestedOsaSyncTask(
                contextRef,
                accountId,
                requestId,
                handler,
                userId,
                startedAt,
                stockTakeMode,
                preAttempt
            )

        "sellout_transaction_daily" ->
            SelloutDailySync(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "nested_transaction_V2" ->
            DetailSync2(
                contextRef,
                accountId,
                requestId,
                handler,
                userId,
                startedAt,
                stockTakeMode
            )

        "transaction_osa_V2" ->
            OsaSyncV2(
                contextRef,
                accountId,
                requestId,
                handler,
                userId,
                startedAt,
                stockTakeMode
            )

        "reasons" ->
            SimpleSyncTask(
                contextRef,
                accountId,
                throttle.computeDelay(recordInput),
                handler
            )

        "transaction_freshness_detail" ->
            if (requestMode == 0) {
                // The freshness detail table splits on mode like the freshness header: mode 0
                // builds MetaDataPageSync with seven arguments.
                MetaDataPageSync(
                    contextRef,
                    accountId,
                    requestId,
                    handler,
                    userId,
                    startedAt,
                    stockTakeMode
                )
            } else if (requestMode == 1) {
                // Mode 1 builds PostFreshnessSync with preAttempt, which is 0 when the handler's
                // queue has no head.
                PostFreshnessSync(
                    contextRef,
                    accountId,
                    requestId,
                    handler,
                    userId,
                    startedAt,
                    stockTakeMode,
                    preAttempt
                )
            } else {
                // Other modes, such as 7, fall back to AutoCorrectSync, the same fallback as
                // "transaction_freshness_header". AutoCorrectSync is therefore built in three
                // separate cases of this when.
                AutoCorrectSync(
                    contextRef,
                    accountId,
                    requestId,
                    handler
                )
            }

        "transaction_not_carried_V2" ->
            NotCarriedSyncV2(
                contextRef,
                accountId,
                requestId,
                handler,
                userId,
                startedAt,
                stockTakeMode
            )

        "ocr_store_limit" ->
            OcrStoreLimitSync(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "channel" ->
            ChannelPageSync(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "transaction_not_carried" ->
            TransactionSync(
                contextRef,
                accountId,
                requestId,
                handler,
                userId,
                startedAt,
                stockTakeMode,
                preAttempt
            )

        "osa_status" ->
            ItemListSync(
                contextRef,
                accountId,
                throttle.computeDelay(recordInput),
                handler
            )

        "module_owner_mapping" ->
            ProductSyncTask(
                contextRef,
                accountId,
                throttle.computeDelay(recordInput),
                handler
            )

        "inventory_tab" ->
            TabSync(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "sos_nested_transaction_V2" ->
            ShareOfShelfDetailSyncTask(
                contextRef,
                accountId,
                requestId,
                handler,
                userId,
                startedAt,
                stockTakeMode
            )

        "survey" ->
            SurveySync(
                contextRef,
                accountId,
                requestId,
                handler
            )

        "inventory_mode" ->
            InventoryModeSync(
                contextRef,
                accountId,
                requestId,
                handler
            )

        else ->
            null
    }
}
