package app.model;

import android.graphics.Bitmap;

import java.util.HashMap;

/** An item (question) of a form, with its properties by code. */
public class FormItem {
    public long id;
    public int type;
    public long parentItemId;
    public String label;
    /** Whether the item is scored by points (its POINT_SYSTEM property). */
    public boolean pointSystem;
    /** The text a date or time item shows before a value is picked. */
    public String placeholder;
    public String choices;
    public boolean required;
    public String description;
    public String value;
    public int weight;
    public HashMap<String, String> properties = new HashMap<>();
    /** The signature drawn in SignatureDialog, until the form stores it. */
    public Bitmap bitmap;
}
