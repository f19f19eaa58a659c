/*
 * Small static routines that callers elsewhere use instead of writing the code inline. They cover
 * string and StringBuilder assembly, Room query text, view inflation and lookup, number parsing,
 * Gson decoding, date reformatting and not-null checks. The class keeps no state, but many methods
 * change the StringBuilder, list, view or preferences passed to them. Several methods only forward
 * to another one here. SQL placeholder text is built by startBuilder, which asserts the Room
 * database is not in a suspending transaction, and then by appendIntWithHelper, which writes the
 * placeholders and the closing text. Where a check takes a label string, that label goes into the
 * message of the NullPointerException thrown on null.
 */
package app.db.util;

import android.content.Context;
import android.app.Application;
import android.content.ContextWrapper;
import app.cache.model2.IdNamePair;
import app.cache.model2.NamedRef;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.util.JsonReader;
import android.view.LayoutInflater;
import android.view.MenuItem;
import com.google.android.material.navigation.NavigationView;
import com.peldato.pplus2.main.MainActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;



import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;


import app.cache.dao.AttendanceDao;
import app.db.schema.FormAnswerColumn;
import app.pdf.StringUtils;
import app.cache.model.DaySummary;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;


/** Short shared routines that callers across the app delegate to. */
public class CommonHelpers {
    /** A table's name as the sync shows it (e.g. "item_store_osa_map" gives "Item Store Osa Map"). */
    public static String formatTableName(String tableName) { return app.inventory.InventoryUtils.getTableDisplayName(tableName); }
    /**
     * All of builder, including text from earlier calls, is appended to target after the list's toString
     * form, such as "[1, 2]".
     */
    public static void appendListToBoth(StringBuilder builder, List list, StringBuilder target) { builder.append(list); target.append(builder.toString()); }
    /**
     * Java + concatenation turns a null argument into the text "null" rather than failing, e.g.
     * concatStrings(null, "x") gives "nullx". The same holds for every + based concat in this
     * class.
     */
    public static String concatStrings(String prefix, String suffix) { return prefix + suffix; }
    public static void makeUnmodifiable(HashMap map) { Collections.unmodifiableMap(new HashMap(map)); }
    public static String concat(String a, String b, String c) { return a + b + c; }
    /**
     * Compares the selected item's toString text. With no selection getSelectedItem returns null
     * and this throws NullPointerException.
     */
    public static boolean isSpinnerSelection(Spinner spinner, String value) { return spinner.getSelectedItem().toString().equals(value); }
    public static String concat(String a, String b, String c, String d) { return a + b + c + d; }
    /**
     * s.toString() makes a null s throw instead of appending "null". The returned text is the
     * whole builder, including anything already in it.
     */
    public static String appendThenString(String s, StringBuilder sb, String suffix) { sb.append(s.toString()); sb.append(suffix); return sb.toString(); }
    /**
     * Indexes follow substring, with end exclusive. Example: ("ab12cd", 2, 4, 1) parses "12" and
     * returns 13. A slice that is not an integer throws NumberFormatException.
     */
    public static int parseSubstringInt(String s, int start, int end, int indexOffset) { return Integer.parseInt(s.substring(start, end)) + indexOffset; }
    public static String concat(String s, Type type) { return s + type; }
    /**
     * parent only supplies the context for the inflater, while viewGroup and attachToRoot go
     * straight to inflate.
     */
    public static View inflateLayout(ViewGroup parent, int layoutResId, ViewGroup viewGroup, boolean attachToRoot) { return LayoutInflater.from(parent.getContext()).inflate(layoutResId, viewGroup, attachToRoot); }
    /**
     * Room's StringUtil.appendPlaceholders writes value "?" marks separated by commas. Example: sb
     * "WHERE id IN (", value 3, suffix ")" gives "WHERE id IN (?,?,?)".
     */
    public static String appendIntWithHelper(StringBuilder sb, int value, String suffix) { StringUtil.appendPlaceholders(sb, value); sb.append(suffix); return sb.toString(); }
    /**
     * Same inflation as inflateLayout, followed by a not-null check on the inflated view using
     * label.
     */
    public static View inflateLayoutChecked(ViewGroup parent, int layoutResId, ViewGroup viewGroup, boolean attachToRoot, String label) { View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, viewGroup, attachToRoot); Intrinsics.checkNotNullExpressionValue(view, label); return view; }
    public static String appendIntAndString(StringBuilder sb, int value, String suffix) { sb.append(value); sb.append(suffix); return sb.toString(); }
    public static String appendLongAndString(StringBuilder sb, long value, String suffix) { sb.append(value); sb.append(suffix); return sb.toString(); }
    public static String appendStringAndChar(StringBuilder sb, String s, char c) { sb.append(s); sb.append(c); return sb.toString(); }
    public static String appendStringAndInt(StringBuilder sb, String s, int value) { sb.append(s); sb.append(value); return sb.toString(); }
    public static String appendTwoStrings(StringBuilder sb, String s1, String s2) { sb.append(s1); sb.append(s2); return sb.toString(); }
    public static String appendThreeStringsAndGet(StringBuilder sb, String a, String b, String c) { sb.append(a); sb.append(b); sb.append(c); return sb.toString(); }
    /**
     * Applies two literal replacements before Long.valueOf, e.g. ("1,234.00", ",", "", ".00", "")
     * gives 1234. Any leftover non-digit text throws NumberFormatException.
     */
    public static Long parseReplacedLong(String s, String target1, String replacement1, String target2, String replacement2) { return Long.valueOf(s.replace(target1, replacement1).replace(target2, replacement2)); }
    public static String appendListAndString(StringBuilder sb, List list, String suffix) { sb.append(list); sb.append(suffix); return sb.toString(); }
    /**
     * The button is checked first with ref as the message. A button with no tag then throws
     * NullPointerException with message err.
     */
    public static Object getRequiredTag(Button button, String ref, String err) { Intrinsics.checkNotNullExpressionValue(button, ref); Object tag = button.getTag(); Objects.requireNonNull(tag, err); return tag; }
    public static String appendThrowableMessage(Throwable t, StringBuilder sb) { sb.append(t.getMessage()); return sb.toString(); }
    /**
     * The key is built as a Long, so the map must be keyed by Long values. An object whose text is
     * "42" looks up 42L. Text that is not a long throws NumberFormatException.
     */
    public static Object lookupByLongKey(Object obj, HashMap map) { return map.get(Long.valueOf(obj.toString())); }
    /**
     * Makes a new Gson on each call. type lets generic targets such as lists be decoded, and
     * malformed JSON makes Gson throw.
     */
    public static Object fromJson2(String json, Type type) { return new Gson().fromJson(json, type); }
    /**
     * Only the first length arguments reach String.format. A length above args.length pads with
     * nulls, which %s prints as "null".
     */
    public static String formatArgs(Object[] args, int length, String pattern, String label) { String formatted = String.format(pattern, Arrays.copyOf(args, length)); Intrinsics.checkNotNullExpressionValue(formatted, label); return formatted; }
    /**
     * offset counts back from the end: 1 gives the last element and 2 the one before it. An offset
     * of 0, or one above the size, is out of range and throws.
     */
    public static Object getElementFromEnd(List list, int offset) { return list.get(list.size() - offset); }
    public static StringBuilder newBuilderWithChar(char c) { return new StringBuilder().append(c); }
    /**
     * capacity only sets the builder's initial size and does not limit the result.
     */
    public static String buildWithCapacity(int capacity, String a, int b) { return new StringBuilder(capacity).append(a).append(b).toString(); }
    /**
     * The assertion runs before any SQL text is built, so a call from inside a suspending Room
     * transaction fails before a query exists.
     */
    public static StringBuilder startBuilder(RoomDatabase db, String s) { db.assertNotSuspendingTransaction(); return new StringBuilder().append(s); }
    // The inventory DAOs' names for startBuilder and appendIntWithHelper.
    public static StringBuilder newQueryBuilder(RoomDatabase db, String s) { return startBuilder(db, s); }
    /**
     * Like the two aliases after it, this forwards to appendIntWithHelper, so every query keeps
     * the same placeholder format.
     */
    public static String closeInClause(StringBuilder sb, int count, String suffix) { return appendIntWithHelper(sb, count, suffix); }
    public static String appendPlaceholdersAndSuffix(StringBuilder sb, int count, String suffix) { return appendIntWithHelper(sb, count, suffix); }
    public static StringBuilder startQuery(RoomDatabase db, String s) { return startBuilder(db, s); }
    public static String finishWithPlaceholders(StringBuilder sb, int count, String suffix) { return appendIntWithHelper(sb, count, suffix); }
    public static void appendStrings(StringBuilder sb, String a, String b, String c, String d) { appendFourStrings(sb, a, b, c, d); }
    public static StringBuilder builderOf(String a, String b, String c, String d, String e) { return new StringBuilder().append(a).append(b).append(c).append(d).append(e); }
    /**
     * Example: (0, "LIMIT ", 10, " OFFSET ", 20) gives "LIMIT 10 OFFSET 20".
     */
    public static String buildFiveParts(int capacity, String a, int b, String c, int d) { return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString(); }
    public static StringBuilder newBuilderWithString(String s) { return new StringBuilder().append(s); }
    /**
     * Appends a, b and the char c, then runs the not-null check with label on the result.
     */
    public static String buildCheckedString(int capacity, String a, String b, char c, String label) { String result = new StringBuilder(capacity).append(a).append(b).append(c).toString(); Intrinsics.checkNotNullExpressionValue(result, label); return result; }
    public static StringBuilder buildIntBuilder(String a, int b, String c) { return new StringBuilder().append(a).append(b).append(c); }
    /**
     * Integer.hashCode returns the value itself. Example: (5, 31, 17) gives (5 + 31) * 17 = 612.
     * Overflow wraps silently.
     */
    public static int hashCombineInt(int value, int initialHash, int multiplier) { return (Integer.hashCode(value) + initialHash) * multiplier; }
    public static StringBuilder newBuilderTwo(String a, String b) { return new StringBuilder().append(a).append(b); }
    public static String buildStringFour(int capacity, String a, String b, String c) { return new StringBuilder(capacity).append(a).append(b).append(c).toString(); }
    public static StringBuilder newBuilderThree(String a, String b, String c) { return new StringBuilder().append(a).append(b).append(c); }
    /**
     * String.concat throws NullPointerException on a null a or b, unlike the + concatenations
     * here.
     */
    public static String concatLong(long value, String a, String b) { return a.concat(String.valueOf(value)).concat(b); }
    /**
     * Counts raw characters, spaces included. Example: "  ab " gives 5 here but 2 in
     * getTrimmedLength.
     */
    public static int getTextLength(EditText editText) { return editText.getText().toString().length(); }
    /**
     * Double.valueOf accepts text such as "3.5" or "1e3". Other text throws NumberFormatException,
     * and a null obj throws NullPointerException.
     */
    public static double parseDouble(Object obj) { return Double.valueOf(obj.toString()); }
    /**
     * Moves the reader past one property name. The reader must be at a name inside an object, or
     * nextName throws IllegalStateException.
     */
    public static String readNextName(JsonReader reader) throws IOException { String name = reader.nextName(); name.hashCode(); return name; }
    public static StringBuilder buildFiveStrings(String a, String b, String c, String d, String e) { return new StringBuilder().append(a).append(b).append(c).append(d).append(e); }
    /**
     * Example: (10, 4, 2, 1) gives (10 - 4) * 2 + 1 = 13.
     */
    public static float interpolate(float value, float highRef, float lowRef, float anchor) { return (value - highRef) * lowRef + anchor; }
    /**
     * The returned value is the view's text. Each of the three checks throws NullPointerException
     * naming its paired label, and only the first concerns that text.
     */
    public static String validateTextNotNull(TextView view, String label, String b, String c, String d, String e) { String text = view.getText().toString(); Intrinsics.checkNotNullParameter(text, label); Intrinsics.checkNotNullParameter(b, c); Intrinsics.checkNotNullParameter(d, e); return text; }
    /**
     * list is only checked for null. The returned list is new and empty, not a copy of list.
     */
    public static ArrayList newEmptyArrayList(List list, String label) { Intrinsics.checkNotNullExpressionValue(list, label); return new ArrayList(); }
    /**
     * The four statements run in argument order with no transaction here. If one fails, the
     * earlier ones stay applied unless the caller wraps the call in a transaction.
     */
    public static void executeStatements(SupportSQLiteDatabase db, String s1, String s2, String s3, String s4) { db.execSQL(s1); db.execSQL(s2); db.execSQL(s3); db.execSQL(s4); }
    /**
     * With no statements passed, nothing runs.
     */
    public static void executeStatements(SupportSQLiteDatabase db, String... statements) { for (String sql : statements) db.execSQL(sql); }
    /**
     * Stores column under key, replacing any earlier entry. The new set is sized by capacity and
     * has no link to the map.
     */
    public static HashSet putAndNewSet(HashMap map, String key, TableInfo.Column column, int capacity) { map.put(key, column); return new HashSet(capacity); }
    public static HashSet newEmptyHashSet(List list, String label) { Intrinsics.checkNotNullExpressionValue(list, label); return new HashSet(); }
    /**
     * String.valueOf gives "null" if getText returns null.
     */
    public static String getTextValue(TextInputEditText editText, String label) { Intrinsics.checkNotNullExpressionValue(editText, label); return String.valueOf(editText.getText()); }
    /**
     * Copies the map first, so later changes to it do not show through. Writes to the result throw
     * UnsupportedOperationException.
     */
    public static Map toUnmodifiableMap(HashMap map) { return Collections.unmodifiableMap(new HashMap(map)); }
    /**
     * findItem returns null for an id that is not in the menu, and setChecked then throws. The
     * activity receives the item after it is checked.
     */
    public static void setMenuItemChecked(NavigationView nav, int menuItemId, boolean checked, MainActivity activity) { MenuItem menuItem = nav.getMenu().findItem(menuItemId); menuItem.setChecked(checked); activity.selectMenuItem(menuItem); }
    /**
     * Integer arithmetic with multiplication before division. Example: (7, 3, 2, 1) gives 21 / 2 +
     * 1 = 11, and the remainder is dropped.
     */
    public static int scaleAndOffset(int current, int multiplier, int divisor, int offset) { return (current * multiplier) / divisor + offset; }
    public static void checkNotNullStrings(String s1, String l1, String s2, String l2, String s3, String l3) { Intrinsics.checkNotNullParameter(s1, l1); Intrinsics.checkNotNullParameter(s2, l2); Intrinsics.checkNotNullParameter(s3, l3); }
    public static String appendClassNameFull(Class clazz, StringBuilder sb) { sb.append(clazz.getName()); return sb.toString(); }
    public static int getTrimmedLength(EditText editText) { return editText.getText().toString().trim().length(); }
    public static void appendLongStringInt(StringBuilder sb, long value, String s, int i) { sb.append(value); sb.append(s); sb.append(i); }
    /**
     * The simple name is written twice. Example: a class Foo with s1 ":" and s2 "." gives
     * "Foo:Foo.".
     */
    public static String appendSimpleNames(Class clazz, StringBuilder sb, String s1, String s2) { sb.append(clazz.getSimpleName()); sb.append(s1); sb.append(clazz.getSimpleName()); sb.append(s2); return sb.toString(); }
    public static void appendStringCharString(StringBuilder sb, String s1, char c2, String s2) { sb.append(s1); sb.append(c2); sb.append(s2); }
    public static String appendExceptionMessage(Exception e, StringBuilder sb) { sb.append(e.getMessage()); return sb.toString(); }
    /**
     * Integer.valueOf followed by unboxing: "12" gives 12, while "12.0" throws
     * NumberFormatException.
     */
    public static int parseInt(Object obj) { return Integer.valueOf(obj.toString()); }
    public static void appendLongValueThen(long value, StringBuilder sb, String s) { sb.append(String.valueOf(value)); sb.append(s); }
    public static void appendStringIntString(StringBuilder sb, String s1, int value, String s2) { sb.append(s1); sb.append(value); sb.append(s2); }
    public static String concatWithChar(String a, char c, String b) { return a + c + b; }
    /**
     * getString throws Resources.NotFoundException for an unknown resource id.
     */
    public static void setTextFromContext(Context context, int resId, TextView view) { String text = context.getResources().getString(resId); view.setText(text); }
    public static void appendEditTextValue(StringBuilder sb, String s1, EditText editText, String s2) { sb.append(s1); sb.append(editText.getText().toString()); sb.append(s2); }
    public static String concatStringInt(String s, int value) { return s + value; }
    /**
     * The view shows the whole builder, so text appended by earlier calls stays visible.
     */
    public static void appendAndSetText(StringBuilder sb, String s1, String s2, TextView view) { sb.append(s1); sb.append(s2); view.setText(sb.toString()); }
    public static void appendThreeStrings(StringBuilder sb, String a, String b, String c) { sb.append(a); sb.append(b); sb.append(c); }
    public static void appendThree(StringBuilder sb, String a, String b, String c) { appendThreeStrings(sb, a, b, c); }
    public static String concatIntSurround(String prefix, int value, String suffix) { return prefix + value + suffix; }
    public static void appendFourStrings(StringBuilder sb, String a, String b, String c, String d) { sb.append(a); sb.append(b); sb.append(c); sb.append(d); }
    public static String concatTwoIntsStr(String a, int b, String c, int d) { return a + b + c + d; }
    public static String concatFiveParts(String s1, int i1, String s2, int i2, String s3) { return s1 + i1 + s2 + i2 + s3; }
    /**
     * apply writes to disk asynchronously, but the in-memory preferences drop the key at once.
     */
    public static void removePreference(SharedPreferences prefs, String key) { prefs.edit().remove(key).apply(); }
    /**
     * first and second land in builder first, then the whole of builder, earlier contents included, is copied into target.
     */
    public static void appendPairToBoth(StringBuilder builder, String first, String second, StringBuilder target) { builder.append(first); builder.append(second); target.append(builder.toString()); }
    /**
     * Long.hashCode XORs the two 32-bit halves, so 5L hashes to 5, and (5, 31, 17) gives 612 as
     * with ints.
     */
    public static int hashCombineLong(long value, int initialHash, int multiplier) { return (Long.hashCode(value) + initialHash) * multiplier; }
    /**
     * getString reads the cursor's current row, so the cursor must already be moved onto a row.
     */
    public static void appendCursorStringToView(Cursor cursor, int col, StringBuilder sb, TextView view) { sb.append(cursor.getString(col)); view.setText(sb.toString()); }
    /**
     * The list gets a snapshot string of the builder. Later appends to sb do not change it.
     */
    public static void appendAndAddToList(StringBuilder sb, String a, String b, ArrayList list) { sb.append(a); sb.append(b); list.add(sb.toString()); }
    public static String concatStringLong(String s, long value) { return s + value; }
    /**
     * Both ids must exist under view, or findViewById returns null and setVisibility throws.
     */
    public static void setTwoVisibilities(View view, int id1, int vis1, int id2, int vis2) { view.findViewById(id1).setVisibility(vis1); view.findViewById(id2).setVisibility(vis2); }
    public static void appendToBoth(StringBuilder sb, String a, StringBuilder b) { sb.append(a); b.append(sb.toString()); }
    public static String concatUri(String s, Uri uri) { return s + uri; }
    /**
     * b receives a's text and then c, and the list gets b's full text. a is left unchanged.
     */
    public static void appendBuildAndAdd(StringBuilder a, StringBuilder b, String c, ArrayList list) { b.append(a.toString()); b.append(c); list.add(b.toString()); }
    public static String concatFragment(String a, Fragment b, String c) { return a + b + c; }
    /**
     * A ByteBuffer's toString describes its position, limit and capacity, not its bytes.
     */
    public static void appendBufferToBoth(StringBuilder sb, ByteBuffer buf, String s, StringBuilder other) { sb.append(buf); sb.append(s); other.append(sb.toString()); }
    public static String concatTwoD(String s1, TableInfo d1, String s2, TableInfo d2) { return s1 + d1 + s2 + d2; }
    /**
     * String.valueOf makes a null s count as the four letters of "null", so null gives 4 + offset.
     */
    public static int getLengthPlus(String s, int offset) { return String.valueOf(s).length() + offset; }
    public static String concatClassName(String s, Class clazz) { return s + clazz; }
    public static void appendListToBoth2(StringBuilder a, List list, String s, StringBuilder b) { a.append(list); a.append(s); b.append(a.toString()); }
    public static String concatObject(String s, Object obj) { return s + obj; }

    // The date and day-summary helpers the leave, itinerary and schedule screens call.
    public static Date parseDateChecked(String s1, String l1, String s2, String l2, String s3, String l3, String date, String pattern) { Intrinsics.checkNotNullParameter(s1, l1); Intrinsics.checkNotNullParameter(s2, l2); Intrinsics.checkNotNullParameter(s3, l3); return app.util.AppUtilsKt.toDate(date, pattern); }
    public static Date parseDate(String s1, String l1, String s2, String l2, String s3, String l3, String date, String pattern) { return parseDateChecked(s1, l1, s2, l2, s3, l3, date, pattern); }
    /**
     * Passes the view's current text with a and b to convertTimestamp and returns the result. The
     * view itself is not changed.
     */
    public static String applyTextFilter(TextView view, String a, String b) { return app.util.DateUtils.convertTimestamp(view.getText().toString(), a, b); }
    /**
     * Reads the summary's data before the checks. Only data is paired with label, while the other
     * two checks cover a and b.
     */
    public static String getCheckedData(DaySummary daySummary, String label, String a, String label2, String b, String c) { String data = daySummary.getData(); Intrinsics.checkNotNullParameter(data, label); Intrinsics.checkNotNullParameter(a, label2); Intrinsics.checkNotNullParameter(b, c); return data; }
    /**
     * Forwards to getCheckedData, so it returns the summary's data value.
     */
    public static String validateSummaryTimeNotNull(DaySummary daySummary, String label, String a, String label2, String b, String c) { return getCheckedData(daySummary, label, a, label2, b, c); }
    public static int textLength(EditText editText) { return getTextLength(editText); }
    public static String getTextChecked(TextView view, String label, String b, String c, String d, String e) { return validateTextNotNull(view, label, b, c, d, e); }
    public static StringBuilder newStringBuilder(String s) { return newBuilderWithString(s); }
    /**
     * A null context skips the toast. The toast uses the application context, while the text comes
     * from the fragment's resources, so the fragment must be attached.
     */
    public static void showToastFromResource(Fragment fragment, int resId, Context context) { if (context != null) { android.widget.Toast.makeText(context.getApplicationContext(), fragment.getString(resId), android.widget.Toast.LENGTH_SHORT).show(); } }
    /** The id of the reason shown in the spinner, looked up by its text and reason type. */
    public static int lookupSpinnerValue(Spinner spinner, AttendanceDao dao, int type) { return dao.findIdByCode(spinner.getSelectedItem().toString(), type); }
    /**
     * Forwards unchanged, so the lookup uses the spinner's selected text and type.
     */
    public static int resolveSelection(Spinner spinner, AttendanceDao dao, int type) { return lookupSpinnerValue(spinner, dao, type); }
    /**
     * The text goes through Integer.valueOf first, so "1" or "0" work and "true" throws
     * NumberFormatException.
     */
    public static boolean parseBooleanInt(Object obj) { return StringUtils.intToBoolean(Integer.valueOf(obj.toString())); }
    public static void appendToString(FormAnswerColumn column, StringBuilder sb, String suffix) { sb.append(column.toString()); sb.append(suffix); }
    /**
     * Fetches the database through getDatabase on every call and passes key and defaultValue to
     * the value DAO's getInt.
     */
    public static int getIntFromDatabase(Application app, String key, int defaultValue) { return InventoryModuleDatabase.getDatabase(app).getValueDao().getInt(key, defaultValue); }
    /**
     * Same read as getIntFromDatabase, taking a ContextWrapper instead of an Application.
     */
    public static int getIntFromDb(ContextWrapper cw, String key, int defaultValue) { return InventoryModuleDatabase.getDatabase(cw).getValueDao().getInt(key, defaultValue); }
    /**
     * addItemTypeA adds an IdNamePair and addItemTypeB a NamedRef, both built from the same id and
     * value.
     */
    public static void addItemTypeA(long id, String value, ArrayList list) { list.add(new IdNamePair(id, value)); }
    public static void addItemTypeB(long id, String value, ArrayList list) { list.add(new NamedRef(id, value)); }
    public static String concatThreeStrings(String first, String second, String third) { return first + second + third; }
    /**
     * Same as addItemTypeA, but accepts any List.
     */
    public static void addBrand(long id, String value, List list) { list.add(new IdNamePair(id, value)); }
    /**
     * Same as addItemTypeB, but accepts any List.
     */
    public static void addCategory(long id, String value, List list) { list.add(new NamedRef(id, value)); }
    /**
     * Forwards to getIntFromDb, so the value comes from the same DAO read.
     */
    public static int getIntSetting(ContextWrapper cw, String key, int defaultValue) { return getIntFromDb(cw, key, defaultValue); }

    /** The date text value (in fromPattern) in toPattern; the text unchanged when it isn't such a date. */
    public static String formatDate(String fromPattern, String toPattern, String value) {
        // Both formats use the device's default locale, so month and day names in either pattern
        // are read and written in that language.
        try {
            // SimpleDateFormat is lenient by default, and parse may stop where the pattern ends,
            // so trailing text after a match is ignored rather than rejected.
            return new java.text.SimpleDateFormat(toPattern, java.util.Locale.getDefault())
                    .format(new java.text.SimpleDateFormat(fromPattern, java.util.Locale.getDefault()).parse(value));
        } catch (java.text.ParseException e) {
            // Only ParseException is caught. A null value still throws NullPointerException, and
            // an invalid pattern throws IllegalArgumentException from the constructor.
            return value;
        }
    }
}
