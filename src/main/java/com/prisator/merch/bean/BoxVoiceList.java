/*
 * Reads the merchant's voice boxes into rows that carry only a device serial number.
 */
package com.prisator.merch.bean;

import java.util.List;

/**
 * Voice boxes of the merchant (noticeBoxListRpc).
 */
public class BoxVoiceList extends BResponse {
    /**
     * rows stays null unless the parser fills it.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String deviceSn;

        public String getDeviceSn() {
            return deviceSn;
        }
    }
}
