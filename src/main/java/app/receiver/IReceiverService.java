/*
 * Binder interface with one remote call, dispatch, that sends a Bundle to another process and
 * returns an int. asInterface uses the in-process object when the binder has one and otherwise
 * wraps the binder in Proxy, which writes the call into a Parcel and reads the reply. sDefaultImpl
 * is a fallback used when a transaction is not handled.
 */
package app.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IReceiverService extends IInterface {
    int dispatch(Bundle bundle) throws RemoteException;

    abstract class IReceiverServiceStub extends Binder implements IReceiverService {

        /**
         * Null in gives null out, and each call that finds no local object creates a new Proxy.
         */
        public static IReceiverService asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface iInterface = binder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            return (iInterface != null && iInterface instanceof IReceiverService) ? (IReceiverService) iInterface : new Proxy(binder);
        }

        public static IReceiverService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements IReceiverService {
            public static IReceiverService sDefaultImpl;

            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public int dispatch(Bundle bundle) throws RemoteException {
                Parcel parcel2 = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel2.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    if (bundle != null) {
                        // The 1/0 flag lets the receiving side tell a null bundle from a present
                        // one.
                        parcel2.writeInt(1);
                        bundle.writeToParcel(parcel2, 0);
                    } else {
                        parcel2.writeInt(0);
                    }
                    // Code 1 selects dispatch; if transact returns false and a fallback is set,
                    // the reply is ignored and the fallback runs with the same bundle.
                    if (!this.remote.transact(1, parcel2, parcel1, 0) && IReceiverService.IReceiverServiceStub.getDefaultImpl() != null)
                        return IReceiverService.IReceiverServiceStub.getDefaultImpl().dispatch(bundle);
                    parcel1.readException();
                    return parcel1.readInt();
                } finally {
                    // Both parcels are recycled on every exit, including the fallback return.
                    parcel1.recycle();
                    parcel2.recycle();
                }
            }
        }
    }
}
