package unnamed;

import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryViewModel;

import app.inventory.dashboard.NearExComplianceLoader;
import app.inventory.dashboard.OsaComplianceLoader;
import app.inventory.dashboard.PriceSurveyComplianceLoader;
import app.inventory.dashboard.SosComplianceLoader;

/**
 * Each id refreshes one compliance loader with its own type key: 0 uses 1 with Osa, 1 uses 3 with
 * NearEx, 2 uses 4 with Sos, 3 uses 6 with PriceSurvey. Other ids throw null.
 */
public final class DashboardInventoryObserver<T> implements Observer {
    public final int id;
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        long typeId;
        long typeId2;
        long typeId3;
        switch (this.id) {
            case 0:
                Integer num = (Integer) obj;
                DashboardInventoryViewModel dashboardInventoryViewModel = (DashboardInventoryViewModel) this.target;
                // The type id is resolved when the change arrives and passed into the loader. The
                // loader therefore works with that value, not one read later.
                typeId = dashboardInventoryViewModel.getIdForType(1);
                h1.a.a.a.w0.m.j1.a.o0(r1.k.b.e.B(dashboardInventoryViewModel), null, null, new OsaComplianceLoader(dashboardInventoryViewModel, typeId, null), 3, null);
                return;
            case 1:
                Integer num2 = (Integer) obj;
                DashboardInventoryViewModel dashboardInventoryViewModel2 = (DashboardInventoryViewModel) this.target;
                typeId2 = dashboardInventoryViewModel2.getIdForType(3);
                h1.a.a.a.w0.m.j1.a.o0(r1.k.b.e.B(dashboardInventoryViewModel2), null, null, new NearExComplianceLoader(dashboardInventoryViewModel2, typeId2, null), 3, null);
                return;
            case 2:
                Integer num3 = (Integer) obj;
                DashboardInventoryViewModel dashboardInventoryViewModel3 = (DashboardInventoryViewModel) this.target;
                typeId3 = dashboardInventoryViewModel3.getIdForType(4);
                h1.a.a.a.w0.m.j1.a.o0(r1.k.b.e.B(dashboardInventoryViewModel3), null, null, new SosComplianceLoader(dashboardInventoryViewModel3, typeId3, null), 3, null);
                return;
            case 3:
                Integer num4 = (Integer) obj;
                DashboardInventoryViewModel dashboardInventoryViewModel4 = (DashboardInventoryViewModel) this.target;
                long typeId4 = dashboardInventoryViewModel4.getIdForType(6);
                h1.a.a.a.w0.m.j1.a.o0(r1.k.b.e.B(dashboardInventoryViewModel4), null, null, new PriceSurveyComplianceLoader(dashboardInventoryViewModel4, typeId4, null), 3, null);
                return;
            default:
                throw null;
        }
    }

    public DashboardInventoryObserver(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }
}
