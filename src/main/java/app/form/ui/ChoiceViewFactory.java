package app.form.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import app.model.FormItem;

/**
 * Builds the input view of a form item and keeps the views of the open form by item id, where the
 * validator looks up whether a controlling item is filled.
 */
public class ChoiceViewFactory {
    public static HashMap<Long, View> checkViews = new HashMap<>();

    /** A text field for the typed items (1-5 and 16); other types show their label only. */
    public static View createView(Context context, FormItem item) {
        View view;
        switch (item.type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 16:
                view = new EditText(context);
                break;
            default:
                view = new TextView(context);
        }
        view.setTag(item);
        checkViews.put(item.id, view);
        return view;
    }
}
