package app.core.forms.data.layer;

import java.util.ArrayList;

import app.model.Category;

/** The sections of the forms database (app_category). */
public interface CategoryLayer {
    ArrayList<Category> findByFormId(long formId);
}
