/*
 * LoadingSubscriber whose parseJson passes the server text through unchanged for BaseSubscriber to
 * parse.
 */
package com.prisator.merch.net;

import com.prisator.merch.bean.BResponse;

public abstract class ResponseCallback<T extends BResponse> extends LoadingSubscriber<T> {
    /**
     * 直接返回未解析的报文体
     */
    @Override
    String parseJson(String rawJson) {
        return rawJson;
    }
}
