package com.prisator.merch.bean;

/**
 * Net-in info of the merchant (merchNetInfoRpc), passed whole to the add-card screen.
 */
public class MerchNetInfoResponse extends BResponse {
}
