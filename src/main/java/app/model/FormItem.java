package app.model;

import java.util.HashMap;

/** An item (question) of a form, with its properties by code. */
public class FormItem {
    public long id;
    public int type;
    public long parentItemId;
    public String caption;
    public String choices;
    public boolean required;
    public String description;
    public String value;
    public int weight;
    public HashMap<String, String> options = new HashMap<>();
}
