package app.model;

import com.peldato.data.cache.room.model.Forms;

/** A form of the forms database (app_form), keyed by its code, with the local form record it matches. */
public class FormInfo {
    public long id;
    public String code;
    public String name;
    public int sequence;
    /** The form's code: the key that the local forms table shares. */
    public String key;
    public Forms form;
}
