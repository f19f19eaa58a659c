package app.database.listeners;

import android.widget.ScrollView;
import android.widget.Spinner;

import java.util.LinkedList;

public final class ShowValuesDialogRunnable implements Runnable {

    public final DatabaseTableScreen.TableSpinnerHandler listener;
    public final ScrollView scrollView;
    public final LinkedList keys;
    public final LinkedList values;
    public final Spinner spinner;

    public ShowValuesDialogRunnable(DatabaseTableScreen.TableSpinnerHandler tableSpinnerHandler, ScrollView scrollView, LinkedList linkedList, LinkedList linkedList2, Spinner spinner) {
        this.listener = tableSpinnerHandler;
        this.scrollView = scrollView;
        this.keys = linkedList;
        this.values = linkedList2;
        this.spinner = spinner;
    }

    @Override
    public final void run() {
        DatabaseTableScreen.TableSpinnerHandler tableSpinnerHandler = this.listener;
        ScrollView scrollView = this.scrollView;
        if (!tableSpinnerHandler.outer.screen.isFinishing()) {
            r1.b.c.h.a builder = new r1.b.c.h.a(tableSpinnerHandler.outer.screen.context);
            builder.a.e = "values";
            builder.a.n = false;
            builder.a.v = scrollView;
            builder.a.u = 0;
            builder.a.h = "Add";
            builder.a.i = new AddRowDialogListener(tableSpinnerHandler, this.keys, this.values, this.spinner);
            builder.a.j = "close";
            builder.a.k = new SpinnerSelectFirstNegativeListener(this.spinner);
            builder.a().show();
        }
    }
}
