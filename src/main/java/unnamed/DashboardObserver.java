/*
 * Refreshes the dashboard view model each time an observed Integer changes. Ids 0 and 1 both call
 * refresh without reading the Integer, and any other id throws a NullPointerException.
 */
package unnamed;

import com.peldato.pplus2.dashboard.viewmodel.DashboardViewModel;

public final class DashboardObserver<T> implements androidx.lifecycle.Observer<Integer> {
    public final int id;
    public final Object target;

    @Override
    public final void onChanged(Integer obj) {
        switch (this.id) {
            case 0:
                ((DashboardViewModel) this.target).refresh();
                return;
            case 1:
                ((DashboardViewModel) this.target).refresh();
                return;
            default:
                throw null;
        }
    }

    public DashboardObserver(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }
}
