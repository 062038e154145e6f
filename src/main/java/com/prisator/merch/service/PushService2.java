/*
 * Turns payment messages from an MQTT topic into spoken announcements and, on some devices, order
 * notifications, and keeps the process running while a main activity is open. An arriving message
 * is reported to the server with status "0", dropped if its transaction time is more than 90
 * seconds from now, and otherwise handed to a producer thread on the PushTaskFactory queue. Queued
 * messages come back on the main thread as VoiceMessage events: they are checked for duplicates,
 * played through one shared ExoPlayer, and reported with status "1" when playback ends. Connection
 * and subscription failures start background retry loops that run until the client recovers or the
 * service is destroyed, since the client's own automatic reconnect is off. The fields alive,
 * subscribed and the two attempt counters are shared between those loops and the MQTT callbacks.
 */
package com.prisator.merch.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.prisator.merch.R;
import com.prisator.merch.bean.BResponse;
import com.prisator.merch.bean.BillListResponse;
import com.prisator.merch.bean.ReadMsg;
import com.prisator.merch.bean.UpdateUserParams;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.config.UrlConfig;
import com.prisator.merch.databases.Order;
import com.prisator.merch.databases.Repository;
import com.prisator.merch.guard.GuardManager;
import com.prisator.merch.guard.PlayerMusicService;
import com.prisator.merch.guard.ScreenReceiverUtil;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.JsonUtil;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.net.RxSchedulers;
import com.prisator.merch.ui.base.BaseActivity;
import com.prisator.merch.ui.home.bill.detail.BillDetailActivity;
import com.prisator.merch.util.AmountFormat;
import com.prisator.merch.util.AppInitializer;
import com.prisator.merch.util.DateUtils;
import com.prisator.merch.util.DeviceInfo;
import com.prisator.merch.util.Logger;
import com.prisator.merch.util.MessageUtils;
import com.prisator.mqtt.MqttEventListener;
import com.prisator.mqtt.MqttManager;
import com.prisator.mqtt.MqttUtil;
import com.prisator.voice.push.PaymentVoice;
import com.prisator.voice.push.PushTaskFactory;
import com.prisator.voice.push.VoiceEvent;
import com.prisator.voice.push.VoiceMessage;
import com.xdandroid.hellodaemon.AbsWorkService;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class PushService2 extends AbsWorkService {

    /**
     * Static switch shared with other code: while false, incoming orders are checked against
     * Repository for duplicates and old orders are pruned; while true, that check is skipped and
     * scheduleRetry can run.
     */
    public static boolean enabled = false;
    private MqttManager mqttClient;
    private SimpleExoPlayer player;
    private rx.subscriptions.CompositeSubscription subscriptions;

    /**
     * Owns the producer/consumer queue; its ConsumerTask is started in onCreate, and finishCurrent
     * is called whenever a message's playback ends, fails or is skipped as a duplicate.
     */
    private PushTaskFactory taskFactory = new PushTaskFactory();

    @Override
    public Boolean shouldStopService(Intent intent, int flags, int startId) {
        // Returns true, letting the base service stop, whenever no activity registered as
        // "MainActivity" is open.
        return !BaseActivity.isActivityOpen("MainActivity");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // No binding is offered; the service is only started.
        return null;
    }

    private GuardManager guard;//进程守护，广播锁屏开点，解锁关 关闭 以保活

    @Override
    public void onServiceKilled(Intent intent) {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent, Void aVoid) {
        return null;
    }

    @Override
    public void startWork(Intent intent, int flags, int startId) {
    }

    @Override
    public Boolean isWorkRunning(Intent intent, int flags, int startId) {
        return null;
    }

    @Override
    public void stopWork(Intent intent, int flags, int startId) {
    }

    private ScreenReceiverUtil screenReceiver;
    /**
     * Opens a one-pixel activity through GuardManager when the screen goes off and closes it when
     * the screen comes on; unlocking is ignored.
     */
    private ScreenReceiverUtil.ScreenStateListener mScreenListener = new ScreenReceiverUtil.ScreenStateListener() {
        @Override
        public void onScreenOn() {
            guard.finishSinglePixelActivity();
            Logger.logMessage("guard 关闭了1像素Activity");
        }

        @Override
        public void onScreenOff() {
            guard.startSinglePixelActivity();
            Logger.logMessage("guard 打开了1像素Activity");
        }

        @Override
        public void onUserPresent() {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        // 获取电源锁
        acquireWakeLock();

        // The receiver and guard are created before the listener is registered, because the
        // listener calls guard as soon as a screen event arrives.
        screenReceiver = new ScreenReceiverUtil(PushService2.this);
        guard = GuardManager.getInstance(this);
        screenReceiver.register(mScreenListener);

        Logger.logMessage("push PushService  onCreate");
        Logger.logMessage("push userid=" + UserSession.getInstance().getUserId());
        subscriptions = new rx.subscriptions.CompositeSubscription();
        alive = true;

        // With the duplicate check active, the order cache is trimmed at startup by calling
        // delOldOrder with maxOrderCache (500).
        if (!enabled) {
            Repository.getInstance().delOldOrder(maxOrderCache);
        }
        // 注册EventBus
        EventBus.getDefault().register(this);

        // 在子线程中运行消费任务
        PushTaskFactory.ConsumerTask consumerTask = taskFactory.new ConsumerTask(taskFactory.queue);
        // One consumer thread is started per onCreate and reads the same queue that every producer
        // thread from enqueueProduct writes to.
        new Thread(consumerTask, "Consumer").start();

        startMqtt();

        // On Android O and later every notification needs a channel, so a high-importance channel
        // is created before the foreground notification is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ONE_ID = "com.prisator.merch.channelid";
            String CHANNEL_ONE_NAME = "com.prisator.merch.channel";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(notificationChannel);
            }
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ONE_ID)
                    .build();
            // Order notifications take ids from 2 (notificationId), so none replaces this one.
            startForeground(1, notification);
        }

        startService(new Intent(this, PlayerMusicService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.logMessage("push PushService  onStartCommand");
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and reconnects MQTT.
        return START_STICKY;
    }

    /**
     * Next id for order notifications; it starts at 2 to stay clear of foreground id 1 and rises
     * by one per notification, so each order gets its own entry.
     */
    private int notificationId = 2;
    /**
     * Counts arrived MQTT messages; it is only incremented.
     */
    double messageCount = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logMessage("push PushService  onDestroy");
        releaseWakeLock();
        // Clearing alive makes the reconnect and resubscribe loops and scheduleRetry stop at their
        // next check.
        alive = false;
        if (subscriptions != null) {
            subscriptions.clear();
        }
        EventBus.getDefault().unregister(this);
        // The client is disconnected before it is closed; both calls return at once if the client
        // was never built, as on the two excluded brands.
        disconnectMqtt();
        closeMqtt();
        screenReceiver.unregister();
        if (player != null) {
            player.release();
        }
    }

    // 在主线程接收语音消息事件
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(VoiceMessage msg) {
        // Handles one queued message on the main thread. A msgId already stored in Repository
        // means a repeat delivery (the topic uses QoS 1), so the current task is finished without
        // playing; otherwise the order is recorded, pruning first once more than 1000 (2 × 500)
        // are stored.
        if (msg != null) {
            if (!PushService2.enabled) {
                Order order = Repository.getInstance().getOrder(msg.getMsg_id());

                if (order != null && !TextUtils.isEmpty(order.getMsgId())) {
                    taskFactory.finishCurrent();
                    return;
                }
                if (Repository.getInstance().getOrderCount() > maxOrderCache * 2) {
                    Repository.getInstance().delOldOrder(maxOrderCache);
                }
                Order newOrder = new Order();
                newOrder.setOrderId(msg.getOrder_id());
                newOrder.setMsgId(msg.getMsg_id());
                Repository.getInstance().addOrder(newOrder);
            }
            playPaymentVoice(msg);
            // The two brands named in UrlConfig get voice only, no notification; they are compared
            // ignoring case here, while startMqtt compares them exactly.
            if (!AppInitializer.getManufacturer().equalsIgnoreCase(UrlConfig.xiaomiBrand)
                && !AppInitializer.getManufacturer().equalsIgnoreCase(UrlConfig.huaweiBrand)) {
                showOrderNotification(msg);
            }
        }
    }

    // 在主线程接收语音事件
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(VoiceEvent msgEvent) {
        // Messages posted as VoiceEvent skip the MQTT path, including the time filter and the "0"
        // report, and go straight onto the queue.
        if (msgEvent != null && msgEvent.getMessage() != null) {
            // 生产任务加入队列，消费任务消息通知播放语音
            enqueueProduct(msgEvent.getMessage());
        }
    }

    private void playPaymentVoice(VoiceMessage message) {
        // The amount is divided by 100 before lookup, so an amount of 1250 is passed as 12.5; the
        // same field is formatted with AmountFormat.formatFen in the notification.
        playVoiceResources(message, PaymentVoice.getVoiceIds("04", message.getAmount() / 100.0));
        // Playback starts as soon as the prepared source is ready; a new message replaces whatever
        // source was prepared before.
        player.setPlayWhenReady(true);
    }

    private VoiceMessage currentMessage;

    /**
     * Builds one ExtractorMediaSource per raw resource id and concatenates them, so a sequence of
     * clips plays back to back from a single prepare and STATE_ENDED fires once after the last
     * clip.
     */
    private void playVoiceResources(VoiceMessage message, int... rawResId) {
        // The player and its listener are created once; STATE_ENDED reports status "1" for the
        // message now playing.
        currentMessage = message;
        if (player == null) {
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(null);
            player = ExoPlayerFactory.newSimpleInstance(this, trackSelector, new DefaultLoadControl());
            player.addListener(new ExoPlayer.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    switch (playbackState) {
                        case ExoPlayer.STATE_IDLE:
                            Logger.logErrorPair("push jmqtt", "STATE_IDLE");
                            break;
                        case ExoPlayer.STATE_BUFFERING:
                            Logger.logErrorPair("push jmqtt", "STATE_BUFFERING");
                            break;
                        case ExoPlayer.STATE_READY:
                            Logger.logErrorPair("push jmqtt", "STATE_READY");
                            break;
                        case ExoPlayer.STATE_ENDED:
                            Logger.logErrorPair("push jmqtt", "STATE_ENDED");
                            taskFactory.finishCurrent();
                            // Uses currentMessage, which holds the message passed to the most
                            // recent playVoiceResources call.
                            reportStatus(currentMessage, "1");
                            break;
                    }
                }

                // A clip that fails ends the message too, so the queue keeps draining.
                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    taskFactory.finishCurrent();
                }

                @Override
                public void onPositionDiscontinuity() {

                }
            });
        }

        MediaSource[] mediaSources = new MediaSource[rawResId.length];
        for (int i = 0; i < rawResId.length; i++) {
            // Each clip is opened once only so that getUri returns its resolved URI for the media
            // source.
            DataSpec dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(rawResId[i]));
            final RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(this);
            try {
                rawResourceDataSource.open(dataSpec);
            } catch (RawResourceDataSource.RawResourceDataSourceException e) {
                e.printStackTrace();
            }

            // The factory hands the player this same data source instance each time rather than
            // creating a new one.
            DataSource.Factory factory = new DataSource.Factory() {
                @Override
                public DataSource createDataSource() {
                    return rawResourceDataSource;
                }
            };
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            mediaSources[i] = new ExtractorMediaSource(rawResourceDataSource.getUri(),
                    factory, extractorsFactory, null, null);
            // The player opens it again itself, so it is closed once the URI is read.
            try {
                rawResourceDataSource.close();
            } catch (RawResourceDataSource.RawResourceDataSourceException e) {
                e.printStackTrace();
            }
        }

        ConcatenatingMediaSource concatenatingMediaSource =
                new ConcatenatingMediaSource(mediaSources);
        player.prepare(concatenatingMediaSource);

    }

    /**
     * A new thread is started per message so the caller, either an MQTT callback or the main
     * thread, never waits on the queue.
     */
    public void enqueueProduct(VoiceMessage msg) {
        // 生产任务加入队列，消费任务消息通知播放语音
        PushTaskFactory.ProductTask productTask = taskFactory.new ProductTask(taskFactory.queue, msg);
        new Thread(productTask, "Product").start();
    }

    private boolean isMqttConnected() {
        // Callers must ensure the client exists; both loops that call this only start after the
        // client has reported a failure.
        return mqttClient.isConnected();
    }

    private void disconnectMqtt() {
        if (mqttClient != null) {
            mqttClient.disconnect();
        }
    }

    private void closeMqtt() {
        if (mqttClient != null) {
            mqttClient.close();
        }
    }

    private void subscribeTopic() {
        // One topic per user, built from the current user id at subscribe time, at QoS 1, so a
        // message can arrive more than once.
        String[] topics = new String[]{"iot/radio/" + UserSession.getInstance().getUserId()};
        int[] qos = new int[]{1};
        mqttClient.subscribe(topics, qos);
    }

    /**
     * 指定品牌机型不启动MQTT
     */
    public void startMqtt() {
        // The two brands named in UrlConfig never start MQTT, leaving mqttClient null; the match
        // here is case-sensitive.
        if (AppInitializer.getManufacturer().equals(UrlConfig.huaweiBrand)
            || AppInitializer.getManufacturer().equals(UrlConfig.xiaomiBrand)) {
            return;
        }
        // The client is built once and reused; later calls, such as those from the reconnect loop,
        // only call connect again.
        if (mqttClient == null) {
            initMqttClient();

            // Posts the manufacturer in an UpdateUserParams event when the client is first built.
            EventBus.getDefault().post(new UpdateUserParams(AppInitializer.getManufacturer(), ""));
        }

        mqttClient.connect();
    }

    private void initMqttClient() {
        // The user id serves as both user name and password seed, and the device serial number as
        // client id, so each device holds one session per user.
        String serverUri = ServerConfig.iotUrl;
        String userName = UserSession.getInstance().getUserId();
        String password = MqttUtil.createPassword(userName);
        String clientId = DeviceInfo.getInstance().getSerialNumber();

        Logger.logErrorPair("push jmqtt", "userName=" + userName + ",clientId=" + clientId);

        // Automatic reconnect is off, so recovery depends on reconnectMqtt and resubscribe. A
        // clean session drops subscriptions on every connect, which is why onConnectComplete
        // subscribes again each time.
        mqttClient = new MqttManager.MqttManagerBuilder()
            .setAutomaticReconnect(false).setCleanSession(true)
            .setClientId(clientId)
            .setServerUri(serverUri)
            .setUserName(userName)
            .setPassword(password)
            .setKeepAliveInterval(15).build(getApplicationContext());

        setMqttCallback();
    }

    private boolean subscribed = false;
    private volatile int mqttReconnectAttempts = 1;
    private int subscribeRetryAttempts = 1;

    public void setMqttCallback() {
        // Failure callbacks start a retry loop and scheduleRetry. A completed connection always
        // resubscribes, and subscribe results set the subscribed flag those loops check.
        mqttClient.setListener(new MqttEventListener() {
            @Override
            public void onConnectSuccess(IMqttToken asyncActionToken) {
            }

            @Override
            public void onConnectFailure(IMqttToken asyncActionToken, Throwable exception) {
                Logger.logErrorPair("push jmqtt", "connectFailed");
                reconnectMqtt();
                scheduleRetry();
            }

            @Override
            public void onConnectionLost(Throwable cause) {
                Logger.logErrorPair("push jmqtt", "connectionLost");
                reconnectMqtt();
                scheduleRetry();
            }

            @Override
            public void onConnectComplete(boolean reconnect, String serverURI) {
                Logger.logErrorPair("push jmqtt", "connectComplete");
                // Runs after the first connection and after each reconnect, because the clean
                // session holds no earlier subscriptions.
                subscribeTopic();
            }

            @Override
            public void onMessageArrived(String topic, String body, int qos) {
                Logger.logErrorPair("push jmqtt", "messageArrived" + topic + "," + body);
                messageCount++;
                handleMessage(body);
            }

            @Override
            public void onDeliveryComplete(IMqttDeliveryToken token) {
                Logger.logErrorPair("push jmqtt", "deliveryComplete");
            }

            @Override
            public void onSubscribeSuccess(IMqttToken asyncActionToken) {
                Logger.logErrorPair("push jmqtt", "subscribeSuccess");
                subscribed = true;
            }

            @Override
            public void onSubscribeFailure(IMqttToken asyncActionToken, Throwable exception) {
                Logger.logErrorPair("push jmqtt", "subscribeFailed");
                subscribed = false;
                resubscribe();
                scheduleRetry();
            }

            @Override
            public void onActionSuccess(IMqttToken asyncActionTokens) {
                Log.e("jmqtt", "publishSuccess");
            }

            @Override
            public void onActionFailure(IMqttToken asyncActionToken, Throwable exception) {
                Logger.logErrorPair("push jmqtt", "publishFailed");
            }
        });
    }

    private void handleMessage(String body) {
        if (!TextUtils.isEmpty(body)) {
            // A body that is not valid JSON for VoiceMessage is expected to give null and is
            // skipped.
            VoiceMessage msg = JsonUtil.fromJson(body, VoiceMessage.class);
            if (msg != null) {
                // Receipt is reported with status "0" before the time filter, so messages that are
                // later dropped are still acknowledged.
                reportStatus(msg, "0");
                long ts = DateUtils.parseDateTime(msg.getTrans_time()).getTime();
                long now = System.currentTimeMillis();
                long interval = now - ts;
                Logger.logMessage("push time=" + now + ',' + interval);
                // The window covers both directions: a trans_time 60 s old gives interval 60000
                // and is queued, while one 120 s old (120000) or 2 minutes in the future (-120000)
                // is dropped.
                if (Math.abs(interval) <= 90 * 1000) {
                    enqueueProduct(msg);
                }
            }
        }
    }

    private void reportStatus(VoiceMessage msg, String status) {
        // Status "0" marks receipt and "1" marks finished playback; each report carries the
        // message id and the device serial number.
        JSONObject jo = new JSONObject();
        try {
            jo.put("msg_id", msg.getMsg_id());
            jo.put("status", status);
            jo.put("sn", DeviceInfo.getInstance().getSerialNumber());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each report is a separate POST to radioNoticeUrl; the callbacks take no further action
        // on the result.
        ApiClient.getInstance().postJson(ServerConfig.radioNoticeUrl, jo.toString())
            .subscribe(new ResponseCallback<BResponse>() {
                @Override
                public void onSuccess(BResponse result) {

                }

                @Override
                public void onRawResponse(String t) {
                    ReadMsg rsp = JsonUtil.fromJson(t, ReadMsg.class);
                }

                @Override
                public void onFailure(String code, String message) {

                }
            });
    }

    private void showOrderNotification(VoiceMessage msg) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification notification = null;
        long when = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists leaves the existing one in place, so
            // calling this for every notification is harmless.
            NotificationChannel channel = new NotificationChannel("MY_CHANNEL_ID",
                    "MY_CHANNEL_NAME", NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_voice_layout);

            Intent intent = new Intent(this, BillDetailActivity.class);
            // Tapping opens BillDetailActivity with a list bean carrying only the order id.
            BillListResponse.RowsBean.ListBean bean = new BillListResponse.RowsBean.ListBean();
            bean.setOrder_id(msg.getOrder_id());
            intent.putExtra("data", bean);

            contentView.setTextViewText(R.id.tv_message, getString(R.string.get_new_success_order_2, AmountFormat.formatFen(msg.getAmount())));
            contentView.setTextViewText(R.id.tv_time, DateUtils.formatShortDateTime(DateUtils.parseDateTime(msg.getTrans_time()).getTime()));

            notification = new NotificationCompat.Builder(this, "MY_CHANNEL_ID")
                    .setCustomContentView(contentView)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setTicker("示例收款")
                    .setWhen(when)
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                    .build();
        } else {
            // Before O the notification is built directly, with the same layout and tap target as
            // the channel branch.
            notification = new Notification(R.mipmap.ic_launcher, "示例收款", when);
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_voice_layout);

            contentView.setTextViewText(R.id.tv_message, getString(R.string.get_new_success_order_2, AmountFormat.formatFen(msg.getAmount())));
            contentView.setTextViewText(R.id.tv_time, DateUtils.formatShortDateTime(DateUtils.parseDateTime(msg.getTrans_time()).getTime()));

            notification.contentView = contentView;
            Intent intent = new Intent(this, BillDetailActivity.class);
            BillListResponse.RowsBean.ListBean bean = new BillListResponse.RowsBean.ListBean();
            bean.setOrder_id(msg.getOrder_id());
            intent.putExtra("data", bean);
            // The notification id is the request code, so each order keeps its own PendingIntent.
            notification.contentIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        }

        // The id is incremented only after posting, so the PendingIntent request code and the
        // notification id match for each order.
        manager.notify(notificationId, notification);
        ++notificationId;
    }

    /**
     * Written on the main thread and read by the retry threads, hence volatile.
     */
    private volatile boolean alive = false;
    // A retry check is already waiting on its timer.
    private boolean retryScheduled = false;
    /**
     * Base size of the order cache: pruning is triggered above twice this value and calls
     * delOldOrder with it.
     */
    private int maxOrderCache = 500;

    private void scheduleRetry() {
        // This returns at once unless the static enabled flag is true and the service has not been
        // destroyed. While both hold and the client is disconnected or unsubscribed, the method
        // schedules itself again every 5 seconds and shows a message each time; while one check is
        // scheduled, further calls schedule none.
        if (!enabled || !alive || retryScheduled) return;
        if (!isMqttConnected() || !subscribed) {
            retryScheduled = true;
            Observable.timer(5, TimeUnit.SECONDS).compose(RxSchedulers.applySchedulers()).subscribe(new rx.functions.Action1() {
                @Override
                public void call(Object o) {
                    retryScheduled = false;
                    MessageUtils.showAppMessage("语音服务器连接已断开");
                    scheduleRetry();
                }
            });
        }
    }

    /**
     * Waits of 3 seconds are repeated while the service is alive, and startMqtt is called whenever
     * the client is disconnected. sleepTime is 2^attempts + 1 capped at 60: on the first pass
     * attempts is 2, giving 5, and by attempts 6 it would be 65, capped to 60; this value appears
     * only in the log.
     */
    private synchronized void reconnectMqtt() {
        // A value above 1 means a reconnect thread from an earlier failure is still looping. A
        // second failure callback returns here, so at most one such thread runs until a successful
        // check resets the count to 1. The count rises before the thread starts, so a failure
        // reported meanwhile is turned away too.
        if (mqttReconnectAttempts > 1) return;
        mqttReconnectAttempts++;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (alive) {
                    try {
                        long sleepTime = (long) (Math.pow(2, mqttReconnectAttempts) + 1);
                        if (sleepTime >= 60) {
                            sleepTime = 60;
                        }
                        Thread.sleep(3000);
                        mqttReconnectAttempts++;
                        if (!isMqttConnected()) {
                            startMqtt();
                            Logger.logErrorPair("push jmqtt", "reConnect sleep time" + sleepTime);
                        } else {
                            mqttReconnectAttempts = 1;
                            break;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Loops every 3 seconds while alive: if connected but not subscribed it subscribes again, if
     * subscribed it resets and stops, and if disconnected it passes the job to reconnectMqtt.
     */
    private void resubscribe() {
        // The count rises only after the loop's first 3-second wait, so a failure reported before
        // then passes this check.
        if (subscribeRetryAttempts > 1) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (alive) {
                    try {
                        long sleepTime = (long) (Math.pow(2, subscribeRetryAttempts) + 1);
                        if (sleepTime >= 60) {
                            sleepTime = 60;
                        }
                        Thread.sleep(3000);
                        subscribeRetryAttempts++;
                        // If the connection is gone, the job is handed to reconnectMqtt and this
                        // loop exits, resetting the count so a later failure starts a new loop.
                        if (!isMqttConnected()) {
                            subscribeRetryAttempts = 1;
                            reconnectMqtt();
                            break;
                        } else {
                            if (!subscribed) {
                                subscribeTopic();
                                Logger.logErrorPair("push jmqtt", "reSubscribe sleep time" + sleepTime);
                            } else {
                                subscribeRetryAttempts = 1;
                                break;
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    PowerManager.WakeLock wakeLock;//锁屏唤醒


    /**
     * 申请设备电源锁
     */
    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        // The lock is made only when none is held, so repeated onCreate calls do not stack locks;
        // releaseWakeLock nulls it so the next onCreate can acquire again.
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            // A partial lock keeps the CPU running with the screen off so messages can still be
            // received and announced; ON_AFTER_RELEASE affects how the screen behaves once the
            // lock is released.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                | PowerManager.ON_AFTER_RELEASE, "PostLocationService");
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }

    //释放设备电源锁
    private void releaseWakeLock() {
        if (null != wakeLock) {
            wakeLock.release();
            wakeLock = null;
        }

    }

}
