package app.cache.model2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The item quantity list redraws an area row whose UOM quantity changed, and only then. */
public class InventoryEntryDiffTest {

    /** An area row as getAreas fills it: item, area, header, one UOM line with its quantity. */
    private static InventoryEntry area(long areaId, Double quantity) {
        InventoryEntry entry = new InventoryEntry();
        entry.itemId = 21;
        entry.areaId = areaId;
        entry.headerId = 5;
        entry.areaName = "Back room";
        StockRecord line = new StockRecord();
        line.detailId = 40;
        line.uomId = 1;
        line.uomName = "PC";
        line.quantity = quantity;
        entry.children.add(line);
        return entry;
    }

    @Test
    public void changedQuantityIsNewContent() {
        assertFalse(InventoryEntry.DIFF_CALLBACK.areContentsTheSame(area(3, 6.0), area(3, 7.0)));
        assertFalse(InventoryEntry.DIFF_CALLBACK.areContentsTheSame(area(3, null), area(3, 7.0)));
        assertTrue(InventoryEntry.DIFF_CALLBACK.areContentsTheSame(area(3, 6.0), area(3, 6.0)));
    }

    @Test
    public void areasOfOneHeaderAreDifferentRows() {
        assertTrue(InventoryEntry.DIFF_CALLBACK.areItemsTheSame(area(3, 6.0), area(3, 7.0)));
        assertFalse(InventoryEntry.DIFF_CALLBACK.areItemsTheSame(area(3, 6.0), area(4, 6.0)));
    }

    @Test
    public void equalRecordsAreEqual() {
        assertTrue(area(3, 6.0).children.equals(area(3, 6.0).children));
        assertFalse(area(3, 6.0).children.equals(area(3, 7.0).children));
    }
}
