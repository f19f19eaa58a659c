package app.inventory.repository;

import r1.v.h0;

/**
 * Reloads the headers whenever the selected id changes.
 */
public final class RefreshHeaderObserver implements h0 {
    public final ShareOfShelfRepository repository;

    public RefreshHeaderObserver(ShareOfShelfRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void a(Object value) {
        // The value is ignored; reload() reads the selected id itself and falls back to 0.
        repository.reload();
    }
}
