/*
 * Maps a triple of classes to a list under a lock on the map. Lookups reuse a single key object to
 * avoid allocating one per call, while stores always allocate a new key.
 */
package app.registry;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.util.ClassTripleKey;

public class ClassTripleListCache
{
  private final ArrayMap cache = new ArrayMap();
  private final AtomicReference reusableKey = new AtomicReference();
  
  public ClassTripleListCache() {}
  
  public List get(Class paramClass1, Class paramClass2, Class paramClass3)
  {
    // getAndSet(null) gives the shared key to this call alone; when another thread already holds
    // it, a new key is built instead of sharing one.
    ClassTripleKey localKey = (ClassTripleKey)this.reusableKey.getAndSet(null);
    if (localKey == null)
    {
      localKey = new ClassTripleKey(paramClass1, paramClass2, paramClass3);
    }
    else
    {
      localKey.set(paramClass1, paramClass2, paramClass3);
    }
    List localList;
    synchronized (this.cache)
    {
      // A null result means the triple was never stored, or a null list was stored for it.
      localList = (List)this.cache.get(localKey);
    }
    // The key is handed back only after the lookup, so no other thread changes it while the map
    // compares it.
    this.reusableKey.set(localKey);
    return localList;
  }
  
  public void put(Class paramClass1, Class paramClass2, Class paramClass3, List paramList)
  {
    synchronized (this.cache)
    {
      // Stored keys are never the reused key, so later lookups that change the reused key cannot
      // corrupt an entry in the map.
      this.cache.put(new ClassTripleKey(paramClass1, paramClass2, paramClass3), paramList);
      return;
    }
  }
}
