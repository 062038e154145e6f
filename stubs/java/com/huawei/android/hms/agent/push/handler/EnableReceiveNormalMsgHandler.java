// Stand-in for the Huawei HMS push agent (HMSAgent kit + HMS SDK), which is not served by Maven
// Central. Told the result code of HMSAgent.Push.enableReceiveNormalMsg.
package com.huawei.android.hms.agent.push.handler;

public interface EnableReceiveNormalMsgHandler {

    void onResult(int rst);
}
