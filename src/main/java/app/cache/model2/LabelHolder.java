/*
 * Keeps ItemLabel entries keyed by an int position.
 */
package app.cache.model2;

import app.inventory.model2.BaseEntity;

public class LabelHolder extends BaseEntity {

    public long id = 0;
    public androidx.collection.SparseArrayCompat<ItemLabel> labels = new androidx.collection.SparseArrayCompat<>();

    /**
     * The long position is cast to int, and a later label at the same key replaces the earlier
     * one.
     */
    public void addLabel(long position, String label, int visible) {
        labels.put((int) position, new ItemLabel(label, visible));
    }
}
