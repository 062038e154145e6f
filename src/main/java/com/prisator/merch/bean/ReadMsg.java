package com.prisator.merch.bean;

/**
 * Answer to a voice-message receipt; it is parsed but nothing in it is read.
 */
public class ReadMsg extends BResponse {
}
