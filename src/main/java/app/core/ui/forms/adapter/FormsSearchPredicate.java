package app.core.ui.forms.adapter;

import java.util.Locale;
import java.util.function.Predicate;

import app.model.FormInfo;

/** Keeps the forms whose name holds the query, whatever its case. */
public class FormsSearchPredicate implements Predicate<FormInfo> {
    public final String query;

    public FormsSearchPredicate(String query) {
        this.query = query.toLowerCase(Locale.ROOT);
    }

    @Override
    public boolean test(FormInfo form) {
        return form.name != null && form.name.toLowerCase(Locale.ROOT).contains(query);
    }
}
