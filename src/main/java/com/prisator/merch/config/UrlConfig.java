/*
 * Holds public static web page addresses and brand labels; agreementUrl starts at production and
 * ServerConfig.switchEnvironment overwrites it per environment.
 */
package com.prisator.merch.config;

public class UrlConfig {
    public static String agreementUrl = "https://b-m.vendor.example/web/check_agreement";
    public static String serviceUrl = "https://service-host.example/app/service.htm";
    public static String privacyPolicyUrl = "https://s.vendor.example/privacy-policy.html";
    public static String xiaomiBrand = "xiaomi";
    public static String huaweiBrand = "huawei";
    public static String otherBrand = "other";

}
