/*
 * Checks the stored answers of one filled-in form against the required flags and preview rules of
 * its items, and turns the outcome into per-category text for a review screen.
 * collectSectionMessages walks each category's items, uses the controlling item's on-screen view
 * to decide whether an item counts, and dispatches by item type. Group, repeated, lookup and
 * nested types hand their children to helper methods that can call each other recursively. All of
 * them share the instance counters and invalidItemIds, so children add to the totals of the
 * category being walked.
 */
package app.form.validation;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import app.dao.FormAnswerLayer;
import app.dao.ItemRelationDao;
import app.database.AppDatabase;
import app.db.schema.FormAnswerColumn;
import app.db.schema.ItemRelationColumn;
import app.db.util.CommonHelpers;
import app.model.AnswerRecord;
import app.model.Category;
import app.model.ChoiceItem;
import app.model.ComputedPreview;
import app.form.model.Form;
import app.model.FormItem;
import app.model.ItemRelation;
import app.form.ui.ChoiceViewFactory;
import app.pdf.AppPreferences;

import com.peldato.pplus2.migrated.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Validates form responses and builds readable summaries for review screens.
 */
public class FormValidator {

    /**
     * Message list of the category being walked. collectSectionMessages assigns a fresh list at
     * the start of each category and may store that same instance in its result map, so it must
     * not be cleared afterwards. The helper methods build local lists under the same name and
     * return them instead of writing here.
     */
    public ArrayList<String> errors = new ArrayList<>();

    /**
     * Completion lines for the current category in display mode 3. It is rebuilt per category like
     * errors and holds exactly three entries once a category is finished in that mode.
     */
    public ArrayList<String> summary = new ArrayList<>();

    /**
     * Ids of items whose answer is missing or fails isAnswerValid. Unlike the counters and lists
     * it is not reset in collectSectionMessages, so it grows across categories and across repeated
     * calls.
     */
    public ArrayList<Long> invalidItemIds = new ArrayList<>();

    /**
     * Filled and total counts for optional and required items, reset at the start of each
     * category. For the common item types each counted item raises its total by one and, if
     * answered, its filled count by one. Repeated rows, table rows and child items each add their
     * own increments to these same fields.
     */
    public int optionalFilled = 0;
    public int optionalTotal = 0;
    public int requiredFilled = 0;
    public int requiredTotal = 0;

    /**
     * The form being checked. form.id keys the stored answers as their transaction id, while
     * form.formId selects which items belong to each category.
     */
    public Form form;

    public Context context;

    /**
     * Source of text overrides. Each user-facing word is first read from these preferences by key,
     * and the bundled string resource is used when that key is absent.
     */
    public AppPreferences settings;

    //categories in the form
    public ArrayList<Category> sections;

    //3 shows a completion summary instead of errors
    public int displayMode;

    /**
     * Keeps the categories to walk and the display mode; the preferences instance is fetched once
     * here and reused by every label lookup.
     */
    public FormValidator(Form excelForm, ArrayList<Category> categories, int display, Context ctx) {
        form = excelForm;
        sections = categories;
        displayMode = display;
        context = ctx;
        settings = AppPreferences.getInstance(ctx);
    }

    /**
     * Builds the help text attached to an item's message from its stored previews, in the order
     * the DAO returns them. Only previews with a non-empty description contribute. A description
     * starting with an upper-case letter opens a new bullet marked with a yen sign, and each
     * description is then handed, with a one-space builder, to the helper that adds it to
     * groupParts.
     */
    public final String describeItem(FormItem item) {
        ArrayList<ComputedPreview> itemInfo = new ArrayList<>();
        // A null result from the DAO is allowed and yields an empty string.
        itemInfo = AppDatabase.itemRelationDao.findPreviews(item.id);
        StringBuilder groupParts = CommonHelpers.newBuilderWithString("");
        if (itemInfo != null) {
            for (int i = 0; i < itemInfo.size(); i++) {
                if (itemInfo.get(i).description != null && itemInfo.get(i).description.length() > 0) {
                    // An upper-case first character is the only test for starting a new bullet; a
                    // description starting in lower case continues the current one.
                    if (Character.isUpperCase((itemInfo.get(i)).description.charAt(0))) {

                        // The first preview gets no line break before its bullet, so a text whose
                        // first preview starts a bullet begins with the marker itself.
                        if (i != 0) {
                            groupParts.append("\n");
                        }

                        groupParts.append("¥ ");
                    }

                    CommonHelpers.appendToBoth(CommonHelpers.newBuilderWithString(" "), itemInfo.get(i).description, groupParts);

                    // Type 5 items get a state word after their USE_CAMERA or ENABLE_INPUT
                    // previews. A value of 0 appends the disabled text and any other integer
                    // appends the enabled text. A value that is not an integer throws
                    // NumberFormatException out of this method.
                    if (item.type == 5) {
                        if ((itemInfo.get(i).code.equals("USE_CAMERA") || itemInfo.get(i).code.equals("ENABLE_INPUT"))) {
                            if (Integer.valueOf(itemInfo.get(i).value) == 0) {
                                // The preference key is read twice, once to test for null and once
                                // for the value; a missing key falls back to the bundled string.
                                groupParts.append(settings.preferences.getString("disabled", null) == null ? context.getResources().getString(R.string.disabled) : settings.preferences.getString("disabled", null));
                            } else {
                                groupParts.append(settings.preferences.getString("enabled", null) == null ? context.getResources().getString(R.string.enabled) : settings.preferences.getString("enabled", null));
                            }
                        }
                    }
                }
            }
        }
        return groupParts.toString();
    }

    /**
     * Returns, for each category in sections, either the three completion lines (displayMode 3) or
     * the error lines. Categories whose list is empty are left out. In error mode a missing key
     * therefore means the category produced no errors, and in mode 3 every category appears
     * because its summary always has three lines. sections must be set before this call.
     */
    public HashMap<Category, ArrayList<String>> collectSectionMessages() {
        HashMap<Category, ArrayList<String>> summaryMap = new HashMap<>();
        for (Category category : sections) {
            // New list instances are used rather than clear(), because the previous category's
            // list may already be stored in summaryMap.
            errors = new ArrayList<>();
            summary = new ArrayList<>();
            optionalFilled = 0;
            optionalTotal = 0;
            requiredFilled = 0;
            requiredTotal = 0;
            // Items of this category for this form definition, visited in the order the DAO
            // returns them.
            Iterator<FormItem> iterator = AppDatabase.itemPropertyDao.listItemsInSection(category.id, form.formId).iterator();
            while (iterator.hasNext()) {
                FormItem item = iterator.next();
                StringBuilder label = new StringBuilder();
                // Probe record carrying the transaction, category and item ids that findAnswer
                // matches on; a null result means the item has no stored answer.
                AnswerRecord formAnswer = new AnswerRecord();
                formAnswer.transactionId = form.id;
                formAnswer.categoryId = category.id;
                formAnswer.itemId = item.id;

                // This single lookup serves every branch below that tests existingAnswer;
                // repeated, grouped and table types make their own lookups instead.
                AnswerRecord existingAnswer = AppDatabase.txnFormAnswerDao.findAnswer(formAnswer);

                //does this item depend on other items? point system links do not count
                ArrayList<ItemRelation> depItems = null;
                // The relation DAO is opened separately from AppDatabase so raw SQL can be run on
                // its database.
                ItemRelationDao itemsLayer = new ItemRelationDao(context);
                long itemID = item.id;
                // Selects relations in which this item is the related side. The itemId of such a
                // relation is the controlling item whose view is inspected below. The id is
                // numeric, so it is concatenated directly into the SQL text.
                String filter = ItemRelationColumn.RELATED_ITEM_ID.toString() + " = " + String.valueOf(itemID) + " AND " + ItemRelationColumn.EFFECT.toString() + " != " + "'POINT_SYSTEM'";
                StringBuilder qry = new StringBuilder();
                qry.append("SELECT * FROM ");
                qry.append(itemsLayer.databaseName);
                qry.append(" WHERE ");
                qry.append(filter);
                String query = qry.toString();
                itemsLayer.openDatabase();
                try {
                    // An exception while reading leaves depItems null, which is handled the same
                    // as having no controlling item.
                    depItems = itemsLayer.readRelations(itemsLayer.database.rawQuery(query, null));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                boolean checkItemView;
                // Only null versus non-null matters here; an empty list still enters this branch.
                // The second query below reuses this filter, so it leaves out point-system links
                // too, and it decides which relation controls visibility.
                if (depItems != null) {
                    ArrayList<ItemRelation> parentItems;
                    itemsLayer = new ItemRelationDao(context);
                    itemID = item.id;
                    qry = new StringBuilder();
                    qry.append("SELECT * FROM ");
                    qry.append(itemsLayer.databaseName);
                    qry.append(" WHERE ");
                    qry.append(filter);
                    query = qry.toString();
                    itemsLayer.openDatabase();
                    try {
                        parentItems = itemsLayer.readRelations(itemsLayer.database.rawQuery(query, null));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        parentItems = null;
                    }
                    Iterator<ItemRelation> ditemsIterator = parentItems.iterator();
                    // With no matching relation the item always counts, the same as in the outer
                    // else branch.
                    if (ditemsIterator.hasNext()) {
                        //only the first relation decides whether the item is shown
                        ItemRelation dDependency = ditemsIterator.next();
                        // Starts as hidden. If the controller's view is not registered in
                        // checkViews, or the controller's type is not one listed below, the
                        // dependent item is neither checked nor counted.
                        checkItemView = false;
                        if (ChoiceViewFactory.checkViews.get(dDependency.itemId) != null) {
                            // The controller's type decides how its registered view is read to
                            // tell whether it holds a value.
                            FormItem dependentItem = (FormItem) AppDatabase.itemPropertyDao.findItem(dDependency.itemId);
                            switch (dependentItem.type) {
                                case 11:
                                    //a date picker still showing its prompt is unfilled
                                    checkItemView = !((TextView) ChoiceViewFactory.checkViews.get(dDependency.itemId)).getText().toString()
                                            .equalsIgnoreCase(settings.preferences.getString("open_date_picker", null) == null ? context.getResources().getString(R.string.open_date_picker) : settings.preferences.getString("open_date_picker", null));
                                    break;
                                // Same test as the date case, compared case-insensitively against
                                // the time picker prompt text.
                                case 12:
                                    //a time picker still showing its prompt is unfilled
                                    checkItemView = !((TextView) ChoiceViewFactory.checkViews.get(dDependency.itemId)).getText().toString()
                                            .equalsIgnoreCase(settings.preferences.getString("open_time_picker", null) == null ? context.getResources().getString(R.string.open_time_picker) : settings.preferences.getString("open_time_picker", null));
                                    break;
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 16:
                                    //no input, unfilled field
                                    checkItemView = ((EditText) ChoiceViewFactory.checkViews.get(dDependency.itemId)).getText().length() > 0;
                                    break;
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 14:
                                case 15:
                                case 17:
                                case 18:
                                case 29:
                                    // Choice-like controllers rely on the view's visibility:
                                    // isShown is true only when the view and all its ancestors are
                                    // visible and it is attached to a window.
                                    checkItemView = ChoiceViewFactory.checkViews.get(dDependency.itemId).isShown();
                                    break;
                                // Any other controller type leaves checkItemView false, so the
                                // dependent item is skipped.
                                default:
                                    break;
                            }
                        }
                    } else {
                        checkItemView = true;
                    }
                } else {
                    checkItemView = true;
                }

                // Dispatch on the item's own type. Types that are not listed, such as 10, 26 and
                // 27, add neither messages nor counts.
                switch (item.type) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 11:
                    case 12:
                    case 14:
                    case 15:
                    case 18:
                    case 21:
                    case 22:
                    case 23:
                    case 29:
                    case 30:
                        // A required, visible item is reported when its answer is missing or fails
                        // validation, and both cases mark it invalid. Any stored answer raises
                        // requiredFilled, even one that fails. Example: three required items, one
                        // empty, one failing its pattern and one good, give requiredFilled 2 of
                        // requiredTotal 3 and two error lines.
                        if (item.required && checkItemView) {
                            if (existingAnswer == null) {
                                String errItem = describeItem(item);
                                CommonHelpers.appendAndAddToList(new StringBuilder(), item.label, errItem, errors);
                                invalidItemIds.add(item.id);
                            } else {
                                if (!isAnswerValid(item, existingAnswer)) {
                                    String errItem = describeItem(item);
                                    CommonHelpers.appendAndAddToList(new StringBuilder(), item.label, errItem, errors);
                                    invalidItemIds.add(item.id);
                                }
                                requiredFilled++;
                            }
                            requiredTotal++;
                        }
                        // For an optional, visible item only a stored answer is validated, so an
                        // empty optional item counts toward the total but is not reported.
                        if (!item.required && checkItemView) {
                            if (existingAnswer != null) {
                                if (!isAnswerValid(item, existingAnswer)) {
                                    String errItem = describeItem(item);
                                    CommonHelpers.appendAndAddToList(new StringBuilder(), item.label, errItem, errors);
                                    invalidItemIds.add(item.id);
                                }
                                optionalFilled++;
                            }
                            optionalTotal++;
                        }
                        break;
                    case 13: {
                        //count rows
                        AnswerRecord templateAnswer = new AnswerRecord();
                        templateAnswer.transactionId = form.id;
                        templateAnswer.categoryId = category.id;
                        templateAnswer.parentItemId = item.id;
                        // rows is the count of stored answers under this item as parent in this
                        // transaction and category, and it is passed on as the number of rows to
                        // check.
                        long rows = AppDatabase.txnFormAnswerDao.countAnswers(templateAnswer);

                        // A required repeated item is missing only when nothing is stored under
                        // it; any stored row makes it filled, whatever the rows contain.
                        if (item.required && checkItemView) {
                            if (rows == 0L) {
                                String errItem = describeItem(item);
                                CommonHelpers.appendAndAddToList(new StringBuilder(), item.label, errItem, errors);
                                invalidItemIds.add(item.id);
                            } else if (rows != 0L) {
                                requiredFilled++;
                            }
                            requiredTotal++;
                        }

                        // The optional count here is taken without looking at checkItemView.
                        if (!item.required) {
                            if (rows != 0L) {
                                optionalFilled++;
                            }
                            optionalTotal++;
                        }
                        // Errors from the rows are combined with this item's label and a " - "
                        // separator, then with the item's description, before being added to the
                        // category's errors.
                        if (rows > 0L) {
                            for (String gerr : collectRepeatedRowErrors(category, item, templateAnswer, rows)) {
                                StringBuilder groupParts = new StringBuilder();
                                CommonHelpers.appendThree(groupParts, item.label, " - ", gerr);
                                String errItem = describeItem(item);
                                CommonHelpers.appendBuildAndAdd(groupParts, new StringBuilder(), errItem, errors);
                            }
                        }
                        break;
                    }
                    // Lookup item: presence alone decides whether it is filled, and isAnswerValid
                    // is not applied. Its chosen option may bring child items, and these are
                    // checked only when an answer exists.
                    case 16:
                        if (item.required && checkItemView) {
                            if (existingAnswer == null) {
                                String errItem = describeItem(item);
                                CommonHelpers.appendAndAddToList(new StringBuilder(), item.label, errItem, errors);
                                invalidItemIds.add(item.id);
                            } else {
                                requiredFilled++;
                            }
                            requiredTotal++;
                        }

                        if (!item.required && checkItemView) {
                            if (existingAnswer != null) {
                                optionalFilled++;
                            }
                            optionalTotal++;
                        }
                        // The child checks run whether or not the item is required or visible, as
                        // long as an answer is stored.
                        if (existingAnswer != null) {
                            for (String gerr : collectLookupErrors(category, item, existingAnswer)) {
                                StringBuilder groupParts = new StringBuilder();
                                CommonHelpers.appendThree(groupParts, item.label, " - ", gerr);
                                String errItem = describeItem(item);
                                CommonHelpers.appendBuildAndAdd(groupParts, new StringBuilder(), errItem, errors);
                            }
                        }
                        break;
                    case 17: {
                        // Type 17 items are treated as field groups unless their POINT_SYSTEM
                        // preview marks them as scored. The parsed flag is stored on
                        // item.pointSystem.
                        Object pointSystemValue = AppDatabase.itemRelationDao.findPreviewValue(item.id, "POINT_SYSTEM");
                        if (pointSystemValue != null) {
                            item.pointSystem = CommonHelpers.parseBooleanInt(pointSystemValue);
                        } else {
                            item.pointSystem = false;
                        }
                        // A plain group is first checked like a basic field. When it has an
                        // answer, its member fields are then checked by collectGroupErrors against
                        // the same transaction and category.
                        if (!item.pointSystem) {
                            if (item.required && checkItemView) {
                                if (existingAnswer == null) {
                                    String errItem = describeItem(item);
                                    CommonHelpers.appendAndAddToList(new StringBuilder(), item.label, errItem, errors);
                                    invalidItemIds.add(item.id);
                                } else {
                                    if (!isAnswerValid(item, existingAnswer)) {
                                        String errItem = describeItem(item);
                                        CommonHelpers.appendAndAddToList(new StringBuilder(), item.label, errItem, errors);
                                        invalidItemIds.add(item.id);
                                    }
                                    requiredFilled++;
                                }
                                requiredTotal++;
                            }

                            if (!item.required && checkItemView) {
                                if (existingAnswer != null) {
                                    if (!isAnswerValid(item, existingAnswer)) {
                                        String errItem = describeItem(item);
                                        CommonHelpers.appendAndAddToList(new StringBuilder(), item.label, errItem, errors);
                                        invalidItemIds.add(item.id);
                                    }
                                    optionalFilled++;
                                }
                                optionalTotal++;
                            }
                            // Without an answer the member fields are not examined at this level.
                            if (existingAnswer == null) {
                                long formTransactionId = form.id;
                                break;
                            }
                            // The single label builder is reused for every group error line.
                            for (String gerr : (ArrayList<String>) collectGroupErrors(item, existingAnswer)) {
                                label.setLength(0);
                                CommonHelpers.appendThree(label, item.label, " - ", gerr);
                                String errItem = describeItem(item);
                                CommonHelpers.appendBuildAndAdd(label, new StringBuilder(), errItem, errors);
                            }
                            break;
                        }
                        // A point-system item is not reported as missing; a stored answer is still
                        // validated and adds to optionalFilled.
                        if (existingAnswer != null) {
                            if (!isAnswerValid(item, existingAnswer)) {
                                String errItem = describeItem(item);
                                CommonHelpers.appendAndAddToList(new StringBuilder(), item.label, errItem, errors);
                                invalidItemIds.add(item.id);
                            }
                            optionalFilled++;
                        }
                        break;
                    }
                    case 19:
                    case 20:
                    case 25: {
                        //first row of the group
                        FormAnswerLayer recordsLayer = AppDatabase.txnFormAnswerDao;
                        // Raw SQL on the answer table selects the row-0 answer stored under this
                        // item as parent; all ids are numeric and concatenated directly.
                        StringBuilder rowQry = new StringBuilder();
                        rowQry.append("SELECT * FROM ");
                        rowQry.append(recordsLayer.databaseName);
                        rowQry.append(" WHERE ");
                        rowQry.append(FormAnswerColumn.FORM_TRANSACTION_ID.toString());
                        rowQry.append(" = ");
                        rowQry.append(form.id);
                        rowQry.append(" AND ");
                        rowQry.append(FormAnswerColumn.CATEGORY_ID.toString());
                        rowQry.append(" = ");
                        rowQry.append(category.id);
                        rowQry.append(" AND ");
                        rowQry.append(FormAnswerColumn.PARENT_ITEM_ID.toString());
                        rowQry.append(" = ");
                        rowQry.append(item.id);
                        rowQry.append(" AND ");
                        rowQry.append(FormAnswerColumn.ROW_NUMBER.toString());
                        rowQry.append(" = ");
                        rowQry.append(String.valueOf(0));
                        recordsLayer.openDatabase();
                        AnswerRecord groupAnswer;
                        try {
                            // A read error is handled as if no row-0 answer existed, so a
                            // required, visible group would be reported as missing.
                            groupAnswer = (AnswerRecord) recordsLayer.readAnswer(recordsLayer.database.rawQuery(rowQry.toString(), null));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            groupAnswer = null;
                        }

                        // Only whether a row-0 answer exists matters for counting; its value is
                        // not examined.
                        if (item.required && checkItemView) {
                            if (groupAnswer == null) {
                                String errItem = describeItem(item);
                                CommonHelpers.appendAndAddToList(new StringBuilder(), item.label, errItem, errors);
                                invalidItemIds.add(item.id);
                            } else {
                                requiredFilled++;
                            }
                            requiredTotal++;
                        }

                        if (!item.required && checkItemView) {
                            if (groupAnswer != null) {
                                optionalFilled++;
                            }
                            optionalTotal++;
                        }
                        break;
                    }
                    // Nested items have no required check of their own at this level; only the
                    // messages of their sub-items are added, each under this item's label.
                    case 24: {
                        AnswerRecord templateAnswer = new AnswerRecord();
                        templateAnswer.transactionId = form.id;
                        templateAnswer.categoryId = category.id;
                        templateAnswer.parentItemId = item.id;

                        for (String gerr : collectNestedErrors(category, item, templateAnswer)) {
                            StringBuilder groupParts = new StringBuilder();
                            CommonHelpers.appendThree(groupParts, item.label, " - ", gerr);
                            String errItem = describeItem(item);
                            CommonHelpers.appendBuildAndAdd(groupParts, new StringBuilder(), errItem, errors);
                        }
                        break;
                    }
                    // Table-like items are checked per child column and per stored row. This
                    // branch does not use checkItemView.
                    case 28:
                        for (FormItem childItem : AppDatabase.itemPropertyDao.findSubItems(item.id)) {
                            AnswerRecord formRecord = new AnswerRecord();
                            formRecord.transactionId = form.id;
                            formRecord.categoryId = category.id;
                            formRecord.parentItemId = item.id;
                            formRecord.itemId = childItem.id;
                            // All stored rows for this child under this item; a null list means
                            // none were found.
                            ArrayList<AnswerRecord> answers = AppDatabase.txnFormAnswerDao.findAnswerRows(formRecord);
                            if (childItem.required) {
                                if (answers != null) {
                                    for (AnswerRecord dAnswer : answers) {
                                        if (dAnswer.value.length() > 0) {
                                            // For date columns, a non-empty value is still
                                            // unfilled when it equals the child's placeholder
                                            // text.
                                            if (childItem.type == 11) {
                                                //a date still equal to the placeholder counts as unfilled
                                                if (!dAnswer.value.equals(childItem.placeholder)) {
                                                    requiredFilled++;
                                                } else {
                                                    // Row errors name the parent, the column and the
                                                    // stored row number, for example "Parts - Date Row
                                                    // 2", and carry no description text.
                                                    errors.add(item.label + " - " + childItem.label + " Row " + dAnswer.rowNumber);
                                                    invalidItemIds.add(item.id);
                                                }
                                            } else {
                                                requiredFilled++;
                                            }
                                        } else {
                                            errors.add(item.label + " - " + childItem.label + " Row " + dAnswer.rowNumber);
                                            invalidItemIds.add(item.id);
                                        }
                                        requiredTotal++;
                                    }
                                    // continue moves on to the next column and skips the optional
                                    // handling below.
                                    continue;
                                }
                                // A required column with no rows at all gives one error without a
                                // row number and adds one to the total.
                                errors.add(item.label + " - " + childItem.label);
                                invalidItemIds.add(item.id);
                                requiredTotal++;
                                continue;
                            }
                            // Each optional row adds one to the total and, when non-empty, one to
                            // the filled count. For example, rows "a", "" and "b" give 2 of 3.
                            if (answers != null) {
                                for (AnswerRecord dAnswer : answers) {
                                    if (dAnswer.value.toString().length() > 0) {
                                        optionalFilled++;
                                    }
                                    optionalTotal++;
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            ArrayList<String> results;
            // Display mode 3 builds three lines: the overall filled count, then the required and
            // optional fractions, each label taken from preferences or resources.
            if (displayMode == 3) {
                // Example: 2 required and 1 optional filled give " (3)"; this first line has no
                // label of its own.
                String total = CommonHelpers.newBuilderWithString(" (").append(requiredFilled + optionalFilled).append(")").toString();
                summary.add("" + total);
                StringBuilder requiredLabel = new StringBuilder();
                requiredLabel.append(settings.preferences.getString("required", null) == null ? context.getResources().getString(R.string.required) : settings.preferences.getString("required", null));
                // When there are no items of a kind, the label is followed directly by "0" instead
                // of a fraction. With 2 of 4 required filled, the label is followed by " (2/4)".
                if (requiredTotal == 0) {
                    requiredLabel.append("0");
                } else {
                    requiredLabel.append(CommonHelpers.newBuilderWithString(" (").append(requiredFilled).append("/").append(requiredTotal).append(")").toString());
                }
                summary.add(requiredLabel.toString());
                StringBuilder optionalLabel = new StringBuilder();
                optionalLabel.append(settings.preferences.getString("optional", null) == null ? context.getResources().getString(R.string.optional) : settings.preferences.getString("optional", null));
                if (optionalTotal == 0) {
                    optionalLabel.append("0");
                } else {
                    optionalLabel.append(CommonHelpers.newBuilderWithString(" (").append(optionalFilled).append("/").append(optionalTotal).append(")").toString());
                }
                summary.add(optionalLabel.toString());
                // In mode 3 the errors built for the category are not returned, and in every other
                // mode the summary list stays empty.
                results = summary;
            } else {
                results = errors;
            }

            // Only non-empty lists go into the map, keyed by the Category object.
            if (results != null) {
                if (results.size() > 0) {
                    summaryMap.put(category, results);
                }
            }
        }
        return summaryMap;
    }

    /**
     * Applies the preview rules MIN_LENGTH, REG_EX, MIN_VALUE and MAX_VALUE, in that order, to a
     * stored answer, and returns false at the first rule that fails. Any exception, such as a null
     * value or a bound or value that does not parse as a number, is caught and gives false.
     */
    public final boolean isAnswerValid(FormItem item, AnswerRecord record) {
        boolean valid;
        try {
            valid = true;
            int type = item.type;
            // Type 11 items pass whatever their value.
            if (type == 11) {
                return true;
            }
            // Type 5 uses only MIN_VALUE, as a minimum number of "~"-separated parts. "a~b~c"
            // splits into 3, so a MIN_VALUE of 3 passes and 4 fails. split drops trailing empty
            // parts, so "a~b~" counts as 2.
            if (type == 5) {
                ComputedPreview minAmount = (ComputedPreview) AppDatabase.itemRelationDao.findPreview(item.id, "MIN_VALUE");
                if (minAmount != null) {
                    return record.value.toString().split("~").length >= Integer.valueOf(minAmount.value);
                }
                return true;
            }
            ComputedPreview minLength =
                    (ComputedPreview) AppDatabase.itemRelationDao.findPreview(item.id, "MIN_LENGTH");
            // Length is measured after trimming, so "  ab " has length 2 against MIN_LENGTH.
            if (minLength != null && record.value.trim().length() < Integer.parseInt(minLength.value)) {
                return false;
            }
            ComputedPreview regexMatch =
                    (ComputedPreview) AppDatabase.itemRelationDao.findPreview(item.id, "REG_EX");
            // A pattern, when present, decides the result on its own. The whole trimmed value must
            // match, and MIN_VALUE and MAX_VALUE are then not checked.
            if (regexMatch != null) {
                String regEx = regexMatch.value;
                String text = record.value.trim();
                return Pattern.compile(regEx).matcher(text).matches();
            }
            ComputedPreview minAmount =
                    (ComputedPreview) AppDatabase.itemRelationDao.findPreview(item.id, "MIN_VALUE");
            // For type 7, MIN_VALUE and MAX_VALUE count the selections.
            if (minAmount != null) {
                //selections are separated by "~"
                if (item.type == 7) {
                    // Counting selections: "x~y" gives 2, so a MIN_VALUE of 3 fails. An empty
                    // value still splits into one part.
                    if (record.value.split("~").length < Integer.parseInt(minAmount.value)) return false;
                }
                // Other types compare as doubles, so "10.5" against MIN_VALUE "10" passes. A
                // non-numeric value throws and yields false.
                if (item.type != 7 && Double.parseDouble(record.value) < Double.parseDouble(minAmount.value)) {
                    return false;
                }
            }
            ComputedPreview maxAmount =
                    (ComputedPreview) AppDatabase.itemRelationDao.findPreview(item.id, "MAX_VALUE");
            // MAX_VALUE mirrors MIN_VALUE: a count of selections for type 7 and a numeric upper
            // bound otherwise. Both bounds are inclusive.
            if (maxAmount != null) {
                if (item.type == 7) {
                    if (record.value.split("~").length > Integer.parseInt(maxAmount.value)) {
                        return false;
                    }
                } else if (Double.parseDouble(record.value) > Double.parseDouble(maxAmount.value)) {
                    return false;
                }
            }
        } catch (Exception ex) {
            // Reaching the end without a failing rule leaves valid true; only a caught exception
            // sets it false.
            valid = false;
        }
        return valid;
    }

    /**
     * Applies the same rules as isAnswerValid to raw text, so text with no AnswerRecord can be
     * checked. There is no type 5 branch here, so a type 5 item goes through the length, pattern
     * and numeric bound checks.
     */
    public boolean isTextValid(FormItem item, String text) {
        boolean valid;
        try {
            valid = true;
            if (item.type == 11) {
                return true;
            }
            ComputedPreview minLength =
                    (ComputedPreview) AppDatabase.itemRelationDao.findPreview(item.id, "MIN_LENGTH");
            // Trimmed length against MIN_LENGTH, as for stored answers.
            if (minLength != null && text.trim().length() < Integer.parseInt(minLength.value)) {
                return false;
            }
            ComputedPreview regexMatch =
                    (ComputedPreview) AppDatabase.itemRelationDao.findPreview(item.id, "REG_EX");
            if (regexMatch != null) {
                String regEx = regexMatch.value;
                String trimmed = text.trim();
                // A matching pattern returns at once and skips the bound checks below.
                return Pattern.compile(regEx).matcher(trimmed).matches();
            }
            ComputedPreview minAmount =
                    (ComputedPreview) AppDatabase.itemRelationDao.findPreview(item.id, "MIN_VALUE");
            // For type 7 the bounds count "~"-separated selections; for other types they are
            // numeric, and non-numeric text ends in the catch with false.
            if (minAmount != null) {
                if (item.type == 7) {
                    if (text.split("~").length < Integer.parseInt(minAmount.value)) return false;
                }
                if (item.type != 7 && Double.parseDouble(text) < Double.parseDouble(minAmount.value)) {
                    return false;
                }
            }
            ComputedPreview maxAmount =
                    (ComputedPreview) AppDatabase.itemRelationDao.findPreview(item.id, "MAX_VALUE");
            if (maxAmount != null) {
                if (item.type == 7) {
                    if (text.split("~").length > Integer.parseInt(maxAmount.value)) {
                        return false;
                    }
                } else if (Double.parseDouble(text) > Double.parseDouble(maxAmount.value)) {
                    return false;
                }
            }
        } catch (Exception ex) {
            valid = false;
        }
        return valid;
    }

    /**
     * Finds the member fields named as {CODE} tokens in the part of item.choices before the first
     * "~~~". It checks each required member's answer under the same transaction, category and row
     * as record, and returns one message per missing or invalid member. requiredTotal is raised
     * for every required member found, but requiredFilled only for answered members of type 3 or
     * 4.
     */
    public final ArrayList collectGroupErrors(FormItem item, AnswerRecord record) {
        String[] tokens = item.choices.split("~~~");
        ArrayList<String> errors = new ArrayList<>();
        int i = 0;
        //the fields of the group are written as {CODE} in its definition
        ArrayList<String> fields = new ArrayList<>(Arrays.asList(tokens[0].split("\\s(?=\\{)|(?<=\\})\\s")));
        // After each removal the index restarts from the beginning (j = -1 becomes 0 at the next
        // step), so every token without "{" is dropped.
        for (int j = 0; j < fields.size(); j++) {
            if (!fields.get(j).contains("{")) {
                fields.remove(j);
                j = -1;
            }
        }

        for (; i < fields.size(); i++) {
            // Braces are stripped so the token can be looked up as an item code: "{FIRST}" becomes
            // "FIRST".
            fields.set(i, fields.get(i).toString().replace("{", ""));
            fields.set(i, fields.get(i).toString().replace("}", ""));

            // Codes that match no item, and members that are not required, are skipped without a
            // message.
            FormItem childItem = (FormItem) AppDatabase.itemPropertyDao.findItem(fields.get(i));
            if (childItem != null && childItem.required) {
                AnswerRecord chAnswer = new AnswerRecord();
                // The probe starts from record through copyFrom, then takes the member as item and
                // the group as parent.
                chAnswer.copyFrom(record);
                chAnswer.itemId = childItem.id;
                chAnswer.parentItemId = item.id;
                AnswerRecord childAnswer = AppDatabase.txnFormAnswerDao.findAnswer(chAnswer);
                int type = childItem.type;
                // Only members of type 3 or 4 produce messages; required members of other types
                // are counted in requiredTotal without being checked.
                if (type == 3 || type == 4) {
                    if (childAnswer == null) {
                        String errItem = describeItem(childItem);
                        CommonHelpers.appendAndAddToList(new StringBuilder(), childItem.label, errItem, errors);
                        invalidItemIds.add(childItem.id);
                    } else {
                        requiredFilled++;
                        if (!isAnswerValid(childItem, childAnswer)) {
                            String errItem = describeItem(childItem);
                            CommonHelpers.appendAndAddToList(new StringBuilder(), childItem.label, errItem, errors);
                            invalidItemIds.add(childItem.id);
                        }
                    }
                }
                requiredTotal++;
                if (!childItem.required) {
                    if (childAnswer != null) {
                        optionalFilled++;
                    }
                    optionalTotal++;
                }
            }
        }
        return errors;
    }

    /**
     * Follows the option chosen for a lookup item to the child items it brings in and checks their
     * stored answers, recursing into nested lookups, groups, repeated rows and nested items. The
     * option is found from the item id and the stored value. Its childItemIds string is a
     * comma-separated list of item codes.
     */
    public final ArrayList<String> collectLookupErrors(Category category, FormItem item, AnswerRecord formRecord) {
        ArrayList<String> errors = new ArrayList<>();
        ArrayList<FormItem> childItems = new ArrayList<>();
        ChoiceItem parentOption = (ChoiceItem) AppDatabase.itemChoicesMapDao.findChoice(item.id, formRecord.value);
        String[] cCodes;
        // The try also covers an option that was not found: the null dereference is caught and,
        // like an empty id list, leaves no children to check.
        try {
            if (parentOption.childItemIds != null && parentOption.childItemIds.length() > 0) {
                cCodes = parentOption.childItemIds.split(",");
            } else {
                cCodes = null;
            }
        } catch (Exception ex) {
            cCodes = null;
        }
        if (cCodes != null) {
            // Codes are used exactly as split, without trimming, and codes that match no item are
            // skipped.
            for (String code : cCodes) {
                FormItem subItem = (FormItem) AppDatabase.itemPropertyDao.findItem(code);
                if (subItem != null) {
                    childItems.add(subItem);
                }
            }
        }

        for (FormItem chItem : childItems) {
            StringBuilder fieldsList = new StringBuilder();
            AnswerRecord chAnswer = new AnswerRecord();
            // Each child's answer is searched with the lookup answer's transaction, category and
            // row, with the child as item and the lookup item as parent.
            chAnswer.copyFrom(formRecord);
            chAnswer.itemId = chItem.id;
            chAnswer.parentItemId = item.id;
            AnswerRecord childAnswer = AppDatabase.txnFormAnswerDao.findAnswer(chAnswer);
            switch (chItem.type) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 11:
                case 12:
                case 14:
                case 15:
                case 18:
                case 22:
                case 23:
                case 29:
                case 30:
                    // A missing required child adds its label and description text without
                    // entering invalidItemIds; an invalid stored answer does enter it.
                    if (chItem.required) {
                        if (childAnswer == null) {
                            String errItem = describeItem(chItem);
                            errors.add(chItem.label.toString() + errItem);
                        } else {
                            if (!isAnswerValid(chItem, childAnswer)) {
                                String errItem = describeItem(chItem);
                                CommonHelpers.appendAndAddToList(new StringBuilder(), chItem.label, errItem, errors);
                                invalidItemIds.add(chItem.id);
                            }
                            requiredFilled++;
                        }
                        requiredTotal++;
                    }
                    if (!chItem.required) {
                        if (childAnswer != null) {
                            if (!isAnswerValid(chItem, childAnswer)) {
                                String errItem = describeItem(chItem);
                                CommonHelpers.appendAndAddToList(new StringBuilder(), chItem.label, errItem, errors);
                                invalidItemIds.add(chItem.id);
                            }
                            optionalFilled++;
                        }
                        optionalTotal++;
                    }
                    continue;
                // Rows of a repeated child are counted by its own id as parent, then checked row
                // by row as for a top-level repeated item.
                case 13: {
                    AnswerRecord subAnswer = new AnswerRecord();
                    subAnswer.transactionId = form.id;
                    subAnswer.categoryId = category.id;
                    subAnswer.parentItemId = chItem.id;
                    long rows = AppDatabase.txnFormAnswerDao.countAnswers(subAnswer);
                    if (chItem.required) {
                        if (rows == 0L) {
                            String errItem = describeItem(chItem);
                            errors.add(chItem.label.toString() + errItem);
                        } else if (rows != 0L) {
                            requiredFilled++;
                        }
                        requiredTotal++;
                    }
                    if (!chItem.required) {
                        if (rows != 0L) {
                            optionalFilled++;
                        }
                        optionalTotal++;
                    }
                    if (rows > 0L) {
                        for (String err : collectRepeatedRowErrors(category, chItem, subAnswer, rows)) {
                            StringBuilder groupParts = new StringBuilder();
                            CommonHelpers.appendThree(groupParts, chItem.label, " - ", err);
                            String errItem = describeItem(chItem);
                            CommonHelpers.appendBuildAndAdd(groupParts, new StringBuilder(), errItem, errors);
                        }
                    }
                    continue;
                }
                case 16:
                    if (chItem.required) {
                        if (childAnswer == null) {
                            String errItem = describeItem(chItem);
                            errors.add(chItem.label.toString() + errItem);
                        } else {
                            requiredFilled++;
                        }
                        requiredTotal++;
                    }
                    if (!chItem.required) {
                        if (childAnswer != null) {
                            optionalFilled++;
                        }
                        optionalTotal++;
                    }
                    if (childAnswer != null) {
                        // Recursion: a lookup child of a lookup is checked against its own chosen
                        // option, so chains of lookups are followed as deep as the stored answers
                        // go.
                        for (String err : collectLookupErrors(category, chItem, childAnswer)) {
                            StringBuilder groupParts = new StringBuilder();
                            CommonHelpers.appendThree(groupParts, chItem.label, " - ", err);
                            String errItem = describeItem(chItem);
                            CommonHelpers.appendBuildAndAdd(groupParts, new StringBuilder(), errItem, errors);
                        }
                    }
                    continue;
                case 17:
                    if (chItem.required) {
                        if (childAnswer == null) {
                            String errItem = describeItem(chItem);
                            errors.add(chItem.label.toString() + errItem);
                        } else {
                            requiredFilled++;
                        }
                        requiredTotal++;
                    }
                    if (!chItem.required) {
                        if (childAnswer != null) {
                            optionalFilled++;
                        }
                        optionalTotal++;
                    }
                    // A group child with no answer still has its members checked, through a new
                    // record carrying only the transaction and category ids, so its required
                    // members can be reported.
                    if (childAnswer == null) {
                        childAnswer = new AnswerRecord();
                        childAnswer.transactionId = form.id;
                        childAnswer.categoryId = category.id;
                    }
                    for (String err : (ArrayList<String>) collectGroupErrors(chItem, childAnswer)) {
                        fieldsList.setLength(0);
                        CommonHelpers.appendThree(fieldsList, chItem.label, " - ", err);
                        String errItem = describeItem(chItem);
                        CommonHelpers.appendBuildAndAdd(fieldsList, new StringBuilder(), errItem, errors);
                    }
                    continue;
                case 24: {
                    AnswerRecord subAnswer = new AnswerRecord();
                    subAnswer.transactionId = form.id;
                    subAnswer.categoryId = category.id;
                    subAnswer.parentItemId = chItem.id;
                    // Nested children are examined only when the nested item itself has a stored
                    // answer.
                    if (childAnswer != null) {
                        for (String err : collectNestedErrors(category, chItem, subAnswer)) {
                            StringBuilder groupParts = new StringBuilder();
                            CommonHelpers.appendThree(groupParts, chItem.label, " - ", err);
                            String errItem = describeItem(chItem);
                            CommonHelpers.appendBuildAndAdd(groupParts, new StringBuilder(), errItem, errors);
                        }
                    }
                    continue;
                }
                default:
                    continue;
            }
        }
        return errors;
    }

    /**
     * Checks every child item of a repeated item for each row from 1 to rows inclusive, so 3 rows
     * with 4 children mean 12 answer lookups. Missing required answers are reported as "Row n -
     * label" with the description, while invalid answers are reported by label without the row
     * number. Each child in each row adds to the shared counters.
     */
    public final ArrayList<String> collectRepeatedRowErrors(Category category, FormItem item, AnswerRecord record, long rows) {
        ArrayList<String> errors = new ArrayList<>();
        // The child list is fetched once and reused for every row.
        ArrayList<FormItem> childItems = AppDatabase.itemPropertyDao.findChildItems(item.id);
        for (int i = 1; i <= rows; i++) {
            for (FormItem childItem : childItems) {
                StringBuilder fieldsList = new StringBuilder();
                AnswerRecord chAnswer = new AnswerRecord();
                chAnswer.copyFrom(record);
                chAnswer.itemId = childItem.id;
                chAnswer.parentItemId = item.id;
                // Rows are numbered from 1 here, while collectSectionMessages looks up row 0 for
                // types 19, 20 and 25.
                chAnswer.rowNumber = i;
                AnswerRecord rowAnswer = AppDatabase.txnFormAnswerDao.findAnswer(chAnswer);
                switch (childItem.type) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 11:
                    case 12:
                    case 14:
                    case 15:
                    case 18:
                    case 22:
                    case 23:
                    case 29:
                        if (childItem.required) {
                            if (rowAnswer == null) {
                                // fieldsList is created anew for each child and row, so the row
                                // prefix is written into an empty builder.
                                StringBuilder rowLabel = fieldsList.append("Row ").append(String.valueOf(i)).append(" - ")
                                        .append(childItem.label);
                                String errItem = describeItem(childItem);
                                CommonHelpers.appendBuildAndAdd(rowLabel, new StringBuilder(), errItem, errors);
                            } else {
                                if (!isAnswerValid(childItem, rowAnswer)) {
                                    String errItem = describeItem(childItem);
                                    CommonHelpers.appendAndAddToList(new StringBuilder(), childItem.label, errItem, errors);
                                    invalidItemIds.add(childItem.id);
                                }
                                requiredFilled++;
                            }
                            requiredTotal++;
                        }
                        if (!childItem.required) {
                            if (rowAnswer != null) {
                                if (!isAnswerValid(childItem, rowAnswer)) {
                                    String errItem = describeItem(childItem);
                                    CommonHelpers.appendAndAddToList(new StringBuilder(), childItem.label, errItem, errors);
                                    invalidItemIds.add(childItem.id);
                                }
                                optionalFilled++;
                            }
                            optionalTotal++;
                        }
                        continue;
                    case 16:
                        if (childItem.required) {
                            if (rowAnswer == null) {
                                StringBuilder rowLabel = fieldsList.append("Row ").append(String.valueOf(i)).append(" - ")
                                        .append(childItem.label);
                                String errItem = describeItem(childItem);
                                CommonHelpers.appendBuildAndAdd(rowLabel, new StringBuilder(), errItem, errors);
                            } else {
                                requiredFilled++;
                            }
                            requiredTotal++;
                        }
                        if (!childItem.required) {
                            if (rowAnswer != null) {
                                optionalFilled++;
                            }
                            optionalTotal++;
                        }
                        // Lookup errors from a row carry the row prefix, then the child label,
                        // then the error text.
                        if (rowAnswer != null) {
                            for (String err : collectLookupErrors(category, childItem, rowAnswer)) {
                                StringBuilder groupParts = CommonHelpers.newBuilderWithString("Row ");
                                groupParts.append(String.valueOf(i));
                                groupParts.append(" - ");
                                CommonHelpers.appendThree(groupParts, childItem.label, " - ", err);
                                String errItem = describeItem(childItem);
                                CommonHelpers.appendBuildAndAdd(groupParts, new StringBuilder(), errItem, errors);
                            }
                        }
                        continue;
                    case 17:
                        if (childItem.required) {
                            if (rowAnswer == null) {
                                fieldsList.append("Row ");
                                fieldsList.append(String.valueOf(i));
                                fieldsList.append(" - ");
                                fieldsList.append(childItem.label);
                                String errItem = describeItem(childItem);
                                CommonHelpers.appendBuildAndAdd(fieldsList, new StringBuilder(), errItem, errors);
                            } else {
                                requiredFilled++;
                            }
                            requiredTotal++;
                        }
                        if (!childItem.required) {
                            if (rowAnswer != null) {
                                optionalFilled++;
                            }
                            optionalTotal++;
                        }
                        // For a group child with no answer in this row, a new record with the
                        // transaction, category and this row number lets collectGroupErrors look
                        // up the members stored for this row.
                        if (rowAnswer == null) {
                            rowAnswer = new AnswerRecord();
                            rowAnswer.transactionId = form.id;
                            rowAnswer.categoryId = category.id;
                            rowAnswer.rowNumber = i;
                        }
                        for (String err : (ArrayList<String>) collectGroupErrors(childItem, rowAnswer)) {
                            fieldsList.setLength(0);
                            fieldsList.append("Row ");
                            fieldsList.append(String.valueOf(i));
                            fieldsList.append(" - ");
                            CommonHelpers.appendThree(fieldsList, childItem.label, " - ", err);
                            String errItem = describeItem(childItem);
                            CommonHelpers.appendBuildAndAdd(fieldsList, new StringBuilder(), errItem, errors);
                        }
                        continue;
                    case 24: {
                        AnswerRecord subAnswer = new AnswerRecord();
                        subAnswer.transactionId = form.id;
                        subAnswer.categoryId = category.id;
                        subAnswer.parentItemId = childItem.id;
                        // Nested children are checked only when this row has an answer for the
                        // nested item; the sub-record built above is not given a row number.
                        if (rowAnswer != null) {
                            for (String err : collectNestedErrors(category, childItem, subAnswer)) {
                                StringBuilder groupParts = new StringBuilder();
                                CommonHelpers.appendThree(groupParts, childItem.label, " - ", err);
                                String errItem = describeItem(childItem);
                                CommonHelpers.appendBuildAndAdd(groupParts, new StringBuilder(), errItem, errors);
                            }
                        }
                        continue;
                    }
                    default:
                        continue;
                }
            }
        }
        return errors;
    }

    /**
     * Checks the sub-items of a nested item and recurses for repeated, lookup, group and nested
     * children. Sub-items come from record.parentItemId, and every caller sets that to item.id
     * first. A nested child of a nested item is checked for its own presence as well as for the
     * messages of its sub-items.
     */
    public final ArrayList<String> collectNestedErrors(Category category, FormItem item, AnswerRecord record) {
        ArrayList<String> errors = new ArrayList<>();
        ArrayList<FormItem> childItems = AppDatabase.itemPropertyDao.findSubItems(record.parentItemId);
        if (childItems != null) {
            for (FormItem childItem : childItems) {
                StringBuilder fieldsList = new StringBuilder();
                AnswerRecord chAnswer = new AnswerRecord();
                // The probe starts from record through copyFrom, then takes the child as item and
                // the nested item as parent.
                chAnswer.copyFrom(record);
                chAnswer.itemId = childItem.id;
                chAnswer.parentItemId = item.id;
                AnswerRecord childAnswer = AppDatabase.txnFormAnswerDao.findAnswer(chAnswer);
                switch (childItem.type) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 11:
                    case 12:
                    case 14:
                    case 15:
                    case 18:
                    case 22:
                    case 23:
                    case 29:
                    case 30:
                        if (childItem.required) {
                            if (childAnswer == null) {
                                String errItem = describeItem(childItem);
                                errors.add(childItem.label.toString() + errItem);
                                invalidItemIds.add(childItem.id);
                            } else {
                                if (!isAnswerValid(childItem, childAnswer)) {
                                    String errItem = describeItem(childItem);
                                    CommonHelpers.appendAndAddToList(new StringBuilder(), childItem.label, errItem, errors);
                                    invalidItemIds.add(childItem.id);
                                }
                                requiredFilled++;
                            }
                            requiredTotal++;
                        }
                        if (!childItem.required) {
                            // An invalid optional child produces a message but, unlike the
                            // required case, is not added to invalidItemIds.
                            if (childAnswer != null) {
                                if (!isAnswerValid(childItem, childAnswer)) {
                                    String errItem = describeItem(childItem);
                                    CommonHelpers.appendAndAddToList(new StringBuilder(), childItem.label, errItem, errors);
                                }
                                optionalFilled++;
                            }
                            optionalTotal++;
                        }
                        continue;
                    case 13: {
                        AnswerRecord subAnswer = new AnswerRecord();
                        subAnswer.transactionId = form.id;
                        subAnswer.categoryId = category.id;
                        subAnswer.parentItemId = childItem.id;
                        // Rows of a repeated child are counted with the child's own id as parent
                        // and then checked row by row.
                        long rows = AppDatabase.txnFormAnswerDao.countAnswers(subAnswer);
                        if (childItem.required) {
                            if (rows == 0L) {
                                String errItem = describeItem(childItem);
                                errors.add(childItem.label.toString() + errItem);
                                invalidItemIds.add(childItem.id);
                            } else if (rows != 0L) {
                                requiredFilled++;
                            }
                            requiredTotal++;
                        }
                        if (!childItem.required) {
                            if (rows != 0L) {
                                optionalFilled++;
                            }
                            optionalTotal++;
                        }
                        if (rows > 0L) {
                            for (String err : collectRepeatedRowErrors(category, childItem, subAnswer, rows)) {
                                StringBuilder groupParts = new StringBuilder();
                                CommonHelpers.appendThree(groupParts, childItem.label, " - ", err);
                                String errItem = describeItem(childItem);
                                CommonHelpers.appendBuildAndAdd(groupParts, new StringBuilder(), errItem, errors);
                            }
                        }
                        continue;
                    }
                    case 16:
                        if (childItem.required) {
                            if (childAnswer == null) {
                                String errItem = describeItem(childItem);
                                errors.add(childItem.label.toString() + errItem);
                                invalidItemIds.add(childItem.id);
                            } else {
                                requiredFilled++;
                            }
                            requiredTotal++;
                        }
                        if (!childItem.required) {
                            if (childAnswer != null) {
                                optionalFilled++;
                            }
                            optionalTotal++;
                        }
                        if (childAnswer != null) {
                            // Recursion into a lookup child follows its chosen option's child
                            // items.
                            for (String err : collectLookupErrors(category, childItem, childAnswer)) {
                                StringBuilder groupParts = new StringBuilder();
                                CommonHelpers.appendThree(groupParts, childItem.label, " - ", err);
                                String errItem = describeItem(childItem);
                                CommonHelpers.appendBuildAndAdd(groupParts, new StringBuilder(), errItem, errors);
                            }
                        }
                        continue;
                    case 17:
                        if (childItem.required) {
                            if (childAnswer == null) {
                                String errItem = describeItem(childItem);
                                errors.add(childItem.label.toString() + errItem);
                                invalidItemIds.add(childItem.id);
                            } else {
                                requiredFilled++;
                            }
                            requiredTotal++;
                        }
                        if (!childItem.required) {
                            if (childAnswer != null) {
                                optionalFilled++;
                            }
                            optionalTotal++;
                        }
                        // A group child without an answer still has its members checked through a
                        // record holding only the transaction and category ids.
                        if (childAnswer == null) {
                            childAnswer = new AnswerRecord();
                            childAnswer.transactionId = form.id;
                            childAnswer.categoryId = category.id;
                        }
                        for (String err : (ArrayList<String>) collectGroupErrors(childItem, childAnswer)) {
                            fieldsList.setLength(0);
                            CommonHelpers.appendThree(fieldsList, childItem.label, " - ", err);
                            String errItem = describeItem(childItem);
                            CommonHelpers.appendBuildAndAdd(fieldsList, new StringBuilder(), errItem, errors);
                        }
                        continue;
                    case 24: {
                        AnswerRecord subAnswer = new AnswerRecord();
                        subAnswer.transactionId = form.id;
                        subAnswer.categoryId = category.id;
                        subAnswer.parentItemId = childItem.id;
                        // The recursion runs before the presence check, so the child's own
                        // messages are gathered whether or not it has an answer. They are added
                        // after its missing-answer message, if there is one.
                        ArrayList<String> itemErrs = collectNestedErrors(category, childItem, subAnswer);
                        if (childItem.required) {
                            if (childAnswer == null) {
                                String errItem = describeItem(childItem);
                                CommonHelpers.appendAndAddToList(new StringBuilder(), childItem.label, errItem, errors);
                                invalidItemIds.add(childItem.id);
                            } else {
                                requiredFilled++;
                            }
                            requiredTotal++;
                        }
                        if (!childItem.required) {
                            if (childAnswer != null) {
                                optionalFilled++;
                            }
                            optionalTotal++;
                        }
                        for (String err : itemErrs) {
                            StringBuilder groupParts = new StringBuilder();
                            CommonHelpers.appendThree(groupParts, childItem.label, " - ", err);
                            String errItem = describeItem(childItem);
                            CommonHelpers.appendBuildAndAdd(groupParts, new StringBuilder(), errItem, errors);
                        }
                        continue;
                    }
                    default:
                        continue;
                }
            }
        }
        return errors;
    }

    /**
     * Builds a validator without categories: sections stays null and displayMode 0.
     * collectSectionMessages therefore needs sections assigned first, while describeItem,
     * isAnswerValid, isTextValid and the collect helpers work from the form, context and
     * preferences alone.
     */
    public FormValidator(Form excelForm, Context ctx) {
        form = excelForm;
        context = ctx;
        settings = AppPreferences.getInstance(ctx);
    }
}
