package com.zalvolia.inventorymoduleapi.database;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import app.inventory.dao.AttachmentDao;
import app.inventory.data.dao.AttachmentDao_Impl;
import app.inventory.dao.AutoCorrectMapDao;
import app.inventory.data.dao.BrandDao;
import app.inventory.data.dao.CalendarDao;
import app.inventory.data.dao.CalendarSurveyMappingDao;
import app.inventory.dao.CategoryDao;
import app.inventory.dao.ChannelDao;
import app.inventory.dao.CompanyDao;
import app.inventory.dao.ConfigDao;
import app.inventory.data.dao.ConfigDao_Impl;
import app.inventory.dao.ConfigurationItemDao;
import app.inventory.data.dao.ConversionDao;
import app.inventory.data.dao.ConversionDao_Impl;
import app.inventory.dao.CountDao;
import app.inventory.dao.CycleDao;
import app.inventory.data.dao.DataVersionDao;
import app.inventory.data.dao.DataVersionDao_Impl;
import app.inventory.dao.EntityListDao;
import app.inventory.data.dao.FailedSyncDao;
import app.inventory.dao.FreshnessDetailDao;
import app.inventory.data.dao.FreshnessDetailDao_Impl;
import app.inventory.dao.FreshnessTransactionDao;
import app.inventory.data.dao.FreshnessTransactionDao_Impl;
import app.inventory.dao.HistoricalItemOwnerDao;
import app.inventory.dao.IdLookupDao;
import app.inventory.dao.InventoryAreaUomMapDao;
import app.inventory.data.dao.InventoryAreaUomMapDao_Impl;
import app.inventory.dao.InventoryDao;
import app.inventory.data.dao.InventoryDao_Impl;
import app.inventory.dao.InventoryFormulaDao;
import app.inventory.dao.InventoryItemDao;
import app.inventory.data.dao.InventoryItemDao_Impl;
import app.inventory.dao.InventoryModeDao;
import app.inventory.data.dao.InventoryModeDao_Impl;
import app.inventory.dao.InventoryTabDao;
import app.inventory.data.dao.InventoryTypeDao;
import app.inventory.dao.ItemDao;
import app.inventory.data.dao.ItemDao_Impl;
import app.inventory.dao.ItemListDao;
import app.inventory.data.dao.ItemLotExpiryDao;
import app.inventory.dao.ItemOwnerMappingDao;
import app.inventory.dao.LocationDao;
import app.inventory.dao.MappingQueryDao;
import app.inventory.data.dao.MappingQueryDao_Impl;
import app.inventory.dao.ModuleDao;
import app.inventory.dao.NearExpiryDao;
import app.inventory.dao.OcrMapDao;
import app.inventory.data.dao.OcrMapDao_Impl;
import app.inventory.dao.OcrStoreLimitDao;
import app.inventory.data.dao.OcrStoreLimitDao_Impl;
import app.inventory.dao.OcrTemplateDao;
import app.inventory.data.dao.OcrTemplateDao_Impl;
import app.inventory.dao.OrderLineDao;
import app.inventory.dao.OsaDetailDao;
import app.inventory.data.dao.OsaDetailDao_Impl;
import app.inventory.data.dao.OwnerDao;
import app.inventory.dao.PriceSurveyDao;
import app.inventory.dao.PriceSurveyDetailDao;
import app.inventory.dao.ProductBaseDao;
import app.inventory.data.dao.ProductBaseDao_Impl;
import app.inventory.dao.ProductDao;
import app.inventory.dao.PromoDao;
import app.inventory.data.dao.PromoDao_Impl;
import app.inventory.data.dao.PromoSchemeDao;
import app.inventory.dao.ReasonCodeDao;
import app.inventory.dao.ReasonDao;
import app.inventory.dao.ReferenceDao;
import app.inventory.dao.SelloutEntityDao;
import app.inventory.dao.SelloutHeaderDao;
import app.inventory.data.dao.SelloutHeaderDao_Impl;
import app.inventory.dao.SelloutImageDao;
import app.inventory.data.dao.SelloutImageDao_Impl;
import app.inventory.data.dao.SelloutLabelDao;
import app.inventory.dao.SelloutTargetDao;
import app.inventory.data.dao.SelloutTransactionDao;
import app.inventory.dao.SettingsDao;
import app.inventory.data.dao.SettingsDao_Impl;
import app.inventory.dao.ShareOfShelfTransactionDao;
import app.inventory.data.dao.ShareOfShelfTransactionDao_Impl;
import app.inventory.dao.StockDao;
import app.inventory.data.dao.StockDao_Impl;
import app.inventory.dao.StoreCategoryMappingDao;
import app.inventory.data.dao.StoreCategoryMappingDao_Impl;
import app.inventory.dao.StoreDao;
import app.inventory.dao.SurveyDao;
import app.inventory.data.dao.SurveyDao_Impl;
import app.inventory.dao.SurveyDetailDao;
import app.inventory.dao.SurveyFieldDao;
import app.inventory.dao.SurveyFieldMappingDao;
import app.inventory.data.dao.SurveyFieldMappingDao_Impl;
import app.inventory.data.dao.SurveyFieldTypeDao;
import app.inventory.dao.SurveyHeaderDao;
import app.inventory.data.dao.SurveyHeaderDao_Impl;
import app.inventory.dao.SurveyItemDao;
import app.inventory.data.dao.TagDao;
import app.inventory.dao.TransactionCleanupDao;
import app.inventory.dao.TransactionDetailDao;
import app.inventory.dao.TransactionHeaderDao;
import app.inventory.dao.TransactionOcrImageDao;
import app.inventory.dao.TransactionOcrRequestDao;
import app.inventory.data.dao.TransactionOsaDao;
import app.inventory.data.dao.TransactionOsaDao_Impl;
import app.inventory.dao.TypeConfigurationMappingDao;
import app.inventory.dao.UnitDao;
import app.inventory.dao.UomDao;
import app.inventory.dao.WeightDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each DAO accessor below creates its implementation at most once per database instance and caches
 * it in the matching field. Two instances of this class never share DAO objects, because every
 * implementation is constructed with this instance.
 */
public final class InventoryModuleDatabase_Impl extends InventoryModuleDatabase {
    /**
     * The DAO fields are volatile so that the unlocked null check in each accessor sees a DAO
     * reference only after its constructor has finished. Without volatile, a thread could read a
     * non-null but partly built object. The fields are also public, so a write from outside
     * bypasses the lock and can replace a cached DAO.
     */
    public volatile InventoryAreaUomMapDao inventoryAreaUomMapDao;
    public volatile ConversionDao conversionDao;
    public volatile ProductBaseDao productBaseDao;
    public volatile StockDao stockDao;
    public volatile StoreCategoryMappingDao storeCategoryMappingDao;
    public volatile SurveyDao surveyDao;
    public volatile DataVersionDao dataVersionDao;
    public volatile SurveyHeaderDao surveyHeaderDao;
    public volatile SurveyFieldMappingDao surveyFieldMappingDao;
    public volatile MappingQueryDao mappingQueryDao;
    public volatile TransactionOsaDao transactionOsaDao;
    public volatile OsaDetailDao osaDetailDao;
    public volatile FreshnessTransactionDao freshnessTransactionDao;
    public volatile FreshnessDetailDao freshnessDetailDao;
    public volatile NearExpiryDao nearExpiryDao;
    public volatile ShareOfShelfTransactionDao shareOfShelfTransactionDao;
    public volatile SelloutTransactionDao selloutTransactionDao;
    public volatile SelloutHeaderDao selloutHeaderDao;
    public volatile SelloutImageDao selloutImageDao;
    public volatile SelloutTargetDao selloutTargetDao;
    public volatile SelloutLabelDao selloutLabelDao;
    public volatile SelloutEntityDao selloutEntityDao;
    public volatile ReasonDao reasonDao;
    public volatile ReasonCodeDao reasonCodeDao;
    public volatile PromoDao promoDao;
    public volatile PromoSchemeDao promoSchemeDao;
    public volatile CompanyDao companyDao;
    public volatile OcrTemplateDao ocrTemplateDao;
    public volatile ItemDao itemDao;
    public volatile OcrMapDao ocrMapDao;
    public volatile ItemListDao itemListDao;
    public volatile OcrStoreLimitDao ocrStoreLimitDao;
    public volatile EntityListDao entityListDao;
    public volatile AutoCorrectMapDao autoCorrectMapDao;
    public volatile ChannelDao channelDao;
    public volatile SettingsDao settingsDao;
    public volatile CategoryDao categoryDao;
    public volatile ConfigDao configDao;
    public volatile BrandDao brandDao;
    public volatile AttachmentDao attachmentDao;
    public volatile InventoryDao inventoryDao;
    public volatile ConfigurationItemDao configurationItemDao;
    public volatile InventoryItemDao inventoryItemDao;
    public volatile TypeConfigurationMappingDao typeConfigurationMappingDao;
    public volatile InventoryModeDao inventoryModeDao;
    public volatile ItemOwnerMappingDao itemOwnerMappingDao;
    public volatile InventoryTabDao inventoryTabDao;
    public volatile HistoricalItemOwnerDao historicalItemOwnerDao;

    /**
     * Returns the one DataVersionDao for this database, creating it on first use. Calls after the
     * first never take the lock.
     */
    @Override
    public DataVersionDao dataVersionDao() {
        // Fast path: once the field is set, no lock is taken, which is only sound because the
        // field is volatile.
        if (this.dataVersionDao != null) {
            return this.dataVersionDao;
        }
        // Locks on the database object itself, so any other code that synchronizes on this
        // instance contends with DAO creation, and the reverse.
        synchronized (this) {
            // Checked again under the lock because another thread may have created the DAO between
            // the first check and acquiring the lock. Without this check two instances could be
            // built, and callers could end up holding different ones.
            if (this.dataVersionDao == null) {
                this.dataVersionDao = new DataVersionDao_Impl(this);
            }
            // Reads the field while still holding the lock, so every caller that raced into this
            // block returns the same instance.
            return this.dataVersionDao;
        }
    }

    /**
     * No automatic migrations are declared, and the supplied spec map is ignored. The returned
     * list has a fixed size, so adding to it throws UnsupportedOperationException.
     */
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return Arrays.asList(new Migration[0]);
    }

    /**
     * Same once-per-database creation as dataVersionDao(); the ProductBaseDao returned is bound to
     * this instance.
     */
    @Override
    public ProductBaseDao productBaseDao() {
        if (this.productBaseDao != null) {
            return this.productBaseDao;
        }
        synchronized (this) {
            if (this.productBaseDao == null) {
                this.productBaseDao = new ProductBaseDao_Impl(this);
            }
            return this.productBaseDao;
        }
    }

    /**
     * Matches the empty migration list, since no spec classes are required. A fresh HashSet is
     * returned on each call.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    /**
     * Lazily creates and caches the InventoryItemDao; concurrent first calls all receive the same
     * object.
     */
    @Override
    public InventoryItemDao inventoryItemDao() {
        if (this.inventoryItemDao != null) {
            return this.inventoryItemDao;
        }
        synchronized (this) {
            if (this.inventoryItemDao == null) {
                this.inventoryItemDao = new InventoryItemDao_Impl(this);
            }
            return this.inventoryItemDao;
        }
    }

    // Every DAO is registered without any required type converters.
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Raw HashMap keyed by DAO interface class. Every value is the shared immutable empty
        // list, so no converter instances have to be supplied when the database is built. A caller
        // that tries to add to one of these lists gets UnsupportedOperationException.
        HashMap hashMap = new HashMap<>();
        // Each DAO class is put once. Putting the same class twice would replace the earlier entry
        // without any error.
        hashMap.put(StoreDao.class, Collections.emptyList());
        hashMap.put(CompanyDao.class, Collections.emptyList());
        hashMap.put(ItemDao.class, Collections.emptyList());
        hashMap.put(ItemListDao.class, Collections.emptyList());
        hashMap.put(EntityListDao.class, Collections.emptyList());
        hashMap.put(ChannelDao.class, Collections.emptyList());
        hashMap.put(CategoryDao.class, Collections.emptyList());
        hashMap.put(BrandDao.class, Collections.emptyList());
        hashMap.put(InventoryDao.class, Collections.emptyList());
        hashMap.put(InventoryItemDao.class, Collections.emptyList());
        hashMap.put(InventoryModeDao.class, Collections.emptyList());
        hashMap.put(InventoryTabDao.class, Collections.emptyList());
        hashMap.put(InventoryTypeDao.class, Collections.emptyList());
        hashMap.put(InventoryFormulaDao.class, Collections.emptyList());
        hashMap.put(InventoryAreaUomMapDao.class, Collections.emptyList());
        hashMap.put(UomDao.class, Collections.emptyList());
        hashMap.put(UnitDao.class, Collections.emptyList());
        hashMap.put(ConversionDao.class, Collections.emptyList());
        hashMap.put(WeightDao.class, Collections.emptyList());
        hashMap.put(StockDao.class, Collections.emptyList());
        hashMap.put(StoreCategoryMappingDao.class, Collections.emptyList());
        hashMap.put(SurveyDao.class, Collections.emptyList());
        hashMap.put(SurveyHeaderDao.class, Collections.emptyList());
        hashMap.put(SurveyDetailDao.class, Collections.emptyList());
        hashMap.put(SurveyFieldDao.class, Collections.emptyList());
        hashMap.put(SurveyFieldTypeDao.class, Collections.emptyList());
        hashMap.put(SurveyFieldMappingDao.class, Collections.emptyList());
        hashMap.put(SurveyItemDao.class, Collections.emptyList());
        hashMap.put(PriceSurveyDao.class, Collections.emptyList());
        hashMap.put(PriceSurveyDetailDao.class, Collections.emptyList());
        hashMap.put(TransactionHeaderDao.class, Collections.emptyList());
        hashMap.put(TransactionDetailDao.class, Collections.emptyList());
        hashMap.put(TransactionOcrImageDao.class, Collections.emptyList());
        hashMap.put(TransactionOcrRequestDao.class, Collections.emptyList());
        hashMap.put(TransactionCleanupDao.class, Collections.emptyList());
        hashMap.put(TransactionOsaDao.class, Collections.emptyList());
        hashMap.put(OsaDetailDao.class, Collections.emptyList());
        hashMap.put(FreshnessTransactionDao.class, Collections.emptyList());
        hashMap.put(FreshnessDetailDao.class, Collections.emptyList());
        hashMap.put(NearExpiryDao.class, Collections.emptyList());
        hashMap.put(ItemLotExpiryDao.class, Collections.emptyList());
        hashMap.put(ShareOfShelfTransactionDao.class, Collections.emptyList());
        hashMap.put(SelloutTransactionDao.class, Collections.emptyList());
        hashMap.put(SelloutHeaderDao.class, Collections.emptyList());
        hashMap.put(SelloutImageDao.class, Collections.emptyList());
        hashMap.put(SelloutTargetDao.class, Collections.emptyList());
        hashMap.put(SelloutLabelDao.class, Collections.emptyList());
        hashMap.put(SelloutEntityDao.class, Collections.emptyList());
        hashMap.put(ReasonDao.class, Collections.emptyList());
        hashMap.put(ReasonCodeDao.class, Collections.emptyList());
        hashMap.put(ReferenceDao.class, Collections.emptyList());
        hashMap.put(PromoDao.class, Collections.emptyList());
        hashMap.put(PromoSchemeDao.class, Collections.emptyList());
        hashMap.put(OcrTemplateDao.class, Collections.emptyList());
        hashMap.put(OcrMapDao.class, Collections.emptyList());
        hashMap.put(OcrStoreLimitDao.class, Collections.emptyList());
        hashMap.put(AutoCorrectMapDao.class, Collections.emptyList());
        hashMap.put(SettingsDao.class, Collections.emptyList());
        hashMap.put(ConfigDao.class, Collections.emptyList());
        hashMap.put(AttachmentDao.class, Collections.emptyList());
        hashMap.put(ConfigurationItemDao.class, Collections.emptyList());
        hashMap.put(TypeConfigurationMappingDao.class, Collections.emptyList());
        hashMap.put(ItemOwnerMappingDao.class, Collections.emptyList());
        hashMap.put(HistoricalItemOwnerDao.class, Collections.emptyList());
        hashMap.put(OwnerDao.class, Collections.emptyList());
        hashMap.put(CountDao.class, Collections.emptyList());
        hashMap.put(CycleDao.class, Collections.emptyList());
        hashMap.put(LocationDao.class, Collections.emptyList());
        hashMap.put(ModuleDao.class, Collections.emptyList());
        hashMap.put(ProductDao.class, Collections.emptyList());
        hashMap.put(ProductBaseDao.class, Collections.emptyList());
        hashMap.put(OrderLineDao.class, Collections.emptyList());
        hashMap.put(FailedSyncDao.class, Collections.emptyList());
        hashMap.put(DataVersionDao.class, Collections.emptyList());
        hashMap.put(CalendarDao.class, Collections.emptyList());
        hashMap.put(CalendarSurveyMappingDao.class, Collections.emptyList());
        hashMap.put(TagDao.class, Collections.emptyList());
        hashMap.put(IdLookupDao.class, Collections.emptyList());
        hashMap.put(MappingQueryDao.class, Collections.emptyList());
        // The caller gets the mutable map itself. Changes to it do not carry over to later calls,
        // which each build a new map.
        return hashMap;
    }

    /**
     * Same double-checked creation; the SurveyFieldMappingDao is built once and reused for the
     * life of this database.
     */
    @Override
    public SurveyFieldMappingDao surveyFieldMappingDao() {
        if (this.surveyFieldMappingDao != null) {
            return this.surveyFieldMappingDao;
        }
        synchronized (this) {
            if (this.surveyFieldMappingDao == null) {
                this.surveyFieldMappingDao = new SurveyFieldMappingDao_Impl(this);
            }
            return this.surveyFieldMappingDao;
        }
    }

    /**
     * Creates the FreshnessDetailDao on first use only; later calls return the cached field
     * without locking.
     */
    @Override
    public FreshnessDetailDao freshnessDetailDao() {
        if (this.freshnessDetailDao != null) {
            return this.freshnessDetailDao;
        }
        synchronized (this) {
            if (this.freshnessDetailDao == null) {
                this.freshnessDetailDao = new FreshnessDetailDao_Impl(this);
            }
            return this.freshnessDetailDao;
        }
    }

    /**
     * Creates the FreshnessTransactionDao once per database instance under the shared lock on
     * this.
     */
    @Override
    public FreshnessTransactionDao freshnessTransactionDao() {
        if (this.freshnessTransactionDao != null) {
            return this.freshnessTransactionDao;
        }
        synchronized (this) {
            if (this.freshnessTransactionDao == null) {
                this.freshnessTransactionDao = new FreshnessTransactionDao_Impl(this);
            }
            return this.freshnessTransactionDao;
        }
    }

    /**
     * Returns the single InventoryDao for this database, built on first request.
     */
    @Override
    public InventoryDao inventoryDao() {
        if (this.inventoryDao != null) {
            return this.inventoryDao;
        }
        synchronized (this) {
            if (this.inventoryDao == null) {
                this.inventoryDao = new InventoryDao_Impl(this);
            }
            return this.inventoryDao;
        }
    }

    /**
     * Creates the OcrMapDao at most once; racing callers are serialized by the lock on this.
     */
    @Override
    public OcrMapDao ocrMapDao() {
        if (this.ocrMapDao != null) {
            return this.ocrMapDao;
        }
        synchronized (this) {
            if (this.ocrMapDao == null) {
                this.ocrMapDao = new OcrMapDao_Impl(this);
            }
            return this.ocrMapDao;
        }
    }

    /**
     * Lazily builds the InventoryAreaUomMapDao and caches it in the volatile field.
     */
    @Override
    public InventoryAreaUomMapDao inventoryAreaUomMapDao() {
        if (this.inventoryAreaUomMapDao != null) {
            return this.inventoryAreaUomMapDao;
        }
        synchronized (this) {
            if (this.inventoryAreaUomMapDao == null) {
                this.inventoryAreaUomMapDao = new InventoryAreaUomMapDao_Impl(this);
            }
            return this.inventoryAreaUomMapDao;
        }
    }

    /**
     * Returns the one PromoDao bound to this database, created on first use.
     */
    @Override
    public PromoDao promoDao() {
        if (this.promoDao != null) {
            return this.promoDao;
        }
        synchronized (this) {
            if (this.promoDao == null) {
                this.promoDao = new PromoDao_Impl(this);
            }
            return this.promoDao;
        }
    }

    /**
     * Creates the TransactionOsaDao once per database instance; later calls skip the lock.
     */
    @Override
    public TransactionOsaDao transactionOsaDao() {
        if (this.transactionOsaDao != null) {
            return this.transactionOsaDao;
        }
        synchronized (this) {
            if (this.transactionOsaDao == null) {
                this.transactionOsaDao = new TransactionOsaDao_Impl(this);
            }
            return this.transactionOsaDao;
        }
    }

    /**
     * Returns the single StockDao for this database, built on first request.
     */
    @Override
    public StockDao stockDao() {
        if (this.stockDao != null) {
            return this.stockDao;
        }
        synchronized (this) {
            if (this.stockDao == null) {
                this.stockDao = new StockDao_Impl(this);
            }
            return this.stockDao;
        }
    }

    /**
     * Creates the OsaDetailDao at most once; concurrent first calls share the result.
     */
    @Override
    public OsaDetailDao osaDetailDao() {
        if (this.osaDetailDao != null) {
            return this.osaDetailDao;
        }
        synchronized (this) {
            if (this.osaDetailDao == null) {
                this.osaDetailDao = new OsaDetailDao_Impl(this);
            }
            return this.osaDetailDao;
        }
    }

    /**
     * Lazily builds the OcrTemplateDao and caches it for reuse.
     */
    @Override
    public OcrTemplateDao ocrTemplateDao() {
        if (this.ocrTemplateDao != null) {
            return this.ocrTemplateDao;
        }
        synchronized (this) {
            if (this.ocrTemplateDao == null) {
                this.ocrTemplateDao = new OcrTemplateDao_Impl(this);
            }
            return this.ocrTemplateDao;
        }
    }

    /**
     * Returns the one AttachmentDao for this database, created on first use.
     */
    @Override
    public AttachmentDao attachmentDao() {
        if (this.attachmentDao != null) {
            return this.attachmentDao;
        }
        synchronized (this) {
            if (this.attachmentDao == null) {
                this.attachmentDao = new AttachmentDao_Impl(this);
            }
            return this.attachmentDao;
        }
    }

    /**
     * Creates the ShareOfShelfTransactionDao once per database instance.
     */
    @Override
    public ShareOfShelfTransactionDao shareOfShelfTransactionDao() {
        if (this.shareOfShelfTransactionDao != null) {
            return this.shareOfShelfTransactionDao;
        }
        synchronized (this) {
            if (this.shareOfShelfTransactionDao == null) {
                this.shareOfShelfTransactionDao = new ShareOfShelfTransactionDao_Impl(this);
            }
            return this.shareOfShelfTransactionDao;
        }
    }

    /**
     * Lazily builds the StoreCategoryMappingDao; later calls read the cached field without
     * locking.
     */
    @Override
    public StoreCategoryMappingDao storeCategoryMappingDao() {
        if (this.storeCategoryMappingDao != null) {
            return this.storeCategoryMappingDao;
        }
        synchronized (this) {
            if (this.storeCategoryMappingDao == null) {
                this.storeCategoryMappingDao = new StoreCategoryMappingDao_Impl(this);
            }
            return this.storeCategoryMappingDao;
        }
    }

    /**
     * Returns the single SelloutImageDao bound to this database.
     */
    @Override
    public SelloutImageDao selloutImageDao() {
        if (this.selloutImageDao != null) {
            return this.selloutImageDao;
        }
        synchronized (this) {
            if (this.selloutImageDao == null) {
                this.selloutImageDao = new SelloutImageDao_Impl(this);
            }
            return this.selloutImageDao;
        }
    }

    /**
     * Creates the SurveyDao at most once per database instance.
     */
    @Override
    public SurveyDao surveyDao() {
        if (this.surveyDao != null) {
            return this.surveyDao;
        }
        synchronized (this) {
            if (this.surveyDao == null) {
                this.surveyDao = new SurveyDao_Impl(this);
            }
            return this.surveyDao;
        }
    }

    /**
     * Lazily builds the SelloutHeaderDao and caches it in the volatile field.
     */
    @Override
    public SelloutHeaderDao selloutHeaderDao() {
        if (this.selloutHeaderDao != null) {
            return this.selloutHeaderDao;
        }
        synchronized (this) {
            if (this.selloutHeaderDao == null) {
                this.selloutHeaderDao = new SelloutHeaderDao_Impl(this);
            }
            return this.selloutHeaderDao;
        }
    }

    /**
     * Returns the one MappingQueryDao for this database, created on first request.
     */
    @Override
    public MappingQueryDao mappingQueryDao() {
        if (this.mappingQueryDao != null) {
            return this.mappingQueryDao;
        }
        synchronized (this) {
            if (this.mappingQueryDao == null) {
                this.mappingQueryDao = new MappingQueryDao_Impl(this);
            }
            return this.mappingQueryDao;
        }
    }

    /**
     * Creates the ConversionDao once; racing callers are serialized by the lock on this.
     */
    @Override
    public ConversionDao conversionDao() {
        if (this.conversionDao != null) {
            return this.conversionDao;
        }
        synchronized (this) {
            if (this.conversionDao == null) {
                this.conversionDao = new ConversionDao_Impl(this);
            }
            return this.conversionDao;
        }
    }

    /**
     * Lazily builds the OcrStoreLimitDao and reuses it afterwards.
     */
    @Override
    public OcrStoreLimitDao ocrStoreLimitDao() {
        if (this.ocrStoreLimitDao != null) {
            return this.ocrStoreLimitDao;
        }
        synchronized (this) {
            if (this.ocrStoreLimitDao == null) {
                this.ocrStoreLimitDao = new OcrStoreLimitDao_Impl(this);
            }
            return this.ocrStoreLimitDao;
        }
    }

    /**
     * Returns the single ItemDao for this database, built on first use.
     */
    @Override
    public ItemDao itemDao() {
        if (this.itemDao != null) {
            return this.itemDao;
        }
        synchronized (this) {
            if (this.itemDao == null) {
                this.itemDao = new ItemDao_Impl(this);
            }
            return this.itemDao;
        }
    }

    /**
     * Creates the InventoryModeDao at most once per database instance.
     */
    @Override
    public InventoryModeDao inventoryModeDao() {
        if (this.inventoryModeDao != null) {
            return this.inventoryModeDao;
        }
        synchronized (this) {
            if (this.inventoryModeDao == null) {
                this.inventoryModeDao = new InventoryModeDao_Impl(this);
            }
            return this.inventoryModeDao;
        }
    }

    /**
     * Lazily builds the ConfigDao; later calls skip the lock.
     */
    @Override
    public ConfigDao configDao() {
        if (this.configDao != null) {
            return this.configDao;
        }
        synchronized (this) {
            if (this.configDao == null) {
                this.configDao = new ConfigDao_Impl(this);
            }
            return this.configDao;
        }
    }

    /**
     * Returns the one SurveyHeaderDao bound to this database, created on first request.
     */
    @Override
    public SurveyHeaderDao surveyHeaderDao() {
        if (this.surveyHeaderDao != null) {
            return this.surveyHeaderDao;
        }
        synchronized (this) {
            if (this.surveyHeaderDao == null) {
                this.surveyHeaderDao = new SurveyHeaderDao_Impl(this);
            }
            return this.surveyHeaderDao;
        }
    }

    /**
     * Creates the SettingsDao once per database instance and caches it in the volatile field.
     */
    @Override
    public SettingsDao settingsDao() {
        if (this.settingsDao != null) {
            return this.settingsDao;
        }
        synchronized (this) {
            if (this.settingsDao == null) {
                this.settingsDao = new SettingsDao_Impl(this);
            }
            return this.settingsDao;
        }
    }
}
