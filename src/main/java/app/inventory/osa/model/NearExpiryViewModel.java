/*
 * Drives near-expiry counting for one cycle-count header. The caller sets the header, owner, user
 * and filter, then loads drafts and their expiry periods from the near-expiry DAO. Saving an
 * entry, or an owner assignment that succeeds, sets isUpdated, which saveHeader and submit use to
 * move the header's status. submit also requires an answer for every rolling period of each draft.
 * Database settings decide the periods, display format, decimals, negatives and backdate window.
 */
package app.inventory.osa.model;

import android.app.Application;

import app.cache.model2.ExpiryPeriod;
import app.cache.model2.OrderDraft;
import app.inventory.model2.Campaign;
import app.inventory.model2.CycleCountHeader;
import app.inventory.model2.TransactionLine;

import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import androidx.lifecycle.AndroidViewModel;

import static app.inventory.InventoryUtils.currentUtcDate;
import static app.inventory.InventoryUtils.isNotCarriedActive;
import static app.db.util.CommonHelpers.getIntFromDatabase;

public class NearExpiryViewModel extends AndroidViewModel {

    /**
     * Filter modes, passed unchanged to searchDetails and buildItemSummaries.
     */
    public final static int FILTER_ALL = 0;
    public final static int FILTER_ANSWERED = 1;
    public final static int FILTER_UNANSWERED = 2;

    private Application app;
    private InventoryModuleDatabase db;

    /**
     * Every call reads these values as they are at that moment, so the setters must run first for
     * queries to refer to the intended header and owner.
     */
    private long headerId = 0;
    private long ownerId = 0;
    private String user = "";
    /**
     * loadItems replaces items, and loadPeriods and getValueStrings index into it; loadPeriods
     * replaces periodList.
     */
    private List<OrderDraft> items = new ArrayList<>();
    private List<ExpiryPeriod> periodList = new ArrayList<>();
    private String searchQuery = "";

    /**
     * Set by saveEntry and by an assignOwner that succeeds; cleared only by a submit that
     * succeeds.
     */
    private boolean isUpdated = false;
    private int filterMode = FILTER_ALL;

    public NearExpiryViewModel(Application app) {
        super(app);
        this.app = app;
        db = InventoryModuleDatabase.getDatabase(app);
    }

    public void saveHeader() {
        CycleCountHeader header = db.getCycleHeaderDao().findById(headerId);
        if (header == null) {
            return;
        }

        header.setDeviceModifiedDatetime(currentUtcDate("yyyy-MM-dd HH:mm:ss"));
        header.setDeviceModifiedBy(user);

        // Status changes only after an update: 2 becomes 1, 3 and 6 become 5, and any other status
        // is kept. The modified stamp is written either way.
        if (isUpdated) {
            switch (header.getStatus()) {
                case 2:
                    header.setStatus(1);
                    break;
                case 3:
                case 6:
                    header.setStatus(5);
                    break;
            }
        }

        db.getCycleHeaderDao().update(header);
    }

    public void saveEntry(TransactionLine line) {
        db.nearExpiryDao().insertAndGetId(line);

        isUpdated = true;
    }

    public void assignOwner() {
        CycleCountHeader header = db.getCycleHeaderDao().findById(headerId);
        if (header == null) {
            return;
        }

        // The owner is set on the loaded header, which is passed to processItems; isUpdated
        // changes only when processItems returns true.
        header.setOwnerId(ownerId);

        if (db.nearExpiryDao().processItems(app, Arrays.asList(header), true, false, isNotCarriedActive(app))) {
            isUpdated = true;
        }
    }

    public void loadItems() {
        // Uses the current filterMode; call this before getItems, getValueStrings or loadPeriods.
        items = db.nearExpiryDao().searchDetails(app, headerId, searchQuery, filterMode, 0, 0, null);
    }

    public String submit() {
        // The check covers only the drafts the current filterMode returns.
        List<OrderDraft> allItems = db.nearExpiryDao().searchDetails(app, headerId, searchQuery, filterMode, 0, 0, null);
        // 6 and 1 are the fallback values passed to getIntFromDatabase.
        int numberOfCycle = getIntFromDatabase(app, "NEAR_EXPIRY_ROLLING_CYCLE", 6);
        int startingCycle = getIntFromDatabase(app, "NEAR_EXPIRY_START_CYCLE", 1);
        boolean isAllFilled = true;
        label:for (OrderDraft draft : allItems) {
            for (int i = 0; i < numberOfCycle; i++) {
                // every period up to the end of the month must have an answer
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Calendar calendar = Calendar.getInstance();
                // Example with the defaults on a date in March: i runs from 0 to 5, adding 1 to 6
                // months, so the dates checked are the month ends from April 30 to September 30.
                calendar.add(Calendar.MONTH, i + startingCycle);
                calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
                boolean isFilled = false;
                for (TransactionLine answer : db.nearExpiryDao().getItemsByName(draft.key, draft.localId, format.format(calendar.getTime()))) {
                    // A period counts as answered when any line for the draft and that date has a
                    // non-null quantity.
                    if (answer.getQuantity() != null) {
                        isFilled = true;
                        break;
                    }
                }
                if (isFilled == false) {
                    isAllFilled = false;
                    // The first unanswered period stops both loops. With no drafts, or a cycle
                    // count of zero, the check passes.
                    break label;
                }
            }
        }
        if (isAllFilled == false) {
            return app.getString(R.string.all_expiry_period_must_be_answered);
        }

        CycleCountHeader header = db.getCycleHeaderDao().findById(headerId);
        if (header == null) {
            return app.getString(R.string.something_went_wrong);
        }

        // Status 1 or 2 becomes 2, and 3 or 5 becomes 6, whether or not anything changed. Any
        // other status needs isUpdated and is then saved unchanged with a new timestamp.
        if (header.getStatus() == 1 || header.getStatus() == 2) {
            header.setStatus(2);
        } else if (header.getStatus() == 3 || header.getStatus() == 5) {
            header.setStatus(6);
        } else if (isUpdated == false) {
            return app.getString(R.string.no_changes_detected);
        }

        header.setDeviceModifiedDatetime(currentUtcDate("yyyy-MM-dd HH:mm:ss"));

        InventoryModuleDatabase.getDatabase(app).getCycleHeaderDao().update(header);

        isUpdated = false;

        // null means success; each failure returns a localized message.
        return null;
    }

    public Campaign getHeader() {
        CycleCountHeader header = db.nearExpiryDao().findHeader(headerId);
        if (header == null) {
            return null;
        }

        return db.cycleDao().getCycle(header.getCycleId());
    }

    public String getHeaderName() {
        return db.getCycleHeaderDao().getItemName(headerId);
    }

    public int getFilterMode() {
        return filterMode;
    }

    public int getHeaderStatus() {
        return InventoryModuleDatabase.getDatabase(app).getCycleHeaderDao().findById(headerId).getStatus();
    }

    public ArrayList<String> getValueStrings() {
        ArrayList<String> valueStrings = new ArrayList<>();
        for (OrderDraft draft : items) {
            // One string per loaded draft, in the order of items, holding that draft's localId.
            valueStrings.add(String.valueOf(draft.localId));
        }
        return valueStrings;
    }

    public List<OrderDraft> getItems() {
        return items;
    }

    public int getDecimalPlaces() {
        return getIntFromDatabase(app, "NEAR_EXPIRY_DECIMAL_PLACE_NUM", 0);
    }

    public void loadPeriods(int draftIndex) {
        // Every capital Y becomes y, so a stored MMM YYYY is passed as MMM yyyy; the fallback is
        // MMMM.
        String timeFormat = db.getSettingsDao().findValue("NEAR_EXPIRY_DISPLAY_FORMAT", "MMMM").replaceAll("Y", "y");
        // draftIndex refers to items from the last loadItems and must be below its size.
        periodList = db.nearExpiryDao().buildItemSummaries(app, headerId, items.get(draftIndex).localId, timeFormat, filterMode);
    }

    public long getOwnerId() {
        return ownerId;
    }

    public List<ExpiryPeriod> getPeriodList() {
        return periodList;
    }

    public boolean isDecimalAllowed() {
        // Any setting value above 0 turns the option on, and the fallback of 0 leaves it off.
        return getIntFromDatabase(app, "NEAR_EXPIRY_ALLOW_DECIMAL", 0) > 0;
    }

    public boolean isNegativeAllowed() {
        return getIntFromDatabase(app, "NEAR_EXPIRY_ALLOW_NEGATIVE_INPUT", 0) > 0;
    }

    public boolean canBackdate() {
        CycleCountHeader header = InventoryModuleDatabase.getDatabase(app).nearExpiryDao().findHeader(headerId);
        if (header == null) {
            return false;
        }

        int backdateDays = db.getSettingsDao().countByCode("NEAR_EXPIRY_BACKDATE_RANGE", 7);
        boolean hasItemsWithCarriedStatus = db.nearExpiryDao().existsByStatus(headerId, backdateDays);
        boolean hasOwner = db.getCycleHeaderDao().existsForOwner(header.getCycleId(), ownerId);
        // Backdating is allowed only when existsByStatus finds a match for the header and the
        // cycle has no header for this owner.
        return hasItemsWithCarriedStatus && !hasOwner;
    }

    public boolean isUpdated() {
        return isUpdated;
    }

    public void setFilterMode(int filterMode) {
        this.filterMode = filterMode;
    }

    public void setHeaderId(long headerId) {
        this.headerId = headerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void removeItems() {
        CycleCountHeader header = db.getCycleHeaderDao().findById(headerId);
        if (header == null) {
            return;
        }

        // Every item id of the header's cycle and owner is given the header's current status.
        long[] ids = db.getCycleHeaderDao().getItemIdsArray(header.getCycleId(), header.getOwnerId());
        db.getCycleHeaderDao().updateStatusForIds(header.getStatus(), ids);
    }
}
