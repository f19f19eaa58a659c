package app.cache.model2;

import app.inventory.model2.BaseEntity;

public class LabelHolder extends BaseEntity {

    public long id = 0;
    public r1.g.i<ItemLabel> labels = new r1.g.i<>();

    /**
     * position is cast to int, so values above Integer.MAX_VALUE wrap around.
     */
    public void addLabel(long position, String label, int visible) {
        labels.f((int) position, new ItemLabel(label, visible));
    }
}
