package app.cache.dao;

/** A DAO class that PplusDb lists among its DAO classes; no query of it is called. */
public interface PriceSurveyTransactionDao {
}
