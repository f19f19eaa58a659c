package app.core.forms.data.layer;

/** The properties of the forms database's items (app_item_property). */
public interface ItemPropertiesLayer {
    Object findProperty(Object itemId, String code);
}
