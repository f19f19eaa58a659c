package app.cache.dao;

/** The leave DAO of txn_leave and app_leave_type; its queries are those of BaseItemDao. */
public abstract class LeaveDao extends BaseItemDao {
}
