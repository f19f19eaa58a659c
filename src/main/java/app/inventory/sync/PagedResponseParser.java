package app.inventory.sync;

import com.zalvolia.inventorymoduleapi.model.MetaData;
import java.util.List;
import org.json.JSONArray;

/**
 * The page hooks of {@link SyncRequestBase}. Declared in Java so that each task may take the list
 * of its page as nullable or not: the tasks override them both ways.
 */
public abstract class PagedResponseParser {
    public abstract int parsePageCount(List<?> list, int page, JSONArray response);

    public MetaData parseMetaData(List<?> list, int page, JSONArray response) {
        return null;
    }
}
