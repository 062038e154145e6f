package com.prisator.voice.push;

import com.prisator.merch.net.JsonUtil;

/**
 * A payment notice that came as the text of a vendor push (MiPush, HMS); the service queues its
 * message like one from MQTT. A text that is not a notice gives no message.
 */
public class VoiceEvent {
    private String content;
    private VoiceMessage message;

    public void setContent(String content) {
        this.content = content;
        // The content is parsed only here, so getMessage() follows the last setContent. Null
        // content gives a null message.
        this.message = content == null ? null : JsonUtil.fromJson(content, VoiceMessage.class);
    }

    public String getContent() {
        return content;
    }

    public VoiceMessage getMessage() {
        return message;
    }
}
