package app.dao;

import android.content.Context;

import app.database.DatabaseHolder;

/**
 * Bound to the "app_image_list_answer" table of the forms database.
 */
public class AnswerValueDao extends DatabaseHolder {

	public AnswerValueDao(Context context) {
		super();
		this.context = context;
		this.databaseName = "app_image_list_answer";
	}

}
