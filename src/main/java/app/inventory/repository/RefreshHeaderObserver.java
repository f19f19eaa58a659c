/*
 * The ShareOfShelfRepository constructor registers this on selectedIdLiveData; each emitted id
 * triggers reload().
 */
package app.inventory.repository;

import androidx.lifecycle.Observer;

/**
 * Reloads the headers whenever the selected id changes.
 */
public final class RefreshHeaderObserver implements Observer<Object> {
    public final ShareOfShelfRepository repository;

    public RefreshHeaderObserver(ShareOfShelfRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void onChanged(Object value) {
        // The emitted value is ignored; reload() reads the id back through getSelectedId().
        repository.reload();
    }
}
