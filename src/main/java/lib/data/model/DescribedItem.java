package lib.data.model;

/**
 * An item that shows a description (NameOrItemComparator sorts by it).
 */
public interface DescribedItem {
    String getItemDescription();
}
