/*
 * Starts one of four compliance loaders on the dashboard inventory view model each time an
 * observed Integer changes. The Integer's value is never read, so each emission only acts as a
 * trigger. The constructor id picks the variant: 0 runs OsaComplianceLoader with the id for type
 * 1, 1 runs NearExComplianceLoader with type 3, 2 runs SosComplianceLoader with type 4, and 3 runs
 * PriceSurveyComplianceLoader with type 6. Each loader runs as a coroutine in viewModelScope, so
 * clearing the view model cancels it.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.inventory.dashboard.NearExComplianceLoader;
import app.inventory.dashboard.OsaComplianceLoader;
import app.inventory.dashboard.PriceSurveyComplianceLoader;
import app.inventory.dashboard.SosComplianceLoader;

public final class DashboardInventoryObserver<T> implements Observer {
    public final int id;
    /**
     * This is the DashboardInventoryViewModel the loaders run against. It is cast on every change,
     * so any other type fails with a ClassCastException.
     */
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
                // The type id is looked up synchronously before launch, so the coroutine gets a
                // fixed value and does not read it later.
                typeId = dashboardInventoryViewModel.getIdForType(1);
                // EmptyCoroutineContext adds nothing, so the coroutine uses the dispatcher and job
                // of viewModelScope, and CoroutineStart.DEFAULT schedules it at once.
                BuildersKt.launch(ViewModelKt.getViewModelScope(dashboardInventoryViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new OsaComplianceLoader(dashboardInventoryViewModel, typeId).invoke(continuation));
                return;
            case 1:
                Integer num2 = (Integer) obj;
                DashboardInventoryViewModel dashboardInventoryViewModel2 = (DashboardInventoryViewModel) this.target;
                typeId2 = dashboardInventoryViewModel2.getIdForType(3);
                BuildersKt.launch(ViewModelKt.getViewModelScope(dashboardInventoryViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new NearExComplianceLoader(dashboardInventoryViewModel2, typeId2).invoke(continuation));
                return;
            case 2:
                Integer num3 = (Integer) obj;
                DashboardInventoryViewModel dashboardInventoryViewModel3 = (DashboardInventoryViewModel) this.target;
                typeId3 = dashboardInventoryViewModel3.getIdForType(4);
                BuildersKt.launch(ViewModelKt.getViewModelScope(dashboardInventoryViewModel3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SosComplianceLoader(dashboardInventoryViewModel3, typeId3).invoke(continuation));
                return;
            case 3:
                Integer num4 = (Integer) obj;
                DashboardInventoryViewModel dashboardInventoryViewModel4 = (DashboardInventoryViewModel) this.target;
                long typeId4 = dashboardInventoryViewModel4.getIdForType(6);
                BuildersKt.launch(ViewModelKt.getViewModelScope(dashboardInventoryViewModel4), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PriceSurveyComplianceLoader(dashboardInventoryViewModel4, typeId4).invoke(continuation));
                return;
            default:
                // Ids above 3 throw a NullPointerException.
                throw null;
        }
    }

    public DashboardInventoryObserver(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }
}
