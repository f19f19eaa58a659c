/*
 * Holds one value row of an inventory entry, with optional unit-of-measure columns, and defines
 * equality for list comparison.
 */
package app.cache.model2;

import java.util.Objects;

public class StockRecord {

    public long id = 0;
    public long ownerId = 0;
    public String name = "";
    public Double value = null;
    public boolean enabled = false;
    // The columns of a transaction line's UOM rows (getAreas).
    public long detailId = 0;
    public long uomId = 0;
    public String uomName = null;
    public Double quantity = null;
    // A computed area's value (ComputedValueMapper), not a detail row.
    public boolean computed = false;

    @Override
    public boolean equals(Object obj) {
        // Records are equal when id, value, name, ownerId, uomId and quantity all match; enabled,
        // detailId, uomName and computed are ignored. Any other type, null included, gives false.
        // InventoryEntry's children comparison relies on this through List.equals.
        if (obj instanceof StockRecord) {

            final StockRecord other = (StockRecord) obj;

            if (!Objects.equals(other.id, id)) {
                return false;
            }
            if (!Objects.equals(other.value, value)) {
                return false;
            }
            if (!Objects.equals(other.name, name)) {
                return false;
            }
            if (!Objects.equals(other.ownerId, ownerId)) {
                return false;
            }
            if (other.uomId != uomId || !Objects.equals(other.quantity, quantity)) {
                return false;
            }
            return true;

        }

        return false;
    }
}
