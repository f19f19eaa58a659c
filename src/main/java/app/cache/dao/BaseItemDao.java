/*
 * An abstract store of leave items in which subclasses supply the lookups, counts and inserts,
 * while this class adds a few derived calls on top of them. The date-keyed counts pass their
 * argument straight to countByName, and findModifiedDate passes it to findNameById. getItems and
 * getItemsByType load a list through the abstract loaders and change each status of 2 to 3 before
 * returning the same list.
 */
package app.cache.dao;

import java.util.List;

import app.attendance.model.LeaveItem;
import app.attendance.model.LeaveType;

public abstract class BaseItemDao {
    public abstract int countByName(String text);

    public abstract String findNameById(String id);

    public abstract String getNameOf(long id);

    public abstract List<String> getNames();

    public abstract String getTagOf(long id);

    public abstract int getIdByName(String name);

    public abstract LeaveItem getItemById(long id);

    public abstract List<LeaveItem> loadItems();

    public abstract List<LeaveItem> loadItemsByType(int itemType);

    public abstract long getCount();

    public abstract List<LeaveItem> getPendingItems();

    public abstract void updateItem(LeaveItem item);

    public abstract List<LeaveItem> loadAll();

    public abstract void insertTags(List<LeaveType> tags);

    public abstract void insertItems(List<LeaveItem> leaveTypes);

    public abstract void insertItem(LeaveItem leaveType);

    // The schedule screens' names for approved leave covering a day (yyyy-MM-dd) and its modified
    // date: countByName and findNameById.
    public int countForDate(String date) {
        return countByName(date);
    }

    /**
     * countForDate, countByDate and countSwapLeave each pass the date unchanged to countByName, so
     * for one date all three return the same number.
     */
    public int countByDate(String date) {
        return countByName(date);
    }

    public int countSwapLeave(String date) {
        return countByName(date);
    }

    public String findModifiedDate(String date) {
        return findNameById(date);
    }

    // Items loaded with status 2 are handed out with status 3
    public List<LeaveItem> getItems() {
        List<LeaveItem> items = loadItems();
        // The status is set on the objects that loadItems returned, not on copies. An empty list
        // comes back unchanged, and a null list would throw at this loop.
        for (LeaveItem item : items) {
            if (item.getStatus() == 2) {
                item.setStatus(3);
            }
        }
        return items;
    }

    /**
     * This applies the same 2-to-3 status rewrite as getItems, but only to the items that
     * loadItemsByType returns for itemType.
     */
    public List<LeaveItem> getItemsByType(int itemType) {
        List<LeaveItem> items = loadItemsByType(itemType);
        for (LeaveItem item : items) {
            if (item.getStatus() == 2) {
                item.setStatus(3);
            }
        }
        return items;
    }
}
