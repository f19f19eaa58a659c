/*
 * Mirrors the store limit sync for OCR templates. It builds the same paged query, decodes each
 * response string as a list of OcrTemplateEntity, inserts the list through ocrTemplateDao and
 * returns the page metadata. The constructor's dataVersion leads the query as version, while the
 * dataVersion argument fills data-version. parsePageCount always returns 0.
 */
package app.inventory.sync

import android.content.Context
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.OcrTemplateEntity
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

class OcrTemplateSync(
    context: Context,
    authToken: String,
    dataVersion: Long,
    callback: SyncCallback
) : SyncRequestBase(context, authToken, dataVersion, callback) {

    private class OcrTemplateTypeToken : TypeToken<List<OcrTemplateEntity?>?>()

    override fun getExtraJson(): JSONObject? {
        return JSONObject()
    }

    override fun buildUrl(limit: Int, page: Int, dataVersion: Long, metaData: MetaData?): String {
        // Example: page 3 with limit 100 yields version, limit=100, page=3 and data-version, then
        // last-id, count and max-page copied from the previous page's metadata.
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
        val listType = OcrTemplateTypeToken().type
        // The cast below holds because Gson builds JSON arrays as ArrayList instances. Null
        // entries in the array stay in the list.
        val entities = Gson().fromJson<List<OcrTemplateEntity?>?>(response, listType)
        val context = context
        val db = InventoryModuleDatabase.getDatabase(context)
        db.ocrTemplateDao.insertAll(entities as java.util.ArrayList<OcrTemplateEntity>?)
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
