/*
 * Holds the browse screen's filter state as LiveData fields and turns it into one item list. Each
 * filter field is a source of itemList, and its observer reloads the category or brand list and
 * then calls reloadItems. reloadItems builds a database query from the current filters and
 * installs it as a further source of itemList, whose results are copied into itemList. The getters
 * turn unset fields into defaults, so the DAO calls get 0 rather than null for unset ids. viewMode
 * picks the path: 0 works by category, any other value by brand.
 */
package app.inventory.count;

import androidx.lifecycle.Transformations;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.cache.model2.ItemGroup;
import app.db.util.CommonHelpers;
import app.inventory.dao.ShareOfShelfTransactionDao;
import app.inventory.dao.SurveyValueMapper;
import app.inventory.dao.ValueMapper;
import app.inventory.model2.FreshnessCode;
import app.inventory.model2.NamedCode;

import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

public class BrowseViewModel {

    /**
     * Opened from the context given to the constructor; the loads and queries in this class and
     * its observers go through it.
     */
    public InventoryModuleDatabase database;

    /**
     * Its value is set by BrandListObserver from the current searchResults; the filter sources
     * only trigger reloads.
     */
    public MediatorLiveData<List<ItemGroup>> itemList = new MediatorLiveData<>();

    public MutableLiveData<Long> firstLevelId = new MutableLiveData<>();

    public MutableLiveData<Long> secondLevelId = new MutableLiveData<>();

    public MutableLiveData<Long> stockItems = new MutableLiveData<>();

    public MutableLiveData<Long> categoryId = new MutableLiveData<>();

    public MutableLiveData<Long> brandId = new MutableLiveData<>();

    public MutableLiveData<String> brandName = new MutableLiveData<>();

    public MutableLiveData<String> searchKeyword = new MutableLiveData<>();

    public MutableLiveData<String> categoryName = new MutableLiveData<>();

    public MutableLiveData<Integer> tabMode = new MutableLiveData<>();

    public MutableLiveData<Integer> viewMode = new MutableLiveData<>();

    public MutableLiveData<String> searchText = new MutableLiveData<>();

    /**
     * The current query, replaced on each reloadItems call; null until the first call.
     */
    public LiveData<List<ItemGroup>> searchResults;

    /**
     * Replaced wholesale by loadCategories; categoryIndex points into it.
     */
    public List<FreshnessCode> categoryList = new ArrayList<>();

    /**
     * Replaced wholesale by loadBrands; brandIndex points into it.
     */
    public List<NamedCode> brandList = new ArrayList<>();

    /**
     * Positions of the selected entries in categoryList and brandList, set by selectCategory and
     * selectBrand and reset to 0 by some observers; nothing here checks them against the list
     * size.
     */
    public int categoryIndex=0,brandIndex=0;


    /**
     * The registered observers run only while itemList itself has an active observer, because a
     * MediatorLiveData observes its sources only while it is active.
     */
    public BrowseViewModel(Context context){

        database = InventoryModuleDatabase.getDatabase(context);

        itemList.addSource(searchKeyword,new KeywordObserver(this));
        itemList.addSource(viewMode,new ModeObserver(this));
        itemList.addSource(firstLevelId,new CategoryIdObserver(this));
        itemList.addSource(categoryId,new CategoryLabelObserver(this));
        itemList.addSource(brandId,new BrandNameObserver(this));
        itemList.addSource(tabMode,new TabModeObserver(this));
        itemList.addSource(searchText,new KeywordTabObserver(this));
    }

    public void loadBrands() {
        // Both DAO calls take the same five filter values. The unknown-brand entry (id -1) is
        // appended only when exists reports a match, and BrandNameObserver treats id -1 as that
        // entry.
        this.brandList = database.tagDao().findMatches(this.getFirstLevelId(),this.getSecondLevelId(),this.getTabMode(),this.getSearchPattern(), this.getSearchText());

        if(database.tagDao().exists(this.getFirstLevelId(),this.getSecondLevelId(),this.getTabMode(),this.getSearchPattern(), this.getSearchText())) {
            brandList.add(new NamedCode(-1L, "UNBRA", "UNKNOWN BRAND", "UNKNOWN BRAND",1));
        }
    }

    public void loadCategories() {
        this.categoryList= database.tagDao().findMatchingEntries(this.getFirstLevelId(),this.getSecondLevelId(),this.getTabMode(),this.getSearchPattern(), this.getSearchText());

        // The unknown-category entry gets a sequence one above tagDao().getVersionMode().
        int catSequence=database.tagDao().getVersionMode()+1;

        if(database.tagDao().existsForRule(this.getFirstLevelId(),this.getSecondLevelId(),this.getTabMode(),this.getSearchPattern(),this.getSearchText())) {
            categoryList.add(new FreshnessCode(-1L,"UNCAT","UNKNOWN CATEGORY", "UNKNOWN CATEGORY",catSequence,1));
        }
    }

    /**
     * An unset brandId reads as 0; the mode and level-id getters below follow the same rule with
     * 0.
     */
    public Long getBrandId(){
        Long _id = brandId.getValue();
        if (_id == null) {
            _id = 0L;
        }
        return _id;
    }

    public int getTabMode(){
        Integer tab = tabMode.getValue();
        if (tab == null) {
            tab = 0;
        }
        return tab;
    }

    public Integer getViewMode() {
        Integer _mode = viewMode.getValue();
        if (_mode == null) {
            _mode = 0;
        }
        return _mode;
    }

    public Long getFirstLevelId() {
        Long _id = firstLevelId.getValue();
        if (_id == null) {
            _id = 0L;
        }
        return _id;
    }

    public Long getSecondLevelId() {
        Long _id = secondLevelId.getValue();
        if (_id == null) {
            _id = 0L;
        }
        return _id;
    }

    /**
     * A null keyword gives "%%"; otherwise the keyword is passed with a "%" on each side to
     * CommonHelpers.concatThreeStrings.
     */
    public String getSearchPattern(){
        String search = searchKeyword.getValue();

        if (search == null) {
            return "%%";
        } else {
            return CommonHelpers.concatThreeStrings("%", search,"%" );
        }
    }

    /**
     * Unlike the other getters, a null search text is passed on as null.
     */
    public String getSearchText(){
        String search = searchText.getValue();

        if (search == null) {
            return null;
        } else {
            return search;
        }
    }

    public void reloadItems() {
        // The old searchResults must go to itemList.removeSource before the field is reassigned, or that reference is
        // lost.
        itemList.removeSource(searchResults);
        // View mode 0 queries by category, with a null categoryId counting as 0, and maps rows
        // through ValueMapper. Any other mode queries by brand and maps through SurveyValueMapper.
        if(this.getViewMode()==0) {
            ShareOfShelfTransactionDao dao = database.shareOfShelfTransactionDao();
            // tab is read once, so the query and its mapper use the same mode even if tabMode
            // changes later.
            int tab = this.getTabMode();
            // wrap the query results with the mapper for the current tab mode
            this.searchResults = Transformations.map(dao.observeFacingItems(this.getFirstLevelId(),this.categoryId.getValue() == null ? 0L : this.categoryId.getValue(),tab,this.getSearchPattern(),this.getSearchText()), items -> (List<ItemGroup>) new ValueMapper(dao, tab).apply(items));
        }
        else {
            ShareOfShelfTransactionDao dao = database.shareOfShelfTransactionDao();
            int tab = this.getTabMode();
            this.searchResults = Transformations.map(dao.observeShareItems(this.getFirstLevelId(),this.getBrandId(),tab,this.getSearchPattern(),this.getSearchText()), items -> (List<ItemGroup>) new SurveyValueMapper(dao, tab).apply(items));
        }
        // BrandListObserver copies each result of the new query into itemList.
        itemList.addSource(this.searchResults,new BrandListObserver(this));
    }

    /** Sets the item filter (tab mode): 0 all, 1 counted, 2 not counted, 4 with errors, 5 owned, 6 competitor. */
    public void setMode(int mode) {
        tabMode.setValue(mode);
    }

    /**
     * id is unboxed, so it must not be null. setValue runs first, so while itemList is active the
     * loop scans whatever list the label observer has just reloaded. With no match categoryIndex
     * keeps its old value; with duplicate ids it takes the last match.
     */
    public void selectCategory(Long id){
        categoryId.setValue(id);
        long selectedId = id;
        for(int i=0;i<categoryList.size();i++){
            if(categoryList.get(i).getId()==selectedId){
                categoryIndex=i;
            }
        }
    }

    /**
     * Works like selectCategory, over brandList and brandIndex.
     */
    public void selectBrand(Long id){
        brandId.setValue(id);
        long selectedId = id;
        for(int i=0;i<brandList.size();i++){
            if(brandList.get(i).getId()==selectedId){
                brandIndex=i;
            }
        }
    }
}
