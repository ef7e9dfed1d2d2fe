/*
 * Checks that the proxy sends a parcel to a Binder and reads back its reply. The Binder runs in
 * process: it checks the interface token and echoes the call code and the payload string. A second
 * proxy built with a different token is expected to fail that check.
 */
package com.google.android.gms.internal.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Binder;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InAppBillingProxyTest {

    private static final String TOKEN = "com.android.vending.billing.IInAppBillingService";

    /** Stands in for the store's billing service: nothing is bought. */
    private final Binder service = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Reads the interface token at the head of the parcel and throws SecurityException if
            // it differs from TOKEN.
            data.enforceInterface(TOKEN);
            reply.writeNoException();
            // With code 3 and payload "gold", the reply string is "3gold unpaid".
            reply.writeString(code + data.readString() + " unpaid");
            return true;
        }
    };

    @Test
    public void transactHandsBackTheReply() throws Exception {
        InAppBillingProxy proxy = new InAppBillingProxy(service, TOKEN);
        Parcel data = proxy.obtainParcel();
        data.writeString("gold");
        assertEquals("3gold unpaid", proxy.transact(3, data).readString());
        InAppBillingProxy shop = new InAppBillingProxy(service, "org.example.IShop");
        // This proxy's token does not match TOKEN, so the fake service's enforceInterface throws.
        assertThrows(SecurityException.class, () -> shop.transact(3, shop.obtainParcel()));
    }
}
