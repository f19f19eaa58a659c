package app.sellout.factory

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.cache.model2.FailedSelloutListItem
import com.peldato.data.cache.PplusDb
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase

/**
 * The sellouts the server refused (status 4) for the page shown (1 sales, 2 returns), and the one
 * picked for deletion.
 */
class FailedSelloutViewModel(application: Application, db: PplusDb, database: InventoryModuleDatabase) : AndroidViewModel(application) {

    val repository = Repository(database)
    val sellOutViewModel = SellOutState(db, database)
    var selectedItem: FailedSelloutListItem? = null
    val deleteRequested = MutableLiveData<Boolean>()

    class Repository(val database: InventoryModuleDatabase)

    /** The page number and the failed headers of that transaction type; db reads the settings. */
    class SellOutState(val db: PplusDb, database: InventoryModuleDatabase) {
        val pageNumber = MutableLiveData(1)
        val result: LiveData<List<FailedSelloutListItem>>? = pageNumber.switchMap {
            database.transactionSelloutHeaderDao().observeSelloutsByStatus(it)
        }
    }
}
