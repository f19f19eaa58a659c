package app.inventory.repository;

import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionHeader;

import java.util.List;

import r1.v.h0;

/**
 * Forwards the loaded headers to the repository's result LiveData.
 */
public final class HeaderListObserver implements h0 {
    public final ShareOfShelfRepository repository;

    public HeaderListObserver(ShareOfShelfRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void a(Object value) {
        // Unchecked cast: the value must be a List of ShareOfShelfTransactionHeader, as the header
        // query registered in reload() yields.
        repository.resultsLiveData.j((List<ShareOfShelfTransactionHeader>) value);
    }
}
