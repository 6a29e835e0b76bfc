/*
 * Base for Binder client proxies. A caller gets a request parcel stamped with the interface
 * descriptor, writes its arguments, and then passes that parcel to exactly one send method. Each
 * send method makes a blocking transact on the remote IBinder and rethrows any exception the
 * remote side wrote into the reply. Every send method recycles the data parcel, so it must not be
 * touched afterwards. The void sends also recycle the reply; the reply-returning sends hand the
 * reply to the caller, who must recycle it.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ServiceProxy implements IInterface {

    public final int kind;
    public final IBinder remote;
    public final String descriptor;

    public ServiceProxy(IBinder remote, String descriptor, int kind) {
        this.kind = kind;
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /**
     * Every kind value reaches the default block, so all kinds do the same thing: transact, check
     * the reply for an exception, then recycle both parcels.
     */
    public final void sendVoidOnKind(Parcel data, int code) throws RemoteException {
        switch (kind) {
            case 2:
            default: {
                Parcel reply = Parcel.obtain();
                try {
                    // Flag 0 makes this a two-way call that blocks until the reply arrives.
                    remote.transact(code, data, reply, 0);
                    // Throws the exception recorded in the reply, if there is one, so remote
                    // failures surface here.
                    reply.readException();
                } finally {
                    // Runs even when transact or readException throws, so both pooled parcels are
                    // always returned.
                    data.recycle();
                    reply.recycle();
                }
            }
        }
    }

    public final void sendVoid(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    // The reply is only recycled on failure; callers own it otherwise.
    public final Parcel transactWithReply(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            // The caller never receives the reply on failure, so it is released here before
            // rethrowing.
            reply.recycle();
            throw e;
        } finally {
            // The data parcel is recycled on both success and failure.
            data.recycle();
        }
        return reply;
    }

    /**
     * Same steps and ownership rules as transactWithReply.
     */
    public final Parcel transactWithReplyAlt(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    /**
     * Same steps and ownership rules as transactWithReply.
     */
    public final Parcel transactWithReplyCopy(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    /**
     * Every case gives the same result: a fresh parcel whose first entry is the interface token,
     * which the receiving side reads to check the descriptor.
     */
    public final Parcel obtainRequestParcel() {
        switch (kind) {
            default: {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(descriptor);
                return data;
            }
            case 1: {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(descriptor);
                return data;
            }
            case 2: {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(descriptor);
                return data;
            }
        }
    }
}
