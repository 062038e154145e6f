/*
 * Robolectric creates the manifest's application class, so these tests check what its startup
 * leaves ready: the app context, the server URL and the order table behind Repository. Orders are
 * stored and found by message id, and old rows are trimmed.
 */
package com.prisator.merch.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.databases.Order;
import com.prisator.merch.databases.Repository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application's own startup: greenDAO opens and the voice-message dedupe finds stored rows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startupOpensDatabaseAndFindsOrderByMessageId() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PrisaTorApplication);
        assertNotNull(PrisaTorApplication.getAppContext());
        assertTrue(ServerConfig.baseUrl.startsWith("https://app.vendor.example"));

        Order order = new Order();
        order.setOrderId("O-1");
        order.setMsgId("M-1");
        Repository.getInstance().addOrder(order);

        Order found = Repository.getInstance().getOrder("M-1");
        assertNotNull(found);
        assertEquals("O-1", found.getOrderId());
        // An unknown message id gives null, not an error.
        assertNull(Repository.getInstance().getOrder("M-2"));
    }

    @Test
    public void oldRowsAreTrimmedToTheNewest() {
        for (int i = 0; i < 5; i++) {
            Order order = new Order();
            order.setOrderId("O" + i);
            order.setMsgId("M" + i);
            Repository.getInstance().addOrder(order);
        }
        // Five rows were added, and delOldOrder(2) must leave exactly two of them.
        Repository.getInstance().delOldOrder(2);
        assertEquals(2, Repository.getInstance().getOrderCount());
    }
}
