package app.cache.load

import android.content.Context
import app.sync.base.PagedSyncTask
import app.sync.inventory.ProgressListener
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.sync.dto.base.GetResponse
import retrofit2.Call

/**
 * Pages a table whose rows are stored as the server sends them: [call] asks for one page, [save]
 * writes its rows through the table's DAO.
 */
class TablePageSync<T>(
    context: Context,
    db: PplusDb,
    authToken: String,
    version: Long,
    sponsoredAccess: Int,
    tableName: String,
    progressListener: ProgressListener,
    private val call: (page: Int) -> Call<GetResponse<T>>,
    private val save: (rows: List<T>) -> Unit
) : PagedSyncTask<GetResponse<T>>(context, db, authToken, version, sponsoredAccess, 1, tableName, progressListener) {

    // Only the page moves through the pages; the cursor arguments are not sent.
    override fun createCall(page: Int, lastId: Int, maxPage: Int, count: Int, dataVersion: Long, lastDetailId: Int): Call<GetResponse<T>> =
        call(page)

    // A null response stores nothing.
    override fun storeResponse(body: GetResponse<T>?) {
        body?.data?.let(save)
    }
}
