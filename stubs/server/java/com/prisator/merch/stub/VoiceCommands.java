package com.prisator.merch.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Part of the merchant-platform stand-in: the voice broadcast of received payments.
 * - Take a payment (POST form to TAKE_PAYMENT_PATH; what a terminal's payment does at the platform,
 *   for tests and demos): merch_no (or login name), amount in fen, optional term_no (default: the
 *   merchant's first terminal whose payments are announced), pay_type (default "30") and trans_time
 *   ("yyyy-MM-dd HH:mm:ss", default now). It records a successful bill for today and, when the
 *   terminal's push_msg is "1", publishes the voice notice {msg_id, order_id, amount (fen),
 *   trans_time} to "iot/radio/" + the merchant's user_id (QoS 1) and keeps it in state.notices.
 *   The answer: {ret_code, ret_msg, order_id, msg_id} (msg_id empty when nothing was announced).
 * - The radio notice (POST JSON {msg_id, status, sn} to ServerConfig.radioNoticeUrl, plain, no AES):
 *   status "0" = arrived, "1" = read; the msg_id must be one the platform published. Each accepted
 *   receipt is kept in state.receipts and the notice's state follows it.
 */
public final class VoiceCommands {

    public static final String TAKE_PAYMENT_PATH = "/pay/take";

    /** A voice notice the platform published. */
    public static class Notice {
        public String msg_id;
        public String order_id;
        public String merch_no;
        public String topic;
        public String payload;
        /** "" published, "0" arrived on the device, "1" read (spoken). */
        public String status = "";
    }

    /** One radio-notice receipt the app sent. */
    public static class Receipt {
        public String msg_id;
        public String status;
        public String sn;
    }

    private static long sequence;

    private VoiceCommands() {
    }

    static void register(Commands c) {
        c.url(TAKE_PAYMENT_PATH, VoiceCommands::takePayment);
        c.url(MerchantPlatform.RADIO_NOTICE_PATH, VoiceCommands::radioNotice);
    }

    static MockResponse takePayment(PlatformState state, RecordedRequest request) throws Exception {
        Map<String, String> form = Commands.form(request.getBody().readUtf8());
        PlatformState.Merchant merchant = form.get("merch_no") == null ? null : state.merchant(form.get("merch_no"));
        long amount = parseFen(form.get("amount"));
        PlatformState.Terminal terminal = merchant == null ? null : terminal(merchant, form.get("term_no"));
        Date time = form.get("trans_time") == null ? new Date() : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(form.get("trans_time"));
        Reply reply;
        if (merchant == null) {
            reply = Reply.fail("商户不存在");
        } else if (amount <= 0) {
            reply = Reply.fail("金额有误");
        } else if (terminal == null) {
            reply = Reply.fail("终端不存在");
        } else {
            PlatformState.Bill bill = new PlatformState.Bill();
            bill.order_id = PlatformState.compact(time) + String.format("%04d", ++sequence % 10000);
            bill.day = 0;
            bill.time = new SimpleDateFormat("HH:mm:ss").format(time);
            bill.trans_time = PlatformState.compact(time);
            bill.amount = amount;
            bill.pay_type = form.get("pay_type") == null ? "30" : form.get("pay_type");
            bill.buz_sub_type = "0104";
            bill.status = BillCommands.STATUS_SUCCESS;
            bill.result = "交易成功";
            bill.term_no = terminal.f41;
            merchant.bills.add(0, bill);
            String msgId = "";
            if ("1".equals(terminal.push_msg)) {
                msgId = publish(state, merchant, bill, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time)).msg_id;
            }
            reply = Reply.ok().put("order_id", bill.order_id).put("msg_id", msgId);
        }
        return Commands.json(reply);
    }

    /** Publishes the voice notice of a bill to the merchant's topic and keeps it. */
    public static Notice publish(PlatformState state, PlatformState.Merchant merchant, PlatformState.Bill bill, String transTime) {
        JsonObject payload = new JsonObject();
        Notice notice = new Notice();
        notice.msg_id = "M" + bill.order_id;
        notice.order_id = bill.order_id;
        notice.merch_no = merchant.merch_no;
        notice.topic = "iot/radio/" + merchant.user_id;
        payload.addProperty("msg_id", notice.msg_id);
        payload.addProperty("order_id", bill.order_id);
        payload.addProperty("amount", bill.amount);
        payload.addProperty("trans_time", transTime);
        notice.payload = payload.toString();
        state.notices.add(notice);
        state.mqtt.publish(notice.topic, notice.payload);
        return notice;
    }

    static MockResponse radioNotice(PlatformState state, RecordedRequest request) {
        JsonObject body;
        try {
            body = new JsonParser().parse(request.getBody().readUtf8()).getAsJsonObject();
        } catch (RuntimeException e) {
            return Commands.json(Reply.fail("报文格式错误"));
        }
        Receipt receipt = new Receipt();
        receipt.msg_id = text(body, "msg_id");
        receipt.status = text(body, "status");
        receipt.sn = text(body, "sn");
        Notice notice = notice(state, receipt.msg_id);
        if (notice == null) {
            return Commands.json(Reply.fail("消息不存在"));
        }
        if (!"0".equals(receipt.status) && !"1".equals(receipt.status)) {
            return Commands.json(Reply.fail("状态有误"));
        }
        state.receipts.add(receipt);
        if ("1".equals(receipt.status) || notice.status.isEmpty()) {
            notice.status = receipt.status;
        }
        return Commands.json(Reply.ok().put("msg_id", notice.msg_id).put("status", notice.status));
    }

    public static Notice notice(PlatformState state, String msgId) {
        for (Notice n : state.notices) {
            if (n.msg_id.equals(msgId)) {
                return n;
            }
        }
        return null;
    }

    private static PlatformState.Terminal terminal(PlatformState.Merchant merchant, String termNo) {
        for (PlatformState.Terminal t : merchant.terminals) {
            if (termNo == null ? "1".equals(t.push_msg) : t.f41.equals(termNo)) {
                return t;
            }
        }
        return null;
    }

    private static long parseFen(String text) {
        try {
            return text == null ? 0 : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }
}
