package app.dao;

import android.content.Context;

import app.database.DatabaseHolder;

/**
 * Bound to the "txn_form_transaction" table of the forms database.
 */
public class TxnFormTransactionDao extends DatabaseHolder {

	public TxnFormTransactionDao(Context context) {
		super();
		this.context = context;
		this.databaseName = "txn_form_transaction";
	}

}
