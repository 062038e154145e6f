package com.prisator.merch.bean;

import java.util.List;

/**
 * Pay codes of the merchant (qrcodeListRpc: rows) or the one just made (addQrcodeRpc: detail).
 */
public class QrCodeResponse extends BResponse {
    private List<QrDetailBean> rows;
    private QrDetailBean detail;

    /**
     * According to the class note, a call fills only one of rows and detail.
     */
    public List<QrDetailBean> getRows() {
        return rows;
    }

    public QrDetailBean getDetail() {
        return detail;
    }
}
