package com.prisator.merch.stub;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the merchant-platform stand-in: bills and messages.
 * - tradeBillRpc: the merchant's bills in [start_time, end_time] (yyyyMMddHHmmss), filtered by
 *   pay_type, buz_sub_type and status (each a comma list; empty = all), newest first; one page
 *   (offset, limit) of them grouped by day: rows = [{transTime "yyyy-MM-dd", count, totalAmt (all
 *   matching bills of that day, not only the page's), list: [bill, trans_time in epoch ms]}],
 *   total = number of matching bills.
 * - tradeDayTotalRpc: count and total_amt (fen) of the successful bills (status "2") in
 *   [start_time, end_time]; today when the range is not sent (the Home tab).
 * - tradeDetailRpc: one bill of the merchant by order_no, with the merchant's number and name.
 * - messageListRpc: one page (offset, limit) of the merchant's messages, newest first.
 * - readMsgRpc: marks the merchant's message msg_id read.
 */
public final class BillCommands {

    /** Status of a bill paid successfully (BillParams.DEAL_STATUS_SUCCESS). */
    public static final String STATUS_SUCCESS = "2";

    private BillCommands() {
    }

    static void register(Commands c) {
        c.add("tradeBillRpc", BillCommands::tradeBill);
        c.add("tradeDayTotalRpc", BillCommands::tradeDayTotal);
        c.add("tradeDetailRpc", BillCommands::tradeDetail);
        c.add("messageListRpc", BillCommands::messageList);
        c.add("readMsgRpc", BillCommands::readMsg);
    }

    static Reply tradeBill(Call call) throws ParseException {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return Reply.fail("商户号不符");
        }
        String start = call.param("start_time");
        String end = call.param("end_time");
        if (!isTime(start) || !isTime(end)) {
            return Reply.fail("查询时间格式错误");
        }
        int offset = number(call.param("offset"), 0);
        int limit = number(call.param("limit"), 20);
        if (offset < 0 || limit <= 0) {
            return Reply.fail("分页参数错误");
        }
        List<String> payTypes = list(call.param("pay_type"));
        List<String> subTypes = list(call.param("buz_sub_type"));
        List<String> statuses = list(call.param("status"));
        List<PlatformState.Bill> matching = new ArrayList<>();
        for (PlatformState.Bill b : newestFirst(m.bills)) {
            if (inRange(b, start, end) && (payTypes.isEmpty() || payTypes.contains(b.pay_type))
                    && (subTypes.isEmpty() || subTypes.contains(b.buz_sub_type))
                    && (statuses.isEmpty() || statuses.contains(b.status))) {
                matching.add(b);
            }
        }
        Map<String, Map<String, Object>> days = new LinkedHashMap<>();
        for (PlatformState.Bill b : matching.subList(Math.min(offset, matching.size()), Math.min(offset + limit, matching.size()))) {
            String day = day(b);
            Map<String, Object> row = days.get(day);
            if (row == null) {
                row = new LinkedHashMap<>();
                int count = 0;
                long sum = 0;
                for (PlatformState.Bill other : matching) {
                    if (day(other).equals(day)) {
                        count++;
                        sum += other.amount;
                    }
                }
                row.put("transTime", day);
                row.put("count", count);
                row.put("totalAmt", sum);
                row.put("list", new ArrayList<Map<String, Object>>());
                days.put(day, row);
            }
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> list = (List<Map<String, Object>>) row.get("list");
            list.add(bill(m, b));
        }
        return Reply.ok().put("total", matching.size()).put("rows", new ArrayList<>(days.values()));
    }

    static Reply tradeDayTotal(Call call) throws ParseException {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return Reply.fail("商户号不符");
        }
        String today = PlatformState.compact(PlatformState.at(0, "00:00:00")).substring(0, 8);
        String start = call.has("start_time") ? call.param("start_time") : today + "000000";
        String end = call.has("end_time") ? call.param("end_time") : today + "235959";
        if (!isTime(start) || !isTime(end)) {
            return Reply.fail("查询时间格式错误");
        }
        int count = 0;
        long sum = 0;
        for (PlatformState.Bill b : m.bills) {
            if (inRange(b, start, end) && STATUS_SUCCESS.equals(b.status)) {
                count++;
                sum += b.amount;
            }
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("total_amt", String.valueOf(sum));
        detail.put("count", count);
        return Reply.ok().put("detail", detail);
    }

    static Reply tradeDetail(Call call) throws ParseException {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return Reply.fail("商户号不符");
        }
        String orderNo = call.param("order_no");
        for (PlatformState.Bill b : m.bills) {
            if (b.order_id.equals(orderNo)) {
                return Reply.ok().put("detail", bill(m, b));
            }
        }
        return Reply.fail("订单不存在");
    }

    static Reply messageList(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return Reply.fail("商户号不符");
        }
        int offset = number(call.param("offset"), 0);
        int limit = number(call.param("limit"), 20);
        if (offset < 0 || limit <= 0) {
            return Reply.fail("分页参数错误");
        }
        List<PlatformState.Message> messages = new ArrayList<>(m.messages);
        Collections.sort(messages, new Comparator<PlatformState.Message>() {
            @Override
            public int compare(PlatformState.Message a, PlatformState.Message b) {
                return Long.compare(b.publish_time, a.publish_time);
            }
        });
        List<Map<String, Object>> page = new ArrayList<>();
        for (PlatformState.Message msg : messages.subList(Math.min(offset, messages.size()), Math.min(offset + limit, messages.size()))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("msg_id", msg.msg_id);
            item.put("msg_title", msg.msg_title);
            item.put("msg_content", msg.msg_content);
            item.put("publish_time", msg.publish_time);
            item.put("read_status", msg.read_status);
            page.add(item);
        }
        return Reply.ok().put("total", messages.size()).put("message_list", page);
    }

    static Reply readMsg(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return Reply.fail("商户号不符");
        }
        for (PlatformState.Message msg : m.messages) {
            if (msg.msg_id.equals(call.param("msg_id"))) {
                msg.read_status = "1";
                return Reply.ok();
            }
        }
        return Reply.fail("消息不存在");
    }

    /** A bill as the list and the detail answer it: amounts in fen, trans_time in epoch ms. */
    private static Map<String, Object> bill(PlatformState.Merchant m, PlatformState.Bill b) throws ParseException {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("merch_no", m.merch_no);
        item.put("merch_name", m.merch_name);
        item.put("term_no", b.term_no);
        item.put("order_id", b.order_id);
        item.put("amount", b.amount);
        item.put("fee_amt", b.fee_amt);
        item.put("discount_amt", b.discount_amt);
        item.put("pay_type", b.pay_type);
        item.put("buz_sub_type", b.buz_sub_type);
        item.put("status", b.status);
        item.put("result", b.result);
        item.put("trans_time", new SimpleDateFormat("yyyyMMddHHmmss").parse(b.trans_time).getTime());
        return item;
    }

    private static List<PlatformState.Bill> newestFirst(List<PlatformState.Bill> bills) {
        List<PlatformState.Bill> sorted = new ArrayList<>(bills);
        Collections.sort(sorted, new Comparator<PlatformState.Bill>() {
            @Override
            public int compare(PlatformState.Bill a, PlatformState.Bill b) {
                return b.trans_time.compareTo(a.trans_time);
            }
        });
        return sorted;
    }

    private static boolean inRange(PlatformState.Bill b, String start, String end) {
        return b.trans_time.compareTo(start) >= 0 && b.trans_time.compareTo(end) <= 0;
    }

    private static String day(PlatformState.Bill b) {
        return b.trans_time.substring(0, 4) + "-" + b.trans_time.substring(4, 6) + "-" + b.trans_time.substring(6, 8);
    }

    private static boolean isTime(String text) {
        if (text == null || !text.matches("\\d{14}")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        format.setLenient(false);
        try {
            format.parse(text);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    private static int number(String text, int fallback) {
        try {
            return text == null || text.isEmpty() ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static List<String> list(String text) {
        List<String> list = new ArrayList<>();
        if (text != null) {
            for (String s : Arrays.asList(text.split(","))) {
                if (!s.trim().isEmpty()) {
                    list.add(s.trim());
                }
            }
        }
        return list;
    }
}
