/*
 * Renders one stored form transaction into a multi-page PDF with Android's PdfDocument, drawing
 * through the shared page, canvas and yPosition fields. The constructor settles the output file
 * name and deletes any old file of that name. drawCategories then opens the first page and walks
 * each category's items from the database, and drawItem dispatches on item type to drawSection,
 * drawField or inline label and grid drawing, recursing into child items. Every drawing step moves
 * the yPosition cursor down, and a block that would reach y 791, where the footer rule sits, first
 * calls startNewPage, which finishes the current page and opens another with its header and
 * footer. The document field is never assigned here and must hold a PdfDocument before any
 * drawing; no method here finishes the last page or writes the document to disk.
 */
package app.pdf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import app.dao.CategoryDao;
import app.database.AppDatabase;
import app.database.DatabaseHolder;
import app.db.schema.CategoryItemMapColumn;
import app.db.schema.FormAnswerColumn;
import app.db.util.CommonHelpers;

import app.model.AnswerRecord;
import app.model.Category;
import app.model.ChoiceItem;
import app.model.ExportParams;
import app.form.model.Form;
import app.model.FormInfo;
import app.model.FormItem;
import app.model.Option;

import com.peldato.pplus2.migrated.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import formkit.android.core.ImageUtils;
import formkit.android.core.util.DateUtils;

public class FormPdfWriter {
    public Context context;
    public Form form;
    public ExportParams report;
    /**
     * Title and header paints are bold blue, body text is plain black, and the alert and warning
     * paints are bold red-pink and bold orange; all except the title use size 10.
     */
    public TextPaint titlePaint, headerPaint, bodyPaint, alertPaint, warningPaint;
    /**
     * Holds the output file name with its ".pdf" suffix, built once in the constructor.
     */
    public StringBuilder fileNameBuilder;
    /**
     * Used by startNewPage for startPage and finishPage; nothing in this class creates it.
     */
    public PdfDocument document;
    /**
     * Incremented by every startNewPage call; the value 1 selects the logo and header layout, and
     * later values get the compact running header.
     */
    public int pageNumber;
    /**
     * Directory part of the output path, ending in a separator, so it can be joined with
     * fileNameBuilder.
     */
    public String filePath;
    /**
     * Vertical drawing cursor in page points; startNewPage resets it to 30, or to 130 under the
     * first page's header block, and 791 is the lowest point content may reach.
     */
    public float yPosition = 130;
    /**
     * The page being drawn and its canvas; both are replaced together by startNewPage.
     */
    public PdfDocument.Page page;
    public Canvas canvas;
    /**
     * Printed as the "of" count in each footer; this class never changes it from 0.
     */
    public int totalPages = 0;

    /**
     * Sets up the paints and the output name; the name comes from report.fileName, or is generated
     * and written back into report.fileName when that is null.
     */
    public FormPdfWriter(Context context, Form form, ExportParams report) {
        this.context = context;
        this.form = form;
        this.report = report;

        titlePaint = new TextPaint();
        titlePaint.setColor(Color.rgb(52, 152, 219));
        titlePaint.setTextSize(16);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);

        headerPaint = new TextPaint();
        headerPaint.setColor(Color.rgb(52, 152, 219));
        headerPaint.setTextSize(10);
        headerPaint.setTypeface(Typeface.DEFAULT_BOLD);

        bodyPaint = new TextPaint();
        bodyPaint.setColor(Color.BLACK);
        bodyPaint.setTextSize(10);
        bodyPaint.setTypeface(Typeface.DEFAULT);

        alertPaint = new TextPaint();
        alertPaint.setColor(Color.rgb(255, 118, 117));
        alertPaint.setTextSize(10);
        alertPaint.setTypeface(Typeface.DEFAULT_BOLD);

        warningPaint = new TextPaint();
        warningPaint.setColor(Color.rgb(243, 156, 18));
        warningPaint.setTextSize(10);
        warningPaint.setTypeface(Typeface.DEFAULT_BOLD);

        fileNameBuilder = new StringBuilder();

        if (report.fileName == null) {
            // The form's name from its property record is the base of the generated name; spaces
            // are stripped, so "Site Check" becomes "SiteCheck_" followed by the 14-digit
            // timestamp.
            String title = ((FormInfo) AppDatabase.formPropertyDao.findById(report.formId)).name;
            title = title.replace(" ", "");
            String date = DateUtils.currentDate("yyyyMMddHHmmss");
            report.fileName = title + "_" + date;
        }

        // Output goes to the app's private files directory.
        filePath = context.getFilesDir().getAbsolutePath() + File.separator;
        fileNameBuilder.append(report.fileName).append(".pdf");

        // Removes an existing file of the same name so the export starts empty; any exception is
        // only printed and construction continues.
        try {
            File file = new File(filePath, fileNameBuilder.toString());
            file.toString();

            if (file.exists())
                file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the cursor down by a drawn block's height plus a gap; callers pass a height of 0 when
     * they only want spacing.
     */
    public final void advanceY(float height, float margin) {
        yPosition = yPosition + height + margin;
    }

    /**
     * Scales the bitmap into a fixed box: wider than tall gives 133 by 100 points, anything else,
     * square included, gives 100 by 133. The bitmap is recycled right after drawing, so callers
     * must not draw it again.
     */
    public final int drawImage(Bitmap bitmap, float x, float y, Paint paint) {
        int destPageImageWidth = bitmap.getWidth() > bitmap.getHeight() ? 133 : 100;
        int destPageImageHeight = bitmap.getWidth() > bitmap.getHeight() ? 100 : 133;

        RectF destPageImageRect = new RectF(x, y, x + destPageImageWidth, y + destPageImageHeight);

        canvas.save();
        canvas.drawBitmap(bitmap, null, destPageImageRect, null);
        bitmap.recycle();

        canvas.restore();
        return bitmap.getHeight();
    }

    /**
     * Draws one two-column row: a grey label cell from x + 10 to the secondColumnWidth boundary
     * down to endY, then the value content 10 points to the right of that boundary. Text is
     * preferred, then an image, then the info text alone.
     */
    public final void drawRow(float x, float y, float secondColumnWidth,
                         float endY, StaticLayout staticLayoutField,
                         StaticLayout staticLayoutValue,
                         StaticLayout staticLayoutInfo,
                         Bitmap bitmap, int heightBase, FormItem formField, boolean isEOF) {
        Paint paint = new Paint();
        paint.setColor(Color.rgb(236, 240, 241));
        paint.setStyle(Paint.Style.FILL);
        // The cell's top is offset by y, the same value later used as the gap after the row.
        canvas.drawRect(new RectF(x + 10, yPosition + y, secondColumnWidth, endY), paint);

        drawLayout(x + 10 + 5, yPosition + 5, staticLayoutField);
        if (staticLayoutValue != null) {
            drawLayout(secondColumnWidth + 10, yPosition + 5, staticLayoutValue);
        } else if (bitmap != null) {
            drawImage(bitmap, secondColumnWidth + 10, yPosition + 5, null);
            if (formField.type == 15 || formField.type == 14) {
                // Photo and location details go below the image
                int offset = bitmap.getWidth() > bitmap.getHeight() ? 100 : 133;
                // centerOffset shifts the info block up by a line-count-based amount, for example
                // 10 points for three lines.
                int strOffset = centerOffset(staticLayoutInfo.getLineCount(), heightBase);
                drawLayout(secondColumnWidth + 10, yPosition + 5 - strOffset + offset, staticLayoutInfo);
            }
        } else if (staticLayoutInfo != null) {
            drawLayout(secondColumnWidth + 10, yPosition + 5, staticLayoutInfo);
        }

        // Only a row's last part draws the separator and advances the cursor; parts drawn before a
        // page break leave yPosition alone, since startNewPage resets it anyway.
        if (isEOF) {
            Paint line = new Paint();
            line.setColor(Color.rgb(41, 128, 185));
            line.setStyle(Paint.Style.STROKE);
            line.setStrokeWidth(1);
            // The rule runs from the value column's edge to x points short of the page's right
            // edge minus 10.
            canvas.drawLine(secondColumnWidth, endY, canvas.getWidth() - 10 - x, endY, line);
            // The cursor moves by the row height plus 10 and then by y as the extra gap.
            advanceY(heightBase + 10, y);
        }
    }

    /**
     * Draws one page's share of a split value: formValue is laid out at textWidth - 20 in the body
     * paint and passed to drawRow as the value layout. Several parameters, such as textHeight and
     * centerLine, are not read.
     */
    public final void drawSplitRow(StaticLayout staticLayoutField,
                              StaticLayout staticLayoutValue,
                              StaticLayout staticLayoutInfo,
                              String formValue,
                              int textWidth,
                              int textHeight,
                              int textHeightBase,
                              int endY,
                              int secondColumnWidth,
                              int x,
                              int y,
                              int centerLine,
                              int lines,
                              TextPaint txtPaint,
                              Bitmap bitmap,
                              FormItem formField, boolean isEOF) {

        // The chunk is laid out without the fallback line spacing flag, matching measureHeight,
        // which decides where chunks end.
        StaticLayout currentLayout = new StaticLayout(formValue, bodyPaint, textWidth - 20, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
        // The row is as tall as the taller of the chunk and staticLayoutValue.
        int currentStaticLayoutHeight = currentLayout.getHeight();
        if (staticLayoutValue.getHeight() > currentStaticLayoutHeight)
            currentStaticLayoutHeight = staticLayoutValue.getHeight();

        // endY is recomputed from the current cursor, so the passed-in endY value is discarded;
        // this matters after a page break, when the cursor sits at the top of the new page.
        endY = (int) yPosition + currentStaticLayoutHeight + 10;
        // Continuation parts leave the label column empty
        StaticLayout labelLayout = staticLayoutValue;
        if (lines > 0)
            labelLayout = new StaticLayout("", txtPaint, secondColumnWidth - (int) (secondColumnWidth * .3), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, true);

        drawRow(x, y, secondColumnWidth, endY,
                labelLayout, currentLayout, staticLayoutInfo, bitmap, currentStaticLayoutHeight, formField, isEOF);
    }

    /**
     * Draws text as a StaticLayout of the given width and alignment with its top-left at (x, y)
     * and returns the layout height, which callers feed to advanceY.
     */
    public final int drawText(float x, float y, String text, TextPaint txtPaint, int width, Layout.Alignment alignment, boolean flag) {
        canvas.save();
        canvas.translate(x, y);
        StaticLayout staticLayout = new StaticLayout(text, txtPaint, width, alignment, 1.0f, 0, false);

        // With flag set, a block whose bottom would reach 791 goes to a new page instead; it is
        // then drawn at the new cursor, so the y argument is ignored. For example a 15-point block
        // at yPosition 780 ends at 795, so on a later page it lands at y 30.
        if (flag) {
            float height = staticLayout.getHeight();

            boolean startNewPage = yPosition + height >= 791;
            if (startNewPage) {
                startNewPage();
                // The save and translate happen again on the new page's canvas, because the
                // earlier save belonged to the finished page's canvas, and the restore below must
                // pair with a save on the current one.
                canvas.save();
                canvas.translate(x, yPosition);
                // startNewPage itself calls drawText with flag false, so this branch cannot
                // recurse.
                staticLayout = new StaticLayout(text, txtPaint, width, alignment, 1.0f, 0, false);
            }
        }

        staticLayout.draw(canvas);
        canvas.restore();
        return staticLayout.getHeight();
    }

    /**
     * Draws a prepared layout at (x, y); the save and restore pair keeps the translation from
     * leaking into later drawing.
     */
    public final void drawLayout(float x, float y, StaticLayout staticLayout) {
        canvas.save();
        canvas.translate(x, y);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * Entry point for the body: starts the first page, then for each category of the transaction's
     * form draws a title, a rule and every mapped item in sequence order.
     */
    public void drawCategories() {
        startNewPage();

        // The form record for report.transactionId supplies both the formId used in the category
        // queries and the id used as the answers' transactionId.
        Form formData = AppDatabase.formDao.findByTransactionId(report.transactionId);

        for (Category category : AppDatabase.categoryItemMapDao.getCategories(formData.formId)) {
            CategoryDao categoryDao = AppDatabase.categoryDao;
            // Selects the item mappings for this form and category, ordered by SEQUENCE so items
            // print in their configured order.
            StringBuilder rawQuery = new StringBuilder().append("SELECT * FROM ").append(categoryDao.databaseName).append(" WHERE ")
                    .append(CategoryItemMapColumn.FORM_ID.toString()).append(" = ").append(String.valueOf(formData.formId)).append(" AND ")
                    .append(CategoryItemMapColumn.CATEGORY_ID.toString()).append(" = ").append(String.valueOf(category.id))
                    .append(" ORDER BY ").append(CategoryItemMapColumn.SEQUENCE.toString()).append(" ASC ");
            categoryDao.openDatabase();

            List<Option> options = null;
            try {
                // A failed query leaves options null, and the whole category, title included, is
                // skipped; an empty result still prints the title and rule.
                options = categoryDao.readAll(categoryDao.database.rawQuery(rawQuery.toString(), null));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (options != null) {
                // The category title is drawn in half the page width, 297 points, and may move to
                // a new page first.
                advanceY(drawText(10, yPosition, category.name, titlePaint, 297, Layout.Alignment.ALIGN_NORMAL, true), 5);

                Paint line = new Paint();
                line.setColor(Color.argb(255, 52, 152, 219));
                line.setStyle(Paint.Style.STROKE);
                line.setStrokeWidth(3);
                canvas.drawLine(10, yPosition, canvas.getWidth() - 10, yPosition, line);
                // Skips past the 3-point rule plus 1 point of space.
                yPosition += 3 + 1;

                AnswerRecord sectionAnswerRecord;
                for (Option option : options) {
                    sectionAnswerRecord = new AnswerRecord();
                    sectionAnswerRecord.transactionId = formData.id;
                    sectionAnswerRecord.categoryId = category.id;
                    // Top-level items are looked up with parent 0 and row 0; the answer may come
                    // back null, which drawItem and drawField accept.
                    sectionAnswerRecord.parentItemId = 0;
                    sectionAnswerRecord.itemId = option.itemId;
                    sectionAnswerRecord.rowNumber = 0;
                    sectionAnswerRecord = AppDatabase.txnFormAnswerDao.find(sectionAnswerRecord);

                    // style 1 becomes the extra gap after rows drawn for these items, and margin 0
                    // keeps them at the left edge.
                    drawItem((FormItem) AppDatabase.itemPropertyDao.findById(option.itemId), category.id, sectionAnswerRecord, headerPaint, 1, 0);
                }

                // Leaves 5 points between categories.
                yPosition += 5;
            }
        }
    }

    /**
     * Draws a repeating group: its label, then every child item once per stored row. row is 0 for
     * a top-level group, or the parent group's row number when the group is nested inside another
     * group's row.
     */
    public void drawSection(FormItem formField, long categoryId, int x, int row) {
        AnswerRecord answerRecord = new AnswerRecord();
        answerRecord.transactionId = form.id;
        answerRecord.categoryId = categoryId;
        answerRecord.parentItemId = formField.id;

        long lastRowNumber = 0;

        // A nested group counts its rows within the parent row through getLastRowNumber, with
        // parentRowNumber set.
        if (row > 0) {
            answerRecord.parentRowNumber = row;
            lastRowNumber = AppDatabase.txnFormAnswerDao.getLastRowNumber(answerRecord);
        }
        else {
            DatabaseHolder sectionDao = AppDatabase.txnFormAnswerDao;

            // A top-level group finds its row count as the highest ROW_NUMBER among answers for
            // this transaction, category and parent item; this query does not filter by
            // parentRowNumber.
            StringBuilder rawQuery = new StringBuilder();
            rawQuery.append("SELECT MAX(");

            rawQuery.append(FormAnswerColumn.ROW_NUMBER);
            rawQuery.append(") FROM ");
            rawQuery.append(sectionDao.databaseName);
            rawQuery.append(" WHERE ");

            CommonHelpers.appendToString(FormAnswerColumn.FORM_TRANSACTION_ID, rawQuery, " = ");
            CommonHelpers.appendLongValueThen(answerRecord.transactionId, rawQuery, " AND ");
            CommonHelpers.appendToString(FormAnswerColumn.CATEGORY_ID, rawQuery, " = ");
            CommonHelpers.appendLongValueThen(answerRecord.categoryId, rawQuery, " AND ");
            CommonHelpers.appendToString(FormAnswerColumn.PARENT_ITEM_ID, rawQuery, " = ");

            rawQuery.append(String.valueOf(answerRecord.parentItemId));
            sectionDao.openDatabase();

            // If the query throws, lastRowNumber stays 0 and only the group label is drawn.
            try {
                Cursor cursor = sectionDao.database.rawQuery(rawQuery.toString(), null);
                if (cursor.moveToFirst())
                    lastRowNumber = cursor.getLong(0);
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        advanceY(0, 10);

        // The label first moves to a new page if the cursor already sits at or below the footer
        // line; drawText may still break again if the label itself does not fit.
        if (yPosition >= 791) startNewPage();
        drawText(10, yPosition, formField.label, headerPaint, 594, Layout.Alignment.ALIGN_CENTER, true);
        // A fixed 20-point gap follows the label instead of its measured height.
        advanceY(0, 20);

        List<FormItem> sectionChildItems = AppDatabase.itemPropertyDao.getSectionItems(formField.id);
        Paint line = new Paint();
        line.setColor(Color.BLACK);
        line.setStyle(Paint.Style.STROKE);

        FormItem sectionChildItem;
        AnswerRecord sectionAnswerRecord;

        // Rows are numbered from 1, so a lastRowNumber of 3 draws rows 1, 2 and 3, each holding
        // every child item.
        for (int currentRow = 1; currentRow <= lastRowNumber; currentRow++) {
            for (int i = 0; i < sectionChildItems.size(); i++) {
                sectionChildItem = sectionChildItems.get(i);

                sectionAnswerRecord = new AnswerRecord();
                sectionAnswerRecord.parentItemId = formField.id;
                sectionAnswerRecord.rowNumber = currentRow;
                sectionAnswerRecord.transactionId = form.id;
                sectionAnswerRecord.categoryId = categoryId;
                sectionAnswerRecord.itemId = sectionChildItem.id;
                // parentRowNumber is row for every child, so answers in nested groups stay tied to
                // the enclosing row.
                sectionAnswerRecord.parentRowNumber = row;
                sectionAnswerRecord = AppDatabase.txnFormAnswerDao.find(sectionAnswerRecord);
                // A nested group recurses with this row as its parent row and a margin of 10;
                // other children go through drawItem with this group's margin.
                if (sectionChildItem.type == 13) drawSection(sectionChildItem, categoryId, 10, currentRow);
                else drawItem(sectionChildItem, categoryId, sectionAnswerRecord, headerPaint, 0, x);
            }

            // Rows are separated by 10 points, and a group that had rows gets 15 more after its
            // last row.
            advanceY(0, 10);
        }

        if (lastRowNumber > 0) advanceY(0, 15);

    }

    /**
     * Lays out one label and value row and draws it through drawRow, breaking pages as needed. y
     * is used as the gap after the row and x as the horizontal offset.
     */
    public void drawField(FormItem formField, AnswerRecord formValue, TextPaint txtPaint, int y, int x) {
        // On a 594-point page the label column is 207 points and the value column 386 points wide.
        int firstColumnWidth = (int)(0.35 * 594);
        int secondColumnWidth = (int)(0.65 * 594);

        // The label wraps at 145 points (207 less 62) and uses the fallback line spacing flag,
        // unlike the value layouts.
        StaticLayout staticLayoutField = new StaticLayout(formField.label, txtPaint, firstColumnWidth - (int) (firstColumnWidth * .3), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, true);
        StaticLayout staticLayoutValue = null, staticLayoutInfo = null;
        Bitmap bitmap = null;

        String strValue;

        int heightBase = 0;

        switch (formField.type) {
            // For these types the answer value is handed to ImageUtils.decodeBitmap, and
            // locationInfo supplies a text block for below the image.
            case 14:
            case 15:
                strValue = formValue != null ? formValue.value : "";
                if (strValue.length() > 0) bitmap = ImageUtils.decodeBitmap(strValue);

                strValue = "";
                if (formValue != null && formValue.locationInfo != null) {
                    // locationInfo is split on "~": index 3 is printed after "Timestamp: ", and a
                    // non-empty index 0 is printed as the location; otherwise indexes 2 and 1 are
                    // joined by a comma. For example "~a~b~c" gives "Timestamp: c" and "Location:
                    // b,a".
                    String[] valueArray = formValue.locationInfo.split("~");
                    StringBuilder strBuilder = new StringBuilder();
                    strBuilder.append("Timestamp: ");
                    if (valueArray.length > 3 && valueArray[3] != null)
                            strBuilder.append(valueArray[3]);
                    strBuilder.append("\n");
                    if (valueArray.length > 0 && valueArray[0].length() > 0) {
                        strBuilder.append("Location: ");
                        strBuilder.append(valueArray[0]);
                    }
                    else {
                        strBuilder.append("Location: ");
                        if (valueArray.length > 2 && valueArray[2] != null) strBuilder.append(valueArray[2]);
                        strBuilder.append(",");
                        if (valueArray.length > 1 && valueArray[1] != null) strBuilder.append(valueArray[1]);
                    }

                    strValue = strBuilder.toString();
                }

                // The info text wraps at 242 points, 386 less 144.
                staticLayoutInfo = new StaticLayout(strValue, bodyPaint, secondColumnWidth - (int)(firstColumnWidth * .7), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
                int imageHeightBase = bitmap != null ? (bitmap.getWidth() > bitmap.getHeight() ? 100 : 133) : 0;
                // The row must hold the image box and the info text stacked below it.
                heightBase = imageHeightBase + staticLayoutInfo.getHeight();
                break;

            // These types show only an image, so with no decodable value the height stays 0 and
            // the label alone sets the row height.
            case 8:
            case 9:
                strValue = formValue != null ? formValue.value : "";
                if (strValue.length() > 0) bitmap = ImageUtils.decodeBitmap(strValue);
                heightBase = bitmap != null ? (bitmap.getWidth() > bitmap.getHeight() ? 100 : 133) : 0;
                break;

            case 16:
            case 23:
                // Only the part before the first "^" is shown, so "Yes^2" prints as "Yes".
                strValue = formValue != null ? formValue.value : null;
                if (formValue != null) {
                    if (strValue.contains("^")) {
                        String[] valueArray = formValue.value.split("\\^");
                        strValue = valueArray[0];
                    }
                }
                strValue = strValue != null ? strValue : "";
                staticLayoutValue = new StaticLayout(strValue, bodyPaint, secondColumnWidth - 20, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
                heightBase = staticLayoutValue.getHeight();
                break;

            // Multi-part values are split on "~" and printed as one bullet per line, so "A~B"
            // becomes " • A" and " • B" on two lines; an empty value still prints a single bullet.
            case 5:
            case 7:
            case 30:
                strValue = formValue != null ? formValue.value : "";
                String[] valueArray = strValue.split("~");
                for (int i = 0; i < valueArray.length; i++)
                    valueArray[i] = CommonHelpers.newBuilderWithString(" • ").append(valueArray[i]).toString();

                strValue = TextUtils.join("\n", valueArray);

                staticLayoutValue = new StaticLayout(strValue, bodyPaint, secondColumnWidth - 20, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
                heightBase = staticLayoutValue.getHeight();
                break;


            default:
                // Any other type prints its stored value as plain text wrapped at 366 points.
                strValue = formValue != null ? formValue.value : "";
                staticLayoutValue = new StaticLayout(strValue, bodyPaint, secondColumnWidth - 20, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
                heightBase = staticLayoutValue.getHeight();
                break;
        }

        // valueHeight keeps the value's own height before heightBase is raised to the label's
        // height when the label is taller.
        int valueHeight = heightBase;
        if (staticLayoutField.getHeight() > heightBase) heightBase = staticLayoutField.getHeight();
        // endY is the row's bottom edge including its 10-point padding, and it is what the
        // page-break checks compare with 791.
        int endY = (int) yPosition + heightBase + 10;
        int centerLine = new Double(yPosition + (heightBase / 2)).intValue();
        int lines = 0;

        // Only types 2 and 30 may be split across pages; every other type moves whole to a new
        // page when it does not fit.
        if (formField.type == 2 || formField.type == 30) {
            if (endY >= 791) {
                // The value does not fit on this page, so it is written word by word across pages
                strValue = "";
                if (formField.type == 2) {
                    if (formValue != null) {
                        strValue = formValue.value;
                    }
                } else {
                    String[] valueArray = (formValue != null ? formValue.value : "").split("~");
                    for (int i = 0; i < valueArray.length; i++)
                        valueArray[i] = CommonHelpers.newBuilderWithString(" • ").append(valueArray[i]).toString();

                    strValue = TextUtils.join("\n", valueArray);
                }

                // An empty value has nothing to split, so it is drawn as a single normal row.
                if (strValue.length() == 0) {
                    drawRow(x, y, firstColumnWidth, endY,
                            staticLayoutField, staticLayoutValue, staticLayoutInfo, bitmap, heightBase, formField, true);
                } else {
                    // The text is split first into lines and then into words, so chunk boundaries
                    // fall between words.
                    String[] txtArray = strValue.split("\n");
                    StringBuilder strBuilder = new StringBuilder(), tempBuilder;
                    // The label and the first line must fit on this page; otherwise the row starts
                    // on the next one.
                    if (Math.max(measureHeight(secondColumnWidth, " "), yPosition + staticLayoutField.getHeight()) + 10.0f >= 791)
                        startNewPage();

                    // Chunks are built in strBuilder; each time the next piece would push the
                    // measured bottom to 791 or beyond, the chunk so far is drawn without
                    // advancing the cursor, a new page starts, strBuilder is cleared and lines is
                    // incremented.
                    for (int index = 0; index < txtArray.length; index++) {
                        // Before each line after the first, the chunk is flushed if it already
                        // reaches the limit; otherwise a newline is kept.
                        if (index > 0) {
                            tempBuilder = new StringBuilder();
                            tempBuilder.append(strBuilder.toString()).append("\n");
                            if ((measureHeight(secondColumnWidth, strBuilder.toString()) + 10.0f) >= 791) {
                                drawSplitRow(staticLayoutValue,
                                        staticLayoutField, staticLayoutInfo, strBuilder.toString(),
                                        secondColumnWidth, valueHeight, heightBase, endY, firstColumnWidth,
                                        x, y, centerLine, lines, txtPaint, bitmap, formField, false);

                                startNewPage();
                                strBuilder = new StringBuilder();
                                ++lines;
                            } else strBuilder.append("\n");
                        }

                        String[] words = txtArray[index].split(" ");

                        // Each word is added with a trailing space, then the next word is added to
                        // a trial copy to test whether it would still fit.
                        for (int j = 0; j < words.length; j++) {
                            strBuilder.append(words[j]);
                            strBuilder.append(" ");

                            tempBuilder = new StringBuilder();
                            tempBuilder.append(strBuilder.toString());
                            // For the last word of a line words[j + 1] is out of range; the
                            // exception is swallowed and the trial holds only the current chunk.
                            try {
                                tempBuilder.append(words[j + 1]);
                                tempBuilder.append(" ");
                            } catch (Exception ignored) {

                            }

                            if ((measureHeight(secondColumnWidth, tempBuilder.toString()) + 10.0f) >= 791) {
                                drawSplitRow(staticLayoutValue,
                                        staticLayoutField, staticLayoutInfo, strBuilder.toString(),
                                        secondColumnWidth, valueHeight, heightBase, endY, firstColumnWidth,
                                        x, y, centerLine, lines, txtPaint, bitmap, formField, false);

                                startNewPage();
                                strBuilder = new StringBuilder();
                                ++lines;
                            }
                        }
                    }

                    // Whatever remains after the last word becomes the final part, drawn with
                    // isEOF true so it gets the separator and moves the cursor past it.
                    if (strBuilder.length() > 0 ) {
                        drawSplitRow(staticLayoutValue,
                                staticLayoutField, staticLayoutInfo, strBuilder.toString(),
                                secondColumnWidth, valueHeight, heightBase, endY, firstColumnWidth,
                                x, y, centerLine, lines, txtPaint, bitmap, formField, true);
                    }
                }
            } else {
                // When the row fits it is drawn whole; after a break, endY is recomputed from the
                // new cursor so the row is drawn at the top of the new page.
                if (breakPageIfNeeded(endY)) {
                    endY = (int) yPosition + heightBase + 10;
                    centerLine = new Double(yPosition + (heightBase / 2)).intValue();
                }

                drawRow(x, y, firstColumnWidth, endY,
                        staticLayoutField, staticLayoutValue, staticLayoutInfo, bitmap, heightBase, formField, true);
            }
        } else {
            if (breakPageIfNeeded(endY)) {
                endY = (int) yPosition + heightBase + 10;
                centerLine = new Double(yPosition + (heightBase / 2)).intValue();
            }

            drawRow(x, y, firstColumnWidth, endY,
                    staticLayoutField, staticLayoutValue, staticLayoutInfo, bitmap, heightBase, formField, true);
        }
    }

    /**
     * Draws one form item according to its type, recursing into the items it contains; formValue
     * may be null when no answer is stored.
     */
    public void drawItem(FormItem formField, long categoryId, AnswerRecord formValue, TextPaint txtPaint, int style, int margin) {
        // Items are left out of the PDF when their SHOW_IN_PDF property is off
        Object showInPdf = formField.properties.get("SHOW_IN_PDF");
        // A missing SHOW_IN_PDF property means the item is shown; a present value is parsed as an
        // integer, so a non-numeric value throws NumberFormatException.
        if (showInPdf != null ? StringUtils.intToBoolean(Integer.parseInt(showInPdf.toString())) : true) {
            FormItem sectionItem;
            AnswerRecord sectionAnswerRecord;
            int firstColumnWidth, endY;
            float columnWidth;
            List<FormItem> sectionChildItems;

            switch (formField.type) {
                // Draws the item's label centred across the page, then each child item that has a
                // stored answer; children without an answer are not printed at all.
                case 24:
                    drawText(10, yPosition, formField.label, headerPaint, 594, Layout.Alignment.ALIGN_CENTER, true);
                    advanceY(0, 20);

                    sectionChildItems = AppDatabase.itemPropertyDao.getChildItems(formField.id);
                    for (int i = 0; i < sectionChildItems.size(); i++) {
                        sectionItem = sectionChildItems.get(i);
                        sectionAnswerRecord = new AnswerRecord();
                        sectionAnswerRecord.parentItemId = formField.id;
                        sectionAnswerRecord.transactionId = form.id;
                        sectionAnswerRecord.categoryId = categoryId;
                        sectionAnswerRecord.itemId = sectionItem.id;
                        sectionAnswerRecord = AppDatabase.txnFormAnswerDao.find(sectionAnswerRecord);
                        if (sectionAnswerRecord != null)
                            drawItem(sectionItem, categoryId, sectionAnswerRecord, headerPaint, 0, margin);
                    }
                    break;
                case 13:
                    // Repeating groups start at row 0, meaning they are not nested in another
                    // group's row.
                    drawSection(formField, categoryId, margin, 0);
                    break;
                // Draws the label as a full-width grey band with no value column, then moves down
                // by its height, 10 points of padding and style as an extra gap.
                case 10:
                    StaticLayout staticLayoutField = new StaticLayout(formField.label, headerPaint, 594, Layout.Alignment.ALIGN_CENTER, 1.0f, 0, true);

                    int centerLine = new Double(yPosition + (staticLayoutField.getHeight() / 2)).intValue();
                    int heightBase = staticLayoutField.getHeight();

                    endY = (int) yPosition + heightBase + 10;
                    if (breakPageIfNeeded(endY)) {
                        endY = (int) yPosition + heightBase + 10;
                        centerLine = new Double(yPosition + (staticLayoutField.getHeight() / 2)).intValue();
                    }

                    Paint paint = new Paint();
                    paint.setColor(Color.rgb(236, 240, 241));
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(new RectF(10, yPosition, 594, endY), paint);

                    drawLayout(10, centerLine - (centerOffset(staticLayoutField.getLineCount(), heightBase)), staticLayoutField);
                    advanceY(heightBase + 10, style);

                    break;
                // Draws a grid: child items are the columns and the item's choices are the rows,
                // with one answer per cell.
                case 28:
                    advanceY(0, 10);
                    if (yPosition >= 791) startNewPage();
                    drawText(10, yPosition, formField.label, headerPaint, 594, Layout.Alignment.ALIGN_CENTER, true);
                    advanceY(0, 20);

                    // The first column, which holds the row labels, is 118 points wide, 20% of 594
                    // rounded down.
                    firstColumnWidth = new Double((0.2 * 594)).intValue();
                    List<FormItem> listItems = AppDatabase.itemPropertyDao.getChildItems(formField.id);

                    if (listItems != null) {
                        heightBase = 0;
                        ArrayList<StaticLayout> staticLayouts = new ArrayList<>();

                        // Integer division splits the remaining 475 points among the columns minus
                        // 5 points each, so 3 columns are 153 points wide.
                        columnWidth = new Double((1 - 0.2) * 594).intValue() / listItems.size() - 5;
                        StaticLayout staticLayout;
                        for (FormItem item : listItems) {
                            staticLayout = new StaticLayout(item.label, headerPaint, (int) columnWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0, true);

                            // The header row is as tall as the tallest column label.
                            if (heightBase == 0) heightBase = staticLayout.getHeight();
                            else if (staticLayout.getHeight() > heightBase)
                                heightBase = staticLayout.getHeight();
                            staticLayouts.add(staticLayout);
                        }

                        endY = (int) yPosition + heightBase + 10;
                        centerLine = new Double(yPosition + (heightBase / 2)).intValue();

                        if (breakPageIfNeeded(endY)) {
                            endY = (int) yPosition + heightBase + 10;
                            centerLine = new Double(yPosition + (heightBase / 2)).intValue();
                        }

                        Paint paint1 = new Paint();
                        paint1.setColor(Color.rgb(236, 240, 241));
                        paint1.setStyle(Paint.Style.FILL);
                        paint1.setStrokeWidth(2);

                        Paint strokePaint = new Paint();
                        strokePaint.setColor(Color.BLACK);
                        strokePaint.setStyle(Paint.Style.STROKE);
                        strokePaint.setStrokeWidth(1);

                        // Column header cells start right after the row-label column, each filled
                        // grey and then outlined.
                        int currentColumn = firstColumnWidth;

                        for (StaticLayout item : staticLayouts) {
                            canvas.drawRect(new RectF(currentColumn, yPosition, currentColumn + columnWidth, endY), paint1);
                            canvas.drawRect(new RectF(currentColumn, yPosition, currentColumn + columnWidth, endY), strokePaint);
                            drawLayout(currentColumn, centerLine - (centerOffset(item.getLineCount(), heightBase)), item);

                            currentColumn += columnWidth;
                        }
                        advanceY(heightBase + 10, 0);

                        ArrayList<ChoiceItem> colItems = AppDatabase.itemChoicesMapDao.getChoices(formField.id);
                        if (colItems != null) {
                            int currentColumnIndex = 0;

                            // Each choice is one grid row, and its 1-based position is used as the
                            // answer's rowNumber.
                            for (ChoiceItem item : colItems) {
                                currentColumnIndex++;

                                sectionAnswerRecord = new AnswerRecord();
                                sectionAnswerRecord.transactionId = form.id;
                                sectionAnswerRecord.categoryId = categoryId;
                                sectionAnswerRecord.parentItemId = formField.id;
                                sectionAnswerRecord.rowNumber = currentColumnIndex;

                                firstColumnWidth = new Double((0.2 * 594)).intValue();
                                columnWidth = new Double((1 - 0.2) * 594).intValue() / listItems.size() - 5;

                                // The row label is the part of the choice value before the first
                                // "~", wrapped at 95 points, 118 less 23.
                                staticLayout = new StaticLayout((item.value.split("~")[0]), headerPaint, firstColumnWidth - (int) (firstColumnWidth * .2), Layout.Alignment.ALIGN_CENTER, 1.0f, 0, true);
                                heightBase = staticLayout.getHeight();

                                ArrayList<StaticLayout> staticLayoutValues = new ArrayList<>();
                                String strVal;
                                AnswerRecord cellAnswerRecord;
                                StaticLayout valueLayout;
                                for (FormItem rowItem1 : listItems) {
                                    sectionAnswerRecord.itemId = rowItem1.id;
                                    // Each cell reuses the same record, changing only itemId to
                                    // the column item, and shows an empty string when no answer
                                    // exists.
                                    cellAnswerRecord = AppDatabase.txnFormAnswerDao.find(sectionAnswerRecord);
                                    strVal = cellAnswerRecord == null ? "" : cellAnswerRecord.value;
                                    valueLayout = new StaticLayout(strVal, bodyPaint, (int) columnWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0, true);
                                    if (valueLayout.getHeight() > heightBase)
                                        heightBase = valueLayout.getHeight();
                                    staticLayoutValues.add(valueLayout);
                                }

                                // The row is as tall as its tallest cell or label, and the whole
                                // row moves to a new page when it does not fit.
                                endY = (int) yPosition + heightBase + 10;
                                centerLine = new Double(yPosition + (heightBase / 2)).intValue();

                                if (breakPageIfNeeded(endY)) {
                                    endY = (int) yPosition + heightBase + 10;
                                    centerLine = new Double(yPosition + (heightBase / 2)).intValue();
                                }

                                paint1 = new Paint();
                                paint1.setColor(Color.rgb(236, 240, 241));
                                paint1.setStyle(Paint.Style.FILL);
                                paint1.setStrokeWidth(2);

                                strokePaint = new Paint();
                                strokePaint.setColor(Color.BLACK);
                                strokePaint.setStyle(Paint.Style.STROKE);
                                strokePaint.setStrokeWidth(1);

                                canvas.drawRect(new RectF(10, yPosition, firstColumnWidth, endY), paint1);
                                canvas.drawRect(new RectF(10, yPosition, firstColumnWidth, endY), strokePaint);
                                drawLayout(15, centerLine - (centerOffset(staticLayout.getLineCount(), heightBase)), staticLayout);

                                float currentValueColumn = firstColumnWidth;

                                for (StaticLayout item1 : staticLayoutValues) {
                                    canvas.drawRect(new RectF(currentValueColumn, yPosition, currentValueColumn + columnWidth, endY), strokePaint);
                                    drawLayout(currentValueColumn, centerLine - (centerOffset(item1.getLineCount(), heightBase)), item1);

                                    currentValueColumn += columnWidth;
                                }
                                advanceY(heightBase + 10, 0);
                            }
                        }
                    }
                    // Leaves 10 points after the grid, or after the label alone when there are no
                    // child items.
                    advanceY(0, 10);
                    break;
                case 27:
                    // This type prints nothing.
                    break;
                // Draws the field itself, then the child items listed on the choice that matches
                // the answer, printed in the warning paint.
                case 16:
                    drawField(formField, formValue, headerPaint, 0, margin);
                    // A missing answer is replaced by an empty record so the choice lookup and
                    // rowNumber below have a record to read.
                    if (formValue == null) formValue = new AnswerRecord();

                    FormItem newField;
                    AnswerRecord newValue;

                    ChoiceItem choiceItem = (ChoiceItem) AppDatabase.itemChoicesMapDao.findChoice(formField.id, formValue.value);

                    if (choiceItem != null && choiceItem.childItemIds.trim().length() > 0) {
                        // childItemIds is a comma-separated list of item ids; ids with no matching
                        // item are skipped.
                        String[] valueArray = choiceItem.childItemIds.split(",");
                        for (String childId : valueArray) {
                            FormItem rowItem = (FormItem) AppDatabase.itemPropertyDao.findById(Long.valueOf(childId));
                            if (rowItem != null) {
                                newField = rowItem;
                                newValue = new AnswerRecord();
                                // Child answers are keyed by this item as parent and by the same
                                // row number as this answer, so children inside group rows find
                                // their own row's values.
                                newValue.parentItemId = formField.id;
                                newValue.rowNumber = formValue.rowNumber;
                                newValue.transactionId = form.id;
                                newValue.categoryId = categoryId;
                                newValue.itemId = newField.id;

                                newValue = AppDatabase.txnFormAnswerDao.find(newValue);
                                drawItem(newField, categoryId, newValue, warningPaint, 0, margin);
                            }
                        }
                    }

                    break;
                // Draws the item's referenced child items, unless POINT_SYSTEM is set, and then
                // the item itself in the alert paint.
                case 17:
                    boolean pointSystem = false;
                    if (formField.properties.get("POINT_SYSTEM") != null)
                        pointSystem = StringUtils.intToBoolean(Integer.parseInt(formField.properties.get("POINT_SYSTEM").toString()));

                    // The choices string is split at whitespace before "{" or after "}", so "Yes
                    // {12} No {15}" gives "Yes", "{12}", "No" and "{15}".
                    List<String> hideRevealItems = new ArrayList<String>(Arrays.asList(formField.choices.split("\\s(?=\\{)|(?<=\\})\\s")));
                    // Tokens without "{" are removed; after each removal i is set to -1 so the
                    // loop rescans from index 0, leaving only the braced tokens, "{12}" and "{15}"
                    // in the example.
                    for (int i = 0; i < hideRevealItems.size(); i++) {
                        if (!hideRevealItems.get(i).contains("{")) {
                            hideRevealItems.remove(i);
                            i = -1;
                        }
                    }

                    FormItem hRItem;
                    AnswerRecord hRAnswerRecord;
                    AnswerRecord hRValue;
                    for (String childIds : hideRevealItems) {
                        // With the braces removed each token is an item id, passed to findById as
                        // a String.
                        childIds = childIds.replace("{", "");
                        childIds = childIds.replace("}", "");
                        hRItem = (FormItem) AppDatabase.itemPropertyDao.findById(childIds);
                        hRAnswerRecord = new AnswerRecord();
                        hRAnswerRecord.transactionId = form.id;
                        hRAnswerRecord.categoryId = categoryId;
                        hRAnswerRecord.itemId = hRItem.id;
                        hRAnswerRecord.rowNumber = formValue != null ? formValue.rowNumber : 0;

                        // Inside a group row the child answer is first looked up under the same
                        // parent as this answer; otherwise parentItemId is left at the record's
                        // default value.
                        if (formValue != null && formValue.rowNumber > 0)
                            hRAnswerRecord.parentItemId = formValue.parentItemId;

                        hRValue = AppDatabase.txnFormAnswerDao.find(hRAnswerRecord);
                        // When the first lookup finds nothing, it is retried with this item as the
                        // parent.
                        if (hRValue == null) {
                            hRAnswerRecord.parentItemId = formField.id;
                            hRValue = AppDatabase.txnFormAnswerDao.find(hRAnswerRecord);
                        }

                        // With POINT_SYSTEM set the answers are still looked up, but no child item
                        // is drawn.
                        if (!pointSystem)
                            drawItem(hRItem, categoryId, hRValue, headerPaint, 0, 0);
                    }
                    drawField(formField, formValue, alertPaint, 0, 0);
                    // Adds 2 points below the field.
                    advanceY(0, 2);
                    break;
                default:
                    // Other types fall back to the given paint, or to the header paint when it is
                    // null, with style and margin passed on as drawField's y and x.
                    drawField(formField, formValue, txtPaint != null ? txtPaint : headerPaint, style, margin);
                    break;
            }
        }
    }

    /**
     * Returns the y where str would end if drawn now in the body paint at the value column's wrap
     * width (secondColumnWidth - 20); the split logic compares this with 791.
     */
    public final float measureHeight(int secondColumnWidth, String str) {
        StaticLayout staticLayoutField1 = new StaticLayout(str, bodyPaint, secondColumnWidth - 20, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        return yPosition + staticLayoutField1.getHeight();
    }

    /**
     * Computes how far callers move a layout up from a centre line: lineCount squared plus 1 for
     * up to 4 lines, so 1 line gives 2 and 3 lines give 10; past 4 lines it is heightBase / 2 -
     * lineCount / 2, so 6 lines in a 72-point row give 33.
     */
    public final int centerOffset(int lineCount, int heightBase) {
        if (lineCount > 4) return (heightBase / 2) - (lineCount / 2);
        return lineCount * lineCount + 1;
    }

    /**
     * Finishes the current page if there is one and opens the next, 594 by 841 points, drawing its
     * header and footer and moving the cursor below the header.
     */
    public final void startNewPage() {
        if (page != null) document.finishPage(page);

        pageNumber++;

        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(594, 841, pageNumber).create();
        page = document.startPage(pageInfo);
        canvas = page.getCanvas();
        yPosition = 30;

        if (pageNumber == 1) {
            // The logos are form properties holding values that ImageUtils.decodeBitmap turns into
            // bitmaps; either one may be missing.
            Object leftLogo = AppDatabase.txnFormTransactionDao.getProperty(report.formId, "LEFT_LOGO");
            String pathLeftLogo = leftLogo != null ? leftLogo.toString() : null;
            Object rightLogo = AppDatabase.txnFormTransactionDao.getProperty(report.formId, "RIGHT_LOGO");
            String pathRightLogo = rightLogo != null ? rightLogo.toString() : null;

            boolean haveLogo = false;
            if (pathLeftLogo != null) {
                Bitmap customBmpLeft = ImageUtils.decodeBitmap(pathLeftLogo);
                customBmpLeft = ImageUtils.resizeBitmap(customBmpLeft, 100, 100);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                customBmpLeft.compress(Bitmap.CompressFormat.PNG, 100, stream);

                // The left logo's box starts at x 10 and the right one's at x 484, both at y 30;
                // drawImage recycles each bitmap after drawing it.
                drawImage(customBmpLeft, 10, 30, null);
                haveLogo = true;
            }

            if (pathRightLogo != null) {
                Bitmap customBmpRight = ImageUtils.decodeBitmap(pathRightLogo);
                customBmpRight = ImageUtils.resizeBitmap(customBmpRight, 100, 100);

                ByteArrayOutputStream stream1 = new ByteArrayOutputStream();
                customBmpRight.compress(Bitmap.CompressFormat.PNG, 100, stream1);

                drawImage(customBmpRight, 484, 30, null);
                haveLogo = true;
            }

            // With a logo, the headers are narrowed to 374 points starting at x 110, so they fit
            // between the logos.
            float x = haveLogo ? 110 : 10;
            int width = haveLogo ? 574 - 200 : 574;

            // The three header lines are form properties too; each is stored into report, with ""
            // when missing.
            Object headerVar = AppDatabase.txnFormTransactionDao.getProperty(report.formId, "HEADER");
            report.header = headerVar != null ? headerVar.toString() : "";
            headerVar = AppDatabase.txnFormTransactionDao.getProperty(report.formId, "SUB_HEADER1");
            report.subHeader1 = headerVar != null ? headerVar.toString() : "";
            headerVar = AppDatabase.txnFormTransactionDao.getProperty(report.formId, "SUB_HEADER2");
            report.subHeader2 = headerVar != null ? headerVar.toString() : "";

            TextPaint txtPaint = new TextPaint();
            txtPaint.setColor(Color.BLACK);
            txtPaint.setTypeface(Typeface.DEFAULT_BOLD);

            txtPaint.setTextSize(18);
            // The header lines are drawn at fixed y values 30, 55 and 80 with flag false, so they
            // never trigger a page break.
            drawText(x, 30, report.header, txtPaint, width, Layout.Alignment.ALIGN_CENTER, false);

            txtPaint.setTextSize(16);
            drawText(x, 55, report.subHeader1, txtPaint, width, Layout.Alignment.ALIGN_CENTER, false);

            txtPaint.setTextSize(14);
            drawText(x, 80, report.subHeader2, txtPaint, width, Layout.Alignment.ALIGN_CENTER, false);

            // Page 1 content starts at 130, below the logos and header lines.
            yPosition = 130;
        } else {
            // Later pages show only the form's name in capitals, right-aligned at the top, and a
            // rule at y 20, so content starts at 30.
            FormInfo formData = (FormInfo) AppDatabase.formPropertyDao.findById(form.formId);

            TextPaint titlePaint = new TextPaint();
            titlePaint.setColor(Color.BLACK);
            titlePaint.setTypeface(Typeface.DEFAULT);
            titlePaint.setTextSize(10);

            drawText(10, 5, formData.name.toUpperCase(), titlePaint, 574, Layout.Alignment.ALIGN_OPPOSITE, false);

            Paint line = new Paint();
            line.setColor(Color.BLACK);
            line.setStyle(Paint.Style.STROKE);
            line.setStrokeWidth(1);
            canvas.drawLine(10, 20, canvas.getWidth() - 10, 20, line);
        }

        //Footer
        try {
            // Builds the footer from the report's generatedBy, the app's version name from
            // PackageManager, and the current time; an exception here, such as
            // NameNotFoundException from the version lookup, stops the footer from being drawn but
            // still leaves the page open for drawing.
            String footerText1 = context.getString(R.string.generated_by) + ": " + report.generatedBy;
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String footerText2 = context.getString(R.string.version) + ": " + pInfo.versionName;
            String footerText3 = context.getString(R.string.generated_date) + ": " + DateUtils.currentDate("yyyy-MM-dd HH:mm:ss");

            Paint line = new Paint();
            line.setColor(Color.BLACK);
            line.setStyle(Paint.Style.STROKE);
            line.setStrokeWidth(2);
            // The footer rule at y 791 is the bottom limit that every page-break check compares
            // with.
            canvas.drawLine(10, 791, canvas.getWidth() - 10, 791, line);

            TextPaint txtPaint = new TextPaint();
            txtPaint.setColor(Color.BLACK);
            txtPaint.setTextSize(10);
            txtPaint.setTypeface(Typeface.DEFAULT);

            // Both footer blocks start at y 796, in halves of 297 points; the page counter is
            // right-aligned and uses the page's own number.
            drawText(10, 796, footerText1 + "\n" + footerText2 + "\n" + footerText3, txtPaint, 297, Layout.Alignment.ALIGN_NORMAL, false);
            drawText(287, 796, context.getString(R.string.page) + " " + page.getInfo().getPageNumber() + " of " + totalPages, txtPaint, 297, Layout.Alignment.ALIGN_OPPOSITE, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a new page when a block ending at endY would reach the footer line at 791, and
     * returns true so the caller recomputes its coordinates from the reset cursor.
     */
    public final boolean breakPageIfNeeded(float endY) {
        boolean needBreak = false;
        if (endY >= 791) {
            startNewPage();
            needBreak = true;
        }

        return needBreak;
    }
}
