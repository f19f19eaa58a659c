/*
 * Turns a list of inventory entries into the list shown for one period. Plain entries get their
 * area records loaded from the DAO. Computed entries get one extra record holding a derived total,
 * and a negative total can add a separate error entry right after its owner. The seven constructor
 * values are captured once and reused by apply for every entry, and invoke only forwards to apply,
 * so both callback styles give the same result.
 */
package app.inventory.dao;

import app.cache.model2.InventoryEntry;
import app.cache.model2.StockRecord;
import app.inventory.model2.Campaign;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class ComputedValueMapper implements androidx.arch.core.util.Function, kotlin.jvm.functions.Function1 {
    public final InventoryDao calculator;
    public final long periodId;
    public final int ios;
    public final long startDate;
    public final String label;
    public final Campaign source;
    public final long timestamp;

    public ComputedValueMapper(InventoryDao calculator, long periodId, int ios, long startDate, String label, Campaign source, long timestamp) {
        this.calculator = calculator;
        this.periodId = periodId;
        this.ios = ios;
        this.startDate = startDate;
        this.label = label;
        this.source = source;
        this.timestamp = timestamp;
    }

    @Override
    public final Object apply(Object x) {
        // Input entries are changed in place (children and ios), and those same objects are
        // returned rather than copies.
        InventoryDao dao = this.calculator;
        long periodId = this.periodId;
        int ios = this.ios;
        long startDate = this.startDate;
        String label = this.label;
        Campaign source = this.source;
        long timestamp = this.timestamp;

        List list = (List) x;
        Objects.requireNonNull(dao);

        List orderItemList = new ArrayList();

        boolean isInventoryItemFound = false;
        for (InventoryEntry orderItem : (List<InventoryEntry>) list) {
            InventoryEntry errorMessageOrderItem = new InventoryEntry();
            boolean isInventoryItemMandatory = false;
            String errorMessage = null;
            if (orderItem.isComputed == 0) {
                List<StockRecord> records = dao.getAreas(orderItem.headerId, periodId, ios);
                orderItem.children = records;
                // A plain entry with no area records is dropped from the output entirely.
                if (records.isEmpty()) {
                    continue;
                }
                // Only plain entries that have records set this flag; computed entries never do.
                isInventoryItemFound = true;
            } else {
                StockRecord record = new StockRecord();
                record.computed = true;
                record.uomId = startDate;
                record.uomName = label;
                record.quantity = dao.getTotalQuantity(periodId, orderItem.areaId, source, timestamp);

                // A negative total blocks when countByCycle is 0. Otherwise it only warns when
                // countByOwner is exactly 1. A null total never raises either message.
                if (dao.countByCycle(orderItem.areaId) == 0 && record.quantity != null && record.quantity < 0) {
                    errorMessage = "Negative computed value is not allowed";
                    isInventoryItemMandatory = true;
                } else if (dao.countByOwner(orderItem.areaId) == 1 && record.quantity != null && record.quantity < 0) {
                    errorMessage = "Negative computed value";
                }

                // Appends to the entry's existing children, so for computed entries children must
                // already be a non-null, growable list.
                orderItem.children.addAll(Arrays.asList(record));
            }

            orderItem.ios = ios;
            orderItemList.add(orderItem);

            if (errorMessage != null) {
                errorMessageOrderItem.errorMessage = errorMessage;
                errorMessageOrderItem.blocking = isInventoryItemMandatory;
                errorMessageOrderItem.dateKey = new Date().getTime();
                orderItemList.add(errorMessageOrderItem);
            }
        }

        // Example: input [computed A, plain B with no areas] leaves the flag false, so A and any
        // warning are discarded and an empty list is returned.
        return isInventoryItemFound ? orderItemList : new ArrayList<>();
    }

    /** Transformations.map takes a Kotlin function. */
    @Override
    public final Object invoke(Object x) {
        return apply(x);
    }
}
