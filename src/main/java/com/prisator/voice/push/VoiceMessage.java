package com.prisator.voice.push;

/**
 * One payment notice as the platform sends it (over MQTT, or as the text of a vendor push):
 * {"msg_id", "order_id", "amount" in fen, "trans_time" as "yyyy-MM-dd HH:mm:ss"}. Read with Gson;
 * also the EventBus event by which the consumer hands a queued notice to the service.
 */
public class VoiceMessage {
    /**
     * The field names are the JSON keys Gson matches, so renaming any of them breaks parsing.
     */
    private String msg_id;
    private String order_id;
    /**
     * This is in fen, but PaymentVoice.getVoiceIds takes yuan, so 1234 here is spoken as 12.34.
     */
    private double amount;
    private String trans_time;

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getTrans_time() {
        return trans_time;
    }

    public void setTrans_time(String trans_time) {
        this.trans_time = trans_time;
    }
}
