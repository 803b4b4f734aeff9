/*
 * The binder contract for the boost service. Proxy sends transaction 1 with the gain, or 2 to stop
 * the boost. Stub, on the service side, checks the interface token, dispatches to setBoost or
 * stopBoost and writes an empty reply. BoostBinder is the base that the service extends.
 */
package aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Binder interface of BoostVolumeService: sets the loudness gain (millibels) and stops the boost. */
public interface RemoteBoostService extends IInterface {

    String DESCRIPTOR = "com.nordelor.volume.sound.booster.IBoostVolumeServiceAIDL";

    void setBoost(int boost) throws RemoteException;

    void stopBoost() throws RemoteException;

    /** The service side: turns incoming transactions into calls. */
    abstract class Stub extends Binder implements RemoteBoostService {

        public Stub() {
            // Registers this stub under DESCRIPTOR, so a caller in the same process gets it back
            // from queryLocalInterface without a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1 && code != 2) {
                // Other codes, including the system's interface and dump transactions, go to
                // Binder's own handling.
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the sender wrote a different interface token, so both
            // sides must use DESCRIPTOR.
            data.enforceInterface(DESCRIPTOR);
            if (code == 1) {
                setBoost(data.readInt());
            } else {
                stopBoost();
            }
            // Proxy.call reads this with readException, so it is written only after the call has
            // returned.
            reply.writeNoException();
            return true;
        }

        /** The client side for a binder of another process. */
        public static class Proxy implements RemoteBoostService {

            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void setBoost(int boost) throws RemoteException {
                call(1, boost);
            }

            @Override
            public void stopBoost() throws RemoteException {
                call(2, 0);
            }

            public final void call(int code, int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    // These calls sit in finally so both parcels go back to the pool even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /** The binder BoostVolumeService returns from onBind. */
    abstract class BoostBinder extends Stub {

        /**
         * Redeclared without throws RemoteException, so the service's implementations need not
         * declare it.
         */
        @Override
        public abstract void setBoost(int boost);

        @Override
        public abstract void stopBoost();
    }
}
