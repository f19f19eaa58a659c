/*
 * ShareOfShelfRepository.reload() attaches this to the current DAO header LiveData, so each list
 * it emits becomes the value of resultsLiveData.
 */
package app.inventory.repository;

import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionHeader;

import java.util.List;

import androidx.lifecycle.Observer;

/**
 * Forwards the loaded headers to the repository's result LiveData.
 */
public final class HeaderListObserver implements Observer<Object> {
    public final ShareOfShelfRepository repository;

    public HeaderListObserver(ShareOfShelfRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void onChanged(Object value) {
        // setValue needs the main thread, which is where MediatorLiveData delivers source changes.
        repository.resultsLiveData.setValue((List<ShareOfShelfTransactionHeader>) value);
    }
}
