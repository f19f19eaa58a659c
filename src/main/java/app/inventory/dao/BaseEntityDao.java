/*
 * Abstract write contract that each entity DAO for type T implements: list inserts, id-returning
 * inserts, bind and deleteItem.
 */
package app.inventory.dao;

import java.util.List;

public abstract class BaseEntityDao<T> {

    public abstract void insertIgnoreAll(List<T> items);

    public abstract long insertIgnoreAndGetId(T item);

    public abstract long insertAndGetId(T item);

    public abstract void insertAll(List<T> items);

    public abstract void bind(T item);

    public abstract void deleteItem(T item);
}
