package app.inventory.dao;

import androidx.lifecycle.LiveData;

import app.cache.model2.SelectableItem;

import java.util.List;

public class CalendarLiveData extends LiveData<List<SelectableItem>> {
    public final TransactionDetailDao dao;
    public final long userId, startTime, endTime;
    public final int limit;
    public final String keyword;

    public CalendarLiveData(TransactionDetailDao dao, long userId, String keyword, int limit,long startTime, long endTime ){
        super();
        this.dao =dao;
        this.userId=userId;
        this.keyword=keyword;
        this.limit=limit;
        this.startTime=startTime;
        this.endTime=endTime;
    }

    /**
     * The fields are final, so every onActive() call repeats the same query with the values given at
     * construction. Changing a filter needs a new instance.
     */
    @Override
    public void onActive(){
        setValue(dao.getItemsByMode(userId,keyword,limit,startTime,endTime));
    }
}
