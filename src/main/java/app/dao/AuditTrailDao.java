package app.dao;

import android.content.Context;

import app.database.DatabaseHolder;

/**
 * Bound to the "app_audit_trail" table of the forms database.
 */
public class AuditTrailDao extends DatabaseHolder {

	public AuditTrailDao(Context context) {
		super();
		this.context = context;
		this.databaseName = "app_audit_trail";
	}

}
