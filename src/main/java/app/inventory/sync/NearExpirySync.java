/*
 * Uploads the first stored cycle-count header with its near-expiry lines and saves the server's
 * reply. getRequestBody copies that header into a NearExpiryTransaction. It attaches either its
 * detail lines, pending ones first, or its no-expiry item ids when it has no lines, and wraps it
 * with a PageMetadata of page number, page count and expiry cycle. parseResult saves the returned
 * header and transactions. When the stored header has status 3, it completes the header and
 * returns the next pending header's page count with TRUE; otherwise it returns the reply's max
 * page with FALSE.
 */
package app.inventory.sync;

import android.content.Context;
import android.net.Uri;
import android.database.Cursor;

import androidx.sqlite.db.SimpleSQLiteQuery;

import app.inventory.dao.ItemDao3;
import app.inventory.dao.NearExpiryDao;
import app.inventory.model2.CycleCountHeader;
import app.inventory.model2.NearExpiryTransaction;
import app.inventory.model2.TransactionLine;
import app.inventory.osa.model.PageMetadata;
import app.inventory.osa.model.PagedResponse;

import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.model.MetaData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NearExpirySync extends SyncRequestBase {
    public final String username;
    public final long userId;
    /**
     * When true, buildUrl leaves out the username and user_id parameters.
     */
    public final boolean omitUser;

    public NearExpirySync(Context context, String apiUrl, long dataVersion, SyncCallback callback, String username, long userId, boolean omitUser) {
        super(context, apiUrl, dataVersion, callback);
        this.username = username;
        this.userId = userId;
        this.omitUser = omitUser;
    }

    @Override
    public JSONObject getRequestBody() {
        // Only the header from getFirstItem is sent; with none, the method returns null.
        CycleCountHeader cycleCountHeader = InventoryModuleDatabase.getDatabase(context).getDao06().getFirstItem();
        if (cycleCountHeader != null) {

            NearExpiryDao nearExpiryDao
                    = InventoryModuleDatabase.getDatabase(context).getDao04();

            // The header's fields are copied into a NearExpiryTransaction in constructor order.
            // This single object is the only element of records.
            NearExpiryTransaction transactions = new NearExpiryTransaction(
                cycleCountHeader.getId(),
                cycleCountHeader.getCode(),
                cycleCountHeader.getUserId(),
                cycleCountHeader.getCycleId(),
                cycleCountHeader.getOwnerId(),
                cycleCountHeader.getDeviceModifiedBy(),
                cycleCountHeader.getDeviceModifiedDatetime(),
                cycleCountHeader.getDeviceCreatedDatetime(),
                cycleCountHeader.getModifiedBy(),
                cycleCountHeader.getModifiedDateTime(),
                cycleCountHeader.getModuleId(),
                cycleCountHeader.getStatus(),
                cycleCountHeader.getStartLocation(),
                cycleCountHeader.getStartLatitude(),
                cycleCountHeader.getStartLongitude(),
                cycleCountHeader.getEndLocation(),
                cycleCountHeader.getEndLatitude(),
                cycleCountHeader.getEndLongitude(),
                cycleCountHeader.getUpdatedBy(),
                cycleCountHeader.getMessageRead(),
                cycleCountHeader.getMessageReadDatetime(),
                cycleCountHeader.getCreatedBy());

            ArrayList<NearExpiryTransaction> records = new ArrayList<>();
            records.add(transactions);

            List<TransactionLine> skuDetailLine;
            // Pending lines take precedence; all lines for the header are used only when
            // hasPendingDetails is false.
            if (nearExpiryDao.hasPendingDetails(cycleCountHeader.getId())) {
                skuDetailLine =  nearExpiryDao.getPendingDetails(cycleCountHeader.getId());
            } else {
                skuDetailLine = nearExpiryDao.getDetails(cycleCountHeader.getId());
            }

            List<Long> noExpItems
                    = InventoryModuleDatabase.getDatabase(context)
                    .getDao04().getNoExpiryItemIds(cycleCountHeader.getId());

            // Total pages are the header's expiry pages plus one when it has any no-expiry items.
            // For example, 3 expiry pages and 2 no-expiry ids give pageCount 4.
            int pageCount = InventoryModuleDatabase
                    .getDatabase(context).getDao04()
                    .countExpiryPages(cycleCountHeader.getId());

            if (noExpItems.size() > 0)
                pageCount += 1;

            PageMetadata pageMetadata;
            // With lines, the page is located by the first line's expiry cycle. Without lines, the
            // no-expiry ids are sent with page number equal to pageCount and expiry cycle 0.
            if (skuDetailLine.size() > 0) {
                transactions.setDetails(skuDetailLine);

                int pageNumber = 0;

                // expiryCycle may be null. The query then uses IS NULL instead of a bound = ?,
                // because = never matches NULL in SQL.
                Long expiryCycle = skuDetailLine.get(0).getExpiryCycle();

                long selectedHeaderId = cycleCountHeader.getId();

                NearExpiryDao dao = InventoryModuleDatabase.getDatabase(context)
                        .getDao04();

                // position of the first line's expiry cycle among the header's expiry cycles
                String pageNumberQuery
                        = "SELECT page_number " +
                        "FROM (SELECT " +
                        "expiry_cycle, " +
                        "ROW_NUMBER() OVER (ORDER BY expiry_cycle) AS page_number  " +
                        "FROM transaction_near_expiry_detail " +
                        "WHERE header_id = ? and quantity > 0 " +
                        "GROUP BY expiry_cycle) " +
                        " WHERE expiry_cycle " + ((expiryCycle != null) ? "= ?" : "IS NULL") ;

                // Bind arguments must match the placeholders: header_id and expiry cycle, or
                // header_id alone. With distinct cycles 5, 10 and 15 having quantity above 0, a
                // first line in cycle 10 gives page_number 2.
                Object[] conditions;
                if (expiryCycle != null)
                    conditions = new Object[] { selectedHeaderId, expiryCycle };
                else
                    conditions = new Object[] { selectedHeaderId };

                // If the query throws or returns no row, pageNumber stays 0. The cursor is closed
                // in finally either way.
                Cursor cursor = null;
                try {
                    cursor = InventoryModuleDatabase.getDatabase(context)
                            .query(new SimpleSQLiteQuery(pageNumberQuery, conditions),
                                    null);

                    if (cursor.moveToNext()) {
                        pageNumber = cursor.getInt(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null)
                        cursor.close();
                }

                pageMetadata = new PageMetadata(pageNumber, pageCount, expiryCycle);
            } else {
                transactions.setNoExpiryItems(noExpItems);
                pageMetadata = new PageMetadata(pageCount, pageCount, 0L);
            }

            try {
                // Gson serializes records and pageMetadata, and the string is reparsed into a
                // JSONObject. A JSONException falls through to the null return.
                String json = new Gson().toJson(new PagedResponse(records, pageMetadata));
                return new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public String buildUrl(int pageSize, int page, long dataVersion, MetaData metaData) {
        // No cursor fields are sent. The user name is encoded with Uri.encode when omitUser is
        // false.
        StringBuilder sb = new StringBuilder("version=");
        sb.append(this.dataVersion).append("&limit=").append(pageSize);
        sb.append("&page=").append(page);
        if (!omitUser)
            sb.append("&username=")
                    .append(Uri.encode(username))
                    .append("&user_id=")
                    .append(userId);
        return sb.toString();
    }

    @Override
    public MetaData parseResponse(String apiUrl, JSONObject response, int pageNumber) {
        return new MetaData(response);
    }

    @Override
    public kotlin.Pair<Integer, Boolean> parseResult(JSONObject response) {
        Gson gson = new Gson();
        try {
            JSONArray jsonArray = response.getJSONArray("data");
            ItemDao3 dao = InventoryModuleDatabase.getDatabase(context).getDao06();

            Type dataType = new TypeToken<List<NearExpiryTransaction>>() {
            }.getType();
            Type metadataType = new TypeToken<PageMetadata>() {
            }.getType();

            String jsonObject = jsonArray.toString();
            List<NearExpiryTransaction> data = gson.fromJson(jsonObject, dataType);

            // The first element of data is taken as the header. An empty array throws, the
            // exception is caught, and the result is null.
            NearExpiryTransaction header = data.get(0);

            String metadataJson = response.getJSONObject("metadata").toString();
            PageMetadata metadata = gson.fromJson(metadataJson, metadataType);

            // saving values
            dao.saveHeader(context, header, metadata);
            dao.saveTransactions(context, data);

            // The header is found again by owner and cycle ids so the status check reads the
            // stored row. If no row is found, getStatus throws and the catch makes the result
            // null.
            CycleCountHeader selectedHeader = dao.findHeader(header.getOwnerId(), header.getCycleId());
            // Only a stored status of 3 completes the header through getDao04 and looks for the
            // next pending header.
            if (selectedHeader.getStatus() == 3) {
                InventoryModuleDatabase.getDatabase(context).getDao04()
                        .completeHeader(selectedHeader.getId());

                List<CycleCountHeader> cycleCountHeader = dao.getPendingHeaders();

                // The next header's page count is computed as in getRequestBody, expiry pages plus
                // one for any no-expiry items. With no pending header, control falls through to
                // the FALSE result.
                if (cycleCountHeader != null && cycleCountHeader.size() > 0) {
                    CycleCountHeader singleHeader = cycleCountHeader.get(0);

                    int pageCount = InventoryModuleDatabase.getDatabase(context).getDao04().countExpiryPages(singleHeader.getId());

                    List<Long> items = InventoryModuleDatabase.getDatabase(context).getDao04().getNoExpiryItemIds(singleHeader.getId());
                    if (items.size() > 0)
                        pageCount++;
                    return new kotlin.Pair<>(pageCount, Boolean.TRUE);
                }
            }

            // Otherwise the reply's max page for the current header is returned with FALSE.
            return new kotlin.Pair<>(metadata.getMaxPage(), Boolean.FALSE);

        } catch (JSONException e) {
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public int parsePageCount(List<?> items, int pageSize, JSONArray result) {
        // Always 0; this class reports pages through parseResult instead.
        return 0;
    }
}
