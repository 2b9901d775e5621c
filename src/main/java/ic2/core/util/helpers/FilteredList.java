/*
 * Keeps an ArrayList in step with a HashSet so elements stay in insertion order while duplicates
 * are turned away. Every add path first offers the element to the set and appends it to the list
 * only when the set accepts it. Removal, retain and clear update both collections, and contains
 * checks go to the set. getAdded works like addAll but hands back the elements that were actually
 * new.
 */
package ic2.core.util.helpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Spliterator;

public class FilteredList<T> extends ArrayList<T> implements Set<T>
{
    /**
     * Mirror of the list contents, used to reject duplicates and answer contains queries without
     * scanning the list.
     */
    Set<T> entries;

    public FilteredList()
    {
        this.entries = new HashSet();
    }

    public FilteredList(int size)
    {
        super(size);
        this.entries = new HashSet(size);
    }

    public FilteredList(Collection<? extends T> c)
    {
        super(c.size());
        this.entries = new HashSet(c.size());
        // Goes through the overridden addAll, so duplicates inside c are dropped: [a, b, a]
        // becomes [a, b]; entries must already exist before this call.
        this.addAll(c);

    }

    public boolean add(T e)
    {
        if (this.entries.add(e))
        {
            return super.add(e);
        }
        return false;
    }

    public boolean addAll(Collection<? extends T> c)
    {
        if (c == null)
        {
            return false;
        }
        List<T> adding = new ArrayList(c.size());
        for (T data : c)
        {
            if (this.entries.add(data))
            {
                adding.add(data);
            }
        }
        // True only when at least one new element was appended; adding [a, a] to an empty list
        // appends one a and returns true, while adding [a] again returns false.
        return (super.addAll(adding)) && (adding.size() > 0);
    }

    public List<T> getAdded(Collection<? extends T> c)
    {
        if (c == null)
        {
            return new ArrayList();
        }
        List<T> result = new ArrayList();
        for (T data : c)
        {
            // The set's add result decides novelty, so an element repeated within c is only kept
            // the first time.
            if (this.entries.add(data))
            {
                result.add(data);
            }
        }
        super.addAll(result);
        return result;
    }

    public T remove(int index)
    {
        // The removed element is then dropped from the set as well, so it can be added again
        // later.
        T data = (T) super.remove(index);
        this.entries.remove(data);
        return data;
    }

    public boolean removeAll(Collection c)
    {
        this.entries.removeAll(c);
        return super.removeAll(c);
    }

    public boolean remove(Object o)
    {
        this.entries.remove(o);
        return super.remove(o);
    }

    public boolean retainAll(Collection c)
    {
        this.entries.retainAll(c);
        return super.retainAll(c);
    }

    public boolean contains(Object o)
    {
        return this.entries.contains(o);
    }

    public boolean containsAll(Collection c)
    {
        return this.entries.containsAll(c);
    }

    public void clear()
    {
        this.entries.clear();
        super.clear();
    }

    @Override
    public Spliterator<T> spliterator()
    {
        return super.spliterator();
    }
}
