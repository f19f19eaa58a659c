/*
 * Runs a fixed sequence of labelling, date, unlinking, group and cache steps. This class owns only
 * the order and the branching; every data source and every side effect is an abstract hook that a
 * subclass supplies. runPipeline calls the steps one after another. Most steps read a selection
 * through getSelectedIds or a sibling getter, pick a label from labelForIndex or a fallback, and
 * hand it to a hook. Several steps first check a has flag or getMode, and getMode, getBaseOffset
 * and getDirection are queried again in each step rather than stored.
 */
package app.inventory.dao;

import app.inventory.InventoryUtils;
import app.inventory.model2.CycleCountDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public abstract class SelloutPipeline {
   /**
    * For each id from getIdList, resolves a label for the current type index and applies it to the
    * selected ids, calling advanceCursor once per id.
    */
   public void applyBatchLabels() {
      if (this.hasLabelsA()) {
         long[] selectedIds = this.getSelectedIds();
         int typeIndex = this.getTypeIndex();
         List<Long> idList = this.getIdList();
         // Falls back to id 1 when no ids are available.
         if (idList.isEmpty()) {
            idList.add(Long.valueOf(1L));
         }
         Iterator<Long> iterator = idList.iterator();

         while(iterator.hasNext()) {
            Long id = iterator.next();
            String label = this.labelByIndexAndId(typeIndex, id);
            // A label that is null or only whitespace, such as "  ", falls back to labelById for
            // the same id. The fallback result itself is not checked and may pass null on.
            if (label == null || label.trim().isEmpty()) {
               label = this.labelById(id);
            }
            this.applyLabelToId(label, selectedIds, id);
            this.advanceCursor();
         }

      }
   }

   public void applyRangeLabel() {
      if (this.hasLabelsB()) {
         long[] selectedIds = this.getSelectedIds();
         // Label for type 3 at the field-three index, or defaultLabel when it is blank;
         // commitBatch runs only inside the hasLabelsB guard.
         String configured = this.labelForIndex(this.getFieldThreeIndex(), 3);
         String label;
         if (configured == null || configured.trim().length() == 0) {
            label = this.defaultLabel();
         } else {
            label = configured;
         }

         this.applyLabelToGroup(label, selectedIds);
         this.commitBatch();
      }
   }

   // Refreshes from the earliest of the configured dates, if any.
   public void deriveEarliestDate() {
      // Checks the four type slots 1 to 4, each with its own index getter; slot 2 uses
      // getTypeIndex. Only null skips a slot, so a blank string is still passed to parseDate.
      ArrayList dates = new ArrayList();
      String dateText = this.labelForIndex(this.getFieldOneIndex(), 1);
      if (dateText != null) {
         dates.add(InventoryUtils.parseDate("yyyy-MM-dd", dateText));
      }

      dateText = this.labelForIndex(this.getTypeIndex(), 2);
      if (dateText != null) {
         dates.add(InventoryUtils.parseDate("yyyy-MM-dd", dateText));
      }

      dateText = this.labelForIndex(this.getFieldThreeIndex(), 3);
      if (dateText != null) {
         dates.add(InventoryUtils.parseDate("yyyy-MM-dd", dateText));
      }

      dateText = this.labelForIndex(this.getFieldFourIndex(), 4);
      if (dateText != null) {
         dates.add(InventoryUtils.parseDate("yyyy-MM-dd", dateText));
      }

      // Collections.min picks the earliest Date, which is formatted back with the same yyyy-MM-dd
      // pattern. When all four slots are null, nothing is refreshed.
      if (dates.size() > 0) {
         this.refreshByDate(InventoryUtils.formatDate((Date)Collections.min(dates), "yyyy-MM-dd"));
      }

   }

   public void refreshByDate(String date) {
      // Items are loaded for the date before setDateRange is called, then shown.
      List<CycleCountDetail> items = this.loadItemsByDate(date);
      this.setDateRange(date);
      this.showResults(items);
   }

   public void applyTypeOneLabel() {
      if (this.hasLabelsC()) {
         long[] selectedIds = this.getSelectedIds();
         // Type 1 label at the field-one index, with blank falling back to defaultLabel;
         // finishFieldOne runs only when hasLabelsC is true.
         String label = this.labelForIndex(this.getFieldOneIndex(), 1);
         if (label == null || label.trim().length() == 0) {
            label = this.defaultLabel();
         }

         this.applyTypeOneLabelTo(label, selectedIds);
         this.finishFieldOne();
      }
   }

   public void applyShiftedPosition() {
      // The offset is getBaseOffset, plus getShiftStep only when getDirection returns exactly 1.
      // With base 3, step 2 and direction 1 it is 5; with any other direction it stays 3.
      int offset = this.getBaseOffset();
      if (this.getDirection() == 1) {
         offset += this.getShiftStep();
      }

      this.shiftByOffset(offset);
   }

   public void shiftByOffset(int offset) {
      // The offset is negated before the labels are built, so 5 becomes -5; the four view
      // refreshes then follow in the order third, second, first, fourth.
      List<String> labels = this.buildLabelList(offset * -1);
      this.appendLabels(labels);
      this.refreshThirdView();
      this.refreshSecondView();
      this.refreshFirstView();
      this.refreshFourthView();
   }

   public void applyTypeFourLabel() {
      if (this.hasFieldFour()) {
         long[] selectedIds = this.getSelectedIds();
         // Same pattern as applyTypeOneLabel but for type 4, guarded by hasFieldFour.
         String label = this.labelForIndex(this.getFieldFourIndex(), 4);
         if (label == null || label.trim().length() == 0) {
            label = this.defaultLabel();
         }

         this.applyFieldFourLabel(label, selectedIds);
         this.finishFieldFour();
      }
   }

   public void unlinkPairs() {
      long[] selectedIds = this.getSelectedIds();
      long[] otherIds = this.getSelectedIdsC();
      // Calls unlinkPair(selectedId, otherId) once per combination, with otherIds in the outer
      // loop; 2 selected ids and 3 other ids give 6 calls. Both arrays must be non-null because
      // their lengths are read.
      if (selectedIds.length > 0 && otherIds.length > 0) {
         for(int i = 0; i < otherIds.length; ++i) {
            long otherId = otherIds[i];

            for(int j = 0; j < selectedIds.length; ++j) {
               long selectedId = selectedIds[j];
               this.unlinkPair(selectedId, otherId);
            }
         }
      }

      // These two finishing hooks run even when either array is empty and no pair was unlinked.
      this.finishUnlinkPairs();
      this.finishUnlink();
   }

   public void refreshGroups() {
      // Mode 1 takes ids from getSelectedIdsA and clears six groups; any other mode takes
      // getSelectedIdsB and clears only the first group. updateSelection runs before the clears in
      // both cases.
      int mode = this.getMode();
      long[] ids;
      if (mode == 1) {
         ids = this.getSelectedIdsA();
      } else {
         ids = this.getSelectedIdsB();
      }

      this.updateSelection(ids);
      if (mode == 1) {
         this.clearSecondGroup(ids);
         this.clearFourthGroup(ids);
         this.clearSixthGroup(ids);
         this.clearThirdGroup(ids);
         this.clearSeventhGroup(ids);
         this.clearFifthGroup(ids);
      } else {
         this.clearFirstGroup(ids);
      }
   }

   public void applyLabelOverride(String name, String overrideName) {
      // A given override replaces the name.
      if (overrideName != null) {
         name = overrideName;
      }

      // In mode 1, the same name goes to all four label setters together with an offset computed
      // as in applyShiftedPosition. Any other mode hands the name to applyDefaultName instead.
      // name is null here only when both arguments were null.
      if (this.getMode() == 1) {
         int baseOffset = this.getBaseOffset();
         int offset = baseOffset;
         if (this.getDirection() == 1) {
            offset = baseOffset + this.getShiftStep();
         }
         this.setFirstLabel(name);
         this.setThirdLabel(name);
         this.setSecondLabel(name);
         this.setFourthLabel(name);
         this.setOffsetValue(offset);
         this.updateLabelsView();
         this.updateViewC();
         this.updateViewE();
         this.updateViewB();
         this.clearTypeOneLabels();
         this.updateViewD();
      } else {
         this.applyDefaultName(name);
         this.finishSecondary();
      }

   }

   public void refreshAfterRemoval() {
      // Both deletions receive the same id array from getSelectedIdsD, primary first.
      long[] ids = this.getSelectedIdsD();
      this.deletePrimary(ids);
      this.deleteSecondary(ids);
   }

   public void clearSelection() {
      long[] ids = this.getSelectedIds();
      this.clearCache(ids);
      this.finishLoad();
   }

   public void refreshViews() {
      this.updateSecondCache();
      this.updateFirstCache();
      this.updateSixthCache();
      this.updateFifthCache();
      this.updateSeventhCache();
      this.updateEighthCache();
      this.updateThirdCache();
      this.updateFourthCache();
   }

   public void runPipeline(String name, String description, String zero) {
      // Each step runs once, in this order; applyLabelOverride receives zero as its override, so a
      // non-null zero replaces name.
      this.applyBatchLabels();
      this.applyTypeOneLabel();
      this.applyRangeLabel();
      this.deriveEarliestDate();
      this.applyShiftedPosition();
      this.applyTypeFourLabel();
      this.unlinkPairs();
      this.notifyListeners();
      this.saveChanges();
      this.refreshGroups();
      this.refreshAfterRemoval();
      this.applyLabelOverride(name, zero);
      this.commitChanges();
      this.finishRun();
      this.refreshViews();
      this.clearSelection();
      this.finishOperation();
   }

   public abstract void advanceCursor();

   public abstract void applyDefaultName(String name);

   public abstract void applyFieldFourLabel(String label, long[] ids);

   public abstract void applyLabelToGroup(String label, long[] ids);

   public abstract void applyLabelToId(String label, long[] ids, long id);

   public abstract void applyTypeOneLabelTo(String label, long[] ids);

   /**
    * Receives the offset already negated by shiftByOffset.
    */
   public abstract List<String> buildLabelList(int offset);

   public abstract void clearCache(long[] ids);

   public abstract void clearFifthGroup(long[] ids);

   public abstract void clearFirstGroup(long[] ids);

   public abstract void clearFourthGroup(long[] ids);

   public abstract void clearSecondGroup(long[] ids);

   public abstract void clearSeventhGroup(long[] ids);

   public abstract void clearSixthGroup(long[] ids);

   public abstract void clearTypeOneLabels();

   public abstract void clearThirdGroup(long[] ids);

   public abstract void commitBatch();

   public abstract void commitChanges();

   public abstract String defaultLabel();

   public abstract void deletePrimary(long[] ids);

   public abstract void deleteSecondary(long[] ids);

   public abstract void finishFieldFour();

   public abstract void finishFieldOne();

   public abstract void finishLoad();

   public abstract void finishOperation();

   public abstract void finishRun();

   public abstract void finishSecondary();

   public abstract void finishUnlink();

   public abstract void finishUnlinkPairs();

   public abstract int getBaseOffset();

   public abstract int getDirection();

   public abstract int getFieldFourIndex();

   public abstract int getFieldOneIndex();

   public abstract int getFieldThreeIndex();

   public abstract List<Long> getIdList();

   public abstract int getMode();

   public abstract long[] getSelectedIds();

   public abstract long[] getSelectedIdsA();

   public abstract long[] getSelectedIdsB();

   public abstract long[] getSelectedIdsC();

   public abstract long[] getSelectedIdsD();

   public abstract int getShiftStep();

   public abstract int getTypeIndex();

   public abstract boolean hasFieldFour();

   public abstract boolean hasLabelsA();

   public abstract boolean hasLabelsB();

   public abstract boolean hasLabelsC();

   public abstract String labelByIndexAndId(int index, long id);

   public abstract String labelById(long id);

   /**
    * Returns the text for an index and a type code; the steps pass codes 1 to 4 and treat null as
    * absent.
    */
   public abstract String labelForIndex(int index, int type);

   public abstract List<CycleCountDetail> loadItemsByDate(String date);

   public abstract void notifyListeners();

   public abstract void refreshFirstView();

   public abstract void refreshFourthView();

   public abstract void refreshSecondView();

   public abstract void refreshThirdView();

   public abstract void saveChanges();

   public abstract void setDateRange(String date);

   public abstract void setFirstLabel(String label);

   public abstract void setFourthLabel(String label);

   public abstract void setOffsetValue(int offset);

   public abstract void setSecondLabel(String label);

   public abstract void setThirdLabel(String label);

   public abstract void appendLabels(List<String> labels);

   public abstract void showResults(List<CycleCountDetail> items);

   /**
    * Called with a selected id first and an id from getSelectedIdsC second.
    */
   public abstract void unlinkPair(long firstId, long secondId);

   public abstract void updateEighthCache();

   public abstract void updateFifthCache();

   public abstract void updateFirstCache();

   public abstract void updateFourthCache();

   public abstract void updateLabelsView();

   public abstract void updateSecondCache();

   public abstract void updateSelection(long[] ids);

   public abstract void updateSeventhCache();

   public abstract void updateSixthCache();

   public abstract void updateThirdCache();

   public abstract void updateViewB();

   public abstract void updateViewC();

   public abstract void updateViewD();

   public abstract void updateViewE();
}
