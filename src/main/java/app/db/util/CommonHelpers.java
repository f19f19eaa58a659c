package app.db.util;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.util.JsonReader;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.camera.core.CameraControl;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.attendance.details.AttendanceFragment;
import app.cache.dao.AttendanceDao;
import app.cache.model.DaySummary;
import app.cache.model2.IdNamePair;
import app.cache.model2.NamedRef;
import app.db.schema.FormAnswerColumn;
import app.formbuilder.FormBuilderFragment;
import app.inventory.dao.ProductBaseDao;
import app.inventory.sync.SyncCallback;
import app.pdf.StringUtils;
import app.schedule.changetime.DayoffChangeDialogFragment;
import app.sync.inventory.ProgressListener;
import app.sync.task.SyncController;
import app.ui.AppUtilsKt;
import app.util.DateUtils;

import c.i.a.b.j.o.n;
import c.i.a.b.j.o.q;
import c.i.e.z.d.v;
import c.i.e.z.l.e;
import c.q.a.l;
import c.q.a.p;
import c.q.a.s;

import com.amazonaws.regions.Region;
import com.amazonaws.regions.RegionDefaults;
import com.amazonaws.transform.SimpleTypeStaxUnmarshallers;
import com.amazonaws.transform.StaxUnmarshallerContext;
import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.main.MainActivity;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import h1.a.a.a.w0.e.z.b;
import h1.a.a.a.w0.m.i1.g;
import h1.a.a.a.w0.m.i1.j;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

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

import r1.e.b.k3.n1;
import r1.e.b.k3.o;
import r1.e.b.k3.o1;
import app.util2.f;
import r1.v.g0;

/** Short shared routines that callers across the app delegate to. */
public class CommonHelpers {
    public static void setTextFromResource(TextView textView, String label, AttendanceFragment fragment, int resId) { Intrinsics.f(textView, label); textView.setText(fragment.G().getString(resId)); }
    /**
     * All of a, including text from earlier calls, is appended to b after the list's toString
     * form, such as "[1, 2]".
     */
    public static void appendListToBoth(StringBuilder a, List list, StringBuilder b) { a.append(list); b.append(a.toString()); }
    public static String concatStrings(String prefix, String suffix) { return prefix + suffix; }
    public static void makeUnmodifiable(HashMap map) { Collections.unmodifiableMap(new HashMap(map)); }
    public static String concat(String a, String b, String c) { return a + b + c; }
    /**
     * getSelectedItem returns null when nothing is selected, which makes this throw
     * NullPointerException. The comparison on toString is exact and case-sensitive.
     */
    public static boolean isSpinnerSelection(Spinner spinner, String value) { return spinner.getSelectedItem().toString().equals(value); }
    public static String concat(String a, String b, String c, String d) { return a + b + c + d; }
    /**
     * The text must be a whole int such as "0" or "1". "true" throws NumberFormatException.
     */
    public static boolean parseBooleanInt(Object obj) { return StringUtils.intToBoolean(Integer.valueOf(obj.toString())); }
    public static String appendThenString(String s, StringBuilder sb, String suffix) { sb.append(s.toString()); sb.append(suffix); return sb.toString(); }
    public static boolean getBooleanChecked(b.b_2 reader, int key, String label) { Boolean isValid = reader.d(key); Intrinsics.d(isValid, label); return isValid; }
    public static int getIntFromDatabase(Application app, String key, int defaultValue) { return InventoryModuleDatabase.getDatabase(app).getValueDao().getInt(key, defaultValue); }
    /**
     * end is exclusive: s "AB123" with start 2 and end 5 parses "123", then indexOffset is added.
     * A range outside s throws StringIndexOutOfBoundsException, and a leading sign is accepted.
     */
    public static int parseSubstringInt(String s, int start, int end, int indexOffset) { return Integer.parseInt(s.substring(start, end)) + indexOffset; }
    public static String concat(String s, Type type) { return s + type; }
    /**
     * With attachToRoot true, inflate returns viewGroup itself rather than the new layout's root.
     * The context comes from parent, which need not be viewGroup.
     */
    public static View inflateLayout(ViewGroup parent, int layoutResId, ViewGroup viewGroup, boolean attachToRoot) { return LayoutInflater.from(parent.getContext()).inflate(layoutResId, viewGroup, attachToRoot); }
    /**
     * Room's helper adds value comma-separated "?" placeholders before suffix, so "IN (", 3 and
     * ")" give "IN (?,?,?)". A count of 0 adds no placeholder.
     */
    public static String appendIntWithHelper(StringBuilder sb, int value, String suffix) { StringUtil.appendPlaceholders(sb, value); sb.append(suffix); return sb.toString(); }
    public static View inflateLayoutChecked(ViewGroup parent, int layoutResId, ViewGroup viewGroup, boolean attachToRoot, String label) { View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, viewGroup, attachToRoot); Intrinsics.f(view, label); return view; }
    public static String appendIntAndString(StringBuilder sb, int value, String suffix) { sb.append(value); sb.append(suffix); return sb.toString(); }
    public static o addAndCreateEntry(List list, o entry, o1.b builder, o1.a mode) { list.add(entry); return new o(builder, mode); }
    public static String appendLongAndString(StringBuilder sb, long value, String suffix) { sb.append(value); sb.append(suffix); return sb.toString(); }
    public static n1 addPairAndCreate(List list, o entry, ArrayList nodes, n1 node) { list.add(entry); nodes.add(node); return new n1(); }
    public static String appendStringAndChar(StringBuilder sb, String s, char c) { sb.append(s); sb.append(c); return sb.toString(); }
    /**
     * The twenty RegionDefaults.a calls run in index order r0 to r19. Only the Region built from
     * n20 and an20 is added to arrayList and returned.
     */
    public static Region buildRegionList(Region r0, String n0, String v0, boolean b0, boolean c0, Region r1, String n1, String v1, boolean b1, boolean c1, Region r2, String n2, String v2, boolean b2, boolean c2, Region r3, String n3, String v3, boolean b3, boolean c3, Region r4, String n4, String v4, boolean b4, boolean c4, Region r5, String n5, String v5, boolean b5, boolean c5, Region r6, String n6, String v6, boolean b6, boolean c6, Region r7, String n7, String v7, boolean b7, boolean c7, Region r8, String n8, String v8, boolean b8, boolean c8, Region r9, String n9, String v9, boolean b9, boolean c9, Region r10, String n10, String v10, boolean b10, boolean c10, Region r11, String n11, String v11, boolean b11, boolean c11, Region r12, String n12, String v12, boolean b12, boolean c12, Region r13, String n13, String v13, boolean b13, boolean c13, Region r14, String n14, String v14, boolean b14, boolean c14, Region r15, String n15, String v15, boolean b15, boolean c15, Region r16, String n16, String v16, boolean b16, boolean c16, Region r17, String n17, String v17, boolean b17, boolean c17, Region r18, String n18, String v18, boolean b18, boolean c18, Region r19, String n19, String v19, boolean b19, boolean c19, String n20, String an20, ArrayList arrayList) { RegionDefaults.a(r0, n0, v0, b0, c0); RegionDefaults.a(r1, n1, v1, b1, c1); RegionDefaults.a(r2, n2, v2, b2, c2); RegionDefaults.a(r3, n3, v3, b3, c3); RegionDefaults.a(r4, n4, v4, b4, c4); RegionDefaults.a(r5, n5, v5, b5, c5); RegionDefaults.a(r6, n6, v6, b6, c6); RegionDefaults.a(r7, n7, v7, b7, c7); RegionDefaults.a(r8, n8, v8, b8, c8); RegionDefaults.a(r9, n9, v9, b9, c9); RegionDefaults.a(r10, n10, v10, b10, c10); RegionDefaults.a(r11, n11, v11, b11, c11); RegionDefaults.a(r12, n12, v12, b12, c12); RegionDefaults.a(r13, n13, v13, b13, c13); RegionDefaults.a(r14, n14, v14, b14, c14); RegionDefaults.a(r15, n15, v15, b15, c15); RegionDefaults.a(r16, n16, v16, b16, c16); RegionDefaults.a(r17, n17, v17, b17, c17); RegionDefaults.a(r18, n18, v18, b18, c18); RegionDefaults.a(r19, n19, v19, b19, c19); Region localRegion = new Region(n20, an20); arrayList.add(localRegion); return localRegion; }
    public static String appendStringAndInt(StringBuilder sb, String s, int value) { sb.append(s); sb.append(value); return sb.toString(); }
    public static c.i.e.r.c_2 buildWithItem(int index, q target, c.i.e.r.c_2.b builder) { builder.b(new n(index, target)); return builder.a(); }
    public static String appendTwoStrings(StringBuilder sb, String s1, String s2) { sb.append(s1); sb.append(s2); return sb.toString(); }
    /**
     * Uses the system display metrics, not those of any Context, so app-level density overrides
     * are not reflected. COMPLEX_UNIT_DIP, value 16 and density 2.0 give 32.0 before the result
     * passes to u1.a.a.a.u2.
     */
    public static int convertDpToPixels(int unit, float value) { return u1.a.a.a.u2(TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics())); }
    public static String appendThreeStringsAndGet(StringBuilder sb, String a, String b, String c) { sb.append(a); sb.append(b); sb.append(c); return sb.toString(); }
    /**
     * The two replacements chain, so the second also sees text the first inserted. With s "1 234",
     * a " " and b "", the first step gives "1234". Any leftover non-digit makes Long.valueOf throw
     * NumberFormatException.
     */
    public static Long parseReplacedLong(String s, String a, String b, String c, String d) { return Long.valueOf(s.replace(a, b).replace(c, d)); }
    public static String appendListAndString(StringBuilder sb, List list, String suffix) { sb.append(list); sb.append(suffix); return sb.toString(); }
    /**
     * A missing tag throws NullPointerException with err as its message.
     */
    public static Object getRequiredTag(Button button, String ref, String err) { Intrinsics.f(button, ref); Object tag = button.getTag(); Objects.requireNonNull(tag, err); return tag; }
    public static String appendThrowableMessage(Throwable t, StringBuilder sb) { sb.append(t.getMessage()); return sb.toString(); }
    public static Object getNonNullData(g0 source, String label) { Object data = source.d(); Intrinsics.checkNotNull(data); Intrinsics.f(data, label); return data; }
    public static int getIntFromDb(ContextWrapper cw, String key, int defaultValue) { return InventoryModuleDatabase.getDatabase(cw).getValueDao().getInt(key, defaultValue); }
    public static Object storeLongAndGet(Long value, v editor, String key, e supplier) { editor.d(key, value); return supplier.a(); }
    public static String appendClassName(g token, StringBuilder sb) { sb.append(Reflection.a(token.getClass())); return sb.toString(); }
    /**
     * The key is rebuilt as a Long from the object's text, so only Long keys can match. An Integer
     * key of equal value is never found, because Long.equals rejects other types. Text such as
     * "12.0" throws NumberFormatException.
     */
    public static Object lookupByLongKey(Object obj, HashMap map) { return map.get(Long.valueOf(obj.toString())); }
    public static String appendClassNameOf(j element, StringBuilder sb) { sb.append(Reflection.a(element.getClass())); return sb.toString(); }
    public static Object fromJson2(String json, Type type) { return new Gson().fromJson(json, type); }
    /**
     * Arrays.copyOf trims args to length or pads with nulls, which format prints as "null".
     * Specifiers beyond the copied arguments throw MissingFormatArgumentException. The default
     * locale decides digits and separators.
     */
    public static String formatArgs(Object[] args, int length, String pattern, String label) { String formatted = String.format(pattern, Arrays.copyOf(args, length)); Intrinsics.f(formatted, label); return formatted; }
    /**
     * An offset of 1 returns the last element. An offset of 0, or one above the size, throws
     * IndexOutOfBoundsException.
     */
    public static Object getElementFromEnd(List list, int offset) { return list.get(list.size() - offset); }
    public static StringBuilder newBuilderWithChar(char c) { return new StringBuilder().append(c); }
    /**
     * capacity is an initial size hint and never limits the result length.
     */
    public static String buildWithCapacity(int capacity, String a, int b) { return new StringBuilder(capacity).append(a).append(b).toString(); }
    public static StringBuilder startBuilder(RoomDatabase db, String s) { db.b(); return new StringBuilder().append(s); }
    public static String buildFiveParts(int capacity, String a, int b, String c, int d) { return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString(); }
    public static StringBuilder newBuilderWithString(String s) { return new StringBuilder().append(s); }
    public static String buildCheckedString(int capacity, String a, String b, char c, String label) { String result = new StringBuilder(capacity).append(a).append(b).append(c).toString(); Intrinsics.f(result, label); return result; }
    public static StringBuilder buildIntBuilder(String a, int b, String c) { return new StringBuilder().append(a).append(b).append(c); }
    /**
     * Integer.hashCode returns the value itself, so value 5, initialHash 17 and multiplier 31 give
     * (5 + 17) * 31 = 682. Overflow wraps silently.
     */
    public static int hashCombineInt(int value, int initialHash, int multiplier) { return (Integer.hashCode(value) + initialHash) * multiplier; }
    public static StringBuilder newBuilderTwo(String a, String b) { return new StringBuilder().append(a).append(b); }
    public static String buildStringFour(int capacity, String a, String b, String c) { return new StringBuilder(capacity).append(a).append(b).append(c).toString(); }
    public static StringBuilder newBuilderThree(String a, String b, String c) { return new StringBuilder().append(a).append(b).append(c); }
    /**
     * String.concat throws on a null a or b, unlike +, which writes "null".
     */
    public static String concatLong(long value, String a, String b) { return a.concat(String.valueOf(value)).concat(b); }
    /**
     * Counts UTF-16 units, so an emoji outside the Basic Multilingual Plane counts as 2.
     */
    public static int getTextLength(EditText editText) { return editText.getText().toString().length(); }
    /**
     * Double.valueOf trims surrounding whitespace and accepts forms such as "1e3" and "NaN". Other
     * text throws NumberFormatException.
     */
    public static double parseDouble(Object obj) { return Double.valueOf(obj.toString()); }
    public static String readNextName(JsonReader reader) throws IOException { String name = reader.nextName(); name.hashCode(); return name; }
    public static StringBuilder buildFiveStrings(String a, String b, String c, String d, String e) { return new StringBuilder().append(a).append(b).append(c).append(d).append(e); }
    public static float interpolate(float value, float highRef, float lowRef, float anchor) { return (value - highRef) * lowRef + anchor; }
    public static String applyTextFilter(TextView view, String a, String b) { return DateUtils.convertTimestamp(view.getText().toString(), a, b); }
    public static StringBuilder appendObjectBuilder(String s1, g t, String s2) { return new StringBuilder().append(s1).append(t).append(s2); }
    /**
     * The lookup key is the selected item's display text, with the same null-selection rule as
     * isSpinnerSelection.
     */
    public static int getIdForSelection(Spinner spinner, AttendanceDao dao, int value) { return dao.getIdByName(spinner.getSelectedItem().toString(), value); }
    public static String validateTextNotNull(TextView view, String label, String b, String c, String d, String e) { String text = view.getText().toString(); Intrinsics.g(text, label); Intrinsics.g(b, c); Intrinsics.g(d, e); return text; }
    public static StringBuilder appendObjectTwo(String s1, j e, String s2) { return new StringBuilder().append(s1).append(e).append(s2); }
    public static String appendRecyclerCount(RecyclerView rv, StringBuilder sb) { sb.append(rv.A()); return sb.toString(); }
    public static ArrayList newEmptyArrayList(List list, String label) { Intrinsics.f(list, label); return new ArrayList(); }
    /**
     * Statements run one by one in argument order. When the third throws, the first two stay
     * applied unless the caller already holds a transaction.
     */
    public static void executeStatements(SupportSQLiteDatabase db, String s1, String s2, String s3, String s4) { db.execSQL(s1); db.execSQL(s2); db.execSQL(s3); db.execSQL(s4); }
    public static String readStringFromContext(StaxUnmarshallerContext ctx) { Objects.requireNonNull(SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.a()); return ctx.d(); }
    public static Date parseDateChecked(String s1, String l1, String s2, String l2, String s3, String l3, String date, String pattern) { Intrinsics.g(s1, l1); Intrinsics.g(s2, l2); Intrinsics.g(s3, l3); return f.f0(date, pattern); }
    public static void showToastFromResource(DayoffChangeDialogFragment fragment, int resId, Context context) { AppUtilsKt.showShortToast(context, fragment.G().getString(resId)); }
    public static String getCheckedData(DaySummary daySummary, String label, String a, String label2, String b, String c) { String data = daySummary.getData(); Intrinsics.g(data, label); Intrinsics.g(a, label2); Intrinsics.g(b, c); return data; }
    /**
     * put replaces any column already stored under key. capacity only sizes the new set.
     */
    public static HashSet putAndNewSet(HashMap map, String key, TableInfo.Column column, int capacity) { map.put(key, column); return new HashSet(capacity); }
    public static void appendToString(FormAnswerColumn column, StringBuilder sb, String suffix) { sb.append(column.toString()); sb.append(suffix); }
    public static String getStringFromResources(FormBuilderFragment fragment, int resId) { return fragment.n().getResources().getString(resId); }
    public static HashSet newEmptyHashSet(List list, String label) { Intrinsics.f(list, label); return new HashSet(); }
    public static void appendTwoAfter(FormAnswerColumn column, StringBuilder sb, String s1, String s2) { sb.append(column.toString()); sb.append(s1); sb.append(s2); }
    /**
     * String.valueOf yields "null" when getText returns null, rather than throwing.
     */
    public static String getTextValue(TextInputEditText editText, String label) { Intrinsics.f(editText, label); return String.valueOf(editText.getText()); }
    /**
     * The map is copied first, so later writes to map don't show through the returned view. Keys
     * and values are shared, not copied.
     */
    public static Map toUnmodifiableMap(HashMap map) { return Collections.unmodifiableMap(new HashMap(map)); }
    /**
     * findItem returns null for an id not in the menu, which throws here. selectMenuItem sees the
     * item after its checked state changes.
     */
    public static void setMenuItemChecked(NavigationView nav, int menuItemId, boolean checked, MainActivity activity) { MenuItem menuItem = nav.getMenu().findItem(menuItemId); menuItem.setChecked(checked); activity.selectMenuItem(menuItem); }
    /**
     * Multiplies before dividing, and integer division truncates toward zero. Current 7,
     * multiplier 3, divisor 2 and offset 1 give 21 / 2 = 10, plus 1 = 11. The product can overflow
     * int before the division, and a zero divisor throws ArithmeticException.
     */
    public static int scaleAndOffset(int current, int multiplier, int divisor, int offset) { return (current * multiplier) / divisor + offset; }
    public static h1.a.a.a.w0.e.q mergeWithBuilder(h1.a.a.a.w0.e.q descriptor, h1.a.a.a.w0.e.q addition) { h1.a.a.a.w0.e.q.c_2 builder = h1.a.a.a.w0.e.q.x(descriptor); builder.k(addition); return builder.m(); }
    public static void failWithCancel(String msg, r1.h.a.b completer) { completer.c(new CameraControl.OperationCanceledException(msg)); }
    public static String appendProgressInfo(p progress, StringBuilder sb, String prefix) { sb.append(progress.k()); sb.append(prefix); sb.append(progress.e()); return sb.toString(); }
    public static void notifyWithTag(long callbackId, l callbacks, s registration, String tag) { callbacks.c(registration, callbackId); registration.g(tag); }
    public static void checkNotNullStrings(String s1, String l1, String s2, String l2, String s3, String l3) { Intrinsics.g(s1, l1); Intrinsics.g(s2, l2); Intrinsics.g(s3, l3); }
    public static String appendClassNameFull(Class clazz, StringBuilder sb) { sb.append(clazz.getName()); return sb.toString(); }
    /**
     * trim strips only characters up to U+0020. Whitespace-only text gives 0, but a non-breaking
     * space still counts.
     */
    public static int getTrimmedLength(EditText editText) { return editText.getText().toString().trim().length(); }
    public static void appendLongStringInt(StringBuilder sb, long value, String s, int i) { sb.append(value); sb.append(s); sb.append(i); }
    /**
     * The simple name appears twice, and for an anonymous class it is empty.
     */
    public static String appendSimpleNames(Class clazz, StringBuilder sb, String s1, String s2) { sb.append(clazz.getSimpleName()); sb.append(s1); sb.append(clazz.getSimpleName()); sb.append(s2); return sb.toString(); }
    public static void addItemTypeA(long id, String value, ArrayList list) { list.add(new IdNamePair(id, value)); }
    public static void appendStringCharString(StringBuilder sb, String s1, char c2, String s2) { sb.append(s1); sb.append(c2); sb.append(s2); }
    public static String appendExceptionMessage(Exception e, StringBuilder sb) { sb.append(e.getMessage()); return sb.toString(); }
    public static void addItemTypeB(long id, String value, ArrayList list) { list.add(new NamedRef(id, value)); }
    /**
     * Unlike parseDouble, Integer.valueOf doesn't trim, so " 5" throws NumberFormatException, as
     * do "5.0" and values beyond int range.
     */
    public static int parseInt(Object obj) { return Integer.valueOf(obj.toString()); }
    public static String lookupStringChecked(Long key, ProductBaseDao dao, String defMsg, String label) { String result = dao.getNameById(key, defMsg); Intrinsics.f(result, label); return result; }
    public static void appendLongValueThen(long value, StringBuilder sb, String s) { sb.append(String.valueOf(value)); sb.append(s); }
    public static void appendStringIntString(StringBuilder sb, String s1, int value, String s2) { sb.append(s1); sb.append(value); sb.append(s2); }
    public static String concatWithChar(String a, char c, String b) { return a + c + b; }
    public static void setTextFromContext(Context context, int resId, TextView view) { String text = context.getResources().getString(resId); view.setText(text); }
    public static void appendEditTextValue(StringBuilder sb, String s1, EditText editText, String s2) { sb.append(s1); sb.append(editText.getText().toString()); sb.append(s2); }
    public static String concatStringInt(String s, int value) { return s + value; }
    /**
     * release runs only after the listener returns, so an exception from L skips it.
     */
    public static void bindAndRelease(Context context, int resId, u1.a.a.g.f listener, u1.a.a.b.a type, SyncController controller) { String message = context.getString(resId); listener.L(type, message); controller.release(); }
    public static void appendAndSetText(StringBuilder sb, String s1, String s2, TextView view) { sb.append(s1); sb.append(s2); view.setText(sb.toString()); }
    public static void appendThreeStrings(StringBuilder sb, String a, String b, String c) { sb.append(a); sb.append(b); sb.append(c); }
    public static String concatIntSurround(String prefix, int value, String suffix) { return prefix + value + suffix; }
    public static void validateAllArgs(Context context, String s1, PplusDb db, String s2, String s3, String s4, String s5, String s6, ProgressListener listener, String s7) { Intrinsics.g(context, s1); Intrinsics.g(db, s2); Intrinsics.g(s3, s4); Intrinsics.g(s5, s6); Intrinsics.g(listener, s7); }
    public static void appendFourStrings(StringBuilder sb, String a, String b, String c, String d) { sb.append(a); sb.append(b); sb.append(c); sb.append(d); }
    public static String concatTwoIntsStr(String a, int b, String c, int d) { return a + b + c + d; }
    public static void validateSyncArgs(Context context, String s1, String s2, String s3, SyncCallback callback, String s4) { Intrinsics.g(context, s1); Intrinsics.g(s2, s3); Intrinsics.g(callback, s4); }
    public static String concatFiveParts(String s1, int i1, String s2, int i2, String s3) { return s1 + i1 + s2 + i2 + s3; }
    /**
     * apply updates the in-memory preferences at once and writes to disk in the background without
     * reporting failure.
     */
    public static void removePreference(SharedPreferences prefs, String key) { prefs.edit().remove(key).apply(); }
    /**
     * b and c land in a first, then the whole of a, earlier contents included, is copied into d.
     */
    public static void appendPairToBoth(StringBuilder a, String b, String c, StringBuilder d) { a.append(b); a.append(c); d.append(a.toString()); }
    /**
     * Long.hashCode folds the high 32 bits into the low 32 by XOR, so 1L << 32 hashes to 1 before
     * the same sum and product.
     */
    public static int hashCombineLong(long value, int initialHash, int multiplier) { return (Long.hashCode(value) + initialHash) * multiplier; }
    /**
     * The cursor must already sit on a row. A SQL NULL column appends "null".
     */
    public static void appendCursorStringToView(Cursor cursor, int col, StringBuilder sb, TextView view) { sb.append(cursor.getString(col)); view.setText(sb.toString()); }
    public static void appendAndAddToList(StringBuilder sb, String a, String b, ArrayList list) { sb.append(a); sb.append(b); list.add(sb.toString()); }
    public static String concatStringLong(String s, long value) { return s + value; }
    /**
     * The first visibility is set before the second lookup. findViewById returns null for an
     * absent id, so a missing second id throws with the first change already applied.
     */
    public static void setTwoVisibilities(View view, int id1, int vis1, int id2, int vis2) { view.findViewById(id1).setVisibility(vis1); view.findViewById(id2).setVisibility(vis2); }
    /**
     * b receives everything sb holds, not only a: when sb already holds "x" and a is "y", b gets
     * "xy".
     */
    public static void appendToBoth(StringBuilder sb, String a, StringBuilder b) { sb.append(a); b.append(sb.toString()); }
    public static String concatUri(String s, Uri uri) { return s + uri; }
    public static void appendBuildAndAdd(StringBuilder a, StringBuilder b, String c, ArrayList list) { b.append(a.toString()); b.append(c); list.add(b.toString()); }
    public static String concatFragment(String a, Fragment b, String c) { return a + b + c; }
    public static void appendBufferToBoth(StringBuilder sb, ByteBuffer buf, String s, StringBuilder other) { sb.append(buf); sb.append(s); other.append(sb.toString()); }
    public static String concatTwoD(String s1, TableInfo d1, String s2, TableInfo d2) { return s1 + d1 + s2 + d2; }
    /**
     * String.valueOf turns a null s into "null", so null yields 4 + offset instead of throwing.
     */
    public static int getLengthPlus(String s, int offset) { return String.valueOf(s).length() + offset; }
    public static String concatClassName(String s, Class clazz) { return s + clazz; }
    public static void appendListToBoth2(StringBuilder a, List list, String s, StringBuilder b) { a.append(list); a.append(s); b.append(a.toString()); }
    public static String concatObject(String s, Object obj) { return s + obj; }
}
