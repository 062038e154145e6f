/*
 * LoadingSubscriber whose parseJson RSA-decrypts the raw response before the base class parses it.
 * It uses the alternate private key when ServerConfig.debugMode is set and the regular key
 * otherwise.
 */
package com.prisator.merch.net;

import com.rsa.RsaFacade;
import com.prisator.merch.bean.BResponse;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.util.Logger;

public abstract class KeyCallback<T extends BResponse> extends LoadingSubscriber<T> {

    @Override
    String parseJson(String rawJson) {
        String decryptedJson;
        if (ServerConfig.debugMode) {
            decryptedJson = RsaFacade.decrypt(rawJson, RsaFacade.privateKeyAlt);
        } else {
            decryptedJson = RsaFacade.decrypt(rawJson, RsaFacade.privateKey);
        }
        Logger.logMessage("返回 " + decryptedJson);
        return decryptedJson;
    }
}
