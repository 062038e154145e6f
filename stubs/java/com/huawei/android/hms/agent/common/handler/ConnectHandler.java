// Stand-in for the Huawei HMS push agent (HMSAgent kit + HMS SDK), which is not served by Maven
// Central. Told the result code of HMSAgent.connect.
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {

    void onConnect(int rst);
}
