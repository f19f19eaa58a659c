package unnamed;

import com.peldato.pplus2.dashboard.viewmodel.DashboardViewModel;

/**
 * Ids 0 and 1 both reload the same DashboardViewModel. Whatever Integer arrives, the reaction is a
 * full reload.
 */
public final class DashboardObserver<T> implements r1.v.h0 {
    public final int id;
    public final Object target;

    @Override // r1.v.h0
    public final void a(Object obj) {
        switch (this.id) {
            case 0:
                Integer num = (Integer) obj;
                DashboardViewModel.reload((DashboardViewModel) this.target);
                return;
            case 1:
                Integer num2 = (Integer) obj;
                DashboardViewModel.reload((DashboardViewModel) this.target);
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
