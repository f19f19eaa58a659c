/*
 * Callback contract: an implementation receives the editor database activity to act on.
 */
package app.database.listeners;

import com.peldato.pplus2.datalayer.activity.ViewEdtrDatabaseActivity;

public interface EditorDatabaseVisitor {

    void visit(ViewEdtrDatabaseActivity activity);
}
