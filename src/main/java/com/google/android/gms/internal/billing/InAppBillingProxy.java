/*
 * Base client-side Binder proxy: subclasses build a request from obtainParcel, send it through
 * transact under a method code, and read the reply Parcel it returns.
 */
package com.google.android.gms.internal.billing;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InAppBillingProxy implements IInterface {

    private final IBinder  binder;
    private final String   descriptor;

    protected InAppBillingProxy(IBinder binder, String descriptor) {
        this.binder     = binder;
        this.descriptor = descriptor;
    }

    protected final Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        // The interface token lets the receiving side check that the request is meant for this
        // descriptor.
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * Always recycles the request Parcel; on success the caller owns the returned reply and must
     * recycle it.
     */
    protected final Parcel transact(int methodId, Parcel parcel) throws RemoteException {
        Parcel result = Parcel.obtain();
        try {
            // Flag 0 makes this a blocking two-way call that fills result.
            binder.transact(methodId, parcel, result, 0);
            // Rethrows here any exception the remote side wrote into the reply.
            result.readException();
            return result;
        } catch (RuntimeException e) {
            result.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
