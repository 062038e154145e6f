package com.prisator.merch.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the merchant-platform stand-in: the merchant's terminals (list, revoke request and its
 * cancelling, shop name and copies printed on the slip) and pay codes (list, add by name, rename).
 */
public final class DeviceCommands {

    static final String PAY_CODE_URL = "https://qr.vendor.example/pay/";

    private DeviceCommands() {
    }

    static void register(Commands c) {
        c.add("termListRpc", DeviceCommands::termList);
        c.add("applyRevokeTermRpc", DeviceCommands::applyRevoke);
        c.add("cancelRevokeTermRpc", DeviceCommands::cancelRevoke);
        c.add("updateTermInfoRpc", DeviceCommands::updateTermInfo);
        c.add("qrcodeListRpc", DeviceCommands::qrcodeList);
        c.add("addQrcodeRpc", DeviceCommands::addQrcode);
        c.add("updateQrcodeRpc", DeviceCommands::updateQrcode);
    }

    static PlatformState.Terminal terminal(PlatformState.Merchant m, String termNo) {
        for (PlatformState.Terminal t : m.terminals) {
            if (t.f41.equals(termNo)) {
                return t;
            }
        }
        return null;
    }

    private static Map<String, Object> termRow(PlatformState.Terminal t) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", t.id);
        row.put("f41", t.f41);
        row.put("device_sn", t.device_sn);
        row.put("model", t.model);
        row.put("fp43", t.fp43);
        row.put("pieces_num", t.pieces_num);
        row.put("status", t.status);
        row.put("is_revoke", t.is_revoke);
        row.put("device_type", t.device_type);
        return row;
    }

    static Reply termList(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return Reply.fail("商户号不符");
        }
        int offset;
        int limit;
        try {
            offset = Integer.parseInt(call.param("offset"));
            limit = Integer.parseInt(call.param("limit"));
        } catch (NumberFormatException e) {
            return Reply.fail("分页参数错误");
        }
        if (offset < 0 || limit <= 0) {
            return Reply.fail("分页参数错误");
        }
        int normal = 0;
        for (PlatformState.Terminal t : m.terminals) {
            if (t.status == 1) {
                normal++;
            }
        }
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = offset; i < m.terminals.size() && i < offset + limit; i++) {
            page.add(termRow(m.terminals.get(i)));
        }
        return Reply.ok()
                .put("total_num", m.terminals.size())
                .put("normal_num", normal)
                .put("total", m.terminals.size())
                .put("offset", offset)
                .put("limit", limit)
                .put("term_list", page);
    }

    /** The terminal named by term_no and device_sn, or null. */
    private static PlatformState.Terminal namedTerminal(Call call, PlatformState.Merchant m) {
        PlatformState.Terminal t = terminal(m, String.valueOf(call.param("term_no")));
        return t == null || !t.device_sn.equals(call.param("device_sn")) ? null : t;
    }

    static Reply applyRevoke(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return Reply.fail("商户号不符");
        }
        PlatformState.Terminal t = namedTerminal(call, m);
        if (t == null) {
            return Reply.fail("终端不存在");
        }
        if (!call.has("reason") || call.param("reason").trim().isEmpty()) {
            return Reply.fail("请选择撤机原因");
        }
        if (!call.has("apply_person")) {
            return Reply.fail("申请人不能为空");
        }
        if (t.status == 3) {
            return Reply.fail("终端已注销");
        }
        if (!"0".equals(t.is_revoke)) {
            return Reply.fail("该终端已提交撤机申请");
        }
        t.is_revoke = "1";
        t.apply_person = call.param("apply_person");
        t.revoke_reason = call.param("reason");
        return Reply.ok();
    }

    static Reply cancelRevoke(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return Reply.fail("商户号不符");
        }
        PlatformState.Terminal t = namedTerminal(call, m);
        if (t == null) {
            return Reply.fail("终端不存在");
        }
        if ("0".equals(t.is_revoke)) {
            return Reply.fail("该终端没有撤机申请");
        }
        t.is_revoke = "0";
        t.apply_person = null;
        t.revoke_reason = null;
        return Reply.ok();
    }

    /** f41_id is the terminal's id; the request carries either fp43 or pieces_num. */
    static Reply updateTermInfo(Call call) {
        PlatformState.Terminal t = null;
        for (PlatformState.Terminal each : call.merchant.terminals) {
            if (String.valueOf(each.id).equals(call.param("f41_id"))) {
                t = each;
            }
        }
        if (t == null) {
            return Reply.fail("终端不存在");
        }
        if (call.params.containsKey("fp43")) {
            String name = call.param("fp43").trim();
            if (name.isEmpty()) {
                return Reply.fail("商户名称不能为空");
            }
            t.fp43 = name;
            return Reply.ok();
        }
        if (call.params.containsKey("pieces_num")) {
            int pieces;
            try {
                pieces = Integer.parseInt(call.param("pieces_num"));
            } catch (NumberFormatException e) {
                pieces = 0;
            }
            if (pieces < 1 || pieces > 3) {
                return Reply.fail("打印联数只能是1至3联");
            }
            t.pieces_num = pieces;
            return Reply.ok();
        }
        return Reply.fail("没有要修改的内容");
    }

    static Reply qrcodeList(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return Reply.fail("商户号不符");
        }
        return Reply.ok().put("rows", m.pay_codes);
    }

    static PlatformState.PayCode payCode(PlatformState.Merchant m, String deviceSn) {
        for (PlatformState.PayCode p : m.pay_codes) {
            if (p.device_sn.equals(deviceSn)) {
                return p;
            }
        }
        return null;
    }

    static Reply addQrcode(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return Reply.fail("商户号不符");
        }
        String name = call.has("shop_name") ? call.param("shop_name").trim() : "";
        if (name.isEmpty()) {
            return Reply.fail("请输入收款名称");
        }
        String tail = m.merch_no.substring(Math.max(0, m.merch_no.length() - 4));
        int n = m.pay_codes.size() + 1;
        String sn;
        do {
            sn = String.format("PC%s%04d", tail, n++);
        } while (payCode(m, sn) != null);
        PlatformState.PayCode p = new PlatformState.PayCode();
        p.qrcode_type = "01";
        p.qrcode_url = PAY_CODE_URL + sn;
        p.device_sn = sn;
        p.model_name = "收款码";
        p.shop_name = name;
        p.status = "1";
        m.pay_codes.add(p);
        return Reply.ok().put("detail", p);
    }

    static Reply updateQrcode(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return Reply.fail("商户号不符");
        }
        PlatformState.PayCode p = payCode(m, String.valueOf(call.param("device_sn")));
        if (p == null) {
            return Reply.fail("收款码不存在");
        }
        if (!"1".equals(p.status)) {
            return Reply.fail("收款码已停用");
        }
        String name = call.has("shop_name") ? call.param("shop_name").trim() : "";
        if (name.isEmpty()) {
            return Reply.fail("请输入收款码名称");
        }
        p.shop_name = name;
        return Reply.ok();
    }
}
