/*
 * Downloads OCR store limit records page by page and writes each page into the local database.
 * buildUrl adds paging values from the prior page's metadata only after page 1. parseResponse
 * decodes the whole response string as a list of OcrStoreLimitEntity, inserts it through
 * ocrStoreLimitDao and returns the page metadata. parsePageCount always returns 0.
 */
package app.inventory.sync

import android.content.Context
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.OcrStoreLimitEntity
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

class OcrStoreLimitSync(
    context: Context,
    authToken: String,
    dataVersion: Long,
    callback: SyncCallback
) : SyncRequestBase(context, authToken, dataVersion, callback) {

    private class OcrStoreLimitTypeToken : TypeToken<List<OcrStoreLimitEntity?>?>()

    override fun getExtraJson(): JSONObject? {
        return JSONObject()
    }

    /**
     * Page 1 sends only version, limit, page and data-version. Later pages add last-id, count and
     * max-page, in that order.
     */
    override fun buildUrl(limit: Int, page: Int, dataVersion: Long, metaData: MetaData?): String {
        return if (page > 1) {
            "version=".plus(super.dataVersion)
                .plus("&limit=").plus(limit)
                .plus("&page=").plus(page)
                .plus("&data-version=").plus(dataVersion)
                .plus("&last-id=").plus(metaData?.lastId)
                .plus("&count=").plus(metaData?.count)
                .plus("&max-page=").plus(metaData?.maxPage)
        } else {
            "version=".plus(
                super.dataVersion.toString()
            )
                .plus("&limit=").plus(limit)
                .plus("&page=").plus(page)
                .plus("&data-version=").plus(dataVersion)
        }
    }

    override fun parseResponse(
        response: String,
        metadata: JSONObject,
        @Suppress("UNUSED_PARAMETER") page: Int
    ): MetaData? {
        val listType = OcrStoreLimitTypeToken().type
        // Gson builds a JSON array as an ArrayList, and the cast on insert relies on that. A JSON
        // null body yields null, which is passed to insertAll unchanged.
        val entities = Gson().fromJson<List<OcrStoreLimitEntity?>?>(response, listType)
        val context = context
        val db = InventoryModuleDatabase.getDatabase(context)
        db.ocrStoreLimitDao.insertAll(entities as java.util.ArrayList<OcrStoreLimitEntity>?)
        return MetaData(metadata)
    }

    override fun parsePageCount(
        items: List<*>?,
        page: Int,
        response: JSONArray
    ): Int {
        return 0
    }
}
