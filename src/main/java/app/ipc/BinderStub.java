/*
 * Base Binder that serves as its own IInterface. The constructor registers it under a descriptor,
 * and onTransact either delegates a call to Binder or checks its token. Subclasses handle call
 * codes by overriding dispatchTransaction.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    public BinderStub(String descriptor) {
        // attachInterface makes queryLocalInterface with the same descriptor return this object to
        // in-process callers.
        attachInterface(this, descriptor);
    }

    /**
     * By default it returns false, reporting every code as unhandled; subclasses return true for
     * the codes they process.
     */
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }

    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        if (code > 0xFFFFFF) {
            // Codes above LAST_CALL_TRANSACTION are offered to Binder first.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException unless the caller first wrote this descriptor as the
            // interface token.
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply, flags);
    }
}
