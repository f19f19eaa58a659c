/*
 * Implements the inventory module's Room database. It carries the SQL schema, opens the SQLite
 * file through a RoomOpenHelper and hands out data access objects. createOpenHelper wires up a
 * delegate: its createAllTables runs CREATE_STATEMENTS and stores the identity hash, its
 * onValidateSchema checks the file's columns against TABLE_COLUMNS, and its onOpen starts the
 * invalidation tracker. dropAllTables, onValidateSchema and clearAllTables walk TABLE_COLUMNS,
 * creation walks CREATE_STATEMENTS, and createInvalidationTracker keeps a third list, so a table
 * added to one must be added to all three by hand. Each DAO accessor builds its object on first
 * call under a lock on this database and caches it in a volatile field, and the alias methods only
 * forward to those accessors or cast their result.
 */
package com.zalvolia.inventorymoduleapi.database;

import app.inventory.dao.AttachmentDao;
import app.inventory.dao.AutoCorrectMapDao;
import app.inventory.dao.AutoCorrectMapDao2;
import app.inventory.dao.BaseInventoryAreaUomMapDao;
import app.inventory.dao.BaseSurveyDetailDao;
import app.inventory.dao.BrandDaoImpl;
import app.inventory.dao.ButtonsBindingBase;
import app.inventory.dao.CardBindingBase;
import app.inventory.dao.CategoryDaoImpl;
import app.inventory.dao.ChannelDao;
import app.inventory.dao.TransactionSelloutSubDetailDao;
import app.inventory.dao.ReasonDao;
import app.inventory.dao.ChannelDaoImpl;
import app.inventory.dao.CompanyDao;
import app.inventory.dao.CompanyDao2;
import app.inventory.dao.CompanyDao3;
import app.inventory.dao.ConfigDao;
import app.inventory.dao.ConfigurationItemDao;
import app.inventory.dao.ConversionDao;
import app.inventory.dao.ConversionDao2;
import app.inventory.dao.CountDao;
import app.inventory.dao.ItemAttributeDao;
import app.inventory.dao.CycleDao;
import app.inventory.dao.CycleDaoImpl;
import app.inventory.dao.DataVersionDaoImpl;
import app.inventory.dao.DetailDao;
import app.inventory.dao.DetailDao2;
import app.inventory.dao.EntityListDao;
import app.inventory.dao.FailedSyncDaoImpl;
import app.inventory.dao.FegCalendarDaoImpl;
import app.inventory.dao.FegCalendarSurveyMappingDao;
import app.inventory.dao.FreshnessDetailDao;
import app.inventory.dao.FreshnessTransactionDao;
import app.inventory.dao.HistoricalItemOwnerDao;
import app.inventory.dao.IdLookupDao;
import app.inventory.dao.InventoryAreaUomMapDao;
import app.inventory.dao.InventoryDao;
import app.inventory.dao.InventoryDao2;
import app.inventory.dao.FegCalendarDao;
import app.inventory.dao.InventoryFormulaDao;
import app.inventory.dao.InventoryFormulaDao_Impl;
import app.inventory.dao.*;
import app.inventory.dao.InventoryItemDao;
import app.inventory.dao.InventoryItemDaoImpl;
import app.inventory.dao.InventoryModeDao;
import app.inventory.dao.InventoryModeDao2;
import app.inventory.dao.InventoryTabDao;
import app.inventory.dao.InventoryTabDao2;
import app.inventory.dao.InventoryTypeDaoImpl;
import app.inventory.dao.InventoryTypeFormulaeDaoImpl;
import app.inventory.dao.ItemDao;
import app.inventory.dao.ItemDao2;
import app.inventory.dao.ItemDao3;
import app.inventory.dao.ItemListDao;
import app.inventory.dao.ItemLotExpiryDaoImpl;
import app.inventory.dao.ItemOwnerMappingDao;
import app.inventory.dao.ItemOwnerMappingDao_Impl;
import app.inventory.dao.ItemPriceRangeMappingDao;
import app.inventory.dao.ItemStoreInventoryMapDao;
import app.inventory.dao.ItemStoreNearExpiryDao;
import app.inventory.dao.ItemStoreOsaMapBaseDao;
import app.inventory.dao.ItemStoreOsaMapDao;
import app.inventory.dao.ItemStorePriceSurveyMapDaoImpl;
import app.inventory.dao.ItemStoreSelloutMapDao;
import app.inventory.dao.ItemStoreSosMapDaoImpl;
import app.inventory.dao.ItemStoreSurveyMapDao;
import app.inventory.dao.ItemSurveyMappingDaoImpl;
import app.inventory.dao.ItemTagMappingDaoImpl;
import app.inventory.dao.ItemUomMappingDao;
import app.inventory.dao.ListDao;
import app.inventory.dao.MappingQueryDao;
import app.inventory.dao.ModuleDao;
import app.inventory.dao.ModuleDaoImpl;
import app.inventory.dao.ModuleOwnerMappingDaoImpl;
import app.inventory.dao.NearExpiryDao;
import app.inventory.dao.NearExpiryHeaderDao;
import app.inventory.dao.OcrApiDao;
import app.inventory.dao.OcrApiDao2;
import app.inventory.dao.OcrMapDao;
import app.inventory.dao.OcrMapDao2;
import app.inventory.dao.OcrRequestImageDao;
import app.inventory.dao.OcrStoreLimitDao;
import app.inventory.dao.OcrStoreLimitDaoImpl;
import app.inventory.dao.OcrTemplateDao;
import app.inventory.dao.OcrTemplateDao2;
import app.inventory.dao.OrderLineDao;
import app.inventory.dao.OsaDetailDao;
import app.inventory.dao.ConfigurationItemDao_Impl;
import app.inventory.dao.OsaTransactionDao;
import app.inventory.dao.OsaTransactionDao2;
import app.inventory.dao.OsaTransactionDao3;
import app.inventory.dao.PriceSurveyDao;
import app.inventory.dao.PriceSurveyDetailDao;
import app.inventory.dao.ProductBaseDao;
import app.inventory.dao.ProductBaseDao_Impl;
import app.inventory.dao.ProductDao;
import app.inventory.dao.ProductDao2;
import app.inventory.dao.PromoDao;
import app.inventory.dao.PromoSchemeDaoImpl;
import app.inventory.dao.ReasonCodeDao;
import app.inventory.dao.ItemStoreSosMapDao;
import app.inventory.dao.ReasonDaoImpl;
import app.inventory.dao.ReferenceDao;
import app.inventory.dao.SelloutDetailDaoImpl;
import app.inventory.dao.SelloutEntityDao;
import app.inventory.dao.SelloutHeaderDao;
import app.inventory.dao.SelloutImageDao;
import app.inventory.dao.SelloutLabelDaoImpl;
import app.inventory.dao.SelloutPipeline;
import app.inventory.dao.SelloutTargetDao;
import app.inventory.dao.SelloutTransactionDao;
import app.inventory.dao.SelloutTransactionDao2;
import app.inventory.dao.SelloutTransactionDaoImpl;
import app.inventory.dao.SelloutTxnBaseDao;
import app.inventory.dao.SelloutTxnDao;
import app.inventory.dao.SettingsDao;
import app.inventory.dao.ShareOfShelfTransactionDao;
import app.inventory.dao.ShareOfShelfTransactionDao2;
import app.inventory.dao.ShareOfShelfTransactionDao3;
import app.inventory.dao.StockDao;
import app.inventory.dao.StockDao2;
import app.inventory.dao.StoreCategoryMappingDao;
import app.inventory.dao.StoreDao;
import app.inventory.dao.InventoryTypeFormulaeDao;
import app.inventory.dao.SurveyBaseDao;
import app.inventory.dao.SurveyDao2;
import app.inventory.dao.SurveyDetailDao;
import app.inventory.dao.SurveyDetailDao2;
import app.inventory.dao.SurveyFieldDao;
import app.inventory.dao.SurveyFieldMappingDao;
import app.inventory.dao.SurveyFieldMappingDaoImpl;
import app.inventory.dao.SurveyFieldTypeDaoImpl;
import app.inventory.dao.SurveyHeaderDao;
import app.inventory.dao.TransactionSelloutLabelDao;
import app.inventory.dao.SurveyItemDao;
import app.inventory.dao.SurveySubDetailDao;
import app.inventory.dao.SurveyTransactionDao;
import app.inventory.dao.SyncTableRegistry;
import app.inventory.dao.TagDaoImpl;
import app.inventory.dao.TransactionCleanupDao;
import app.inventory.dao.TransactionDetailDao;
import app.inventory.dao.TransactionFreshnessHeaderDao;
import app.inventory.dao.TransactionHeaderDao;
import app.inventory.dao.TransactionHeaderDao2;
import app.inventory.dao.TransactionNearExpiryDao;
import app.inventory.dao.TransactionNotCarriedDaoImpl;
import app.inventory.dao.TransactionOcrImageDao;
import app.inventory.dao.TransactionOcrRequestDao;
import app.inventory.dao.TransactionOcrRequestDao2;
import app.inventory.dao.TransactionOsaDaoImpl;
import app.inventory.dao.TransactionPriceSurveyDetailDao;
import app.inventory.dao.TransactionPriceSurveyHeaderDao_Impl;
import app.inventory.dao.TransactionSelloutLabelDaoImpl;
import app.inventory.dao.TransactionSelloutSubDetailDaoImpl;
import app.inventory.dao.TransactionSurveyHeaderDao;
import app.inventory.dao.TypeConfigurationMappingDao;
import app.inventory.dao.UomDao;
import app.inventory.dao.FailedSyncDao;
import app.inventory.dao.UomDaoImpl;
import app.inventory.dao.WeightDao;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

// Lazily created accessors that hand out each data access object, together with the
// invalidation tracker that lists every table of the database.
public final class InventoryModuleDatabase_Impl extends InventoryModuleDatabase {
  /**
   * Cache for moduleOwnerMappingDao(), which fills it with a ModuleOwnerMappingDaoImpl;
   * userMatrixDao() returns the same object. It stays null until the first call. It is volatile so
   * that a thread reading it non-null outside the lock also sees the fully built object. Like the
   * other caches except _idLookupDao it is public, so outside code can assign it, and the accessor
   * then returns whatever non-null value it finds.
   */
  public volatile CycleDao _moduleOwnerMappingDao;

  /**
   * Holds the ItemStoreSosMapDaoImpl built by itemStoreSosMapDao(); no alias method returns it.
   */
  public volatile ItemStoreSosMapDao _itemStoreSosMapDao;

  /**
   * Holds the OcrApiDao built by ocrApiDao(), kept under the OcrApiDao2 type the accessor returns.
   */
  public volatile OcrApiDao2 _ocrApiDao;

  /**
   * Holds the ItemStorePriceSurveyMapDaoImpl built by itemStorePriceSurveyMapDao(), typed as
   * CountDao.
   */
  public volatile CountDao _itemStorePriceSurveyMapDao;

  /**
   * Holds the StoreCategoryMappingDao_Impl built by storeCategoryMappingDao(); storeDao() hands
   * out this same instance.
   */
  public volatile StoreDao _storeCategoryMappingDao;

  /**
   * Holds the ItemStoreSelloutMapDao built by itemStoreSelloutMapDao(), typed as WeightDao;
   * weightDao() returns it too.
   */
  public volatile WeightDao _itemStoreSelloutMapDao;

  /**
   * Holds the TypeConfigurationMappingDao built by typeConfigurationMappingDao(); countDao2()
   * returns the same object under the ItemAttributeDao type.
   */
  public volatile ItemAttributeDao _typeConfigurationMappingDao;

  /**
   * Holds the ItemTagMappingDaoImpl built by itemTagMappingDao(); surveyItemDao() shares it.
   */
  public volatile SurveyItemDao _itemTagMappingDao;

  /**
   * Holds the UomDaoImpl built by uomDao().
   */
  public volatile UomDao _uomDao;

  /**
   * Holds the ItemUomMappingDao built by itemUomMappingDao(). selloutHeaderDao() builds its own
   * ItemUomMappingDao in _selloutHeaderDao, so the two accessors return different instances.
   */
  public volatile SelloutHeaderDao _itemUomMappingDao;

  /**
   * Holds the TransactionNotCarriedDaoImpl built by transactionDetailDao(), which pendingItemDao()
   * shares. transactionNotCarriedDao() keeps a second instance of that class in
   * _transactionNotCarriedDao.
   */
  public volatile TransactionDetailDao _transactionDetailDao;

  /**
   * Holds the OcrTemplateDao2 built by ocrTemplateDao(); ytdDao() returns the same object.
   */
  public volatile OcrTemplateDao _ocrTemplateDao;

  /**
   * Holds the ItemStoreNearExpiryDao built by itemStoreNearExpiryMapDao() under the ProductDao
   * type; productDao() shares it.
   */
  public volatile ProductDao _itemStoreNearExpiryMapDao;

  /**
   * Holds the PromoSchemeDaoImpl built by promoSchemeMapDao(), typed as SurveyFieldDao.
   */
  public volatile SurveyFieldDao _promoSchemeMapDao;

  /**
   * Holds the SurveyFieldTypeDaoImpl built by surveyFieldTypeDao(); itemListDao() returns it as
   * well.
   */
  public volatile ItemListDao _surveyFieldTypeDao;

  /**
   * Holds the ItemLotExpiryDaoImpl built by itemLotExpiryMappingDao(); promoDao() creates a
   * separate instance of the same class in _promoDao.
   */
  public volatile PromoDao _itemLotExpiryMappingDao;

  /**
   * Holds the BrandDaoImpl built by brandDao(); lineItemDao() shares it.
   */
  public volatile DetailDao _brandDao;

  /**
   * Holds the InventoryTypeDaoImpl built by inventoryTypeDao(); selloutEntityDao() returns the
   * same instance under its SelloutEntityDao type.
   */
  public volatile SelloutEntityDao _inventoryTypeDao;

  /**
   * Holds the CategoryDaoImpl built by categoryDao().
   */
  public volatile DetailDao2 _categoryDao;

  /**
   * Holds the ProductBaseDao_Impl built by ownerDao(); productBaseDao() keeps a different
   * ProductBaseDao_Impl in _productBaseDao.
   */
  public volatile ProductBaseDao _ownerDao;

  /**
   * Holds the CycleDaoImpl built by cycleDao(), typed as SurveyBaseDao; surveyBaseDao() and
   * expensesHeaderDao() both return this same object.
   */
  public volatile SurveyBaseDao _cycleDao;

  /**
   * Holds the ItemStoreSurveyMapDao built by itemStoreSurveyMapDao(), typed as ProductDao2.
   */
  public volatile ProductDao2 _itemStoreSurveyMapDao;

  /**
   * Holds the InventoryItemDaoImpl built by inventoryItemDao(); inventoryTransactionDao() shares
   * it.
   */
  public volatile InventoryItemDao _inventoryItemDao;

  /**
   * Holds the OsaTransactionDao3 built by transactionOsaHeaderDao(), typed as OsaTransactionDao2;
   * osaTransactionDao2() shares it.
   */
  public volatile OsaTransactionDao2 _transactionOsaHeaderDao;

  /**
   * Holds the ShareOfShelfTransactionDao2 built by transactionShareOfShelfDetailDao(), which
   * configItemDao() shares. shareOfShelfTransactionDao() builds its own instance in
   * _shareOfShelfTransactionDao.
   */
  public volatile ShareOfShelfTransactionDao _transactionShareOfShelfDetailDao;

  /**
   * Holds the OsaDetailDao_Impl built by transactionOsaDetailDao(), which osaTransactionDao()
   * shares. osaDetailDao() keeps a second one in _osaDetailDao.
   */
  public volatile OsaTransactionDao _transactionOsaDetailDao;

  /**
   * Holds the TransactionSelloutSubDetailDaoImpl built by transactionSelloutSubDetailDao();
   * channelDao2() shares it.
   */
  public volatile TransactionSelloutSubDetailDao _transactionSelloutSubDetailDao;

  /**
   * Holds the InventoryModeDao2 built by inventoryModeDao().
   */
  public volatile InventoryModeDao _inventoryModeDao;

  /**
   * Holds the SelloutLabelDaoImpl built by selloutLabelDao(), typed as ConversionDao2;
   * conversionDao2() returns it.
   */
  public volatile ConversionDao2 _selloutLabelDao;

  /**
   * Holds the ChannelDaoImpl built by channelDao().
   */
  public volatile ChannelDao _channelDao;

  /**
   * Holds the FegCalendarDaoImpl built by fegCalendarDao(). attachmentDao() forwards to that
   * accessor, so both names give this instance.
   */
  public volatile FegCalendarDao _fegCalendarDao;

  /**
   * Holds the OcrMapDao2_Impl built by ocrMapDao(); shelfChannelDao() shares it.
   */
  public volatile OcrMapDao _ocrMapDao;

  /**
   * Holds the OcrStoreLimitDaoImpl built by ocrStoreLimitDao(); productBaseDao2() shares it.
   */
  public volatile OcrStoreLimitDao _ocrStoreLimitDao;

  /**
   * Holds the SelloutDetailDaoImpl built by transactionSelloutDetailDao(), typed as OrderLineDao;
   * orderLineDao() shares it.
   */
  public volatile OrderLineDao _transactionSelloutDetailDao;

  /**
   * Holds the TransactionPriceSurveyHeaderDao_Impl built by transactionPriceSurveyHeaderDao();
   * priceSurveyDao() shares it.
   */
  public volatile PriceSurveyDao _transactionPriceSurveyHeaderDao;

  /**
   * Holds the TransactionSelloutLabelDaoImpl built by transactionSelloutLabelDao();
   * ratingHeaderDao() shares it.
   */
  public volatile TransactionSelloutLabelDao _transactionSelloutLabelDao;

  /**
   * Holds the SurveySubDetailDao built by transactionSurveySubDetailDao(), which
   * expenseCategoryDao() shares. surveyHeaderDao() builds another SurveySubDetailDao in
   * _surveyHeaderDao.
   */
  public volatile SurveyHeaderDao _transactionSurveySubDetailDao;

  /**
   * Holds the TransactionPriceSurveyDetailDao built by transactionPriceSurveyDetailDao();
   * sellinPriceSurveyDetailDao() shares it.
   */
  public volatile PriceSurveyDetailDao _transactionPriceSurveyDetailDao;

  /**
   * Holds the SurveyFieldMappingDaoImpl built by surveyFieldMappingDao(); itemDetailDao() shares
   * it.
   */
  public volatile SurveyFieldMappingDao _surveyFieldMappingDao;

  /**
   * Holds the FailedSyncDaoImpl built by appFailedSyncDao().
   */
  public volatile FailedSyncDao _appFailedSyncDao;

  /**
   * Holds the SelloutTransactionDao built by selloutTransactionDailyDao(), typed as StockDao2;
   * stockDao2() shares it.
   */
  public volatile StockDao2 _selloutTransactionDailyDao;

  /**
   * Holds the SelloutTargetDao built by selloutTargetDao(), typed as CardBindingBase;
   * orderLineDao3() shares it.
   */
  public volatile CardBindingBase _selloutTargetDao;

  /**
   * Holds the InventoryAreaUomMapDao built by inventoryAreaUomMapDao(), under the
   * BaseInventoryAreaUomMapDao type.
   */
  public volatile BaseInventoryAreaUomMapDao _inventoryAreaUomMapDao;

  /**
   * Holds the DataVersionDaoImpl built by dataVersionDao(), kept as a SyncTableRegistry.
   */
  public volatile SyncTableRegistry _dataVersionDao;

  /**
   * Holds the TransactionHeaderDao2 built by transactionDao(), which itemDao2() and
   * priceTransactionDao() share. transactionPostHistoryDao() keeps a separate
   * TransactionHeaderDao2 in _transactionPostHistoryDao.
   */
  public volatile ItemDao2 _transactionDao;

  /**
   * Holds the ModuleDaoImpl built by moduleDao(), typed as ReasonCodeDao; reasonCodeDao() and
   * versionedLookupDao() both return it.
   */
  public volatile ReasonCodeDao _moduleDao;

  /**
   * Holds the TransactionCleanupDao built by transactionSyncDao(), typed as SelloutPipeline.
   */
  public volatile SelloutPipeline _transactionSyncDao;

  /**
   * Holds the TransactionHeaderDao2 built by transactionPostHistoryDao(), a distinct object from
   * the one in _transactionDao.
   */
  public volatile ItemDao2 _transactionPostHistoryDao;

  /**
   * Holds the FegCalendarSurveyMappingDao built by fegCalendarSurveyMappingDao(), typed as
   * CompanyDao3.
   */
  public volatile CompanyDao3 _fegCalendarSurveyMappingDao;

  /**
   * Holds the HistoricalItemOwnerDao built by historicalItemOwnerDao(), typed as
   * BaseSurveyDetailDao; baseSurveyDetailDao() shares it.
   */
  public volatile BaseSurveyDetailDao _historicalItemOwnerDao;

  /**
   * Holds the ItemStoreOsaMapDao built by itemStoreOsaMapDao(), under the ItemStoreOsaMapBaseDao
   * type.
   */
  public volatile ItemStoreOsaMapBaseDao _itemStoreOsaMapDao;

  /**
   * Holds the SurveyDetailDao2 built by transactionSurveyDetailDao(); soDetailDao() shares it.
   */
  public volatile SurveyDetailDao _transactionSurveyDetailDao;

  /**
   * Holds the ButtonsBindingBase built by transactionShareOfShelfHeaderDao(), typed as
   * ShareOfShelfTransactionDao3; sellinSurveyHeaderDao() shares it.
   */
  public volatile ShareOfShelfTransactionDao3 _transactionShareOfShelfHeaderDao;

  /**
   * Holds the TransactionSurveyHeaderDao built by transactionSurveyHeaderDao();
   * surveyTransactionDao() shares it.
   */
  public volatile SurveyTransactionDao _transactionSurveyHeaderDao;

  /**
   * Holds the SurveyDao2 built by surveyDao(); itemDao() builds a second SurveyDao2 in _itemDao.
   */
  public volatile ItemDao _surveyDao;

  /**
   * Holds the ItemOwnerMappingDao_Impl built by itemOwnerMappingDao(); srpDao() shares it.
   */
  public volatile ItemOwnerMappingDao _itemOwnerMappingDao;

  /**
   * Holds the SelloutTransactionDaoImpl built by transactionSelloutHeaderDao(); shelfItemDao() and
   * selloutTransactionDao() both return it.
   */
  public volatile SelloutTransactionDao2 _transactionSelloutHeaderDao;

  /**
   * Holds the TransactionNearExpiryDao_Impl built by transactionNearExpiryDetailDao(), typed as
   * NearExpiryDao; inventoryDao2() shares it.
   */
  public volatile NearExpiryDao _transactionNearExpiryDetailDao;

  /**
   * Holds the TagDaoImpl built by tagDao(); mappingQueryDao() creates another TagDaoImpl in
   * _mappingQueryDao.
   */
  public volatile MappingQueryDao _tagDao;

  /**
   * Holds the FreshnessDetailDao built by transactionFreshnessDetailDao(); selloutPipeline()
   * shares it.
   */
  public volatile FreshnessTransactionDao _transactionFreshnessDetailDao;

  /**
   * Holds the SettingsDao built by settingsDao(), typed as ConfigDao. settingDao() casts this same
   * object back to SettingsDao, and configDao() keeps a separate one in _configDao.
   */
  public volatile ConfigDao _settingsDao;

  /**
   * Holds the TransactionNotCarriedDaoImpl built by transactionNotCarriedDao(), distinct from the
   * one transactionDetailDao() caches.
   */
  public volatile TransactionDetailDao _transactionNotCarriedDao;

  /**
   * Holds the CompanyDao2 built by companyDao(). surveyConfigurationDao() returns it, and
   * companyDao2() casts it back to CompanyDao2.
   */
  public volatile CompanyDao _companyDao;

  /**
   * Holds the NearExpiryHeaderDao built by transactionNearExpiryHeaderDao(), typed as ItemDao3;
   * uedDao() shares it.
   */
  public volatile ItemDao3 _transactionNearExpiryHeaderDao;

  /**
   * Holds the ItemStoreInventoryMapDao_Impl built by itemStoreInventoryMapDao(); stockDao() keeps
   * a second instance in _stockDao.
   */
  public volatile StockDao _itemStoreInventoryMapDao;

  /**
   * Holds the TransactionOcrRequestDao2 built by transactionOcrRequestDao(); transferLineItemDao()
   * and oDetailDao() share it.
   */
  public volatile TransactionOcrRequestDao _transactionOcrRequestDao;

  /**
   * Holds the TransactionFreshnessHeaderDao built by transactionHeaderDao();
   * transactionFreshnessHeaderDao() keeps a separate instance of that class in
   * _transactionFreshnessHeaderDao.
   */
  public volatile TransactionHeaderDao _transactionHeaderDao;

  /**
   * Holds the InventoryTypeFormulaeDaoImpl built by inventoryTypeFormulaeDao(); storeDao2() shares
   * it.
   */
  public volatile InventoryTypeFormulaeDao _inventoryTypeFormulaeDao;

  /**
   * Holds the TransactionFreshnessHeaderDao built by transactionFreshnessHeaderDao(), which is not
   * the one in _transactionHeaderDao.
   */
  public volatile TransactionHeaderDao _transactionFreshnessHeaderDao;

  /**
   * Holds the ItemPriceRangeMappingDao built by itemPriceRangeMappingDao().
   */
  public volatile ItemPriceRangeMappingDao _itemPriceRangeMappingDao;

  /**
   * Holds the AutoCorrectMapDao2 built by autoCorrectMapDao(); shelfVersionedLookupDao() shares
   * it.
   */
  public volatile AutoCorrectMapDao _autoCorrectMapDao;

  /**
   * Holds the SelloutTxnDao built by selloutTxnTypeDao(), typed as SelloutTxnBaseDao;
   * uomConversionDao() shares it.
   */
  public volatile SelloutTxnBaseDao _selloutTxnTypeDao;

  /**
   * Holds the OcrRequestImageDao built by transactionOcrRequestImageDao(); entryDao() and
   * shelfTransactionHeaderDao() both return it.
   */
  public volatile TransactionOcrImageDao _transactionOcrRequestImageDao;

  /**
   * Holds the ReasonDaoImpl built by reasonDao(). channelDao3() returns it, and reasonDao2() casts
   * it to ReasonDaoImpl.
   */
  public volatile ReasonDao _reasonDao;

  /**
   * Holds the TransactionOsaDaoImpl built by transactionOsaDao(), typed as ReferenceDao;
   * operationDao() shares it.
   */
  public volatile ReferenceDao _transactionOsaDao;

  /**
   * Holds the ConversionDao built by conversionDao(), typed as ListDao; regionDao() shares it.
   */
  public volatile ListDao _conversionDao;

  /**
   * Holds the ItemSurveyMappingDaoImpl built by itemSurveyMappingDao(), typed as EntityListDao;
   * orderLineDao2() shares it.
   */
  public volatile EntityListDao _itemSurveyMappingDao;

  /**
   * Holds the InventoryTabDao2 built by inventoryTabDao().
   */
  public volatile InventoryTabDao _inventoryTabDao;

  /**
   * Holds the ConfigurationItemDao_Impl built by osaStatusDao(); configurationItemDao() shares it.
   */
  public volatile ConfigurationItemDao _osaStatusDao;

  /**
   * Holds the ProductBaseDao_Impl built by productBaseDao(), separate from the one in _ownerDao.
   */
  public volatile ProductBaseDao _productBaseDao;

  /**
   * Holds the FreshnessDetailDao built by freshnessDetailDao().
   */
  public volatile FreshnessTransactionDao _freshnessDetailDao;

  /**
   * Holds the FreshnessDetailDao built by freshnessTransactionDao(), a third instance apart from
   * those in _freshnessDetailDao and _transactionFreshnessDetailDao.
   */
  public volatile FreshnessTransactionDao _freshnessTransactionDao;

  /**
   * Holds the InventoryDao2 built by inventoryDao().
   */
  public volatile InventoryDao _inventoryDao;

  /**
   * Holds the ItemLotExpiryDaoImpl built by promoDao(), separate from the one in
   * _itemLotExpiryMappingDao.
   */
  public volatile PromoDao _promoDao;

  /**
   * Holds stockDao()'s own ItemStoreInventoryMapDao_Impl.
   */
  public volatile StockDao _stockDao;

  /**
   * Holds osaDetailDao()'s own OsaDetailDao_Impl.
   */
  public volatile OsaTransactionDao _osaDetailDao;

  /**
   * Holds shareOfShelfTransactionDao()'s own ShareOfShelfTransactionDao2.
   */
  public volatile ShareOfShelfTransactionDao _shareOfShelfTransactionDao;

  /**
   * Holds the SelloutImageDao built by selloutImageDao(), typed as AttachmentDao.
   */
  public volatile AttachmentDao _selloutImageDao;

  /**
   * Holds selloutHeaderDao()'s own ItemUomMappingDao.
   */
  public volatile SelloutHeaderDao _selloutHeaderDao;

  /**
   * Holds mappingQueryDao()'s own TagDaoImpl.
   */
  public volatile MappingQueryDao _mappingQueryDao;

  /**
   * Holds itemDao()'s own SurveyDao2.
   */
  public volatile ItemDao _itemDao;

  /**
   * Holds configDao()'s own SettingsDao.
   */
  public volatile ConfigDao _configDao;

  /**
   * Holds surveyHeaderDao()'s own SurveySubDetailDao.
   */
  public volatile SurveyHeaderDao _surveyHeaderDao;

  /**
   * The tables, their columns and indices at schema version 37, as the DAOs' SQL and the
   * migrations in app.db.migration.DatabaseMigrations leave them.
   */
  public static final String[] CREATE_STATEMENTS = {
      "CREATE TABLE IF NOT EXISTS `app_failed_sync` (`table_name` TEXT NOT NULL PRIMARY KEY, `version` INTEGER NOT NULL, `current_page` INTEGER NOT NULL, `max_page` INTEGER NOT NULL, `count` INTEGER NOT NULL, `last_id` INTEGER NOT NULL, `last_detail_id` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `auto_correct_map` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `char_reference` TEXT NOT NULL, `convert_to` TEXT NOT NULL, `status` INTEGER NOT NULL, `version` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `brand` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `short_name` TEXT, `long_name` TEXT, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL,`modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `short_name` TEXT, `long_name` TEXT, `sequence` INTEGER NOT NULL, `freshness_tag` INTEGER NOT NULL, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `channel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `status` INTEGER NOT NULL, `version` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `company` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `status` INTEGER NOT NULL, `created_date` TEXT NOT NULL, `modified_by` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `version` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `conversion` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_id` INTEGER NOT NULL, `from_uom_id` INTEGER NOT NULL, `to_uom_id` INTEGER NOT NULL, `value` REAL NOT NULL, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `cycles` (`id` INTEGER NOT NULL, `description` TEXT, `start_date` TEXT, `end_date` TEXT, `for_osa` INTEGER NOT NULL, `for_inventory` INTEGER NOT NULL, `for_near_expiry` INTEGER NOT NULL, `for_sos` INTEGER NOT NULL, `for_freshness` INTEGER NOT NULL, `for_price_survey` INTEGER NOT NULL, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `data_version` (`table_name` TEXT NOT NULL PRIMARY KEY, `version` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `feg_calendar_survey_mapping` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feg_calendar_id` INTEGER NOT NULL, `survey_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `created_date` TEXT, `created_by` TEXT, `modified_date` TEXT, `modified_by` TEXT, `version` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `feg_calendar` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cutoff_date` TEXT NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `year` INTEGER NOT NULL, `week_number` INTEGER NOT NULL, `status` INTEGER NOT NULL, `created_date` TEXT, `created_by` TEXT, `modified_date` TEXT, `modified_by` TEXT, `version` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `historical_item_owner` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `effectivity_date` TEXT, `item_id` INTEGER NOT NULL, `owner_id` INTEGER NOT NULL, `region_id` INTEGER NOT NULL, `store_channel_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `for_osa` INTEGER NOT NULL, `for_inventory` INTEGER NOT NULL, `for_near_expiry` INTEGER NOT NULL, `for_sos` INTEGER NOT NULL, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL,`modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `inventory_area_uom_map` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type_id` INTEGER NOT NULL, `uom_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `version` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `inventory_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `brand_id` INTEGER, `category_id` INTEGER, `is_owned` INTEGER, `short_name` TEXT, `long_name` TEXT, `sequence` INTEGER NOT NULL, `current_price` REAL NOT NULL, `serial_code` TEXT, `company_id` INTEGER, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `inventory_mode` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `description` TEXT NOT NULL, `mapping_key` TEXT NOT NULL, `inventory_tab_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `version` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `inventory_tab` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `status` INTEGER NOT NULL, `version` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `inventory_type_formulae` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type_id` INTEGER NOT NULL, `term_type_id` INTEGER NOT NULL, `behavior` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `inventory_types` (`id` INTEGER NOT NULL, `code` TEXT, `description` TEXT, `is_computed` INTEGER NOT NULL, `has_module` INTEGER NOT NULL, `is_visible` INTEGER NOT NULL, `is_editable` INTEGER NOT NULL, `carryover_from_id` INTEGER, `ocr_code` TEXT, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `item_lot_expiry_mapping` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `distributor_id` INTEGER NOT NULL, `store_id` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `lot_no` TEXT, `expiry_date` TEXT NOT NULL, `expiry_label` TEXT, `effectivity_date` TEXT NOT NULL, `expiry_effectivity_end_date` TEXT NOT NULL, `status` INTEGER NOT NULL, `modified_date` TEXT, `created_date` TEXT, `modified_by` TEXT, `version` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `item_owner_mapping` (`id` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `owner_id` INTEGER NOT NULL, `for_osa` INTEGER NOT NULL, `for_inventory` INTEGER NOT NULL, `for_near_expiry` INTEGER NOT NULL, `for_sos` INTEGER NOT NULL, `start_date` TEXT, `end_date` TEXT, `region_id` INTEGER NOT NULL, `store_channel_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `item_price_range_mapping` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_id` INTEGER NOT NULL, `min_price` REAL, `max_price` REAL, `status` INTEGER NOT NULL, `created_date` TEXT, `created_by` TEXT, `modified_date` TEXT, `modified_by` TEXT, `version` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `item_store_inventory_map` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_id` INTEGER NOT NULL, `store_id` INTEGER NOT NULL, `start_date` TEXT, `end_date` TEXT, `region_id` INTEGER NOT NULL, `store_channel_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `tag` INTEGER NOT NULL, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `item_store_near_expiry_map` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_id` INTEGER NOT NULL, `store_id` INTEGER NOT NULL, `start_date` TEXT, `end_date` TEXT, `region_id` INTEGER NOT NULL, `store_channel_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `item_store_osa_map` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_id` INTEGER NOT NULL, `store_id` INTEGER NOT NULL, `start_date` TEXT, `end_date` TEXT, `region_id` INTEGER NOT NULL, `store_channel_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `tag` INTEGER NOT NULL, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `item_store_price_survey_map` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_id` INTEGER NOT NULL, `store_id` INTEGER NOT NULL, `start_date` TEXT, `end_date` TEXT, `region_id` INTEGER NOT NULL, `store_channel_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `item_store_sellout_map` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_id` INTEGER NOT NULL, `store_id` INTEGER NOT NULL, `start_date` TEXT, `end_date` TEXT, `region_id` INTEGER NOT NULL, `store_channel_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `item_store_sos_map` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_id` INTEGER NOT NULL, `store_id` INTEGER NOT NULL, `start_date` TEXT, `end_date` TEXT, `region_id` INTEGER NOT NULL, `store_channel_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `item_store_survey_map` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `survey_id` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `store_id` INTEGER NOT NULL, `pack_size` TEXT, `pack_type` TEXT, `start_date` TEXT, `end_date` TEXT, `region_id` INTEGER NOT NULL, `store_channel_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `item_survey_mapping` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `survey_id` INTEGER NOT NULL, `item_mapping_id` INTEGER NOT NULL, `pack_size` TEXT, `pack_type` TEXT, `status` INTEGER NOT NULL, `created_date` TEXT, `created_by` TEXT, `modified_date` TEXT, `modified_by` TEXT, `version` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `item_tag_mapping` (`id` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `tag_id` INTEGER NOT NULL, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `item_uom_mapping` (`id` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `uom_id` INTEGER NOT NULL, `is_default` INTEGER NOT NULL, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `module_owner_mapping` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `module_id` INTEGER NOT NULL, `owner_id` INTEGER NOT NULL, `version` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, `is_new` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `module` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `status` INTEGER NOT NULL, `version` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT)",
      "CREATE TABLE IF NOT EXISTS `ocr_api` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `status` INTEGER NOT NULL, `version` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `ocr_map` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channel_id` INTEGER, `store_id` INTEGER, `status` INTEGER NOT NULL, `version` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `ocr_store_limit` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channel_id` INTEGER, `store_id` INTEGER, `template_id` INTEGER NOT NULL, `limit` INTEGER NOT NULL, `start_date` TEXT NOT NULL, `status` INTEGER NOT NULL, `version` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `ocr_template` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `ocr_api_id` INTEGER NOT NULL, `module_code` TEXT NOT NULL, `status` INTEGER NOT NULL, `version` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `osa_status` (`id` INTEGER NOT NULL, `description` TEXT, `reason` INTEGER NOT NULL, `stock_status` INTEGER NOT NULL, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `owner` (`id` INTEGER NOT NULL, `name` TEXT, `region_id` INTEGER NOT NULL, `store_channel_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `distributor_id` INTEGER NOT NULL, `start_date` TEXT, `end_date` TEXT, `status` INTEGER NOT NULL, `store_status` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `promo_scheme_map` (`id` INTEGER NOT NULL, `region_id` INTEGER NOT NULL, `store_channel_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `store_id` INTEGER NOT NULL, `brand_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `start_datetime` TEXT NOT NULL, `end_datetime` TEXT NOT NULL, `scheme` INTEGER NOT NULL, `value` REAL NOT NULL, `version` INTEGER NOT NULL, `created_date` TEXT NOT NULL, `modified_date` TEXT NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `reasons` (`id` INTEGER NOT NULL, `description` TEXT, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `sellout_label` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `sequence` INTEGER NOT NULL, `required` INTEGER NOT NULL, `choices` TEXT NOT NULL, `status` INTEGER NOT NULL, `version` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `sellout_target` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `owner_id` INTEGER NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `sellout_target` REAL NOT NULL, `status` INTEGER NOT NULL, `created_date` TEXT NOT NULL, `modified_datetime` TEXT NOT NULL, `modified_by` TEXT NOT NULL, `version` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `sellout_transaction_daily` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `owner_id` INTEGER NOT NULL, `transaction_date` TEXT NOT NULL, `total` REAL NOT NULL, `status` INTEGER NOT NULL, `modified_by` TEXT NOT NULL, `modified_datetime` TEXT NOT NULL, `module_id` INTEGER NOT NULL, `version` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `sellout_txn_type` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `description` TEXT NOT NULL, `status` INTEGER NOT NULL, `version` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `settings` (`id` INTEGER NOT NULL, `code` TEXT NOT NULL, `value` TEXT NOT NULL, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `store_category_mapping` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `owner_id` INTEGER, \"channel_id\" INTEGER, `category_id` INTEGER NOT NULL, `effectivity_date` TEXT NOT NULL, `status` INTEGER NOT NULL, `version` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `survey_field_mapping` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `survey_id` INTEGER NOT NULL, `group_name` TEXT NOT NULL, `field_code` TEXT NOT NULL, `field_short_name` TEXT NOT NULL, `field_long_name` TEXT NOT NULL, `sequence` INTEGER NOT NULL, `required` INTEGER NOT NULL, `field_type_id` INTEGER NOT NULL, `max_length` TEXT, `min_value` TEXT, `max_value` TEXT, `single_select_choices` TEXT, `display_option` INTEGER NOT NULL, `disabled_survey_field_mapping_id` INTEGER, `disabled_condition` TEXT, `disabled_value` TEXT, `status` INTEGER NOT NULL, `created_date` TEXT, `created_by` TEXT, `modified_date` TEXT, `modified_by` TEXT, `version` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `survey_field_type` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `status` INTEGER NOT NULL, `created_date` TEXT, `created_by` TEXT, `modified_date` TEXT, `modified_by` TEXT, `version` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `survey` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `long_name` TEXT NOT NULL, `short_name` TEXT NOT NULL, `description` TEXT NOT NULL, `sequence` INTEGER NOT NULL, `first_column_header` TEXT NOT NULL, `carryover` INTEGER NOT NULL, `status` INTEGER NOT NULL, `created_date` TEXT, `created_by` TEXT, `modified_date` TEXT, `modified_by` TEXT, `version` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `tags` (`id` INTEGER NOT NULL, `name` TEXT, `sequence` INTEGER NOT NULL, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `transaction_detail_post_histories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `header_id` INTEGER, `item_id` INTEGER NOT NULL, `quantity` REAL, `uom_id` INTEGER NOT NULL, `reason_id` INTEGER NOT NULL, `negative_computed` INTEGER NOT NULL, `osa_npi_tig_tag` INTEGER NOT NULL, `days_oos` INTEGER, `ocr_scanned` INTEGER NOT NULL, `ocr_edited` INTEGER NOT NULL, `ocr_from_value` TEXT, `ocr_to_value` TEXT, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `transaction_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `header_id` INTEGER, `item_id` INTEGER NOT NULL, `quantity` REAL, `uom_id` INTEGER NOT NULL, `reason_id` INTEGER NOT NULL, `negative_computed` INTEGER NOT NULL, `osa_npi_tig_tag` INTEGER NOT NULL, `days_oos` INTEGER, `ocr_scanned` INTEGER NOT NULL, `ocr_edited` INTEGER NOT NULL, `ocr_from_value` TEXT, `ocr_to_value` TEXT, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `transaction_freshness_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `header_id` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `lot_no` TEXT, `expiry_date` TEXT, `expiry_label` TEXT, `uom_id` INTEGER NOT NULL, `quantity` REAL, `is_new` INTEGER, `status` INTEGER NOT NULL, `modified_date` TEXT, `created_date` TEXT, `modified_by` TEXT, `version` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `transaction_freshness_header` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `transaction_code` TEXT NOT NULL, `transaction_date` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `inventory_area_id` INTEGER NOT NULL, `store_id` INTEGER NOT NULL, `inventory_cutoff_cycle_id` INTEGER NOT NULL, `cycle_id` INTEGER NOT NULL, `start_location` TEXT, `end_location` TEXT, `start_latitude` REAL, `start_longitude` REAL, `end_latitude` REAL, `end_longitude` REAL, `status` INTEGER NOT NULL, `modified_date` TEXT, `created_date` TEXT, `modified_by` TEXT, `version` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `transaction_header_post_histories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `transaction_code` TEXT, `user_id` INTEGER, `type_id` INTEGER NOT NULL, `reference_number` TEXT, `date` TEXT, `cycle_id` INTEGER, `owner_id` INTEGER NOT NULL, `device_modified_by` TEXT, `device_modified_datetime` TEXT, `device_created_datetime` TEXT, `device_version` INTEGER NOT NULL, `start_location` TEXT, `start_latitude` REAL, `start_longitude` REAL, `end_location` TEXT, `end_latitude` REAL, `end_longitude` REAL, `updated_by` TEXT, `message_read` INTEGER, `message_read_datetime` TEXT, `created_by` TEXT, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, inventory_tab_id INTEGER)",
      "CREATE TABLE IF NOT EXISTS `transaction_headers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `transaction_code` TEXT, `user_id` INTEGER, `type_id` INTEGER NOT NULL, `reference_number` TEXT, `date` TEXT, `cycle_id` INTEGER, `owner_id` INTEGER NOT NULL, `device_modified_by` TEXT, `device_modified_datetime` TEXT, `device_created_datetime` TEXT, `device_version` INTEGER NOT NULL, `start_location` TEXT, `start_latitude` REAL, `start_longitude` REAL, `end_location` TEXT, `end_latitude` REAL, `end_longitude` REAL, `updated_by` TEXT, `message_read` INTEGER, `message_read_datetime` TEXT, `created_by` TEXT, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, inventory_tab_id INTEGER)",
      "CREATE TABLE IF NOT EXISTS `transaction_near_expiry_detail_post_histories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `header_id` INTEGER, `item_id` INTEGER NOT NULL, `quantity` REAL, `uom_id` INTEGER NOT NULL, `expiry_period` TEXT, `expiry_cycle` INTEGER, `sent` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `transaction_near_expiry_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `header_id` INTEGER, `item_id` INTEGER NOT NULL, `quantity` REAL, `uom_id` INTEGER NOT NULL, `expiry_period` TEXT, `expiry_cycle` INTEGER, `sent` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `transaction_near_expiry_header_post_histories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `transaction_code` TEXT, `user_id` INTEGER, `cycle_id` INTEGER, `owner_id` INTEGER NOT NULL, `device_modified_by` TEXT, `device_modified_datetime` TEXT, `device_created_datetime` TEXT, `start_location` TEXT, `start_latitude` REAL, `start_longitude` REAL, `end_location` TEXT, `end_latitude` REAL, `end_longitude` REAL, `updated_by` TEXT, `message_read` INTEGER, `message_read_datetime` TEXT, `created_by` TEXT, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `transaction_near_expiry_header` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `transaction_code` TEXT, `user_id` INTEGER, `cycle_id` INTEGER, `owner_id` INTEGER NOT NULL, `device_modified_by` TEXT, `device_modified_datetime` TEXT, `device_created_datetime` TEXT, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, `start_latitude` REAL, `start_longitude` REAL, `start_location` TEXT, `end_latitude` REAL, `end_longitude` REAL, `end_location` TEXT, `updated_by` TEXT, `message_read` INTEGER, `message_read_datetime` TEXT, `created_by` TEXT)",
      "CREATE TABLE IF NOT EXISTS `transaction_not_carried` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `user_id` INTEGER, `item_id` INTEGER NOT NULL, `is_not_carried` INTEGER NOT NULL, `owner_id` INTEGER NOT NULL, `device_modified_by` TEXT, `device_modified_datetime` TEXT, `device_created_datetime` TEXT, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `transaction_ocr_request_image` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `header_id` INTEGER NOT NULL, `s3_key` TEXT, `filename` TEXT NOT NULL, `created_date` TEXT NOT NULL, `version` INTEGER NOT NULL, `result_status` INTEGER, `image_status` INTEGER, `status` INTEGER)",
      "CREATE TABLE IF NOT EXISTS `transaction_ocr_request` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `store_id` INTEGER NOT NULL, `cycle_id` INTEGER NOT NULL, `template_id` INTEGER NOT NULL, `month` TEXT NOT NULL, `module_code` TEXT NOT NULL, `count` INTEGER NOT NULL, `version` INTEGER NOT NULL, `status` INTEGER)",
      "CREATE TABLE IF NOT EXISTS `transaction_osa_detail_post_histories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `header_id` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `is_out_of_stock` INTEGER NOT NULL, `reason_id` INTEGER NOT NULL, `osa_npi_tag` INTEGER NOT NULL, `days_oos` INTEGER)",
      "CREATE TABLE IF NOT EXISTS `transaction_osa_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `header_id` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `is_out_of_stock` INTEGER NOT NULL, `reason_id` INTEGER NOT NULL, `osa_npi_tag` INTEGER NOT NULL, `days_oos` INTEGER)",
      "CREATE TABLE IF NOT EXISTS `transaction_osa_header_post_histories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER, `cycle_id` INTEGER, `date` TEXT, `owner_id` INTEGER NOT NULL, `device_modified_by` TEXT, `device_modified_datetime` TEXT, `device_created_datetime` TEXT, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, `start_location` TEXT, `start_latitude` REAL, `start_longitude` REAL, `end_location` TEXT, `end_latitude` REAL, `end_longitude` REAL, `updated_by` TEXT, `message_read` INTEGER, `message_read_datetime` TEXT, `created_by` TEXT)",
      "CREATE TABLE IF NOT EXISTS `transaction_osa_header` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cycle_id` INTEGER, `date` TEXT, `owner_id` INTEGER NOT NULL, `user_id` INTEGER, `device_modified_by` TEXT, `device_modified_datetime` TEXT, `device_created_datetime` TEXT, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, `start_latitude` REAL, `start_longitude` REAL, `start_location` TEXT, `end_latitude` REAL, `end_longitude` REAL, `end_location` TEXT, `updated_by` TEXT, `message_read` INTEGER, `message_read_datetime` TEXT, `created_by` TEXT)",
      "CREATE TABLE IF NOT EXISTS `transaction_osa` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER, `owner_id` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `date` TEXT, `cycle_id` INTEGER, `is_out_of_stock` INTEGER NOT NULL, `reason_id` INTEGER NOT NULL, `device_modified_by` TEXT, `device_modified_datetime` TEXT, `device_created_datetime` TEXT, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `transaction_price_survey_detail_post_histories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `header_id` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `uom_id` INTEGER NOT NULL, `price` REAL, `status` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `transaction_price_survey_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `header_id` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `uom_id` INTEGER NOT NULL, `price` REAL, `status` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `transaction_price_survey_header_post_histories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `transaction_code` TEXT NOT NULL, `user_id` INTEGER, `cycle_id` INTEGER, `owner_id` INTEGER NOT NULL, `device_modified_by` TEXT, `device_modified_datetime` TEXT, `device_created_datetime` TEXT, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, `start_location` TEXT, `start_latitude` REAL, `start_longitude` REAL, `end_location` TEXT, `end_latitude` REAL, `end_longitude` REAL, `updated_by` TEXT, `message_read` INTEGER, `message_read_datetime` TEXT, `created_by` TEXT)",
      "CREATE TABLE IF NOT EXISTS `transaction_price_survey_header` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `transaction_code` TEXT NOT NULL, `user_id` INTEGER, `cycle_id` INTEGER, `owner_id` INTEGER NOT NULL, `device_modified_by` TEXT, `device_modified_datetime` TEXT, `device_created_datetime` TEXT, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, `start_location` TEXT, `start_latitude` REAL, `start_longitude` REAL, `end_location` TEXT, `end_latitude` REAL, `end_longitude` REAL, `updated_by` TEXT, `message_read` INTEGER, `message_read_datetime` TEXT, `created_by` TEXT)",
      "CREATE TABLE IF NOT EXISTS `transaction_sellout_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `header_id` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `item_srp` REAL NOT NULL, `adjusted_price` REAL, `quantity` INTEGER NOT NULL, `adjusted_total_price` REAL, `total_price` REAL NOT NULL, `scheme` INTEGER, `scheme_value` REAL, `sellout` TEXT NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `transaction_sellout_header` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `host_id` INTEGER NOT NULL, `owner_id` INTEGER NOT NULL, `transaction_date` TEXT NOT NULL, `txn_code` TEXT NOT NULL, `txn_type_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `device_modified_by` TEXT, `device_modified_datetime` TEXT, `device_created_datetime` TEXT, `modified_by` TEXT, `modified_datetime` TEXT, `module_id` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `version` INTEGER NOT NULL, `buyer_name` TEXT, `contact_number` TEXT, `remarks` TEXT, `s3_key_or` TEXT, `image_status` INTEGER NOT NULL, `location` TEXT, `latitude` REAL, `longitude` REAL)",
      "CREATE TABLE IF NOT EXISTS `transaction_sellout_label` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `detail_id` INTEGER NOT NULL, `field_id` INTEGER NOT NULL, `value` TEXT NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `transaction_sellout_sub_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `detail_id` INTEGER NOT NULL, `sellout` TEXT NOT NULL, `status` INTEGER NOT NULL, `is_scan` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `transaction_share_of_shelf_detail_post_histories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `header_id` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `facing` INTEGER NOT NULL, `quantity` REAL)",
      "CREATE TABLE IF NOT EXISTS `transaction_share_of_shelf_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `header_id` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `facing` INTEGER NOT NULL, `quantity` REAL)",
      "CREATE TABLE IF NOT EXISTS `transaction_share_of_shelf_header_post_histories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `cycle_id` INTEGER NOT NULL, `owner_id` INTEGER NOT NULL, `device_modified_by` TEXT, `device_modified_datetime` TEXT, `device_created_datetime` TEXT, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, `start_location` TEXT, `start_latitude` REAL, `start_longitude` REAL, `end_location` TEXT, `end_latitude` REAL, `end_longitude` REAL, `updated_by` TEXT, `message_read` INTEGER, `message_read_datetime` TEXT, `created_by` TEXT)",
      "CREATE TABLE IF NOT EXISTS `transaction_share_of_shelf_header` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `cycle_id` INTEGER NOT NULL, `owner_id` INTEGER NOT NULL, `device_modified_by` TEXT, `device_modified_datetime` TEXT, `device_created_datetime` TEXT, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, `start_latitude` REAL, `start_longitude` REAL, `start_location` TEXT, `end_latitude` REAL, `end_longitude` REAL, `end_location` TEXT, `updated_by` TEXT, `message_read` INTEGER, `message_read_datetime` TEXT, `created_by` TEXT)",
      "CREATE TABLE IF NOT EXISTS `transaction_survey_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `header_id` INTEGER NOT NULL, `item_survey_mapping_id` INTEGER NOT NULL, `status` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `transaction_survey_header` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `transaction_code` TEXT NOT NULL, `feg_calendar_id` INTEGER NOT NULL, `survey_id` INTEGER NOT NULL, `store_id` INTEGER NOT NULL, `device_created_date` TEXT, `device_modified_date` TEXT, `device_created_by` TEXT, `device_modified_by` TEXT, `modified_date` TEXT, `status` INTEGER NOT NULL, `version` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `transaction_survey_sub_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `detail_id` INTEGER NOT NULL, `survey_field_mapping_id` INTEGER NOT NULL, `answer` TEXT)",
      "CREATE TABLE IF NOT EXISTS `type_configuration_mapping` (`id` INTEGER NOT NULL, `code` TEXT, `type_id` INTEGER NOT NULL, `value` TEXT, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `uom` (`id` INTEGER NOT NULL, `long_name` TEXT, `short_name` TEXT, `ocr_code` TEXT, `version` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `modified_by` TEXT, `modified_datetime` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_inventory_area_item_uom_map_type_id_uom_id` ON `inventory_area_uom_map` (`type_id`, `uom_id`)",
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_item_survey_mapping_survey_id_item_mapping_id` ON `item_survey_mapping` (`survey_id`, `item_mapping_id`)",
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_sellout_transaction_daily_owner_id_transaction_date` ON `sellout_transaction_daily` (`owner_id`, `transaction_date`)",
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_settings_code` ON `settings` (`code`)",
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_store_category_mapping_owner_id_channel_id_category_id` ON `store_category_mapping` (`owner_id`, `channel_id`, `category_id`)",
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_transaction_freshness_header_inventory_area_id_store_id_inventory_cutoff_cycle_id_cycle_id` ON `transaction_freshness_header` (`inventory_area_id`, `store_id`, `inventory_cutoff_cycle_id`, `cycle_id`)",
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_transaction_headers_transaction_code_type_id_cycle_id_owner_id` ON `transaction_headers` (`transaction_code`, `type_id`, `cycle_id`, `owner_id`)",
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_transaction_near_expiry_detail_header_id_item_id_uom_id_expiry_cycle` ON `transaction_near_expiry_detail` (`header_id`, `item_id`, `uom_id`, `expiry_cycle`)",
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_transaction_near_expiry_header_cycle_id_owner_id` ON `transaction_near_expiry_header` (`cycle_id`, `owner_id`)",
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_transaction_ocr_request_user_id_store_id_cycle_id_template_id_month_module_code` ON `transaction_ocr_request` (`user_id`, `store_id`, `cycle_id`, `template_id`, `month`, `module_code`)",
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_transaction_osa_header_cycle_id_owner_id` ON `transaction_osa_header` (`cycle_id`, `owner_id`)",
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_transaction_price_survey_header_cycle_id_owner_id` ON `transaction_price_survey_header` (`cycle_id`, `owner_id`)",
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_transaction_price_survey_header_post_histories_cycle_id_owner_id` ON `transaction_price_survey_header_post_histories` (`cycle_id`, `owner_id`)",
      "CREATE UNIQUE INDEX IF NOT EXISTS index_transaction_sellout_header_txn_code_user_id ON `transaction_sellout_header` (`txn_code`, `user_id`)",
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_transaction_share_of_shelf_header_cycle_id_owner_id` ON `transaction_share_of_shelf_header` (`cycle_id`, `owner_id`)",
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_transaction_survey_detail_header_id_item_survey_mapping_id` ON `transaction_survey_detail` (`header_id`, `item_survey_mapping_id`)",
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_transaction_survey_sub_detail_detail_id_survey_field_mapping_id` ON `transaction_survey_sub_detail` (`detail_id`, `survey_field_mapping_id`)",
  };

  /** Each table with the columns its entity maps, checked when the file is opened. */
  public static final String[][] TABLE_COLUMNS = {
      {"app_failed_sync", "table_name", "version", "current_page", "max_page", "count", "last_id", "last_detail_id"},
      {"auto_correct_map", "id", "char_reference", "convert_to", "status", "version"},
      {"brand", "id", "code", "short_name", "long_name", "version", "module_id", "modified_by", "modified_datetime", "status"},
      {"category", "id", "code", "short_name", "long_name", "sequence", "freshness_tag", "version", "module_id", "modified_by", "modified_datetime", "status"},
      {"channel", "id", "code", "name", "status", "version"},
      {"company", "id", "code", "name", "status", "created_date", "modified_by", "modified_date", "version"},
      {"conversion", "id", "item_id", "from_uom_id", "to_uom_id", "value", "version", "module_id", "modified_by", "modified_datetime", "status"},
      {"cycles", "id", "description", "start_date", "end_date", "for_osa", "for_inventory", "for_near_expiry", "for_sos", "for_freshness", "for_price_survey", "version", "module_id", "modified_by", "modified_datetime", "status"},
      {"data_version", "table_name", "version"},
      {"feg_calendar", "id", "cutoff_date", "start_date", "end_date", "year", "week_number", "status", "created_date", "created_by", "modified_date", "modified_by", "version"},
      {"feg_calendar_survey_mapping", "id", "feg_calendar_id", "survey_id", "status", "created_date", "created_by", "modified_date", "modified_by", "version"},
      {"historical_item_owner", "id", "effectivity_date", "item_id", "owner_id", "region_id", "store_channel_id", "channel_id", "for_osa", "for_inventory", "for_near_expiry", "for_sos", "version", "module_id", "modified_by", "modified_datetime", "status"},
      {"inventory_area_uom_map", "id", "type_id", "uom_id", "status", "modified_by", "modified_datetime", "version"},
      {"inventory_items", "id", "code", "brand_id", "category_id", "is_owned", "short_name", "long_name", "sequence", "current_price", "serial_code", "company_id", "version", "module_id", "modified_by", "modified_datetime", "status"},
      {"inventory_mode", "id", "description", "mapping_key", "inventory_tab_id", "status", "version"},
      {"inventory_tab", "id", "name", "status", "version"},
      {"inventory_type_formulae", "id", "type_id", "term_type_id", "behavior"},
      {"inventory_types", "id", "code", "description", "is_computed", "has_module", "is_visible", "is_editable", "carryover_from_id", "ocr_code", "version", "module_id", "modified_by", "modified_datetime", "status"},
      {"item_lot_expiry_mapping", "id", "distributor_id", "store_id", "item_id", "lot_no", "expiry_date", "expiry_label", "effectivity_date", "expiry_effectivity_end_date", "status", "modified_date", "created_date", "modified_by", "version"},
      {"item_owner_mapping", "id", "item_id", "owner_id", "for_osa", "for_inventory", "for_near_expiry", "for_sos", "start_date", "end_date", "region_id", "store_channel_id", "channel_id", "version", "module_id", "modified_by", "modified_datetime", "status"},
      {"item_price_range_mapping", "id", "item_id", "min_price", "max_price", "status", "created_date", "created_by", "modified_date", "modified_by", "version"},
      {"item_store_inventory_map", "id", "item_id", "store_id", "start_date", "end_date", "region_id", "store_channel_id", "channel_id", "tag", "version", "module_id", "modified_by", "modified_datetime", "status"},
      {"item_store_near_expiry_map", "id", "item_id", "store_id", "start_date", "end_date", "region_id", "store_channel_id", "channel_id", "version", "module_id", "modified_by", "modified_datetime", "status"},
      {"item_store_osa_map", "id", "item_id", "store_id", "start_date", "end_date", "region_id", "store_channel_id", "channel_id", "tag", "version", "module_id", "modified_by", "modified_datetime", "status"},
      {"item_store_price_survey_map", "id", "item_id", "store_id", "start_date", "end_date", "region_id", "store_channel_id", "channel_id", "version", "module_id", "modified_by", "modified_datetime", "status"},
      {"item_store_sellout_map", "id", "item_id", "store_id", "start_date", "end_date", "region_id", "store_channel_id", "channel_id", "version", "module_id", "modified_by", "modified_datetime", "status"},
      {"item_store_sos_map", "id", "item_id", "store_id", "start_date", "end_date", "region_id", "store_channel_id", "channel_id", "version", "module_id", "modified_by", "modified_datetime", "status"},
      {"item_store_survey_map", "id", "survey_id", "item_id", "store_id", "pack_size", "pack_type", "start_date", "end_date", "region_id", "store_channel_id", "channel_id", "version", "module_id", "modified_by", "modified_datetime", "status"},
      {"item_survey_mapping", "id", "survey_id", "item_mapping_id", "pack_size", "pack_type", "status", "created_date", "created_by", "modified_date", "modified_by", "version"},
      {"item_tag_mapping", "id", "item_id", "tag_id", "version", "module_id", "modified_by", "modified_datetime", "status"},
      {"item_uom_mapping", "id", "item_id", "uom_id", "is_default", "version", "module_id", "modified_by", "modified_datetime", "status"},
      {"module", "id", "code", "name", "status", "version", "modified_by", "modified_datetime"},
      {"module_owner_mapping", "id", "module_id", "owner_id", "version", "modified_by", "modified_datetime", "status", "is_new"},
      {"ocr_api", "id", "code", "name", "status", "version"},
      {"ocr_map", "id", "channel_id", "store_id", "status", "version"},
      {"ocr_store_limit", "id", "channel_id", "store_id", "template_id", "limit", "start_date", "status", "version"},
      {"ocr_template", "id", "code", "name", "description", "ocr_api_id", "module_code", "status", "version"},
      {"osa_status", "id", "description", "reason", "stock_status", "version", "module_id", "modified_by", "modified_datetime", "status"},
      {"owner", "id", "name", "region_id", "store_channel_id", "channel_id", "distributor_id", "start_date", "end_date", "status", "store_status"},
      {"promo_scheme_map", "id", "region_id", "store_channel_id", "channel_id", "store_id", "brand_id", "category_id", "item_id", "start_datetime", "end_datetime", "scheme", "value", "version", "created_date", "modified_date"},
      {"reasons", "id", "description", "version", "module_id", "modified_by", "modified_datetime", "status"},
      {"sellout_label", "id", "code", "name", "sequence", "required", "choices", "status", "version"},
      {"sellout_target", "id", "owner_id", "year", "month", "sellout_target", "status", "created_date", "modified_datetime", "modified_by", "version"},
      {"sellout_transaction_daily", "id", "owner_id", "transaction_date", "total", "status", "modified_by", "modified_datetime", "module_id", "version"},
      {"sellout_txn_type", "id", "code", "description", "status", "version"},
      {"settings", "id", "code", "value", "version", "module_id", "modified_by", "modified_datetime", "status"},
      {"store_category_mapping", "id", "owner_id", "channel_id", "category_id", "effectivity_date", "status", "version"},
      {"survey", "id", "code", "long_name", "short_name", "description", "sequence", "first_column_header", "carryover", "status", "created_date", "created_by", "modified_date", "modified_by", "version"},
      {"survey_field_mapping", "id", "survey_id", "group_name", "field_code", "field_short_name", "field_long_name", "sequence", "required", "field_type_id", "max_length", "min_value", "max_value", "single_select_choices", "display_option", "disabled_survey_field_mapping_id", "disabled_condition", "disabled_value", "status", "created_date", "created_by", "modified_date", "modified_by", "version"},
      {"survey_field_type", "id", "name", "code", "status", "created_date", "created_by", "modified_date", "modified_by", "version"},
      {"tags", "id", "name", "sequence", "version", "module_id", "modified_by", "modified_datetime", "status"},
      {"transaction_detail_post_histories", "id", "header_id", "item_id", "quantity", "uom_id", "reason_id", "negative_computed", "osa_npi_tig_tag", "days_oos", "ocr_scanned", "ocr_edited", "ocr_from_value", "ocr_to_value", "version", "module_id", "modified_by", "modified_datetime", "status"},
      {"transaction_details", "id", "header_id", "item_id", "quantity", "uom_id", "reason_id", "negative_computed", "osa_npi_tig_tag", "days_oos", "ocr_scanned", "ocr_edited", "ocr_from_value", "ocr_to_value", "version", "module_id", "modified_by", "modified_datetime", "status"},
      {"transaction_freshness_detail", "id", "header_id", "item_id", "lot_no", "expiry_date", "expiry_label", "uom_id", "quantity", "is_new", "status", "modified_date", "created_date", "modified_by", "version"},
      {"transaction_freshness_header", "id", "transaction_code", "transaction_date", "user_id", "inventory_area_id", "store_id", "inventory_cutoff_cycle_id", "cycle_id", "start_location", "end_location", "start_latitude", "start_longitude", "end_latitude", "end_longitude", "status", "modified_date", "created_date", "modified_by", "version"},
      {"transaction_header_post_histories", "id", "transaction_code", "user_id", "type_id", "reference_number", "date", "cycle_id", "owner_id", "device_modified_by", "device_modified_datetime", "device_created_datetime", "device_version", "start_location", "start_latitude", "start_longitude", "end_location", "end_latitude", "end_longitude", "updated_by", "message_read", "message_read_datetime", "created_by", "version", "module_id", "modified_by", "modified_datetime", "status", "inventory_tab_id"},
      {"transaction_headers", "id", "transaction_code", "user_id", "type_id", "reference_number", "date", "cycle_id", "owner_id", "device_modified_by", "device_modified_datetime", "device_created_datetime", "device_version", "start_location", "start_latitude", "start_longitude", "end_location", "end_latitude", "end_longitude", "updated_by", "message_read", "message_read_datetime", "created_by", "version", "module_id", "modified_by", "modified_datetime", "status", "inventory_tab_id"},
      {"transaction_near_expiry_detail", "id", "header_id", "item_id", "quantity", "uom_id", "expiry_period", "expiry_cycle", "sent"},
      {"transaction_near_expiry_detail_post_histories", "id", "header_id", "item_id", "quantity", "uom_id", "expiry_period", "expiry_cycle", "sent"},
      {"transaction_near_expiry_header", "id", "transaction_code", "user_id", "cycle_id", "owner_id", "device_modified_by", "device_modified_datetime", "device_created_datetime", "version", "module_id", "modified_by", "modified_datetime", "status", "start_latitude", "start_longitude", "start_location", "end_latitude", "end_longitude", "end_location", "updated_by", "message_read", "message_read_datetime", "created_by"},
      {"transaction_near_expiry_header_post_histories", "id", "transaction_code", "user_id", "cycle_id", "owner_id", "device_modified_by", "device_modified_datetime", "device_created_datetime", "start_location", "start_latitude", "start_longitude", "end_location", "end_latitude", "end_longitude", "updated_by", "message_read", "message_read_datetime", "created_by", "version", "module_id", "modified_by", "modified_datetime", "status"},
      {"transaction_not_carried", "id", "user_id", "item_id", "is_not_carried", "owner_id", "device_modified_by", "device_modified_datetime", "device_created_datetime", "version", "module_id", "modified_by", "modified_datetime", "status"},
      {"transaction_ocr_request", "id", "user_id", "store_id", "cycle_id", "template_id", "month", "module_code", "count", "version", "status"},
      {"transaction_ocr_request_image", "id", "header_id", "s3_key", "filename", "created_date", "version", "result_status", "image_status", "status"},
      {"transaction_osa", "id", "user_id", "owner_id", "item_id", "date", "cycle_id", "is_out_of_stock", "reason_id", "device_modified_by", "device_modified_datetime", "device_created_datetime", "version", "module_id", "modified_by", "modified_datetime", "status"},
      {"transaction_osa_detail", "id", "header_id", "item_id", "is_out_of_stock", "reason_id", "osa_npi_tag", "days_oos"},
      {"transaction_osa_detail_post_histories", "id", "header_id", "item_id", "is_out_of_stock", "reason_id", "osa_npi_tag", "days_oos"},
      {"transaction_osa_header", "id", "cycle_id", "date", "owner_id", "user_id", "device_modified_by", "device_modified_datetime", "device_created_datetime", "version", "module_id", "modified_by", "modified_datetime", "status", "start_latitude", "start_longitude", "start_location", "end_latitude", "end_longitude", "end_location", "updated_by", "message_read", "message_read_datetime", "created_by"},
      {"transaction_osa_header_post_histories", "id", "user_id", "cycle_id", "date", "owner_id", "device_modified_by", "device_modified_datetime", "device_created_datetime", "version", "module_id", "modified_by", "modified_datetime", "status", "start_location", "start_latitude", "start_longitude", "end_location", "end_latitude", "end_longitude", "updated_by", "message_read", "message_read_datetime", "created_by"},
      {"transaction_price_survey_detail", "id", "header_id", "item_id", "uom_id", "price", "status"},
      {"transaction_price_survey_detail_post_histories", "id", "header_id", "item_id", "uom_id", "price", "status"},
      {"transaction_price_survey_header", "id", "transaction_code", "user_id", "cycle_id", "owner_id", "device_modified_by", "device_modified_datetime", "device_created_datetime", "version", "module_id", "modified_by", "modified_datetime", "status", "start_location", "start_latitude", "start_longitude", "end_location", "end_latitude", "end_longitude", "updated_by", "message_read", "message_read_datetime", "created_by"},
      {"transaction_price_survey_header_post_histories", "id", "transaction_code", "user_id", "cycle_id", "owner_id", "device_modified_by", "device_modified_datetime", "device_created_datetime", "version", "module_id", "modified_by", "modified_datetime", "status", "start_location", "start_latitude", "start_longitude", "end_location", "end_latitude", "end_longitude", "updated_by", "message_read", "message_read_datetime", "created_by"},
      {"transaction_sellout_detail", "id", "header_id", "item_id", "item_srp", "adjusted_price", "quantity", "adjusted_total_price", "total_price", "scheme", "scheme_value", "sellout"},
      {"transaction_sellout_header", "id", "host_id", "owner_id", "transaction_date", "txn_code", "txn_type_id", "status", "device_modified_by", "device_modified_datetime", "device_created_datetime", "modified_by", "modified_datetime", "module_id", "user_id", "version", "buyer_name", "contact_number", "remarks", "s3_key_or", "image_status", "location", "latitude", "longitude"},
      {"transaction_sellout_label", "id", "detail_id", "field_id", "value"},
      {"transaction_sellout_sub_detail", "id", "detail_id", "sellout", "status", "is_scan"},
      {"transaction_share_of_shelf_detail_post_histories", "id", "header_id", "item_id", "facing", "quantity"},
      {"transaction_share_of_shelf_details", "id", "header_id", "item_id", "facing", "quantity"},
      {"transaction_share_of_shelf_header", "id", "user_id", "cycle_id", "owner_id", "device_modified_by", "device_modified_datetime", "device_created_datetime", "version", "module_id", "modified_by", "modified_datetime", "status", "start_latitude", "start_longitude", "start_location", "end_latitude", "end_longitude", "end_location", "updated_by", "message_read", "message_read_datetime", "created_by"},
      {"transaction_share_of_shelf_header_post_histories", "id", "user_id", "cycle_id", "owner_id", "device_modified_by", "device_modified_datetime", "device_created_datetime", "version", "module_id", "modified_by", "modified_datetime", "status", "start_location", "start_latitude", "start_longitude", "end_location", "end_latitude", "end_longitude", "updated_by", "message_read", "message_read_datetime", "created_by"},
      {"transaction_survey_detail", "id", "header_id", "item_survey_mapping_id", "status"},
      {"transaction_survey_header", "id", "transaction_code", "feg_calendar_id", "survey_id", "store_id", "device_created_date", "device_modified_date", "device_created_by", "device_modified_by", "modified_date", "status", "version"},
      {"transaction_survey_sub_detail", "id", "detail_id", "survey_field_mapping_id", "answer"},
      {"type_configuration_mapping", "id", "code", "type_id", "value", "version", "module_id", "modified_by", "modified_datetime", "status"},
      {"uom", "id", "long_name", "short_name", "ocr_code", "version", "module_id", "modified_by", "modified_datetime", "status"},
  };

  /**
   * Builds the helper that opens the SQLite file. The delegate below supplies the schema steps,
   * RoomOpenHelper decides from the file's stored version whether to create, migrate or simply
   * open, and the factory from the configuration makes the real helper. Room calls this while the
   * database object is being set up, not on each query.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 37 is compared with the file's stored version. A new file goes through
    // createAllTables and onCreate. An older one runs the configured migrations between
    // onPreMigrate and onPostMigrate and is then checked by onValidateSchema, or goes through
    // dropAllTables and createAllTables when the builder allows destructive fallback. The two hash
    // strings after the delegate must equal the one inserted in createAllTables, because a file
    // whose room_master_table holds another hash is refused on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(37) {
      // Runs for a new file and after dropAllTables in a destructive migration. In
      // CREATE_STATEMENTS the unique indices come after the tables, which matters because CREATE
      // INDEX needs its table to exist already.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Entries run in array order. Every one uses IF NOT EXISTS, so a file that already holds
        // some of these tables or indices does not make the call fail, though such a table keeps
        // whatever columns it already had.
        for (String _sql : CREATE_STATEMENTS) {
          _db.execSQL(_sql);
        }
        // Creates room_master_table. It appears in neither array, so dropAllTables and
        // clearAllTables leave it and its hash row in place.
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        // Stores the identity hash that RoomOpenHelper reads back on each later open; it must stay
        // equal to the two strings passed to the constructor below.
        _db.execSQL(RoomMasterTable.createInsertQuery("84b0a5e2d0617a8cb77c8825d8fce09d"));
      }

      // Used by Room's destructive fallback. It drops each table named in TABLE_COLUMNS and then
      // tells the builder callbacks. SQLite removes a table's indices with the table, so the
      // unique indices need no step of their own. A table created by CREATE_STATEMENTS but missing
      // from TABLE_COLUMNS would survive this and keep its old rows.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        for (String[] _table : TABLE_COLUMNS) {
          // Only the first element of each row is the table name. IF EXISTS lets this run on a
          // file that never had one of the tables.
          _db.execSQL("DROP TABLE IF EXISTS `" + _table[0] + "`");
        }
        // mCallbacks comes from the builder configuration and may be null when no callback was
        // added, so each loop over it is guarded.
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs once for a new file, after createAllTables, so callbacks can seed rows into tables
        // that already exist.
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open connection in the base class before the tracker and callbacks use it.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection so writes to the tables listed in
        // createInvalidationTracker reach observers.
        internalInitInvalidationTracker(_db);
        // Builder callbacks come last, when the tracker is ready and queries can run.
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      // Runs before the configured migrations.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS content-sync triggers Room made, so migrations can alter tables without
        // them firing. CREATE_STATEMENTS defines no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty. With no FTS tables or views in this schema there are no triggers to recreate
      // after migrating.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Decides whether the file matches this schema, after migrations and when a file lacks
      // room_master_table. Only column names are compared, as sets, so types, NOT NULL, primary
      // keys and the unique indices are not checked, and tables not in TABLE_COLUMNS are ignored.
      // The loop stops at the first table that differs, so the message names only one table even
      // when several differ.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        for (String[] _table : TABLE_COLUMNS) {
          // Drops the name at index 0. For example, {"inventory_tab", "id", "name", "status",
          // "version"} becomes the set {id, name, status, version}, and the order of names in the
          // row does not matter.
          final Set<String> _expected = new HashSet<String>(Arrays.asList(_table).subList(1, _table.length));
          // Reads the columns of the live table. A table that does not exist gives an empty column
          // map, so the comparison below fails for it.
          final TableInfo _existing = TableInfo.read(_db, _table[0]);
          // Set equality fails both ways. A column missing from the file fails, and so does an
          // extra column a migration left behind, such as a `uom` table holding a column not
          // listed in its row.
          if (!_expected.equals(_existing.columns.keySet())) {
            // Room puts this text into the error it raises when it rejects the file, so it carries
            // the table name and both column sets.
            return new RoomOpenHelper.ValidationResult(false, _table[0] + "(app.inventory).\n"
                + " Expected columns:\n" + _expected + "\n"
                + " Found:\n" + _existing.columns.keySet());
          }
        }
        // Reached only when each row matched; no message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "84b0a5e2d0617a8cb77c8825d8fce09d", "84b0a5e2d0617a8cb77c8825d8fce09d");
    // The file name comes from the builder configuration, and the callback is the RoomOpenHelper
    // above, so each open of the returned helper passes through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration decides which SQLite helper implementation backs
    // this database.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * Empties each table in TABLE_COLUMNS in one transaction and keeps the schema and
   * room_master_table. It must run off the main thread. DELETE does not reset sqlite_sequence, so
   * an AUTOINCREMENT table such as `brand` whose largest id was 120 hands out 121 next, not 1.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Getting the writable database here may itself create or migrate the file if it was not yet
    // open.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through the base class's transaction lets Room sync its invalidation tracker, so
      // observers of the cleared tables hear of the change after commit.
      super.beginTransaction();
      // Defers foreign-key checks to commit, so the table order in TABLE_COLUMNS cannot break a
      // constraint midway. CREATE_STATEMENTS declares no foreign keys, so this only matters if a
      // migration adds some.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      for (String[] _table : TABLE_COLUMNS) {
        // Deletes every row of the table. Inside the transaction, a failure on any table undoes
        // the deletes already done.
        _db.execSQL("DELETE FROM `" + _table[0] + "`");
      }
      // Without this mark, endTransaction in the finally block rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete threw, so the transaction is always closed.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, and one is still open when clearAllTables was called
      // within an outer transaction; the file then just keeps its size.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the freed pages go back to the file system.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The lazy accessors share one double-checked pattern. There is a fast read of the volatile
   * field without a lock, and on a miss a second check under the lock on this database, so two
   * threads racing on the first call build only one DataVersionDaoImpl. Every lazy accessor locks
   * the same object, so a first call to one briefly holds up first calls to the others.
   */
  @Override
  public SyncTableRegistry dataVersionDao() {
    // The usual path once the object exists; no lock is taken.
    if (_dataVersionDao != null) {
      return _dataVersionDao;
    } else {
      // Same monitor, this database, as each other lazy accessor here.
      synchronized(this) {
        // Checked again because another thread may have filled the field between the read above
        // and getting the lock.
        if(_dataVersionDao == null) {
          _dataVersionDao = new DataVersionDaoImpl(this);
        }
        // Returned inside the lock, so the caller gets the object stored by this thread or by the
        // one that won the race.
        return _dataVersionDao;
      }
    }
  }

  @Override
  public NearExpiryDao transactionNearExpiryDetailDao() {
    if (_transactionNearExpiryDetailDao != null) {
      return _transactionNearExpiryDetailDao;
    } else {
      synchronized(this) {
        if(_transactionNearExpiryDetailDao == null) {
          _transactionNearExpiryDetailDao = new TransactionNearExpiryDao_Impl(this);
        }
        return _transactionNearExpiryDetailDao;
      }
    }
  }

  @Override
  public FegCalendarDao fegCalendarDao() {
    if (_fegCalendarDao != null) {
      return _fegCalendarDao;
    } else {
      synchronized(this) {
        if(_fegCalendarDao == null) {
          _fegCalendarDao = new FegCalendarDaoImpl(this);
        }
        return _fegCalendarDao;
      }
    }
  }

  @Override
  public ItemDao3 transactionNearExpiryHeaderDao() {
    if (_transactionNearExpiryHeaderDao != null) {
      return _transactionNearExpiryHeaderDao;
    } else {
      synchronized(this) {
        if(_transactionNearExpiryHeaderDao == null) {
          _transactionNearExpiryHeaderDao = new NearExpiryHeaderDao(this);
        }
        return _transactionNearExpiryHeaderDao;
      }
    }
  }

  @Override
  public CompanyDao3 fegCalendarSurveyMappingDao() {
    if (_fegCalendarSurveyMappingDao != null) {
      return _fegCalendarSurveyMappingDao;
    } else {
      synchronized(this) {
        if(_fegCalendarSurveyMappingDao == null) {
          _fegCalendarSurveyMappingDao = new FegCalendarSurveyMappingDao(this);
        }
        return _fegCalendarSurveyMappingDao;
      }
    }
  }

  /**
   * Builds its own TransactionNotCarriedDaoImpl, while transactionDetailDao() builds another of
   * the same class, so callers of the two accessors hold different objects.
   */
  @Override
  public TransactionDetailDao transactionNotCarriedDao() {
    if (_transactionNotCarriedDao != null) {
      return _transactionNotCarriedDao;
    } else {
      synchronized(this) {
        if(_transactionNotCarriedDao == null) {
          _transactionNotCarriedDao = new TransactionNotCarriedDaoImpl(this);
        }
        return _transactionNotCarriedDao;
      }
    }
  }

  @Override
  public BaseSurveyDetailDao historicalItemOwnerDao() {
    if (_historicalItemOwnerDao != null) {
      return _historicalItemOwnerDao;
    } else {
      synchronized(this) {
        if(_historicalItemOwnerDao == null) {
          _historicalItemOwnerDao = new HistoricalItemOwnerDao(this);
        }
        return _historicalItemOwnerDao;
      }
    }
  }

  @Override
  public TransactionOcrRequestDao transactionOcrRequestDao() {
    if (_transactionOcrRequestDao != null) {
      return _transactionOcrRequestDao;
    } else {
      synchronized(this) {
        if(_transactionOcrRequestDao == null) {
          _transactionOcrRequestDao = new TransactionOcrRequestDao2(this);
        }
        return _transactionOcrRequestDao;
      }
    }
  }

  @Override
  public BaseInventoryAreaUomMapDao inventoryAreaUomMapDao() {
    if (_inventoryAreaUomMapDao != null) {
      return _inventoryAreaUomMapDao;
    } else {
      synchronized(this) {
        if(_inventoryAreaUomMapDao == null) {
          _inventoryAreaUomMapDao = new InventoryAreaUomMapDao(this);
        }
        return _inventoryAreaUomMapDao;
      }
    }
  }

  @Override
  public TransactionOcrImageDao transactionOcrRequestImageDao() {
    if (_transactionOcrRequestImageDao != null) {
      return _transactionOcrRequestImageDao;
    } else {
      synchronized(this) {
        if(_transactionOcrRequestImageDao == null) {
          _transactionOcrRequestImageDao = new OcrRequestImageDao(this);
        }
        return _transactionOcrRequestImageDao;
      }
    }
  }

  @Override
  public InventoryItemDao inventoryItemDao() {
    if (_inventoryItemDao != null) {
      return _inventoryItemDao;
    } else {
      synchronized(this) {
        if(_inventoryItemDao == null) {
          _inventoryItemDao = new InventoryItemDaoImpl(this);
        }
        return _inventoryItemDao;
      }
    }
  }

  @Override
  public ReferenceDao transactionOsaDao() {
    if (_transactionOsaDao != null) {
      return _transactionOsaDao;
    } else {
      synchronized(this) {
        if(_transactionOsaDao == null) {
          _transactionOsaDao = new TransactionOsaDaoImpl(this);
        }
        return _transactionOsaDao;
      }
    }
  }

  @Override
  public OsaTransactionDao transactionOsaDetailDao() {
    if (_transactionOsaDetailDao != null) {
      return _transactionOsaDetailDao;
    } else {
      synchronized(this) {
        if(_transactionOsaDetailDao == null) {
          _transactionOsaDetailDao = new OsaDetailDao_Impl(this);
        }
        return _transactionOsaDetailDao;
      }
    }
  }

  @Override
  public InventoryModeDao inventoryModeDao() {
    if (_inventoryModeDao != null) {
      return _inventoryModeDao;
    } else {
      synchronized(this) {
        if(_inventoryModeDao == null) {
          _inventoryModeDao = new InventoryModeDao2(this);
        }
        return _inventoryModeDao;
      }
    }
  }

  @Override
  public OsaTransactionDao2 transactionOsaHeaderDao() {
    if (_transactionOsaHeaderDao != null) {
      return _transactionOsaHeaderDao;
    } else {
      synchronized(this) {
        if(_transactionOsaHeaderDao == null) {
          _transactionOsaHeaderDao = new OsaTransactionDao3(this);
        }
        return _transactionOsaHeaderDao;
      }
    }
  }

  @Override
  public InventoryTabDao inventoryTabDao() {
    if (_inventoryTabDao != null) {
      return _inventoryTabDao;
    } else {
      synchronized(this) {
        if(_inventoryTabDao == null) {
          _inventoryTabDao = new InventoryTabDao2(this);
        }
        return _inventoryTabDao;
      }
    }
  }

  @Override
  public PriceSurveyDetailDao transactionPriceSurveyDetailDao() {
    if (_transactionPriceSurveyDetailDao != null) {
      return _transactionPriceSurveyDetailDao;
    } else {
      synchronized(this) {
        if(_transactionPriceSurveyDetailDao == null) {
          _transactionPriceSurveyDetailDao = new TransactionPriceSurveyDetailDao(this);
        }
        return _transactionPriceSurveyDetailDao;
      }
    }
  }

  @Override
  public InventoryTypeFormulaeDao inventoryTypeFormulaeDao() {
    if (_inventoryTypeFormulaeDao != null) {
      return _inventoryTypeFormulaeDao;
    } else {
      synchronized(this) {
        if(_inventoryTypeFormulaeDao == null) {
          _inventoryTypeFormulaeDao = new InventoryTypeFormulaeDaoImpl(this);
        }
        return _inventoryTypeFormulaeDao;
      }
    }
  }

  @Override
  public PriceSurveyDao transactionPriceSurveyHeaderDao() {
    if (_transactionPriceSurveyHeaderDao != null) {
      return _transactionPriceSurveyHeaderDao;
    } else {
      synchronized(this) {
        if(_transactionPriceSurveyHeaderDao == null) {
          _transactionPriceSurveyHeaderDao = new TransactionPriceSurveyHeaderDao_Impl(this);
        }
        return _transactionPriceSurveyHeaderDao;
      }
    }
  }

  @Override
  public SelloutEntityDao inventoryTypeDao() {
    if (_inventoryTypeDao != null) {
      return _inventoryTypeDao;
    } else {
      synchronized(this) {
        if(_inventoryTypeDao == null) {
          _inventoryTypeDao = new InventoryTypeDaoImpl(this);
        }
        return _inventoryTypeDao;
      }
    }
  }

  @Override
  public OrderLineDao transactionSelloutDetailDao() {
    if (_transactionSelloutDetailDao != null) {
      return _transactionSelloutDetailDao;
    } else {
      synchronized(this) {
        if(_transactionSelloutDetailDao == null) {
          _transactionSelloutDetailDao = new SelloutDetailDaoImpl(this);
        }
        return _transactionSelloutDetailDao;
      }
    }
  }

  @Override
  public PromoDao itemLotExpiryMappingDao() {
    if (_itemLotExpiryMappingDao != null) {
      return _itemLotExpiryMappingDao;
    } else {
      synchronized(this) {
        if(_itemLotExpiryMappingDao == null) {
          _itemLotExpiryMappingDao = new ItemLotExpiryDaoImpl(this);
        }
        return _itemLotExpiryMappingDao;
      }
    }
  }

  @Override
  public SelloutTransactionDao2 transactionSelloutHeaderDao() {
    if (_transactionSelloutHeaderDao != null) {
      return _transactionSelloutHeaderDao;
    } else {
      synchronized(this) {
        if(_transactionSelloutHeaderDao == null) {
          _transactionSelloutHeaderDao = new SelloutTransactionDaoImpl(this);
        }
        return _transactionSelloutHeaderDao;
      }
    }
  }

  @Override
  public ItemOwnerMappingDao itemOwnerMappingDao() {
    if (_itemOwnerMappingDao != null) {
      return _itemOwnerMappingDao;
    } else {
      synchronized(this) {
        if(_itemOwnerMappingDao == null) {
          _itemOwnerMappingDao = new ItemOwnerMappingDao_Impl(this);
        }
        return _itemOwnerMappingDao;
      }
    }
  }

  @Override
  public TransactionSelloutLabelDao transactionSelloutLabelDao() {
    if (_transactionSelloutLabelDao != null) {
      return _transactionSelloutLabelDao;
    } else {
      synchronized(this) {
        if(_transactionSelloutLabelDao == null) {
          _transactionSelloutLabelDao = new TransactionSelloutLabelDaoImpl(this);
        }
        return _transactionSelloutLabelDao;
      }
    }
  }

  @Override
  public ItemPriceRangeMappingDao itemPriceRangeMappingDao() {
    if (_itemPriceRangeMappingDao != null) {
      return _itemPriceRangeMappingDao;
    } else {
      synchronized(this) {
        if(_itemPriceRangeMappingDao == null) {
          _itemPriceRangeMappingDao = new ItemPriceRangeMappingDao(this);
        }
        return _itemPriceRangeMappingDao;
      }
    }
  }

  @Override
  public TransactionSelloutSubDetailDao transactionSelloutSubDetailDao() {
    if (_transactionSelloutSubDetailDao != null) {
      return _transactionSelloutSubDetailDao;
    } else {
      synchronized(this) {
        if(_transactionSelloutSubDetailDao == null) {
          _transactionSelloutSubDetailDao = new TransactionSelloutSubDetailDaoImpl(this);
        }
        return _transactionSelloutSubDetailDao;
      }
    }
  }

  @Override
  public StockDao itemStoreInventoryMapDao() {
    if (_itemStoreInventoryMapDao != null) {
      return _itemStoreInventoryMapDao;
    } else {
      synchronized(this) {
        if(_itemStoreInventoryMapDao == null) {
          _itemStoreInventoryMapDao = new ItemStoreInventoryMapDao_Impl(this);
        }
        return _itemStoreInventoryMapDao;
      }
    }
  }

  @Override
  public ShareOfShelfTransactionDao transactionShareOfShelfDetailDao() {
    if (_transactionShareOfShelfDetailDao != null) {
      return _transactionShareOfShelfDetailDao;
    } else {
      synchronized(this) {
        if(_transactionShareOfShelfDetailDao == null) {
          _transactionShareOfShelfDetailDao = new ShareOfShelfTransactionDao2(this);
        }
        return _transactionShareOfShelfDetailDao;
      }
    }
  }

  @Override
  public ProductDao itemStoreNearExpiryMapDao() {
    if (_itemStoreNearExpiryMapDao != null) {
      return _itemStoreNearExpiryMapDao;
    } else {
      synchronized(this) {
        if(_itemStoreNearExpiryMapDao == null) {
          _itemStoreNearExpiryMapDao = new ItemStoreNearExpiryDao(this);
        }
        return _itemStoreNearExpiryMapDao;
      }
    }
  }

  @Override
  public ShareOfShelfTransactionDao3 transactionShareOfShelfHeaderDao() {
    if (_transactionShareOfShelfHeaderDao != null) {
      return _transactionShareOfShelfHeaderDao;
    } else {
      synchronized(this) {
        if(_transactionShareOfShelfHeaderDao == null) {
          // The object built here is a ButtonsBindingBase; callers only see it through the
          // ShareOfShelfTransactionDao3 type.
          _transactionShareOfShelfHeaderDao = new ButtonsBindingBase(this);
        }
        return _transactionShareOfShelfHeaderDao;
      }
    }
  }

  @Override
  public ItemStoreOsaMapBaseDao itemStoreOsaMapDao() {
    if (_itemStoreOsaMapDao != null) {
      return _itemStoreOsaMapDao;
    } else {
      synchronized(this) {
        if(_itemStoreOsaMapDao == null) {
          _itemStoreOsaMapDao = new ItemStoreOsaMapDao(this);
        }
        return _itemStoreOsaMapDao;
      }
    }
  }

  @Override
  public SurveyDetailDao transactionSurveyDetailDao() {
    if (_transactionSurveyDetailDao != null) {
      return _transactionSurveyDetailDao;
    } else {
      synchronized(this) {
        if(_transactionSurveyDetailDao == null) {
          _transactionSurveyDetailDao = new SurveyDetailDao2(this);
        }
        return _transactionSurveyDetailDao;
      }
    }
  }

  @Override
  public CountDao itemStorePriceSurveyMapDao() {
    if (_itemStorePriceSurveyMapDao != null) {
      return _itemStorePriceSurveyMapDao;
    } else {
      synchronized(this) {
        if(_itemStorePriceSurveyMapDao == null) {
          _itemStorePriceSurveyMapDao = new ItemStorePriceSurveyMapDaoImpl(this);
        }
        return _itemStorePriceSurveyMapDao;
      }
    }
  }

  @Override
  public SurveyTransactionDao transactionSurveyHeaderDao() {
    if (_transactionSurveyHeaderDao != null) {
      return _transactionSurveyHeaderDao;
    } else {
      synchronized(this) {
        if(_transactionSurveyHeaderDao == null) {
          _transactionSurveyHeaderDao = new TransactionSurveyHeaderDao(this);
        }
        return _transactionSurveyHeaderDao;
      }
    }
  }

  @Override
  public WeightDao itemStoreSelloutMapDao() {
    if (_itemStoreSelloutMapDao != null) {
      return _itemStoreSelloutMapDao;
    } else {
      synchronized(this) {
        if(_itemStoreSelloutMapDao == null) {
          _itemStoreSelloutMapDao = new ItemStoreSelloutMapDao(this);
        }
        return _itemStoreSelloutMapDao;
      }
    }
  }

  @Override
  public SurveyHeaderDao transactionSurveySubDetailDao() {
    if (_transactionSurveySubDetailDao != null) {
      return _transactionSurveySubDetailDao;
    } else {
      synchronized(this) {
        if(_transactionSurveySubDetailDao == null) {
          _transactionSurveySubDetailDao = new SurveySubDetailDao(this);
        }
        return _transactionSurveySubDetailDao;
      }
    }
  }

  @Override
  public ItemStoreSosMapDao itemStoreSosMapDao() {
    if (_itemStoreSosMapDao != null) {
      return _itemStoreSosMapDao;
    } else {
      synchronized(this) {
        if(_itemStoreSosMapDao == null) {
          _itemStoreSosMapDao = new ItemStoreSosMapDaoImpl(this);
        }
        return _itemStoreSosMapDao;
      }
    }
  }

  @Override
  public ItemAttributeDao typeConfigurationMappingDao() {
    if (_typeConfigurationMappingDao != null) {
      return _typeConfigurationMappingDao;
    } else {
      synchronized(this) {
        if(_typeConfigurationMappingDao == null) {
          _typeConfigurationMappingDao = new TypeConfigurationMappingDao(this);
        }
        return _typeConfigurationMappingDao;
      }
    }
  }

  @Override
  public ProductDao2 itemStoreSurveyMapDao() {
    if (_itemStoreSurveyMapDao != null) {
      return _itemStoreSurveyMapDao;
    } else {
      synchronized(this) {
        if(_itemStoreSurveyMapDao == null) {
          _itemStoreSurveyMapDao = new ItemStoreSurveyMapDao(this);
        }
        return _itemStoreSurveyMapDao;
      }
    }
  }

  @Override
  public UomDao uomDao() {
    if (_uomDao != null) {
      return _uomDao;
    } else {
      synchronized(this) {
        if(_uomDao == null) {
          _uomDao = new UomDaoImpl(this);
        }
        return _uomDao;
      }
    }
  }

  @Override
  public EntityListDao itemSurveyMappingDao() {
    if (_itemSurveyMappingDao != null) {
      return _itemSurveyMappingDao;
    } else {
      synchronized(this) {
        if(_itemSurveyMappingDao == null) {
          _itemSurveyMappingDao = new ItemSurveyMappingDaoImpl(this);
        }
        return _itemSurveyMappingDao;
      }
    }
  }

  @Override
  public SurveyItemDao itemTagMappingDao() {
    if (_itemTagMappingDao != null) {
      return _itemTagMappingDao;
    } else {
      synchronized(this) {
        if(_itemTagMappingDao == null) {
          _itemTagMappingDao = new ItemTagMappingDaoImpl(this);
        }
        return _itemTagMappingDao;
      }
    }
  }

  @Override
  public SelloutHeaderDao itemUomMappingDao() {
    if (_itemUomMappingDao != null) {
      return _itemUomMappingDao;
    } else {
      synchronized(this) {
        if(_itemUomMappingDao == null) {
          _itemUomMappingDao = new ItemUomMappingDao(this);
        }
        return _itemUomMappingDao;
      }
    }
  }

  @Override
  public ReasonCodeDao moduleDao() {
    if (_moduleDao != null) {
      return _moduleDao;
    } else {
      synchronized(this) {
        if(_moduleDao == null) {
          _moduleDao = new ModuleDaoImpl(this);
        }
        return _moduleDao;
      }
    }
  }

  @Override
  public CycleDao moduleOwnerMappingDao() {
    if (_moduleOwnerMappingDao != null) {
      return _moduleOwnerMappingDao;
    } else {
      synchronized(this) {
        if(_moduleOwnerMappingDao == null) {
          _moduleOwnerMappingDao = new ModuleOwnerMappingDaoImpl(this);
        }
        return _moduleOwnerMappingDao;
      }
    }
  }

  @Override
  public OcrApiDao2 ocrApiDao() {
    if (_ocrApiDao != null) {
      return _ocrApiDao;
    } else {
      synchronized(this) {
        if(_ocrApiDao == null) {
          _ocrApiDao = new OcrApiDao(this);
        }
        return _ocrApiDao;
      }
    }
  }

  @Override
  public OcrMapDao ocrMapDao() {
    if (_ocrMapDao != null) {
      return _ocrMapDao;
    } else {
      synchronized(this) {
        if(_ocrMapDao == null) {
          _ocrMapDao = new OcrMapDao2_Impl(this);
        }
        return _ocrMapDao;
      }
    }
  }

  @Override
  public OcrStoreLimitDao ocrStoreLimitDao() {
    if (_ocrStoreLimitDao != null) {
      return _ocrStoreLimitDao;
    } else {
      synchronized(this) {
        if(_ocrStoreLimitDao == null) {
          _ocrStoreLimitDao = new OcrStoreLimitDaoImpl(this);
        }
        return _ocrStoreLimitDao;
      }
    }
  }

  @Override
  public OcrTemplateDao ocrTemplateDao() {
    if (_ocrTemplateDao != null) {
      return _ocrTemplateDao;
    } else {
      synchronized(this) {
        if(_ocrTemplateDao == null) {
          _ocrTemplateDao = new OcrTemplateDao2(this);
        }
        return _ocrTemplateDao;
      }
    }
  }

  /**
   * Names the tables observers may watch. A query observed through LiveData, Flow or a tracker
   * observer has to name tables from this list or the tracker rejects it. This list is separate
   * from both arrays, so a new table in CREATE_STATEMENTS needs adding here as well.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Empty because the schema has no FTS tables whose shadow tables would map to a content table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema defines no views that expand into underlying tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "brand","category","company","cycles","data_version","inventory_items","inventory_types","type_configuration_mapping","inventory_type_formulae","tags","item_tag_mapping","item_owner_mapping","item_store_sellout_map","item_uom_mapping","reasons","settings","transaction_headers","transaction_details","transaction_osa","owner","uom","conversion","transaction_near_expiry_header","transaction_near_expiry_detail","transaction_not_carried","transaction_osa_detail","transaction_osa_header","historical_item_owner","transaction_share_of_shelf_header","transaction_share_of_shelf_details","osa_status","app_failed_sync","module","module_owner_mapping","transaction_sellout_header","transaction_sellout_detail","transaction_sellout_sub_detail","sellout_txn_type","sellout_transaction_daily","sellout_target","transaction_header_post_histories","transaction_detail_post_histories","transaction_osa_header_post_histories","transaction_osa_detail_post_histories","transaction_share_of_shelf_detail_post_histories","transaction_share_of_shelf_header_post_histories","transaction_near_expiry_detail_post_histories","transaction_near_expiry_header_post_histories","survey","item_survey_mapping","survey_field_type","survey_field_mapping","feg_calendar","feg_calendar_survey_mapping","item_price_range_mapping","transaction_survey_header","transaction_survey_detail","transaction_survey_sub_detail","sellout_label","transaction_sellout_label","store_category_mapping","promo_scheme_map","item_lot_expiry_mapping","transaction_freshness_header","transaction_freshness_detail","auto_correct_map","transaction_ocr_request","transaction_ocr_request_image","ocr_map","item_store_osa_map","item_store_inventory_map","item_store_near_expiry_map","item_store_sos_map","item_store_survey_map","ocr_api","ocr_template","inventory_tab","inventory_mode","ocr_store_limit","item_store_price_survey_map","transaction_price_survey_header","transaction_price_survey_detail","transaction_price_survey_header_post_histories","transaction_price_survey_detail_post_histories","inventory_area_uom_map","channel");
  }

  @Override
  public ConfigurationItemDao osaStatusDao() {
    if (_osaStatusDao != null) {
      return _osaStatusDao;
    } else {
      synchronized(this) {
        if(_osaStatusDao == null) {
          _osaStatusDao = new ConfigurationItemDao_Impl(this);
        }
        return _osaStatusDao;
      }
    }
  }

  /**
   * Room asks for generated automatic migrations at startup. The empty list means any change of
   * version up to 37 relies on the Migration objects given to the builder, or on destructive
   * fallback.
   */
  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
    return Arrays.asList(new Migration[0]);
  }

  /**
   * Written without the else branch of the earlier accessors but behaves the same. Its
   * ProductBaseDao_Impl is distinct from the one ownerDao() caches.
   */
  @Override
  public ProductBaseDao productBaseDao() {
    if (_productBaseDao != null) {
      return _productBaseDao;
    }
    synchronized (this) {
      if (_productBaseDao == null) {
        _productBaseDao = new ProductBaseDao_Impl(this);
      }
      return _productBaseDao;
    }
  }

  /**
   * Empty, in step with getAutoMigrations returning no automatic migrations.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  // Every DAO is registered without any required type converters.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room checks during setup that the builder supplied each converter class listed for a DAO,
    // and empty lists mean nothing is needed. In this raw HashMap a put with a key already present
    // replaces its value. So UomDao, ItemDao, ItemListDao, SelloutEntityDao, ReferenceDao,
    // PromoDao, SurveyFieldDao, ProductBaseDao and MappingQueryDao, each put twice below, end up
    // as one entry apiece with the same empty list.
    HashMap hashMap = new HashMap<>();
    hashMap.put(StoreDao.class, Collections.emptyList());
    hashMap.put(CompanyDao.class, Collections.emptyList());
    hashMap.put(ItemDao.class, Collections.emptyList());
    hashMap.put(ItemListDao.class, Collections.emptyList());
    hashMap.put(EntityListDao.class, Collections.emptyList());
    hashMap.put(ChannelDao.class, Collections.emptyList());
    hashMap.put(DetailDao2.class, Collections.emptyList());
    hashMap.put(DetailDao.class, Collections.emptyList());
    hashMap.put(InventoryDao.class, Collections.emptyList());
    hashMap.put(InventoryItemDao.class, Collections.emptyList());
    hashMap.put(InventoryModeDao.class, Collections.emptyList());
    hashMap.put(InventoryTabDao.class, Collections.emptyList());
    hashMap.put(SelloutEntityDao.class, Collections.emptyList());
    hashMap.put(InventoryFormulaDao.class, Collections.emptyList());
    hashMap.put(InventoryAreaUomMapDao.class, Collections.emptyList());
    hashMap.put(UomDao.class, Collections.emptyList());
    hashMap.put(UomDao.class, Collections.emptyList());
    hashMap.put(ConversionDao.class, Collections.emptyList());
    hashMap.put(WeightDao.class, Collections.emptyList());
    hashMap.put(StockDao.class, Collections.emptyList());
    hashMap.put(StoreCategoryMappingDao.class, Collections.emptyList());
    hashMap.put(ItemDao.class, Collections.emptyList());
    hashMap.put(SurveyHeaderDao.class, Collections.emptyList());
    hashMap.put(SurveyDetailDao.class, Collections.emptyList());
    hashMap.put(SurveyFieldDao.class, Collections.emptyList());
    hashMap.put(ItemListDao.class, Collections.emptyList());
    hashMap.put(SurveyFieldMappingDaoImpl.class, Collections.emptyList());
    hashMap.put(SurveyItemDao.class, Collections.emptyList());
    hashMap.put(PriceSurveyDao.class, Collections.emptyList());
    hashMap.put(PriceSurveyDetailDao.class, Collections.emptyList());
    hashMap.put(TransactionHeaderDao.class, Collections.emptyList());
    hashMap.put(TransactionDetailDao.class, Collections.emptyList());
    hashMap.put(TransactionOcrImageDao.class, Collections.emptyList());
    hashMap.put(TransactionOcrRequestDao.class, Collections.emptyList());
    hashMap.put(TransactionCleanupDao.class, Collections.emptyList());
    hashMap.put(ReferenceDao.class, Collections.emptyList());
    hashMap.put(OsaDetailDao.class, Collections.emptyList());
    hashMap.put(FreshnessTransactionDao.class, Collections.emptyList());
    hashMap.put(FreshnessDetailDao.class, Collections.emptyList());
    hashMap.put(NearExpiryDao.class, Collections.emptyList());
    hashMap.put(PromoDao.class, Collections.emptyList());
    hashMap.put(ShareOfShelfTransactionDao.class, Collections.emptyList());
    hashMap.put(SelloutTransactionDao.class, Collections.emptyList());
    hashMap.put(SelloutHeaderDao.class, Collections.emptyList());
    hashMap.put(SelloutImageDao.class, Collections.emptyList());
    hashMap.put(SelloutTargetDao.class, Collections.emptyList());
    hashMap.put(ConversionDao2.class, Collections.emptyList());
    hashMap.put(SelloutEntityDao.class, Collections.emptyList());
    hashMap.put(ItemStoreSosMapDao.class, Collections.emptyList());
    hashMap.put(ReasonCodeDao.class, Collections.emptyList());
    hashMap.put(ReferenceDao.class, Collections.emptyList());
    hashMap.put(PromoDao.class, Collections.emptyList());
    hashMap.put(SurveyFieldDao.class, Collections.emptyList());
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
    hashMap.put(ProductBaseDao.class, Collections.emptyList());
    hashMap.put(CountDao.class, Collections.emptyList());
    hashMap.put(CycleDao.class, Collections.emptyList());
    hashMap.put(SurveyFieldMappingDao.class, Collections.emptyList());
    hashMap.put(ModuleDao.class, Collections.emptyList());
    hashMap.put(ProductDao.class, Collections.emptyList());
    hashMap.put(ProductBaseDao.class, Collections.emptyList());
    hashMap.put(OrderLineDao.class, Collections.emptyList());
    hashMap.put(FailedSyncDao.class, Collections.emptyList());
    hashMap.put(SyncTableRegistry.class, Collections.emptyList());
    hashMap.put(FegCalendarDao.class, Collections.emptyList());
    hashMap.put(CompanyDao3.class, Collections.emptyList());
    hashMap.put(MappingQueryDao.class, Collections.emptyList());
    hashMap.put(IdLookupDao.class, Collections.emptyList());
    hashMap.put(MappingQueryDao.class, Collections.emptyList());
    return hashMap;
  }

  /**
   * Same double-checked creation; the SurveyFieldMappingDaoImpl is built once and reused for the
   * life of this database.
   */
  @Override
  public SurveyFieldMappingDao surveyFieldMappingDao() {
    if (_surveyFieldMappingDao != null) {
      return _surveyFieldMappingDao;
    }
    synchronized (this) {
      if (_surveyFieldMappingDao == null) {
        _surveyFieldMappingDao = new SurveyFieldMappingDaoImpl(this);
      }
      return _surveyFieldMappingDao;
    }
  }

  /**
   * Builds a FreshnessDetailDao of its own. freshnessTransactionDao() and
   * transactionFreshnessDetailDao() each build a further one, so the three names return three
   * different objects.
   */
  @Override
  public FreshnessTransactionDao freshnessDetailDao() {
    if (_freshnessDetailDao != null) {
      return _freshnessDetailDao;
    }
    synchronized (this) {
      if (_freshnessDetailDao == null) {
        _freshnessDetailDao = new FreshnessDetailDao(this);
      }
      return _freshnessDetailDao;
    }
  }

  /**
   * Also builds a FreshnessDetailDao, cached apart from freshnessDetailDao()'s.
   */
  @Override
  public FreshnessTransactionDao freshnessTransactionDao() {
    if (_freshnessTransactionDao != null) {
      return _freshnessTransactionDao;
    }
    synchronized (this) {
      if (_freshnessTransactionDao == null) {
        _freshnessTransactionDao = new FreshnessDetailDao(this);
      }
      return _freshnessTransactionDao;
    }
  }

  @Override
  public InventoryDao inventoryDao() {
    if (_inventoryDao != null) {
      return _inventoryDao;
    }
    synchronized (this) {
      if (_inventoryDao == null) {
        _inventoryDao = new InventoryDao2(this);
      }
      return _inventoryDao;
    }
  }

  /**
   * Builds an ItemLotExpiryDaoImpl, the same class as itemLotExpiryMappingDao() but a separate
   * instance.
   */
  @Override
  public PromoDao promoDao() {
    if (_promoDao != null) {
      return _promoDao;
    }
    synchronized (this) {
      if (_promoDao == null) {
        _promoDao = new ItemLotExpiryDaoImpl(this);
      }
      return _promoDao;
    }
  }

  /**
   * Builds an ItemStoreInventoryMapDao_Impl separate from the one itemStoreInventoryMapDao()
   * caches.
   */
  @Override
  public StockDao stockDao() {
    if (_stockDao != null) {
      return _stockDao;
    }
    synchronized (this) {
      if (_stockDao == null) {
        _stockDao = new ItemStoreInventoryMapDao_Impl(this);
      }
      return _stockDao;
    }
  }

  /**
   * Builds an OsaDetailDao_Impl separate from the one transactionOsaDetailDao() and
   * osaTransactionDao() return.
   */
  @Override
  public OsaTransactionDao osaDetailDao() {
    if (_osaDetailDao != null) {
      return _osaDetailDao;
    }
    synchronized (this) {
      if (_osaDetailDao == null) {
        _osaDetailDao = new OsaDetailDao_Impl(this);
      }
      return _osaDetailDao;
    }
  }

  /**
   * Creates nothing itself: it forwards to fegCalendarDao(), so it takes that accessor's lock on
   * first use and returns its FegCalendarDaoImpl.
   */
  @Override
  public FegCalendarDao attachmentDao() {
    // Returned under the FegCalendarDao type, not AttachmentDao, even though selloutImageDao()
    // returns an AttachmentDao.
    return fegCalendarDao();
  }

  /**
   * Builds a ShareOfShelfTransactionDao2 separate from the one transactionShareOfShelfDetailDao()
   * and configItemDao() return.
   */
  @Override
  public ShareOfShelfTransactionDao shareOfShelfTransactionDao() {
    if (_shareOfShelfTransactionDao != null) {
      return _shareOfShelfTransactionDao;
    }
    synchronized (this) {
      if (_shareOfShelfTransactionDao == null) {
        _shareOfShelfTransactionDao = new ShareOfShelfTransactionDao2(this);
      }
      return _shareOfShelfTransactionDao;
    }
  }

  @Override
  public StoreDao storeCategoryMappingDao() {
    if (_storeCategoryMappingDao != null) {
      return _storeCategoryMappingDao;
    }
    synchronized (this) {
      if (_storeCategoryMappingDao == null) {
        _storeCategoryMappingDao = new StoreCategoryMappingDao_Impl(this);
      }
      return _storeCategoryMappingDao;
    }
  }

  @Override
  public AttachmentDao selloutImageDao() {
    if (_selloutImageDao != null) {
      return _selloutImageDao;
    }
    synchronized (this) {
      if (_selloutImageDao == null) {
        _selloutImageDao = new SelloutImageDao(this);
      }
      return _selloutImageDao;
    }
  }

  @Override
  public ItemDao surveyDao() {
    if (_surveyDao != null) {
      return _surveyDao;
    }
    synchronized (this) {
      if (_surveyDao == null) {
        _surveyDao = new SurveyDao2(this);
      }
      return _surveyDao;
    }
  }

  /**
   * Builds an ItemUomMappingDao separate from the one itemUomMappingDao() caches, kept under the
   * SelloutHeaderDao type.
   */
  @Override
  public SelloutHeaderDao selloutHeaderDao() {
    if (_selloutHeaderDao != null) {
      return _selloutHeaderDao;
    }
    synchronized (this) {
      if (_selloutHeaderDao == null) {
        _selloutHeaderDao = new ItemUomMappingDao(this);
      }
      return _selloutHeaderDao;
    }
  }

  /**
   * Builds a TagDaoImpl separate from the one tagDao() caches.
   */
  @Override
  public MappingQueryDao mappingQueryDao() {
    if (_mappingQueryDao != null) {
      return _mappingQueryDao;
    }
    synchronized (this) {
      if (_mappingQueryDao == null) {
        _mappingQueryDao = new TagDaoImpl(this);
      }
      return _mappingQueryDao;
    }
  }

  @Override
  public ListDao conversionDao() {
    if (_conversionDao != null) {
      return _conversionDao;
    }
    synchronized (this) {
      if (_conversionDao == null) {
        _conversionDao = new ConversionDao(this);
      }
      return _conversionDao;
    }
  }

  /**
   * Builds a SurveyDao2 separate from the one surveyDao() caches.
   */
  @Override
  public ItemDao itemDao() {
    if (_itemDao != null) {
      return _itemDao;
    }
    synchronized (this) {
      if (_itemDao == null) {
        _itemDao = new SurveyDao2(this);
      }
      return _itemDao;
    }
  }

  /**
   * Builds a SettingsDao separate from the one settingsDao() and settingDao() return.
   */
  @Override
  public ConfigDao configDao() {
    if (_configDao != null) {
      return _configDao;
    }
    synchronized (this) {
      if (_configDao == null) {
        _configDao = new SettingsDao(this);
      }
      return _configDao;
    }
  }

  /**
   * Builds a SurveySubDetailDao separate from the one transactionSurveySubDetailDao() and
   * expenseCategoryDao() return.
   */
  @Override
  public SurveyHeaderDao surveyHeaderDao() {
    if (_surveyHeaderDao != null) {
      return _surveyHeaderDao;
    }
    synchronized (this) {
      if (_surveyHeaderDao == null) {
        _surveyHeaderDao = new SurveySubDetailDao(this);
      }
      return _surveyHeaderDao;
    }
  }

  @Override
  public ConfigDao settingsDao() {
    if (_settingsDao != null) {
      return _settingsDao;
    }
    synchronized (this) {
      if (_settingsDao == null) {
        _settingsDao = new SettingsDao(this);
      }
      return _settingsDao;
    }
  }

  @Override
  public FailedSyncDao appFailedSyncDao() {
    if (_appFailedSyncDao != null) {
      return _appFailedSyncDao;
    } else {
      synchronized(this) {
        if(_appFailedSyncDao == null) {
          _appFailedSyncDao = new FailedSyncDaoImpl(this);
        }
        return _appFailedSyncDao;
      }
    }
  }

  @Override
  public AutoCorrectMapDao autoCorrectMapDao() {
    if (_autoCorrectMapDao != null) {
      return _autoCorrectMapDao;
    } else {
      synchronized(this) {
        if(_autoCorrectMapDao == null) {
          _autoCorrectMapDao = new AutoCorrectMapDao2(this);
        }
        return _autoCorrectMapDao;
      }
    }
  }

  @Override
  public DetailDao brandDao() {
    if (_brandDao != null) {
      return _brandDao;
    } else {
      synchronized(this) {
        if(_brandDao == null) {
          _brandDao = new BrandDaoImpl(this);
        }
        return _brandDao;
      }
    }
  }

  @Override
  public DetailDao2 categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDaoImpl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  public ChannelDao channelDao() {
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDaoImpl(this);
        }
        return _channelDao;
      }
    }
  }

  @Override
  public CompanyDao companyDao() {
    if (_companyDao != null) {
      return _companyDao;
    } else {
      synchronized(this) {
        if(_companyDao == null) {
          _companyDao = new CompanyDao2(this);
        }
        return _companyDao;
      }
    }
  }

  @Override
  public SurveyBaseDao cycleDao() {
    if (_cycleDao != null) {
      return _cycleDao;
    } else {
      synchronized(this) {
        if(_cycleDao == null) {
          _cycleDao = new CycleDaoImpl(this);
        }
        return _cycleDao;
      }
    }
  }

  /**
   * Builds a ProductBaseDao_Impl separate from the one productBaseDao() caches.
   */
  @Override
  public ProductBaseDao ownerDao() {
    if (_ownerDao != null) {
      return _ownerDao;
    } else {
      synchronized(this) {
        if(_ownerDao == null) {
          _ownerDao = new ProductBaseDao_Impl(this);
        }
        return _ownerDao;
      }
    }
  }

  @Override
  public SurveyFieldDao promoSchemeMapDao() {
    if (_promoSchemeMapDao != null) {
      return _promoSchemeMapDao;
    } else {
      synchronized(this) {
        if(_promoSchemeMapDao == null) {
          _promoSchemeMapDao = new PromoSchemeDaoImpl(this);
        }
        return _promoSchemeMapDao;
      }
    }
  }

  @Override
  public ReasonDao reasonDao() {
    if (_reasonDao != null) {
      return _reasonDao;
    } else {
      synchronized(this) {
        if(_reasonDao == null) {
          _reasonDao = new ReasonDaoImpl(this);
        }
        return _reasonDao;
      }
    }
  }

  @Override
  public ConversionDao2 selloutLabelDao() {
    if (_selloutLabelDao != null) {
      return _selloutLabelDao;
    } else {
      synchronized(this) {
        if(_selloutLabelDao == null) {
          _selloutLabelDao = new SelloutLabelDaoImpl(this);
        }
        return _selloutLabelDao;
      }
    }
  }

  @Override
  public CardBindingBase selloutTargetDao() {
    if (_selloutTargetDao != null) {
      return _selloutTargetDao;
    } else {
      synchronized(this) {
        if(_selloutTargetDao == null) {
          _selloutTargetDao = new SelloutTargetDao(this);
        }
        return _selloutTargetDao;
      }
    }
  }

  @Override
  public StockDao2 selloutTransactionDailyDao() {
    if (_selloutTransactionDailyDao != null) {
      return _selloutTransactionDailyDao;
    } else {
      synchronized(this) {
        if(_selloutTransactionDailyDao == null) {
          _selloutTransactionDailyDao = new SelloutTransactionDao(this);
        }
        return _selloutTransactionDailyDao;
      }
    }
  }

  @Override
  public SelloutTxnBaseDao selloutTxnTypeDao() {
    if (_selloutTxnTypeDao != null) {
      return _selloutTxnTypeDao;
    } else {
      synchronized(this) {
        if(_selloutTxnTypeDao == null) {
          _selloutTxnTypeDao = new SelloutTxnDao(this);
        }
        return _selloutTxnTypeDao;
      }
    }
  }

  @Override
  public ItemListDao surveyFieldTypeDao() {
    if (_surveyFieldTypeDao != null) {
      return _surveyFieldTypeDao;
    } else {
      synchronized(this) {
        if(_surveyFieldTypeDao == null) {
          _surveyFieldTypeDao = new SurveyFieldTypeDaoImpl(this);
        }
        return _surveyFieldTypeDao;
      }
    }
  }

  @Override
  public MappingQueryDao tagDao() {
    if (_tagDao != null) {
      return _tagDao;
    } else {
      synchronized(this) {
        if(_tagDao == null) {
          _tagDao = new TagDaoImpl(this);
        }
        return _tagDao;
      }
    }
  }

  @Override
  public ItemDao2 transactionDao() {
    if (_transactionDao != null) {
      return _transactionDao;
    } else {
      synchronized(this) {
        if(_transactionDao == null) {
          _transactionDao = new TransactionHeaderDao2(this);
        }
        return _transactionDao;
      }
    }
  }

  /**
   * The object built here is a TransactionNotCarriedDaoImpl; pendingItemDao() returns this same
   * one.
   */
  @Override
  public TransactionDetailDao transactionDetailDao() {
    if (_transactionDetailDao != null) {
      return _transactionDetailDao;
    } else {
      synchronized(this) {
        if(_transactionDetailDao == null) {
          _transactionDetailDao = new TransactionNotCarriedDaoImpl(this);
        }
        return _transactionDetailDao;
      }
    }
  }

  @Override
  public FreshnessTransactionDao transactionFreshnessDetailDao() {
    if (_transactionFreshnessDetailDao != null) {
      return _transactionFreshnessDetailDao;
    } else {
      synchronized(this) {
        if(_transactionFreshnessDetailDao == null) {
          _transactionFreshnessDetailDao = new FreshnessDetailDao(this);
        }
        return _transactionFreshnessDetailDao;
      }
    }
  }

  /**
   * Builds a TransactionFreshnessHeaderDao; transactionHeaderDao() builds another of the same
   * class, so the two names return different objects.
   */
  @Override
  public TransactionHeaderDao transactionFreshnessHeaderDao() {
    if (_transactionFreshnessHeaderDao != null) {
      return _transactionFreshnessHeaderDao;
    } else {
      synchronized(this) {
        if(_transactionFreshnessHeaderDao == null) {
          _transactionFreshnessHeaderDao = new TransactionFreshnessHeaderDao(this);
        }
        return _transactionFreshnessHeaderDao;
      }
    }
  }

  /**
   * The object built here is a TransactionFreshnessHeaderDao, cached apart from the one
   * transactionFreshnessHeaderDao() holds.
   */
  @Override
  public TransactionHeaderDao transactionHeaderDao() {
    if (_transactionHeaderDao != null) {
      return _transactionHeaderDao;
    } else {
      synchronized(this) {
        if(_transactionHeaderDao == null) {
          _transactionHeaderDao = new TransactionFreshnessHeaderDao(this);
        }
        return _transactionHeaderDao;
      }
    }
  }

  /**
   * Builds a TransactionHeaderDao2 separate from the one transactionDao(), itemDao2() and
   * priceTransactionDao() return.
   */
  @Override
  public ItemDao2 transactionPostHistoryDao() {
    if (_transactionPostHistoryDao != null) {
      return _transactionPostHistoryDao;
    } else {
      synchronized(this) {
        if(_transactionPostHistoryDao == null) {
          _transactionPostHistoryDao = new TransactionHeaderDao2(this);
        }
        return _transactionPostHistoryDao;
      }
    }
  }

  /**
   * The object built here is a TransactionCleanupDao, exposed only through the SelloutPipeline
   * type.
   */
  @Override
  public SelloutPipeline transactionSyncDao() {
    if (_transactionSyncDao != null) {
      return _transactionSyncDao;
    } else {
      synchronized(this) {
        if(_transactionSyncDao == null) {
          _transactionSyncDao = new TransactionCleanupDao(this);
        }
        return _transactionSyncDao;
      }
    }
  }

  // The names the module's older code uses for the same data access objects.
  @Override
  public BaseSurveyDetailDao baseSurveyDetailDao() {
    // Same object as historicalItemOwnerDao(), built there on first use if neither name was called
    // before.
    return historicalItemOwnerDao();
  }

  @Override
  public ItemAttributeDao countDao2() {
    // Goes through typeConfigurationMappingDao(), so it gets the TypeConfigurationMappingDao under
    // the ItemAttributeDao type.
    return typeConfigurationMappingDao();
  }

  @Override
  public OrderLineDao orderLineDao() {
    // Returns the SelloutDetailDaoImpl that transactionSelloutDetailDao() caches.
    return transactionSelloutDetailDao();
  }

  @Override
  public PriceSurveyDao priceSurveyDao() {
    // Returns the TransactionPriceSurveyHeaderDao_Impl cached by
    // transactionPriceSurveyHeaderDao().
    return transactionPriceSurveyHeaderDao();
  }

  @Override
  public ReasonCodeDao reasonCodeDao() {
    // Returns the ModuleDaoImpl, the same one versionedLookupDao() hands out.
    return moduleDao();
  }

  @Override
  public SelloutEntityDao selloutEntityDao() {
    // Returns the InventoryTypeDaoImpl from inventoryTypeDao().
    return inventoryTypeDao();
  }

  @Override
  public ReasonDao channelDao3() {
    // Returns the ReasonDaoImpl from reasonDao() under the ReasonDao type.
    return reasonDao();
  }

  @Override
  public SurveyTransactionDao surveyTransactionDao() {
    // Returns the TransactionSurveyHeaderDao from transactionSurveyHeaderDao().
    return transactionSurveyHeaderDao();
  }

  @Override
  public ConversionDao2 conversionDao2() {
    // Returns the SelloutLabelDaoImpl from selloutLabelDao().
    return selloutLabelDao();
  }

  @Override
  public ItemDao2 itemDao2() {
    // Returns the TransactionHeaderDao2 cached by transactionDao(), not the separate one
    // transactionPostHistoryDao() holds.
    return transactionDao();
  }

  @Override
  public StockDao2 stockDao2() {
    // Returns the SelloutTransactionDao from selloutTransactionDailyDao().
    return selloutTransactionDailyDao();
  }

  @Override
  public SurveyItemDao surveyItemDao() {
    // Returns the ItemTagMappingDaoImpl from itemTagMappingDao().
    return itemTagMappingDao();
  }

  @Override
  public InventoryTypeFormulaeDao storeDao2() {
    // Returns the InventoryTypeFormulaeDaoImpl from inventoryTypeFormulaeDao().
    return inventoryTypeFormulaeDao();
  }

  @Override
  public OsaTransactionDao osaTransactionDao() {
    // Returns transactionOsaDetailDao()'s OsaDetailDao_Impl, not the separate instance from
    // osaDetailDao().
    return transactionOsaDetailDao();
  }

  @Override
  public OsaTransactionDao2 osaTransactionDao2() {
    // Returns the OsaTransactionDao3 from transactionOsaHeaderDao().
    return transactionOsaHeaderDao();
  }

  @Override
  public ProductDao productDao() {
    // Returns the ItemStoreNearExpiryDao from itemStoreNearExpiryMapDao().
    return itemStoreNearExpiryMapDao();
  }

  @Override
  public StoreDao storeDao() {
    // Returns the StoreCategoryMappingDao_Impl from storeCategoryMappingDao().
    return storeCategoryMappingDao();
  }

  @Override
  public ItemListDao itemListDao() {
    // Returns the SurveyFieldTypeDaoImpl from surveyFieldTypeDao().
    return surveyFieldTypeDao();
  }

  @Override
  public TransactionSelloutSubDetailDao channelDao2() {
    // Returns the TransactionSelloutSubDetailDaoImpl from transactionSelloutSubDetailDao().
    return transactionSelloutSubDetailDao();
  }

  @Override
  public WeightDao weightDao() {
    // Returns the ItemStoreSelloutMapDao from itemStoreSelloutMapDao().
    return itemStoreSelloutMapDao();
  }

  @Override
  public FreshnessTransactionDao selloutPipeline() {
    // Returns the FreshnessDetailDao cached by transactionFreshnessDetailDao(), one of three such
    // instances.
    return transactionFreshnessDetailDao();
  }

  @Override
  public SurveyBaseDao surveyBaseDao() {
    // Returns the CycleDaoImpl from cycleDao(), also returned by expensesHeaderDao().
    return cycleDao();
  }

  @Override
  public ConfigurationItemDao configurationItemDao() {
    // Returns the ConfigurationItemDao_Impl from osaStatusDao().
    return osaStatusDao();
  }

  // The module's older names for data access objects listed above, each the one whose table its
  // callers and the legacy copy read and write.
  @Override
  public TransactionOcrImageDao entryDao() {
    // Returns the OcrRequestImageDao from transactionOcrRequestImageDao(), the same one
    // shelfTransactionHeaderDao() gives.
    return transactionOcrRequestImageDao();
  }

  @Override
  public ItemDao2 priceTransactionDao() {
    // Returns the TransactionHeaderDao2 cached by transactionDao(), the same object as itemDao2().
    return transactionDao();
  }

  @Override
  public ReferenceDao operationDao() {
    // Returns the TransactionOsaDaoImpl from transactionOsaDao().
    return transactionOsaDao();
  }

  @Override
  public NearExpiryDao inventoryDao2() {
    // Returns the TransactionNearExpiryDao_Impl from transactionNearExpiryDetailDao().
    return transactionNearExpiryDetailDao();
  }

  @Override
  public ItemDao3 uedDao() {
    // Returns the NearExpiryHeaderDao from transactionNearExpiryHeaderDao().
    return transactionNearExpiryHeaderDao();
  }

  @Override
  public TransactionDetailDao pendingItemDao() {
    // Returns the TransactionNotCarriedDaoImpl cached by transactionDetailDao(), not the one
    // transactionNotCarriedDao() holds.
    return transactionDetailDao();
  }

  @Override
  public PriceSurveyDetailDao sellinPriceSurveyDetailDao() {
    // Returns the TransactionPriceSurveyDetailDao from transactionPriceSurveyDetailDao().
    return transactionPriceSurveyDetailDao();
  }

  @Override
  public CompanyDao2 companyDao2() {
    // The cast holds while _companyDao contains the CompanyDao2 that companyDao() builds. Any
    // other CompanyDao stored in the public field would make this throw ClassCastException.
    return (CompanyDao2) companyDao();
  }

  @Override
  public SurveyDetailDao soDetailDao() {
    // Returns the SurveyDetailDao2 from transactionSurveyDetailDao().
    return transactionSurveyDetailDao();
  }

  @Override
  public InventoryItemDao inventoryTransactionDao() {
    // Returns the InventoryItemDaoImpl from inventoryItemDao().
    return inventoryItemDao();
  }

  @Override
  public ReasonDaoImpl reasonDao2() {
    // Holds because reasonDao() builds a ReasonDaoImpl; another ReasonDao placed in the public
    // field would make the cast throw ClassCastException.
    return (ReasonDaoImpl) reasonDao();
  }

  @Override
  public SelloutTransactionDao2 shelfItemDao() {
    // Returns the SelloutTransactionDaoImpl from transactionSelloutHeaderDao(), the same object
    // selloutTransactionDao() gives.
    return transactionSelloutHeaderDao();
  }

  @Override
  public TransactionOcrRequestDao transferLineItemDao() {
    // Returns the TransactionOcrRequestDao2 from transactionOcrRequestDao(), also reached through
    // oDetailDao().
    return transactionOcrRequestDao();
  }

  @Override
  public ShareOfShelfTransactionDao configItemDao() {
    // Returns transactionShareOfShelfDetailDao()'s ShareOfShelfTransactionDao2, not the one
    // shareOfShelfTransactionDao() builds.
    return transactionShareOfShelfDetailDao();
  }

  @Override
  public ShareOfShelfTransactionDao3 sellinSurveyHeaderDao() {
    // Returns the ButtonsBindingBase from transactionShareOfShelfHeaderDao().
    return transactionShareOfShelfHeaderDao();
  }

  @Override
  public ReasonCodeDao versionedLookupDao() {
    // Returns the ModuleDaoImpl from moduleDao(), the same one reasonCodeDao() gives.
    return moduleDao();
  }

  @Override
  public CardBindingBase orderLineDao3() {
    // Returns the SelloutTargetDao from selloutTargetDao().
    return selloutTargetDao();
  }

  @Override
  public AutoCorrectMapDao shelfVersionedLookupDao() {
    // Returns the AutoCorrectMapDao2 from autoCorrectMapDao().
    return autoCorrectMapDao();
  }

  @Override
  public SurveyHeaderDao expenseCategoryDao() {
    // Returns transactionSurveySubDetailDao()'s SurveySubDetailDao, not surveyHeaderDao()'s.
    return transactionSurveySubDetailDao();
  }

  @Override
  public OcrTemplateDao ytdDao() {
    // Returns the OcrTemplateDao2 from ocrTemplateDao().
    return ocrTemplateDao();
  }

  @Override
  public SurveyFieldMappingDao itemDetailDao() {
    // Returns the SurveyFieldMappingDaoImpl from surveyFieldMappingDao().
    return surveyFieldMappingDao();
  }

  @Override
  public SelloutTransactionDao2 selloutTransactionDao() {
    // Returns the SelloutTransactionDaoImpl from transactionSelloutHeaderDao(), the same one
    // shelfItemDao() gives.
    return transactionSelloutHeaderDao();
  }

  @Override
  public OcrStoreLimitDao productBaseDao2() {
    // Returns the OcrStoreLimitDaoImpl from ocrStoreLimitDao().
    return ocrStoreLimitDao();
  }

  @Override
  public EntityListDao orderLineDao2() {
    // Returns the ItemSurveyMappingDaoImpl from itemSurveyMappingDao().
    return itemSurveyMappingDao();
  }

  @Override
  public CycleDao userMatrixDao() {
    // Returns the ModuleOwnerMappingDaoImpl from moduleOwnerMappingDao().
    return moduleOwnerMappingDao();
  }

  @Override
  public ItemOwnerMappingDao srpDao() {
    // Returns the ItemOwnerMappingDao_Impl from itemOwnerMappingDao().
    return itemOwnerMappingDao();
  }

  @Override
  public TransactionSelloutLabelDao ratingHeaderDao() {
    // Returns the TransactionSelloutLabelDaoImpl from transactionSelloutLabelDao().
    return transactionSelloutLabelDao();
  }

  @Override
  public SelloutTxnBaseDao uomConversionDao() {
    // Returns the SelloutTxnDao from selloutTxnTypeDao().
    return selloutTxnTypeDao();
  }

  @Override
  public TransactionOcrImageDao shelfTransactionHeaderDao() {
    // Returns the OcrRequestImageDao from transactionOcrRequestImageDao(), the same one entryDao()
    // gives.
    return transactionOcrRequestImageDao();
  }

  @Override
  public OcrMapDao shelfChannelDao() {
    // Returns the OcrMapDao2_Impl from ocrMapDao().
    return ocrMapDao();
  }

  @Override
  public DetailDao lineItemDao() {
    // Returns the BrandDaoImpl from brandDao().
    return brandDao();
  }

  @Override
  public ListDao regionDao() {
    // Returns the ConversionDao from conversionDao().
    return conversionDao();
  }

  @Override
  public CompanyDao surveyConfigurationDao() {
    // Returns the CompanyDao2 from companyDao() under its plain CompanyDao type.
    return companyDao();
  }

  @Override
  public SurveyBaseDao expensesHeaderDao() {
    // Returns the CycleDaoImpl from cycleDao(), the same one surveyBaseDao() gives.
    return cycleDao();
  }

  @Override
  public SettingsDao settingDao() {
    // Holds because settingsDao() builds a SettingsDao. It returns settingsDao()'s object, not the
    // separate one configDao() caches.
    return (SettingsDao) settingsDao();
  }

  /**
   * Unlike the other caches this one is private, so only lookupDao() fills it, with an
   * InventoryFormulaDao_Impl.
   */
  private volatile IdLookupDao _idLookupDao;

  @Override
  public IdLookupDao templateLookupDao() {
    // Forwards to lookupDao(), so both names return the same InventoryFormulaDao_Impl.
    return lookupDao();
  }

  @Override
  public TransactionOcrRequestDao oDetailDao() {
    // Returns the TransactionOcrRequestDao2 from transactionOcrRequestDao().
    return transactionOcrRequestDao();
  }

  /**
   * Same lazy creation under the lock on this database, filling the private _idLookupDao with an
   * InventoryFormulaDao_Impl under the IdLookupDao type.
   */
  @Override
  public IdLookupDao lookupDao() {
    if (_idLookupDao != null) {
      return _idLookupDao;
    } else {
      synchronized(this) {
        if(_idLookupDao == null) {
          _idLookupDao = new InventoryFormulaDao_Impl(this);
        }
        return _idLookupDao;
      }
    }
  }
}
