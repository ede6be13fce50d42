/*
 * Looks up a TypeHandler for a class by scanning entries in registration order and returning the
 * first whose type is that class or a supertype of it; both methods lock on the registry.
 */
package app.registry;

import app.handler.TypeHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TypeHandlerRegistry
{
  private final List handlers = new ArrayList();
  
  public TypeHandlerRegistry() {}
  
  public synchronized TypeHandler find(Class paramClass)
  {
    // Registration order decides ties: registering Number before Integer makes find(Integer.class)
    // return the Number handler.
    Iterator localIterator = this.handlers.iterator();
    while (localIterator.hasNext())
    {
      TypeHandlerEntry localTypeHandlerEntry = (TypeHandlerEntry)localIterator.next();
      if (localTypeHandlerEntry.matches(paramClass)) {
        return localTypeHandlerEntry.handler;
      }
    }
    // Null when no registered type is the class or one of its supertypes, including when the
    // registry is empty.
    return null;
  }
  
  public synchronized void register(Class paramClass, TypeHandler paramTypeHandler)
  {
    this.handlers.add(new TypeHandlerEntry(paramClass, paramTypeHandler));
  }
  
  private static final class TypeHandlerEntry
  {
    private final Class type;
    final TypeHandler handler;
    
    TypeHandlerEntry(Class paramClass, TypeHandler paramTypeHandler)
    {
      this.type = paramClass;
      this.handler = paramTypeHandler;
    }
    
    boolean matches(Class paramClass)
    {
      return this.type.isAssignableFrom(paramClass);
    }
  }
}
