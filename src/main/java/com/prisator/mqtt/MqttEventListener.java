/*
 * Callbacks MqttManager raises while this listener is set on it: connection loss, delivery
 * completion, incoming messages with the payload already turned into a String, connect results,
 * connect completion, action results, and subscribe results.
 */
package com.prisator.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;

public interface MqttEventListener {

    /**
     * mqtt客户端与服务端的连接断开
     *
     * @param cause 异常情况下得到的错误
     */
    public void onConnectionLost(Throwable cause);

    /**
     * 此方法被调用，当消息已完全传递到代理
     *
     * @param token 传递的目标回调Token
     */
    public void onDeliveryComplete(IMqttDeliveryToken token);

    /**
     * 消息到达时调用
     *
     * @param topic   topic的主题信息
     * @param message 描述消息的对象
     */
    public void onMessageArrived(String topic, String message, int qos);

    public void onConnectSuccess(IMqttToken asyncActionToken);

    public void onConnectFailure(IMqttToken asyncActionToken, Throwable exception);

    /**
     * reconnect is true when Paho restored the connection automatically; serverUri is the server
     * that was connected to.
     */
    public void onConnectComplete(boolean reconnect, String serverUri);

    public void onActionSuccess(IMqttToken asyncActionToken);

    public void onActionFailure(IMqttToken asyncActionToken, Throwable exception);

    public void onSubscribeSuccess(IMqttToken asyncActionToken);

    public void onSubscribeFailure(IMqttToken asyncActionToken, Throwable exception);
}
