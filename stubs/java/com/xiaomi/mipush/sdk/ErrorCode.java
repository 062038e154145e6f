// Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk), which is not served by Maven Central.
// Result codes of MiPushCommandMessage.getResultCode().
package com.xiaomi.mipush.sdk;

public class ErrorCode {

    public static final int SUCCESS = 0;
}
