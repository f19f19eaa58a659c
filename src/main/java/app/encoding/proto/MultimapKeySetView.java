/*
 * Presents the keys of a multimap's key-to-collection map as a set, and keeps multimap.totalSize
 * in step when keys are removed through it. Membership, equality and hashing defer to the backing
 * map's own key set. Iteration goes through a KeySetIterator over the map's entries.
 */
package app.encoding.proto;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MultimapKeySetView extends MapKeySet {
    public final MapBasedMultimap multimap;

    public MultimapKeySetView(MapBasedMultimap multimap, Map map) {
        super(map);
        this.multimap = multimap;
    }

    @Override
    public final void clear() {
        KeySetIterator keyIterator;
        // Removes keys one at a time through the iterator instead of clearing the map directly, so
        // each removal goes through KeySetIterator.remove.
        Iterator it = iterator();
        while (true) {
            keyIterator = (KeySetIterator) it;
            if (keyIterator.hasNext()) {
                keyIterator.next();
                keyIterator.remove();
            } else {
                return;
            }
        }
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return map.keySet().containsAll(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || map.keySet().equals(obj);
    }

    @Override
    public final int hashCode() {
        return map.keySet().hashCode();
    }

    @Override
    public final Iterator iterator() {
        Iterator it = map.entrySet().iterator();
        return new KeySetIterator(this, it);
    }

    @Override
    public final boolean remove(Object obj) {
        // For example, a key holding [x, y] with totalSize 5 is dropped, its collection is
        // emptied, totalSize becomes 3, and the call returns true; a key holding an empty
        // collection is dropped but the call returns false.
        Collection collection = (Collection) map.remove(obj);
        if (collection != null) {
            int size = collection.size();
            // Empties the removed collection object itself, so anything still holding that same
            // object sees it empty too.
            collection.clear();
            this.multimap.totalSize -= size;
            return size > 0;
        }
        return false;
    }
}
