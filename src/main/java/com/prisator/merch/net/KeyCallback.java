package com.prisator.merch.net;

import com.rsa.RsaFacade;
import com.prisator.merch.bean.BResponse;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.util.Logger;

public abstract class KeyCallback<T extends BResponse> extends LoadingSubscriber<T> {

    @Override
    String parseJson(String rawJson) {
        String decrypt_json;
        if (ServerConfig.debugMode) {
            decrypt_json = RsaFacade.decrypt(rawJson, RsaFacade.privateKeyAlt);
        } else {
            decrypt_json = RsaFacade.decrypt(rawJson, RsaFacade.privateKey);
        }
        Logger.logMessage("返回 " + decrypt_json);
        return decrypt_json;
    }
}
