package com.prisator.merch.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the merchant-platform stand-in: payment notices. WeChat official-account notices per
 * terminal (push_msg), voice announcements in the app per terminal and user (voice_users), and the
 * terminals bound to each voice box. The three switch updates come as JSON bodies with lists.
 */
public final class VoiceSettingCommands {

    private VoiceSettingCommands() {
    }

    static void register(Commands c) {
        c.add("queryObserveStatusRpc", VoiceSettingCommands::queryObserveStatus);
        c.add("noticeBoxListRpc", VoiceSettingCommands::noticeBoxList);
        c.add("deviceTransNoticeRpc", VoiceSettingCommands::deviceTransNotice);
        c.add("updateTermPushMsgRpc", VoiceSettingCommands::updateTermPushMsg);
        c.add("appVoiceNoticeListRpc", VoiceSettingCommands::appVoiceNoticeList);
        c.add("appVoiceSwitchRpc", VoiceSettingCommands::appVoiceSwitch);
        c.add("boxBindTermListRpc", VoiceSettingCommands::boxBindTermList);
        c.add("updateBoxBindDeviceRpc", VoiceSettingCommands::updateBoxBindDevice);
    }

    private static Map<String, Object> deviceRow(PlatformState.Terminal t) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("f41", t.f41);
        row.put("termNo", t.f41);
        row.put("device_sn", t.device_sn);
        row.put("model", t.model);
        row.put("fp43", t.fp43);
        return row;
    }

    private static PlatformState.VoiceBox box(PlatformState.Merchant m, String boxSn) {
        for (PlatformState.VoiceBox b : m.voice_boxes) {
            if (b.deviceSn.equals(boxSn)) {
                return b;
            }
        }
        return null;
    }

    /** The JSON list named, or null when the body is not JSON or has no such list. */
    private static JsonArray list(Call call, String name) {
        if (call.json == null || !call.json.has(name) || !call.json.get(name).isJsonArray()) {
            return null;
        }
        return call.json.getAsJsonArray(name);
    }

    /** The user named by user_id and customer_id, if they are the merchant's. */
    private static boolean ownUser(Call call, PlatformState.Merchant m) {
        return m.user_id != null && m.user_id.equals(call.param("user_id"))
                && m.customer_id != null && m.customer_id.equals(call.param("customer_id"));
    }

    static Reply queryObserveStatus(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return Reply.fail("商户号不符");
        }
        return Reply.ok().put("detail", "1".equals(m.observe_status) ? "1" : "0");
    }

    static Reply noticeBoxList(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return Reply.fail("商户号不符");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (PlatformState.VoiceBox b : m.voice_boxes) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("deviceSn", b.deviceSn);
            row.put("model", b.model);
            rows.add(row);
        }
        return Reply.ok().put("rows", rows);
    }

    static Reply deviceTransNotice(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return Reply.fail("商户号不符");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (PlatformState.Terminal t : m.terminals) {
            Map<String, Object> row = deviceRow(t);
            row.put("is_push_msg", "1".equals(t.push_msg) ? "1" : "0");
            rows.add(row);
        }
        return Reply.ok().put("rows", rows);
    }

    /** JSON: update_direc ("1" on, "0" off) and term_no_list, for the logged-in merchant. */
    static Reply updateTermPushMsg(Call call) {
        PlatformState.Merchant m = call.merchant;
        String direc = call.param("update_direc");
        if (!"0".equals(direc) && !"1".equals(direc)) {
            return Reply.fail("开关状态错误");
        }
        JsonArray termNos = list(call, "term_no_list");
        if (termNos == null || termNos.size() == 0) {
            return Reply.fail("请选择设备");
        }
        List<PlatformState.Terminal> terms = new ArrayList<>();
        for (JsonElement e : termNos) {
            PlatformState.Terminal t = e.isJsonPrimitive() ? DeviceCommands.terminal(m, e.getAsString()) : null;
            if (t == null) {
                return Reply.fail("终端不存在：" + e);
            }
            terms.add(t);
        }
        for (PlatformState.Terminal t : terms) {
            t.push_msg = direc;
        }
        return Reply.ok();
    }

    static Reply appVoiceNoticeList(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return Reply.fail("商户号不符");
        }
        if (!ownUser(call, m)) {
            return Reply.fail("用户信息不符");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (PlatformState.Terminal t : m.terminals) {
            Map<String, Object> row = deviceRow(t);
            row.put("bindStatus", t.voice_users.contains(m.user_id) ? "1" : "0");
            rows.add(row);
        }
        return Reply.ok().put("rows", rows);
    }

    /** JSON: term_bind_list of {term_no, bind_status ("1" on, "0" off)}, merch_no, user_id, customer_id. */
    static Reply appVoiceSwitch(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return Reply.fail("商户号不符");
        }
        if (!ownUser(call, m)) {
            return Reply.fail("用户信息不符");
        }
        JsonArray binds = list(call, "term_bind_list");
        if (binds == null || binds.size() == 0) {
            return Reply.fail("请选择设备");
        }
        Map<PlatformState.Terminal, Boolean> changes = new LinkedHashMap<>();
        for (JsonElement e : binds) {
            JsonObject bind = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            PlatformState.Terminal t = bind.has("term_no") ? DeviceCommands.terminal(m, bind.get("term_no").getAsString()) : null;
            String status = bind.has("bind_status") ? bind.get("bind_status").getAsString() : "";
            if (t == null) {
                return Reply.fail("终端不存在：" + e);
            }
            if (!"0".equals(status) && !"1".equals(status)) {
                return Reply.fail("开关状态错误");
            }
            changes.put(t, "1".equals(status));
        }
        for (Map.Entry<PlatformState.Terminal, Boolean> c : changes.entrySet()) {
            c.getKey().voice_users.remove(m.user_id);
            if (c.getValue()) {
                c.getKey().voice_users.add(m.user_id);
            }
        }
        return Reply.ok();
    }

    static Reply boxBindTermList(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return Reply.fail("商户号不符");
        }
        PlatformState.VoiceBox b = box(m, String.valueOf(call.param("box_sn")));
        if (b == null) {
            return Reply.fail("音箱不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (PlatformState.Terminal t : m.terminals) {
            Map<String, Object> row = deviceRow(t);
            row.put("deviceSn", b.deviceSn);
            row.put("notice_status", b.terms.contains(t.f41) ? "0" : "1");
            rows.add(row);
        }
        return Reply.ok().put("rows", rows);
    }

    /**
     * JSON: device_list of {box_sn, term_no}, status ("0" bind, "1" unbind), is_all ("1": every
     * terminal of the merchant, for the boxes named).
     */
    static Reply updateBoxBindDevice(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return Reply.fail("商户号不符");
        }
        String status = call.param("status");
        if (!"0".equals(status) && !"1".equals(status)) {
            return Reply.fail("绑定状态错误");
        }
        JsonArray devices = list(call, "device_list");
        if (devices == null || devices.size() == 0) {
            return Reply.fail("请选择设备");
        }
        Map<PlatformState.VoiceBox, List<PlatformState.Terminal>> changes = new LinkedHashMap<>();
        for (JsonElement e : devices) {
            JsonObject device = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            PlatformState.VoiceBox b = device.has("box_sn") ? box(m, device.get("box_sn").getAsString()) : null;
            PlatformState.Terminal t = device.has("term_no") ? DeviceCommands.terminal(m, device.get("term_no").getAsString()) : null;
            if (b == null) {
                return Reply.fail("音箱不存在");
            }
            if (t == null) {
                return Reply.fail("终端不存在：" + e);
            }
            if (!changes.containsKey(b)) {
                changes.put(b, new ArrayList<PlatformState.Terminal>());
            }
            changes.get(b).add(t);
        }
        for (Map.Entry<PlatformState.VoiceBox, List<PlatformState.Terminal>> c : changes.entrySet()) {
            List<PlatformState.Terminal> terms = "1".equals(call.param("is_all")) ? m.terminals : c.getValue();
            for (PlatformState.Terminal t : terms) {
                c.getKey().terms.remove(t.f41);
                if ("0".equals(status)) {
                    c.getKey().terms.add(t.f41);
                }
            }
        }
        return Reply.ok();
    }
}
