/*
 * Maps each key to one value or, once a second different value is put, to a ValueSet of all
 * distinct values; it stores check handlers keyed by tag so several XPaths can share one tag.
 * valCount counts values, not keys, and backs size, isEmpty and the values and entry views. Every
 * change bumps modCounter, which MapIterator compares to fail on concurrent change.
 * getEventHandler picks, among the values of a key, a handler whose XPath matches.
 */
package de.pridatix.xpm.core.pruefung;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Eine <code>HashMap</code> Klasse, um die Prüfhandler zu speichern.
 * Die Methoden sind gleich mit der orginalen <code>HashMap</code> Klasse,
 * zusätzlich wird noch nachgespeichert wenn ein XPath schon vergeben ist.
 *
 */
public final class PruefEventHandlerMap implements Map, Cloneable, Serializable
{
	/** serialVersionUID */
	static final long serialVersionUID = 207L;

	/**
	 * Choose what a MapIterator returns from next: keys, single values or key/value entries.
	 */
	protected static final int KEYS = 0;
	protected static final int VALUES = 1;
	protected static final int ENTRIES = 2;

	/**
	 * Shared static empty iterator.
	 */
	protected static final Iterator emptyIter = new HashSet().iterator();

	/**
	 * Marks the map's own value sets so they are told apart from a stored value; any other Set put
	 * as a value counts as one value.
	 */
	protected interface ValueSet extends Set { }

	private Map delegate;
	public PruefEventHandlerMap() {
		delegate = new HashMap();
	}

	public PruefEventHandlerMap(int initialCapacity) {
		delegate = new HashMap(initialCapacity);
	}

	public PruefEventHandlerMap(Map map) {
		delegate = new HashMap(map.size());
		putAll(map);
	}

	/**
	 * Total of all values, e.g. key a with two handlers and key b with one gives 3, while delegate
	 * holds 2 keys.
	 */
	protected int valCount;

	@Override
	public boolean isEmpty() {
		return valCount == 0;
	}


	@Override
	public int size() {
		return valCount;
	}


	/**
	 * For a key with several values this yields whichever value the HashSet iterates first, not
	 * the first one put.
	 */
	@Override
	public Object get(Object key) {
		Object result = delegate.get(key);
		if (result instanceof ValueSet) {
			if (((ValueSet)result).size() == 0) {
				return null;
			} else {
				return ((ValueSet)result).iterator().next();
			}
		} else {
			return result;
		}
	}


	@Override
	public boolean containsKey(Object key) {
		if (delegate.containsKey(key)) {
			Object result = delegate.get(key);
			if ((result instanceof ValueSet) && ((ValueSet)result).size()==0)
			    return false;
			else
			    return true;
		} else {
			return false;
		}
	}


	@Override
	public boolean containsValue(Object value) {
		Iterator i = values().iterator();
		while (i.hasNext()) {
			Object cmp = i.next();
			if (cmp instanceof ValueSet) {
				if (((ValueSet)cmp).contains(value))
					return true;
			} else if (equalOrNull(cmp, value)) {
				return true;
			}
		}
		return false;
	}


	/**
	 * The first value is stored directly, an equal value changes nothing, and a different one
	 * turns the entry into a set of both. Example: put(k,h1), put(k,h2) gives valCount 2;
	 * put(k,h1) again leaves it at 2 because the set add fails. Returns null in every case, unlike
	 * HashMap.put.
	 */
	@Override
	public Object put(Object key, Object value) {
		if (!delegate.containsKey(key)) {
			delegate.put(key, value);
			valCount++;
			modCounter++;
			return null;
		} else {
			Object current = delegate.get(key);
			if (current instanceof ValueSet) {
				if (((ValueSet)current).add(value))
				{
				    valCount++;
				    modCounter++;
				}
			} else if (!equalOrNull(current, value)) {
				ValueSet set = createValueSet();
				set.add(current);
				set.add(value);
				valCount++;
				modCounter++;
				delegate.put(key, set);
			}
			return null;
		}
	}


	@Override
	public void putAll(Map map) {
		Iterator i = map.entrySet().iterator();
		while (i.hasNext()) {
		  Entry entry = (Entry)i.next();
		  put(entry.getKey(), entry.getValue());
		}
	}


	/**
	 * Drops every value of the key, lowers valCount by the set size and returns one of the removed
	 * values.
	 */
	@Override
	public Object remove(Object key) {
		if (!delegate.containsKey(key)) {
			return null;
		}
		Object current = delegate.get(key);
		if (current instanceof ValueSet)
		{
			delegate.remove(key);
			if (((ValueSet)current).size() > 0)
			{
				valCount -= ((ValueSet)current).size();
				modCounter++;
				Object result = ((ValueSet)current).iterator().next();
				return result;
			}
			return null;
		}
		else
		{
			valCount--;
			modCounter++;
			return delegate.remove(key);
		}
	}


	@Override
	public void clear() {
		delegate.clear();
		valCount = 0;
		modCounter++;
	}

	protected transient Set keySet;
	protected transient Collection values;
	protected transient Set entrySet;
	protected transient int modCounter = 0;

	@Override
	public Set keySet() {
		if (keySet == null) {
			keySet = new AbstractSet() {
				@Override
				public Iterator iterator() {
					return new MapIterator(KEYS);
				}
				@Override
				public int size() {
					// Counts distinct keys, whereas values() and entrySet() count single values.
					return delegate.size();
				}
				@Override
				public boolean contains(Object o) {
					return delegate.containsKey(o);
				}
				@Override
				public boolean remove(Object o) {
					return PruefEventHandlerMap.this.remove(o) != null;
				}
				@Override
				public void clear() {
					PruefEventHandlerMap.this.clear();
				}
			};
		}

		return keySet;
	}


	@Override
	public Collection values() {
		if (values == null) {
			values = new AbstractCollection() {
				@Override
				public Iterator iterator() {
					return new MapIterator(VALUES);
				}
				@Override
				public int size() {
					return valCount;
				}
				@Override
				public boolean contains(Object o) {
					return containsValue(o);
				}
				@Override
				public void clear() {
					PruefEventHandlerMap.this.clear();
				}
			};
		}

		return values;
	}


	@Override
	public Set entrySet() {
		if (entrySet == null) {
			entrySet = new AbstractSet() {
				@Override
				public Iterator iterator() {
				  return new MapIterator(ENTRIES);
				}
				@Override
				public boolean contains(Object o) {
					if (!(o instanceof Entry))
					    return false;
					Entry entry = (Entry)o;
					Object key = entry.getKey();
					if (!delegate.containsKey(key))
					    return false;
					Object current = delegate.get(key);
					if (current instanceof ValueSet)
					{
						return ((ValueSet)current).contains(entry.getValue());
					}
					else
					{
						return equalOrNull(current, entry.getValue());
					}
				}
				@Override
				public boolean remove(Object o) {
					if (!(o instanceof Entry))
					    return false;
					Entry entry = (Entry)o;
					// Removes just this key/value pair, other values of the key stay.
					return _remove(entry.getKey(), entry.getValue());
				}
				@Override
				public int size() {
					return valCount;
				}
				@Override
				public void clear() {
					PruefEventHandlerMap.this.clear();
				}
			};
		}

		return entrySet;
	}


	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Map))
			return false;
		// Comparing entry sets compares pair by pair, so a multi-valued key matches only if every
		// value matches.
		return entrySet().equals(((Map)o).entrySet());
	}


	@Override
	public int hashCode() {
		return entrySet().hashCode();
	}


	/**
	 * cloneDelegate copies the HashMap and each ValueSet, so the copy shares no ValueSet with the
	 * original.
	 */
	@Override
	public Object clone() throws ClassCastException {
		try {
			// The cached views are inner classes bound to the original map, so the copy must build
			// its own.
			PruefEventHandlerMap copy = (PruefEventHandlerMap)super.clone();
			copy.delegate = cloneDelegate();
			copy.keySet = null;
			copy.values = null;
			copy.entrySet = null;
			copy.modCounter = 0;
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(); // Cannot happen
		}
	}


	public boolean contains(Object key, Object value) {
		if (!delegate.containsKey(key))
			return false;
		Object result = delegate.get(key);
		if (result instanceof ValueSet) {
			return ((ValueSet)result).contains(value);
		} else {
			return equalOrNull(result, value);
		}
	}

	/**
	 * Löscht diesen Eintrag aus der <code>Map</code>.
	 *
	 * @param key
	 * @param value der Wert, der in der <code>Map</code> steht.
	 *
	 * @return <code>true</code>, falls etwas gelöscht wurde
	 *         und <code>false</code>, falls kein passender
	 *         Eintrag (<code>key, value</code>) gefunden wurde.
	 */
	@Override
	public boolean remove(Object key, Object value)
	{
		return _remove(key, value);
	}

	/**
	 * Testet, ob ein Schlüssel auf mindestens 2 Werte verweist.<br>
	 * Damit wird geprüft, ob in der <code>Map</code> der Schlüssel durch
	 * Doppelbelegung vorkommt.
	 *
	 * @param key
	 * @return true, wenn mehr als 1 Verweis gesetzt ist.
	 */
	public boolean mapsToMany(Object key) {
		Object result = delegate.get(key);
		// A single stored value or a set of one gives false.
		return (result instanceof ValueSet) && (((ValueSet)result).size() > 1);
	}

	/**
	 * Liefert die Anzahl der Werte zu einem Schlüssel.
	 *
	 * @param key
	 * @return Anzahl der Werte, 0 wenn der Schlüssel nicht in der Map ist.
	 */
	public int getCount(Object key) {
		Object result = delegate.get(key);
		// Example: no entry gives 0, a single value 1, a set of three handlers 3.
		return result == null ? 0 : result instanceof ValueSet ? ((ValueSet)result).size() : 1;
	}

	/**
	 * Liefert alle Werte zu einem Schlüssel.
	 *
	 * @param key
	 * @return Alle Werte als <code>Set</code>, auf das verändernde Methoden angewendet werden dürfen,
	 *         ohne dass die <code>Map</code> geändert wird; <code>null</code>, falls keine Werte vorhanden sind.
	 */
	public Set getAll(Object key) {
		if (!delegate.containsKey(key))
			return null;
		Object result = delegate.get(key);
		if (result instanceof ValueSet) {
			if (((ValueSet)result).size() == 0) {
				return null;
			}
			// A copy is returned, so changes to it leave the map alone.
			return copyResultSet((ValueSet) result);
		} else {
			return createResultSet(result);
		}
	}

/**
 * Liefert alle Werte zu einem Schlüssel.
 *
 * @param key
 * @return Ein Iterator für alle Werte zum Schlüssel.
 */
public Iterator getIterator(Object key) {
	Object result = delegate.get(key);
	if (result == null)
		return emptyIter;
	if (result instanceof ValueSet) {
		if (((ValueSet)result).size() == 0)
			return emptyIter;
		// The live set is iterated here, not a copy as in getAll.
		return (((ValueSet)result).iterator());
	} else {
		return createResultSet(result).iterator();
	}
}

/**
 * Liefert die entsprechende Prüfklasse für einen Schlüssel und einem XPath.
 *
 * @param key
 * @param xPath
 * @return Je nach Inhalt des Schlüssels eine Prüfklasse
 */
public PruefEventHandler getEventHandler(String key, String xPath)
{
	// Values are cast to PruefEventHandler; if several handlers of one tag match, HashSet order
	// decides which is returned. Returns null when none matches.
	Object result = delegate.get(key);
	if (result instanceof ValueSet) {
	  Iterator iter = ((ValueSet)result).iterator();
	  while (iter.hasNext()) {
		PruefEventHandler handler = (PruefEventHandler) iter.next();
		if ( handler.match(xPath) )
			return handler;
	  }
	} else if (result != null && ((PruefEventHandler)result).match(xPath) ) {
		return (PruefEventHandler)result;
	}
	return null;
}


  protected ValueSet createValueSet() {
    return new NestedSet();
  }


  protected Set copyResultSet(ValueSet result) {
    return new HashSet(result);
  }


  protected Set createResultSet(Object result) {
    HashSet set = new HashSet();
    set.add(result);
    return set;
  }


  protected Map cloneDelegate() throws ClassCastException {
    // The HashMap clone is shallow, so each ValueSet is replaced by a new set; the handlers
    // themselves stay shared.
    Map copy = (Map)((HashMap)delegate).clone();
    Iterator i = copy.entrySet().iterator();
    while (i.hasNext()) {
      Entry entry = (Entry)i.next();
      if (entry.getValue() instanceof ValueSet) {
        ValueSet set = createValueSet();
        set.addAll((ValueSet)entry.getValue());
        entry.setValue(set);
      }
    }
    return copy;
  }


  /**
   * Removes one pair only; a set left empty takes its key with it, and a single value is removed
   * only when it equals value.
   */
  protected boolean _remove(Object key, Object value) {
	if (!delegate.containsKey(key)) {
		return false;
	} else {
    Object current = delegate.get(key);
    if (current instanceof ValueSet) {
      boolean result = ((ValueSet)current).remove(value);
      if (result) {
        valCount--;
        modCounter++;
      }
      if (((ValueSet)current).size() == 0) {
        delegate.remove(key);
      }
      return result;
    } else if (equalOrNull(current, value)) {
      delegate.remove(key);
      valCount--;
      modCounter++;
      return true;
    } else {
      return false;
    }
	}
  }

  /**
   * Walks the delegate entries; a single value yields one result, a ValueSet yields one per member
   * through an inner iterator over a copy, and KEYS yields each key once regardless of its value
   * count.
   */
  protected class MapIterator implements Iterator
  {
    protected int type;
    protected Iterator entries;
    protected Iterator inner;
    protected ValueSet current;
    protected int expectedModCounter;
    protected Entry lastEntry;
    protected Object lastValue;
    protected MapEntry lastMapEntry;

    public MapIterator(int typ) {
      type = typ;
      entries = delegate.entrySet().iterator();
      inner = null;
      // Snapshot of the change count taken at creation; next and remove compare against it.
      expectedModCounter = modCounter;
    }


    @Override
    public boolean hasNext() {
        // The inner set is checked first so the rest of a multi-value entry is returned before
        // moving on.
        if (inner != null && inner.hasNext())
            return true;
        return entries.hasNext();
    }


    @Override
    public Object next() {
        if (expectedModCounter != modCounter)
            throw new ConcurrentModificationException();
        while (true) {
            if (inner != null) {
                try {
                    lastValue = inner.next();
                    return type == VALUES ? lastValue : (lastMapEntry = new MapEntry(lastEntry.getKey(), lastValue));
                } catch (NoSuchElementException ex) {
                    inner = null;
                    current = null;
                }
            }
            lastEntry = (Entry)entries.next();
            if (type == KEYS) {
                lastValue = lastEntry.getKey();
                return lastValue;
            }
            if (lastEntry.getValue() instanceof ValueSet) {
                current = (ValueSet)lastEntry.getValue();
                // A copy is iterated, so MapEntry.setValue can change the set without breaking
                // this iterator.
                inner = copyResultSet(current).iterator();
            } else {
                lastValue = lastEntry.getValue();
                return type == VALUES ? lastValue : new MapEntry(lastEntry.getKey(), lastValue);
            }
        }
    }


	@Override
	public void remove() {
        // lastValue is null before the first next and after a remove, so a second remove in a row
        // is refused.
        if (lastValue == null)
            throw new IllegalStateException();
        if (expectedModCounter != modCounter)
            throw new ConcurrentModificationException();

        // Removing within a set: once the set is empty the whole key entry is dropped through the
        // entry iterator, which HashMap allows during iteration.
        if (inner != null) {
            // After MapEntry.setValue the set holds the entry's new value, not lastValue.
            current.remove(type == ENTRIES ? lastMapEntry.getValue() : lastValue);
            lastValue = null;
            if (current.size() == 0) {
                entries.remove();
            }
            valCount--;
            modCounter++;
            // Raised together with modCounter so this iterator's own removals do not trip its
            // check.
            expectedModCounter++;
        } else {
            // Removing a key removes all its values, so valCount falls by the set size.
            if (type == KEYS && lastEntry.getValue() instanceof ValueSet) {
                valCount -= ((ValueSet)lastEntry.getValue()).size();
            } else {
                valCount--;
            }
            entries.remove();
            lastValue = null;
            modCounter++;
            expectedModCounter++;
        }
	}
  }

  /**
   * A detached pair handed out by the entry view; setValue writes the change back into the map.
   */
  protected class MapEntry implements Entry {
	protected Object key;
	protected Object value;

	public MapEntry(Object k, Object v) { key = k; value = v; }
	@Override
	public Object getKey() { return key; }
	@Override
	public Object getValue() { return value; }
	@Override
	public Object setValue(Object newValue) {
		Object ret = value;
		value = newValue;
		// The pair is replaced in place, without a structural change of the map, so a running
		// iterator goes on; a ValueSet with the new value already in it shrinks by one.
		if (!equalOrNull(ret, newValue)) {
			Object current = delegate.get(key);
			if (current instanceof ValueSet) {
				((ValueSet)current).remove(ret);
				if (!((ValueSet)current).add(newValue))
					valCount--;
			} else
				delegate.put(key, newValue);
		}
		return ret;
	}
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Entry)) return false;
		return equalOrNull(key, ((Entry)o).getKey()) &&
			equalOrNull(value, ((Entry)o).getValue());
	}
	@Override
	public int hashCode() { return (key == null ? 0 : key.hashCode()) ^
		(value == null ? 0 : value.hashCode()); }
	@Override
	public String toString() { return super.toString() + "[" + key + "=" + value + "]"; }
  }

  /**
   * A plain HashSet tagged as ValueSet so put, get and the iterator recognise it.
   */
  private class NestedSet extends HashSet implements ValueSet {
    /** serialVersionUID */
	static final long serialVersionUID = 207L;

    public NestedSet() {
	}
		}

  /**
   * Null-safe equality: two nulls are equal, null and non-null are not.
   */
  public static boolean equalOrNull(Object o1, Object o2) {
    return o1 == null ? o2 == null : o1.equals(o2);
  }
}
