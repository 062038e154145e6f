package com.prisator.merch.stub;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Properties;
import java.util.function.Supplier;

import io.moquette.BrokerConstants;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttPublishMessage;
import io.netty.handler.codec.mqtt.MqttQoS;

/**
 * Part of the merchant-platform stand-in: the platform's MQTT broker (ServerConfig.iotUrl), an
 * embedded Moquette on loopback, in memory. A client logs in with a merchant's user_id and the
 * password the app's MqttUtil makes from it (lower-case hex MD5 of the user id). The platform
 * publishes payment notices to "iot/radio/" + user_id through publish().
 */
public class MqttBroker {

    private final Server server = new Server();
    private int port;

    public void start(int port, final Supplier<PlatformState> state) throws IOException {
        Properties p = new Properties();
        p.setProperty(BrokerConstants.HOST_PROPERTY_NAME, "127.0.0.1");
        p.setProperty(BrokerConstants.PORT_PROPERTY_NAME, String.valueOf(port));
        p.setProperty(BrokerConstants.WEB_SOCKET_PORT_PROPERTY_NAME, BrokerConstants.DISABLED_PORT_BIND);
        p.setProperty(BrokerConstants.PERSISTENCE_ENABLED_PROPERTY_NAME, "false");
        p.setProperty(BrokerConstants.ALLOW_ANONYMOUS_PROPERTY_NAME, "false");
        server.startServer(new MemoryConfig(p), Collections.emptyList(), null,
                (clientId, user, password) -> password != null && isAccount(state.get(), user, new String(password, StandardCharsets.UTF_8)), null);
        this.port = port;
    }

    private static boolean isAccount(PlatformState state, String user, String password) {
        for (PlatformState.Merchant m : state.merchants) {
            if (m.user_id != null && m.user_id.equals(user)) {
                return Crypto.md5(user).equalsIgnoreCase(password);
            }
        }
        return false;
    }

    public void stop() {
        server.stopServer();
    }

    /** Drops every connected client and its session, as a broker restart would. */
    public void disconnectAll() {
        for (io.moquette.broker.ClientDescriptor client : server.listConnectedClients()) {
            server.disconnectAndPurgeClientState(client.getClientID());
        }
    }

    public int port() {
        return port;
    }

    public String url() {
        return "tcp://127.0.0.1:" + port;
    }

    /** Publishes a message (QoS 1) as the platform would. */
    public void publish(String topic, String payload) {
        MqttPublishMessage message = MqttMessageBuilders.publish()
                .topicName(topic)
                .retained(false)
                .qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.copiedBuffer(payload.getBytes(StandardCharsets.UTF_8)))
                .build();
        server.internalPublish(message, "merchant-platform");
    }
}
