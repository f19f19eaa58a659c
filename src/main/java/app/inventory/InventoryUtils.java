/*
 * Static helpers for an inventory module: converting date strings between SimpleDateFormat
 * patterns, mapping app-side table names to inventory table names and those to readable labels,
 * reading per-owner settings flags through the item attribute DAO, and forwarding metadata saves
 * to a SyncCallback with optional defaults. The class keeps no state. Every date method builds its
 * own SimpleDateFormat in the device's default locale, so no formatter is shared between calls or
 * threads. The two name tables form a chain: mapAppTableName turns app_brand into brand, and
 * getTableDisplayName turns brand into Brands, title-casing any name it has no label for.
 */
package app.inventory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.inventory.dao.ItemAttributeDao;
import app.inventory.sync.SyncCallback;

import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.model.MetaData;

import kotlin.coroutines.Continuation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class InventoryUtils {
    /**
     * Parses date with currentPattern and prints it again with desiredPattern, both in the default
     * locale and time zone. Any parse or format failure, including text that doesn't match
     * currentPattern, is logged and returns the input unchanged, so a caller cannot tell a failed
     * conversion from one that changed nothing. A malformed pattern is rejected by the
     * SimpleDateFormat constructor, which sits outside the try, so its IllegalArgumentException
     * reaches the caller.
     */
    public static String reformatDate(@NonNull String currentPattern, @NonNull String desiredPattern, @NonNull String date) {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat(currentPattern, Locale.getDefault());
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf2 = new SimpleDateFormat(desiredPattern, Locale.getDefault());
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing; for example, a month field of 13 reads as January of the following year.
            // DateFormat.parse also accepts input that has unparsed trailing text.
            return sdf2.format(sdf.parse(date));
        } catch (Exception ex) {
            ex.printStackTrace();
            return date;
        }
    }

    /**
     * Does the same conversion as reformatDate, except that the output pattern may be malformed:
     * if mainPattern is rejected, fallbackPattern is used instead. Parse and format failures again
     * return date unchanged. The source pattern and the fallback are built outside any handler, so
     * if either is malformed its IllegalArgumentException propagates.
     */
    public static String reformatDateWithFallback(@NonNull String source, @NonNull String mainPattern, @NonNull String date, @NonNull String fallbackPattern) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(source, Locale.getDefault());

        // week-year 'Y' is treated as calendar year 'y'
        mainPattern = mainPattern.replaceAll("Y", "y");

        // After the replacement above, every capital Y has become y, quoted literal text included;
        // for example, "dd MMM YYYY" is tried as "dd MMM yyyy".
        SimpleDateFormat sdf2;
        try {
            // Only an IllegalArgumentException from this constructor selects the fallback; a null
            // pattern throws NullPointerException, which is not caught.
            sdf2 = new SimpleDateFormat(mainPattern, Locale.getDefault());
        } catch (IllegalArgumentException ex) {
            sdf2 = new SimpleDateFormat(fallbackPattern, Locale.getDefault());
        }
        try {
            return sdf2.format(sdf.parse(date));
        } catch (Exception ex) {
            ex.printStackTrace();
            return date;
        }
    }

    /**
     * Formats in the device's default time zone and locale. Nothing is caught here, so a malformed
     * pattern throws to the caller.
     */
    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(date);
    }

    /**
     * source is the pattern and date is the text to read. Returns null when the text doesn't
     * parse, so callers must check for null. A malformed pattern still throws
     * IllegalArgumentException, because only ParseException is caught. Leniency and trailing text
     * behave as in reformatDate.
     */
    public static Date parseDate(String source, String date) {
        SimpleDateFormat sf = new SimpleDateFormat(source, Locale.getDefault());
        try {
            return sf.parse(date);
        } catch (ParseException e) {
            // date invalid
            e.getMessage();
        }

        return null;
    }

    /**
     * Maps an inventory table name to the label shown for it. Names with a fixed label are listed
     * case by case, and pairs such as nested_transaction and nested_transaction_V2 share one label
     * so both versions of a table display alike. Matching is exact and case-sensitive, and a null
     * name throws NullPointerException from the String switch.
     */
    public static String getTableDisplayName(String tableName) {
        String displayName = "";
        switch (tableName) {
            case "brand":
                displayName = "Brands";
                break;
            case "category":
                displayName = "Categories";
                break;
            case "company":
                displayName = "Companies";
                break;
            case "owner":
                displayName = "Owners";
                break;
            case "settings":
                displayName = "Settings";
                break;
            case "uom":
                displayName = "UOM";
                break;
            case "conversion":
                displayName = "Conversions";
                break;
            case "inventory_items":
                displayName = "Inventory Items";
                break;
            case "feg_calendar":
                displayName = "FEG Calendar";
                break;
            case "feg_calendar_survey_mapping":
                displayName = "FEG Calendar Survey Mapping";
                break;
            case "historical_item_owner":
                displayName = "Historical Item Owners";
                break;
            case "inventory_area_uom_map":
                displayName = "Inventory Area UOM Mapping";
                break;
            case "item_owner_mapping":
                displayName = "Item Store Mapping";
                break;
            case "item_price_range_mapping":
                displayName = "Item Price Range Mapping";
                break;
            case "item_store_price_survey_map":
                displayName = "Item Store Price Survey Mapping";
                break;
            case "item_store_sellout_map":
                displayName = "Item Store Sellout Mapping";
                break;
            case "item_survey_mapping":
                displayName = "Item Survey Mapping";
                break;
            case "item_tag_mapping":
                displayName = "Item Tagging Mapping";
                break;
            case "item_uom_mapping":
                displayName = "Item UOM Mapping";
                break;
            case "module_owner_mapping":
                displayName = "Inventory Module Mapping";
                break;
            case "nested_transaction_V2":
            case "nested_transaction":
                displayName = "Inventory Transactions";
                break;
            case "transaction_details":
                displayName = "Inventory Transaction Details";
                break;
            case "transaction_headers":
                displayName = "Inventory Transaction Headers";
                break;
            case "inventory_tab":
                displayName = "Inventory Tabs";
                break;
            case "inventory_type_formulae":
                displayName = "Inventory Type Formulae";
                break;
            case "inventory_type_setting":
                displayName = "Inventory Type Settings";
                break;
            case "inventory_types":
                displayName = "Inventory Types";
                break;
            case "inventory_mode":
                displayName = "Inventory Modes";
                break;
            case "module":
                displayName = "Inventory Modules";
                break;
            case "store_category_mapping":
                displayName = "Store Category Mapping";
                break;
            case "reasons":
                displayName = "OOS Reasons";
                break;
            case "sellout_label":
                displayName = "Sellout Labels";
                break;
            case "sellout_transaction_daily":
                displayName = "Sellout Transaction Daily";
                break;
            case "sellout_target":
                displayName = "Sellout Targets";
                break;
            case "sellout_txn_type":
                displayName = "Sellout Transaction Types";
                break;
            case "transaction_near_expiry_detail":
                displayName = "Near Expiry Transaction Details";
                break;
            case "transaction_near_expiry_header":
                displayName = "Near Expiry Transaction Headers";
                break;
            case "near_expiry_nested_transaction_V2":
            case "near_expiry_nested_transaction":
                displayName = "Near Expiry Transactions";
                break;
            case "transaction_not_carried_V2":
            case "transaction_not_carried":
                displayName = "Not Carried Transactions";
                break;
            case "transaction_osa_detail":
                displayName = "OSA Transaction Details";
                break;
            case "transaction_osa_header":
                displayName = "OSA Transaction Headers";
                break;
            case "transaction_osa_V2":
            case "transaction_osa":
                displayName = "OSA Transactions";
                break;
            case "osa_status":
                displayName = "OSA Statuses";
                break;
            case "transaction_share_of_shelf_details":
                displayName = "Share-of-Shelf Transaction Details";
                break;
            case "transaction_share_of_shelf_header":
                displayName = "Share-of-Shelf Transaction Headers";
                break;
            case "sos_nested_transaction_V2":
            case "sos_nested_transaction":
                displayName = "Share-of-Shelf Transactions";
                break;
            case "ocr_api":
                displayName = "Ocr Api";
                break;
            case "ocr_store_limit":
                displayName = "Ocr Store Limit";
                break;
            case "ocr_template":
                displayName = "Ocr Template";
                break;
            case "transaction_survey_header":
            case "transaction_survey_v2":
                displayName = "Survey Transactions";
                break;
            case "survey_field_type":
                displayName = "Survey Field Types";
                break;
            case "survey_field_mapping":
                displayName = "Survey Field Mapping";
                break;
            case "survey":
                displayName = "Surveys";
                break;
            case "type_configuration_mapping":
                displayName = "Configuration Mapping";
                break;
            case "transaction_sellout_detail":
                displayName = "Sellout Transaction Details";
                break;
            case "transaction_sellout_header":
                displayName = "Sellout Transaction Headers";
                break;
            case "transaction_sellout_V2":
            case "transaction_sellout":
                displayName = "Sellout Transactions";
                break;
            case "cycles":
                displayName = "Cycles";
                break;
            // Unlisted names are title-cased. Underscores become spaces and every uppercase V2 is
            // removed; then the first character of each space-separated word is uppercased and the
            // rest are kept as they are. For example, promo_scheme_map becomes Promo Scheme Map,
            // and item_V2 becomes "Item " with a trailing space, because the space before V2
            // stays.
            default:
                tableName = tableName.replace("_", " ");
                // Only the uppercase form is removed. A lowercase v2 survives and is capitalized
                // like any other word, so item_v2 gives Item V2.
                tableName = tableName.replace("V2", "");
                StringBuilder builder = new StringBuilder();
                char[] tableNames = tableName.toCharArray();
                // Starts true so the first character is capitalized. A character with no uppercase
                // form, such as a digit, still clears the flag, so 3d_view gives 3d View.
                boolean upperCase = true;
                for (char ch : tableNames) {
                    if (Character.isWhitespace(ch)) {
                        upperCase = true;
                    } else if (upperCase) {
                        ch = Character.toUpperCase(ch);
                        upperCase = false;
                    }
                    builder.append(ch);
                }

                displayName = builder.toString();
        }
        return displayName;
    }

    /**
     * Returns getDao16() of the database that InventoryModuleDatabase.getDatabase gives for
     * context. Each settings check below calls this afresh rather than keeping a DAO.
     */
    public static ItemAttributeDao getInventoryDao(Context context) {
        return InventoryModuleDatabase.getDatabase(context).getDao16();
    }

    /**
     * Maps an app-side table name, mostly prefixed app_ or txn_, to the inventory module's table
     * name, or to null when the name isn't listed. Several targets, such as channel,
     * auto_correct_map and item_store_osa_map, have no fixed label in getTableDisplayName, so they
     * reach its title-casing branch; channel becomes Channel.
     */
    public static @Nullable
    String mapAppTableName(String appTableName) {
        String inventoryTableName = null;
        // Matching is exact and case-sensitive. A null name throws NullPointerException here
        // instead of returning null.
        switch (appTableName) {
            case "app_company":
                inventoryTableName = "company";
                break;
            case "app_settings":
                inventoryTableName = "settings";
                break;
            case "app_owner":
                inventoryTableName = "owner";
                break;
            case "app_item":
                inventoryTableName = "inventory_items";
                break;
            case "app_uom":
                inventoryTableName = "uom";
                break;
            case "app_conversion":
                inventoryTableName = "conversion";
                break;
            case "app_cycle":
                inventoryTableName = "cycles";
                break;
            // This is the only input without an app_ or txn_ prefix, and it maps to the same name.
            case "item_tag_mapping":
                inventoryTableName = "item_tag_mapping";
                break;
            case "app_item_uom_mapping":
                inventoryTableName = "item_uom_mapping";
                break;
            case "app_auto_correct_map":
                inventoryTableName = "auto_correct_map";
                break;
            case "app_historical_item_mapping":
                inventoryTableName = "historical_item_owner";
                break;
            case "app_inventory_area_uom_mapping":
                inventoryTableName = "inventory_area_uom_map";
                break;
            case "app_item_mapping":
                inventoryTableName = "item_owner_mapping";
                break;
            case "app_item_lot_expiry_mapping":
                inventoryTableName = "item_lot_expiry_mapping";
                break;
            case "app_item_price_range_mapping":
                inventoryTableName = "item_price_range_mapping";
                break;
            case "app_item_store_price_survey_mapping":
                inventoryTableName = "item_store_price_survey_map";
                break;
            case "app_item_store_sellout_mapping":
                inventoryTableName = "item_store_sellout_map";
                break;
            case "app_item_store_inventory_mapping":
                inventoryTableName = "item_store_inventory_map";
                break;
            case "app_item_store_osa_mapping":
                inventoryTableName = "item_store_osa_map";
                break;
            case "app_item_store_near_expiry_mapping":
                inventoryTableName = "item_store_near_expiry_map";
                break;
            case "app_item_store_sos_mapping":
                inventoryTableName = "item_store_sos_map";
                break;
            case "app_item_survey_mapping":
                inventoryTableName = "item_survey_mapping";
                break;
            case "app_item_store_survey_mapping":
                inventoryTableName = "item_store_survey_map";
                break;
            case "app_user_store_category_mapping":
                inventoryTableName = "store_category_mapping";
                break;
            case "app_channel":
                inventoryTableName = "channel";
                break;
            case "app_category":
                inventoryTableName = "category";
                break;
            case "app_module_store_mapping":
                inventoryTableName = "module_owner_mapping";
                break;
            case "app_type":
                inventoryTableName = "inventory_types";
                break;
            case "app_inventory_mode":
                inventoryTableName = "inventory_mode";
                break;
            case "app_module":
                inventoryTableName = "module";
                break;
            case "app_inventory_tab":
                inventoryTableName = "inventory_tab";
                break;
            case "app_ocr_mapping":
                inventoryTableName = "ocr_map";
                break;
            case "app_promo_scheme_mapping":
                inventoryTableName = "promo_scheme_map";
                break;
            case "app_ocr_store_limit":
                inventoryTableName = "ocr_store_limit";
                break;
            case "app_type_config_mapping":
                inventoryTableName = "type_configuration_mapping";
                break;
            case "app_ocr_template":
                inventoryTableName = "ocr_template";
                break;
            case "app_ocr_api":
                inventoryTableName = "ocr_api";
                break;
            case "app_brand":
                inventoryTableName = "brand";
                break;
            case "app_inventory_reason":
                inventoryTableName = "reasons";
                break;
            case "app_sellout_dynamic_label":
                inventoryTableName = "sellout_label";
                break;
            case "app_sellout_txn_type":
                inventoryTableName = "sellout_txn_type";
                break;
            case "app_sellout_target":
                inventoryTableName = "sellout_target";
                break;
            // Each txn_ name maps to a transaction_ name with the same remainder, except
            // txn_inventory_header (transaction_headers), txn_sellout_daily
            // (sellout_transaction_daily) and txn_sos_header (transaction_share_of_shelf_header).
            case "txn_near_expiry_header":
                inventoryTableName = "transaction_near_expiry_header";
                break;
            case "txn_not_carried":
                inventoryTableName = "transaction_not_carried";
                break;
            case "txn_inventory_header":
                inventoryTableName = "transaction_headers";
                break;
            case "txn_osa_header":
                inventoryTableName = "transaction_osa_header";
                break;
            case "txn_sellout_header":
                inventoryTableName = "transaction_sellout_header";
                break;
            case "txn_sellout_daily":
                inventoryTableName = "sellout_transaction_daily";
                break;
            case "txn_sos_header":
                inventoryTableName = "transaction_share_of_shelf_header";
                break;
            case "app_osa_status":
                inventoryTableName = "osa_status";
                break;
            case "app_survey":
                inventoryTableName = "survey";
                break;
            case "app_survey_field_type":
                inventoryTableName = "survey_field_type";
                break;
            case "app_feg_calendar":
                inventoryTableName = "feg_calendar";
                break;
            case "app_feg_calendar_survey_mapping":
                inventoryTableName = "feg_calendar_survey_mapping";
                break;
            case "app_survey_field_mapping":
                inventoryTableName = "survey_field_mapping";
                break;
            case "txn_survey_header":
                inventoryTableName = "transaction_survey_header";
                break;
            case "txn_ocr_request":
                inventoryTableName = "transaction_ocr_request";
                break;
            case "txn_price_survey_header":
                inventoryTableName = "transaction_price_survey_header";
                break;
            case "txn_freshness_header":
                inventoryTableName = "transaction_freshness_header";
                break;
            case "txn_freshness_detail":
                inventoryTableName = "transaction_freshness_detail";
                break;
        }

        // Stays null for any unlisted name, hence @Nullable; callers must check before using the
        // result.
        return inventoryTableName;
    }

    /**
     * Current time in the device's default time zone and locale; gives the same output as
     * formatNow for the same pattern.
     */
    public static String currentDateFormatted(String pattern) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * Renders the current time in UTC but with the device's default locale, so localized text such
     * as month names still follows the device. For example, pattern HH at 10:00 local time on a
     * UTC+8 device gives 02.
     */
    public static String currentUtcDate(String pattern) {
        SimpleDateFormat sf = new SimpleDateFormat(pattern, Locale.getDefault());
        sf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sf.format(new Date());
    }

    /**
     * True only when countMatching2 returns exactly 1 for the key REF_NUM_REQUIRED, this ownerId
     * and 0; a result of 0, or of 2 or more, gives false. The three checks below apply the same
     * rule, each with its own key.
     */
    public static boolean isRefNumRequired(Context context, long ownerId) {
        return getInventoryDao(context).countMatching2("REF_NUM_REQUIRED", ownerId, 0) == 1;
    }

    public static boolean isDisplayAllItems(Context context, long ownerId) {
        return getInventoryDao(context).countMatching2("DISPLAY_ALL_ITEMS", ownerId, 0) == 1;
    }

    public static boolean isDisplayInventoryTypeOnReport(Context context, long ownerId) {
        return getInventoryDao(context).countMatching2("DISPLAY_INVENTORY_TYPE_ON_REPORT", ownerId, 0) == 1;
    }

    public static boolean isSetToZeroWhenOos(Context context, long ownerId) {
        return getInventoryDao(context).countMatching2("SET_TO_ZERO_WHEN_OOS", ownerId, 0) == 1;
    }

    /**
     * Reads IS_NOT_CARRIED_ACTIVE from the app's default shared preferences rather than the DAO.
     * An absent key counts as true, so the flag stays on until something stores false.
     */
    public static boolean isNotCarriedActive(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("IS_NOT_CARRIED_ACTIVE", true);
    }

    // arguments whose bit is set in mask fall back to their defaults
    public static Object saveMetaDataWithDefaults(SyncCallback receiver, int txnType, MetaData metaData, boolean isUpdate, Continuation completion, int mask, Object handler) {
        // Only the bits with values 2 and 4 are tested: 2 replaces metaData with null and 4
        // replaces isUpdate with false. For example, mask 6 calls saveMetaData(txnType, null,
        // false, completion), while mask 0 or 1 passes every argument through. The result is
        // whatever saveMetaData returns.
        return receiver.saveMetaData(txnType, (mask & 2) != 0 ? null : metaData, (mask & 4) != 0 ? false : isUpdate, completion);
    }

    /** Now, in the device's time zone, in the given pattern. */
    public static String formatNow(String pattern) {
        // Goes through formatDate, so it uses the default time zone and locale and lets a
        // malformed pattern throw.
        return formatDate(new java.util.Date(), pattern);
    }
}
