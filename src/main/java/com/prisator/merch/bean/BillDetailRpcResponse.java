/*
 * Holds ledger query results: a total with offset and limit, a list of TotalInfoBean summary
 * entries, and a list of RowsBean entries. Each row describes one accounting movement with
 * amounts, balances before and after, codes and times. Row amounts are nullable Doubles while
 * summary amounts are strings, so the two lists need different handling when shown or summed.
 * RowsBean adds two lookups that turn channelNo and busiSubType into Chinese labels. Each checks
 * for empty input before its switch, because switching on a null String throws
 * NullPointerException.
 */
package com.prisator.merch.bean;

import android.text.TextUtils;

import java.util.List;

public class BillDetailRpcResponse extends BResponse {

    /**
     * Primitive ints: never null, and 0 until set. The class does not compare them with
     * rows.size().
     */
    private int total;
    private int offset;
    private int limit;
    /**
     * Both lists stay null until set, and their getters return the stored reference rather than a
     * copy, so callers iterating them should check for null first.
     */
    private List<TotalInfoBean> total_info;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public List<TotalInfoBean> getTotal_info() {
        return total_info;
    }

    public void setTotal_info(List<TotalInfoBean> total_info) {
        this.total_info = total_info;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Stores the caller's list directly, so later changes to that list show through getRows.
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Summary entry holding a debitCreditFlag, a count and two amount totals, all as strings.
     * Arithmetic on them needs parsing, and the caller must handle null or non-numeric text.
     */
    public static class TotalInfoBean {

        private String debitCreditFlag;
        private String totalNum;
        private String totalSourceAmt;
        private String totalAccountAmt;

        public String getDebitCreditFlag() {
            return debitCreditFlag;
        }

        public void setDebitCreditFlag(String debitCreditFlag) {
            this.debitCreditFlag = debitCreditFlag;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }

        public String getTotalSourceAmt() {
            return totalSourceAmt;
        }

        public void setTotalSourceAmt(String totalSourceAmt) {
            this.totalSourceAmt = totalSourceAmt;
        }

        public String getTotalAccountAmt() {
            return totalAccountAmt;
        }

        public void setTotalAccountAmt(String totalAccountAmt) {
            this.totalAccountAmt = totalAccountAmt;
        }
    }

    /**
     * One ledger row. The six money fields (accountAmt, fee, oldBalance, newBalance, sourceAmt,
     * amount) are Double wrappers that may be null, so unboxing one into double arithmetic throws
     * NullPointerException when it is absent. The four time fields are primitive longs that read 0
     * when unset.
     */
    public static class RowsBean {

        /**
         * 虚拟账户号
         */
        private String virAccountNo;
        /**
         * 资金归属机构
         */
        private String orgCode;
        /**
         * 业务订单号
         */
        private String orderId;
        /**
         * 结算状态
         */
        private String settleStatus;
        /**
         * 账户金额
         */
        private Double accountAmt;
        /**
         * 手续费
         */
        private Double fee;
        /**
         * 预期汇率
         */
        private String expRate;
        /**
         * 核对状态
         */
        private String checkStatus;
        /**
         * 借贷标志
         */
        private String debitCreditFlag;
        /**
         * 响应码
         */
        private String retCode;
        /**
         * 商户编号
         */
        private String merchNo;
        /**
         * 业务类型
         */
        private String busiType;
        /**
         * 业务子类型名称
         */
        private String busiSubName;
        /**
         * 渠道类型
         */
        private String channelNo;
        /**
         * 核算科目代码
         */
        private String subjectCode;
        /**
         * 会计凭证号
         */
        private String accVouchNo;
        /**
         * 原账务余额
         */
        private Double oldBalance;
        /**
         * 会计日期
         */
        private long accountingDate;
        /**
         * 业务子类型
         */
        private String busiSubType;
        /**
         * 新账务余额
         */
        private Double newBalance;
        /**
         * 交易时间
         */
        private long transTime;
        /**
         * 状态
         */
        private String status;
        /**
         * 记账状态
         */
        private String accStatus;
        /**
         * 备注
         */
        private String remarks;
        /**
         * 币种
         */
        private String accountCcy;
        /**
         * 创建时间
         */
        private long createTime;
        /**
         * 交易金额（发生额）
         */
        private Double sourceAmt;
        /**
         * 修改时间
         */
        private long updateTime;
        /**
         * 交易币种
         */
        private String sourceCcy;
        /**
         * 更新状态
         */
        private String updateStatus;
        /**
         * Neither retMsg nor amount is used by the lookups below. amount is a further nullable
         * Double alongside accountAmt and sourceAmt, and this class does not relate the three.
         */
        private String retMsg;
        private Double amount;
        public String getVirAccountNo() {
            return virAccountNo;
        }

        public void setVirAccountNo(String virAccountNo) {
            this.virAccountNo = virAccountNo;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getSettleStatus() {
            return settleStatus;
        }

        public void setSettleStatus(String settleStatus) {
            this.settleStatus = settleStatus;
        }

        public Double getAccountAmt() {
            return accountAmt;
        }

        public void setAccountAmt(Double accountAmt) {
            this.accountAmt = accountAmt;
        }

        public Double getFee() {
            return fee;
        }

        public void setFee(Double fee) {
            this.fee = fee;
        }

        public String getRetCode() {
            return retCode;
        }

        public void setRetCode(String retCode) {
            this.retCode = retCode;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }

        public String getDebitCreditFlag() {
            return debitCreditFlag;
        }

        public void setDebitCreditFlag(String debitCreditFlag) {
            this.debitCreditFlag = debitCreditFlag;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public Double getOldBalance() {
            return oldBalance;
        }

        public void setOldBalance(Double oldBalance) {
            this.oldBalance = oldBalance;
        }

        public String getBusiType() {
            return busiType;
        }

        public void setBusiType(String busiType) {
            this.busiType = busiType;
        }

        public String getAccVouchNo() {
            return accVouchNo;
        }

        public void setAccVouchNo(String accVouchNo) {
            this.accVouchNo = accVouchNo;
        }

        /**
         * Returns 0 when the field was never set, which cannot be told apart here from a stored 0.
         */
        public long getAccountingDate() {
            return accountingDate;
        }

        public void setAccountingDate(long accountingDate) {
            this.accountingDate = accountingDate;
        }

        public Double getAmount() {
            return amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public long getTransTime() {
            return transTime;
        }

        public void setTransTime(long transTime) {
            this.transTime = transTime;
        }

        public Double getNewBalance() {
            return newBalance;
        }

        public void setNewBalance(Double newBalance) {
            this.newBalance = newBalance;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getAccStatus() {
            return accStatus;
        }

        public void setAccStatus(String accStatus) {
            this.accStatus = accStatus;
        }

        public String getRetMsg() {
            return retMsg;
        }

        public void setRetMsg(String retMsg) {
            this.retMsg = retMsg;
        }

        public Double getSourceAmt() {
            return sourceAmt;
        }

        public void setSourceAmt(Double sourceAmt) {
            this.sourceAmt = sourceAmt;
        }

        public String getAccountCcy() {
            return accountCcy;
        }

        public void setAccountCcy(String accountCcy) {
            this.accountCcy = accountCcy;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getMerchNo() {
            return merchNo;
        }

        public void setMerchNo(String merchNo) {
            this.merchNo = merchNo;
        }

        /**
         * The rate stays a string, unlike the Double amounts, so it keeps its text form and must
         * be parsed before use in arithmetic.
         */
        public String getExpRate() {
            return expRate;
        }

        public void setExpRate(String expRate) {
            this.expRate = expRate;
        }

        public String getUpdateStatus() {
            return updateStatus;
        }

        public void setUpdateStatus(String updateStatus) {
            this.updateStatus = updateStatus;
        }

        public String getSourceCcy() {
            return sourceCcy;
        }

        public void setSourceCcy(String sourceCcy) {
            this.sourceCcy = sourceCcy;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        /**
         * Raw code that getBusiSubTypeDes turns into a label. getBusiSubName returns a separately
         * stored name that is not derived from this code.
         */
        public String getBusiSubType() {
            return busiSubType;
        }

        public void setBusiSubType(String busiSubType) {
            this.busiSubType = busiSubType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getBusiSubName() {
            return busiSubName;
        }

        public void setBusiSubName(String busiSubName) {
            this.busiSubName = busiSubName;
        }

        /**
         * Raw code consumed by getChannelNoDes.
         */
        public String getChannelNo() {
            return channelNo;
        }

        public void setChannelNo(String channelNo) {
            this.channelNo = channelNo;
        }

        /**
         * Maps channelNo to a label for twelve known codes, the same set as
         * BillDetailResponse.DetailBean.getPayTypeDes, but the labels differ. Most drop the
         * trailing 支付, 30 and 31 keep it, and 04 has its own wording.
         */
        public String getChannelNoDes() {
            // This guard is required, not a shortcut, because switching on a null String throws
            // NullPointerException. Empty input would reach default anyway, so null, empty and
            // unknown codes all end as the empty string.
            if (TextUtils.isEmpty(channelNo)) {
                return "";
            }
            // Matching is exact: 03 gives 银联二维码, while 3, or 03 with a trailing space, falls to
            // default.
            switch (channelNo) {
                case "01":
                    return "内卡借记卡";
                case "02":
                    return "内卡贷记卡";
                case "03":
                    return "银联二维码";
                case "04":
                    return "银联闪付优惠";
                case "11":
                    return "外卡借记卡";
                case "12":
                    return "外卡贷记卡";
                case "15":
                    return "银联刷卡";
                case "20":
                    return "外币DCC";
                case "21":
                    return "外币EDC";
                case "22":
                    return "外币卡EDC-VM";
                case "30":
                    return "微信支付";
                case "31":
                    return "支付宝支付";
                // Reached by any unlisted non-empty code.
                default:
                    return "";
            }
        }

        /**
         * Covers the seven 01xx codes handled by BillDetailResponse.DetailBean.getBuzSubTypeDes
         * plus further ledger codes: 1203 and 1401 withdrawals, 0501 to 0503 freeze, unfreeze and
         * reversal, 1537 to 1539 and 1550 to 1553 code and scan payments, and 0211 and 0212
         * discount credits. Unknown codes give an empty string here, not the 其他 label the other
         * class returns.
         */
        public String getBusiSubTypeDes() {
            // Same null guard as getChannelNoDes. Without it, a null busiSubType would throw
            // inside the switch.
            if (TextUtils.isEmpty(busiSubType)) {
                return "";
            }
            // Leading zeros matter: 0104 maps to 消费, but 104 returns the empty string. Each case
            // returns directly, so no case falls through into the next.
            switch (busiSubType) {
                case "0104": {
                    return "消费";
                }
                case "0106": {
                    return "消费撤销";
                }
                case "0108": {
                    return "退货";
                }
                case "0109": {
                    return "预授权";
                }
                case "0111": {
                    return "预授权撤销";
                }
                case "0113": {
                    return "预授权完成";
                }
                case "0116": {
                    return "预授权完成撤销";
                }
                case "1203": {
                    return "T1提现";
                }
                case "1401": {
                    return "T0提现";
                }
                case "0501": {
                    return "资金冻结";
                }
                case "0502": {
                    return "资金解冻";
                }
                case "0503": {
                    return "冲正";
                }
                case "1537": {
                    return "码付消费";
                }
                case "1538": {
                    return "码付退货";
                }
                case "1539": {
                    return "码付撤销";
                }
                case "1550": {
                    return "C2B扫码";
                }
                case "1551": {
                    return "C2B扫码支付";
                }
                case "1552": {
                    return "C2B扫码支付退货";
                }
                case "1553": {
                    return "C2B扫码支付撤销";
                }
                case "0211": {
                    return "优惠入账";
                }
                case "0212": {
                    return "优惠入账退货";
                }
                // Returns empty rather than 其他 for any unlisted non-empty code.
                default:
                    return "";
            }
        }
    }
}
