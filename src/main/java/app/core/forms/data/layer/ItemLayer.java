package app.core.forms.data.layer;

import java.util.ArrayList;

import app.model.FormItem;

/** The items (questions) of the forms database (app_item). */
public interface ItemLayer {
    Object findById(Object id);

    ArrayList<FormItem> findByGroup(long groupId);
}
