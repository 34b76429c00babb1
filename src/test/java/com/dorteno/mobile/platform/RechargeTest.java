/*
 * Recharge tests: doRecharge asks the backend to create an order, then passes an OrderInfo to
 * Payment and reports onRechargeResult with the order id and 0 when paid or -1 when not; a refused
 * order never reaches Payment.
 */
package com.dorteno.mobile.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import com.quicksdk.Payment;
import com.quicksdk.entity.OrderInfo;

import java.util.Map;

import nativelib.GameNative;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer();
        GameSession.start();
        // start does not reset order, and the refused-order test checks that it stays null.
        Payment.getInstance().order = null;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void orderIsCreatedThenPaidThroughTheSdk() throws Exception {
        // The arguments map to paytype 3, price 6, uid 1001, giftid 12, serverid S2, type 0 and
        // "gift".
        FgInterFace.doRecharge(3, 6, 1001, 12, "S2", "0", "gift");
        String result = GameSession.await("onRechargeResult");
        Map<String, String> sent = backend.lastParams;
        assertEquals("1001", sent.get("uid"));
        assertEquals("S2", sent.get("serverid"));
        assertEquals("0", sent.get("device"));
        assertEquals(FgInterFace.GameName, sent.get("platform"));
        assertEquals("12", sent.get("giftid"));
        assertEquals("0", sent.get("type"));
        assertEquals("3", sent.get("paytype"));
        OrderInfo order = Payment.getInstance().order;
        assertEquals("onRechargeResult(" + order.cpOrderID + ",-1)", result);
        assertEquals(6.0, order.price, 0);
        assertEquals(6.0, order.amount, 0);
        assertEquals("12", order.goodsID);
        // S2 is expected to become server id "2".
        assertEquals("2", Payment.getInstance().roleInfo.serverID);

        GameNative.calls.clear();
        // Payment now reports success, which gives result 0.
        Payment.getInstance().paid = true;
        FgInterFace.doRecharge(3, 30, 1001, 12, "S2", "1", "gold");
        result = GameSession.await("onRechargeResult");
        order = Payment.getInstance().order;
        assertEquals("onRechargeResult(" + order.cpOrderID + ",0)", result);
        // With type 1 the goods id is expected to be the paytype, 3, not the gift id.
        assertEquals("3", order.goodsID);
    }

    @Test
    public void refusedOrderPaysNothing() throws Exception {
        FgInterFace.doRecharge(3, 6, 1001, 12, "", "0", "gift");
        // No callback is expected, so the test runs the looper for 3 s and then checks that
        // nothing came.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("1001", backend.lastParams.get("uid"));
        assertNull(Payment.getInstance().order);
        assertTrue(GameNative.calls.isEmpty());
    }
}
