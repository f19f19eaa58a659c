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

    /** The context the grid dialog's item views are made in. */
    public Context context;
    /** Cleared when the grid dialog saves: its views take no more input. */
    public boolean editable = true;

    public ChoiceViewFactory() {
    }

    public ChoiceViewFactory(Context context) {
        this.context = context;
    }

    /** Whether the item's answer is picked in a dialog rather than typed. */
    public static boolean opensDialog(FormItem item) {
        return item.type == 8 || item.type == 9 || item.type == 11 || item.type == 12 || item.type == 23 || item.type == 30;
    }

    /** The input view of an item shown in the grid dialog (under parentItemId). */
    public View createItemView(FormItem item, long parentItemId) {
        View view = createView(context, item);
        view.setEnabled(editable);
        return view;
    }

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
            case 8:
            case 9:
            case 11:
            case 12:
            case 23:
            case 30:
                // picked in a dialog (image, signature, date, time, single and multi select): the button shows the answer
                view = new android.widget.Button(context);
                break;
            default:
                view = new TextView(context);
        }
        view.setTag(item);
        checkViews.put(item.id, view);
        return view;
    }
}
