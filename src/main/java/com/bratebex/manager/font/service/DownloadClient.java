/*
 * Defines the Binder callback channel through which a download service reports back to a client:
 * status changes, progress changes and a finish event that carries an int code. The client
 * subclasses Stub and hands it out as a binder. asInterface turns a received binder back into a
 * DownloadClient, giving the local object when it is in the same process and a Proxy otherwise.
 * The Proxy writes each call as the interface token, a presence flag, the optional entry and, for
 * onFinish, the code. The receiving Stub's onTransact reads them back in that same order and
 * dispatches to the abstract methods.
 */
package com.bratebex.manager.font.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DownloadClient extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements DownloadClient {
        /**
         * Interface token written first into every request and checked by enforceInterface on
         * receipt, so both sides must use the identical string.
         */
        private static final String DESCRIPTOR = "com.bratebex.manager.font.service.IDownloadClient";
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION, which is 1, so onStatusChanged is 1,
         * onProgressChanged is 2 and onFinish is 3; sender and receiver must agree on these
         * numbers, so renumbering breaks a peer built with the old values.
         */
        static final int TRANSACTION_onFinish = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onStatusChanged = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onProgressChanged = (IBinder.FIRST_CALL_TRANSACTION + 1);

        /**
         * Registering with the descriptor lets queryLocalInterface find this object when the
         * binder is used inside the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into a DownloadClient interface,
         * generating a proxy if needed.
         */
        public static DownloadClient asInterface(IBinder iBinder) {
            // A null binder yields null rather than a proxy.
            if (iBinder == null) {
                return null;
            }
            // This returns this object only for a binder attached with DESCRIPTOR in this process;
            // a binder from another process yields null and is wrapped in a Proxy that marshals
            // each call.
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof DownloadClient) {
                return (DownloadClient) iInterface;
            } else {
                return new Proxy(iBinder);
            }

        }

        /**
         * Returns the fallback a Proxy uses when transact returns false; the static field is null
         * until something assigns it.
         */
        public static DownloadClient getDefaultImpl() {
            return DownloadClient.Stub.Proxy.defaultImpl;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
            switch (code) {
                // Answers a descriptor query with the token, so a caller can check which interface
                // the binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_onStatusChanged: {
                    // enforceInterface throws SecurityException if the request's token is not
                    // DESCRIPTOR, and it does so before any payload is read.
                    data.enforceInterface(DESCRIPTOR);
                    DownloadEntry downloadEntry = null;
                    // A leading 0 marks a null entry; any nonzero value means a DownloadEntry
                    // follows, which mirrors the Proxy's 1/0 flag.
                    if (0 != data.readInt()) {
                        downloadEntry = DownloadEntry.CREATOR.createFromParcel(data);
                    }

                    this.onStatusChanged(downloadEntry);
                    // This is written only after the handler returns, and the Proxy's
                    // readException needs this header before it treats the call as successful.
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_onProgressChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadEntry downloadEntry = null;
                    if (0 != data.readInt()) {
                        downloadEntry = DownloadEntry.CREATOR.createFromParcel(data);
                    }
                    this.onProgressChanged(downloadEntry);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_onFinish: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadEntry downloadEntry = null;
                    if (0 != data.readInt()) {
                        downloadEntry = DownloadEntry.CREATOR.createFromParcel(data);
                    }
                    // The finish code follows the optional entry. It must be read after the
                    // entry, because that is the order the Proxy writes them.
                    int finishCode = data.readInt();
                    this.onFinish(downloadEntry, finishCode);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not listed here go to Binder's default handling, which returns false for codes
            // it does not know.
            return super.onTransact(code, data, reply, flag);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements DownloadClient {
            private IBinder remote;
            /**
             * Shared by all Proxy instances and consulted only when transact returns false and the
             * field is non-null.
             */
            public static DownloadClient defaultImpl;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onStatusChanged(DownloadEntry entry) throws RemoteException {
                // Both parcels come from a pool, and the finally block returns them on every exit,
                // including the fallback return and thrown exceptions.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (null != entry) {
                        data.writeInt(1);
                        entry.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make this a blocking two-way call, and transact returns false when
                    // the receiver did not handle the code.
                    boolean status = this.remote.transact(TRANSACTION_onStatusChanged, data, reply, 0);
                    // The call is redirected to the fallback only in that case and only if one is
                    // set; otherwise the reply is checked as usual.
                    if (!status && getDefaultImpl() != null) {
                        getDefaultImpl().onStatusChanged(entry);
                        return;
                    }
                    // Rethrows any exception the receiver wrote into the reply; otherwise it
                    // consumes the no-exception header.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onProgressChanged(DownloadEntry entry) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (null != entry) {
                        data.writeInt(1);
                        entry.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    boolean status = this.remote.transact(TRANSACTION_onProgressChanged, data, reply, 0);
                    if (!status && getDefaultImpl() != null) {
                        getDefaultImpl().onProgressChanged(entry);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFinish(DownloadEntry entry, int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (null != entry) {
                        data.writeInt(1);
                        entry.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The code is written whether or not the entry is null, so the receiver always
                    // finds it right after the flag or the entry's data.
                    data.writeInt(code);
                    boolean status = this.remote.transact(TRANSACTION_onFinish, data, reply, 0);
                    if (!status && getDefaultImpl() != null) {
                        getDefaultImpl().onFinish(entry, code);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void onStatusChanged(DownloadEntry entry) throws RemoteException;

    void onProgressChanged(DownloadEntry entry) throws RemoteException;

    void onFinish(DownloadEntry entry, int code) throws RemoteException;
}
