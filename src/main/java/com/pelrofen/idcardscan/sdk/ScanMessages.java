package com.pelrofen.idcardscan.sdk;

/**
 * Texts the scan screens show.
 */
final class ScanMessages {

    private ScanMessages() {
    }

    /**
     * The text is a fixed literal, not a string resource, so it follows no locale.
     */
    static CharSequence cameraError() {
        return "无法打开相机，请检查相机权限后重试";
    }
}
