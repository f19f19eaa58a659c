/*
 * Builds one shared set of data-access objects over the app's encrypted database. The constructor
 * loads the SQLCipher native libraries, gets DatabaseHelper (which may re-key the file) and opens
 * the database once so tables exist. It then records the file path in AppPreferences and calls
 * initDaos to fill the static DAO fields. getInstance returns the shared instance and builds again
 * whenever any DAO field it checks is still null. Every field is static, so each construction
 * overwrites the same state.
 */
package app.database;

import android.content.Context;

import app.dao.AnswerValueDao;
import app.dao.AuditTrailDao;
import app.dao.CallAppDao;
import app.dao.CategoryDao;
import app.dao.CategoryItemMapDao;
import app.dao.FormAnswerLayer;
import app.dao.FormCategoryMapDao;
import app.dao.FormDao;
import app.dao.FormLabelDao;
import app.dao.FormMapDao;
import app.dao.FormPropertyDao;
import app.dao.FormStyle;
import app.dao.GridSubItemDao;
import app.dao.ItemChoicesMapDao;
import app.dao.ItemDao;
import app.dao.ItemPropertyDao;
import app.dao.ItemRelationDao;
import app.dao.ModuleDao;
import app.dao.SettingDao;
import app.dao.TxnFormTransactionDao;
import app.dao.VersionDao;
import app.pdf.AppPreferences;

import net.sqlcipher.database.SQLiteDatabase;

public class AppDatabase   {
    /**
     * Created by getInstance when null, and replaced there when a checked DAO field is null.
     */
    public static AppDatabase instance;
    /**
     * Saved first in the constructor because initDaos passes it to every DAO it creates.
     */
    public static Context appContext;
    public static SQLiteDatabase database;
    public static String databasePath;

    /**
     * Every DAO field is static and reassigned on each initDaos call, so readers see the objects
     * from the latest construction.
     */
    public static AuditTrailDao auditTrailDao;
    public static CategoryDao categoryDao;
    public static CategoryItemMapDao categoryItemMapDao;
    public static SettingDao settingDao;
    public static ModuleDao moduleDao;
    public static ItemPropertyDao itemRelationDao;
    public static GridSubItemDao gridSubItemDao;
    public static AnswerValueDao imageListAnswerDao;
    public static ItemChoicesMapDao itemChoicesMapDao;
    public static FormStyle itemGroupMapDao;
    public static ItemDao itemPropertyDao;
    public static CallAppDao storeDao;
    public static FormMapDao formMapDao;
    public static FormAnswerLayer txnFormAnswerDao;
    public static FormCategoryMapDao formCategoryMapDao;
    public static FormPropertyDao formPropertyDao;
    public static TxnFormTransactionDao txnFormTransactionDao;
    public static FormLabelDao formLabelDao;
    public static FormDao formDao;
    public static ItemDao itemDao;
    public static VersionDao versionDao;

    public AppDatabase(Context context) {
        try {
            appContext = context;
            // The native libraries must be loaded before the helper below opens any encrypted
            // database.
            SQLiteDatabase.loadLibs(context);
            AppPreferences pdfPreferenceValues = AppPreferences.getInstance(context);
            // Getting the helper may re-key a legacy-password database, so it must precede the
            // keyed open on the next line.
            DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);
            // Opening writable with the helper's password runs onCreate or onUpgrade when needed,
            // so tables exist before the DAOs use them.
            SQLiteDatabase database = databaseHelper.getWritableDatabase(databaseHelper.getOrCreatePassword());
            String databasePath = database.getPath();
            // DatabaseHelper.getDatabase reads this path back before Android P, so on those
            // devices this write must happen before that call.
            pdfPreferenceValues.putString("PPLUS_DATABASE_STORAGE_OPTION", databasePath);
            initDaos();

        } catch (Exception e) {
            // A failure is only printed, so initDaos may not have run and the DAO fields stay
            // null, which sends getInstance into another construction.
            e.printStackTrace();
        }
    }

    // Call this to get single instance.
    public static AppDatabase getInstance(Context context) {
        if (null == instance) {
            instance=new AppDatabase(context);
        }
        // For example, if the open threw on the first call, every field is still null here, so the
        // same call builds a second time and retries the whole setup.
        if (null == auditTrailDao
                || null == categoryDao
                || null == categoryItemMapDao
                || null == settingDao
                || null == storeDao
                || null == gridSubItemDao
                || null == imageListAnswerDao
                || null == itemChoicesMapDao
                || null == itemGroupMapDao
                || null == formMapDao
                || null == formCategoryMapDao
                || null == formPropertyDao
                || null == txnFormAnswerDao
                || null == txnFormTransactionDao
                || null == formLabelDao
                || null == formDao
                || null == itemDao
                || null == itemPropertyDao
                || null == itemRelationDao
                || null == versionDao

        ) {
            instance=new AppDatabase(context);
        }
        return instance;
    }

    /**
     * Creates one DAO per field from appContext; field names and types differ in places, e.g.
     * itemRelationDao holds an ItemPropertyDao and itemPropertyDao an ItemDao.
     */
    public final void initDaos() {
        auditTrailDao = new AuditTrailDao(appContext);
        categoryDao = new CategoryDao(appContext);
        categoryItemMapDao = new CategoryItemMapDao(appContext);
        settingDao = new SettingDao(appContext);
        moduleDao = new ModuleDao(appContext);
        itemRelationDao = new ItemPropertyDao(appContext);
        gridSubItemDao = new GridSubItemDao(appContext);
        imageListAnswerDao = new AnswerValueDao(appContext);
        itemChoicesMapDao = new ItemChoicesMapDao(appContext);
        itemGroupMapDao = new FormStyle(appContext);
        itemPropertyDao=new ItemDao(appContext);
        storeDao=new CallAppDao(appContext);
        formMapDao=new FormMapDao(appContext);
        txnFormAnswerDao=new FormAnswerLayer(appContext);
        formCategoryMapDao=new FormCategoryMapDao(appContext);
        formPropertyDao=new FormPropertyDao(appContext);
        txnFormTransactionDao=new TxnFormTransactionDao(appContext);
        formLabelDao=new FormLabelDao(appContext);
        formDao = new FormDao(appContext);
        // A second ItemDao, separate from the one stored in itemPropertyDao.
        itemDao=new ItemDao(appContext);
        versionDao=new VersionDao(appContext);
    }

}
