/*
 * An InventoryType that also carries the formulae list read from the "formulae" key; the list
 * stays null when the key is absent, and the getter hands back the stored list itself.
 */
package app.inventory.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InventoryTypeWithFormulae extends InventoryType {

    @SerializedName("formulae")
    private List<InventoryTypeFormula> inventoryTypeFormulaeEntities;

    public List<InventoryTypeFormula> getInventoryTypeFormulaeEntities() {
        return inventoryTypeFormulaeEntities;
    }
}
