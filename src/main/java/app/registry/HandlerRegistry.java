/*
 * Returns the handler for a class by checking registered entries in registration order, where an
 * entry matches when its type is the given class or a supertype of it; both methods lock on the
 * registry.
 */
package app.registry;

import app.handler.ClassHandler;

import java.util.ArrayList;
import java.util.List;

public class HandlerRegistry
{
  private final List entries = new ArrayList();
  
  public HandlerRegistry() {}
  
  public synchronized ClassHandler find(Class paramClass)
  {
    int j = this.entries.size();
    // The first match wins. For example, with Object registered before String, find(String.class)
    // returns the handler registered for Object.
    for (int i = 0; i < j; i++)
    {
      HandlerEntry localHandlerEntry = (HandlerEntry)this.entries.get(i);
      if (localHandlerEntry.matches(paramClass)) {
        return localHandlerEntry.handler;
      }
    }
    // Null when nothing matches. Duplicate registrations are kept, but only the earliest of them
    // can ever be returned.
    return null;
  }
  
  public synchronized void register(Class paramClass, ClassHandler paramClassHandler)
  {
    this.entries.add(new HandlerEntry(paramClass, paramClassHandler));
  }
  
  private static final class HandlerEntry
  {
    private final Class type;
    final ClassHandler handler;
    
    HandlerEntry(Class paramClass, ClassHandler paramClassHandler)
    {
      this.type = paramClass;
      this.handler = paramClassHandler;
    }
    
    boolean matches(Class paramClass)
    {
      return this.type.isAssignableFrom(paramClass);
    }
  }
}
