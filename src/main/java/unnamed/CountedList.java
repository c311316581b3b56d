/*
 * A list base whose size and remove delegate to the abstract getCount and removeItem; both
 * overrides are final, so subclasses implement only those two.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

public abstract class CountedList extends AbstractList implements List, KMappedList {
    public CountedList() {}

    abstract public int getCount();

    abstract public Object removeItem(int i);

    @Override
    public final Object remove(int index) {
        return this.removeItem(index);
    }

    @Override
    public final int size() {
        return this.getCount();
    }

    public CountedList(int i) {}
}
