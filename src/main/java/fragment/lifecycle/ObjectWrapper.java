/*
 * Binder interface for wrapped objects: asInterface returns null for a null binder, the local
 * ObjectWrapper from queryLocalInterface when there is one, and otherwise an ObjectWrapperProxy
 * using the same descriptor string.
 */
package fragment.lifecycle;

import android.os.IBinder;
import android.os.IInterface;

import binder.BaseStub;

public interface ObjectWrapper extends IInterface {
   abstract class ObjectWrapperStub extends BaseStub implements ObjectWrapper {
       public ObjectWrapperStub() {
           super("com.google.android.gms.dynamic.IObjectWrapper");
       }

       public static ObjectWrapper asInterface(IBinder iBinder) {
           if (iBinder == null) {
               return null;
           }
           IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
           if (queryLocalInterface instanceof ObjectWrapper) {
               return (ObjectWrapper) queryLocalInterface;
           }
           return new ObjectWrapperProxy(iBinder);
       }
   }
}
