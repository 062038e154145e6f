/*
 * Wraps one Paho MqttAndroidClient. MqttManagerBuilder collects the settings and build passes them
 * to the private constructor, which copies them and creates the client and its connect options.
 * connect, subscribe, disconnect and close delegate to the client and log or print any exception.
 * Results come back asynchronously through connectListener, the subscribe listener and callback,
 * and each forwards to the optional MqttEventListener, so setListener should be called before
 * connect.
 */
package com.prisator.mqtt;

import android.content.Context;
import android.util.Log;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttManager {

    private final String logTag = "test";
    private Context context;
    private MqttAndroidClient client;
    private MqttConnectOptions connectOptions;
    private boolean autoConnect = true;

    /**
     * The constructor always replaces these defaults with the builder's values, so
     * automaticReconnect, for example, ends up false unless the builder set it to true.
     */
    private String serverUri = "";
    private String userName = "";
    private String password = "";
    private String clientId = "";
    private int connectionTimeout = 30;
    private int keepAliveInterval = 60;
    private boolean reservedFlag = false;
    private boolean cleanSession = false;
    private boolean automaticReconnect = true;


    /**
     * Package-visible so ActionForwarder can reach it; may be null, so every forward checks it first.
     */
    MqttEventListener listener;

    public void setListener(MqttEventListener listener) {
        this.listener = listener;
    }

    private MqttManager(MqttManagerBuilder builder) {
        //from builder
        this.context = builder.context;
        this.serverUri = builder.serverUri;
        this.userName = builder.userName;
        this.password = builder.password;
        this.clientId = builder.clientId;
        this.connectionTimeout = builder.connectionTimeout;
        this.keepAliveInterval = builder.keepAliveInterval;
        this.reservedFlag = builder.reservedFlag;
        this.cleanSession = builder.cleanSession;
        this.automaticReconnect = builder.automaticReconnect;

        // Must follow the copies above, since initClient reads these fields.
        initClient();
    }

    private void initClient() {
        this.client = new MqttAndroidClient(context, serverUri, clientId);
        // callback and connectListener are field initializers, which run before the constructor
        // body, so they are non-null here even though they are declared later.
        client.setCallback(callback);

        connectOptions = new MqttConnectOptions();
        connectOptions.setCleanSession(cleanSession);
        connectOptions.setConnectionTimeout(connectionTimeout);
        connectOptions.setKeepAliveInterval(keepAliveInterval);
        connectOptions.setUserName(userName);
        // password must be non-null here; the builder's default is the empty string.
        connectOptions.setPassword(password.toCharArray());
        connectOptions.setAutomaticReconnect(automaticReconnect);
    }

    public void close() {
        try {
            client.close();
        } catch (Exception e) {
            Log.e(logTag, e.toString());
        }
    }

    public void connect() {
        // Skips the call when already connected. The outcome arrives later through
        // connectListener; an exception thrown during the call is only printed.
        if (autoConnect && !client.isConnected()) {
            try {
                client.connect(connectOptions, null, connectListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * topics and qos are paired by index. The result goes to onSubscribeSuccess or
     * onSubscribeFailure, and an exception thrown during the call is only logged.
     */
    public void subscribe(String[] topics, int[] qos) {
        try {
            client.subscribe(topics, qos, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    if (listener != null) {
                        listener.onSubscribeSuccess(asyncActionToken);
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    if (listener != null) {
                        listener.onSubscribeFailure(asyncActionToken, exception);
                    }
                }
            });
        } catch (Exception e) {
            Log.e(logTag, e.toString());
        }
    }

    public void disconnect() {
        try {
            client.disconnect();
        } catch (Exception e) {
            Log.e(logTag, e.toString());
        }
    }

    public boolean isConnected() {
        try {
            // Reports false if the client throws.
            return client.isConnected();
        } catch (Exception e) {
            Log.e(logTag, e.toString());
            return false;
        }
    }

    /**
     * Passed to every connect call, so each attempt reports through onConnectSuccess or
     * onConnectFailure.
     */
    private IMqttActionListener connectListener = new IMqttActionListener() {

        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            if (listener != null) {
                listener.onConnectSuccess(asyncActionToken);
            }
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            if (listener != null) {
                listener.onConnectFailure(asyncActionToken, exception);
            }
        }
    };

    /**
     * Receives the client's connection and message events; each forwards to listener when one is
     * set, and some also log.
     */
    private MqttCallback callback = new MqttCallbackExtended() {
        @Override
        public void connectionLost(Throwable cause) {
            if (listener != null) {
                listener.onConnectionLost(cause);
            }
            Log.i(logTag, "connectionLost");
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            // Decoded with the platform default charset, which is UTF-8 on Android.
            String content = new String(message.getPayload());
            // For example, topic a/b at QoS 1, not retained, logs a/b;qos:1;retained:false.
            String messageDetail = topic + ";qos:" + message.getQos() + ";retained:" + message.isRetained();

            Log.i(logTag, "messageArrived:" + content);
            Log.i(logTag, messageDetail);

            if (listener != null) {
                listener.onMessageArrived(topic, content, message.getQos());
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            if (listener != null) {
                listener.onDeliveryComplete(token);
            }
            Log.i(logTag, "deliveryComplete");
        }

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            // Paho calls this after the first connect and after every automatic reconnect.
            if (listener != null) {
                listener.onConnectComplete(reconnect, serverURI);
            }
        }
    };

    /**
     * Builder
     */
    public static final class MqttManagerBuilder {
        /**
         * connectionTimeout and reservedFlag have no setter here, so every manager gets a
         * 30-second connection timeout and a false reservedFlag.
         */
        private Context context;

        private String serverUri;
        private String userName = "";
        private String password = "";
        private String clientId;
        private int connectionTimeout = 30;
        private int keepAliveInterval = 60;
        private boolean reservedFlag = false;
        private boolean cleanSession = false;
        private boolean automaticReconnect = false;

        public MqttManagerBuilder setServerUri(String serverUri) {
            this.serverUri = serverUri;
            return this;
        }

        public MqttManagerBuilder setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public MqttManagerBuilder setPassword(String password) {
            this.password = password;
            return this;
        }

        public MqttManagerBuilder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public MqttManagerBuilder setKeepAliveInterval(int keepAliveInterval) {
            this.keepAliveInterval = keepAliveInterval;
            return this;
        }

        public MqttManagerBuilder setAutomaticReconnect(boolean automaticReconnect) {
            this.automaticReconnect = automaticReconnect;
            return this;
        }

        public MqttManagerBuilder setCleanSession(boolean cleanSession) {
            this.cleanSession = cleanSession;
            return this;
        }

        /**
         * Each call creates a new manager and client from the current settings; the context is
         * supplied here rather than by a setter.
         */
        public MqttManager build(Context context) {
            this.context = context;
            return new MqttManager(this);
        }
    }
}
