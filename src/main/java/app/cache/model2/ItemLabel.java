/*
 * Holds one label text that LabelHolder stores under a position.
 */
package app.cache.model2;

public class ItemLabel {
    public String label;

    public ItemLabel(String label, int position) {
        this.label = label;
    }
}
