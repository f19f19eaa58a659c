/*
 * Declares the campaign lookups that the survey code uses, and combines settings with per-module
 * dates to find the earliest date a user may backdate or post to. Subclasses provide every query
 * and every setting read. The concrete methods here collect dates from the OSA, inventory,
 * near-expiry and SOS sources and take the smallest. They also add short forwarding names over the
 * abstract lookups.
 */
package app.inventory.dao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.inventory.InventoryUtils;
import app.inventory.model2.Campaign;

public abstract class SurveyBaseDao extends BaseEntityDao<Campaign> {

    public abstract Campaign findByCodeAndId(String code, long id);

    public abstract Long findIdByRange(long id, long id2);

    public abstract Campaign findById(long id);

    /** The cycle by its id, as the OSA and price survey repositories name it. */
    public Campaign getCycle(Long id) { return getByOptionalId(id); }

    public abstract List<Campaign> getAll();

    public abstract List<Campaign> getByTypeAndStatus(int type, int status);

    public abstract List<Campaign> getByTypeAndId(int type, long id);

    public abstract List<Campaign> getByInventoryId(long inventoryTabId);

    public abstract List<Campaign> getByTypeAndOwner(int type, long storeId);

    public abstract Campaign getByTypeAndCode(int type, String code);

    public abstract Campaign getByIdOrNull(long id);

    public abstract List<Campaign> getByIdRange(long startId, long endId);

    public abstract Campaign getByType(int type);

    public abstract String getCodeOrNull(Long value);

    public abstract Campaign getByCode(String value);

    public abstract Campaign getByCodeAndOwner(String code, long id);

    public abstract String getNameById(long id);

    public abstract String getCodeById(Long id);

    public abstract boolean existsByTypeAndId(int type, long id);

    /**
     * Collects one candidate date per source and returns the earliest as yyyy-MM-dd, or null when
     * no source yields a date. If OSA gives a date three days back and inventory tab 2 gives one
     * nine days back, the nine-days-back date is returned.
     */
    public String getMinBackdateDate() {
        List<Date> dateList = new ArrayList<Date>();
        // OSA
        String osaDate = getDateByType(getSettingValue("OSA_BACKDATE_RANGE", 7), 1);
        if (osaDate != null) {
           dateList.add(InventoryUtils.parseDate("yyyy-MM-dd", osaDate));
        }

        // INVENTORY
        int backdate = getSettingValue("INVENTORY_BACKDATE_RANGE", 7);
        // The list from getIds must be mutable, because the fallback below adds to it in place.
        List<Long> ids = getIds();

        // fall back to id 1 when none are returned
        if (ids.size() == 0) {
            ids.add(1L);
        }

        // Each id gets its own date from the same range, so several ids can add several
        // candidates.
        for (Long id : ids) {
            String invDate = getDateForId(backdate, id);
            if (invDate != null) {
                dateList.add(InventoryUtils.parseDate("yyyy-MM-dd", invDate));
            }
        }

        // NEAR-EXPIRY
        String nxDate = getDateByType(getSettingValue("NEAR_EXPIRY_BACKDATE_RANGE", 7), 3);
        if (nxDate != null) {
            dateList.add(InventoryUtils.parseDate("yyyy-MM-dd", nxDate));
        }

        // SOS
        String sosDate = getDateByType(getSettingValue("SOS_BACKDATE_RANGE", 7), 4);
        if (sosDate != null) {
            dateList.add(InventoryUtils.parseDate("yyyy-MM-dd", sosDate));
        }

        if (dateList.size() > 0) {
            // Collections.min picks the earliest Date, which is then formatted back to the same
            // pattern it was parsed from.
            return InventoryUtils.formatDate(Collections.min(dateList), "yyyy-MM-dd");
        }

        return null;
    }

    /**
     * Follows the same steps as getMinBackdateDate but reads the POST_RANGE settings; returns the
     * earliest candidate or null.
     */
    public String getMinPostDate() {
        List<Date> dateList = new ArrayList<Date>();

        // OSA
        String osaDate = getDateByType(getSettingValue("OSA_POST_RANGE", 7), 1);
        if (osaDate != null) {
            dateList.add(InventoryUtils.parseDate("yyyy-MM-dd", osaDate));
        }

        // INVENTORY
        int postDay = getSettingValue("INVENTORY_POST_RANGE", 7);
        // This list must be mutable for the fallback add below.
        List<Long> ids = getIds();
        // fall back to id 1 when none are returned
        if (ids.size() == 0) {
            ids.add(1L);
        }

        for (Long id : ids) {
            String invDate = getDateForId(postDay, id);

            if (invDate != null) {
                dateList.add(InventoryUtils.parseDate("yyyy-MM-dd", invDate));
            }
        }

        // NEAR-EXPIRY
        String nxDate = getDateByType(getSettingValue("NEAR_EXPIRY_POST_RANGE", 7), 3);
        if (nxDate != null) {
            dateList.add(InventoryUtils.parseDate("yyyy-MM-dd", nxDate));
        }

        // SOS
        String sosDate = getDateByType(getSettingValue("SOS_POST_RANGE", 7), 4);
        if (sosDate != null) {
            dateList.add(InventoryUtils.parseDate("yyyy-MM-dd", sosDate));
        }

        if (dateList.size() > 0) {
            return InventoryUtils.formatDate(Collections.min(dateList), "yyyy-MM-dd");
        }

        return null;
    }

    public abstract Campaign getByCodeAndTabId(String date, long ownerId);

    public abstract Campaign getByCodeAndStoreId(String code, long storeId);

    public abstract Campaign getByCodeAndModule(String date, long ownerId);

    public abstract Campaign getByCodeAndCompany(String date, long ownerId);

    public abstract Campaign getByTypeCodeAndId(int type, String code, Long optId);

    public abstract Campaign getByCodeOwnerAndId(String code, long ownerId, Long optId);

    public abstract Campaign getByOptionalId(Long optId);

    public abstract boolean hasStatus(Long cycleId, int limit, int type);

    public abstract boolean hasStatusFor(Long cycleId, int limit, long inventoryTabId);

    public abstract int getSettingValue(String name, int value2);

    public abstract String getDateForId(int range, long id);

    public abstract String getDateByType(int range, int type);

    public abstract List<Long> getIds();

    /** The legacy database copy's name for getAll. */
    public List<Campaign> getAllItems() {
        return getAll();
    }

    // The names the near-expiry screens call for the cycles (type 3 is near expiry).
    public Campaign getById(Long cycleId) { return getByOptionalId(cycleId); }
    public Campaign findCampaign(Long cycleId) { return getByOptionalId(cycleId); }
    public Campaign findByDate(String date) { return getByCode(date); }
    public Campaign findByTypeAndDate(int type, String date) { return getByTypeAndCode(type, date); }
    /**
     * Passes range as the type and type as the status of getByTypeAndStatus.
     */
    public List<Campaign> getCampaignsInRange(int range, int type) { return getByTypeAndStatus(range, type); }
    /**
     * Passes range as the limit argument of hasStatus.
     */
    public boolean isInPostRange(Long cycleId, int range, int type) { return hasStatus(cycleId, range, type); }
}
