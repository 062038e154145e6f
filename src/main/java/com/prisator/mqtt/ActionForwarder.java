/*
 * Relays Paho action results to the listener of the MqttManager held in manager, passing them on
 * unchanged and dropping them while no listener is set; manager must be assigned before a callback
 * arrives.
 */
package com.prisator.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

class ActionForwarder implements IMqttActionListener {
    MqttManager manager;

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        if (manager.listener != null) {
            manager.listener.onActionSuccess(asyncActionToken);
        }
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        if (manager.listener != null) {
            manager.listener.onActionFailure(asyncActionToken, exception);
        }
    }
}
