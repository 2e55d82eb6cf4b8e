package de.pridatix.xpm.core.util;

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
 * A <code>Map</code> that may associate more than one distinct value with a key. For two equal keys (as given by the
 * <code>equals</code> method), a MultiMap keeps every distinct value that was put. <code>size()</code> counts the
 * values, not the keys.
 */
public final class MultiMap implements Map, Cloneable, Serializable {
	// An unordered MultiMap is really just a Map from keys onto sets of values.
	// The HashSet class will ensure that every value is distinct.

	static final long serialVersionUID = 100L;

	protected static final int KEYS = 0;
	protected static final int VALUES = 1;
	protected static final int ENTRIES = 2;

	/**
	 * Shared, always-empty iterator handed out by getIterator when a key has no value, so no
	 * object is allocated per call.
	 */
	protected static final Iterator emptyIter = new HashSet().iterator();

	/**
	 * Each key maps either to its single value directly or, once a second distinct value is put,
	 * to a ValueSet holding all of them.
	 */
	private Map delegate;
	/**
	 * Total number of values across all keys; size(), isEmpty() and the entry and value views
	 * report this, not the key count.
	 */
	protected int valCount;
	protected transient Set keySet;
	protected transient Collection values;
	protected transient Set entrySet;
	/**
	 * Bumped on every structural change so MapIterator can detect changes made outside the
	 * iterator.
	 */
	protected transient int modCounter = 0;

	/**
	 * Marker type that tells a stored value set apart from an ordinary value, which might itself
	 * happen to be a Set.
	 */
	protected interface ValueSet extends Set {}

	private class NestedSet extends HashSet implements ValueSet {
		static final long serialVersionUID = 100L;

		public NestedSet() {
			super();
		}
	}

	public MultiMap() {
		delegate = new HashMap();
	}

	public MultiMap(int initialCapacity) {
		delegate = new HashMap(initialCapacity);
	}

	public MultiMap(Map map) {
		delegate = new HashMap(map.size());
		putAll(map);
	}

	// Compares two objects, allowing for one or both to be null
	public static boolean equalOrNull(Object o1, Object o2) {
		return (o1 == null ? o2 == null : o1.equals(o2));
	}

	// --- Map interface methods ---

	public boolean isEmpty() {
		return valCount == 0;
	}

	public int size() {
		return valCount;
	}

	/**
	 * This implementation of the get method returns one of possibly many values that use the specified key. If no value is present using the given key, then
	 * null will be returned.
	 */
	public Object get(Object key) {
		Object result = delegate.get(key);

		// A key that holds a set yields whichever element the set's iterator returns first, so the
		// choice among several values is unspecified.
		if (result instanceof ValueSet) {
			if (((ValueSet) result).size() == 0)
				return null;
			return ((ValueSet) result).iterator().next();
		}
		return result;
	}

	public boolean containsKey(Object key) {
		if (delegate.containsKey(key)) {
			// Ensure that key isn't stored alone without any value
			Object result = delegate.get(key);

			if (result instanceof ValueSet)
				if (((ValueSet) result).size() == 0)
					return false;
			return true;
		}
		return false;
	}

	public boolean containsValue(Object value) {
		Iterator i = values().iterator();

		while (i.hasNext()) {
			Object cmp = i.next();

			if (cmp instanceof ValueSet) {
				if (((ValueSet) cmp).contains(value))
					return true;
			} else if (equalOrNull(cmp, value)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Unlike the generic <code>Map</code> contract, put does not replace the values already associated with the key: the value is added to them, unless it
	 * is already present. This method always returns <code>null</code>.
	 */
	public Object put(final Object key, final Object value) {
		// In the case where the key is not mapped to any object at all, the put
		// method is straight-forward.

		if (!delegate.containsKey(key)) {
			delegate.put(key, value);
			valCount++;
			modCounter++;
			return null;
		}

		// In the case where the key is mapped to a single value, we have to
		// create a new NestedSet for that key and put the double-mapping
		// ourself.

		// In the case where the key is mapped to more than one value,
		// we merely interact with the NestedSet.

		Object current = delegate.get(key);

		// Adding a value that is already in the set changes nothing, so the counters are only
		// bumped when add reports a change.
		if (current instanceof ValueSet) {
			if (((ValueSet) current).add(value)) {
				valCount++;
				modCounter++;
			}
		} else {
			// Putting the same single value again is a no-op; only a second, different value turns
			// the entry into a set.
			if (!equalOrNull(current, value)) {
				ValueSet set = createValueSet();
				set.add(current);
				set.add(value);
				// Only one is added to valCount because the current value was already counted when
				// it was first put.
				valCount++;
				modCounter++;
				delegate.put(key, set);
			}
		}
		return null;
	}

	public void putAll(Map map) {
		Iterator i = map.entrySet().iterator();
		while (i.hasNext()) {
			Map.Entry entry = (Map.Entry) i.next();
			put(entry.getKey(), entry.getValue());
		}
	}

	/**
	 * This implementation of the remove method removes all values associated with the key and returns one of them, or <code>null</code> if the key has no
	 * value.
	 */
	public Object remove(Object key) {
		if (!delegate.containsKey(key))
			return null;

		Object current = delegate.get(key);

		if (current instanceof ValueSet) {
			delegate.remove(key);
			// The whole set's size is subtracted, so removing a key with three values lowers
			// size() by three.
			if (((ValueSet) current).size() > 0) {
				valCount -= ((ValueSet) current).size();
				modCounter++;
				Object result = ((ValueSet) current).iterator().next();
				return result;
			} else {
				return null;
			}
		} else {
			valCount--;
			modCounter++;
			return delegate.remove(key);
		}
	}

	public void clear() {
		delegate.clear();
		valCount = 0;
		modCounter++;
	}

	public Set keySet() {
		if (keySet == null) {
			keySet = new AbstractSet() {
				public Iterator iterator() {
					return new MapIterator(KEYS);
				}

				public int size() {
					// Counts keys, while size() of the map counts values; a key with two values
					// adds one here and two there.
					return delegate.size();
				}

				public boolean contains(Object o) {
					return delegate.containsKey(o);
				}

				public boolean remove(Object o) {
					// A key whose only value is null is removed, yet this returns false because
					// remove(Object) yields null.
					return MultiMap.this.remove(o) != null;
				}

				public void clear() {
					MultiMap.this.clear();
				}
			};
		}
		return keySet;
	}

	public Collection values() {
		if (values == null) {
			values = new AbstractCollection() {
				public Iterator iterator() {
					return new MapIterator(VALUES);
				}

				public int size() {
					return valCount;
				}

				public boolean contains(Object o) {
					return containsValue(o);
				}

				public void clear() {
					MultiMap.this.clear();
				}
			};
		}
		return values;
	}

	public Set entrySet() {
		if (entrySet == null) {
			entrySet = new AbstractSet() {
				public Iterator iterator() {
					return new MapIterator(ENTRIES);
				}

				public boolean contains(Object o) {
					// Check that o is a Map.Entry
					if (!(o instanceof Map.Entry))
						return false;

					Map.Entry entry = (Map.Entry) o;
					Object key = entry.getKey();

					// check the key is present
					if (!delegate.containsKey(key))
						return false;

					// check it has right value(s)
					Object current = delegate.get(key);
					if (current instanceof ValueSet) {
						return ((ValueSet) current).contains(entry.getValue());
					} else {
						return equalOrNull(current, entry.getValue());
					}
				}

				public boolean remove(Object o) {
					if (!(o instanceof Map.Entry))
						return false;

					Map.Entry entry = (Map.Entry) o;
					return MultiMap.this._remove(entry.getKey(), entry.getValue());
				}

				public int size() {
					return valCount;
				}

				public void clear() {
					MultiMap.this.clear();
				}
			};
		}
		return entrySet;
	}

	public boolean equals(Object o) {
		if (!(o instanceof Map))
			return false;
		// Compares entries as single key/value pairs, so a key with two values matches a plain map
		// only if it also yields both pairs.
		return entrySet().equals(((Map) o).entrySet());
	}

	public int hashCode() {
		return entrySet().hashCode();
	}

	public Object clone() throws ClassCastException {
		try {
			MultiMap map = (MultiMap) super.clone();
			map.delegate = cloneDelegate();
			// Views are bound to the instance they were created on, so the clone must build its
			// own rather than share the original's.
			map.keySet = null;
			map.values = null;
			map.entrySet = null;
			map.modCounter = 0;
			return map;
		} catch (CloneNotSupportedException e) {
			throw new InternalError();
		}
	}

	// --- methods for secondary values ---

	public boolean contains(Object key, Object value) {
		if (!delegate.containsKey(key))
			return false;

		Object result = delegate.get(key);

		if (result instanceof ValueSet)
			return ((ValueSet) result).contains(value);

		return equalOrNull(result, value);
	}

	public boolean remove(Object key, Object value) {
		return _remove(key, value);
	}

	public boolean mapsToMany(Object key) {
		Object result = delegate.get(key);

		return result instanceof ValueSet && ((ValueSet) result).size() > 1;
	}

	public int getCount(Object key) {
		Object result = delegate.get(key);

		if (result == null)
			return 0;
		return (result instanceof ValueSet) ? ((ValueSet) result).size() : 1;
	}

	public Set getAll(Object key) {
		// Check if key is in delegate
		if (!delegate.containsKey(key))
			return null;

		Object result = delegate.get(key);

		if (result instanceof ValueSet) {
			if (((ValueSet) result).size() == 0)
				return null;
			return copyResultSet((ValueSet) result);
		}
		return createResultSet(result);
	}

	public Iterator getIterator(Object key) {
		Object result = delegate.get(key);

		if (result == null)
			return emptyIter; // return a do-nothing iterator

		if (result instanceof ValueSet) {
			if (((ValueSet) result).size() == 0)
				return emptyIter;
			return ((ValueSet) result).iterator();
		}

		// only one value
		return createResultSet(result).iterator();
	}

	// --- factory and copy helpers ---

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
		// The value sets are copied as well, so the clone shares no value set with the original.
		Map map = (Map) ((java.util.HashMap) delegate).clone();
		Iterator i = map.entrySet().iterator();
		while (i.hasNext()) {
			Map.Entry entry = (Map.Entry) i.next();
			if (entry.getValue() instanceof ValueSet) {
				ValueSet set = createValueSet();
				set.addAll((ValueSet) entry.getValue());
				entry.setValue(set);
			}
		}
		return map;
	}

	// --- auxiliary methods ---

	// Removes a single key / value mapping; a key left without values is
	// removed as well.
	protected boolean _remove(Object key, Object value) {
		// return false if there is no such Multiple Map Entry...
		if (!delegate.containsKey(key))
			return false;

		// We'll need the current setting later, so store it...
		Object current = delegate.get(key);

		// If the mapping was directly between key and value, remove this...
		// If this was originally a single-to-single mapping, let it be...
		if (!(current instanceof ValueSet)) {
			// A direct value matches only by equality, and null matches null; on success the key
			// disappears entirely.
			if (equalOrNull(current, value)) {
				delegate.remove(key);
				valCount--;
				modCounter++;
				return true;
			} else {
				return false;
			}
		} else {
			// Attempt to remove the value from the currently
			// associated value set
			boolean result = ((ValueSet) current).remove(value);

			// Update valCount and modCounter if it worked
			if (result) {
				valCount--;
				modCounter++;
			}

			// Remove the key once its value set is empty
			if (((ValueSet) current).size() == 0)
				delegate.remove(key);

			return result;
		}
	}

	// The important MapIterator class for iterating over Map data.

	protected class MapIterator implements Iterator {
		protected int type;
		protected Iterator entries;
		protected Iterator inner;
		protected ValueSet current;
		protected int expectedModCounter;
		protected Map.Entry lastEntry;
		protected Object lastValue;
		protected MapEntry lastMapEntry;
		private boolean canRemove;

		public MapIterator(int typ) {
			type = typ;
			entries = delegate.entrySet().iterator();
			inner = null;
			expectedModCounter = modCounter;
		}

		public boolean hasNext() {
			if (inner != null && inner.hasNext())
				return true;
			else
				return entries.hasNext();
		}

		public Object next() {
			if (expectedModCounter != modCounter)
				throw new ConcurrentModificationException();
			canRemove = false;

			// Loops so that after an exhausted inner set it moves straight on to the next key
			// instead of returning nothing.
			while (true) {
				if (inner != null) {
					try {
						lastValue = inner.next();
						canRemove = true;
						if (type == VALUES) {
							return lastValue;
						} else {
							lastMapEntry = new MapEntry(lastEntry.getKey(), lastValue);
							return lastMapEntry;
						}
					} catch (NoSuchElementException ex) {
						inner = null;
						current = null;
					}
				}

				lastEntry = (Map.Entry) entries.next();
				if (type == KEYS) {
					lastValue = lastEntry.getKey();
					canRemove = true;
					return lastValue;
				} else if (!(lastEntry.getValue() instanceof ValueSet)) {
					lastValue = lastEntry.getValue();
					canRemove = true;
					if (type == VALUES) {
						return lastValue;
					} else {
						return new MapEntry(lastEntry.getKey(), lastValue);
					}
				}
				// Key points at a set: its values are yielded one at a time from the inner
				// iterator on the next loop pass.
				current = (ValueSet) lastEntry.getValue();
				// A copy is iterated, so MapEntry.setValue can change the set without breaking
				// this iterator.
				inner = copyResultSet(current).iterator();
			}
		}

		public void remove() {
			// Ensure iterator is valid
			if (!canRemove)
				throw new IllegalStateException();
			if (expectedModCounter != modCounter)
				throw new ConcurrentModificationException();

			// In the case that inner is not null, we are not yet finished
			// iterating over the current value set...
			if (inner != null) {
				// The value is removed from the set itself, as this iterator walks a copy; after
				// MapEntry.setValue the set holds the entry's new value, not lastValue.
				current.remove(type == ENTRIES ? lastMapEntry.getValue() : lastValue);
				lastValue = null;
				canRemove = false;
				// Check if current value set has shrunk to size zero
				if (current.size() == 0) {
					// If so, remove it from the map completely
					entries.remove();
				}

				// Decrement overall value count
				valCount--;

				// Iterator still valid
				modCounter++;
				// Mirrors modCounter so this iterator's own removal is not reported as a
				// concurrent change.
				expectedModCounter++;
			} else {
				// Otherwise, simply remove it from underlying Map...
				if (type == KEYS && lastEntry.getValue() instanceof ValueSet) {
					// Removing a key through the key view discards all its values, so valCount
					// falls by the set's size.
					valCount -= ((ValueSet) lastEntry.getValue()).size();
				} else {
					valCount--;
				}
				entries.remove();
				lastValue = null;
				canRemove = false;

				// Iterator still valid
				modCounter++;
				expectedModCounter++;
			}
		}
	}

	protected class MapEntry implements Map.Entry {
		protected Object key;
		protected Object value;

		public MapEntry(Object k, Object v) {
			key = k;
			value = v;
		}

		public Object getKey() {
			return key;
		}

		public Object getValue() {
			return value;
		}

		/**
		 * Replaces the pair in the backing map as well: the old value is removed for the key and
		 * the new one added, leaving other values of that key untouched.
		 */
		public Object setValue(Object v) {
			Object ret = value;
			value = v;
			if (!equalOrNull(ret, value)) {
				// Replace the pair in place, without a structural change of the map, so a
				// running iterator goes on; a set that already holds the new value shrinks by one
				Object current = delegate.get(key);
				if (current instanceof ValueSet) {
					((ValueSet) current).remove(ret);
					if (!((ValueSet) current).add(value))
						valCount--;
				} else
					delegate.put(key, value);
			}
			return ret;
		}

		public boolean equals(Object o) {
			if (!(o instanceof Map.Entry))
				return false;
			return (equalOrNull(key, ((Map.Entry) o).getKey()) && equalOrNull(value, ((Map.Entry) o).getValue()));
		}

		public int hashCode() {
			// Same formula as the Map.Entry contract, so these entries hash equally with entries
			// of other maps.
			return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
		}

		public String toString() {
			return super.toString() + "[" + key + "=" + value + "]";
		}
	}
}
