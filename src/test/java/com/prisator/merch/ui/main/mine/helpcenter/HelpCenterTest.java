/*
 * Opens the help centre, presses the contact-service entry and follows the started intent into the
 * web page screen, checking the target class, that the URL holds the chat path and the title the
 * web screen shows.
 */
package com.prisator.merch.ui.main.mine.helpcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.prisator.merch.R;
import com.prisator.merch.TestApp;
import com.prisator.merch.ui.webview.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The help centre opens the customer-service page in the web page screen. */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterTest {

    @Test
    public void contactServiceOpensTheChatPage() {
        HelpCenterActivity activity = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        assertEquals("帮助中心", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // performClick is called directly, and the intent it starts is read next.
        activity.findViewById(R.id.tv_contact_service).performClick();
        Intent page = TestApp.nextStarted();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(WebviewActivity.EXTRA_URL).contains("/chat/h5/"));

        // The web screen is built from the very intent the help centre started, so the title check
        // covers what the help centre passed on.
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, page).setup().get();
        assertEquals(activity.getString(R.string.msg_customer_service),
                ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
    }
}
