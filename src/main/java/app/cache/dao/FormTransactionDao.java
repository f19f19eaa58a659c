package app.cache.dao;

/** The form-transaction DAO that PplusDb lists among its DAO classes; FormTransactionDaoImpl holds its queries under FormDao. */
public abstract class FormTransactionDao extends FormDao {
}
