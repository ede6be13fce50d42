/*
 * Registry of processors grouped under string keys, where the keys list sets the order in which
 * groups are searched. An entry matches a request when the requested input class is assignable to
 * its input type and its output type is assignable to the requested output class. findByTypes
 * returns the matching processors, and findUniqueProcessors returns their distinct output types,
 * both in key order and then in registration order. All public methods lock on the registry, and
 * setKeyOrder can reorder groups at any time.
 */
package app.registry;

import app.handler.Processor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class KeyedProcessorRegistry
{
  private final Map entriesByKey = new HashMap();
  /**
   * Each key appears here once when added through registration, and its position decides when its
   * group is searched.
   */
  private final List keys = new ArrayList();
  
  public KeyedProcessorRegistry() {}
  
  private synchronized List getOrCreateEntries(String paramString)
  {
    // The contains check keeps registered keys unique; a new key goes to the end of the search
    // order.
    if (!this.keys.contains(paramString)) {
      this.keys.add(paramString);
    }
    List localList2 = (List)this.entriesByKey.get(paramString);
    List localList1 = localList2;
    if (localList2 == null)
    {
      localList1 = new ArrayList();
      this.entriesByKey.put(paramString, localList1);
    }
    return localList1;
  }
  
  public synchronized List findByTypes(Class paramClass1, Class paramClass2)
  {
    List localResult = new ArrayList();
    Iterator localIterator = this.keys.iterator();
    while (localIterator.hasNext())
    {
      List localList = (List)this.entriesByKey.get((String)localIterator.next());
      // A key can exist here with no group, for example one named only in setKeyOrder, so missing
      // groups are skipped.
      if (localList != null)
      {
        Iterator localIterator2 = localList.iterator();
        while (localIterator2.hasNext())
        {
          ProcessorEntry localProcessorEntry = (ProcessorEntry)localIterator2.next();
          if (localProcessorEntry.matches(paramClass1, paramClass2)) {
            localResult.add(localProcessorEntry.handler);
          }
        }
      }
    }
    return localResult;
  }
  
  public synchronized List findUniqueProcessors(Class paramClass1, Class paramClass2)
  {
    List localResult = new ArrayList();
    Iterator localIterator = this.keys.iterator();
    while (localIterator.hasNext())
    {
      List localList = (List)this.entriesByKey.get((String)localIterator.next());
      if (localList != null)
      {
        Iterator localIterator2 = localList.iterator();
        while (localIterator2.hasNext())
        {
          ProcessorEntry localProcessorEntry = (ProcessorEntry)localIterator2.next();
          // Output types are compared by equals, so two processors that produce the same class add
          // it only once, at the position of the first one.
          if ((localProcessorEntry.matches(paramClass1, paramClass2)) && (!localResult.contains(localProcessorEntry.outputType))) {
            localResult.add(localProcessorEntry.outputType);
          }
        }
      }
    }
    return localResult;
  }
  
  public synchronized void register(String paramString, Processor paramProcessor, Class paramClass1, Class paramClass2)
  {
    getOrCreateEntries(paramString).add(new ProcessorEntry(paramClass1, paramClass2, paramProcessor));
  }
  
  public synchronized void setKeyOrder(List paramList)
  {
    // The new order lists the given keys first, in the given order, then the remaining old keys in
    // their old order. With keys [a, b, c] and setKeyOrder([c, x]), the result is [c, x, a, b].
    ArrayList localArrayList = new ArrayList(this.keys);
    this.keys.clear();
    Iterator localIterator = paramList.iterator();
    while (localIterator.hasNext()) {
      this.keys.add((String)localIterator.next());
    }
    localIterator = localArrayList.iterator();
    while (localIterator.hasNext())
    {
      String str = (String)localIterator.next();
      if (!paramList.contains(str)) {
        this.keys.add(str);
      }
    }
  }
  
  private static class ProcessorEntry
  {
    final Processor handler;
    private final Class inputType;
    final Class outputType;
    
    public ProcessorEntry(Class paramClass1, Class paramClass2, Processor paramProcessor)
    {
      this.inputType = paramClass1;
      this.outputType = paramClass2;
      this.handler = paramProcessor;
    }
    
    public boolean matches(Class paramClass1, Class paramClass2)
    {
      // For example, an entry with input Object and output String matches matches(Integer.class,
      // CharSequence.class), because Integer is an Object and String is a CharSequence.
      if ((this.inputType.isAssignableFrom(paramClass1)) && (paramClass2.isAssignableFrom(this.outputType))) {
        return true;
      }
      return false;
    }
  }
}
