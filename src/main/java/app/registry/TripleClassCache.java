/*
 * Caches a Pipeline per triple of classes, lock-protected, storing defaultResult in place of null
 * so that callers can tell "known to have no pipeline" from "never looked up". A single key object
 * is reused across lookups to cut allocation.
 */
package app.registry;

import app.pipeline.Pipeline;
import app.pipeline.PipelineStage;
import app.transform.DefaultTransform;
import app.util.ClassTripleKey;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class TripleClassCache
{
  // Stored in place of a missing result so that a lookup can tell "cached as absent" from "not cached"
  private static final Pipeline defaultResult = new Pipeline(Object.class, Object.class, Object.class, Collections.singletonList(new PipelineStage(Object.class, Object.class, Object.class, Collections.emptyList(), new DefaultTransform(), null)), null);
  private final ArrayMap cache = new ArrayMap();
  private final AtomicReference reusableKey = new AtomicReference();
  
  public TripleClassCache() {}
  
  /**
   * When another thread holds the shared key, a new empty key is created; in both cases the three
   * classes are then set.
   */
  private ClassTripleKey obtainKey(Class paramClass1, Class paramClass2, Class paramClass3)
  {
    ClassTripleKey localKey = (ClassTripleKey)this.reusableKey.getAndSet(null);
    if (localKey == null) {
      localKey = new ClassTripleKey();
    }
    localKey.set(paramClass1, paramClass2, paramClass3);
    return localKey;
  }
  
  public Pipeline get(Class paramClass1, Class paramClass2, Class paramClass3)
  {
    ClassTripleKey localKey = obtainKey(paramClass1, paramClass2, paramClass3);
    Pipeline localPipeline;
    synchronized (this.cache)
    {
      // Null here means the triple was never stored, and defaultResult means it was stored as
      // absent.
      localPipeline = (Pipeline)this.cache.get(localKey);
    }
    // The key is returned for reuse only after the map lookup has finished with it.
    this.reusableKey.set(localKey);
    return localPipeline;
  }
  
  public boolean isDefaultResult(Pipeline paramPipeline)
  {
    // The result depends on Pipeline.equals, so any pipeline equal to defaultResult also counts as
    // the default.
    return defaultResult.equals(paramPipeline);
  }
  
  public void put(Class paramClass1, Class paramClass2, Class paramClass3, Pipeline paramPipeline)
  {
    synchronized (this.cache)
    {
      // Each store uses a new key, so the reused lookup key never ends up in the map, and a null
      // pipeline is replaced by defaultResult.
      this.cache.put(new ClassTripleKey(paramClass1, paramClass2, paramClass3), paramPipeline == null ? defaultResult : paramPipeline);
      return;
    }
  }
}
