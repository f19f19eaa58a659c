package com.zalvolia.inventorymoduleapi.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.inventory.dao.AttachmentDao;
import app.inventory.dao.BaseSurveyDetailDao;
import app.inventory.dao.CategoryDao;
import app.inventory.dao.ChannelDao;
import app.inventory.dao.ChannelDao2;
import app.inventory.dao.ChannelDao3;
import app.inventory.dao.CompanyDao;
import app.inventory.core.dao.CompanyDao2;
import app.inventory.dao.ConfigDao;
import app.inventory.core.dao.ConfigItemDao;
import app.inventory.dao.ConfigurationItemDao;
import app.inventory.dao.ConversionDao2;
import app.inventory.dao.CountDao2;
import app.inventory.core.dao.EntryDao;
import app.inventory.core.dao.ExpenseCategoryDao;
import app.inventory.core.dao.ExpensesHeaderDao;
import app.inventory.dao.InventoryDao;
import app.inventory.core.dao.InventoryDao2;
import app.inventory.dao.InventoryItemDao;
import app.inventory.dao.InventoryModeDao;
import app.inventory.core.dao.InventoryTransactionDao;
import app.inventory.dao.ItemDao;
import app.inventory.dao.ItemDao2;
import app.inventory.core.dao.ItemDetailDao;
import app.inventory.dao.ItemListDao;
import app.inventory.core.dao.LineItemDao;
import app.inventory.core.dao.LookupDao;
import app.inventory.dao.MappingQueryDao;
import app.inventory.dao.ModuleDao;
import app.inventory.core.dao.ODetailDao;
import app.inventory.core.dao.OperationDao;
import app.inventory.dao.OrderLineDao;
import app.inventory.core.dao.OrderLineDao2;
import app.inventory.core.dao.OrderLineDao3;
import app.inventory.dao.OsaTransactionDao;
import app.inventory.dao.OsaTransactionDao2;
import app.inventory.core.dao.PendingItemDao;
import app.inventory.dao.PriceSurveyDao;
import app.inventory.core.dao.PriceTransactionDao;
import app.inventory.dao.ProductBaseDao;
import app.inventory.core.dao.ProductBaseDao2;
import app.inventory.dao.ProductDao;
import app.inventory.dao.PromoDao;
import app.inventory.core.dao.RatingHeaderDao;
import app.inventory.dao.ReasonCodeDao;
import app.inventory.dao.ReasonDao;
import app.inventory.core.dao.ReasonDao2;
import app.inventory.core.dao.RegionDao;
import app.inventory.core.dao.SODetailDao;
import app.inventory.core.dao.SRPDao;
import app.inventory.core.dao.SellinPriceSurveyDetailDao;
import app.inventory.core.dao.SellinSurveyHeaderDao;
import app.inventory.dao.SelloutEntityDao;
import app.inventory.dao.SelloutHeaderDao;
import app.inventory.dao.SelloutPipeline;
import app.inventory.core.dao.SelloutTransactionDao;
import app.inventory.core.dao.SettingDao;
import app.inventory.core.dao.ShelfChannelDao;
import app.inventory.core.dao.ShelfItemDao;
import app.inventory.core.dao.ShelfTransactionHeaderDao;
import app.inventory.core.dao.ShelfVersionedLookupDao;
import app.inventory.dao.StockDao;
import app.inventory.dao.StockDao2;
import app.inventory.dao.StoreDao;
import app.inventory.dao.StoreDao2;
import app.inventory.dao.SurveyBaseDao;
import app.inventory.core.dao.SurveyConfigurationDao;
import app.inventory.dao.SurveyItemDao;
import app.inventory.dao.SurveyTransactionDao;
import app.inventory.core.dao.TemplateLookupDao;
import app.inventory.dao.TransactionHeaderDao;
import app.inventory.core.dao.TransferLineItemDao;
import app.inventory.core.dao.UedDao;
import app.inventory.core.dao.UomConversionDao;
import app.inventory.dao.UomDao;
import app.inventory.core.dao.UserMatrixDao;
import app.inventory.core.dao.VersionedLookupDao;
import app.inventory.dao.WeightDao;
import app.inventory.core.dao.YtdDao;
import app.inventory.dao.ConversionDao;
import app.inventory.dao.DataVersionDao;
import app.inventory.dao.FegCalendarDao;
import app.inventory.dao.FegCalendarSurveyMappingDao;
import app.inventory.dao.FreshnessDetailDao;
import app.inventory.dao.FreshnessTransactionDao;
import app.inventory.dao.HistoricalItemOwnerDao;
import app.inventory.dao.InventoryAreaUomMapDao;
import app.inventory.dao.InventoryTabDao;
import app.inventory.dao.InventoryTypeDao;
import app.inventory.dao.InventoryTypeFormulaeDao;
import app.inventory.dao.ItemLotExpiryMappingDao;
import app.inventory.dao.ItemOwnerMappingDao;
import app.inventory.dao.ItemPriceRangeMappingDao;
import app.inventory.dao.ItemStoreInventoryMapDao;
import app.inventory.dao.ItemStoreNearExpiryMapDao;
import app.inventory.dao.ItemStoreOsaMapDao;
import app.inventory.dao.ItemStorePriceSurveyMapDao;
import app.inventory.dao.ItemStoreSelloutMapDao;
import app.inventory.dao.ItemStoreSosMapDao;
import app.inventory.dao.ItemStoreSurveyMapDao;
import app.inventory.dao.ItemSurveyMappingDao;
import app.inventory.dao.ItemTagMappingDao;
import app.inventory.dao.ItemUomMappingDao;
import app.inventory.dao.ModuleOwnerMappingDao;
import app.inventory.dao.OcrApiDao;
import app.inventory.dao.OcrMapDao;
import app.inventory.dao.OcrStoreLimitDao;
import app.inventory.dao.OcrTemplateDao;
import app.inventory.dao.OsaDetailDao;
import app.inventory.dao.SelloutImageDao;
import app.inventory.dao.SettingsDao;
import app.inventory.dao.ShareOfShelfTransactionDao;
import app.inventory.dao.StoreCategoryMappingDao;
import app.inventory.dao.SurveyDao;
import app.inventory.dao.SurveyFieldMappingDao;
import app.inventory.dao.SurveyHeaderDao;
import app.inventory.dao.TransactionNearExpiryDetailDao;
import app.inventory.dao.TransactionNearExpiryHeaderDao;
import app.inventory.dao.TransactionNotCarriedDao;
import app.inventory.dao.TransactionOcrRequestDao;
import app.inventory.dao.TransactionOcrRequestImageDao;
import app.inventory.dao.TransactionOsaDao;
import app.inventory.dao.TransactionOsaDetailDao;
import app.inventory.dao.TransactionOsaHeaderDao;
import app.inventory.dao.TransactionPriceSurveyDetailDao;
import app.inventory.dao.TransactionPriceSurveyHeaderDao;
import app.inventory.dao.TransactionSelloutDetailDao;
import app.inventory.dao.TransactionSelloutHeaderDao;
import app.inventory.dao.TransactionSelloutLabelDao;
import app.inventory.dao.TransactionSelloutSubDetailDao;
import app.inventory.dao.TransactionShareOfShelfDetailDao;
import app.inventory.dao.TransactionShareOfShelfHeaderDao;
import app.inventory.dao.TransactionSurveyDetailDao;
import app.inventory.dao.TransactionSurveyHeaderDao;
import app.inventory.dao.TransactionSurveySubDetailDao;
import app.inventory.dao.TypeConfigurationMappingDao;
import app.inventory.dao.DetailDao;
import app.db.migration.DatabaseMigrations;

import java.util.UUID;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

import androidx.room.RoomDatabase;

/**
 * Single shared database for the module, one abstract accessor per DAO. getDatabase opens it, and
 * on first use copies data from the unencrypted file InventoryModuleApiDatabase.db into the
 * SQLCipher-encrypted file db-inventory.db.
 */
public abstract class InventoryModuleDatabase extends RoomDatabase {
    /**
     * Null until the first getDatabase call. After that, the same instance is returned without
     * checking the stored password again.
     */
    public static InventoryModuleDatabase instance;

    /**
     * Returns the shared instance. The first call that finds no stored password also runs the full
     * copy from the legacy file.
     */
    public static InventoryModuleDatabase getDatabase(final Context context) {
        if (instance == null) {
            String key = getPassword(context);
            // A stored password marks the copy as finished, so later launches skip straight to
            // opening the encrypted file.
            if (key == null) {
                // First run: copy the data of the unencrypted legacy database into a new encrypted one
                key = UUID.randomUUID().toString();
                // The random UUID string, 36 characters in 8-4-4-4-12 groups, becomes the
                // passphrase. The legacy file is built with a null password, so it is opened
                // without SupportFactory, as it was written.
                InventoryModuleDatabase legacy = buildDatabase(context, "InventoryModuleApiDatabase.db", null);
                InventoryModuleDatabase encrypted = buildDatabase(context, "db-inventory.db", key);

                // Every table is read from the legacy file and written into the encrypted one, one
                // DAO at a time. Some reads take only a subset (findAllActiveItems,
                // getPendingHeaders, getUnsentHeaders, getAllPending), so rows outside those sets
                // are not carried over.
                encrypted.selloutEntityDao().insertIgnoreAll(legacy.selloutEntityDao().getAllItems());
                encrypted.selloutEntityDao().insertIgnoreAll(legacy.selloutEntityDao().getAllItems());
                encrypted.priceTransactionDao().insertIgnoreAll(legacy.priceTransactionDao().getAllRecords());
                encrypted.inventoryDao().insertIgnoreAll(legacy.inventoryDao().getAllDetails());
                encrypted.uedDao().insertIgnoreAll(legacy.uedDao().getAllItems());
                encrypted.inventoryDao2().insertIgnoreAll(legacy.inventoryDao2().getAllItems());
                encrypted.pendingItemDao().insertIgnoreAll(legacy.pendingItemDao().getAllPending());
                encrypted.inventoryTransactionDao().insertIgnoreAll(legacy.inventoryTransactionDao().findAllActiveItems());
                encrypted.transferLineItemDao().insertIgnoreAll(legacy.transferLineItemDao().getAll());
                encrypted.productBaseDao().insertIgnoreAll(legacy.productBaseDao().getAll());
                encrypted.srpDao().insertIgnoreAll(legacy.srpDao().getAll());
                encrypted.expensesHeaderDao().insertIgnoreAll(legacy.expensesHeaderDao().getAll());
                encrypted.countDao2().insertIgnoreAll(legacy.countDao2().getAll());
                encrypted.surveyItemDao().insertIgnoreAll(legacy.surveyItemDao().getAllSurveyItems());
                encrypted.selloutHeaderDao().insertIgnoreAll(legacy.selloutHeaderDao().getAll());
                encrypted.ratingHeaderDao().insertIgnoreAll(legacy.ratingHeaderDao().getAll());
                encrypted.conversionDao2().insertIgnoreAll(legacy.conversionDao2().getAll());
                encrypted.uomDao().insertIgnoreAll(legacy.uomDao().getAll());
                encrypted.mappingQueryDao().insertIgnoreAll(legacy.mappingQueryDao().getAllRecords());
                encrypted.versionedLookupDao().insertIgnoreAll(legacy.versionedLookupDao().getAll());
                encrypted.configDao().insertIgnoreAll(legacy.configDao().getAll());
                encrypted.lineItemDao().insertIgnoreAll(legacy.lineItemDao().getAllItems());
                encrypted.itemListDao().insertIgnoreAll(legacy.itemListDao().findAllItems());
                encrypted.baseSurveyDetailDao().insertIgnoreAll(legacy.baseSurveyDetailDao().getAllSurveyDetails());
                encrypted.sellinSurveyHeaderDao().insertIgnoreAll(legacy.sellinSurveyHeaderDao().getPendingHeaders());
                encrypted.configItemDao().insertIgnoreAll(legacy.configItemDao().findAllDetails());
                encrypted.configurationItemDao().insertIgnoreAll(legacy.configurationItemDao().getAllItems());
                encrypted.operationDao().insertIgnoreAll(legacy.operationDao().getAll());
                encrypted.reasonDao().insertIgnoreAll(legacy.reasonDao().getAll());
                encrypted.userMatrixDao().insertIgnoreAll(legacy.userMatrixDao().getAll());
                encrypted.moduleDao().insertIgnoreAll(legacy.moduleDao().getAll());
                encrypted.soDetailDao().insertIgnoreAll(legacy.soDetailDao().getAll());
                encrypted.orderLineDao().insertIgnoreAll(legacy.orderLineDao().getAllItems());
                encrypted.shelfItemDao().insertIgnoreAll(legacy.shelfItemDao().getAllSellouts());
                encrypted.itemDetailDao().insertIgnoreAll(legacy.itemDetailDao().getAll());
                // These two tables go through insertHeaders and updateDetails rather than an
                // insertIgnoreAll call.
                encrypted.osaTransactionDao2().insertHeaders(legacy.osaTransactionDao2().getUnsentHeaders());
                encrypted.osaTransactionDao().updateDetails(legacy.osaTransactionDao().getAllDetails());
                // From here on the copy uses insertAll instead of insertIgnoreAll.
                encrypted.channelDao3().insertAll(legacy.channelDao3().getAll());
                encrypted.itemDao().insertAll(legacy.itemDao().getAll());
                encrypted.orderLineDao2().insertAll(legacy.orderLineDao2().getAll());
                encrypted.channelDao2().insertAll(legacy.channelDao2().getAll());
                encrypted.regionDao().insertAll(legacy.regionDao().getAll());
                encrypted.attachmentDao().insertAll(legacy.attachmentDao().getAll());
                encrypted.companyDao().insertAll(legacy.companyDao().getAll());
                encrypted.shelfVersionedLookupDao().insertAll(legacy.shelfVersionedLookupDao().getAll());
                encrypted.surveyTransactionDao().insertAll(legacy.surveyTransactionDao().getAll());
                encrypted.orderLineDao3().insertAll(legacy.orderLineDao3().getAll());
                encrypted.expenseCategoryDao().insertAll(legacy.expenseCategoryDao().getAllPending());
                encrypted.uomConversionDao().insertAll(legacy.uomConversionDao().getAll());
                encrypted.reasonCodeDao().insertAll(legacy.reasonCodeDao().getAll());
                encrypted.storeDao().insertAll(legacy.storeDao().getAll());
                encrypted.surveyConfigurationDao().insertAll(legacy.surveyConfigurationDao().getAll());
                encrypted.promoDao().insertAll(legacy.promoDao().getAll());
                encrypted.surveyBaseDao().insertAll(legacy.surveyBaseDao().getAllItems());
                encrypted.selloutPipeline().insertAll(legacy.selloutPipeline().getAllDetails());

                // c() runs on both copy instances before the key is saved. The instance kept
                // afterwards is a fresh build below, not either of these.
                encrypted.close();
                legacy.close();

                // commit writes synchronously, and the key is stored only after every table was
                // copied. This preference is the only thing that stops the copy from running
                // again.
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putString("db-inventory-password", key)
                        .commit();
            }

            // First and later runs both reach this point. Later runs open the file with the
            // password read from preferences.
            InventoryModuleDatabase db = buildDatabase(context, "db-inventory.db", key);
            db.getOpenHelper().getWritableDatabase().query(new androidx.sqlite.db.SimpleSQLiteQuery("PRAGMA cipher_memory_security = OFF;", new Object[0]));
            instance = db;
        }
        return instance;
    }

    /** The name most callers use for getDatabase. */
    public static InventoryModuleDatabase getInstance(final Context context) {
        return getDatabase(context);
    }

    /**
     * Returns null when no password was ever stored. getDatabase treats that as the first run.
     */
    public static String getPassword(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("db-inventory-password", null);
    }

    /**
     * Builds a database on the named file. A null pw adds no SupportFactory, so the file is opened
     * unencrypted. Both files get the same migrations, so the legacy file reaches the current
     * schema before it is read.
     */
    public static InventoryModuleDatabase buildDatabase(Context context, String name, String pw) {
        RoomDatabase.Builder<InventoryModuleDatabase> builder = androidx.room.Room.databaseBuilder(context, InventoryModuleDatabase.class, name);
        builder.allowMainThreadQueries();
        builder.addMigrations(DatabaseMigrations.ALL_MIGRATIONS);

        if (pw != null) {
            // The password chars are turned into SQLCipher passphrase bytes. The same string must
            // be used on every open, or the file cannot be read.
            builder.openHelperFactory(new SupportFactory(SQLiteDatabase.getBytes(pw.toCharArray())));
        }

        return builder.build();
    }

    /**
     * Each accessor returns the DAO for one group of tables. The copy in getDatabase calls the
     * same accessors on both instances.
     */
    public abstract EntryDao entryDao();

    public abstract PriceTransactionDao priceTransactionDao();

    public abstract OperationDao operationDao();

    public abstract InventoryDao2 inventoryDao2();

    public abstract AttachmentDao attachmentDao();

    public abstract UedDao uedDao();

    public abstract CompanyDao companyDao();

    public abstract PendingItemDao pendingItemDao();

    public abstract TemplateLookupDao templateLookupDao();

    public abstract ODetailDao oDetailDao();

    public abstract BaseSurveyDetailDao baseSurveyDetailDao();

    public abstract SellinPriceSurveyDetailDao sellinPriceSurveyDetailDao();

    public abstract InventoryModeDao inventoryModeDao();

    public abstract TransactionHeaderDao transactionHeaderDao();

    public abstract CompanyDao2 companyDao2();

    public abstract CountDao2 countDao2();

    public abstract SODetailDao soDetailDao();

    public abstract InventoryTransactionDao inventoryTransactionDao();

    public abstract OrderLineDao orderLineDao();

    public abstract ReasonDao2 reasonDao2();

    public abstract ShelfItemDao shelfItemDao();

    public abstract PriceSurveyDao priceSurveyDao();

    public abstract ReasonCodeDao reasonCodeDao();

    public abstract SelloutEntityDao selloutEntityDao();

    public abstract ChannelDao3 channelDao3();

    public abstract TransferLineItemDao transferLineItemDao();

    public abstract ConfigItemDao configItemDao();

    public abstract PromoDao promoDao();

    public abstract SellinSurveyHeaderDao sellinSurveyHeaderDao();

    public abstract VersionedLookupDao versionedLookupDao();

    public abstract OrderLineDao3 orderLineDao3();

    public abstract ShelfVersionedLookupDao shelfVersionedLookupDao();

    public abstract SurveyTransactionDao surveyTransactionDao();

    public abstract LookupDao lookupDao();

    public abstract ExpenseCategoryDao expenseCategoryDao();

    public abstract YtdDao ytdDao();

    public abstract ItemDetailDao itemDetailDao();

    public abstract SelloutTransactionDao selloutTransactionDao();

    public abstract ConversionDao2 conversionDao2();

    public abstract ItemDao2 itemDao2();

    public abstract UomDao uomDao();

    public abstract StockDao stockDao();

    public abstract ProductBaseDao2 productBaseDao2();

    public abstract StockDao2 stockDao2();

    public abstract OrderLineDao2 orderLineDao2();

    public abstract SurveyItemDao surveyItemDao();

    public abstract SelloutHeaderDao selloutHeaderDao();

    public abstract ChannelDao3 reasonDao();

    public abstract UserMatrixDao userMatrixDao();

    public abstract StoreDao2 storeDao2();

    public abstract ChannelDao channelDao();

    public abstract InventoryItemDao inventoryItemDao();

    public abstract DetailDao2 categoryDao();

    public abstract SRPDao srpDao();

    public abstract ConfigurationItemDao configurationItemDao();

    public abstract OsaTransactionDao osaTransactionDao();

    public abstract OsaTransactionDao2 osaTransactionDao2();

    public abstract ProductBaseDao productBaseDao();

    public abstract ProductDao productDao();

    public abstract RatingHeaderDao ratingHeaderDao();

    public abstract UomConversionDao uomConversionDao();

    public abstract ReasonCodeDao moduleDao();

    public abstract ConfigDao configDao();

    public abstract ShelfTransactionHeaderDao shelfTransactionHeaderDao();

    public abstract StoreDao storeDao();

    public abstract ShelfChannelDao shelfChannelDao();

    public abstract ItemDao itemDao();

    public abstract LineItemDao lineItemDao();

    public abstract RegionDao regionDao();

    public abstract ItemListDao itemListDao();

    public abstract ChannelDao2 channelDao2();

    public abstract WeightDao weightDao();

    public abstract MappingQueryDao mappingQueryDao();

    public abstract SurveyConfigurationDao surveyConfigurationDao();

    public abstract InventoryDao inventoryDao();

    public abstract ExpensesHeaderDao expensesHeaderDao();

    public abstract SelloutPipeline selloutPipeline();

    public abstract SettingDao settingDao();

    public abstract SurveyBaseDao surveyBaseDao();

    // Accessors the generated class implements, one for each table group it serves.
    public abstract SyncTableRegistry dataVersionDao();

    public abstract NearExpiryDao transactionNearExpiryDetailDao();

    public abstract InventoryDao3 fegCalendarDao();

    public abstract ItemDao3 transactionNearExpiryHeaderDao();

    public abstract CompanyDao3 fegCalendarSurveyMappingDao();

    public abstract TransactionDetailDao transactionNotCarriedDao();

    public abstract BaseSurveyDetailDao historicalItemOwnerDao();

    public abstract TransactionOcrRequestDao transactionOcrRequestDao();

    public abstract BaseInventoryAreaUomMapDao inventoryAreaUomMapDao();

    public abstract TransactionOcrImageDao transactionOcrRequestImageDao();

    public abstract ReferenceDao transactionOsaDao();

    public abstract OsaTransactionDao transactionOsaDetailDao();

    public abstract OsaTransactionDao2 transactionOsaHeaderDao();

    public abstract InventoryTabDao inventoryTabDao();

    public abstract PriceSurveyDetailDao transactionPriceSurveyDetailDao();

    public abstract StoreDao2 inventoryTypeFormulaeDao();

    public abstract PriceSurveyDao transactionPriceSurveyHeaderDao();

    public abstract SelloutEntityDao inventoryTypeDao();

    public abstract OrderLineDao transactionSelloutDetailDao();

    public abstract PromoDao itemLotExpiryMappingDao();

    public abstract SelloutTransactionDao2 transactionSelloutHeaderDao();

    public abstract ItemOwnerMappingDao itemOwnerMappingDao();

    public abstract SurveyHeaderDao2 transactionSelloutLabelDao();

    public abstract ModuleDao itemPriceRangeMappingDao();

    public abstract ChannelDao2 transactionSelloutSubDetailDao();

    public abstract StockDao itemStoreInventoryMapDao();

    public abstract ShareOfShelfTransactionDao transactionShareOfShelfDetailDao();

    public abstract ProductDao itemStoreNearExpiryMapDao();

    public abstract ShareOfShelfTransactionDao3 transactionShareOfShelfHeaderDao();

    public abstract ItemStoreOsaMapBaseDao itemStoreOsaMapDao();

    public abstract SurveyDetailDao transactionSurveyDetailDao();

    public abstract CountDao itemStorePriceSurveyMapDao();

    public abstract SurveyTransactionDao transactionSurveyHeaderDao();

    public abstract WeightDao itemStoreSelloutMapDao();

    public abstract SurveyHeaderDao transactionSurveySubDetailDao();

    public abstract ReasonDao itemStoreSosMapDao();

    public abstract CountDao2 typeConfigurationMappingDao();

    public abstract ProductDao2 itemStoreSurveyMapDao();

    public abstract EntityListDao itemSurveyMappingDao();

    public abstract SurveyItemDao itemTagMappingDao();

    public abstract SelloutHeaderDao itemUomMappingDao();

    public abstract CycleDao moduleOwnerMappingDao();

    public abstract OcrApiDao2 ocrApiDao();

    public abstract OcrMapDao ocrMapDao();

    public abstract OcrStoreLimitDao ocrStoreLimitDao();

    public abstract OcrTemplateDao ocrTemplateDao();

    public abstract ConfigurationItemDao osaStatusDao();

    public abstract LocationDao surveyFieldMappingDao();

    public abstract FreshnessTransactionDao freshnessDetailDao();

    public abstract FreshnessTransactionDao freshnessTransactionDao();

    public abstract OsaTransactionDao osaDetailDao();

    public abstract ShareOfShelfTransactionDao shareOfShelfTransactionDao();

    public abstract StoreDao storeCategoryMappingDao();

    public abstract AttachmentDao selloutImageDao();

    public abstract ItemDao surveyDao();

    public abstract ListDao conversionDao();

    public abstract SurveyHeaderDao surveyHeaderDao();

    public abstract ConfigDao settingsDao();

    public abstract UomDao2 appFailedSyncDao();

    public abstract AutoCorrectMapDao autoCorrectMapDao();

    public abstract DetailDao brandDao();

    public abstract SurveyBaseDao cycleDao();

    public abstract ProductBaseDao ownerDao();

    public abstract SurveyFieldDao promoSchemeMapDao();

    public abstract ConversionDao2 selloutLabelDao();

    public abstract CardBindingBase selloutTargetDao();

    public abstract StockDao2 selloutTransactionDailyDao();

    public abstract SelloutTxnBaseDao selloutTxnTypeDao();

    public abstract ItemListDao surveyFieldTypeDao();

    public abstract MappingQueryDao tagDao();

    public abstract ItemDao2 transactionDao();

    public abstract TransactionDetailDao transactionDetailDao();

    public abstract FreshnessTransactionDao transactionFreshnessDetailDao();

    public abstract TransactionHeaderDao transactionFreshnessHeaderDao();

    public abstract ItemDao2 transactionPostHistoryDao();

    public abstract SelloutPipeline transactionSyncDao();

    // The ordinal names some callers use for the first 79 accessors, numbered in declaration order.
    public PriceTransactionDao getDao02() { return priceTransactionDao(); }
    public InventoryDao2 getDao04() { return inventoryDao2(); }
    public AttachmentDao getDao05() { return attachmentDao(); }
    public UedDao getDao06() { return uedDao(); }
    public CompanyDao getDao07() { return companyDao(); }
    public PendingItemDao getDao08() { return pendingItemDao(); }
    public TemplateLookupDao getDao09() { return templateLookupDao(); }
    public ODetailDao getDao10() { return oDetailDao(); }
    public BaseSurveyDetailDao getDao11() { return baseSurveyDetailDao(); }
    public CountDao2 getDao16() { return countDao2(); }
    public InventoryTransactionDao getDao18() { return inventoryTransactionDao(); }
    public SelloutEntityDao getDao24() { return selloutEntityDao(); }
    public ConfigItemDao getDao27() { return configItemDao(); }
    public SurveyTransactionDao getDao33() { return surveyTransactionDao(); }
    public ConversionDao2 getDao39() { return conversionDao2(); }
    public UomDao getDao41() { return uomDao(); }
    public OrderLineDao2 getDao45() { return orderLineDao2(); }
    public SurveyItemDao getDao46() { return surveyItemDao(); }
    public SelloutHeaderDao getDao47() { return selloutHeaderDao(); }
    public ChannelDao3 getDao48() { return reasonDao(); }
    public UserMatrixDao getDao49() { return userMatrixDao(); }
    public StoreDao2 getDao50() { return storeDao2(); }
    public ChannelDao getDao51() { return channelDao(); }
    public ConfigurationItemDao getDao55() { return configurationItemDao(); }
    public ProductBaseDao getDao58() { return productBaseDao(); }
    public ConfigDao getDao63() { return configDao(); }
    public LineItemDao getDao68() { return lineItemDao(); }
    public ItemListDao getDao70() { return itemListDao(); }
    public SurveyConfigurationDao getDao74() { return surveyConfigurationDao(); }
    public InventoryDao getDao75() { return inventoryDao(); }
    public ExpensesHeaderDao getDao76() { return expensesHeaderDao(); }
    public SelloutPipeline getDao77() { return selloutPipeline(); }
    public SurveyBaseDao getDao79() { return surveyBaseDao(); }

    // Shorter names the DAOs call for the accessors above.
    public ConfigDao controlCodeDao() { return configDao(); }
    public ConfigDao getConfigDao() { return configDao(); }
    public PriceSurveyDetailDao getPriceSurveyDetailDao() { return transactionPriceSurveyDetailDao(); }
    public SurveyDetailDao surveyDetailDao() { return transactionSurveyDetailDao(); }
    public TransactionHeaderDao freshnessHeaderDao() { return transactionFreshnessHeaderDao(); }
    public OrderLineDao selloutDetailDao() { return transactionSelloutDetailDao(); }
    public ChannelDao2 selloutSubDetailDao() { return transactionSelloutSubDetailDao(); }
    public StockDao2 itemStockDao() { return selloutTransactionDailyDao(); }
}
