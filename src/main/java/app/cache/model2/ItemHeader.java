package app.cache.model2;

import java.util.Objects;

public class ItemHeader {

    public long id;
    public String name, code;

    /**
     * a compares id and name only, so a change of code alone leaves a true. b matches on id.
     */
    public static final r1.b0.b.m.d<ItemHeader> DIFF_CALLBACK = new r1.b0.b.m.d<ItemHeader>() {
        @Override
        public boolean a(ItemHeader oldItem, ItemHeader newItem) {

            return Objects.equals(oldItem.id, newItem.id) &&
                    Objects.equals(oldItem.name, newItem.name);

        }

        @Override
        public boolean b(ItemHeader oldItem, ItemHeader newItem) {
            return Objects.equals(oldItem.id, newItem.id);
        }
    };
}
