package com.prisator.merch.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the merchant-platform stand-in: everything the platform knows, in memory. The data part
 * is read from stubs/server/merchant.json (dates there are given as a day offset from today plus a
 * time of day); the rest (sessions, tokens, codes sent) is made while the platform runs. Tests read
 * and change it through MerchantPlatform.state(). Field names follow the platform's answer fields,
 * so a bean can be written out with Gson as it is. Later commands add the fields they need here.
 */
public class PlatformState {

    /** An app registered for the key exchange: app_id (form field) and sdk_id (SDK_ID header). */
    public static class App {
        public String app_id;
        public String sdk_id;
    }

    public static class Card {
        public long id;
        public String cardno;
        public String bankName;
        public String certName;
        public String bankCode;
        public String unionBankNo;
        public String unionBankName;
        /** "0" approved, "1" waiting for approval. */
        public String isCheck;
        /** "1" the card withdrawals go to. */
        public String isMaster;
        /** "0" personal, "1" corporate (merchCardAddRpc account_type). */
        public String accountType;
        /** pic_id of the card photo uploaded with uploadAppPic. */
        public String url;
    }

    public static class Terminal {
        public long id;
        /** Terminal number (term_no). */
        public String f41;
        public String device_sn;
        public String model;
        /** Shop name printed on the slip. */
        public String fp43;
        public int pieces_num;
        /** 0-4 as the terminal list shows it. */
        public int status;
        public String is_revoke;
        public String device_type;
        /** "1" when this terminal's payments are sent as WeChat official-account notices (is_push_msg). */
        public String push_msg;
        /** user_id of the users whose app announces this terminal's payments by voice. */
        public List<String> voice_users = new ArrayList<>();
        /** The revoke request (is_revoke "1"): who asked and why. */
        public String apply_person;
        public String revoke_reason;
    }

    /** A pay code (QR code a customer scans to pay the merchant); fields as the app's QrDetailBean. */
    public static class PayCode {
        public String qrcode_type;
        public String qrcode_url;
        public String device_sn;
        public String model_name;
        public String shop_name;
        /** "1" in use. */
        public String status;
    }

    public static class VoiceBox {
        public String deviceSn;
        public String model;
        /** f41 of the terminals bound to this box. */
        public List<String> terms = new ArrayList<>();
    }

    public static class Bill {
        public String order_id;
        /** Days from today (0 = today, -1 = yesterday) and time of day, as in the data file. */
        public int day;
        public String time;
        /** Made at load: yyyyMMddHHmmss. */
        public String trans_time;
        /** Fen. */
        public long amount;
        public long fee_amt;
        public long discount_amt;
        public String pay_type;
        public String buz_sub_type;
        public String status;
        public String result;
        public String term_no;
    }

    public static class Message {
        public String msg_id;
        public String msg_title;
        public String msg_content;
        public int day;
        public String time;
        /** Made at load: epoch milliseconds. */
        public long publish_time;
        public String read_status;
    }

    public static class Withdrawal {
        public String order_id;
        public long trans_amt;
        public long fee_amt;
        public String card_no;
        public String bank_name;
        public String status_code;
        public String withdraw_type;
        public int day;
        public String time;
        public String trans_time;
        public String pay_time;
    }

    public static class Bank {
        public String bankName;
        public String bankCode;
        public String unionBankNo;
        public String unionBankName;
    }

    public static class Merchant {
        public String merch_no;
        public String login_name;
        /** Plain text in the data file; only its MD5 is kept once loaded. */
        public String password;
        public String password_md5;
        /** Plain text: the one place the withdraw-password commands (cash out, safety) read and set. */
        public String withdrawPwd;
        public String merch_name;
        public String user_name;
        public String user_id;
        public String customer_id;
        public String protocol_id;
        public String plat_code;
        public String mobile;
        public String legal_man;
        public String legal_cert_no;
        public String mcc_desc;
        public String addr;
        public String detail_addr;
        public String email;
        /** Settlement account type the merchant was registered with: "0" personal (default), "1" corporate. */
        public String account_type;
        /** Fen. */
        public long available_balance;
        public long fz_balance;
        public int login_err_count;
        /** Fee rates as queryMerchFateInfoRpc answers them (its withdraw part comes from withdraw_fee). */
        public JsonObject fee_rates;
        /** Risk limits as queryRiskLimitRpc answers them (fen, as text). */
        public JsonObject risk_limit;
        /** Fee of one withdrawal, fen. */
        public long withdraw_fee;
        /** Set by a right withdraw password, used up by the next withdrawal. */
        public transient boolean withdraw_pwd_checked;
        public List<Card> cards = new ArrayList<>();
        public List<Terminal> terminals = new ArrayList<>();
        public List<VoiceBox> voice_boxes = new ArrayList<>();
        /** "1" when the merchant follows the WeChat official account (queryObserveStatusRpc). */
        public String observe_status;
        public List<PayCode> pay_codes = new ArrayList<>();
        public List<Bill> bills = new ArrayList<>();
        public List<Message> messages = new ArrayList<>();
        public List<Withdrawal> withdrawals = new ArrayList<>();

        public boolean passwordIs(String plain) {
            return Crypto.md5(plain).equals(password_md5);
        }
    }

    /**
     * The main screen's part of the data file ("main"): the latest app release the version check
     * offers (version_code, and the size in bytes of its APK) and the advert text of the service URL.
     */
    public static class MainData {
        public int version_code;
        public int apk_size;
        public String advert;
    }

    /** What the key exchange gave one device. */
    public static class KeySession {
        public final String deviceNo;
        public final String appKey;
        public final String sdkKey;

        KeySession(String deviceNo, String appKey, String sdkKey) {
            this.deviceNo = deviceNo;
            this.appKey = appKey;
            this.sdkKey = sdkKey;
        }
    }

    /** One SMS the platform "sent". */
    public static class Sms {
        public final String mobile;
        public final String code;

        Sms(String mobile, String code) {
            this.mobile = mobile;
            this.code = code;
        }
    }

    /** One picture uploaded with uploadAppPic. */
    public static class Picture {
        public final String merchNo;
        public final String fileName;
        public final byte[] bytes;

        Picture(String merchNo, String fileName, byte[] bytes) {
            this.merchNo = merchNo;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** One decoded request, kept for assertions. */
    public static class Received {
        public final String command;
        public final Map<String, String> params;

        Received(String command, Map<String, String> params) {
            this.command = command;
            this.params = params;
        }
    }

    // ---- data (merchant.json) ----
    public List<App> apps = new ArrayList<>();
    public List<Merchant> merchants = new ArrayList<>();
    public List<Bank> banks = new ArrayList<>();
    public MainData main = new MainData();

    // ---- made while running ----
    /** Key sessions by DEVICE_NO, newest last. */
    public final transient LinkedHashMap<String, KeySession> keySessions = new LinkedHashMap<>();
    /** Login tokens -> merch_no. */
    public final transient Map<String, String> tokens = new HashMap<>();
    /** The password key pair handed out by getRsa, and the random numbers given with it. */
    public transient KeyPair passwordKeys;
    public final transient Set<String> issuedNums = new HashSet<>();
    /** Image codes by img_token. */
    public final transient Map<String, String> imgCodes = new HashMap<>();
    /** SMS codes waiting to be checked, by mobile; mobiles whose code was checked. */
    public final transient Map<String, String> smsCodes = new HashMap<>();
    public final transient Set<String> verifiedMobiles = new HashSet<>();
    /** merch_no of merchants whose legal person's name and ID number validateIdentity accepted. */
    public final transient Set<String> verifiedIdentities = new HashSet<>();
    public final transient List<Sms> smsSent = new ArrayList<>();
    public final transient List<Received> received = new ArrayList<>();
    /** Push parameters reported by updateUserParamsRpc, by merch_no: param_type, param_value, login_status. */
    public final transient Map<String, Map<String, String>> pushParams = new HashMap<>();
    /** Pictures uploaded with uploadAppPic, by pic_id. */
    public final transient Map<String, Picture> pictures = new HashMap<>();
    /** While false, the key exchange is refused. */
    public transient boolean keyExchangeOpen = true;

    /** Reads the data file: -Dmerchant.data=..., else stubs/server/merchant.json, else the classpath copy. */
    public static PlatformState load() {
        String file = System.getProperty("merchant.data", "stubs/server/merchant.json");
        Path path = Paths.get(file);
        try (Reader reader = Files.exists(path)
                ? Files.newBufferedReader(path, StandardCharsets.UTF_8)
                : new InputStreamReader(PlatformState.class.getResourceAsStream("/merchant.json"), StandardCharsets.UTF_8)) {
            PlatformState state = new Gson().fromJson(reader, PlatformState.class);
            state.prepare();
            return state;
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("merchant data not found: " + path.toAbsolutePath(), e);
        }
    }

    private void prepare() {
        passwordKeys = Crypto.newRsaKeyPair();
        for (Merchant m : merchants) {
            if (m.password != null) {
                m.password_md5 = Crypto.md5(m.password);
                m.password = null;
            }
            for (Bill b : m.bills) {
                b.trans_time = compact(at(b.day, b.time));
            }
            for (Message msg : m.messages) {
                msg.publish_time = at(msg.day, msg.time).getTime();
            }
            for (Withdrawal w : m.withdrawals) {
                w.trans_time = compact(at(w.day, w.time));
                if (w.pay_time == null && "00".equals(w.status_code)) {
                    w.pay_time = w.trans_time;
                }
            }
        }
    }

    /** Today plus a day offset, at "HH:mm:ss". */
    public static Date at(int day, String time) {
        Calendar c = Calendar.getInstance();
        String[] hms = (time == null ? "00:00:00" : time).split(":");
        c.add(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hms[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(hms[1]));
        c.set(Calendar.SECOND, hms.length > 2 ? Integer.parseInt(hms[2]) : 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public static String compact(Date date) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(date);
    }

    // ---- look-ups ----

    /** The first merchant of the data file: the one the tests log in with. */
    public Merchant merchant() {
        return merchants.get(0);
    }

    public Merchant merchant(String merchNoOrLoginName) {
        for (Merchant m : merchants) {
            if (m.merch_no.equals(merchNoOrLoginName) || m.login_name.equals(merchNoOrLoginName)) {
                return m;
            }
        }
        return null;
    }

    public List<Merchant> merchantsWithMobile(String mobile) {
        List<Merchant> list = new ArrayList<>();
        for (Merchant m : merchants) {
            if (m.mobile != null && m.mobile.equals(mobile)) {
                list.add(m);
            }
        }
        return list;
    }

    public App app(String appId) {
        for (App a : apps) {
            if (a.app_id.equals(appId)) {
                return a;
            }
        }
        return null;
    }

    /** A new login token for the merchant (what login hands out; tests may store one in the app). */
    /** Gives a device new AES keys, as the key exchange does. */
    public KeySession openKeySession(String deviceNo) {
        KeySession session = new KeySession(deviceNo, Crypto.randomKey(16), Crypto.randomKey(16));
        keySessions.remove(deviceNo);
        keySessions.put(deviceNo, session);
        return session;
    }

    public String issueToken(Merchant m) {
        String token = Crypto.randomKey(32);
        tokens.put(token, m.merch_no);
        return token;
    }

    public Merchant merchantOfToken(String token) {
        String merchNo = token == null ? null : tokens.get(token);
        return merchNo == null ? null : merchant(merchNo);
    }

    /** Codes of the SMS sent to a mobile, latest last. */
    public String lastSmsCode(String mobile) {
        String code = null;
        for (Sms s : smsSent) {
            if (s.mobile.equals(mobile)) {
                code = s.code;
            }
        }
        return code;
    }

    /** Requests received with this command_id, oldest first. */
    public List<Received> received(String command) {
        List<Received> list = new ArrayList<>();
        for (Received r : received) {
            if (r.command.equals(command)) {
                list.add(r);
            }
        }
        return list;
    }
}
