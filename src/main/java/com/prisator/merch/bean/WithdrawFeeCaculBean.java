package com.prisator.merch.bean;

/**
 * Fee for a withdrawal amount (withdrawFeeCaculRpc), in fen.
 */
public class WithdrawFeeCaculBean extends BResponse {
    private double fee_amt;

    /**
     * This is a double in fen. For example, 150.0 is 1.50 yuan.
     */
    public double getFee_amt() {
        return fee_amt;
    }
}
