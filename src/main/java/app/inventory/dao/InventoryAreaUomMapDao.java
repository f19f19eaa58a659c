package app.inventory.dao;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.inventory.model2.InventoryAreaUomMapEntity;

/**
 * Offers only a batch insert that replaces conflicting inventory_area_uom_map rows.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InventoryAreaUomMapDao extends BaseInventoryAreaUomMapDao {
  public final r1.c0.q __db;

  public final r1.c0.k<InventoryAreaUomMapEntity> __insertionAdapterOfInventoryAreaUomMapEntity;

  public InventoryAreaUomMapDao(r1.c0.q __db) {
    this.__db = __db;
    this.__insertionAdapterOfInventoryAreaUomMapEntity = new r1.c0.k<InventoryAreaUomMapEntity>(__db) {
      @Override
      public String b() {
        // nullif turns a bound id of 0 into NULL, so 0 is never written as an id.
        return "INSERT OR REPLACE INTO `inventory_area_uom_map` (`id`,`type_id`,`uom_id`,`status`,`modified_by`,`modified_datetime`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void d(r1.f0.a.f stmt, InventoryAreaUomMapEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTypeId());
        stmt.bindLong(3, value.getUomId());
        stmt.bindLong(4, value.getStatus());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModifiedBy());
        }
        if (value.getModifiedDatetime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModifiedDatetime());
        }
        stmt.bindLong(7, value.getVersion());
      }
    };
    // Allocated but never used
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  // p() is reached only when the whole list was written without throwing. l() runs in finally on
  // both paths.
  @Override
  public void insertAll(final List<InventoryAreaUomMapEntity> entities) {
    __db.b();
    __db.a();
    __db.k();
    try {
      __insertionAdapterOfInventoryAreaUomMapEntity.e(entities);
      __db.p();
    } finally {
      __db.l();
    }
  }
}
