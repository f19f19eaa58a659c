package app.database.listeners;

import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.LinkedList;

public final class ShowUpdateDeleteDialogRunnable implements Runnable {

    public final DatabaseTableScreen activity;
    public final ScrollView scrollView;
    public final LinkedList keys;
    public final LinkedList values;
    public final ArrayList items;

    public ShowUpdateDeleteDialogRunnable(DatabaseTableScreen databaseTableScreen, ScrollView scrollView, LinkedList linkedList, LinkedList linkedList2, ArrayList arrayList) {
        this.activity = databaseTableScreen;
        this.scrollView = scrollView;
        this.keys = linkedList;
        this.values = linkedList2;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        DatabaseTableScreen it = this.activity;
        ScrollView scrollView = this.scrollView;
        if (!it.isFinishing()) {
            r1.b.c.h.a builder = new r1.b.c.h.a(it.context);
            builder.a.e = "values";
            builder.a.v = scrollView;
            builder.a.u = 0;
            builder.a.n = false;
            builder.a.h = "update";
            builder.a.i = new UpdateRowDialogListener(it, this.keys, this.values, this.items);
            builder.a.j = "close";
            builder.a.k = null;
            builder.a.l = "delete";
            builder.a.m = new DeleteRowDialogListener(it, this.keys, this.items);
            builder.a().show();

        }
    }
}
