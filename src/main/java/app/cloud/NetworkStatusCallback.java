package app.cloud;

/**
 * Receives the result of a NetworkCheckTask. The time in / time out screen's callback overrides
 * onNetworkChecked, the photo download's overrides onNetworkStatus; the task calls
 * onNetworkChecked, which hands on to onNetworkStatus unless overridden.
 */
public interface NetworkStatusCallback {
    default void onNetworkChecked(boolean available) {
        onNetworkStatus(available);
    }

    default void onNetworkStatus(boolean connected) {
    }
}
