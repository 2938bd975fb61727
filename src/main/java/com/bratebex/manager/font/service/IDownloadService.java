/*
 * Carries download-service requests across Binder. On the client side, Proxy packs the arguments
 * and calls transact; on the service side, Stub.onTransact unpacks each request and calls the
 * matching abstract method. Each request holds the interface token, a 1/0 presence flag, the
 * optional DownloadEntry and then arguments specific to the call. The listener calls add a
 * DownloadClient binder, enqueue adds a notify flag, a title and an optional PendingIntent, and
 * setBroadcastAction adds a string. Each reply holds an exception header followed by either an int
 * status or a flagged optional DownloadEntry. The Stub reads fields strictly in the order the
 * Proxy writes them, so a change to either sequence must be mirrored on the other side.
 */
package com.bratebex.manager.font.service;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder interface to the download service. It lets a client enqueue, pause, cancel and query
 * downloads, set the broadcast sent when one ends, and attach DownloadClient callbacks. Each
 * request identifies its download with a DownloadEntry that may be null on the wire.
 */
public interface IDownloadService extends IInterface {

    /**
     * A service object extends this and implements the eight abstract operations; incoming
     * transactions reach it through onTransact.
     */
    abstract class Stub extends Binder implements IDownloadService {

        /**
         * Token checked by enforceInterface on every request; the client and the service must use
         * the identical string.
         */
        private static final String DESCRIPTOR = "com.bratebex.manager.font.service.IDownloadService";
        /**
         * Codes run from FIRST_CALL_TRANSACTION + 1 to + 8, that is 2 to 9 because the base is 1;
         * for example, registerListener is 2 and setBroadcastAction is 9. Both sides must be built
         * with the same numbering.
         */
        static final int TRANSACTION_registerListener = (1 + IBinder.FIRST_CALL_TRANSACTION);
        static final int TRANSACTION_getTask = (2 + IBinder.FIRST_CALL_TRANSACTION);
        static final int TRANSACTION_pause = (3 + IBinder.FIRST_CALL_TRANSACTION);
        static final int TRANSACTION_cancel = (4 + IBinder.FIRST_CALL_TRANSACTION);
        static final int TRANSACTION_queryTask = (5 + IBinder.FIRST_CALL_TRANSACTION);
        static final int TRANSACTION_unregisterListener = (6 + IBinder.FIRST_CALL_TRANSACTION);
        static final int TRANSACTION_enqueue = (7 + IBinder.FIRST_CALL_TRANSACTION);
        static final int TRANSACTION_setBroadcastAction = (8 + IBinder.FIRST_CALL_TRANSACTION);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Callers in the same process get the service object itself through queryLocalInterface,
         * so their calls skip parceling; callers in other processes get a Proxy.
         */
        public static IDownloadService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
                if (iInterface != null && iInterface instanceof IDownloadService) {
                    return (IDownloadService) iInterface;
                } else {
                    return new IDownloadService.Stub.Proxy(iBinder);
                }

            }
        }

        /**
         * Returns the fallback each Proxy tries when transact returns false; it is null until
         * Proxy.defaultImpl is assigned.
         */
        public static IDownloadService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Shared by all cases; it stays null when the request's presence flag is 0, and the
            // handler is then called with a null entry.
            DownloadEntry downloadEntry = null;
            switch (code) {

                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_registerListener: {
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        downloadEntry = DownloadEntry.CREATOR.createFromParcel(data);
                    }
                    // A null strong binder gives a null listener because asInterface returns null
                    // for it; a binder from another process is wrapped in a DownloadClient Proxy
                    // so the service can call back.
                    DownloadClient downloadClient = DownloadClient.Stub.asInterface(data.readStrongBinder());
                    int status = this.registerListener(downloadEntry, downloadClient);
                    reply.writeNoException();
                    // The status int follows the no-exception header, and the Proxy reads them in
                    // that order.
                    reply.writeInt(status);
                    return true;
                }

                case TRANSACTION_getTask: {
                    data.enforceInterface(DESCRIPTOR);
                    if (0 != data.readInt()) {
                        downloadEntry = DownloadEntry.CREATOR.createFromParcel(data);
                    }
                    DownloadEntry task = this.getTask(downloadEntry);
                    reply.writeNoException();
                    // A null result is sent as flag 0 alone; otherwise flag 1 is followed by the
                    // entry, and the Proxy turns this back into null or an entry.
                    if (null != task) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE tells the entry that it is being written
                        // as a return value rather than as an argument.
                        task.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }

                case TRANSACTION_pause: {
                    data.enforceInterface(DESCRIPTOR);
                    if (0 != data.readInt()) {
                        downloadEntry = DownloadEntry.CREATOR.createFromParcel(data);
                    }
                    int status = this.pause(downloadEntry);
                    reply.writeNoException();
                    reply.writeInt(status);
                    return true;
                }

                case TRANSACTION_cancel: {
                    data.enforceInterface(DESCRIPTOR);
                    if (0 != data.readInt()) {
                        downloadEntry = DownloadEntry.CREATOR.createFromParcel(data);
                    }
                    int status = this.cancel(downloadEntry);
                    reply.writeNoException();
                    reply.writeInt(status);
                    return true;
                }

                case TRANSACTION_queryTask: {
                    data.enforceInterface(DESCRIPTOR);
                    if (0 != data.readInt()) {
                        downloadEntry = DownloadEntry.CREATOR.createFromParcel(data);
                    }
                    // Unlike getTask, queryTask also carries a listener binder after the entry.
                    IBinder iBinder = data.readStrongBinder();
                    DownloadClient downloadClient = DownloadClient.Stub.asInterface(iBinder);
                    // The shared variable is reused for the result, so from this line on it no
                    // longer holds the request entry.
                    downloadEntry = this.queryTask(downloadEntry, downloadClient);
                    reply.writeNoException();
                    if (null != downloadEntry) {
                        reply.writeInt(1);
                        downloadEntry.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }

                case TRANSACTION_unregisterListener: {
                    data.enforceInterface(DESCRIPTOR);
                    if (0 != data.readInt()) {
                        downloadEntry = DownloadEntry.CREATOR.createFromParcel(data);
                    }
                    DownloadClient downloadClient = DownloadClient.Stub.asInterface(data.readStrongBinder());
                    int status = this.unregisterListener(downloadEntry, downloadClient);
                    reply.writeNoException();
                    reply.writeInt(status);
                    return true;
                }

                case TRANSACTION_enqueue: {
                    data.enforceInterface(DESCRIPTOR);
                    if (0 != data.readInt()) {
                        downloadEntry = DownloadEntry.CREATOR.createFromParcel(data);
                    }
                    // Read order must match the Proxy's write order exactly: entry, notify flag as
                    // an int (nonzero means true), title, then the optional PendingIntent with
                    // its own presence flag.
                    boolean notifying = (0 != data.readInt());
                    // readString yields null when the Proxy wrote a null title.
                    String title = data.readString();
                    PendingIntent pendingIntent = null;
                    if (0 != data.readInt()) {
                        // Rebuilt with PendingIntent's own CREATOR; when the flag is 0, the
                        // handler receives null.
                        pendingIntent = PendingIntent.CREATOR.createFromParcel(data);
                    }
                    int status = this.enqueue(downloadEntry, notifying, title, pendingIntent);
                    reply.writeNoException();
                    reply.writeInt(status);
                    return true;
                }

                case TRANSACTION_setBroadcastAction: {
                    data.enforceInterface(DESCRIPTOR);
                    if (0 != data.readInt()) {
                        downloadEntry = DownloadEntry.CREATOR.createFromParcel(data);
                    }
                    // The broadcast action follows the optional entry and may be null.
                    String broadcastAction = data.readString();
                    int status = this.setBroadcastAction(downloadEntry, broadcastAction);
                    reply.writeNoException();
                    reply.writeInt(status);
                    return true;
                }
            }

            // Unknown codes go to Binder's default handling, which returns false, and a Proxy that
            // sees false may then redirect the call to defaultImpl.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Implementation for a binder in another process. Each method follows one pattern: obtain
         * parcels, write the token and arguments, transact, fall back on false, check the
         * exception header, read the result and recycle.
         */
        private static class Proxy implements IDownloadService {

            /**
             * The service binder; asBinder hands it back, so a Proxy can itself be passed on or
             * wrapped again.
             */
            private IBinder remote;

            /**
             * Shared by all Proxy instances; it answers any call whose transact returns false, but
             * only when it is non-null.
             */
            public static IDownloadService defaultImpl;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public int registerListener(DownloadEntry entry, DownloadClient downloadClient) throws RemoteException {
                // Both parcels are recycled in finally on every exit path, including the fallback
                // return and thrown exceptions.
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
                    // A null listener is sent as a null binder, which the Stub turns back into a
                    // null DownloadClient.
                    IBinder iBinder = null;
                    if (null != downloadClient) {
                        // For a local Stub this is the object itself; for a DownloadClient Proxy
                        // it is that proxy's remote binder.
                        iBinder = downloadClient.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    // With flags 0, the caller blocks until the service replies.
                    boolean status = this.remote.transact(TRANSACTION_registerListener, data, reply, 0);
                    // False means the service did not handle the code. The fallback is used only
                    // then and only if it is set; if it is unset, readException and readInt run on
                    // the reply as usual.
                    if (!status && getDefaultImpl() != null) {
                        return getDefaultImpl().registerListener(entry, downloadClient);
                    }
                    // This must come before readInt because it consumes the header the Stub wrote
                    // with writeNoException, or else rethrows the service's exception.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public DownloadEntry getTask(DownloadEntry entry) throws RemoteException {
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
                    boolean status = this.remote.transact(TRANSACTION_getTask, data, reply, 0);
                    if (!status && getDefaultImpl() != null) {
                        return getDefaultImpl().getTask(entry);
                    }
                    reply.readException();
                    // Mirrors the Stub's 1/0 flag: 0 returns null, and any other value means an
                    // entry follows in the reply.
                    if (reply.readInt() != 0) {
                        return DownloadEntry.CREATOR.createFromParcel(reply);
                    }
                    return null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int pause(DownloadEntry entry) throws RemoteException {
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
                    // Like the other int-returning calls, pause sends only its arguments and reads
                    // back the service's status after the exception header.
                    boolean status = this.remote.transact(TRANSACTION_pause, data, reply, 0);
                    if (!status && getDefaultImpl() != null) {
                        return getDefaultImpl().pause(entry);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int cancel(DownloadEntry entry) throws RemoteException {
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
                    // cancel uses the same layout as pause: the optional entry in the request and
                    // one int in the reply.
                    boolean status = this.remote.transact(TRANSACTION_cancel, data, reply, 0);
                    if (!status && getDefaultImpl() != null) {
                        return getDefaultImpl().cancel(entry);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public DownloadEntry queryTask(DownloadEntry entry, DownloadClient downloadClient) throws RemoteException {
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
                    IBinder iBinder = null;
                    if (null != downloadClient) {
                        iBinder = downloadClient.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    // queryTask sends the listener binder along with the entry and, like getTask,
                    // returns an optional entry.
                    boolean status = this.remote.transact(TRANSACTION_queryTask, data, reply, 0);
                    if (!status && getDefaultImpl() != null) {
                        return getDefaultImpl().queryTask(entry, downloadClient);
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        return DownloadEntry.CREATOR.createFromParcel(reply);
                    } else {
                        return null;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int unregisterListener(DownloadEntry entry, DownloadClient downloadClient) throws RemoteException {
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
                    IBinder iBinder = null;
                    if (null != downloadClient) {
                        iBinder = downloadClient.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    // unregisterListener sends the same layout as registerListener (entry, then
                    // listener binder) and differs only in the transaction code.
                    boolean status = this.remote.transact(TRANSACTION_unregisterListener, data, reply, 0);
                    if (!status && getDefaultImpl() != null) {
                        return getDefaultImpl().unregisterListener(entry, downloadClient);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int enqueue(DownloadEntry entry, boolean notifying, String title, PendingIntent pendingIntent) throws RemoteException {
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
                    // Booleans travel as the int 1 or 0, and the Stub treats any nonzero int as
                    // true.
                    data.writeInt(notifying ? 1 : 0);
                    // writeString accepts null, and the Stub's readString then returns null.
                    data.writeString(title);
                    // The PendingIntent gets its own presence flag, so a null one is sent as a
                    // single 0.
                    if (null != pendingIntent) {
                        data.writeInt(1);
                        pendingIntent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    boolean status = this.remote.transact(TRANSACTION_enqueue, data, reply, 0);
                    if (!status && getDefaultImpl() != null) {
                        return getDefaultImpl().enqueue(entry, notifying, title, pendingIntent);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int setBroadcastAction(DownloadEntry entry, String broadcastAction) throws RemoteException {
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
                    // The action may be null; it is written after the entry, so the Stub reads it
                    // from that position.
                    data.writeString(broadcastAction);
                    boolean status = this.remote.transact(TRANSACTION_setBroadcastAction, data, reply, 0);
                    if (!status && getDefaultImpl() != null) {
                        return getDefaultImpl().setBroadcastAction(entry, broadcastAction);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Each int-returning operation hands back whatever status the service implementation returned;
     * the transport adds no meaning to the value.
     */
    int registerListener(DownloadEntry entry, DownloadClient downloadClient) throws RemoteException;

    /**
     * getTask and queryTask return null whenever the service returns null, because the null
     * travels as flag 0.
     */
    DownloadEntry getTask(DownloadEntry entry) throws RemoteException;

    int pause(DownloadEntry entry) throws RemoteException;

    int cancel(DownloadEntry entry) throws RemoteException;

    DownloadEntry queryTask(DownloadEntry entry, DownloadClient downloadClient) throws RemoteException;

    int unregisterListener(DownloadEntry entry, DownloadClient downloadClient) throws RemoteException;

    int enqueue(DownloadEntry entry, boolean notifying, String title, PendingIntent pendingIntent) throws RemoteException;

    int setBroadcastAction(DownloadEntry entry, String broadcastAction) throws RemoteException;

}
