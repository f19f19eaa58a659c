/*
 * Holds the app's one Room database, opened through SQLCipher with a passphrase kept in
 * EncryptedPreferences. getDatabase builds it once under the class lock. When getPassword finds no
 * stored key, getDatabase first makes a random key, copies rows from the unencrypted legacy file
 * into a new encrypted file, saves the key and deletes the legacy file. It then opens the
 * encrypted file for use. buildDatabase is the only place the Room builder is set up, so the copy
 * instances and the kept instance get the same migrations and thread setting. The rest is abstract
 * DAO accessors, plus concrete methods that forward to them under other names.
 */
package com.zalvolia.inventorymoduleapi.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import AppPreferences.EncryptedPreferences;

import app.inventory.dao.AttachmentDao;
import app.inventory.dao.BaseSurveyDetailDao;
import app.inventory.dao.ChannelDao;
import app.inventory.dao.TransactionSelloutSubDetailDao;
import app.inventory.dao.ReasonDao;
import app.inventory.dao.CompanyDao;
import app.inventory.dao.ConfigDao;
import app.inventory.dao.ConfigurationItemDao;
import app.inventory.dao.ConversionDao2;
import app.inventory.dao.ItemAttributeDao;
import app.inventory.dao.InventoryDao;
import app.inventory.dao.InventoryItemDao;
import app.inventory.dao.InventoryModeDao;
import app.inventory.dao.ItemDao;
import app.inventory.dao.ItemDao2;
import app.inventory.dao.ItemListDao;
import app.inventory.dao.MappingQueryDao;
import app.inventory.dao.ModuleDao;
import app.inventory.dao.OrderLineDao;
import app.inventory.dao.OsaTransactionDao;
import app.inventory.dao.OsaTransactionDao2;
import app.inventory.dao.PriceSurveyDao;
import app.inventory.dao.ProductBaseDao;
import app.inventory.dao.ProductDao;
import app.inventory.dao.PromoDao;
import app.inventory.dao.ReasonCodeDao;
import app.inventory.dao.ItemStoreSosMapDao;
import app.inventory.dao.SelloutEntityDao;
import app.inventory.dao.SelloutHeaderDao;
import app.inventory.dao.SelloutPipeline;
import app.inventory.dao.StockDao;
import app.inventory.dao.StockDao2;
import app.inventory.dao.StoreDao;
import app.inventory.dao.InventoryTypeFormulaeDao;
import app.inventory.dao.SurveyBaseDao;
import app.inventory.dao.StoreMappingDao;
import app.inventory.dao.TransactionNearExpiryDao;
import app.inventory.dao.ItemDao3;
import app.inventory.dao.SurveyItemDao;
import app.inventory.dao.SurveyTransactionDao;
import app.inventory.dao.TransactionHeaderDao;
import app.inventory.dao.UomDao;
import app.inventory.dao.WeightDao;
import app.inventory.dao.*;
import app.db.migration.DatabaseMigrations;

import java.util.UUID;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

import androidx.room.RoomDatabase;

public abstract class InventoryModuleDatabase extends RoomDatabase {
    public static InventoryModuleDatabase instance;

    /**
     * synchronized on the class, so two first calls from different threads cannot both run the
     * copy or build two instances. Later calls only check the field and return the cached
     * instance, without reading preferences again.
     */
    public static synchronized InventoryModuleDatabase getDatabase(final Context context) {
        if (instance == null) {
            // getPassword also moves a key left in the plain preferences into the encrypted store.
            // A key from an older install therefore counts as found here, and the copy block is
            // skipped.
            String key = getPassword(context);
            // null means neither store holds a key, and that case is treated as the first run of
            // the encrypted layout.
            if (key == null) {
                // First run: copy the data of the unencrypted legacy database into a new encrypted one
                key = UUID.randomUUID().toString();
                // Built with a null key, so buildDatabase adds no open helper factory and Room
                // opens the file as plain SQLite. The same migrations apply, so the legacy file is
                // brought to the current schema before it is read.
                InventoryModuleDatabase legacy = buildDatabase(context, "InventoryModuleApiDatabase.db", null);
                // Deletes any encrypted file left by an earlier run that stopped before its key
                // was saved. The copy therefore always starts from an empty encrypted database,
                // never from a file whose key is lost.
                context.deleteDatabase("db-inventory.db");
                // Room creates the schema in this new file on its first access, which is the first
                // insert below.
                InventoryModuleDatabase encrypted = buildDatabase(context, "db-inventory.db", key);

                // Each line loads the whole list that a legacy read query returns into memory,
                // then passes it to the same accessor on the encrypted instance. Source and target
                // are matched by accessor, not by table name.
                encrypted.selloutEntityDao().insertIgnoreAll(legacy.selloutEntityDao().getAllItems());
                encrypted.selloutEntityDao().insertIgnoreAll(legacy.selloutEntityDao().getAllItems());
                encrypted.priceTransactionDao().insertIgnoreAll(legacy.priceTransactionDao().getAllRecords());
                encrypted.inventoryDao().insertIgnoreAll(legacy.inventoryDao().getAllDetails());
                encrypted.uedDao().insertIgnoreAll(legacy.uedDao().getAllItems());
                encrypted.inventoryDao2().insertIgnoreAll(legacy.inventoryDao2().getAllItems());
                encrypted.pendingItemDao().insertIgnoreAll(legacy.pendingItemDao().getAllPending());
                // Each line copies whatever its read query returns. findAllActiveItems here, and
                // getPendingHeaders, getUnsentHeaders and getAllPending further down, are named
                // for subsets, so changing those queries also changes what this one-time copy
                // carries over.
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
                // From here the writes go through insertHeaders, updateDetails and insertAll
                // instead of insertIgnoreAll. How each treats a row that already exists is decided
                // by that DAO method, not here.
                encrypted.osaTransactionDao2().insertHeaders(legacy.osaTransactionDao2().getUnsentHeaders());
                encrypted.osaTransactionDao().updateDetails(legacy.osaTransactionDao().getAllDetails());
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
                // Last copy step. Any exception from a read or insert above leaves the key
                // unsaved, the legacy file in place and instance null, so the next getDatabase
                // call runs the whole copy again.
                encrypted.selloutPipeline().insertAll(legacy.selloutPipeline().getAllDetails());

                // close() runs on both copy instances before the key is saved. The instance kept
                // afterwards is a fresh build below, not either of these.
                encrypted.close();
                legacy.close();

                // The key is saved only after both copy instances are closed. If the process stops
                // before this line, the next start finds no key and repeats the copy from the
                // legacy file, which is still there.
                new EncryptedPreferences(context).putValue("db-inventory-password", key);
                // The legacy file is deleted only after the key is stored, so the data never
                // exists solely in an encrypted file whose key was not saved.
                context.deleteDatabase("InventoryModuleApiDatabase.db");
            }

            // Reached on the first run and on every later first call. On later runs the key comes
            // from getPassword, and the block above is skipped.
            InventoryModuleDatabase db = buildDatabase(context, "db-inventory.db", key);
            db.getOpenHelper().getWritableDatabase().query(new androidx.sqlite.db.SimpleSQLiteQuery("PRAGMA cipher_memory_security = OFF;", new Object[0])).close();
            instance = db;
        }
        return instance;
    }

    /** The name most callers use for getDatabase. */
    public static InventoryModuleDatabase getInstance(final Context context) {
        // Uses the same lock and returns the same cached instance as getDatabase.
        return getDatabase(context);
    }

    /**
     * Returns the stored passphrase, or null; getDatabase takes null to mean a first run and
     * starts the copy.
     */
    public static String getPassword(Context context) {
        EncryptedPreferences prefs = new EncryptedPreferences(context);
        // The default shared preferences, where an older install kept the key in the clear.
        SharedPreferences plain = PreferenceManager.getDefaultSharedPreferences(context);
        // A key that an older install kept in the plain preferences moves to the encrypted store.
        if (plain.contains("db-inventory-password")) {
            // Copies before removing. A stop between the two lines leaves the key in both stores,
            // never in neither, and the next call repeats the move with the same value.
            prefs.putValue("db-inventory-password", plain.getString("db-inventory-password", null));
            // commit() writes synchronously, so the plain entry is gone from disk before this
            // method returns.
            plain.edit().remove("db-inventory-password").commit();
        }
        // After a move, this reads back the value just written above.
        return prefs.getStringPref("db-inventory-password");
    }

    /**
     * Configures the Room builder for all three builds in getDatabase: the legacy file, the copy
     * target and the kept instance. A null pw gives an unencrypted file.
     */
    public static InventoryModuleDatabase buildDatabase(Context context, String name, String pw) {
        RoomDatabase.Builder<InventoryModuleDatabase> builder = androidx.room.Room.databaseBuilder(context, InventoryModuleDatabase.class, name);
        builder.allowMainThreadQueries();
        // Applied to every build, the legacy one included, so whichever file is opened is upgraded
        // by the same steps.
        builder.addMigrations(DatabaseMigrations.ALL_MIGRATIONS);

        if (pw != null) {
            // SQLiteDatabase.getBytes turns the passphrase characters into the key bytes that
            // SupportFactory passes to SQLCipher. Every open must use the same string, which is
            // why getDatabase saves the key and reads it back as a string.
            builder.openHelperFactory(new SupportFactory(SQLiteDatabase.getBytes(pw.toCharArray())));
        }

        // build() does not open the file; it opens on the first query or on a getOpenHelper
        // database request.
        return builder.build();
    }

    /**
     * Several DAO types are returned by more than one accessor. For example,
     * TransactionOcrImageDao comes from this method, shelfTransactionHeaderDao and
     * transactionOcrRequestImageDao, so changing a DAO type's methods affects every accessor that
     * returns it.
     */
    public abstract TransactionOcrImageDao entryDao();

    public abstract ItemDao2 priceTransactionDao();

    public abstract ReferenceDao operationDao();

    public abstract NearExpiryDao inventoryDao2();

    public abstract FegCalendarDao attachmentDao();

    public abstract ItemDao3 uedDao();

    public abstract CompanyDao companyDao();

    public abstract TransactionDetailDao pendingItemDao();

    public abstract IdLookupDao templateLookupDao();

    public abstract TransactionOcrRequestDao oDetailDao();

    public abstract BaseSurveyDetailDao baseSurveyDetailDao();

    public abstract PriceSurveyDetailDao sellinPriceSurveyDetailDao();

    public abstract InventoryModeDao inventoryModeDao();

    public abstract TransactionHeaderDao transactionHeaderDao();

    public abstract CompanyDao2 companyDao2();

    public abstract ItemAttributeDao countDao2();

    public abstract SurveyDetailDao soDetailDao();

    public abstract InventoryItemDao inventoryTransactionDao();

    public abstract OrderLineDao orderLineDao();

    public abstract ReasonDaoImpl reasonDao2();

    public abstract SelloutTransactionDao2 shelfItemDao();

    public abstract PriceSurveyDao priceSurveyDao();

    public abstract ReasonCodeDao reasonCodeDao();

    public abstract SelloutEntityDao selloutEntityDao();

    /**
     * Returns ReasonDao, the same type as reasonDao(). The copy in getDatabase writes through both
     * accessors, each with its own read query.
     */
    public abstract ReasonDao channelDao3();

    public abstract TransactionOcrRequestDao transferLineItemDao();

    public abstract ShareOfShelfTransactionDao configItemDao();

    public abstract PromoDao promoDao();

    public abstract ShareOfShelfTransactionDao3 sellinSurveyHeaderDao();

    /**
     * versionedLookupDao, moduleDao and reasonCodeDao all return ReasonCodeDao, and the copy in
     * getDatabase writes into each of the three separately.
     */
    public abstract ReasonCodeDao versionedLookupDao();

    public abstract CardBindingBase orderLineDao3();

    public abstract AutoCorrectMapDao shelfVersionedLookupDao();

    public abstract SurveyTransactionDao surveyTransactionDao();

    public abstract IdLookupDao lookupDao();

    public abstract SurveyHeaderDao expenseCategoryDao();

    public abstract OcrTemplateDao ytdDao();

    public abstract SurveyFieldMappingDao itemDetailDao();

    /**
     * selloutTransactionDao, shelfItemDao and transactionSelloutHeaderDao all return
     * SelloutTransactionDao2; of these, the copy uses only shelfItemDao.
     */
    public abstract SelloutTransactionDao2 selloutTransactionDao();

    public abstract ConversionDao2 conversionDao2();

    public abstract ItemDao2 itemDao2();

    public abstract UomDao uomDao();

    public abstract StockDao stockDao();

    public abstract OcrStoreLimitDao productBaseDao2();

    public abstract StockDao2 stockDao2();

    public abstract EntityListDao orderLineDao2();

    public abstract SurveyItemDao surveyItemDao();

    public abstract SelloutHeaderDao selloutHeaderDao();

    public abstract ReasonDao reasonDao();

    public abstract CycleDao userMatrixDao();

    public abstract InventoryTypeFormulaeDao storeDao2();

    public abstract ChannelDao channelDao();

    public abstract InventoryItemDao inventoryItemDao();

    public abstract DetailDao2 categoryDao();

    public abstract ItemOwnerMappingDao srpDao();

    public abstract ConfigurationItemDao configurationItemDao();

    public abstract OsaTransactionDao osaTransactionDao();

    public abstract OsaTransactionDao2 osaTransactionDao2();

    public abstract ProductBaseDao productBaseDao();

    public abstract ProductDao productDao();

    public abstract TransactionSelloutLabelDao ratingHeaderDao();

    public abstract SelloutTxnBaseDao uomConversionDao();

    public abstract ReasonCodeDao moduleDao();

    public abstract ConfigDao configDao();

    public abstract TransactionOcrImageDao shelfTransactionHeaderDao();

    public abstract StoreDao storeDao();

    public abstract OcrMapDao shelfChannelDao();

    public abstract ItemDao itemDao();

    public abstract DetailDao lineItemDao();

    public abstract ListDao regionDao();

    public abstract ItemListDao itemListDao();

    public abstract TransactionSelloutSubDetailDao channelDao2();

    public abstract WeightDao weightDao();

    public abstract MappingQueryDao mappingQueryDao();

    public abstract CompanyDao surveyConfigurationDao();

    public abstract InventoryDao inventoryDao();

    public abstract SurveyBaseDao expensesHeaderDao();

    public abstract FreshnessTransactionDao selloutPipeline();

    /**
     * Returns SettingsDao. getSettingsDao further down forwards to settingsDao instead, a
     * different accessor of type ConfigDao.
     */
    public abstract SettingsDao settingDao();

    public abstract SurveyBaseDao surveyBaseDao();

    // Accessors the generated class implements, one for each table group it serves.
    public abstract SyncTableRegistry dataVersionDao();

    public abstract NearExpiryDao transactionNearExpiryDetailDao();

    public abstract FegCalendarDao fegCalendarDao();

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

    public abstract InventoryTypeFormulaeDao inventoryTypeFormulaeDao();

    public abstract PriceSurveyDao transactionPriceSurveyHeaderDao();

    public abstract SelloutEntityDao inventoryTypeDao();

    public abstract OrderLineDao transactionSelloutDetailDao();

    public abstract PromoDao itemLotExpiryMappingDao();

    public abstract SelloutTransactionDao2 transactionSelloutHeaderDao();

    public abstract ItemOwnerMappingDao itemOwnerMappingDao();

    public abstract TransactionSelloutLabelDao transactionSelloutLabelDao();

    public abstract ItemPriceRangeMappingDao itemPriceRangeMappingDao();

    public abstract TransactionSelloutSubDetailDao transactionSelloutSubDetailDao();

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

    public abstract ItemStoreSosMapDao itemStoreSosMapDao();

    public abstract ItemAttributeDao typeConfigurationMappingDao();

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

    public abstract SurveyFieldMappingDao surveyFieldMappingDao();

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

    public abstract FailedSyncDao appFailedSyncDao();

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

    /**
     * Returns the imported SelloutPipeline type, while the accessor named selloutPipeline()
     * returns FreshnessTransactionDao.
     */
    public abstract SelloutPipeline transactionSyncDao();

    // The numbered names the sync tasks and screens call: each is the accessor whose DAO takes the
    // rows they pass (the entity in their insertAll/storeAll lists) or holds the queries they call.
    public ItemDao2 getDao02() { return priceTransactionDao(); }
    /**
     * Each getDaoNN forwards to one abstract accessor and keeps no state of its own. The numbers
     * are not contiguous and index nothing in this class, so only the callers tie a number to a
     * DAO.
     */
    public NearExpiryDao getDao04() { return inventoryDao2(); }
    public FegCalendarDao getDao05() { return fegCalendarDao(); }
    public ItemDao3 getDao06() { return uedDao(); }
    public CompanyDao3 getDao07() { return fegCalendarSurveyMappingDao(); }
    public TransactionDetailDao getDao08() { return pendingItemDao(); }
    public IdLookupDao getDao09() { return templateLookupDao(); }
    public TransactionOcrRequestDao getDao10() { return oDetailDao(); }
    public BaseSurveyDetailDao getDao11() { return baseSurveyDetailDao(); }
    public ItemAttributeDao getDao16() { return countDao2(); }
    public InventoryItemDao getDao18() { return inventoryTransactionDao(); }
    public SelloutEntityDao getDao24() { return selloutEntityDao(); }
    public ShareOfShelfTransactionDao getDao27() { return configItemDao(); }
    public SurveyTransactionDao getDao33() { return surveyTransactionDao(); }
    /**
     * getDao39 goes to conversionDao, which returns ListDao like regionDao. conversionDao2 is a
     * separate accessor with a different type.
     */
    public ListDao getDao39() { return conversionDao(); }
    public UomDao getDao41() { return uomDao(); }
    public EntityListDao getDao45() { return orderLineDao2(); }
    public SurveyItemDao getDao46() { return surveyItemDao(); }
    public SelloutHeaderDao getDao47() { return selloutHeaderDao(); }
    public ReasonCodeDao getDao48() { return moduleDao(); }
    public CycleDao getDao49() { return userMatrixDao(); }
    public OcrApiDao2 getDao50() { return ocrApiDao(); }
    public OcrMapDao getDao51() { return ocrMapDao(); }
    public ConfigurationItemDao getDao55() { return configurationItemDao(); }
    public ProductBaseDao getDao58() { return productBaseDao(); }
    /**
     * configDao is also reached through controlCodeDao, getConfigDao and getValueDao below, and
     * the copy writes through it, so all these names share one accessor.
     */
    public ConfigDao getDao63() { return configDao(); }
    public DetailDao getDao68() { return lineItemDao(); }
    public DetailDao2 getDao70() { return categoryDao(); }
    public CompanyDao getDao74() { return surveyConfigurationDao(); }
    public InventoryDao getDao75() { return inventoryDao(); }
    public SurveyBaseDao getDao76() { return expensesHeaderDao(); }
    public FreshnessTransactionDao getDao77() { return selloutPipeline(); }
    public TransactionHeaderDao getDao79() { return transactionFreshnessHeaderDao(); }

    // Shorter names the DAOs call for the accessors above.
    public IdLookupDao idLookupDao() { return lookupDao(); }
    /**
     * Goes through nearExpiryDao, so it depends on the cast that method makes.
     */
    public TransactionNearExpiryDao getInventoryDao() { return nearExpiryDao(); }
    public ConfigDao getSettingsDao() { return settingsDao(); }
    public FailedSyncDao getSyncStateDao() { return appFailedSyncDao(); }
    /**
     * osaItemDao and osaSkuDao both forward to osaDetailDao.
     */
    public OsaTransactionDao osaItemDao() { return osaDetailDao(); }
    public ProductBaseDao serialDao() { return ownerDao(); }
    public InventoryItemDao osaItemSummaryDao() { return inventoryItemDao(); }
    public SurveyBaseDao getSurveyBaseDao() { return cycleDao(); }
    public OsaTransactionDao osaSkuDao() { return osaDetailDao(); }
    public ItemPriceRangeMappingDao getItemPriceRangeDao() { return itemPriceRangeMappingDao(); }
    public ConfigDao controlCodeDao() { return configDao(); }
    public ConfigDao getConfigDao() { return configDao(); }
    public ConfigDao getValueDao() { return configDao(); }

    // The names the near-expiry screens call: the header and detail DAOs, the cycles, and the
    // store's module mappings.
    public ItemDao3 nearExpiryTransactionDao() { return transactionNearExpiryHeaderDao(); }
    /**
     * nearExpiryTransactionDao, nearExpiryHeaderDao, headerDao and getCycleHeaderDao all forward
     * to transactionNearExpiryHeaderDao.
     */
    public ItemDao3 nearExpiryHeaderDao() { return transactionNearExpiryHeaderDao(); }
    public ItemDao3 headerDao() { return transactionNearExpiryHeaderDao(); }
    public ItemDao3 getCycleHeaderDao() { return transactionNearExpiryHeaderDao(); }
    /**
     * transactionNearExpiryDetailDao is declared as NearExpiryDao. The cast needs the returned
     * object to also implement TransactionNearExpiryDao, or the call throws ClassCastException.
     * nearExpiryDetailDao, transactionLineDao and getInventoryDao all go through here.
     */
    public TransactionNearExpiryDao nearExpiryDao() { return (TransactionNearExpiryDao) transactionNearExpiryDetailDao(); }
    public TransactionNearExpiryDao nearExpiryDetailDao() { return nearExpiryDao(); }
    public TransactionDetailDao carriedItemDao() { return transactionNotCarriedDao(); }
    public TransactionNearExpiryDao transactionLineDao() { return nearExpiryDao(); }
    public SurveyBaseDao campaignDao() { return cycleDao(); }
    /** The report sums (inventory reports) stand in the transaction DAO. */
    public InventoryDao reportDao() { return inventoryDao(); }
    /**
     * Unlike the forwarding methods, each call builds a new StoreMappingDao around this database
     * instead of reusing one. storeProductDao and itemUomDao below do the same.
     */
    public StoreMappingDao approvalDao() { return new StoreMappingDao(this); }
    /** The modules by code: the approval config the OSA policy looks up ("osa"). */
    public ReasonCodeDao approvalConfigDao() { return moduleDao(); }
    public StoreMappingDao storeProductDao() { return new StoreMappingDao(this); }
    public StoreMappingDao itemUomDao() { return new StoreMappingDao(this); }
    public PriceSurveyDetailDao getPriceSurveyDetailDao() { return transactionPriceSurveyDetailDao(); }
    public SurveyDetailDao surveyDetailDao() { return transactionSurveyDetailDao(); }
    public TransactionHeaderDao freshnessHeaderDao() { return transactionFreshnessHeaderDao(); }
    public OrderLineDao selloutDetailDao() { return transactionSelloutDetailDao(); }
    public TransactionSelloutSubDetailDao selloutSubDetailDao() { return transactionSelloutSubDetailDao(); }
    /**
     * itemStockDao and getItemWithDetailsDao both forward to selloutTransactionDailyDao.
     */
    public StockDao2 itemStockDao() { return selloutTransactionDailyDao(); }

    // The names the inventory sync tasks (app/inventory/sync) call: each hands on to the accessor
    // whose DAO holds the table the task writes or reads.
    public CountDao getVendorDao() { return itemStorePriceSurveyMapDao(); }
    public ItemStoreOsaMapBaseDao getOsaItemDao() { return itemStoreOsaMapDao(); }
    public PromoDao getItemLotExpiryDao() { return itemLotExpiryMappingDao(); }
    public SurveyFieldDao listRecordDao() { return promoSchemeMapDao(); }
    /**
     * listRecordDao and getListRecordDao differ only by prefix, but they go to different accessors
     * with different types: SurveyFieldDao and SelloutTxnBaseDao.
     */
    public SelloutTxnBaseDao getListRecordDao() { return selloutTxnTypeDao(); }
    public SurveyFieldMappingDao getLocationDao() { return surveyFieldMappingDao(); }
    public ProductDao itemStoreNearExpiryDao() { return itemStoreNearExpiryMapDao(); }
    public ItemListDao catalogDao() { return surveyFieldTypeDao(); }
    public StockDao getItemStoreInventoryMapDao() { return itemStoreInventoryMapDao(); }
    public OcrTemplateDao getOcrTemplateDao() { return ocrTemplateDao(); }
    public OcrStoreLimitDao getOcrStoreLimitDao() { return ocrStoreLimitDao(); }
    public WeightDao getSelloutStoreItemDao() { return itemStoreSelloutMapDao(); }
    public AutoCorrectMapDao getAutoCorrectMapDao() { return autoCorrectMapDao(); }
    public ItemDao2 getTransactionHeaderDao() { return transactionDao(); }
    /**
     * getTransactionDetailDao, reportDao and getDao75 all reach inventoryDao, the accessor the
     * copy writes into.
     */
    public InventoryDao getTransactionDetailDao() { return inventoryDao(); }
    public FreshnessTransactionDao getFreshnessTransactionDao() { return freshnessTransactionDao(); }
    public TransactionHeaderDao getFreshnessEntryDao() { return transactionFreshnessHeaderDao(); }
    public OsaTransactionDao2 getTransactionOsaHeaderDao() { return transactionOsaHeaderDao(); }
    public OsaTransactionDao getTransactionOsaDetailDao() { return transactionOsaDetailDao(); }
    /**
     * getOwnerDao, customerDao and serialDao all forward to ownerDao.
     */
    public ProductBaseDao getOwnerDao() { return ownerDao(); }
    /** The stores (owner table) by the name the share of shelf list reads them. */
    public ProductBaseDao customerDao() { return ownerDao(); }
    public CardBindingBase itemSummaryDao() { return selloutTargetDao(); }
    public StockDao2 getItemWithDetailsDao() { return selloutTransactionDailyDao(); }
    public SelloutTransactionDao2 getSelloutTransactionDao() { return selloutTransactionDao(); }
    public SelloutTransactionDao2 selloutTransactionHeaderDao() { return transactionSelloutHeaderDao(); }
    public PriceSurveyDao getPriceSurveyDao() { return priceSurveyDao(); }
    public PriceSurveyDetailDao priceSurveyDetailDao() { return transactionPriceSurveyDetailDao(); }
    public TransactionOcrRequestDao getTransactionOcrRequestDao() { return transactionOcrRequestDao(); }
    public TransactionOcrImageDao getTransactionOcrRequestImageDao() { return transactionOcrRequestImageDao(); }
    public SurveyHeaderDao surveyAttributeDao() { return transactionSurveySubDetailDao(); }
    /**
     * cycleCountDetailDao and carriedItemDao both forward to transactionNotCarriedDao.
     */
    public TransactionDetailDao cycleCountDetailDao() { return transactionNotCarriedDao(); }
    public ItemAttributeDao itemAttributeDao() { return typeConfigurationMappingDao(); }
    public InventoryTypeFormulaeDao inventoryTypeFormulaDao() { return inventoryTypeFormulaeDao(); }
    public ShareOfShelfTransactionDao3 shareOfShelfTransactionHeaderDao() { return transactionShareOfShelfHeaderDao(); }
    public ShareOfShelfTransactionDao shareOfShelfTransactionDetailsDao() { return transactionShareOfShelfDetailDao(); }
    // The survey screens' names for these DAOs (read as Kotlin properties: TransactionRepository,
    // DatabaseCutOffChecker, PrepareSurveyTransactionsTask).
    public SurveyTransactionDao getSurveyHeaderDao() { return transactionSurveyHeaderDao(); }
    public SurveyDetailDao getSurveyDetailDao() { return transactionSurveyDetailDao(); }
    public SurveyHeaderDao getMissingItemDao() { return transactionSurveySubDetailDao(); }
    /**
     * getProductMappingDao and getItemDao both return surveyDao's ItemDao, not itemDao(), even
     * though both accessors have that type.
     */
    public ItemDao getProductMappingDao() { return surveyDao(); }
    public ItemDao getItemDao() { return surveyDao(); }
    public FegCalendarDao getCalendarDao() { return fegCalendarDao(); }
    public DetailDao2 getCategoryDao() { return categoryDao(); }
    public DetailDao getBrandDao() { return brandDao(); }
    /**
     * getTransactionDao and getTransactionHeaderDao both reach transactionDao.
     */
    public ItemDao2 getTransactionDao() { return transactionDao(); }
    /**
     * Forwards to productBaseDao, the accessor the copy writes into. getOwnerDao and customerDao
     * use ownerDao, which has the same type.
     */
    public ProductBaseDao getProductBaseDao() { return productBaseDao(); }
}
