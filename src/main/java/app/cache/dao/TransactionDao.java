package app.cache.dao;

import app.attendance.model.AttendanceAttachment;

import java.util.ArrayList;
import java.util.List;

/**
 * Attachment storage plus logic that picks attachments that are ready to send or still pending.
 */
public abstract class TransactionDao {

  public abstract long getIdByCode(String code);

  /** A table's id, by its name (the activity screens' name; their attachment rows carry it). */
  public long getSequence(String tableName) {
    return getIdByCode(tableName);
  }

  /** The table id of a transaction table, by its name (the attendance details page's name). */
  public long getTransactionId(String tableName) {
    return getIdByCode(tableName);
  }

  /** The same, under the time in / time out screen's name. */
  public long getIdByName(String tableName) {
    return getIdByCode(tableName);
  }

  public abstract void saveAttachment(AttendanceAttachment item);

  /** The promo detail's name for the saving of one attachment (getTableId stands below). */
  public void insert(AttendanceAttachment item) {
    saveAttachment(item);
  }

  // The attachments download's names: a table's id, the local id of the row an attachment belongs
  // to (by that row's server id), and the saving of a page.
  public long getTransactionTypeId(String tableName) {
    return getIdByCode(tableName);
  }

  public long getModelId(String tableName) {
    return getIdByCode(tableName);
  }

  public abstract long resolveAttendanceInEntryId(long hostId);

  public abstract long resolveAttendanceOutEntryId(long hostId);

  public abstract long resolveActivityItemEntryId(long hostId);

  public void saveAttendanceAttachments(List<AttendanceAttachment> items) {
    insertAll(items);
  }

  public abstract void insertAll(List<AttendanceAttachment> items);

  public void insertAttachments(List<AttendanceAttachment> items) {
    insertAll(items);
  }

  /** Drops the attachments of one row of a table (by table id and the row's id), before they are saved again. */
  public abstract void linkAttachment(long tableId, long entryId);

  public abstract void updateAll(List<AttendanceAttachment> items);

  public abstract void linkEntry(long attachmentId, long inId);

  public abstract void updateEntryId(long attachmentId, long entryId);

  /**
   * getIdByCode is queried again for each branch tried, so one transaction may cost up to eight
   * lookups. Table ids that match none of the codes keep id 0 and are left out.
   */
  public List<AttendanceAttachment> getTransactionsToSend() {
    List<AttendanceAttachment> syncables = new ArrayList<>();
    for (AttendanceAttachment transaction : getAllTransactions()){
      // Resolve the server-side id of the source record; 0 means not yet available
      long id = 0;
      if (transaction.getTableId() == getIdByCode("txn_attendance_in")) {
          id = resolveInId(transaction.getEntryId());
      } else if (transaction.getTableId() == getIdByCode("txn_attendance_out")) {
        id = resolveOutId(transaction.getEntryId());
      } else if (transaction.getTableId() == getIdByCode("txn_activity_item")) {
        id = resolveItemId(transaction.getEntryId());
      } else if (transaction.getTableId() == getIdByCode("txn_form_transaction")) {
        id = resolveFormId(transaction.getEntryId());
      } else if (transaction.getTableId() == getIdByCode("txn_gps_tagging")) {
        id = resolveGpsId(transaction.getEntryId());
      } else if (transaction.getTableId() == getIdByCode("txn_promo_detail")) {
        id = resolvePromoId(transaction.getEntryId());
      } else if (transaction.getTableId() == getIdByCode("txn_pop_detail")) {
        id = resolvePopId(transaction.getEntryId());
      } else if (transaction.getTableId() == getIdByCode("txn_competitor_promo_detail")) {
        id = resolveCompetitorId(transaction.getEntryId());
      }
      if (id != 0) {
        // The returned object carries the resolved id in place of the local entry id. Nothing is
        // saved here.
        transaction.setEntryId(id);
        syncables.add(transaction);
      }
    }
    return syncables;
  }
  /**
   * Keeps attachments whose source record is not yet sent (a promo, POP or competitor detail is sent once it has its host id).
   */
  public List<AttendanceAttachment> getPendingTransactions(){
    List<AttendanceAttachment> pendingList = new ArrayList<>();

    for (AttendanceAttachment pendingTransactions: getPendingAttachments()){
      boolean isSent = false;
      if ( pendingTransactions.getTableId() == getIdByCode("txn_attendance_in") ){
        isSent = isAttendanceInSent(pendingTransactions.getEntryId());
      } else if (pendingTransactions.getTableId() == getIdByCode("txn_attendance_out")) {
        isSent = isAttendanceOutSent(pendingTransactions.getEntryId());
      } else if (pendingTransactions.getTableId() == getIdByCode("txn_activity_item")) {
        // Activity items are matched on filename as well as entry id.
        isSent = isActivityItemSent(pendingTransactions.getEntryId(), pendingTransactions.getFilename());
      } else if (pendingTransactions.getTableId() == getIdByCode("txn_form_transaction")) {
        isSent = isFormTransactionSent(pendingTransactions.getEntryId());
      } else if (pendingTransactions.getTableId() == getIdByCode("txn_gps_tagging")) {
        isSent = isGpsTaggingSent(pendingTransactions.getEntryId());
      } else if (pendingTransactions.getTableId() == getIdByCode("txn_promo_detail")) {
        isSent = resolvePromoId(pendingTransactions.getEntryId()) != 0;
      } else if (pendingTransactions.getTableId() == getIdByCode("txn_pop_detail")) {
        isSent = resolvePopId(pendingTransactions.getEntryId()) != 0;
      } else if (pendingTransactions.getTableId() == getIdByCode("txn_competitor_promo_detail")) {
        isSent = resolveCompetitorId(pendingTransactions.getEntryId()) != 0;
      } else {
        // Other table types are never reported as pending
        continue;
      }
      if (!isSent) pendingList.add(pendingTransactions);
    }
    
    return pendingList;
  }

  public abstract void updateAttachment(AttendanceAttachment attachment);

  public abstract List<AttendanceAttachment> getAllTransactions();

  public abstract List<AttendanceAttachment> getPendingAttachments();

  public abstract List<AttendanceAttachment> getAttachmentsByCodeAndType(
      String code, int status);

  public abstract List<AttendanceAttachment> getAttachmentsBetween(long fromId, long toId);

  public abstract int countByEntryAndCode(long entryId, String code, String status );

  public abstract void deleteByCode(String code );

  public abstract void deleteById(Long id);

  // The promo and POP repositories' names: a table's id, one row's attachments, one attachment's delete.
  public long findTableId(String tableName) {
    return getIdByCode(tableName);
  }

  public long getTableId(String tableName) {
    return getIdByCode(tableName);
  }

  public abstract List<AttendanceAttachment> getAttachments(long tableId, long entryId);

  // The time in / time out screen's names: a transaction table's id, and how many attachments of
  // that table were made between two timestamps.
  public long getLatestIdByType(String tableName) {
    return getIdByCode(tableName);
  }

  public abstract int countBetween(long tableId, String from, String to);

  public void deleteAttachment(long id) {
    deleteById(id);
  }

  public abstract long resolveInId(Long id);

  public abstract long resolveBreakId(Long id);

  public abstract long resolveOutId(Long id);

  public abstract long resolveScheduleId(Long id);

  public abstract long resolveItemId(Long id);

  public abstract long resolveAttachmentId(Long id);

  public abstract long resolveCompetitorId(Long id);

  public abstract long resolveFormId(Long id);

  public abstract boolean isAttendanceInSent(long id);

  public abstract boolean isAttendanceOutSent(long id);
  
  public abstract boolean isActivityItemSent(long id, String digest);

  public abstract boolean isFormTransactionSent(long id);

  public abstract boolean isGpsTaggingSent(long id);

  public abstract long resolveGpsId(Long id);

  public abstract long resolvePromoId(Long id);

  public abstract long resolvePopId(Long id);

  /**
   * Marks the attachments of one row (by the row's id and its table's id) for sending, as the
   * attendance caches do when they finalize it: a draft's attachments are saved with new_entry 0.
   */
  public abstract void deleteTransactions(long entryId, long tableId);

  /** Drops the attachments of one row (by its table's id and the row's id; the activity list's delete). */
  public void delete(long tableId, long entryId) {
    linkAttachment(tableId, entryId);
  }

  /** Drops an attachment by its file name (the activity details screen's delete; the code column holds it). */
  public void delete(String fileName) {
    deleteByCode(fileName);
  }

  /**
   * Drops the attachments of one row (by its table's id and the row's id) before the details
   * screen saves the row's attachments again.
   */
  public void updateReference(long tableId, long entryId) {
    linkAttachment(tableId, entryId);
  }

  /** Drops the attachments of one deleted row (by the row's id and its table's id; the form delete's name). */
  public void linkTransactionToMeta(long entryId, long tableId) {
    linkAttachment(tableId, entryId);
  }
}
