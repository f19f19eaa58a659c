package app.database.listeners;

import com.peldato.pplus2.datalayer.activity.ViewFormsDatabaseActivity;

/**
 * Receives the forms database activity to act on it.
 */
public interface FormsDatabaseVisitor {

    void visit(ViewFormsDatabaseActivity activity);
}
