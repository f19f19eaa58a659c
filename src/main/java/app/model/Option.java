package app.model;

/** An item placed in a form's section (app_category_item_map), in its sequence. */
public class Option {
    public long formId;
    public long categoryId;
    public long itemId;
    public long sequence;
}
