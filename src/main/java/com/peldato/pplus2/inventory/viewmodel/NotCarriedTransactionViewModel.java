/*
 * Wraps an ItemSummaryViewModel created for each instance and exposes three of its LiveData filter
 * values as plain numbers. Each getter substitutes 0 while its value is unset.
 */
package com.peldato.pplus2.inventory.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.inventory.count.ItemSummaryViewModel;

import com.peldato.data.cache.PplusDb;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.ArrayList;

public class NotCarriedTransactionViewModel extends AndroidViewModel {
   public Application application;
   public ItemSummaryViewModel filter;
   /** The selected store; 0 until one is chosen. */
   public long storeId = 0L;
   public long timestamp = 0L;

   public NotCarriedTransactionViewModel(Application application, InventoryModuleDatabase database, PplusDb db) {
      super(application);
      new ArrayList<>();
      this.application = application;
      this.filter = new ItemSummaryViewModel(application);
   }

   /**
    * Reads the filter's brandId and returns 0 when it has no value.
    */
   public long getFirstSeenTime() {
      Long value = this.filter.brandId.getValue();
      return value == null ? 0L : value.longValue();
   }

   public long getLastSeenTime() {
      Long value = this.filter.categoryId.getValue();
      return value == null ? 0L : value.longValue();
   }

   /**
    * The Integer from statusFilter is unboxed only after the null check, so an unset filter gives
    * 0.
    */
   public int getRetryCount() {
      Integer value = this.filter.statusFilter.getValue();
      return value == null ? 0 : value.intValue();
   }
}
