// Stand-in for the Huawei HMS push agent (HMSAgent kit + HMS SDK), which is not served by Maven
// Central. Told the result code of HMSAgent.Push.getToken (the token itself comes to PushReceiver.onToken).
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {

    void onResult(int rst);
}
