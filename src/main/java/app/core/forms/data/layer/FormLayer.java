package app.core.forms.data.layer;

import java.util.ArrayList;

import app.model.FormInfo;

/** The forms of the forms database (app_form). */
public interface FormLayer {
    ArrayList<FormInfo> getAll();
}
