/*
 * Declares the lookups behind item, detail and brand lists, and sends each caller to one of two
 * sets of queries according to the subclass's getQueryMode(). Mode 1 selects the Mode1 or per-type
 * methods; any other mode selects the Mode2 or default ones. The concrete subclass therefore
 * decides both the mode and the SQL behind every abstract method. The brand helpers at the end run
 * no queries of their own; they forward to the lookups above, with a fallback where a per-type
 * lookup gives null.
 */
package app.inventory.dao;

import app.inventory.model2.NamedCode;
import app.cache.model2.IdNamePair;
import com.zalvolia.inventorymoduleapi.entity.TransactionOsaDetail;
import com.zalvolia.inventorymoduleapi.entity.TransactionPriceSurveyDetailEntity;

import java.util.List;

public abstract class DetailDao extends BaseEntityDao<NamedCode> {
  // Query mode in which the per-type and "Mode1" variants are used
  private static final int MODE_DIRECT = 1;


  /**
   * Called again by every dispatching method below instead of being stored, so each call uses
   * whatever value the subclass returns at that moment.
   */
  public abstract int getQueryMode();

  public abstract boolean isActive(long id);

  public abstract boolean hasChildren(long id);

  public abstract boolean hasMatchingItem(long id, Long stageId, String stageCode);

  public abstract String getCodeById(long id);

  public abstract List<IdNamePair> getAllDetails();

  public abstract List<IdNamePair> getDetailsById(long entityId);

  public abstract List<IdNamePair> getDetailsByParent(long entityId);

  public abstract List<IdNamePair> getDetailsByName(long entityId, String stageCode);

  public abstract List<IdNamePair> getDetailsByOptionalId(Long stageId);

  public abstract List<IdNamePair> getDetailsByOwner(long entityId);

  public abstract List<IdNamePair> getDetailsByFilter(long entityId, Long stageId, String stageCode);


  /**
   * Mode 1 goes to getItemsMode1. Every other value, 0 included, goes to getItemsMode2, which
   * receives stageCode as its filter argument.
   */
  public List<NamedCode> getItems(long ownerId, int entityId, int detailId, String stageCode) {
    if (getQueryMode() == MODE_DIRECT) {
      return getItemsMode1(ownerId, entityId, detailId, stageCode);
    }

    return getItemsMode2(ownerId, entityId, detailId, stageCode);
  }

  public abstract List<NamedCode> getAllItems();

  public abstract NamedCode getItemById(long id);

  public abstract List<NamedCode> getItemsMode1(long ownerId, int entityId, int detailId, String stageCode);

  public abstract List<NamedCode> getItemsMode2(long ownerId, int entityId, int detailId, String filter);

  public abstract List<NamedCode>  getItemsByFilter(long ownerId, int entityId, String stageCode);

  /**
   * Same two-way split as getItems, with all three arguments passed through unchanged.
   */
  public List<NamedCode> getItemsByRange(long ownerId, long stageId, int detailId) {
    if (getQueryMode() == MODE_DIRECT) {
      return getItemsByRangeMode1(ownerId, stageId, detailId);
    }

    return getItemsByRangeMode2(ownerId, stageId, detailId);
  }

  public abstract List<NamedCode> getItemsByRangeMode1(long ownerId, long stageId, int detailId);

  public abstract List<NamedCode> getItemsByRangeMode2(long ownerId, long stageId, int detailId);

  /**
   * Outside mode 1 the type is ignored and the default details are returned. In mode 1 only types
   * 1, 2 and 4 map to a query; any other type, such as 0 or 3, returns null, which callers must
   * handle as getBrands does.
   */
  public List<IdNamePair> getDetailsByType(long entityId, int detailType) {
    if (getQueryMode() != MODE_DIRECT) return getDefaultDetails(entityId);

    switch (detailType) {
      case 1: return getPrimaryDetails(entityId);
      case 2: return getSecondaryDetails(entityId);
      case 4: return getTertiaryDetails(entityId);
      default: return null;
    }
  }

  public abstract List<IdNamePair> getPrimaryDetails(long entityId);

  public abstract List<IdNamePair> getTertiaryDetails(long entityId);

  public abstract List<IdNamePair> getDefaultDetails(long entityId);

  public abstract List<IdNamePair> getSecondaryDetails(long entityId);

  /**
   * Mirrors getDetailsByType: outside mode 1 it asks isDefault, and in mode 1 types 1, 2 and 4
   * pick a check. Any other type gives false rather than null. entityId is passed as the detail id
   * of the chosen check.
   */
  public boolean hasAnyDetail(long entityId, int moduleId) {
    if (getQueryMode() != MODE_DIRECT) return isDefault(entityId);

    switch (moduleId) {
      case 1: return isPrimary(entityId);
      case 2: return isSecondary(entityId);
      case 4: return isTertiary(entityId);
      default: return false;
    }
  }

  public abstract boolean isPrimary(long detailId);

  public abstract boolean isTertiary(long detailId);

  public abstract boolean isDefault(long detailId);

  public abstract boolean isSecondary(long detailId);

  /**
   * Mode 1 calls getOsaDetailsMode1 and any other mode calls getOsaDetailsMode2, each with all
   * four arguments unchanged.
   */
  public List<TransactionOsaDetail> getOsaDetails(long entityId, int entityType, int detailType, String stageCode) {
    if (getQueryMode() == MODE_DIRECT) {
      return getOsaDetailsMode1(entityId, entityType, detailType, stageCode);
    } else {
      return getOsaDetailsMode2(entityId, entityType, detailType, stageCode);
    }
  }

  public abstract List<TransactionOsaDetail> getOsaDetailsMode1(long entityId, int entityType, int detailType, String stageCode);

  public abstract List<TransactionOsaDetail> getOsaDetailsMode2(long entityId, int entityType, int detailType, String stageCode);


  public abstract List<TransactionPriceSurveyDetailEntity> getPriceSurveyDetails(long ownerId, int entityId, String stageCode);

  // The near-expiry filter's names: the brands of a transaction's items, of a category's items,
  // and whether an item of the transaction has no brand.
  public List<IdNamePair> getBrandsByTransaction(long headerId) { return getDetailsByOwner(headerId); }

  public List<IdNamePair> getBrandsByCategory(long categoryId) { return getDetailsById(categoryId); }

  /**
   * Like the two methods above, this forwards without any mode check, so hasChildren gives the
   * answer whatever getQueryMode() returns.
   */
  public boolean hasUnknownBrand(long headerId) { return hasChildren(headerId); }

  // The not-carried filter's names: the store's brands for a module type, and whether one of its
  // items has no brand; a type with no map of its own (0) reads the owner mapping.
  public List<IdNamePair> getBrands(long ownerId, int moduleType) {
    // Example: in mode 1 with moduleType 0, getDetailsByType returns null and the call falls back
    // to getDefaultDetails(ownerId). Outside mode 1, getDetailsByType already returns the default
    // details.
    List<IdNamePair> brands = getDetailsByType(ownerId, moduleType);
    return brands != null ? brands : getDefaultDetails(ownerId);
  }

  public boolean hasUnknownBrand(long ownerId, int moduleType) {
    // Sends to isDefault the same types that getBrands sends to getDefaultDetails. In mode 1, type
    // 3 therefore reaches isDefault here, where hasAnyDetail would return false for it.
    return getQueryMode() == MODE_DIRECT && (moduleType == 1 || moduleType == 2 || moduleType == 4)
        ? hasAnyDetail(ownerId, moduleType) : isDefault(ownerId);
  }
}
