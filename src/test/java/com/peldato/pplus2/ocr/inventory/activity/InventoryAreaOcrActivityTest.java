/*
 * Runs the inventory count-sheet OCR flow end to end under Robolectric with native graphics. The
 * flow passes through sign-in and sync, the inventory tab's add, the area list's OCR menu, and the
 * camera and filter screens. It then goes through the match dialog, apply, finalize and a second
 * sync whose posted rows are checked. No screen here launches another by itself: each started
 * intent or result request is taken from the launching activity's shadow, the next screen is built
 * from it, and results go back through receiveResult. await() pumps the main looper with a clock
 * step while background work runs. closeDatabases() resets the shared database holders and
 * StandInScene around each test. Two short tests check the PNG size helper and the reason checkbox
 * listener on their own.
 */
package com.peldato.pplus2.ocr.inventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.StandInScene;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.camera.CameraActivity;
import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;
import com.peldato.pplus2.inventory.inventory.InventoryFragment;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.di.ExpandableListItem;
import app.inventory.compliance.OsaListFragmentTest;
import app.inventory.ocr.model.InventoryAreaOcrItem;
import app.inventory.ocr.model.InventoryAreaOcrUom;
import app.inventory.ocr.ui.MatchDataDialogFragment;
import app.ui.AppUtilsKt;
import backend.BackendServer;
import kotlin.jvm.internal.Ref;

/**
 * The count sheet OCR of the inventory count, on what the sync brought (the store's CUSTOM template, its areas'
 * OCR codes): the photo is read by the Textract stand-in (tesseract), its labels are matched to items, and the
 * counts go into the count, which the sync posts with the OCR request.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InventoryAreaOcrActivityTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        // Runs as @Before and @After, so no database holder or scene image from another test
        // reaches this one.
        AttendanceLogActivityTest.closeHolders();
        // Clears the sheet image the count test gives to StandInScene.
        StandInScene.set(null);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each round also moves the main looper's clock 100 ms forward, which runs delayed posts
        // that a plain idle would leave waiting. 1200 rounds bound the wait, and a timeout
        // surfaces as a failing assert afterwards.
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String rows(SupportSQLiteDatabase sql, String query) {
        // Joins the first column of each result row, each followed by ';', so a whole query result
        // is checked as one string. The cursor is closed even if reading throws.
        StringBuilder rows = new StringBuilder();
        try (Cursor c = sql.query(query)) {
            while (c.moveToNext()) {
                rows.append(c.getString(0)).append(';');
            }
        }
        return rows.toString();
    }

    /** The store's sheet in its own labels, one line an item: its label, then each count with its unit-and-area code (PC + SH shelf, BR backroom). */
    private static Bitmap sheet() {
        Bitmap sheet = Bitmap.createBitmap(1600, 900, Bitmap.Config.ARGB_8888);
        sheet.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(88);
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        Canvas canvas = new Canvas(sheet);
        // WAFER has 12 on the shelf (PCSH) and 3 in the backroom (PCBR), and JUICE has 5 and 2.
        // These become 501=12/3 and 502=5/2 in the asserts below.
        canvas.drawText("WAFER 12 PCSH 3 PCBR", 100, 320, paint);
        canvas.drawText("JUICE 5 PCSH 2 PCBR", 100, 600, paint);
        return sheet;
    }

    @Test
    public void aCountSheetIsReadMatchedToItemsAndItsCountsArePosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        // The inventory module's database is opened directly, so the saved count lines can be
        // checked with SQL after apply.
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();

        // The inventory tab's add makes the store's count and opens its areas, whose menu offers OCR.
        OsaListFragmentTest.Host host = Robolectric.buildActivity(OsaListFragmentTest.Host.class).setup().get();
        InventoryFragment fragment = new InventoryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.loadStore(101L);
        // The store's transactions are awaited before add is pressed.
        await(() -> fragment.viewModel.transactions.getValue() != null);
        fragment.binding.fabAdd.performClick();
        // peek leaves the intent queued for the getNextStartedActivity call on the next line.
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        InventoryAreaListActivity list = Robolectric.buildActivity(InventoryAreaListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Both areas must be listed before the freshness dialog and the menu are handled.
        await(() -> list.dialogHelper != null && list.dialogHelper.getItemCount() == 2);
        // The month's freshness cycle is offered first; the count goes on without it.
        await(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(shadowOf(list).getOptionsMenu().findItem(R.id.action_ocr).isVisible());
        shadowOf(list).clickMenuItem(R.id.action_ocr);
        InventoryAreaOcrActivity ocr = Robolectric.buildActivity(InventoryAreaOcrActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();

        // The one template is taken; the photo comes from the camera, then the filter screen.
        ocr.binding.llOcr.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog source = (AlertDialog) ShadowDialog.getLatestDialog();
        // The source list's first entry is Camera, and clicking it starts the camera screen for a
        // result.
        assertEquals("Camera", source.getListView().getAdapter().getItem(0));
        shadowOf(source.getListView()).performItemClick(0);
        ShadowActivity.IntentForResult camera = shadowOf(ocr).getNextStartedActivityForResult();
        // The sheet is given to StandInScene before the camera screen is built, so the photo taken
        // in this test is the drawn sheet.
        StandInScene.set(sheet());
        CameraActivity cameraActivity = Robolectric.buildActivity(CameraActivity.class, camera.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        cameraActivity.binding.takePhotoButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Hands the camera's result code and intent back to the OCR screen as the platform would,
        // and the OCR screen then starts the filter screen for a result.
        shadowOf(ocr).receiveResult(camera.intent, shadowOf(cameraActivity).getResultCode(), shadowOf(cameraActivity).getResultIntent());
        ShadowActivity.IntentForResult filter = shadowOf(ocr).getNextStartedActivityForResult();
        FilterImageActivity filterActivity = Robolectric.buildActivity(FilterImageActivity.class, filter.intent).setup().get();
        // Save with no filter applied returns the photo to the OCR screen, which then reads it.
        filterActivity.binding.save.performClick();
        shadowOf(ocr).receiveResult(filter.intent, shadowOf(filterActivity).getResultCode(), shadowOf(filterActivity).getResultIntent());

        // The match data screen shows the sheet's two lines; each label is given its item.
        await(() -> ocr.getSupportFragmentManager().findFragmentByTag("OcrMatchCellDataDialog") != null);
        MatchDataDialogFragment match = (MatchDataDialogFragment) ocr.getSupportFragmentManager().findFragmentByTag("OcrMatchCellDataDialog");
        RecyclerView cells = match.binding.listView;
        // A RecyclerView that is never laid out has no child rows. Measuring it 1080 px wide and
        // up to 1920 px tall and then laying it out creates the rows so they can be read.
        cells.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        cells.layout(0, 0, 1080, 1920);
        assertEquals(2, cells.getChildCount());
        String[] items = {"Choco Wafer 30g", "Orange Juice 1L"};
        for (int row = 0; row < 2; row++) {
            View cell = cells.getChildAt(row);
            assertEquals(row == 0 ? "WAFER" : "JUICE", ((TextView) cell.findViewById(R.id.tvName)).getText().toString());
            Spinner spinner = cell.findViewById(R.id.sValue);
            // Each spinner's tag holds its list of choices, and the item's index in that list is
            // selected. Idling lets the selection callbacks run before the confirm button is
            // pressed.
            spinner.setSelection(((List<?>) spinner.getTag()).indexOf(items[row]));
        }
        shadowOf(Looper.getMainLooper()).idle();
        match.binding.firstButton.performClick();

        // The counts found, by area, are shown and applied to the count's lines.
        await(() -> ocr.binding.buttonGroup.getVisibility() == View.VISIBLE);
        StringBuilder found = new StringBuilder();
        // Builds one entry per area group from the adapter. For example, Shelf yields ' 501=12.0
        // 502=5.0' from WAFER 12 PCSH and JUICE 5 PCSH.
        for (ExpandableListItem<InventoryAreaOcrItem> area : ocr.adapter.getGroups()) {
            found.append(area.getTitle()).append(':');
            for (InventoryAreaOcrItem item : area.getItems()) {
                for (InventoryAreaOcrUom uom : item.getUoms()) {
                    found.append(' ').append(item.getId()).append('=').append(uom.getQuantity());
                }
            }
            found.append(';');
        }
        assertEquals("Shelf: 501=12.0 502=5.0;Backroom: 501=3.0 502=2.0;", found.toString());
        shadowOf(ocr).clickMenuItem(R.id.action_apply);
        // Waits for a showing dialog other than the earlier source list, which is the apply
        // confirmation.
        await(() -> ShadowDialog.getLatestDialog() != source && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Apply the scanned data to Inventory Areas?", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(ocr::isFinishing);
        // Each saved line reads as 'type item quantity ocr_scanned'. The shelf's 12 and 5 land
        // under type 31, the backroom's 3 and 2 under type 32, and each line is marked 1 as
        // scanned.
        assertEquals("31 501 12 1;31 502 5 1;32 501 3 1;32 502 2 1;", rows(sql, "SELECT h.type_id || ' ' || d.item_id || ' ' || CAST(d.quantity AS INTEGER) || ' ' || d.ocr_scanned "
                + "FROM transaction_details d JOIN transaction_headers h ON h.id = d.header_id ORDER BY h.type_id, d.item_id"));

        // Finalized and synced: both areas and the computed Ending (Shelf less Backroom) are posted with their lines, and the photo's request with a count of one.
        shadowOf(list).clickMenuItem(R.id.action_finalize_inventory);
        await(list::isFinishing);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        StringBuilder posted = new StringBuilder();
        for (JsonObject header : BackendServer.rows("transaction_headers")) {
            posted.append(header.get("type_id").getAsLong()).append(':');
            for (JsonElement line : header.getAsJsonArray("details")) {
                posted.append(' ').append(line.getAsJsonObject().get("item_id").getAsLong()).append('=').append(line.getAsJsonObject().get("quantity").getAsInt());
            }
            posted.append(';');
        }
        // Type 33 carries the computed lines: 12 − 3 = 9 for item 501 and 5 − 2 = 3 for item 502.
        assertEquals("31: 501=12 502=5;32: 501=3 502=2;33: 501=9 502=3;", posted.toString());
        List<JsonObject> requests = BackendServer.rows("transaction_ocr_request");
        // Exactly one OCR request row was posted, with a count of one and a single image.
        assertEquals(1, requests.size());
        assertEquals(1, requests.get(0).get("count").getAsInt());
        assertEquals(1, requests.get(0).getAsJsonArray("ocr_images").size());
    }

    /** A photo whose PNG is over the size limit is sent within it. */
    @Test
    public void aPhotoOverTheSizeLimitIsSentWithinIt() {
        // The fixed seed keeps the pixels the same on every run. Opaque random colours barely
        // compress, so the PNG of 400×400 pixels at three colour bytes each is near 480 KB, well
        // over 200 KB.
        int[] pixels = new int[400 * 400];
        Random random = new Random(1);
        // 0xFF000000 sets full alpha, and nextInt(0x1000000) gives 24 random colour bits.
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        Bitmap photo = Bitmap.createBitmap(pixels, 400, 400, Bitmap.Config.ARGB_8888);
        // The limit of 200 is read in KB, as the assert's division by 1024 shows; remaining() is
        // the byte count of the returned buffer.
        kotlin.Pair<ByteBuffer, Bitmap> sent = AppUtilsKt.compressToByteBuffer(photo, 200);
        assertTrue(sent.getFirst().remaining() / 1024 <= 200);
    }

    /** An out-of-stock reason unticked and ticked again stays ticked. */
    @Test
    public void aReasonTickedAgainStaysTicked() {
        CheckBox reason = new CheckBox(RuntimeEnvironment.getApplication());
        // The listener starts from a fresh kotlin Ref.ObjectRef whose element is null.
        reason.setOnCheckedChangeListener(new ReasonCheckedChangeListener(new Ref.ObjectRef<>()));
        // Tick, untick and tick again drive the listener through both directions before the final
        // state is checked.
        reason.setChecked(true);
        reason.setChecked(false);
        reason.setChecked(true);
        assertTrue(reason.isChecked());
    }
}
