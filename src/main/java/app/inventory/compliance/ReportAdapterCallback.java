/*
 * Hook the report page base fragment calls once on its component to inject itself.
 */
package app.inventory.compliance;

public interface ReportAdapterCallback {
    void onReportAdapterReady(ReportPageFragment fragment);
}
