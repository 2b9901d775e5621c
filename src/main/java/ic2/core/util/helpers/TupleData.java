/*
 * Mutable key/value pair; either part may be null, which hasKey and hasValue test for, and clear
 * resets both parts to null.
 */
package ic2.core.util.helpers;

public class TupleData<A, B>
{
    A key;
    B value;

    public TupleData()
    {
    }

    public TupleData(A newKey, B newValue)
    {
        this.key = newKey;
        this.value = newValue;
    }

    public A getKey()
    {
        return this.key;
    }

    public B getValue()
    {
        return this.value;
    }

    /**
     * Replaces both parts at once, so a holder can be reused instead of allocating a new pair.
     */
    public void setData(A newKey, B newValue)
    {
        this.key = newKey;
        this.value = newValue;
    }
    
    public void clear()
    {
        this.key = null;
        this.value = null;
    }
    
    public boolean hasKey()
    {
        return key != null;
    }
    
    public boolean hasValue()
    {
        return value != null;
    }
}
