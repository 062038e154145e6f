package com.prisator.voice.push;

import com.prisator.resources.ResourceIds;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * The clips that announce one payment, in the order they are spoken: the opening (the pay channel
 * named by type, then "收款"), the amount in Chinese words (digits with 十/百/千/万, 点 and the
 * decimals, then 元), and the closing "成功". The ids are raw resources, pinned to the values of
 * ResourceIds.StringIds.
 */
public class PaymentVoice {

    private static final int[] DIGITS = {
            ResourceIds.StringIds.zero, ResourceIds.StringIds.one, ResourceIds.StringIds.two,
            ResourceIds.StringIds.three, ResourceIds.StringIds.four, ResourceIds.StringIds.five,
            ResourceIds.StringIds.six, ResourceIds.StringIds.seven, ResourceIds.StringIds.eight,
            ResourceIds.StringIds.nine};
    /** Units of the four places within a group of four digits: -, 十, 百, 千. */
    private static final int[] UNITS = {0, ResourceIds.StringIds.ten, ResourceIds.StringIds.hundred,
            ResourceIds.StringIds.thousand};

    /**
     * @param type the pay channel: "01" alipay, "02" wechat pay, "03" bank card, anything else
     *             (the app passes "04") the platform's own pay
     * @param yuan the amount in yuan; spoken to two decimals
     */
    public static int[] getVoiceIds(String type, double yuan) {
        List<Integer> ids = new ArrayList<>();
        ids.add(channel(type));
        ids.add(ResourceIds.StringIds.receipt);

        // The sign is dropped and the amount is rounded half-up to the fen. For example, 12.345
        // becomes 12.35, and -3.1 is spoken like 3.1.
        BigDecimal amount = BigDecimal.valueOf(Math.abs(yuan)).setScale(2, RoundingMode.HALF_UP);
        long whole = amount.longValue();
        // The fraction times 100 gives an integer string. 12.35 gives "35", and 12.05 gives "5".
        String decimals = amount.subtract(BigDecimal.valueOf(whole)).movePointRight(2).toBigInteger().toString();
        // The single digit is padded so its place is kept: 12.05 is spoken 点零五, not 点五.
        if (decimals.length() == 1) {
            decimals = "0" + decimals;
        }
        // A zero whole part is spoken as one 零, so 0.5 is 零点五元.
        if (whole == 0) {
            ids.add(ResourceIds.StringIds.zero);
        } else {
            addWhole(ids, whole, true);
        }
        // Trailing zeros are dropped. 12.50 speaks 点五, and 12.00 speaks no 点 at all.
        decimals = decimals.replaceAll("0+$", "");
        if (!decimals.isEmpty()) {
            ids.add(ResourceIds.StringIds.dot);
            for (char c : decimals.toCharArray()) {
                ids.add(DIGITS[c - '0']);
            }
        }
        ids.add(ResourceIds.StringIds.yuan);

        ids.add(ResourceIds.StringIds.success);
        int[] result = new int[ids.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ids.get(i);
        }
        return result;
    }

    /**
     * Any other value, null included, maps to the last id.
     */
    private static int channel(String type) {
        if ("01".equals(type)) {
            return ResourceIds.StringIds.alipay;
        }
        if ("02".equals(type)) {
            return ResourceIds.StringIds.wechat_pay;
        }
        if ("03".equals(type)) {
            return ResourceIds.StringIds.bank_card;
        }
        return ResourceIds.StringIds.jl_pay;
    }

    /**
     * A positive whole number: the part above ten thousand (itself spoken this way) and 万, then
     * the last four places. A run of zeros inside is spoken as one 零; zeros at the end are not
     * spoken; a leading 一十 is spoken 十 (12 is 十二, 100012 is 十万零一十二).
     */
    private static void addWhole(List<Integer> ids, long value, boolean leading) {
        // The number is split at 万. For example, 123456 gives high 12 and low 3456.
        long high = value / 10000;
        int low = (int) (value % 10000);
        if (high > 0) {
            addWhole(ids, high, leading);
            ids.add(ResourceIds.StringIds.ten_thousand);
            // A low part of 1 to 999 needs a 零 after 万, as in 十万零一十二. A low part of 0 adds
            // nothing, so 20000 is 二万.
            if (low > 0 && low < 1000) {
                ids.add(ResourceIds.StringIds.zero);
            }
            if (low > 0) {
                // The low part is never leading, so its 10 to 19 keep the 一: 一十二.
                addGroup(ids, low, false);
            }
        } else {
            addGroup(ids, low, leading);
        }
    }

    private static void addGroup(List<Integer> ids, int group, boolean leading) {
        boolean zeroPending = false;
        boolean started = false;
        for (int place = 3; place >= 0; place--) {
            // This is the digit at the place. In 3456, place 2 gives 3456 / 100 % 10 = 4.
            int digit = group / (int) Math.pow(10, place) % 10;
            if (digit == 0) {
                // A zero is pending only after a spoken digit. A later non-zero digit then adds
                // one 零 for the whole run, and trailing zeros add none. So 1005 is 一千零五 and 1200
                // is 一千二百.
                zeroPending = started;
                continue;
            }
            if (zeroPending) {
                ids.add(ResourceIds.StringIds.zero);
                zeroPending = false;
            }
            // 一 is dropped only when the number starts at the tens place. 12 is 十二, but 112 keeps
            // 一百一十二.
            if (!(leading && !started && place == 1 && digit == 1)) {
                ids.add(DIGITS[digit]);
            }
            // Place 0 has no unit, so UNITS[0] is never added.
            if (place > 0) {
                ids.add(UNITS[place]);
            }
            started = true;
        }
    }
}
