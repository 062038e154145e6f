/*
 * Keeps a long-running Android service connected to an MQTT broker and speaks each incoming
 * payment message aloud through ExoPlayer. A JSON payload on the user's topic becomes a
 * VoiceMessage. Its arrival is acknowledged to the server, and if it is recent enough it is handed
 * to the PushTaskFactory queue. VoiceMessage events on the main thread are then deduplicated
 * against the order store, played as a sequence of raw audio clips and shown as a notification.
 * The end of playback acknowledges the message as read and calls finishCurrent so the queue can
 * move on. Background threads retry the connection and the subscription while the running flag
 * stays set, and a wake lock, a foreground notification and a screen-state guard are held from
 * onCreate to onDestroy.
 */
package com.prisator.merch.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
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
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.config.UrlConfig;
import com.prisator.merch.databases.Order;
import com.prisator.merch.databases.Repository;
import com.prisator.merch.guard.GuardManager;
import com.prisator.merch.guard.ScreenReceiverUtil;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.JsonUtil;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.net.RxSchedulers;
import com.prisator.merch.ui.home.bill.detail.BillDetailActivity;
import com.prisator.merch.session.UserSession;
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

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class PushService extends Service {
    /**
     * Set in onCreate and cleared in onDestroy; the reconnect and resubscribe threads read it on
     * every loop pass, which is why it is volatile.
     */
    private volatile boolean running = false;

    // Starts past 1, the foreground notification's id.
    private int notificationId = 2;

    /**
     * Doubles as a guard: a value above 1 means a reconnect loop is already running, so
     * reconnect() returns without starting another.
     */
    private volatile int reconnectAttempts = 1;
    //复订阅次数
    private int resubscribeAttempts = 1;

    /**
     * Set true by onSubscribeSuccess and false by onSubscribeFailure; resubscribe and
     * watchConnection keep retrying while it is false.
     */
    private boolean subscribed = false;
    // A connection check is already waiting on its timer.
    private boolean checkScheduled = false;

    /**
     * Cleared in onDestroy; nothing in this class adds to it.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;


    /**
     * Static switch: when true, onCreate and onEvent skip the order store, so duplicate msg_ids
     * are no longer filtered. watchConnection only does work while it is true.
     */
    public static boolean orderCacheDisabled=false;
    /** Set once the service has been created in this process; MainActivity warns when it is down again. */
    public static boolean hasStarted = false;
    /**
     * Owns the queue shared by the Consumer thread started in onCreate and the Product threads
     * from addToQueue; finishCurrent is called once per handled message.
     */
    private PushTaskFactory taskFactory = new PushTaskFactory();
    /**
     * Stays null on Huawei and Xiaomi devices, because connectMqtt returns before creating it
     * there.
     */
    private MqttManager mqttClient;

    /**
     * Created on the first preparePlayer call and reused for every later message until onDestroy
     * releases it.
     */
    private SimpleExoPlayer player;
    //正在播报的消息
    private VoiceMessage playingMessage;

    /**
     * Order-store limit: onCreate trims to this count, and onEvent trims once the store holds more
     * than twice this count.
     */
    private int maxOrderCount = 500;
    /**
     * Partial wake lock acquired in onCreate without a timeout and held until onDestroy releases
     * it.
     */
    PowerManager.WakeLock wakeLock;


    //屏幕状态的监听
    private ScreenReceiverUtil screenReceiver;
    private GuardManager guardManager;
    //屏幕状态回调
    private ScreenReceiverUtil.ScreenStateListener screenListener = new ScreenReceiverUtil.ScreenStateListener() {

        @Override
        public void onScreenOn() {
            guardManager.finishSinglePixelActivity();
            Logger.logMessage("guard 关闭了1像素Activity");
        }

        @Override
        public void onScreenOff() {
            // Paired with onScreenOn: turning the screen off opens the one-pixel activity and
            // turning it back on finishes it.
            guardManager.startSinglePixelActivity();
            Logger.logMessage("guard 打开了1像素Activity");
        }

        @Override
        public void onUserPresent() {
        }
    };
    /**
     * Incremented once per arrived MQTT message in onMessageArrived.
     */
    double messageCount = 0.0;


    public PushService() {

    }

    @Override
    public void onCreate() {
        // The wake lock and screen receiver are set up first, so they are in place before the
        // broker connection and the consumer thread start.
        super.onCreate();
        //添加唤醒锁
        acquireWakeLock();
        //注册屏幕的监听
        screenReceiver = new ScreenReceiverUtil(this);
        guardManager = GuardManager.getInstance(this);
        screenReceiver.register(screenListener);
        Logger.logMessage("push PushService  onCreate");
        Logger.logMessage("push userid="+UserSession.getInstance().getUserId());
        subscriptions = new rx.subscriptions.CompositeSubscription();
        running = true;
        hasStarted = true;
        // Trims the order store to maxOrderCount at each service start, unless the store is
        // disabled.
        if(!orderCacheDisabled) {
            Repository.getInstance().delOldOrder(maxOrderCount);
        }
        // Registered before the consumer thread and the MQTT connection start, so VoiceMessage and
        // VoiceEvent events posted from then on reach the two onEvent methods.
        EventBus.getDefault().register(this);

        // The consumer runs on its own thread against the shared queue; Product threads from
        // addToQueue feed it.
        PushTaskFactory.ConsumerTask consumer = taskFactory.new ConsumerTask(taskFactory.queue);
        new Thread(consumer, "Consumer").start();

        // Connects to the broker; on Huawei and Xiaomi devices this returns without creating a
        // client.
        connectMqtt();
        // From Android 8.0 a notification needs an existing channel, so the channel is created
        // before startForeground posts on it. Id 1 is reserved for the foreground notification.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("com.prisator.merch.channelid",
                    "com.prisator.merch.channel", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }

            startForeground(1, new Notification.Builder(getApplicationContext(),"com.prisator.merch.channelid").build());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.logMessage("push PushService  onStartCommand");
        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logMessage("push PushService  onDestroy");
        // Undoes onCreate: the wake lock is released, and running is cleared so the retry threads
        // leave their loops on their next pass.
        releaseWakeLock();
        running = false;
        if (subscriptions != null) {
            subscriptions.clear();
        }
        EventBus.getDefault().unregister(this);
        // Disconnects before closing the client; both calls are skipped when no client was
        // created.
        disconnectMqtt();
        closeMqtt();
        screenReceiver.unregister();
        if (player != null) {
            player.release();
        }
    }

    /**
     * Runs on the main thread for each dequeued message. It deduplicates by msg_id, plays the
     * amount and posts a notification.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoiceMessage evt) {
        if (null == evt) {
            // 消息不存在
            return;
        }

        if (!orderCacheDisabled) {
            // A msg_id already in the store means this message has been handled. QoS 1 delivery
            // can repeat a message, so finishCurrent is called to release the queue without
            // playing it again.
            Order order = Repository.getInstance().getOrder(evt.getMsg_id());

            if (null != order && !TextUtils.isEmpty(order.getMsgId())) {
                // 消息已存在
                taskFactory.finishCurrent();
                return;
            }
            // With maxOrderCount 500, the store is trimmed only once it holds more than 1000
            // orders, by calling delOldOrder(500).
            if (Repository.getInstance().getOrderCount() > maxOrderCount * 2) {
                // 超过限制的 2 倍，进行裁剪
                Repository.getInstance().delOldOrder(maxOrderCount);
            }
            order = new Order();
            order.setOrderId(evt.getOrder_id());
            order.setMsgId(evt.getMsg_id());
            Repository.getInstance().addOrder(order);
        }

        // Playback is started before the notification; STATE_ENDED in the player listener sends
        // the read receipt later.
        playMessage(evt);
        // No notification is posted on Xiaomi or Huawei devices; the brand comparison ignores
        // case.
        if (!AppInitializer.getManufacturer().equalsIgnoreCase(UrlConfig.xiaomiBrand)&&!AppInitializer.getManufacturer().equalsIgnoreCase(UrlConfig.huaweiBrand) ) {
            showNotification(evt);
        }
    }

    /**
     * VoiceEvent carries a message from elsewhere in the app into the same queue as MQTT messages.
     * Null events and events without a message are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoiceEvent voiceEvent) {
        if (null == voiceEvent || null == voiceEvent.getMessage()) {
            return;
        }
        addToQueue(voiceEvent.getMessage());
    }

    private void playMessage(VoiceMessage voiceMessage) {
        // The amount is converted to yuan before lookup, e.g. 1250 becomes 12.5; the returned raw
        // resource ids are played in order.
        preparePlayer(voiceMessage, PaymentVoice.getVoiceIds("04", voiceMessage.getAmount() / 100D));
        player.setPlayWhenReady(true);
    }

    private void preparePlayer(final VoiceMessage voiceMessage, int... rawIds) {
        // Stored before preparing, so the listener's STATE_ENDED receipt refers to the message
        // that is playing now.
        playingMessage = voiceMessage;
        // The listener is attached once, when the player is created, and serves every later
        // message.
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
                        // Once playback ends the next queued message is released and the read
                        // receipt ("1") is sent.
                        case ExoPlayer.STATE_ENDED:
                            Logger.logErrorPair("push jmqtt", "STATE_ENDED");
                            taskFactory.finishCurrent();
                            //回执，已读
                            sendReceipt(playingMessage, "1");
                            break;
                    }
                }

                @Override
                public void onPositionDiscontinuity() {
                }

                // A clip that fails ends the message too: without this the consumer would wait on it.
                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    taskFactory.finishCurrent();
                }
            });
        }

        // One ExtractorMediaSource is built per raw resource id, keeping the order of rawIds.
        MediaSource[] mediaSources = new MediaSource[rawIds.length];
        for (int i = 0; i < rawIds.length; i++) {
            final DataSpec dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(rawIds[i]));
            final RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(this);
            try {
                rawResourceDataSource.open(dataSpec);
            } catch (RawResourceDataSource.RawResourceDataSourceException e) {
                e.printStackTrace();
            }

            // The factory hands the player the same data source instance that was opened here for
            // its URI.
            DataSource.Factory factory = new DataSource.Factory() {
                @Override
                public DataSource createDataSource() {
                    return rawResourceDataSource;
                }
            };

            DefaultExtractorsFactory defaultExtractorsFactory = new DefaultExtractorsFactory();
            mediaSources[i] = new ExtractorMediaSource(rawResourceDataSource.getUri(), factory, defaultExtractorsFactory, null, null);
            // Opened only for its URI; the player opens it again itself.
            try {
                rawResourceDataSource.close();
            } catch (RawResourceDataSource.RawResourceDataSourceException e) {
                e.printStackTrace();
            }

        }
        // Concatenation plays all clips as one item, so STATE_ENDED fires once, after the last
        // clip; prepare replaces whatever source was loaded before.
        ConcatenatingMediaSource source = new ConcatenatingMediaSource(mediaSources);
        player.prepare(source);
    }

    public void addToQueue(VoiceMessage entity) {
        // Each message gets its own short-lived Product thread, so the calling thread (MQTT
        // callback or main thread) never waits on the queue.
        PushTaskFactory.ProductTask msgSubmit = taskFactory.new ProductTask(taskFactory.queue, entity);
        new Thread(msgSubmit, "Product").start();
    }

    private boolean isConnected() {
        // Reads the client's state directly; the client is created by connectMqtt.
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

    /**
     * 订阅消息
     */
    private void subscribeTopics() {

        // One topic per user, built from the session's user id; this is the topic whose payloads
        // reach handleMessage.
        String[] topics = new String[]{"iot/radio/" + UserSession.getInstance().getUserId()};
        // QoS 1 (at least once) can deliver a message twice, which the msg_id check in onEvent
        // covers.
        int[] qos = new int[]{1};
        mqttClient.subscribe(topics, qos);
    }

    public void connectMqtt() {
        // On Huawei and Xiaomi devices no MQTT client is created or connected; these brands match
        // exactly here.
        if (AppInitializer.getManufacturer().equals(UrlConfig.huaweiBrand)||AppInitializer.getManufacturer().equals(UrlConfig.xiaomiBrand)){
            return;
        }

        // The client is built only once per service instance, and UpdateUserParams with the
        // manufacturer is posted only then. Later calls, such as those from the reconnect thread,
        // just call connect again.
        if (mqttClient == null) {
            initMqttClient();
            UpdateUserParams updateUserParams=new UpdateUserParams(AppInitializer.getManufacturer(), "");
            EventBus.getDefault().post(updateUserParams);
        }
        mqttClient.connect();
    }

    private void initMqttClient() {

        String url = ServerConfig.iotUrl;
        String userName = UserSession.getInstance().getUserId();

        String password = MqttUtil.createPassword(userName);

        //clientId 设备号  userName用户名 password密码
        String clientId = DeviceInfo.getInstance().getSerialNumber();

        Logger.logErrorPair("push jmqtt", "userName=" + userName + ",clientId=" + clientId);
        // Paho's automatic reconnect is off, so reconnect() and resubscribe() in this class do all
        // retrying. The clean session means subscriptions are not kept by the broker and must be
        // renewed after each connect.
        mqttClient = new MqttManager.MqttManagerBuilder()
                .setAutomaticReconnect(false)
                .setCleanSession(true)
                .setClientId(clientId)
                .setServerUri(url)
                .setUserName(userName)
                .setPassword(password)
                .setKeepAliveInterval(15)
                .build(getApplicationContext());

        // Attached right after the build, so callbacks from the first connect attempt are already
        // handled.
        setMqttListener();
    }

    public void setMqttListener() {
        mqttClient.setListener(new MqttEventListener() {
            @Override
            public void onMessageArrived(String topic, String payload, int qos) {
                Logger.logErrorPair("push jmqtt", "messageArrived" + topic + "," + payload);
                messageCount++;
                handleMessage(payload);
            }

            @Override
            public void onConnectComplete(boolean reconnect, String serverUri) {
                Logger.logErrorPair("push jmqtt", "connectComplete");
                // Because the session is clean, every completed connect, including a reconnect,
                // subscribes again.
                subscribeTopics();
            }

            @Override
            public void onConnectFailure(IMqttToken iMqttToken, Throwable throwable) {
                Logger.logErrorPair("push jmqtt", "connectFailed");
                // Starts the retry loop, or does nothing if one is already running, and then
                // schedules the disconnect warning.
                reconnect();
                watchConnection();
            }

            @Override
            public void onConnectionLost(Throwable throwable) {
                Logger.logErrorPair("push jmqtt", "connectionLost");
                reconnect();
                watchConnection();
            }

            @Override
            public void onConnectSuccess(IMqttToken iMqttToken) {
            }

            @Override
            public void onActionFailure(IMqttToken iMqttToken, Throwable throwable) {
                Logger.logErrorPair("push jmqtt", "publishFailed");
            }

            @Override
            public void onActionSuccess(IMqttToken iMqttToken) {
                Log.e("jmqtt", "publishSuccess");
            }

            @Override
            public void onDeliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
                Logger.logErrorPair("push jmqtt", "deliveryComplete");
            }

            @Override
            public void onSubscribeSuccess(IMqttToken iMqttToken) {
                Logger.logErrorPair("push jmqtt", "subscribeSuccess");
                // Lets a running resubscribe loop end on its next pass.
                subscribed = true;
            }

            @Override
            public void onSubscribeFailure(IMqttToken iMqttToken, Throwable throwable) {
                Logger.logErrorPair("push jmqtt", "subscribeFailed");
                subscribed = false;
                // Connection-level retry is left to reconnect(); this only repeats the
                // subscription.
                resubscribe();
                watchConnection();
            }
        });
    }

    private void handleMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // An empty payload or one that does not parse into a VoiceMessage is dropped without a
            // receipt.
            VoiceMessage voiceMessage = JsonUtil.fromJson(msg, VoiceMessage.class);

            if (voiceMessage != null) {
                // The "arrived" receipt is sent for every parsed message, including ones the time
                // check below drops.
                sendReceipt(voiceMessage, "0");
                long trantime = DateUtils.parseDateTime(voiceMessage.getTrans_time()).getTime();
                long current = System.currentTimeMillis();
                // timediff is positive for past transactions and negative for future ones. A
                // transaction 100 s old gives 100000 and is dropped; one 30 s ahead gives -30000,
                // absolute 30000, and is queued.
                long timediff = current - trantime;
                Logger.logMessage("push time=" + current + "," + timediff);
                // 只播报交易时间前后 90 秒内的消息
                if (Math.abs(timediff) <= 90 * 1000) {
                    addToQueue(voiceMessage);
                }
            }
        }
    }

    /**
     * 回执
     *
     * @param msgState     0 已到达 1 已读
     */
    private void sendReceipt(VoiceMessage voiceMessage, String msgState) {
        // Body fields are msg_id, status ("0" arrived, "1" read) and the device serial number. A
        // JSONException is only printed, and whatever fields were already added are still posted.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg_id", voiceMessage.getMsg_id());
            jsonObject.put("status", msgState);
            jsonObject.put("sn", DeviceInfo.getInstance().getSerialNumber());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The response is not acted on; success and failure handlers are empty.
        ApiClient.getInstance().postJson(ServerConfig.radioNoticeUrl, jsonObject.toString()).subscribe(new ResponseCallback<BResponse>() {
            @Override
            public void onSuccess(BResponse bResponse) {

            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }

            @Override
            public void onRawResponse(String responseBody) {
                ReadMsg readMsg = JsonUtil.fromJson(responseBody, ReadMsg.class);
            }
        });
    }

    /**
     * 通知提醒
     */
    private void showNotification(VoiceMessage voiceMessage) {
        Notification notification;
        // Each notification uses the current notificationId both as its id and as the
        // PendingIntent request code, so earlier notifications are not replaced.
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        long when = System.currentTimeMillis();
        // From Android 8.0 the notification goes through NotificationCompat on a low-importance
        // channel, separate from the foreground channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("MY_CHANNEL_ID", "MY_CHANNEL_NAME",
                    NotificationManager.IMPORTANCE_LOW);

            nm.createNotificationChannel(channel);//来设置一个通知通道

            // The custom layout shows the formatted amount (from fen) and the short transaction
            // time.
            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_voice_layout);
            Intent intent = new Intent(this, BillDetailActivity.class);
            BillListResponse.RowsBean.ListBean listBean = new BillListResponse.RowsBean.ListBean();
            listBean.setOrder_id(voiceMessage.getOrder_id());
            // BillDetailActivity receives a ListBean under "data" that carries only the order id.
            intent.putExtra("data", listBean);


            contentView.setTextViewText(R.id.tv_message, getString(R.string.get_new_success_order_2, AmountFormat.formatFen(voiceMessage.getAmount())));
            contentView.setTextViewText(R.id.tv_time, DateUtils.formatShortDateTime(DateUtils.parseDateTime(voiceMessage.getTrans_time()).getTime()));

            // A distinct request code per notification keeps FLAG_UPDATE_CURRENT from overwriting
            // the order id in an earlier notification's intent.
            notification = new NotificationCompat.Builder(this, "MY_CHANNEL_ID")
                    .setCustomContentView(contentView)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setTicker("云商通")
                    .setWhen(when)
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                    .build();

        } else {

            notification = new Notification(R.mipmap.ic_launcher, "云商通", when);
            // Before Android 8.0 the notification is built with the legacy constructor and public
            // fields, and is marked both auto-cancel and ongoing.
            notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;

            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_voice_layout);
            contentView.setTextViewText(R.id.tv_message, getString(R.string.get_new_success_order_2, AmountFormat.formatFen(voiceMessage.getAmount())));
            contentView.setTextViewText(R.id.tv_time, DateUtils.formatShortDateTime(DateUtils.parseDateTime(voiceMessage.getTrans_time()).getTime()));
            notification.contentView = contentView;

            Intent intent = new Intent(this, BillDetailActivity.class);
            BillListResponse.RowsBean.ListBean listBean = new BillListResponse.RowsBean.ListBean();
            listBean.setOrder_id(voiceMessage.getOrder_id());
            intent.putExtra("data", listBean);
            notification.contentIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        }
        //发送notification.
        nm.notify(notificationId, notification);
        // Counts up from 2, keeping clear of the foreground id 1.
        notificationId++;
    }

    /**
     * Rechecks every 5 seconds while the service is running and the client is either disconnected
     * or unsubscribed. Each check shows the message and schedules the next one; while one is
     * scheduled, further calls schedule none.
     */
    private void watchConnection() {
        // Returns at once unless orderCacheDisabled is true, so with the order store in use no
        // connection check is scheduled.
        if (!orderCacheDisabled) {
            return;
        }
        if (!running || checkScheduled) {
            // 已退出, 不需要重连
            return;
        }
        // When connected and subscribed, nothing is scheduled and the check chain stops.
        if (!isConnected() || !this.subscribed) {
            // 断连了, 5 秒后提示并再次检查
            checkScheduled = true;
            Observable.timer(5L, TimeUnit.SECONDS)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new rx.functions.Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            // Cleared before recursing, so the recursive call is allowed to
                            // schedule the next check.
                            checkScheduled = false;
                            MessageUtils.showAppMessage("语音服务器连接已断开");
                            watchConnection();
                        }
                    });
        }
    }

    /**
     * 重连方法
     */
    private synchronized void reconnect() {
        // Retries connectMqtt() every 3 seconds until the client is connected or the service
        // stops, then resets the attempt count to 1. The count rises before the thread starts, so
        // a failure reported meanwhile starts no second loop.
        if (reconnectAttempts > 1) {
            return;
        }
        reconnectAttempts++;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    try {
                        long sleepTime = (long) (Math.pow(2, reconnectAttempts) + 1);
                        if (sleepTime >= 60) {
                            sleepTime = 60;
                        }
                        Thread.sleep(3000);
                        // The count rises on every pass. Once connected it is reset to 1, which
                        // lets a later failure start a new loop.
                        reconnectAttempts++;
                        if (!isConnected()) {

                            connectMqtt();
                            Logger.logErrorPair("push jmqtt", "reConnect sleep time" + sleepTime);
                        } else {
                            reconnectAttempts = 1;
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
     * 重新订阅
     */
    private void resubscribe() {
        // Retries subscribeTopics() every 3 seconds while connected and not subscribed. A lost
        // connection hands over to reconnect() and ends this loop; both that hand-over and a
        // successful subscription reset the count to 1.
        if (resubscribeAttempts > 1) {
            return;
        }
        // Unlike reconnect(), the count is not raised before the thread starts, so the guard only
        // applies once a loop has finished its first 3-second wait.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    try {
                        long sleepTime = (long) (Math.pow(2, resubscribeAttempts) + 1);
                        if (sleepTime >= 60) {
                            sleepTime = 60;
                        }
                        Thread.sleep(3000);
                        resubscribeAttempts++;
                        // When the connection is gone, the loop resets its count and hands over to
                        // reconnect(); after reconnecting, onConnectComplete subscribes again.
                        if (!isConnected()) {
                            // 连上再复订阅
                            resubscribeAttempts = 1;
                            reconnect();
                            break;
                        } else {
                            if (!subscribed) {
                                subscribeTopics();
                                Logger.logErrorPair("push jmqtt", "reSubscribe sleep time" + sleepTime);
                            } else {
                                resubscribeAttempts = 1;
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

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        // Guarded by null, so repeated calls acquire only one lock.
        if (wakeLock == null) {
            //获取电源管理器对象
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            // PARTIAL_WAKE_LOCK keeps the CPU running with the screen off; ON_AFTER_RELEASE makes
            // releasing the lock reset the screen-off timer.
            wakeLock = pm.newWakeLock(PowerManager.ON_AFTER_RELEASE | PowerManager.PARTIAL_WAKE_LOCK, "PostLocationService");
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }


    private void releaseWakeLock() {
        if (wakeLock != null) {
            // Nulled after release, so a later acquireWakeLock would create a new lock.
            wakeLock.release();
            wakeLock = null;
        }
    }

}
