package com.peldato.pplus2.store_gps_tagging.activity;

/**
 * Injection entry point for SelectStoreTaggingActivity.
 */
public interface SelectStoreTaggingInjector {
    void inject(SelectStoreTaggingActivity selectStoreTaggingActivity);
}
