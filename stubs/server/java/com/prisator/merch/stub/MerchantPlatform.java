package com.prisator.merch.stub;

import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.config.UrlConfig;
import com.prisator.merch.net.ApiClient;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the merchant platform the app talks to (the vendor's HTTP gateway behind
 * ServerConfig.baseUrl with access/mpos/services_jlpass, the key service at transferKeyUrl, the
 * other URL services, and the MQTT broker at iotUrl). It runs on loopback: an OkHttp MockWebServer
 * whose Dispatcher computes every answer from the in-memory PlatformState (seeded from
 * stubs/server/merchant.json) and the request, and an embedded Moquette broker.
 *
 * Requests to ACCESS_PATH (the app's ServerConfig.accessPath) are AES/ECB/PKCS5 encrypted with the SDK key that the key
 * exchange gave the device (header DEVICE_NO); answers go back encrypted the same way. A body that no
 * session key opens is answered with HTTP 403.
 *
 * Use: start(); pointApp() once the Application has run ServerConfig.switchEnvironment() and before
 * the first request; state() to arrange and to check; stop(). shared() keeps one running platform
 * per class loader (ApiClient keeps its first base URL for the life of its class loader).
 */
public class MerchantPlatform {

    /** The gateway path the app has as ServerConfig.accessPath. */
    public static final String ACCESS_PATH = "/access/mpos/services_jlpass";
    public static final String TRANSFER_KEY_PATH = "/down/transfer/key";
    public static final String BASEDATA_PATH = "/access/basedata/BDA001/";
    public static final String RADIO_NOTICE_PATH = "/radio/read_notice";
    public static final String SERVICE_PATH = "/app/service.htm";
    public static final String AGREEMENT_PATH = "/web/check_agreement";
    public static final String PRIVACY_PATH = "/privacy-policy.html";

    private static MerchantPlatform shared;

    private final MockWebServer http = new MockWebServer();
    private final MqttBroker mqtt = new MqttBroker();
    private final Commands commands = Commands.all();
    private volatile PlatformState state = PlatformState.load();
    private boolean started;

    /** The platform of this class loader, started on first use; reset() gives each test fresh data. */
    public static synchronized MerchantPlatform shared() throws IOException {
        if (shared == null) {
            shared = new MerchantPlatform();
            shared.start();
        }
        return shared;
    }

    public synchronized void start() throws IOException {
        if (started) {
            return;
        }
        http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return MerchantPlatform.this.dispatch(request);
            }
        });
        http.start(InetAddress.getByName("127.0.0.1"), 0);
        mqtt.start(freePort(), () -> state);
        state.mqtt = mqtt;
        started = true;
    }

    public synchronized void stop() throws IOException {
        if (!started) {
            return;
        }
        mqtt.stop();
        http.shutdown();
        started = false;
        if (shared == this) {
            shared = null;
        }
    }

    /**
     * Fresh data from the data file; tokens and codes are forgotten, the devices' AES keys kept,
     * and the broker drops its clients.
     */
    public void reset() {
        PlatformState fresh = PlatformState.load();
        fresh.keySessions.putAll(state.keySessions);
        fresh.mqtt = mqtt;
        state = fresh;
        mqtt.disconnectAll();
    }

    public PlatformState state() {
        return state;
    }

    public int httpPort() {
        return http.getPort();
    }

    public int mqttPort() {
        return mqtt.port();
    }

    /** http://127.0.0.1:port/ */
    public String baseUrl() {
        return url("/");
    }

    public String url(String path) {
        return "http://127.0.0.1:" + http.getPort() + path;
    }

    public String mqttUrl() {
        return mqtt.url();
    }

    public MqttBroker mqtt() {
        return mqtt;
    }

    /** Points the app's endpoint settings at this platform. */
    public void pointApp() {
        ServerConfig.baseUrl = baseUrl();
        ApiClient.baseUrl = ServerConfig.baseUrl;
        ServerConfig.transferKeyUrl = url(TRANSFER_KEY_PATH);
        ServerConfig.basedataUrl = url(BASEDATA_PATH);
        ServerConfig.radioNoticeUrl = url(RADIO_NOTICE_PATH);
        ServerConfig.iotUrl = mqttUrl();
        UrlConfig.serviceUrl = url(SERVICE_PATH);
        UrlConfig.agreementUrl = url(AGREEMENT_PATH);
        UrlConfig.privacyPolicyUrl = url(PRIVACY_PATH);
    }

    private MockResponse dispatch(RecordedRequest request) {
        PlatformState s = state;
        synchronized (s) {
            try {
                String path = request.getRequestUrl().encodedPath();
                if (path.equals(ACCESS_PATH)) {
                    return access(s, request);
                }
                UrlHandler handler = commands.urlHandler(path);
                if (handler != null) {
                    return handler.handle(s, request);
                }
                return new MockResponse().setResponseCode(404).setBody("not found: " + path);
            } catch (Exception | Error e) {
                e.printStackTrace();
                return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
            }
        }
    }

    private MockResponse access(PlatformState s, RecordedRequest request) throws Exception {
        byte[] body = request.getBody().readByteArray();
        PlatformState.KeySession session = null;
        byte[] plain = null;
        List<PlatformState.KeySession> candidates = new ArrayList<>(s.keySessions.values());
        PlatformState.KeySession byDevice = s.keySessions.get(String.valueOf(request.getHeader("DEVICE_NO")));
        if (byDevice != null) {
            candidates.remove(byDevice);
            candidates.add(byDevice);
        }
        for (int i = candidates.size() - 1; i >= 0 && plain == null; i--) {
            try {
                plain = Crypto.aesDecrypt(candidates.get(i).sdkKey, body);
                session = candidates.get(i);
                if (!new String(plain, StandardCharsets.UTF_8).contains("command_id")) {
                    plain = null;
                }
            } catch (Exception wrongKey) {
                plain = null;
            }
        }
        if (plain == null) {
            return new MockResponse().setResponseCode(403).setBody("no session key opens this request");
        }
        Call call = new Call(s, request, session, new String(plain, StandardCharsets.UTF_8));
        s.received.add(new PlatformState.Received(String.valueOf(call.command()), call.params));
        Reply reply = commands.dispatch(call);
        return new MockResponse()
                .setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(new Buffer().write(Crypto.aesEncrypt(session.sdkKey, reply.toString().getBytes(StandardCharsets.UTF_8))));
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            return socket.getLocalPort();
        }
    }
}
