package com.prisator.merch.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prisator.merch.R;
import com.prisator.merch.TestApp;
import com.prisator.merch.bean.BillListResponse;
import com.prisator.merch.guard.GuardManager;
import com.prisator.merch.guard.SinglePixelActivity;
import com.prisator.merch.stub.MerchantPlatform;
import com.prisator.merch.stub.PlatformState;
import com.prisator.merch.stub.VoiceCommands;
import com.prisator.merch.ui.home.bill.detail.BillDetailActivity;
import com.prisator.voice.push.PaymentVoice;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Voice broadcast of received payments: a payment taken at the stand-in reaches PushService over
 * the stand-in's MQTT broker (or as a MiPush text), the clips of the amount are played in order,
 * the radio-notice receipts reach the stand-in and a notification opens the bill.
 */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    /**
     * The clips for 1234 fen, or 12.34 yuan, are two opening clips, the words ten, two, dot, three
     * and four, then two closing clips; amountWords drops the same two clips at each end.
     */
    private static final List<String> CLIPS_12_34 = Arrays.asList(
            "jl_pay", "receipt", "ten", "two", "dot", "three", "four", "yuan", "success");

    private Application app;
    private MerchantPlatform platform;
    private ServiceController<MqttService> mqttService;
    private ServiceController<PushService> pushService;
    /** Names of the raw clips the player opened, in order. */
    private final List<String> played = new CopyOnWriteArrayList<>();
    /** The next clip the player opens cannot be played. */
    private volatile boolean failNextClip;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The keeper is a process-wide singleton; each test has a new application.
        ReflectionHelpers.setStaticField(GuardManager.class, "instance", null);
        platform = TestApp.signedIn();
        final Map<DataSource, String> clips = new HashMap<>();
        // Each R.raw field's int is a resource id; it becomes an android.resource URI and then the
        // DataSource that the shadow player hands to the provider.
        for (Field f : R.raw.class.getFields()) {
            clips.put(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + f.getInt(null))), f.getName());
        }
        // Returning null for a source makes that clip fail to open, and the flag clears itself so
        // only one clip fails. Otherwise the clip is recorded and given a 100 ms duration with no
        // preparation delay, which awaitPlaying's 100 ms steps play through.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            if (failNextClip) {
                failNextClip = false;
                return null;
            }
            played.add(String.valueOf(clips.get(source)));
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        // MqttAndroidClient binds Paho's MqttService; on the phone the system creates it.
        mqttService = Robolectric.buildService(MqttService.class).create();
        // Binding this intent returns the real MqttService's binder, which the MQTT client needs
        // in order to connect.
        Intent bind = new Intent().setClassName(app, MqttService.class.getName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, MqttService.class), mqttService.get().onBind(bind));
    }

    @After
    public void tearDown() {
        // amountsAreSpokenAsChineseNumbers never starts PushService, so the field can be null
        // here.
        if (pushService != null) {
            pushService.destroy();
        }
        mqttService.destroy();
    }

    @Test
    public void paymentAtTheStandInIsSpokenReceiptedAndNotified() throws Exception {
        startPushService(true);

        JsonObject paid = takePayment(1234, null);
        String msgId = paid.get("msg_id").getAsString();
        String orderId = paid.get("order_id").getAsString();
        // Both the nine clips and a status 1 receipt are awaited, so the assertions below do not
        // race the playback or the receipt.
        awaitPlaying(() -> played.size() == CLIPS_12_34.size() && statuses(msgId).contains("1"));

        assertEquals(CLIPS_12_34, played);
        // The message gets two receipts in this order: one with status 0, then one with status 1.
        assertEquals(Arrays.asList("0", "1"), statuses(msgId));
        assertEquals("1", VoiceCommands.notice(platform.state(), msgId).status);
        assertEquals(orderId, platform.state().merchant().bills.get(0).order_id);

        // A second payment gets its own notification; each opens its own bill, and neither
        // replaces the service's foreground notification (id 1).
        String secondMsgId = takePayment(5, null).get("msg_id").getAsString();
        // 5 fen is 0.05 yuan, the amount in the second notification's text.
        awaitPlaying(() -> statuses(secondMsgId).contains("1"));
        String secondOrderId = VoiceCommands.notice(platform.state(), secondMsgId).order_id;
        Notification first = voiceNotification("收款成功12.34元");
        assertEquals(orderId, openedOrder(first));
        assertEquals(secondOrderId, openedOrder(voiceNotification("收款成功0.05元")));
        // Notification id 1 has no custom content view, so neither voice notification took its
        // place.
        assertNull(shadowOf(notificationManager()).getNotification(1).contentView);
        Intent open = shadowOf(first.contentIntent).getSavedIntent();
        assertEquals(BillDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail screen loads the bill in the background, so the amount text is awaited before
        // the order id is checked.
        BillDetailActivity detail = Robolectric.buildActivity(BillDetailActivity.class, open).setup().get();
        TestApp.await(() -> TestApp.visibleTexts(detail).contains("12.34元"));
        assertTrue(TestApp.visibleTexts(detail).contains(orderId));
    }

    @Test
    public void sameMessageDeliveredTwiceIsSpokenOnce() throws Exception {
        startPushService(true);
        String msgId = takePayment(1234, null).get("msg_id").getAsString();
        awaitPlaying(() -> statuses(msgId).contains("1"));

        VoiceCommands.Notice notice = VoiceCommands.notice(platform.state(), msgId);
        // Publishing the stored topic and payload again repeats the same msg_id over MQTT.
        platform.mqtt().publish(notice.topic, notice.payload);
        // The third receipt shows that the repeat arrived; settle then gives any late playback
        // time to happen before the clips are checked.
        awaitPlaying(() -> statuses(msgId).size() == 3);
        settle();

        assertEquals(CLIPS_12_34, played);
        // The repeat gets only a status 0 receipt, and played still holds a single set of clips.
        assertEquals(Arrays.asList("0", "1", "0"), statuses(msgId));
    }

    @Test
    public void clipThatFailsDoesNotHoldUpTheNextPayment() throws Exception {
        startPushService(true);
        // The first clip the player opens fails, and the flag is cleared at that moment.
        failNextClip = true;
        String failed = takePayment(1234, null).get("msg_id").getAsString();
        awaitPlaying(() -> !failNextClip && statuses(failed).contains("0"));

        String next = takePayment(1234, null).get("msg_id").getAsString();
        awaitPlaying(() -> statuses(next).contains("1"));
        // Only the second payment's nine clips are recorded: the failed clip is never added, and
        // no later clip of the failed message was opened.
        assertEquals(CLIPS_12_34, played);
        // The failed message keeps only its status 0 receipt.
        assertEquals(Arrays.asList("0"), statuses(failed));
    }

    @Test
    public void messageOlderThan90SecondsIsNotSpoken() throws Exception {
        startPushService(true);
        String old = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 120_000));
        String msgId = takePayment(500, old).get("msg_id").getAsString();
        awaitPlaying(() -> statuses(msgId).contains("0"));
        settle();

        // Nothing was played, and the message got only a status 0 receipt.
        assertTrue(played.isEmpty());
        assertEquals(Arrays.asList("0"), statuses(msgId));
        // No notification uses the voice layout either.
        assertTrue(shadowOf(notificationManager()).getAllNotifications().stream()
                .noneMatch(n -> n.contentView != null && n.contentView.getLayoutId() == R.layout.notification_voice_layout));
    }

    @Test
    public void textPushedByMiPushIsSpoken() throws Exception {
        // The manufacturer string selects the app's MiPush path, and the test does not wait for
        // the service's MQTT subscription.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        startPushService(false);
        String msgId = takePayment(1234, null).get("msg_id").getAsString();

        MiPushMessage push = new MiPushMessage();
        push.setContent(VoiceCommands.notice(platform.state(), msgId).payload);
        // The MiPush message travels as the receiver's message extra, in a broadcast to the app's
        // own package.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(app.getPackageName()).putExtra(PushMessageReceiver.KEY_MESSAGE, push));
        awaitPlaying(() -> statuses(msgId).contains("1"));

        assertEquals(CLIPS_12_34, played);
        // The pushed text got a single receipt, with status 1.
        assertEquals(Arrays.asList("1"), statuses(msgId));
    }

    @Test
    public void screenOffShowsTheOnePixelActivityAndScreenOnClosesIt() {
        startPushService(true);
        // Idling the main looper delivers the screen-off broadcast to the service's receiver,
        // which starts the one-pixel activity.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SinglePixelActivity.class.getName(), started.getComponent().getClassName());

        SinglePixelActivity pixel = Robolectric.buildActivity(SinglePixelActivity.class, started).create().get();
        // The window of that activity is 1 px wide.
        assertEquals(1, pixel.getWindow().getAttributes().width);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        // The screen-on broadcast finishes the activity.
        assertTrue(pixel.isFinishing());
    }

    /** The words of an amount: single zeros inside, none at the end, 十 at the start, 万 groups. */
    @Test
    public void amountsAreSpokenAsChineseNumbers() {
        // Traces: 0.05 gives zero dot zero five; 10010 gives one ten_thousand zero one ten, with
        // one zero inside and none at the end; 100012.5 starts with ten, not one ten; 1020.3 keeps
        // the zero between thousand and two.
        assertEquals(Arrays.asList("zero", "dot", "zero", "five"), amountWords(0.05));
        assertEquals(Arrays.asList("one", "hundred"), amountWords(100.00));
        assertEquals(Arrays.asList("one", "ten_thousand", "zero", "one", "ten"), amountWords(10010));
        assertEquals(Arrays.asList("ten", "ten_thousand", "zero", "one", "ten", "two", "dot", "five"), amountWords(100012.5));
        assertEquals(Arrays.asList("one", "thousand", "zero", "two", "ten", "dot", "three"), amountWords(1020.3));
    }

    private List<String> amountWords(double yuan) {
        List<String> words = new ArrayList<>();
        // getVoiceIds returns raw resource ids, and each one is turned back into its entry name.
        for (int id : PaymentVoice.getVoiceIds("04", yuan)) {
            words.add(app.getResources().getResourceEntryName(id));
        }
        // The two opening and two closing clips are dropped, leaving only the words of the amount.
        return words.subList(2, words.size() - 2);
    }

    private void startPushService(boolean awaitSubscribed) {
        pushService = Robolectric.buildService(PushService.class).create().startCommand(0, 1);
        if (awaitSubscribed) {
            // The private subscribed flag is read by reflection; waiting for it keeps a payment
            // from being published before the client listens.
            TestApp.await(() -> (Boolean) ReflectionHelpers.getField(pushService.get(), "subscribed"));
        }
    }

    private JsonObject takePayment(long fen, String transTime) throws Exception {
        FormBody.Builder form = new FormBody.Builder()
                .add("merch_no", platform.state().merchant().merch_no)
                .add("amount", String.valueOf(fen));
        if (transTime != null) {
            form.add("trans_time", transTime);
        }
        JsonObject answer = post(VoiceCommands.TAKE_PAYMENT_PATH, form.build());
        assertEquals("00", answer.get("ret_code").getAsString());
        return answer;
    }

    private JsonObject post(String path, okhttp3.RequestBody body) throws Exception {
        Request request = new Request.Builder().url(platform.url(path)).post(body).build();
        // The try block closes the response after its body has been read in full.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    private List<String> statuses(String msgId) {
        List<String> list = new ArrayList<>();
        synchronized (platform.state()) {
            for (VoiceCommands.Receipt r : platform.state().receipts) {
                if (r.msg_id.equals(msgId)) {
                    list.add(r.status);
                }
            }
        }
        return list;
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The voice notification showing this message. */
    private Notification voiceNotification(String message) {
        for (Notification n : shadowOf(notificationManager()).getAllNotifications()) {
            // The RemoteViews are inflated into a throwaway FrameLayout so the tv_message text can
            // be read.
            if (n.contentView != null && n.contentView.getLayoutId() == R.layout.notification_voice_layout
                    && message.equals(((TextView) n.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.tv_message)).getText().toString())) {
                return n;
            }
        }
        throw new AssertionError("no voice notification " + message);
    }

    /** The order id of the bill a tap on the notification opens. */
    private static String openedOrder(Notification notification) {
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        // The intent carries the bill row as the serializable data extra.
        return ((BillListResponse.RowsBean.ListBean) open.getSerializableExtra("data")).getOrder_id();
    }

    /** Waits while the main looper's clock runs, so the clips play through. */
    private static void awaitPlaying(BooleanSupplier condition) {
        TestApp.await(() -> {
            // Each check advances the looper clock by 100 ms, one clip's duration as set in setUp,
            // so clips complete between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private static void settle() {
        // Fifteen 100 ms steps run 1.5 s of looper time, with short real sleeps in between, so
        // anything late can still play or post.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
