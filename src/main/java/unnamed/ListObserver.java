/*
 * Forwards each emitted list into one of the SummaryViewModel's result holders, chosen by id: 0
 * goes to linesResult and 1 to attachmentsResult. Before that, the list is passed to h1.w.c.i.g
 * along with its parameter name.
 */
package unnamed;

import app.inventory.count.SummaryViewModel;

import java.util.List;

public final class ListObserver<T> implements r1.v.h0 {
    public final int id;
    public final Object target;

    @Override // r1.v.h0
    public final void a(Object obj) {
        switch (this.id) {
            case 0:
                List list = (List) obj;
                h1.w.c.i.g(list, "list");
                ((SummaryViewModel) this.target).linesResult.j(list);
                return;
            case 1:
                List list2 = (List) obj;
                h1.w.c.i.g(list2, "list");
                ((SummaryViewModel) this.target).attachmentsResult.j(list2);
                return;
            default:
                // Ids beyond 1 raise a NullPointerException.
                throw null;
        }
    }

    public ListObserver(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }
}
