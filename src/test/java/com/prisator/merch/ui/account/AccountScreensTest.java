/*
 * Drives the account screens under Robolectric against a platform that is already signed in, and
 * checks which screen each button starts and what figures each screen shows from the platform's
 * state. Tests build an activity, press buttons through the click helper so the main looper
 * settles, then take the next started Intent from TestApp and compare its component class name.
 * Screens that load data are polled with TestApp.await until an expected text appears, because
 * their content arrives after a request. The payment-details test first adds a withdrawal to the
 * shared merchant state, then inspects the requests the platform recorded.
 */
package com.prisator.merch.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import com.prisator.merch.R;
import com.prisator.merch.TestApp;
import com.prisator.merch.config.UrlConfig;
import com.prisator.merch.stub.MerchantPlatform;
import com.prisator.merch.stub.PlatformState;
import com.prisator.merch.ui.account.account.AccountInfoActivity;
import com.prisator.merch.ui.account.balance.AccountBalanceActivity;
import com.prisator.merch.ui.account.feeinfo.FeeInfoActivity;
import com.prisator.merch.ui.account.merchant.MerchantInfoActivity;
import com.prisator.merch.ui.account.paymentdetails.PaymentDetailsActivity;
import com.prisator.merch.ui.account.paymentdetails.select.SelectTypeActivity;
import com.prisator.merch.ui.account.safetysetting.about.AboutActivity;
import com.prisator.merch.ui.account.tradequota.TradeQuotaActivity;
import com.prisator.merch.ui.webview.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;
import java.util.List;

/** The account hub and the screens it opens, with the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Replaced before each test by signIn; tests read its state to build expected values and to
     * inspect the requests it received.
     */
    private MerchantPlatform platform;

    @Before
    public void signIn() {
        // Runs before every test, so each one starts from its own signed-in session and platform.
        platform = TestApp.signedIn();
    }

    /** A click, then the main looper runs (Butterknife's click debounce re-arms there). */
    public static void click(android.view.View view) {
        view.performClick();
        // Tests that press several buttons on one screen in a row, such as the loop over the hub
        // buttons, rely on this settle so each later click is not swallowed.
        TestApp.settle(0);
    }

    /**
     * Matches whole strings only (List.contains), so a view whose text merely contains the
     * searched text does not count.
     */
    private static boolean shows(Activity activity, String text) {
        return TestApp.visibleTexts(activity).contains(text);
    }

    @Test
    public void hubOpensAboutAgreementAndAccountScreens() {
        // The hub stays open while it starts other screens, so later findViewById calls still
        // reach its buttons.
        Activity hub = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        click(hub.findViewById(R.id.btn_about));
        Intent about = TestApp.nextStarted();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // Built from the captured Intent, so the About screen receives whatever extras the hub put
        // in it.
        Activity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertTrue(shows(aboutScreen, "云商通"));
        assertTrue(shows(aboutScreen, "版本号：V1.0"));

        click(hub.findViewById(R.id.btn_check_agreement_contract));
        Intent agreement = TestApp.nextStarted();
        assertEquals(WebviewActivity.class.getName(), agreement.getComponent().getClassName());
        // The expected URL is built from the merchant's protocol_id, so the check follows whatever
        // value the platform state holds.
        assertEquals(UrlConfig.agreementUrl + "?merch_no=" + platform.state().merchant().protocol_id,
                agreement.getStringExtra(WebviewActivity.EXTRA_URL));

        // Parallel arrays: index i pairs a button with the activity it must start, e.g. index 1
        // pairs btn_merchant_info with MerchantInfoActivity; both arrays must keep the same
        // length.
        int[] buttons = {R.id.btn_fee_info, R.id.btn_merchant_info, R.id.btn_trade_quota};
        Class<?>[] screens = {FeeInfoActivity.class, MerchantInfoActivity.class, TradeQuotaActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(hub.findViewById(buttons[i]));
            assertEquals(screens[i].getName(), TestApp.nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void balanceShowsPlatformFiguresAndOpensPaymentDetails() {
        Activity balance = Robolectric.buildActivity(AccountBalanceActivity.class).setup().get();
        // The await covers the asynchronous load; once the balance shows, the frozen-amount text
        // is checked directly on the rendered screen.
        TestApp.await(() -> shows(balance, "¥12680.50"));
        assertTrue(shows(balance, "冻结金额：200.00元"));

        click(balance.findViewById(R.id.tv_right));
        assertEquals(PaymentDetailsActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }

    @Test
    public void feeInfoShowsPlatformRates() {
        Activity fee = Robolectric.buildActivity(FeeInfoActivity.class).setup().get();
        // Waiting on one rate and then reading the text list once assumes all rates arrive in the
        // same load.
        TestApp.await(() -> shows(fee, "2.00元/笔"));
        List<String> texts = TestApp.visibleTexts(fee);
        assertTrue(texts.contains("0.50%封顶20元"));
        assertTrue(texts.contains("0.60%"));
        assertTrue(texts.contains("0.38%"));
        assertTrue(texts.contains("2.50%"));
    }

    @Test
    public void merchantInfoShowsPlatformProfile() {
        Activity info = Robolectric.buildActivity(MerchantInfoActivity.class).setup().get();
        TestApp.await(() -> shows(info, "10000000000A001"));
        List<String> texts = TestApp.visibleTexts(info);
        assertTrue(texts.contains("星河便利店"));
        assertTrue(texts.contains("建国路88号1层"));
        assertTrue(texts.contains("李**"));
        assertTrue(texts.contains("13800138000"));
    }

    @Test
    public void tradeQuotaShowsCardScanAndWithdrawPages() {
        Activity quota = Robolectric.buildActivity(TradeQuotaActivity.class).setup().get();
        TestApp.await(() -> shows(quota, "50000.00"));
        assertTrue(shows(quota, "20000.00"));
        assertTrue(shows(quota, "5000.00"));

        ((RadioButton) quota.findViewById(R.id.tab_cash_out)).setChecked(true);
        // Switching to the cash-out tab changes the page, so its figures are awaited again rather
        // than asserted at once.
        TestApp.await(() -> shows(quota, "30000.00"));
        assertTrue(shows(quota, "10.00"));
    }

    @Test
    public void paymentDetailsListsEntriesAndFiltersSpending() {
        // Added before the screen is built, so the first bill request already returns it;
        // trans_amt 30000 is expected to show as "-300.00", i.e. in hundredths.
        PlatformState.Withdrawal w = new PlatformState.Withdrawal();
        w.order_id = "W-TODAY";
        w.trans_amt = 30000;
        w.fee_amt = 200;
        w.card_no = "6222020200001234567";
        w.bank_name = "中国工商银行";
        w.status_code = "00";
        w.withdraw_type = "0";
        // A timestamp of now keeps the entry inside the current-month range the screen requests by
        // default.
        w.trans_time = PlatformState.compact(new Date());
        platform.state().merchant().withdrawals.add(w);

        // The controller is kept so the screen can be destroyed at the end of the test.
        ActivityController<PaymentDetailsActivity> details = Robolectric.buildActivity(PaymentDetailsActivity.class).setup();
        Activity screen = details.get();
        // The two credit amounts come from the platform's own data; "-300.00" is the withdrawal
        // added above.
        TestApp.await(() -> shows(screen, "+584.47"));
        assertTrue(shows(screen, "+12.42"));
        assertTrue(shows(screen, "-300.00"));
        // The month preset goes out as yyyyMMddHHmmss, the form the platform compares.
        assertTrue(platform.state().received("billDetailRpc").get(0).params.get("start_time").matches("\\d{8}000000"));

        click(screen.findViewById(R.id.tv_right));
        Intent select = TestApp.nextStarted();
        assertEquals(SelectTypeActivity.class.getName(), select.getComponent().getClassName());
        // The filter screen is built from the started Intent; choosing spending and confirming
        // hands the choice back to the details screen, which is still open and reloads.
        Activity filter = Robolectric.buildActivity(SelectTypeActivity.class, select).setup().get();
        click(filter.findViewById(R.id.tv_spending));
        click(filter.findViewById(R.id.tv_ok));

        // The credit entry disappearing marks the reload; the summary text must then count only
        // the added withdrawal.
        TestApp.await(() -> !shows(screen, "+584.47"));
        assertTrue(shows(screen, "-300.00"));
        assertTrue(shows(screen, "支出1笔 ¥300.00"));
        List<PlatformState.Received> sent = platform.state().received("billDetailRpc");
        // The last recorded billDetailRpc is the reload after filtering, and it must ask for
        // debits only.
        assertEquals("D", sent.get(sent.size() - 1).params.get("debit_credit_flag"));
        // Ends the details screen's lifecycle, since it stayed open through the filter round trip.
        details.destroy();
    }
}
