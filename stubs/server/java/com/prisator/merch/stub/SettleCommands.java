package com.prisator.merch.stub;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the merchant-platform stand-in: settlement cards. A merchant's cards are listed with the
 * approved main card first (the card withdrawals go to); a new card waits for approval (isCheck "1")
 * and is approved outside the app, so while one waits no other can be added. Only an approved
 * secondary card can be deleted or made the main card. A new card must be held in the name and with
 * the account type of the merchant's net-in info, at a branch the bank query knows, with a card
 * photo (a JPEG) the merchant uploaded.
 */
public final class SettleCommands {

    private SettleCommands() {
    }

    static void register(Commands c) {
        c.add("merchCardListRpc", SettleCommands::cardList);
        c.add("merchCardCancelRpc", SettleCommands::cardCancel);
        c.add("merchCardUpgradeRpc", SettleCommands::cardUpgrade);
        c.add("merchNetInfoRpc", SettleCommands::netInfo);
        c.add("uploadAppPic", SettleCommands::uploadPic);
        c.add("queryBankInfoRpc", SettleCommands::queryBankInfo);
        c.add("merchCardAddRpc", SettleCommands::cardAdd);
    }

    private static Reply notOwn() {
        return Reply.fail("商户号不符");
    }

    static Reply cardList(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return notOwn();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (PlatformState.Card card : m.cards) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", card.id);
            row.put("cardno", card.cardno);
            row.put("bankName", card.bankName);
            row.put("certName", card.certName);
            row.put("isCheck", card.isCheck);
            row.put("isMaster", card.isMaster);
            if (isMain(card)) {
                rows.add(0, row);
            } else {
                rows.add(row);
            }
        }
        return Reply.ok().put("rows", rows);
    }

    private static boolean isMain(PlatformState.Card card) {
        return "0".equals(card.isCheck) && "1".equals(card.isMaster);
    }

    private static PlatformState.Card card(PlatformState.Merchant m, String id) {
        for (PlatformState.Card card : m.cards) {
            if (String.valueOf(card.id).equals(id)) {
                return card;
            }
        }
        return null;
    }

    static Reply cardCancel(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return notOwn();
        }
        PlatformState.Card card = card(m, call.param("id"));
        if (card == null) {
            return Reply.fail("结算卡不存在");
        }
        if (!"0".equals(card.isCheck)) {
            return Reply.fail("结算卡审核中，不能删除");
        }
        if ("1".equals(card.isMaster)) {
            return Reply.fail("主结算卡不能删除");
        }
        m.cards.remove(card);
        return Reply.ok().put("ret_msg", "删除成功");
    }

    static Reply cardUpgrade(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return notOwn();
        }
        PlatformState.Card card = card(m, call.param("id"));
        if (card == null) {
            return Reply.fail("结算卡不存在");
        }
        if (!"0".equals(card.isCheck)) {
            return Reply.fail("结算卡未审核通过，不能升级");
        }
        if ("1".equals(card.isMaster)) {
            return Reply.fail("该卡已是主结算卡");
        }
        for (PlatformState.Card other : m.cards) {
            other.isMaster = "0";
        }
        card.isMaster = "1";
        return Reply.ok().put("ret_msg", "升级成功");
    }

    private static String accountType(PlatformState.Merchant m) {
        return "1".equals(m.account_type) ? "1" : "0";
    }

    /** A personal account is held in the legal person's name, a corporate one in the merchant's. */
    private static String accountName(PlatformState.Merchant m) {
        return "1".equals(accountType(m)) ? m.merch_name : m.legal_man;
    }

    static Reply netInfo(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return notOwn();
        }
        Map<String, String> detail = new LinkedHashMap<>();
        detail.put("merch_no", m.merch_no);
        detail.put("merch_name", m.merch_name);
        detail.put("account_name", accountName(m));
        detail.put("account_type", accountType(m));
        return Reply.ok().put("detail", detail);
    }

    static Reply uploadPic(Call call) {
        if (!call.has("file_name") || !call.has("pic_base64")) {
            return Reply.fail("图片不能为空");
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(call.param("pic_base64").getBytes(StandardCharsets.US_ASCII));
        } catch (IllegalArgumentException e) {
            return Reply.fail("图片格式错误");
        }
        if (bytes.length < 3 || (bytes[0] & 0xff) != 0xff || (bytes[1] & 0xff) != 0xd8 || (bytes[2] & 0xff) != 0xff) {
            return Reply.fail("图片格式错误");
        }
        String picId = "P" + Crypto.randomDigits(12);
        call.state.pictures.put(picId, new PlatformState.Picture(call.merchant.merch_no, call.param("file_name"), bytes));
        return Reply.ok().put("pic_id", picId);
    }

    static Reply queryBankInfo(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return notOwn();
        }
        String bankName = call.param("bank_name");
        String branch = call.param("branch_bank_name");
        if (!call.has("bank_name") || !call.has("branch_bank_name")) {
            return Reply.fail("请输入总行和支行名称");
        }
        List<PlatformState.Bank> rows = new ArrayList<>();
        for (PlatformState.Bank bank : call.state.banks) {
            if (bank.bankName.contains(bankName.trim()) && bank.unionBankName.contains(branch.trim())) {
                rows.add(bank);
            }
        }
        if (rows.isEmpty()) {
            return Reply.fail("未查询到开户行");
        }
        return Reply.ok().put("rows", rows);
    }

    static Reply cardAdd(Call call) {
        PlatformState.Merchant m = call.ownMerchant();
        if (m == null) {
            return notOwn();
        }
        String cardNo = call.param("account_no");
        if (cardNo == null || !cardNo.matches("\\d{12,19}")) {
            return Reply.fail("银行卡号格式错误");
        }
        if (!accountName(m).equals(call.param("account_name"))) {
            return Reply.fail("开户名与入网信息不符");
        }
        if (!accountType(m).equals(call.param("account_type"))) {
            return Reply.fail("账户属性与入网信息不符");
        }
        PlatformState.Bank bank = null;
        for (PlatformState.Bank b : call.state.banks) {
            if (b.unionBankNo.equals(call.param("union_bank_no")) && b.bankCode.equals(call.param("bank_code"))) {
                bank = b;
            }
        }
        if (bank == null) {
            return Reply.fail("开户支行不存在");
        }
        PlatformState.Picture picture = call.param("url") == null ? null : call.state.pictures.get(call.param("url"));
        if (picture == null || !picture.merchNo.equals(m.merch_no)) {
            return Reply.fail("请上传银行卡照片");
        }
        String isMaster = call.param("is_master");
        if (!"0".equals(isMaster) && !"1".equals(isMaster)) {
            return Reply.fail("参数错误：is_master");
        }
        long maxId = 0;
        for (PlatformState.Card card : m.cards) {
            if ("1".equals(card.isCheck)) {
                return Reply.fail("已有结算卡在审核中");
            }
            if (card.cardno.equals(cardNo)) {
                return Reply.fail("该卡已是结算卡");
            }
            maxId = Math.max(maxId, card.id);
        }
        PlatformState.Card card = new PlatformState.Card();
        card.id = maxId + 1;
        card.cardno = cardNo;
        card.bankName = bank.bankName;
        card.certName = call.param("account_name");
        card.bankCode = bank.bankCode;
        card.unionBankNo = bank.unionBankNo;
        card.unionBankName = bank.unionBankName;
        card.accountType = call.param("account_type");
        card.url = call.param("url");
        card.isCheck = "1";
        // The wish to be the main card is kept; it counts once the card is approved.
        card.isMaster = isMaster;
        m.cards.add(card);
        return Reply.ok().put("ret_msg", "提交成功，请等待审核");
    }
}
