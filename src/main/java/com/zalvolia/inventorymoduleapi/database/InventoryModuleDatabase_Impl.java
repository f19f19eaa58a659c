package com.zalvolia.inventorymoduleapi.database;

import androidx.room.InvalidationTracker;
import app.inventory.dao.AppFailedSyncDao;
import app.inventory.dao.AutoCorrectMapDao;
import app.inventory.dao.BrandDao;
import app.inventory.dao.CategoryDao;
import app.inventory.dao.ChannelDao;
import app.inventory.dao.CompanyDao;
import app.inventory.dao.ConversionDao;
import app.inventory.dao.CycleDao;
import app.inventory.dao.DataVersionDao;
import app.inventory.dao.DataVersionDao_Impl;
import app.inventory.dao.FegCalendarDao;
import app.inventory.dao.FegCalendarDao_Impl;
import app.inventory.dao.FegCalendarSurveyMappingDao;
import app.inventory.dao.FegCalendarSurveyMappingDao_Impl;
import app.inventory.dao.HistoricalItemOwnerDao;
import app.inventory.dao.HistoricalItemOwnerDao_Impl;
import app.inventory.dao.InventoryAreaUomMapDao;
import app.inventory.dao.InventoryAreaUomMapDao_Impl;
import app.inventory.dao.InventoryItemDao;
import app.inventory.dao.InventoryItemDao_Impl;
import app.inventory.dao.InventoryModeDao;
import app.inventory.dao.InventoryModeDao_Impl;
import app.inventory.dao.InventoryTabDao;
import app.inventory.dao.InventoryTabDao_Impl;
import app.inventory.dao.InventoryTypeDao;
import app.inventory.dao.InventoryTypeDao_Impl;
import app.inventory.dao.InventoryTypeFormulaeDao;
import app.inventory.dao.InventoryTypeFormulaeDao_Impl;
import app.inventory.dao.ItemLotExpiryMappingDao;
import app.inventory.dao.ItemLotExpiryMappingDao_Impl;
import app.inventory.dao.ItemOwnerMappingDao;
import app.inventory.dao.ItemOwnerMappingDao_Impl;
import app.inventory.dao.ItemPriceRangeMappingDao;
import app.inventory.dao.ItemPriceRangeMappingDao_Impl;
import app.inventory.dao.ItemStoreInventoryMapDao;
import app.inventory.dao.ItemStoreInventoryMapDao_Impl;
import app.inventory.dao.ItemStoreNearExpiryMapDao;
import app.inventory.dao.ItemStoreNearExpiryMapDao_Impl;
import app.inventory.dao.ItemStoreOsaMapDao;
import app.inventory.dao.ItemStoreOsaMapDao_Impl;
import app.inventory.dao.ItemStorePriceSurveyMapDao;
import app.inventory.dao.ItemStorePriceSurveyMapDao_Impl;
import app.inventory.dao.ItemStoreSelloutMapDao;
import app.inventory.dao.ItemStoreSelloutMapDao_Impl;
import app.inventory.dao.ItemStoreSosMapDao;
import app.inventory.dao.ItemStoreSosMapDao_Impl;
import app.inventory.dao.ItemStoreSurveyMapDao;
import app.inventory.dao.ItemStoreSurveyMapDao_Impl;
import app.inventory.dao.ItemSurveyMappingDao;
import app.inventory.dao.ItemSurveyMappingDao_Impl;
import app.inventory.dao.ItemTagMappingDao;
import app.inventory.dao.ItemTagMappingDao_Impl;
import app.inventory.dao.ItemUomMappingDao;
import app.inventory.dao.ItemUomMappingDao_Impl;
import app.inventory.dao.ModuleDao;
import app.inventory.dao.ModuleDao_Impl;
import app.inventory.dao.ModuleOwnerMappingDao;
import app.inventory.dao.ModuleOwnerMappingDao_Impl;
import app.inventory.dao.OcrApiDao;
import app.inventory.dao.OcrApiDao_Impl;
import app.inventory.dao.OcrMapDao;
import app.inventory.dao.OcrMapDao_Impl;
import app.inventory.dao.OcrStoreLimitDao;
import app.inventory.dao.OcrStoreLimitDao_Impl;
import app.inventory.dao.OcrTemplateDao;
import app.inventory.dao.OcrTemplateDao_Impl;
import app.inventory.dao.OsaStatusDao;
import app.inventory.dao.OsaStatusDao_Impl;
import app.inventory.dao.OwnerDao;
import app.inventory.dao.PromoSchemeMapDao;
import app.inventory.dao.ReasonDao;
import app.inventory.dao.SelloutLabelDao;
import app.inventory.dao.SelloutTargetDao;
import app.inventory.dao.SelloutTransactionDailyDao;
import app.inventory.dao.SelloutTxnTypeDao;
import app.inventory.dao.SettingsDao;
import app.inventory.dao.StoreCategoryMappingDao;
import app.inventory.dao.SurveyDao;
import app.inventory.dao.SurveyFieldMappingDao;
import app.inventory.dao.SurveyFieldTypeDao;
import app.inventory.dao.TagDao;
import app.inventory.dao.TransactionDao;
import app.inventory.dao.TransactionDetailDao;
import app.inventory.dao.TransactionFreshnessDetailDao;
import app.inventory.dao.TransactionFreshnessHeaderDao;
import app.inventory.dao.TransactionHeaderDao;
import app.inventory.dao.TransactionNearExpiryDetailDao;
import app.inventory.dao.TransactionNearExpiryDetailDao_Impl;
import app.inventory.dao.TransactionNearExpiryHeaderDao;
import app.inventory.dao.TransactionNearExpiryHeaderDao_Impl;
import app.inventory.dao.TransactionNotCarriedDao;
import app.inventory.dao.TransactionNotCarriedDao_Impl;
import app.inventory.dao.TransactionOcrRequestDao;
import app.inventory.dao.TransactionOcrRequestDao_Impl;
import app.inventory.dao.TransactionOcrRequestImageDao;
import app.inventory.dao.TransactionOcrRequestImageDao_Impl;
import app.inventory.dao.TransactionOsaDao;
import app.inventory.dao.TransactionOsaDao_Impl;
import app.inventory.dao.TransactionOsaDetailDao;
import app.inventory.dao.TransactionOsaDetailDao_Impl;
import app.inventory.dao.TransactionOsaHeaderDao;
import app.inventory.dao.TransactionOsaHeaderDao_Impl;
import app.inventory.dao.TransactionPostHistoryDao;
import app.inventory.dao.TransactionPriceSurveyDetailDao;
import app.inventory.dao.TransactionPriceSurveyDetailDao_Impl;
import app.inventory.dao.TransactionPriceSurveyHeaderDao;
import app.inventory.dao.TransactionPriceSurveyHeaderDao_Impl;
import app.inventory.dao.TransactionSelloutDetailDao;
import app.inventory.dao.TransactionSelloutDetailDao_Impl;
import app.inventory.dao.TransactionSelloutHeaderDao;
import app.inventory.dao.TransactionSelloutHeaderDao_Impl;
import app.inventory.dao.TransactionSelloutLabelDao;
import app.inventory.dao.TransactionSelloutLabelDao_Impl;
import app.inventory.dao.TransactionSelloutSubDetailDao;
import app.inventory.dao.TransactionSelloutSubDetailDao_Impl;
import app.inventory.dao.TransactionShareOfShelfDetailDao;
import app.inventory.dao.TransactionShareOfShelfDetailDao_Impl;
import app.inventory.dao.TransactionShareOfShelfHeaderDao;
import app.inventory.dao.TransactionShareOfShelfHeaderDao_Impl;
import app.inventory.dao.TransactionSurveyDetailDao;
import app.inventory.dao.TransactionSurveyDetailDao_Impl;
import app.inventory.dao.TransactionSurveyHeaderDao;
import app.inventory.dao.TransactionSurveyHeaderDao_Impl;
import app.inventory.dao.TransactionSurveySubDetailDao;
import app.inventory.dao.TransactionSurveySubDetailDao_Impl;
import app.inventory.dao.TransactionSyncDao;
import app.inventory.dao.TypeConfigurationMappingDao;
import app.inventory.dao.TypeConfigurationMappingDao_Impl;
import app.inventory.dao.UomDao;
import app.inventory.dao.UomDao_Impl;
import java.util.HashMap;
import java.util.Set;

// Lazily created accessors that hand out each data access object, together with the
// invalidation tracker that lists every table of the database.
public final class InventoryModuleDatabase_Impl extends InventoryModuleDatabase {
  /**
   * Each field caches one data access object and stays null until its accessor first runs. The
   * fields are volatile so that a thread skipping the lock in an accessor sees a fully built
   * object, never a half-initialised one. No code here sets a field back to null, so once built,
   * an object lasts as long as this database instance.
   */
  public volatile ModuleOwnerMappingDao _moduleOwnerMappingDao;

  public volatile ItemStoreSosMapDao _itemStoreSosMapDao;

  public volatile OcrApiDao _ocrApiDao;

  public volatile ItemStorePriceSurveyMapDao _itemStorePriceSurveyMapDao;

  public volatile StoreCategoryMappingDao _storeCategoryMappingDao;

  public volatile ItemStoreSelloutMapDao _itemStoreSelloutMapDao;

  public volatile TypeConfigurationMappingDao _typeConfigurationMappingDao;

  public volatile ItemTagMappingDao _itemTagMappingDao;

  public volatile UomDao _uomDao;

  public volatile ItemUomMappingDao _itemUomMappingDao;

  public volatile TransactionDetailDao _transactionDetailDao;

  public volatile OcrTemplateDao _ocrTemplateDao;

  public volatile ItemStoreNearExpiryMapDao _itemStoreNearExpiryMapDao;

  public volatile PromoSchemeMapDao _promoSchemeMapDao;

  public volatile SurveyFieldTypeDao _surveyFieldTypeDao;

  public volatile ItemLotExpiryMappingDao _itemLotExpiryMappingDao;

  public volatile BrandDao _brandDao;

  public volatile InventoryTypeDao _inventoryTypeDao;

  public volatile CategoryDao _categoryDao;

  public volatile OwnerDao _ownerDao;

  public volatile CycleDao _cycleDao;

  public volatile ItemStoreSurveyMapDao _itemStoreSurveyMapDao;

  public volatile InventoryItemDao _inventoryItemDao;

  public volatile TransactionOsaHeaderDao _transactionOsaHeaderDao;

  public volatile TransactionShareOfShelfDetailDao _transactionShareOfShelfDetailDao;

  public volatile TransactionOsaDetailDao _transactionOsaDetailDao;

  public volatile TransactionSelloutSubDetailDao _transactionSelloutSubDetailDao;

  public volatile InventoryModeDao _inventoryModeDao;

  public volatile SelloutLabelDao _selloutLabelDao;

  public volatile ChannelDao _channelDao;

  public volatile FegCalendarDao _fegCalendarDao;

  public volatile OcrMapDao _ocrMapDao;

  public volatile OcrStoreLimitDao _ocrStoreLimitDao;

  public volatile TransactionSelloutDetailDao _transactionSelloutDetailDao;

  public volatile TransactionPriceSurveyHeaderDao _transactionPriceSurveyHeaderDao;

  public volatile TransactionSelloutLabelDao _transactionSelloutLabelDao;

  public volatile TransactionSurveySubDetailDao _transactionSurveySubDetailDao;

  public volatile TransactionPriceSurveyDetailDao _transactionPriceSurveyDetailDao;

  public volatile SurveyFieldMappingDao _surveyFieldMappingDao;

  public volatile AppFailedSyncDao _appFailedSyncDao;

  public volatile SelloutTransactionDailyDao _selloutTransactionDailyDao;

  public volatile SelloutTargetDao _selloutTargetDao;

  public volatile InventoryAreaUomMapDao _inventoryAreaUomMapDao;

  public volatile DataVersionDao _dataVersionDao;

  public volatile TransactionDao _transactionDao;

  public volatile ModuleDao _moduleDao;

  public volatile TransactionSyncDao _transactionSyncDao;

  public volatile TransactionPostHistoryDao _transactionPostHistoryDao;

  public volatile FegCalendarSurveyMappingDao _fegCalendarSurveyMappingDao;

  public volatile HistoricalItemOwnerDao _historicalItemOwnerDao;

  public volatile ItemStoreOsaMapDao _itemStoreOsaMapDao;

  public volatile TransactionSurveyDetailDao _transactionSurveyDetailDao;

  public volatile TransactionShareOfShelfHeaderDao _transactionShareOfShelfHeaderDao;

  public volatile TransactionSurveyHeaderDao _transactionSurveyHeaderDao;

  public volatile SurveyDao _surveyDao;

  public volatile ItemOwnerMappingDao _itemOwnerMappingDao;

  public volatile TransactionSelloutHeaderDao _transactionSelloutHeaderDao;

  public volatile TransactionNearExpiryDetailDao _transactionNearExpiryDetailDao;

  public volatile TagDao _tagDao;

  public volatile TransactionFreshnessDetailDao _transactionFreshnessDetailDao;

  public volatile SettingsDao _settingsDao;

  public volatile TransactionNotCarriedDao _transactionNotCarriedDao;

  public volatile CompanyDao _companyDao;

  public volatile TransactionNearExpiryHeaderDao _transactionNearExpiryHeaderDao;

  public volatile ItemStoreInventoryMapDao _itemStoreInventoryMapDao;

  public volatile TransactionOcrRequestDao _transactionOcrRequestDao;

  public volatile TransactionHeaderDao _transactionHeaderDao;

  public volatile InventoryTypeFormulaeDao _inventoryTypeFormulaeDao;

  public volatile TransactionFreshnessHeaderDao _transactionFreshnessHeaderDao;

  public volatile ItemPriceRangeMappingDao _itemPriceRangeMappingDao;

  public volatile AutoCorrectMapDao _autoCorrectMapDao;

  public volatile SelloutTxnTypeDao _selloutTxnTypeDao;

  public volatile TransactionOcrRequestImageDao _transactionOcrRequestImageDao;

  public volatile ReasonDao _reasonDao;

  public volatile TransactionOsaDao _transactionOsaDao;

  public volatile ConversionDao _conversionDao;

  public volatile ItemSurveyMappingDao _itemSurveyMappingDao;

  public volatile InventoryTabDao _inventoryTabDao;

  public volatile OsaStatusDao _osaStatusDao;

  /**
   * Double-checked lazy creation, the pattern every accessor in this class repeats. The unlocked
   * null check is the fast path once the object exists. The second check inside the lock stops two
   * threads that both saw null from each building their own instance. Every accessor locks on this
   * database object, so first-time creation of one object briefly blocks first-time creation of
   * any other. Any outside code that also synchronizes on the database is blocked as well.
   */
  @Override
  public DataVersionDao dataVersionDao() {
    // Reads the volatile field without taking the lock. A non-null value is only ever a finished
    // object, because the field is written once, after construction.
    if (_dataVersionDao != null) {
      return _dataVersionDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock because another thread may have filled the field between the
        // unlocked check and entering the block.
        if(_dataVersionDao == null) {
          // The object is given this database, so it only ever works against this instance's
          // tables and connection.
          _dataVersionDao = new DataVersionDao_Impl(this);
        }
        // Reads the field again inside the lock, so a caller that lost the race returns the
        // instance the winner stored.
        return _dataVersionDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao(). Every later call returns the one shared instance.
   */
  @Override
  public TransactionNearExpiryDetailDao transactionNearExpiryDetailDao() {
    if (_transactionNearExpiryDetailDao != null) {
      return _transactionNearExpiryDetailDao;
    } else {
      synchronized(this) {
        if(_transactionNearExpiryDetailDao == null) {
          _transactionNearExpiryDetailDao = new TransactionNearExpiryDetailDao_Impl(this);
        }
        return _transactionNearExpiryDetailDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public FegCalendarDao fegCalendarDao() {
    if (_fegCalendarDao != null) {
      return _fegCalendarDao;
    } else {
      synchronized(this) {
        if(_fegCalendarDao == null) {
          _fegCalendarDao = new FegCalendarDao_Impl(this);
        }
        return _fegCalendarDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao(). It is kept apart from
   * transactionNearExpiryDetailDao(), and each has its own cached field.
   */
  @Override
  public TransactionNearExpiryHeaderDao transactionNearExpiryHeaderDao() {
    if (_transactionNearExpiryHeaderDao != null) {
      return _transactionNearExpiryHeaderDao;
    } else {
      synchronized(this) {
        if(_transactionNearExpiryHeaderDao == null) {
          _transactionNearExpiryHeaderDao = new TransactionNearExpiryHeaderDao_Impl(this);
        }
        return _transactionNearExpiryHeaderDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public FegCalendarSurveyMappingDao fegCalendarSurveyMappingDao() {
    if (_fegCalendarSurveyMappingDao != null) {
      return _fegCalendarSurveyMappingDao;
    } else {
      synchronized(this) {
        if(_fegCalendarSurveyMappingDao == null) {
          _fegCalendarSurveyMappingDao = new FegCalendarSurveyMappingDao_Impl(this);
        }
        return _fegCalendarSurveyMappingDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public TransactionNotCarriedDao transactionNotCarriedDao() {
    if (_transactionNotCarriedDao != null) {
      return _transactionNotCarriedDao;
    } else {
      synchronized(this) {
        if(_transactionNotCarriedDao == null) {
          _transactionNotCarriedDao = new TransactionNotCarriedDao_Impl(this);
        }
        return _transactionNotCarriedDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public HistoricalItemOwnerDao historicalItemOwnerDao() {
    if (_historicalItemOwnerDao != null) {
      return _historicalItemOwnerDao;
    } else {
      synchronized(this) {
        if(_historicalItemOwnerDao == null) {
          _historicalItemOwnerDao = new HistoricalItemOwnerDao_Impl(this);
        }
        return _historicalItemOwnerDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao(). The image accessor below caches its own separate
   * instance.
   */
  @Override
  public TransactionOcrRequestDao transactionOcrRequestDao() {
    if (_transactionOcrRequestDao != null) {
      return _transactionOcrRequestDao;
    } else {
      synchronized(this) {
        if(_transactionOcrRequestDao == null) {
          _transactionOcrRequestDao = new TransactionOcrRequestDao_Impl(this);
        }
        return _transactionOcrRequestDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public InventoryAreaUomMapDao inventoryAreaUomMapDao() {
    if (_inventoryAreaUomMapDao != null) {
      return _inventoryAreaUomMapDao;
    } else {
      synchronized(this) {
        if(_inventoryAreaUomMapDao == null) {
          _inventoryAreaUomMapDao = new InventoryAreaUomMapDao_Impl(this);
        }
        return _inventoryAreaUomMapDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public TransactionOcrRequestImageDao transactionOcrRequestImageDao() {
    if (_transactionOcrRequestImageDao != null) {
      return _transactionOcrRequestImageDao;
    } else {
      synchronized(this) {
        if(_transactionOcrRequestImageDao == null) {
          _transactionOcrRequestImageDao = new TransactionOcrRequestImageDao_Impl(this);
        }
        return _transactionOcrRequestImageDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public InventoryItemDao inventoryItemDao() {
    if (_inventoryItemDao != null) {
      return _inventoryItemDao;
    } else {
      synchronized(this) {
        if(_inventoryItemDao == null) {
          _inventoryItemDao = new InventoryItemDao_Impl(this);
        }
        return _inventoryItemDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao(). This object is distinct from the OSA header and
   * detail objects, which have their own fields.
   */
  @Override
  public TransactionOsaDao transactionOsaDao() {
    if (_transactionOsaDao != null) {
      return _transactionOsaDao;
    } else {
      synchronized(this) {
        if(_transactionOsaDao == null) {
          _transactionOsaDao = new TransactionOsaDao_Impl(this);
        }
        return _transactionOsaDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public TransactionOsaDetailDao transactionOsaDetailDao() {
    if (_transactionOsaDetailDao != null) {
      return _transactionOsaDetailDao;
    } else {
      synchronized(this) {
        if(_transactionOsaDetailDao == null) {
          _transactionOsaDetailDao = new TransactionOsaDetailDao_Impl(this);
        }
        return _transactionOsaDetailDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public InventoryModeDao inventoryModeDao() {
    if (_inventoryModeDao != null) {
      return _inventoryModeDao;
    } else {
      synchronized(this) {
        if(_inventoryModeDao == null) {
          _inventoryModeDao = new InventoryModeDao_Impl(this);
        }
        return _inventoryModeDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public TransactionOsaHeaderDao transactionOsaHeaderDao() {
    if (_transactionOsaHeaderDao != null) {
      return _transactionOsaHeaderDao;
    } else {
      synchronized(this) {
        if(_transactionOsaHeaderDao == null) {
          _transactionOsaHeaderDao = new TransactionOsaHeaderDao_Impl(this);
        }
        return _transactionOsaHeaderDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public InventoryTabDao inventoryTabDao() {
    if (_inventoryTabDao != null) {
      return _inventoryTabDao;
    } else {
      synchronized(this) {
        if(_inventoryTabDao == null) {
          _inventoryTabDao = new InventoryTabDao_Impl(this);
        }
        return _inventoryTabDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public TransactionPriceSurveyDetailDao transactionPriceSurveyDetailDao() {
    if (_transactionPriceSurveyDetailDao != null) {
      return _transactionPriceSurveyDetailDao;
    } else {
      synchronized(this) {
        if(_transactionPriceSurveyDetailDao == null) {
          _transactionPriceSurveyDetailDao = new TransactionPriceSurveyDetailDao_Impl(this);
        }
        return _transactionPriceSurveyDetailDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public InventoryTypeFormulaeDao inventoryTypeFormulaeDao() {
    if (_inventoryTypeFormulaeDao != null) {
      return _inventoryTypeFormulaeDao;
    } else {
      synchronized(this) {
        if(_inventoryTypeFormulaeDao == null) {
          _inventoryTypeFormulaeDao = new InventoryTypeFormulaeDao_Impl(this);
        }
        return _inventoryTypeFormulaeDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public TransactionPriceSurveyHeaderDao transactionPriceSurveyHeaderDao() {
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

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public InventoryTypeDao inventoryTypeDao() {
    if (_inventoryTypeDao != null) {
      return _inventoryTypeDao;
    } else {
      synchronized(this) {
        if(_inventoryTypeDao == null) {
          _inventoryTypeDao = new InventoryTypeDao_Impl(this);
        }
        return _inventoryTypeDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public TransactionSelloutDetailDao transactionSelloutDetailDao() {
    if (_transactionSelloutDetailDao != null) {
      return _transactionSelloutDetailDao;
    } else {
      synchronized(this) {
        if(_transactionSelloutDetailDao == null) {
          _transactionSelloutDetailDao = new TransactionSelloutDetailDao_Impl(this);
        }
        return _transactionSelloutDetailDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public ItemLotExpiryMappingDao itemLotExpiryMappingDao() {
    if (_itemLotExpiryMappingDao != null) {
      return _itemLotExpiryMappingDao;
    } else {
      synchronized(this) {
        if(_itemLotExpiryMappingDao == null) {
          _itemLotExpiryMappingDao = new ItemLotExpiryMappingDao_Impl(this);
        }
        return _itemLotExpiryMappingDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public TransactionSelloutHeaderDao transactionSelloutHeaderDao() {
    if (_transactionSelloutHeaderDao != null) {
      return _transactionSelloutHeaderDao;
    } else {
      synchronized(this) {
        if(_transactionSelloutHeaderDao == null) {
          _transactionSelloutHeaderDao = new TransactionSelloutHeaderDao_Impl(this);
        }
        return _transactionSelloutHeaderDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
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

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public TransactionSelloutLabelDao transactionSelloutLabelDao() {
    if (_transactionSelloutLabelDao != null) {
      return _transactionSelloutLabelDao;
    } else {
      synchronized(this) {
        if(_transactionSelloutLabelDao == null) {
          _transactionSelloutLabelDao = new TransactionSelloutLabelDao_Impl(this);
        }
        return _transactionSelloutLabelDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public ItemPriceRangeMappingDao itemPriceRangeMappingDao() {
    if (_itemPriceRangeMappingDao != null) {
      return _itemPriceRangeMappingDao;
    } else {
      synchronized(this) {
        if(_itemPriceRangeMappingDao == null) {
          _itemPriceRangeMappingDao = new ItemPriceRangeMappingDao_Impl(this);
        }
        return _itemPriceRangeMappingDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public TransactionSelloutSubDetailDao transactionSelloutSubDetailDao() {
    if (_transactionSelloutSubDetailDao != null) {
      return _transactionSelloutSubDetailDao;
    } else {
      synchronized(this) {
        if(_transactionSelloutSubDetailDao == null) {
          _transactionSelloutSubDetailDao = new TransactionSelloutSubDetailDao_Impl(this);
        }
        return _transactionSelloutSubDetailDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public ItemStoreInventoryMapDao itemStoreInventoryMapDao() {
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

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public TransactionShareOfShelfDetailDao transactionShareOfShelfDetailDao() {
    if (_transactionShareOfShelfDetailDao != null) {
      return _transactionShareOfShelfDetailDao;
    } else {
      synchronized(this) {
        if(_transactionShareOfShelfDetailDao == null) {
          _transactionShareOfShelfDetailDao = new TransactionShareOfShelfDetailDao_Impl(this);
        }
        return _transactionShareOfShelfDetailDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public ItemStoreNearExpiryMapDao itemStoreNearExpiryMapDao() {
    if (_itemStoreNearExpiryMapDao != null) {
      return _itemStoreNearExpiryMapDao;
    } else {
      synchronized(this) {
        if(_itemStoreNearExpiryMapDao == null) {
          _itemStoreNearExpiryMapDao = new ItemStoreNearExpiryMapDao_Impl(this);
        }
        return _itemStoreNearExpiryMapDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public TransactionShareOfShelfHeaderDao transactionShareOfShelfHeaderDao() {
    if (_transactionShareOfShelfHeaderDao != null) {
      return _transactionShareOfShelfHeaderDao;
    } else {
      synchronized(this) {
        if(_transactionShareOfShelfHeaderDao == null) {
          _transactionShareOfShelfHeaderDao = new TransactionShareOfShelfHeaderDao_Impl(this);
        }
        return _transactionShareOfShelfHeaderDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public ItemStoreOsaMapDao itemStoreOsaMapDao() {
    if (_itemStoreOsaMapDao != null) {
      return _itemStoreOsaMapDao;
    } else {
      synchronized(this) {
        if(_itemStoreOsaMapDao == null) {
          _itemStoreOsaMapDao = new ItemStoreOsaMapDao_Impl(this);
        }
        return _itemStoreOsaMapDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public TransactionSurveyDetailDao transactionSurveyDetailDao() {
    if (_transactionSurveyDetailDao != null) {
      return _transactionSurveyDetailDao;
    } else {
      synchronized(this) {
        if(_transactionSurveyDetailDao == null) {
          _transactionSurveyDetailDao = new TransactionSurveyDetailDao_Impl(this);
        }
        return _transactionSurveyDetailDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public ItemStorePriceSurveyMapDao itemStorePriceSurveyMapDao() {
    if (_itemStorePriceSurveyMapDao != null) {
      return _itemStorePriceSurveyMapDao;
    } else {
      synchronized(this) {
        if(_itemStorePriceSurveyMapDao == null) {
          _itemStorePriceSurveyMapDao = new ItemStorePriceSurveyMapDao_Impl(this);
        }
        return _itemStorePriceSurveyMapDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public TransactionSurveyHeaderDao transactionSurveyHeaderDao() {
    if (_transactionSurveyHeaderDao != null) {
      return _transactionSurveyHeaderDao;
    } else {
      synchronized(this) {
        if(_transactionSurveyHeaderDao == null) {
          _transactionSurveyHeaderDao = new TransactionSurveyHeaderDao_Impl(this);
        }
        return _transactionSurveyHeaderDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public ItemStoreSelloutMapDao itemStoreSelloutMapDao() {
    if (_itemStoreSelloutMapDao != null) {
      return _itemStoreSelloutMapDao;
    } else {
      synchronized(this) {
        if(_itemStoreSelloutMapDao == null) {
          _itemStoreSelloutMapDao = new ItemStoreSelloutMapDao_Impl(this);
        }
        return _itemStoreSelloutMapDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public TransactionSurveySubDetailDao transactionSurveySubDetailDao() {
    if (_transactionSurveySubDetailDao != null) {
      return _transactionSurveySubDetailDao;
    } else {
      synchronized(this) {
        if(_transactionSurveySubDetailDao == null) {
          _transactionSurveySubDetailDao = new TransactionSurveySubDetailDao_Impl(this);
        }
        return _transactionSurveySubDetailDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public ItemStoreSosMapDao itemStoreSosMapDao() {
    if (_itemStoreSosMapDao != null) {
      return _itemStoreSosMapDao;
    } else {
      synchronized(this) {
        if(_itemStoreSosMapDao == null) {
          _itemStoreSosMapDao = new ItemStoreSosMapDao_Impl(this);
        }
        return _itemStoreSosMapDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public TypeConfigurationMappingDao typeConfigurationMappingDao() {
    if (_typeConfigurationMappingDao != null) {
      return _typeConfigurationMappingDao;
    } else {
      synchronized(this) {
        if(_typeConfigurationMappingDao == null) {
          _typeConfigurationMappingDao = new TypeConfigurationMappingDao_Impl(this);
        }
        return _typeConfigurationMappingDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public ItemStoreSurveyMapDao itemStoreSurveyMapDao() {
    if (_itemStoreSurveyMapDao != null) {
      return _itemStoreSurveyMapDao;
    } else {
      synchronized(this) {
        if(_itemStoreSurveyMapDao == null) {
          _itemStoreSurveyMapDao = new ItemStoreSurveyMapDao_Impl(this);
        }
        return _itemStoreSurveyMapDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public UomDao uomDao() {
    if (_uomDao != null) {
      return _uomDao;
    } else {
      synchronized(this) {
        if(_uomDao == null) {
          _uomDao = new UomDao_Impl(this);
        }
        return _uomDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public ItemSurveyMappingDao itemSurveyMappingDao() {
    if (_itemSurveyMappingDao != null) {
      return _itemSurveyMappingDao;
    } else {
      synchronized(this) {
        if(_itemSurveyMappingDao == null) {
          _itemSurveyMappingDao = new ItemSurveyMappingDao_Impl(this);
        }
        return _itemSurveyMappingDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public ItemTagMappingDao itemTagMappingDao() {
    if (_itemTagMappingDao != null) {
      return _itemTagMappingDao;
    } else {
      synchronized(this) {
        if(_itemTagMappingDao == null) {
          _itemTagMappingDao = new ItemTagMappingDao_Impl(this);
        }
        return _itemTagMappingDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public ItemUomMappingDao itemUomMappingDao() {
    if (_itemUomMappingDao != null) {
      return _itemUomMappingDao;
    } else {
      synchronized(this) {
        if(_itemUomMappingDao == null) {
          _itemUomMappingDao = new ItemUomMappingDao_Impl(this);
        }
        return _itemUomMappingDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public ModuleDao moduleDao() {
    if (_moduleDao != null) {
      return _moduleDao;
    } else {
      synchronized(this) {
        if(_moduleDao == null) {
          _moduleDao = new ModuleDao_Impl(this);
        }
        return _moduleDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public ModuleOwnerMappingDao moduleOwnerMappingDao() {
    if (_moduleOwnerMappingDao != null) {
      return _moduleOwnerMappingDao;
    } else {
      synchronized(this) {
        if(_moduleOwnerMappingDao == null) {
          _moduleOwnerMappingDao = new ModuleOwnerMappingDao_Impl(this);
        }
        return _moduleOwnerMappingDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public OcrApiDao ocrApiDao() {
    if (_ocrApiDao != null) {
      return _ocrApiDao;
    } else {
      synchronized(this) {
        if(_ocrApiDao == null) {
          _ocrApiDao = new OcrApiDao_Impl(this);
        }
        return _ocrApiDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public OcrMapDao ocrMapDao() {
    if (_ocrMapDao != null) {
      return _ocrMapDao;
    } else {
      synchronized(this) {
        if(_ocrMapDao == null) {
          _ocrMapDao = new OcrMapDao_Impl(this);
        }
        return _ocrMapDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public OcrStoreLimitDao ocrStoreLimitDao() {
    if (_ocrStoreLimitDao != null) {
      return _ocrStoreLimitDao;
    } else {
      synchronized(this) {
        if(_ocrStoreLimitDao == null) {
          _ocrStoreLimitDao = new OcrStoreLimitDao_Impl(this);
        }
        return _ocrStoreLimitDao;
      }
    }
  }

  /**
   * Same locking pattern as dataVersionDao().
   */
  @Override
  public OcrTemplateDao ocrTemplateDao() {
    if (_ocrTemplateDao != null) {
      return _ocrTemplateDao;
    } else {
      synchronized(this) {
        if(_ocrTemplateDao == null) {
          _ocrTemplateDao = new OcrTemplateDao_Impl(this);
        }
        return _ocrTemplateDao;
      }
    }
  }

  /**
   * Builds the tracker that tells observers when the listed tables change. Only tables named in
   * the call are watched. A table added to the schema but left off this list will change without
   * notifying anyone. A name spelled differently from the table's real name, such as
   * "transaction_details" against "transaction_detail", would not match that table.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Left empty because no table here maps onto a separate content table. A change to any listed
    // table is therefore reported under its own name only.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Left empty because the database declares no views. Nothing is reported through a view name,
    // only through the base tables below.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The order of the names does not change which tables are watched. Each name must be unique
    // and match its table exactly. The post-history tables are listed one by one, so their changes
    // are reported apart from the header and detail tables they follow. For example, a write to
    // "transaction_osa_header_post_histories" does not notify observers of
    // "transaction_osa_header".
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "brand","category","company","cycles","data_version","inventory_items","inventory_types","type_configuration_mapping","inventory_type_formulae","tags","item_tag_mapping","item_owner_mapping","item_store_sellout_map","item_uom_mapping","reasons","settings","transaction_headers","transaction_details","transaction_osa","owner","uom","conversion","transaction_near_expiry_header","transaction_near_expiry_detail","transaction_not_carried","transaction_osa_detail","transaction_osa_header","historical_item_owner","transaction_share_of_shelf_header","transaction_share_of_shelf_details","osa_status","app_failed_sync","module","module_owner_mapping","transaction_sellout_header","transaction_sellout_detail","transaction_sellout_sub_detail","sellout_txn_type","sellout_transaction_daily","sellout_target","transaction_header_post_histories","transaction_detail_post_histories","transaction_osa_header_post_histories","transaction_osa_detail_post_histories","transaction_share_of_shelf_detail_post_histories","transaction_share_of_shelf_header_post_histories","transaction_near_expiry_detail_post_histories","transaction_near_expiry_header_post_histories","survey","item_survey_mapping","survey_field_type","survey_field_mapping","feg_calendar","feg_calendar_survey_mapping","item_price_range_mapping","transaction_survey_header","transaction_survey_detail","transaction_survey_sub_detail","sellout_label","transaction_sellout_label","store_category_mapping","promo_scheme_map","item_lot_expiry_mapping","transaction_freshness_header","transaction_freshness_detail","auto_correct_map","transaction_ocr_request","transaction_ocr_request_image","ocr_map","item_store_osa_map","item_store_inventory_map","item_store_near_expiry_map","item_store_sos_map","item_store_survey_map","ocr_api","ocr_template","inventory_tab","inventory_mode","ocr_store_limit","item_store_price_survey_map","transaction_price_survey_header","transaction_price_survey_detail","transaction_price_survey_header_post_histories","transaction_price_survey_detail_post_histories","inventory_area_uom_map","channel");
  }

  /**
   * Same locking pattern as dataVersionDao(). It sits after createInvalidationTracker(), but the
   * position of a method has no effect on when its object is created.
   */
  @Override
  public OsaStatusDao osaStatusDao() {
    if (_osaStatusDao != null) {
      return _osaStatusDao;
    } else {
      synchronized(this) {
        if(_osaStatusDao == null) {
          _osaStatusDao = new OsaStatusDao_Impl(this);
        }
        return _osaStatusDao;
      }
    }
  }
}
