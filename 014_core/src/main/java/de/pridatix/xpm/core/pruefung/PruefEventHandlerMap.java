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
 * Eine Map, die unter einem Schlüssel mehrere <tt>PruefEventHandler</tt>
 * aufnehmen kann.
 */
public final class PruefEventHandlerMap implements Map, Cloneable, Serializable
{
  /**
   * Fixed version id for the serialized form; changing it breaks reading older serialized maps.
   */
  static final long serialVersionUID = 207L;

  
  /*
   *  Einige interne Konstanten zum Iterieren in der MapIterator-Klasse
   */

  /**
   * Iteratorvariable: Schl&uuml;ssel iterieren.
   * 
   * @see MapIterator
   */
  protected final static int KEYS = 0;
  /**
   * Iteratorvariable: Eintr&auml;ge iterieren.
   * 
   * @see MapIterator
   */
  protected final static int VALUES = 1;
  /**
   * Iteratorvariable: MapEntries iterieren.
   * 
   * @see MapIterator
   */
  protected final static int ENTRIES = 2;


  /**
   * Die intern verwendete HashMap, an die alle Zugriffe delegiert werden.
   */
  private Map delegate;
  
  /**
   * Anzahl an Value-Eintr&auml;gen
   */
  protected int valCount;
  
  /**
   * Gecachte KeySet-View auf diese Map.
   */
  protected transient Set keySet;
  
  /**
   * Gecachte Collection-View für die Values dieser Map.
   */
  protected transient Collection values;
  
  /**
   * Gecachtes MapEntries-View auf diese Map.
   */
  protected transient Set entrySet;

  /**
   * Modifikationsanzahl
   */
  protected transient int modCounter = 0;


  public PruefEventHandlerMap()
  {
    this.delegate = new HashMap();
  }


  public PruefEventHandlerMap(int initialCapacity)
  {
    this.delegate = new HashMap(initialCapacity);
  }


  public PruefEventHandlerMap(Map map)
  {
    // putAll goes through put, so duplicate values for a key collapse and valCount stays right.
    this.delegate = new HashMap(map.size());
    putAll(map);
  }


  public boolean isEmpty()
  {
    return valCount == 0;
  }


  public int size()
  {
    return valCount;
  }


  /**
   * With several values, the value returned is whichever the set iterator yields first, so it is
   * not predictable.
   */
  public Object get(Object key)
  {
    Object result = delegate.get(key);
    if (result instanceof ValueSet)
    {
      if( ((ValueSet)result).size() == 0)
        return null;
      return ((ValueSet)result).iterator().next();
    }

    return result;
  }


  public boolean containsKey(Object key)
  {
    if (delegate.containsKey(key))
    {
      Object result = delegate.get(key);

      // An empty ValueSet counts as no mapping.
      if (result instanceof ValueSet && ((ValueSet)result).size() == 0)
        return false;

      return true;
    }
    return false;
  }

  public boolean containsValue(Object value)
  {
    for (Iterator i = values().iterator(); i.hasNext(); )
    {
      Object cmp = i.next();
      if (cmp instanceof ValueSet)
      {
        if( ((ValueSet)cmp).contains(value) )
          return true;
      }
      else
      {
        if (equalOrNull(cmp, value))
        {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * put never replaces a value; it adds one. It always returns null, unlike the Map contract,
   * which returns the old value.
   */
  public Object put(Object key, Object value)
  {
    if (!delegate.containsKey(key))
    {
      delegate.put(key, value);
      valCount++;
      modCounter++;
    }
    else
    {
      Object current = delegate.get(key);
      if (current instanceof ValueSet)
      {
        if( ((ValueSet)current).add(value) )
        {
          valCount++;
          modCounter++;
        }
      }
      else
      {
        // Putting a value equal to the existing single value changes nothing and does not increase
        // the count.
        if (!equalOrNull(current, value))
        {
          // A second, distinct value turns the single entry into a ValueSet holding both, so the
          // count rises by one, not two.
          ValueSet set = createValueSet();
          set.add(current);
          set.add(value);
          valCount++;
          modCounter++;
          delegate.put(key, set);
        }
      }
    }
    return null; 
  }


  public void putAll(Map map)
  {
    for (Iterator i = map.entrySet().iterator(); i.hasNext(); )
    {
      Map.Entry entry = (Map.Entry) i.next();
      put(entry.getKey(), entry.getValue());
    }
  }


  /**
   * All values of the key are removed. The return value is only one of them, taken from a set with
   * no order.
   */
  public Object remove(Object key)
  {
    if (!delegate.containsKey(key))
    {
      return null;
    }

    Object current = delegate.get(key);

    if (current instanceof ValueSet)
    {
      delegate.remove(key);
      if( ((ValueSet)current).size() > 0)
      {
        valCount -= ((ValueSet)current).size();
        modCounter++;
        Object result = ((ValueSet)current).iterator().next();

        return result;
      }
      return null;
    }
    valCount--;
    modCounter++;

    return delegate.remove(key);
  }


  public void clear()
  {
    delegate.clear();
    valCount = 0;
    modCounter++;
  }


  public Set keySet()
  {
    if (keySet == null)
    {
      // This view is created lazily and reused. Its size counts keys, while values() and
      // entrySet() count values.
      keySet =
        new AbstractSet()
        {
          public Iterator iterator()
          {
            return new MapIterator(KEYS);
          }
          public int size()
          {
            return delegate.size();
          }
          public boolean contains(Object o)
          {
            return delegate.containsKey(o);
          }
          public boolean remove(Object o)
          {
            // Removing a key whose only value is null reports false, although the key is gone.
            return PruefEventHandlerMap.this.remove(o) != null;
          }
          public void clear()
          {
            PruefEventHandlerMap.this.clear();
          }
        };
      }
      return keySet;
    }


    public Collection values()
    {
      if (values == null)
      {
        values =
          new AbstractCollection()
          {
            public Iterator iterator()
            {
              return new MapIterator(VALUES);
            }
            public int size()
            {
              return valCount;
            }
            public boolean contains(Object o)
            {
              return PruefEventHandlerMap.this.containsValue(o);
            }
            public void clear()
            {
              PruefEventHandlerMap.this.clear();
            }
          };
      }
      return values;
    }


    public Set entrySet()
    {
      if (entrySet == null)
      {
        entrySet =
          new AbstractSet()
          {
            public Iterator iterator()
            {
              return new MapIterator(ENTRIES);
            }
            public boolean contains(Object o)
            {
              if (!(o instanceof Map.Entry))
                return false;
              
              Map.Entry entry = (Map.Entry) o;
              Object key = entry.getKey();
              
              if (!delegate.containsKey(key))
                return false;
              
              Object current = delegate.get(key);

              if (current instanceof ValueSet)
              {
                return ((ValueSet)current).contains(entry.getValue());
              }

              return equalOrNull(current, entry.getValue());
            }
            public boolean remove(Object o)
            {
              if (!(o instanceof Map.Entry))
                return false;
              Map.Entry entry = (Map.Entry) o;
              // Only this key/value pair is removed; other values under the same key stay.
              return _remove(entry.getKey(), entry.getValue());
            }
            public int size()
            {
              return valCount;
            }
            public void clear()
            {
              PruefEventHandlerMap.this.clear();
            }
          };
        }

        return entrySet;
      }


      public boolean equals(Object o)
      {
        if (!(o instanceof Map))
        {
          return false;
        }

        // Equality is judged on the flattened key/value pairs, so a key with two values equals a
        // plain map only if that map yields both pairs.
        return entrySet().equals(((Map) o).entrySet());
      }


      public int hashCode()
      {
        return entrySet().hashCode();
      }


      public Object clone() throws ClassCastException
      {
        try
        {
          PruefEventHandlerMap map = (PruefEventHandlerMap) super.clone();
          map.delegate = cloneDelegate();
          map.keySet = null;
          map.values = null;
          map.entrySet = null;
          // The copy starts a new modification count and its own lazy views.
          map.modCounter = 0;

          return map;
        }
        catch (CloneNotSupportedException e)
        {
          throw new InternalError();
        }
      }


      /**
       * Liefert true, falls die Map für den spezifizierten Schlüssel 
       * den spezifizierten Wert enthält. In einer PruefEventHandlerMap
       * ist diese Methode von <tt>containsValue</tt> verschieden.
       * 
       * @return <tt>true</tt>, falls der spezifizierte Schlüssel auf den
       *         spezifizierten Wert in dieser Map verweist, <tt>false</tt>
       *         andernfalls
       */
      public boolean contains(Object key, Object value)
      {
        if (!delegate.containsKey(key))
        {
          return false;
        }

    	Object result = delegate.get(key);

        if (result instanceof ValueSet)
        {
          return ((ValueSet)result).contains(value);
        }

        return equalOrNull(result, value);
      }


      /**
       * Entfernt nur das spezifizierte Schlüssel/Wert-Paar. Sind mehrere
       * Werte an den Schlüssel gebunden, bleiben die übrigen erhalten.
       * 
       * @return <tt>true</tt>, falls das gegebene Schlüssel/Wert-Paar
       *         enthalten war und entfernt wurde, andernfalls
       *         <tt>false</tt>.
       */
      public boolean remove(Object key, Object value)
      {
        return _remove(key, value);
      }


      /**
       * Überprüft, ob im Moment mehrere Werte an einen Schlüssel
       * angebunden sind.
       *
       * @param key Schl&uuml;ssel, der abgefragt wird
       * @return true, wenn mehrere Werte, false, falls nicht.
       */
      public boolean mapsToMany(Object key)
      {
        // A single, non-set value always gives false here, even though the key is mapped.
        Object result = delegate.get(key);
        return (result instanceof ValueSet) && (((ValueSet)result).size() > 1);
      }


      /**
       * Liefert die Anzahl an Werten, die mit dem spezifizierten
       * Schlüssel assoziert sind.
       *
       * @param key spezifizierter Schl&uuml;ssel
       * @return Gibt die Anzahl an Werten zur&uuml;ck, die mit dem
       *     angegebenen Schl&uuml;ssel assoziert sind. Insbesondere
       *     gibt die Methode <code>0</code> zur&uuml;ck, wenn wirklich kein
       *     assoziierter Wert existiert.
       * @see #getIterator(Object)
       * @see #getAll(Object)
       */
      public int getCount(Object key)
      {
        Object result = delegate.get(key);

        // A key mapped to null counts as 0.
        return result == null
               ? 0
               : (result instanceof ValueSet)
                  ? ((ValueSet)result).size()
                  : 1;
      }


      /**
       * Liefert das Set aller Werte, die mit dem spezifizierten 
       * Schlüssel assoziert sind.
       */
      public Set getAll(Object key)
      {
        if (!delegate.containsKey(key))
          return null;

        Object result = delegate.get(key);

        if (result instanceof ValueSet)
        {
          if( ((ValueSet)result).size() == 0)
            return null;
          // Callers get a copy, so changing it does not affect the map.
          return copyResultSet((ValueSet)result);
        }

        return createResultSet(result);
      }


      /**
       * Liefert einen Iterator für alle Werte, die mit dem spezifizierten
       * Schlüssel assoziert sind.
       */
      public Iterator getIterator(Object key)
      {
        Object result = delegate.get(key);
        if (result == null)
        {
          return emptyIter;
        }
        if (result instanceof ValueSet)
        {
          if( ((ValueSet)result).size() == 0)
            return emptyIter;

          return ((ValueSet)result).iterator();
        }

        return createResultSet(result).iterator();
      }


      
      /**
       * Returns the first handler under the key whose XPath matches; with several, which one is
       * first depends on set order.
       */
      public PruefEventHandler getEventHandler(String key, String xPath)
      {
        Object result = delegate.get(key);

        if (result instanceof ValueSet)
        {
          Iterator iter = ((ValueSet)result).iterator();
          
          while( iter.hasNext() )
          {
            PruefEventHandler handler = (PruefEventHandler)iter.next();
            if (handler.match (xPath))
              return handler;
          }
        }
        else if (result != null)
        {
          if (((PruefEventHandler)result).match(xPath))
          {
            return (PruefEventHandler)result;
          }
        }
        return null;
      }
      

      /**
       * Iterator über Schlüssel, Werte oder MapEntries: Diese Klasse wird in
       * <code>keySet()</code>, <code>values()</code> und <code>entrySet()</code>
       * verwendet. Sie behandelt den Fall, dass eventuell mehrere Werte an
       * einen Schlüssel gebunden sind.
       */
      protected class MapIterator implements Iterator
      {
        protected int type;
        protected Iterator entries;
        protected Iterator inner;
        protected ValueSet current;
        protected int expectedModCounter;

        protected Map.Entry lastEntry;
        protected Object lastValue;
        protected MapEntry lastMapEntry;

        public MapIterator(int typ)
        {
          this.type = typ;
          this.entries = delegate.entrySet().iterator();
          this.inner = null;
          this.expectedModCounter = modCounter;
        }


        /**
         * Prüft, ob dieser Iterator noch mehrere Elemente hat.
         *
         * @see #next
         */
        public boolean hasNext()
        {
          if (inner != null && inner.hasNext())
            return true;
          return entries.hasNext();
        }


        /**
         * Liefert das nächste Objekt. Wenn der delegierte Iterator ein
         * ValueSet liefert, iteriert diese Methode dieses
         * Set.
         *
         * @return Gibt das nächste Element in der Iteration zur&uuml;ck.
         * @exception NoSuchElementException Keine n&auml;chsten Elemente.
         *
         * @see #hasNext
         */
        public Object next()
        {
          // Fails fast if the map was changed other than through this iterator.
          if (expectedModCounter != modCounter)
          {
            throw new ConcurrentModificationException();
          }

          while(true)
          {
            /*
             * Tritt in einem inneren Iterator der nächste Wert auf (falls exitiert);
             * ansonsten, benutze den nächsten Wert vom äußeren Iterator. Falls
             * notwendig, werden neue innere Iteratoren konstruiert, wenn
             * wir auf den äußeren stoßen.
             */
            if (inner != null)
            {
              try
              {
                lastValue = inner.next();
                if (type == VALUES) 
                {
                  return lastValue;
                }
                lastMapEntry = new MapEntry(lastEntry.getKey(), lastValue);
                return lastMapEntry;
              } 
              catch (NoSuchElementException ex)
              {
                inner = null;
                current = null;
              }
            }

            // At the end this throws NoSuchElementException, as the Iterator contract requires.
            lastEntry = (Map.Entry) entries.next();

            // Keys are returned once each, no matter how many values they hold.
            if (type == KEYS)
            {
              lastValue = lastEntry.getKey();
              return lastValue;
            }

            if (lastEntry.getValue() instanceof ValueSet)
            {
              current = (ValueSet)lastEntry.getValue();
              // A copy is iterated, so MapEntry.setValue can change the set without breaking this
              // iterator.
              inner = copyResultSet(current).iterator();
              // A ValueSet is never returned itself; its elements are yielded one by one.
              continue;
            }

            lastValue = lastEntry.getValue();

            if (type == VALUES)
            {
              return lastValue;
            }
            return new MapEntry(lastEntry.getKey(), lastValue);
          }
        }


        /**
         * Entfernt das aktuelle Element. Läuft gerade eine innere Iteration
         * über ein ValueSet, wird der Wert aus dem ValueSet entfernt
         * und der Eintrag erst, wenn das ValueSet leer ist; sonst wird der
         * Eintrag der delegierten Map entfernt.
         * @exception IllegalStateException Es gibt kein aktuelles Objekt
         *            (d.h. <code>next()</code> wurde noch nicht aufgerufen)
         */
        public void remove()
        {
          // A null value or key also looks like "nothing to remove", so such an element can never
          // be removed here.
          if (lastValue == null)
          {
            throw new IllegalStateException();
          }

          if (expectedModCounter != modCounter)
          {
            throw new ConcurrentModificationException();
          }

          if (inner != null)
          {
            // After MapEntry.setValue the set holds the entry's new value, not lastValue.
            current.remove(type == ENTRIES ? lastMapEntry.getValue() : lastValue);
            lastValue = null;
            // The outer entry is dropped only when its set becomes empty, so no empty ValueSet is
            // left behind.
            if (current.size() == 0)
            {
              entries.remove();
            }

            valCount--;
            modCounter++;
            expectedModCounter++;
          } 
          else
          {
            // Removing a key removes all its values, so the count drops by the set's size.
            if (type == KEYS && lastEntry.getValue() instanceof ValueSet)
            {
              valCount -= ((ValueSet)lastEntry.getValue()).size();
            } 
            else
            {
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
       * Einzelnes Schlüssel/Wert-Paar, das vom Iterator über die
       * MapEntries geliefert wird.
       */
      protected class MapEntry implements Map.Entry
      {
        protected Object key;
        protected Object value;

        public MapEntry(Object k, Object v)
        {
          key = k;
          value = v;
        }


        public Object getKey()
        {
          return key;
        }


        public Object getValue()
        {
          return value;
        }


        public Object setValue(Object newValue)
        {
          Object ret = value;
          value = newValue;
          // Writing a different value rebinds the pair in the map. Writing an equal value changes
          // only this entry object.
          if (!equalOrNull(ret, newValue))
          {
            // The pair is replaced in place, without a structural change of the map, so a running
            // iterator goes on. With a set, the old value goes first and the new one is then added;
            // a new value already in the set lowers the count by one.
            Object current = delegate.get(key);
            if (current instanceof ValueSet)
            {
              ((ValueSet)current).remove(ret);
              if (!((ValueSet)current).add(newValue))
                valCount--;
            }
            else
              delegate.put(key, newValue);
          }
          return ret;
        }


        public boolean equals(Object o)
        {
          if (!(o instanceof Map.Entry))
            return false;
          return equalOrNull(key, ((Map.Entry) o).getKey())
                 && equalOrNull(value, ((Map.Entry) o).getValue());
        }


        public int hashCode()
        {
          // XOR of the key and value hashes, the same formula as Map.Entry, so these entries
          // compare correctly with other maps' entries.
          return  (key == null ? 0 : key.hashCode())
                 ^(value == null ? 0 : value.hashCode());
        }


        public String toString()
        {
          return super.toString() + "[" + key + "=" + value + "]";
        }
      }

      static protected final Iterator emptyIter = new HashSet().iterator();

      /**
       * Erzeugt einen Satz von Werten, um mehrere Werte an einen Schlüssel
       * zu h&auml;ngen.
       */
      protected ValueSet createValueSet()
      {
        return new NestedSet();
      }


      protected Set copyResultSet(ValueSet result)
      {
        return new HashSet(result);
      }


      protected Set createResultSet(Object result)
      {
        HashSet result0 = new HashSet();
        result0.add(result);
        return result0;
      }


      /**
       * Markiert ein Set, das mehrere Werte zu einem Schlüssel enthält.
       */
      protected interface ValueSet extends Set
      {
        // muss nur deklariert werden
      }


      /**
       *
       * @see PruefEventHandlerMap.ValueSet
       */
      private class NestedSet extends HashSet implements ValueSet
      {
        static final long serialVersionUID = 207L;

        public NestedSet()
        {
        }
      }


      /**
       * Kopie der delegierten HashMap; die enthaltenen
       * NestedSets werden mit kopiert.
       */
      protected Map cloneDelegate() throws ClassCastException
      {
        // Needs delegate to be a HashMap, which every constructor makes sure of.
        Object o = ((HashMap)delegate).clone();
        Iterator i = ((Map) o).entrySet().iterator();
        while (i.hasNext())
        {
          Map.Entry entry = (Map.Entry) i.next();
          if (entry.getValue() instanceof ValueSet)
          {
            ValueSet set = createValueSet();
            set.addAll((ValueSet) entry.getValue());
            entry.setValue(set);
          }
        }

        return (Map) o;
      }


      protected boolean _remove(Object key, Object value)
      {
        if (!delegate.containsKey(key))
        {
          return false;
        }
        Object current = delegate.get(key);

        if (current instanceof ValueSet)
        {
          // The count changes only if the value was really in the set.
          boolean result  = ((ValueSet)current).remove(value);

          if (result)
          {
            valCount--;
            modCounter++;
          }

          // An empty set is dropped right away so later lookups see no mapping.
          if (((ValueSet)current).size() == 0)
          {
            delegate.remove(key);
          }

          return result;
        }

        if (equalOrNull(current, value))
        {
          delegate.remove(key);
          valCount--;
          modCounter++;
          return true;
        }

        return false;
      }


      /**
       * Als Hilfsklasse für <tt>equals</tt> und <tt>hashCode</tt>
       * zum Umgang mit <tt>null</tt>-Argumenten und den
       * <tt>equals</tt>-Kontrakt.
       */
      public static boolean equalOrNull(Object o1, Object o2)
      {
        // Two nulls are equal; otherwise equality is decided by equals() of the first object.
        return (o1 == null) ? (o2 == null) : o1.equals(o2);
      }

}
