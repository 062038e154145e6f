package com.prisator.merch.bean;

/**
 * Devices with their notice switches, passed whole to the device picker.
 */
public class DeviceList extends BResponse {
}
