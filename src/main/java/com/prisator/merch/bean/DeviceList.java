package com.prisator.merch.bean;

import java.util.List;

/**
 * Devices with their notice switches, passed whole to the device picker.
 */
public class DeviceList extends BResponse {
    private List<Device> rows;

    /**
     * The list itself is returned, not a copy, and it is null until set.
     */
    public List<Device> getRows() {
        return rows;
    }
}
