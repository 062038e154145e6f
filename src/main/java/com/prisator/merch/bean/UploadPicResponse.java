package com.prisator.merch.bean;

/**
 * Result of a picture upload (uploadAppPic), passed whole to the add-card screen.
 */
public class UploadPicResponse extends BResponse {
}
