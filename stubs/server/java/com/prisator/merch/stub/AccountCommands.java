package com.prisator.merch.stub;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the merchant-platform stand-in: the merchant's account. Balance, fee rates, merchant
 * profile, risk limits, withdrawals (fee, withdraw password, booking, records, detail) and the
 * account's income and spending entries (billDetailRpc). Amounts are in fen; a withdrawal of up to
 * the available_balance takes its amount from it, the merchant's withdraw_fee coming out of that
 * amount, and goes to the main approved card. The agreement (GET AGREEMENT_PATH?merch_no=, no AES
 * layer) is a plain page naming the merch_no asked for.
 */
public final class AccountCommands {

    /** The smallest withdrawal, in fen (10 yuan), as the app checks it too. */
    static final long MIN_WITHDRAW = 1000;

    private AccountCommands() {
    }

    static void register(Commands c) {
        c.add("getAccBalaceRpc", AccountCommands::balance);
        c.add("queryMerchFateInfoRpc", AccountCommands::feeInfo);
        c.add("queryMerchInfoRpc", AccountCommands::merchInfo);
        c.add("queryRiskLimitRpc", AccountCommands::riskLimit);
        c.add("withdrawFeeCaculRpc", AccountCommands::withdrawFee);
        c.add("validateWithdrawPwdRpc", AccountCommands::validateWithdrawPwd);
        c.add("excuteWithdrawRpc", AccountCommands::executeWithdraw);
        c.add("withdrawListRpc", AccountCommands::withdrawList);
        c.add("withdrawDetailRpc", AccountCommands::withdrawDetail);
        c.add("billDetailRpc", AccountCommands::billDetail);
        c.url(MerchantPlatform.AGREEMENT_PATH, (state, request) -> Commands.page("商户服务协议",
                "商户号：" + request.getRequestUrl().queryParameter("merch_no")));
    }

    private static Reply notOwn() {
        return Reply.fail("无权查询该商户");
    }

    static Reply balance(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return notOwn();
        }
        return Reply.ok()
                .put("balance", m.available_balance + m.fz_balance)
                .put("available_balance", m.available_balance)
                .put("fz_balance", m.fz_balance);
    }

    static Reply feeInfo(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return notOwn();
        }
        if (m.fee_rates == null) {
            return Reply.fail("未查询到费率信息");
        }
        JsonObject detail = m.fee_rates.deepCopy();
        JsonObject withdraw = new JsonObject();
        withdraw.addProperty("t0", yuan(m.withdraw_fee) + "元/笔");
        detail.add("withdraw", withdraw);
        return Reply.ok().put("detail", detail);
    }

    static Reply merchInfo(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return notOwn();
        }
        Map<String, String> detail = new LinkedHashMap<>();
        detail.put("merch_no", m.merch_no);
        detail.put("merch_name", m.merch_name);
        detail.put("mcc_desc", m.mcc_desc);
        detail.put("addr", m.addr);
        detail.put("detail_addr", m.detail_addr);
        detail.put("cert_name", m.legal_man);
        detail.put("phone", m.mobile);
        detail.put("email", m.email);
        return Reply.ok().put("detail", detail);
    }

    static Reply riskLimit(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return notOwn();
        }
        if (m.risk_limit == null) {
            return Reply.fail("未查询到限额信息");
        }
        return Reply.ok().put("detail", m.risk_limit.deepCopy());
    }

    /** The amount asked for, checked against the minimum and the balance; null when it is fine. */
    private static Reply refuseAmount(PlatformState.Merchant m, String transAmt) {
        if (transAmt == null || !transAmt.matches("\\d{1,12}")) {
            return Reply.fail("提现金额不合法");
        }
        long amount = Long.parseLong(transAmt);
        if (amount < MIN_WITHDRAW) {
            return Reply.fail("提现金额不能少于10元");
        }
        if (amount > m.available_balance) {
            return Reply.fail("可提现余额不足");
        }
        return null;
    }

    static Reply withdrawFee(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return notOwn();
        }
        Reply refused = refuseAmount(m, call.param("trans_amt"));
        return refused != null ? refused : Reply.ok().put("fee_amt", m.withdraw_fee);
    }

    /** password = RSA(withdraw password + num); a right one allows the next withdrawal. */
    static Reply validateWithdrawPwd(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return notOwn();
        }
        String pwd = call.rsaValue("password");
        m.withdraw_pwd_checked = pwd != null && pwd.equals(m.withdrawPwd);
        return m.withdraw_pwd_checked ? Reply.ok() : Reply.fail("提现密码错误");
    }

    static Reply executeWithdraw(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return notOwn();
        }
        if (!m.withdraw_pwd_checked) {
            return Reply.fail("请先验证提现密码");
        }
        m.withdraw_pwd_checked = false;
        Reply refused = refuseAmount(m, call.param("trans_amt"));
        if (refused != null) {
            return refused;
        }
        PlatformState.Card card = null;
        for (PlatformState.Card c : m.cards) {
            if ("0".equals(c.isCheck) && (card == null || "1".equals(c.isMaster))) {
                card = c;
            }
        }
        if (card == null) {
            return Reply.fail("未绑定可用的结算卡");
        }
        long amount = Long.parseLong(call.param("trans_amt"));
        m.available_balance -= amount;
        PlatformState.Withdrawal w = new PlatformState.Withdrawal();
        w.trans_time = PlatformState.compact(new Date());
        w.pay_time = w.trans_time;
        w.order_id = "W" + w.trans_time + String.format("%03d", m.withdrawals.size() + 1);
        w.trans_amt = amount;
        w.fee_amt = m.withdraw_fee;
        w.card_no = card.cardno;
        w.bank_name = card.bankName;
        w.status_code = "00";
        w.withdraw_type = "0";
        m.withdrawals.add(w);
        return Reply.ok().put("ret_msg", "提现成功").put("order_id", w.order_id);
    }

    /** Withdrawals in [start_time, end_time] of the type asked for (all when empty), newest first. */
    private static List<PlatformState.Withdrawal> withdrawals(Call call, PlatformState.Merchant m) {
        List<PlatformState.Withdrawal> list = new ArrayList<>();
        String type = call.param("withdraw_type");
        for (PlatformState.Withdrawal w : m.withdrawals) {
            if (inPeriod(call, w.trans_time) && (type == null || type.isEmpty() || type.equals(w.withdraw_type))) {
                list.add(w);
            }
        }
        list.sort(Comparator.comparing((PlatformState.Withdrawal w) -> w.trans_time).reversed());
        return list;
    }

    /**
     * One page (offset, limit) of the withdrawals, grouped into month rows; a row's trans_num and
     * trans_amt count the whole month within the query, not only the page.
     */
    static Reply withdrawList(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return notOwn();
        }
        List<PlatformState.Withdrawal> all = withdrawals(call, m);
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (PlatformState.Withdrawal w : page(call, all)) {
            String month = w.trans_time.substring(0, 4) + "-" + w.trans_time.substring(4, 6);
            Map<String, Object> row = rows.get(month);
            if (row == null) {
                long num = 0;
                long amt = 0;
                for (PlatformState.Withdrawal x : all) {
                    if (x.trans_time.startsWith(w.trans_time.substring(0, 6))) {
                        num++;
                        amt += x.trans_amt;
                    }
                }
                row = new LinkedHashMap<>();
                row.put("trans_month", month);
                row.put("trans_num", num);
                row.put("trans_amt", amt);
                row.put("withdraw_list", new ArrayList<Map<String, Object>>());
                rows.put(month, row);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("withdraw_type", w.withdraw_type);
            item.put("amount", w.trans_amt);
            item.put("bank_name", w.bank_name);
            item.put("trans_time", millis(w.trans_time));
            item.put("card_tail", w.card_no.substring(Math.max(0, w.card_no.length() - 4)));
            item.put("order_id", w.order_id);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> items = (List<Map<String, Object>>) row.get("withdraw_list");
            items.add(item);
        }
        long total = 0;
        for (PlatformState.Withdrawal w : all) {
            total += w.trans_amt;
        }
        return Reply.ok()
                .put("total", all.size())
                .put("total_amt", total)
                .put("offset", offset(call))
                .put("limit", limit(call))
                .put("rows", new ArrayList<>(rows.values()));
    }

    static Reply withdrawDetail(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return notOwn();
        }
        for (PlatformState.Withdrawal w : m.withdrawals) {
            if (w.order_id.equals(call.param("order_id"))) {
                String accountName = m.legal_man;
                for (PlatformState.Card c : m.cards) {
                    if (c.cardno.equals(w.card_no)) {
                        accountName = c.certName;
                    }
                }
                return Reply.ok()
                        .put("order_id", w.order_id)
                        .put("status_code", w.status_code)
                        .put("status_msg", "00".equals(w.status_code) ? "已到账" : "处理中")
                        .put("trans_amt", w.trans_amt)
                        .put("fee_amt", w.fee_amt)
                        .put("trans_time", millis(w.trans_time))
                        .put("pay_time", w.pay_time == null ? 0L : millis(w.pay_time))
                        .put("card_no", w.card_no)
                        .put("account_name", accountName)
                        .put("bank_name", w.bank_name)
                        .put("withdraw_type", w.withdraw_type);
            }
        }
        return Reply.fail("未查询到提现记录");
    }

    /**
     * The account's entries: income ("C") is every successful bill, credited at once less its fee;
     * spending ("D") is every withdrawal's amount, the balance's own drop, its fee (already inside
     * that amount) in the fee field. Filtered by start_time/end_time and debit_credit_flag, newest
     * first, one page (offset, limit), with per-flag totals of the period.
     */
    static Reply billDetail(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return notOwn();
        }
        String flag = call.param("debit_credit_flag");
        List<Map<String, Object>> entries = new ArrayList<>();
        for (PlatformState.Bill b : m.bills) {
            if (BillCommands.STATUS_SUCCESS.equals(b.status)) {
                entries.add(entry(b.order_id, "C", "交易结算", b.amount, b.fee_amt, b.amount - b.fee_amt, b.trans_time));
            }
        }
        for (PlatformState.Withdrawal w : m.withdrawals) {
            entries.add(entry(w.order_id, "D", "提现", w.trans_amt, w.fee_amt, w.trans_amt, w.trans_time));
        }
        List<Map<String, Object>> chosen = new ArrayList<>();
        Map<String, long[]> totals = new LinkedHashMap<>();
        for (Map<String, Object> e : entries) {
            String f = (String) e.get("debitCreditFlag");
            if (inPeriod(call, (String) e.remove("compact")) && (flag == null || flag.isEmpty() || flag.equals(f))) {
                chosen.add(e);
                long[] t = totals.computeIfAbsent(f, k -> new long[3]);
                t[0]++;
                t[1] += (Long) e.get("sourceAmt");
                t[2] += (Long) e.get("accountAmt");
            }
        }
        chosen.sort(Comparator.comparing((Map<String, Object> e) -> (Long) e.get("transTime")).reversed());
        List<Map<String, String>> totalInfo = new ArrayList<>();
        for (Map.Entry<String, long[]> t : totals.entrySet()) {
            Map<String, String> info = new LinkedHashMap<>();
            info.put("debitCreditFlag", t.getKey());
            info.put("totalNum", String.valueOf(t.getValue()[0]));
            info.put("totalSourceAmt", String.valueOf(t.getValue()[1]));
            info.put("totalAccountAmt", String.valueOf(t.getValue()[2]));
            totalInfo.add(info);
        }
        return Reply.ok()
                .put("total", chosen.size())
                .put("offset", offset(call))
                .put("limit", limit(call))
                .put("total_info", totalInfo)
                .put("rows", page(call, chosen));
    }

    private static Map<String, Object> entry(String orderId, String flag, String name, long source, long fee,
                                             long account, String compact) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("orderId", orderId);
        e.put("debitCreditFlag", flag);
        e.put("busiSubName", name);
        e.put("sourceAmt", source);
        e.put("fee", fee);
        e.put("accountAmt", account);
        e.put("transTime", millis(compact));
        e.put("compact", compact);
        return e;
    }

    /** Whether a yyyyMMddHHmmss time lies in [start_time, end_time]; an empty bound is open. */
    private static boolean inPeriod(Call call, String compact) {
        String start = call.param("start_time");
        String end = call.param("end_time");
        return (start == null || start.isEmpty() || compact.compareTo(start) >= 0)
                && (end == null || end.isEmpty() || compact.compareTo(end) <= 0);
    }

    private static int offset(Call call) {
        String v = call.param("offset");
        return v != null && v.matches("\\d{1,6}") ? Integer.parseInt(v) : 0;
    }

    private static int limit(Call call) {
        String v = call.param("limit");
        return v != null && v.matches("\\d{1,4}") ? Integer.parseInt(v) : 20;
    }

    private static <T> List<T> page(Call call, List<T> list) {
        int from = Math.min(offset(call), list.size());
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + limit(call))));
    }

    private static long millis(String compact) {
        try {
            return new SimpleDateFormat("yyyyMMddHHmmss").parse(compact).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(compact, e);
        }
    }

    private static String yuan(long fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
    }
}
