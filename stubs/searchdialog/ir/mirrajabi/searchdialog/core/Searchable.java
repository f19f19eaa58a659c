// Stand-in for the search-dialog library (JitPack only): an item the dialog can list and search by its title.
package ir.mirrajabi.searchdialog.core;

public interface Searchable {
    String getTitle();
}
