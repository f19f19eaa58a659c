/*
 * Static helpers that each take their collaborators as arguments and make a short, fixed series of
 * calls on them. Each returns either the last call's result or a value it built, and none keeps
 * state between calls. Several pass a label string to Kotlin's Intrinsics checks, which throw with
 * that label in the message when the checked value is null.
 */
package app.db.util;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.camera.core.CameraControl;
import androidx.recyclerview.widget.RecyclerView;
import app.attendance.details.AttendanceFragment;
import app.cache.model2.IdNamePair;
import app.cache.model2.NamedRef;
import app.db.schema.FormAnswerColumn;
import app.formbuilder.FormBuilderFragment;
import app.inventory.dao.ProductBaseDao;
import app.inventory.sync.SyncCallback;
import app.pdf.StringUtils;
import app.sync.inventory.ProgressListener;
import app.sync.task.SyncController;
import app.ui.AppUtilsKt;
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
import h1.a.a.a.w0.e.z.b;
import h1.a.a.a.w0.m.i1.g;
import h1.a.a.a.w0.m.i1.j;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import r1.e.b.k3.n1;
import r1.e.b.k3.o;
import r1.e.b.k3.o1;
import r1.v.g0;

/** The short shared routines of CommonHelpers that reach into the app's own screens, DAOs and libraries. */
public class CommonAppHelpers {
    /**
     * The label only feeds the null check's message. A null textView throws before any string is
     * read through fragment.G().
     */
    public static void setTextFromResource(TextView textView, String label, AttendanceFragment fragment, int resId) { Intrinsics.checkNotNullExpressionValue(textView, label); textView.setText(fragment.G().getString(resId)); }
    /**
     * reader.d returns a boxed Boolean. A null result throws at the check with label as the
     * message; otherwise the value is unboxed on return.
     */
    public static boolean getBooleanChecked(b.b_2 reader, int key, String label) { Boolean isValid = reader.d(key); Intrinsics.checkNotNullExpressionValue(isValid, label); return isValid; }
    /**
     * The entry goes into list only as a side effect. The returned o is new and is built from
     * builder and mode alone.
     */
    public static o addAndCreateEntry(List list, o entry, o1.b builder, o1.a mode) { list.add(entry); return new o(builder, mode); }
    /**
     * Adds entry to list and node to nodes, in that order, then returns a fresh n1 built from
     * neither.
     */
    public static n1 addPairAndCreate(List list, o entry, ArrayList nodes, n1 node) { list.add(entry); nodes.add(node); return new n1(); }
    /**
     * Calls RegionDefaults.a on the twenty groups r0 to r19 in order, each passed as region, name,
     * value and two flags. Only the Region made from n20 and an20 is added to arrayList and
     * returned.
     */
    public static Region buildRegionList(Region r0, String n0, String v0, boolean b0, boolean c0, Region r1, String n1, String v1, boolean b1, boolean c1, Region r2, String n2, String v2, boolean b2, boolean c2, Region r3, String n3, String v3, boolean b3, boolean c3, Region r4, String n4, String v4, boolean b4, boolean c4, Region r5, String n5, String v5, boolean b5, boolean c5, Region r6, String n6, String v6, boolean b6, boolean c6, Region r7, String n7, String v7, boolean b7, boolean c7, Region r8, String n8, String v8, boolean b8, boolean c8, Region r9, String n9, String v9, boolean b9, boolean c9, Region r10, String n10, String v10, boolean b10, boolean c10, Region r11, String n11, String v11, boolean b11, boolean c11, Region r12, String n12, String v12, boolean b12, boolean c12, Region r13, String n13, String v13, boolean b13, boolean c13, Region r14, String n14, String v14, boolean b14, boolean c14, Region r15, String n15, String v15, boolean b15, boolean c15, Region r16, String n16, String v16, boolean b16, boolean c16, Region r17, String n17, String v17, boolean b17, boolean c17, Region r18, String n18, String v18, boolean b18, boolean c18, Region r19, String n19, String v19, boolean b19, boolean c19, String n20, String an20, ArrayList arrayList) { RegionDefaults.a(r0, n0, v0, b0, c0); RegionDefaults.a(r1, n1, v1, b1, c1); RegionDefaults.a(r2, n2, v2, b2, c2); RegionDefaults.a(r3, n3, v3, b3, c3); RegionDefaults.a(r4, n4, v4, b4, c4); RegionDefaults.a(r5, n5, v5, b5, c5); RegionDefaults.a(r6, n6, v6, b6, c6); RegionDefaults.a(r7, n7, v7, b7, c7); RegionDefaults.a(r8, n8, v8, b8, c8); RegionDefaults.a(r9, n9, v9, b9, c9); RegionDefaults.a(r10, n10, v10, b10, c10); RegionDefaults.a(r11, n11, v11, b11, c11); RegionDefaults.a(r12, n12, v12, b12, c12); RegionDefaults.a(r13, n13, v13, b13, c13); RegionDefaults.a(r14, n14, v14, b14, c14); RegionDefaults.a(r15, n15, v15, b15, c15); RegionDefaults.a(r16, n16, v16, b16, c16); RegionDefaults.a(r17, n17, v17, b17, c17); RegionDefaults.a(r18, n18, v18, b18, c18); RegionDefaults.a(r19, n19, v19, b19, c19); Region localRegion = new Region(n20, an20); arrayList.add(localRegion); return localRegion; }
    public static c.i.e.r.c_2 buildWithItem(int index, q target, c.i.e.r.c_2.b builder) { builder.b(new n(index, target)); return builder.a(); }
    /**
     * Uses the system's display metrics rather than a context's. For example, unit
     * COMPLEX_UNIT_DIP with value 8 on a density-2 screen gives 16.0, which u2 then turns into an
     * int.
     */
    public static int convertDpToPixels(int unit, float value) { return u1.a.a.a.u2(TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics())); }
    /**
     * source.d() is read once, and that one value goes through both null checks before it is
     * returned.
     */
    public static Object getNonNullData(g0 source, String label) { Object data = source.d(); Intrinsics.checkNotNull(data); Intrinsics.checkNotNullExpressionValue(data, label); return data; }
    /**
     * Passes key and value to editor.d first and only then returns supplier.a(), so that order is
     * fixed.
     */
    public static Object storeLongAndGet(Long value, v editor, String key, e supplier) { editor.d(key, value); return supplier.a(); }
    /**
     * Returns the builder's whole text, so anything already in sb comes before the class name.
     */
    public static String appendClassName(g token, StringBuilder sb) { sb.append(Reflection.a(token.getClass())); return sb.toString(); }
    public static String appendClassNameOf(j element, StringBuilder sb) { sb.append(Reflection.a(element.getClass())); return sb.toString(); }
    /**
     * StringBuilder.append(Object) writes "null" for a null t, so the result is s1, then "null",
     * then s2, rather than an exception.
     */
    public static StringBuilder appendObjectBuilder(String s1, g t, String s2) { return new StringBuilder().append(s1).append(t).append(s2); }
    public static StringBuilder appendObjectTwo(String s1, j e, String s2) { return new StringBuilder().append(s1).append(e).append(s2); }
    public static String appendRecyclerCount(RecyclerView rv, StringBuilder sb) { sb.append(rv.A()); return sb.toString(); }
    /**
     * Throws NullPointerException if the unmarshaller lookup yields null. The returned string
     * comes from ctx.d().
     */
    public static String readStringFromContext(StaxUnmarshallerContext ctx) { Objects.requireNonNull(SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.a()); return ctx.d(); }
    public static String getStringFromResources(FormBuilderFragment fragment, int resId) { return fragment.n().getResources().getString(resId); }
    /**
     * Appends the column's text, then s1, then s2, and returns nothing, so the caller reads the
     * result from sb.
     */
    public static void appendTwoAfter(FormAnswerColumn column, StringBuilder sb, String s1, String s2) { sb.append(column.toString()); sb.append(s1); sb.append(s2); }
    /**
     * Menu.findItem returns null for an id that is not in the menu, and setChecked then throws.
     * After checking, the item is passed to onNavigationItemSelected as if it had been tapped.
     */
    public static void setMenuItemChecked(NavigationView nav, int menuItemId, boolean checked, MainActivity activity) { MenuItem menuItem = nav.getMenu().findItem(menuItemId); menuItem.setChecked(checked); activity.onNavigationItemSelected(menuItem); }
    /**
     * descriptor seeds the builder through x, addition is passed to k, and m produces the returned
     * value.
     */
    public static h1.a.a.a.w0.e.q mergeWithBuilder(h1.a.a.a.w0.e.q descriptor, h1.a.a.a.w0.e.q addition) { h1.a.a.a.w0.e.q.c_2 builder = h1.a.a.a.w0.e.q.x(descriptor); builder.k(addition); return builder.m(); }
    /**
     * The completer receives an OperationCanceledException carrying msg instead of a value.
     */
    public static void failWithCancel(String msg, r1.h.a.b completer) { completer.c(new CameraControl.OperationCanceledException(msg)); }
    /**
     * prefix sits between the two progress values: first k(), then prefix, then e().
     */
    public static String appendProgressInfo(p progress, StringBuilder sb, String prefix) { sb.append(progress.k()); sb.append(prefix); sb.append(progress.e()); return sb.toString(); }
    /**
     * callbacks.c runs with the registration and id before registration.g receives the tag.
     */
    public static void notifyWithTag(long callbackId, l callbacks, s registration, String tag) { callbacks.c(registration, callbackId); registration.g(tag); }
    /**
     * defMsg goes to getNameById along with the key. A null result still throws, with label as the
     * message.
     */
    public static String lookupStringChecked(Long key, ProductBaseDao dao, String defMsg, String label) { String result = dao.getNameById(key, defMsg); Intrinsics.checkNotNullExpressionValue(result, label); return result; }
    /**
     * The resource text is resolved first and handed to listener.L together with type.
     * controller.release() runs only after L returns normally.
     */
    public static void bindAndRelease(Context context, int resId, u1.a.a.g.f listener, u1.a.a.b.a type, SyncController controller) { String message = context.getString(resId); listener.L(type, message); controller.release(); }
    /**
     * The checks run in argument order and stop at the first null: context, db, s3, s5, then
     * listener. Each is named in the message by the string that follows it.
     */
    public static void validateAllArgs(Context context, String s1, PplusDb db, String s2, String s3, String s4, String s5, String s6, ProgressListener listener, String s7) { Intrinsics.checkNotNullParameter(context, s1); Intrinsics.checkNotNullParameter(db, s2); Intrinsics.checkNotNullParameter(s3, s4); Intrinsics.checkNotNullParameter(s5, s6); Intrinsics.checkNotNullParameter(listener, s7); }
    /**
     * Same pattern with three checks: context, s2 and callback, named by s1, s3 and s4.
     */
    public static void validateSyncArgs(Context context, String s1, String s2, String s3, SyncCallback callback, String s4) { Intrinsics.checkNotNullParameter(context, s1); Intrinsics.checkNotNullParameter(s2, s3); Intrinsics.checkNotNullParameter(callback, s4); }
}
