/*
 * Static DAO holders for the form screens, filled by one init call; every field stays null until
 * init has run.
 */
package app.core.forms.data.source;

import android.content.Context;

import app.dao.CategoryItemMapDao;
import app.dao.FormAnswerLayer;
import app.dao.FormDao;
import app.dao.FormPropertyDao;
import app.dao.ItemDao;
import app.dao.ItemPropertyDao;
import app.database.AppDatabase;

/** The forms database's tables under the names the form screens use: AppDatabase's DAOs, set by init. */
public class DataLayer {
    /**
     * Null until init is called.
     */
    public static FormPropertyDao formLayer;
    public static FormDao formTransactionLayer;
    public static CategoryItemMapDao categoryLayer;
    public static FormAnswerLayer formAnswerLayer;
    public static ItemDao itemLayer;
    public static ItemPropertyDao itemPropertiesLayer;

    public static void init(Context context) {
        // Its return value is unused; the DAO fields are read from AppDatabase's static fields
        // right after this call.
        AppDatabase.getInstance(context);
        // Each field is overwritten on every init call, so calling it again rebinds all six
        // fields.
        formLayer = AppDatabase.formPropertyDao;
        formTransactionLayer = AppDatabase.formDao;
        categoryLayer = AppDatabase.categoryItemMapDao;
        formAnswerLayer = AppDatabase.txnFormAnswerDao;
        itemLayer = AppDatabase.itemPropertyDao;
        itemPropertiesLayer = AppDatabase.itemRelationDao;
    }
}
