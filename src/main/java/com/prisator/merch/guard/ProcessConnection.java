/*
 * Minimal Binder interface with no methods of its own. The stub only registers its descriptor and
 * answers the standard interface query, so a bound peer gets a live Binder that it holds without
 * calling anything on it.
 */
package com.prisator.merch.guard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ProcessConnection extends IInterface {
    public static abstract class ProcessConnectionStub extends Binder implements ProcessConnection {

        public ProcessConnectionStub() {
            this.attachInterface(this, "com.prisator.merch.guard.ProcessConnection");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Replies with the same descriptor that the constructor attached, and every
                    // other code goes to Binder's default handling.
                    reply.writeString("com.prisator.merch.guard.ProcessConnection");
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
