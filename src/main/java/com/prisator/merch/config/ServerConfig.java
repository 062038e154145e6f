/*
 * Keeps server addresses, service names and storage paths in mutable public static fields that
 * other code reads directly. The initial values are the production set; switchEnvironment rewrites
 * them from the debugMode and preEnv flags, so callers set those flags first, call it, and only
 * then read the fields. It assigns the URL fields itself, then passes an environment code to
 * applyServers for baseUrl and the server names and to applyAgreement, which writes
 * UrlConfig.agreementUrl, so one call changes state in both classes.
 */
package com.prisator.merch.config;

import android.os.Environment;

public class ServerConfig {
    /**
     * Environment codes used as case labels in applyServers and applyAgreement; each must keep a
     * distinct value or those switches will not compile.
     */
    private final static int BOSS_SERVER = 0;
    private final static int BOSS_ALT = 1;
    private final static int BOSS_TEST = 2;
    private final static int BOSS_PROD = 3;
    private final static int BOSS_PRE = 4;

    /**
     * Starts false, since Java zeroes static booleans, and is read only by switchEnvironment, so
     * changing it has no effect until that method runs again.
     */
    public static boolean debugMode;
    public static boolean preEnv = false;
    public static String baseUrl = "https://app.vendor.example:1980/";
    public static String accessPath = "access/mpos/services_jlpass";
    /**
     * Computed once when the class is initialised; switchEnvironment never touches it, so it keeps
     * the storage root seen at that moment.
     */
    public static String merchAccountDir = Environment.getExternalStorageDirectory() + "/jl/merch-account";
    /**
     * Built from merchAccountDir's value at class initialisation, so assigning merchAccountDir
     * later leaves imageDir unchanged.
     */
    public static String imageDir = merchAccountDir + "/image";
    //访问基础数据的地址
    public static String basedataUrl = "https://openapi.vendor.example/access/basedata/BDA001/";
    public static String transferKeyUrl = "https://app.vendor.example:1980/down/transfer/key";
    /**
     * Ends with a slash, unlike merchAccountDir, so a file name can be appended directly.
     */
    public static String downDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/down/";

    /**
     * Start as the same names applyServers(BOSS_PROD) writes, so code reading them without any
     * switchEnvironment call sees production.
     */
    public static String merchServerName = "xboss-merch-server-prod";
    public static String transServerName = "xboss-trans-server-prod";
    public static String userServerName = "xboss-user-server-prod";
    public static String frontServerName = "web-jlpass-front-jr-prod";
    public static String accountServerName = "xboss-account-server-prod";

    public static String iotUrl = "tcp://iot.vendor.example:1113";
    public static String radioNoticeUrl = "http://iot-api.vendor.example/radio/read_notice";

    /**
     * Each call sets the five URL fields, the server names and UrlConfig.agreementUrl from the
     * flags alone, so calling it twice with the same flags gives the same result.
     */
    public static void switchEnvironment() {

        // debugMode takes priority: when it is true the test set is applied and preEnv is never
        // read.
        if (debugMode) {
            baseUrl = "http://172.20.21.163:8898/";
            basedataUrl = "https://postest.vendor.example:8899/access/basedata/BDA001/";
            transferKeyUrl = "https://app-dev.vendor.example/access/down/app/cert";
            iotUrl = "tcp://iot-dev.vendor.example:1113";
            radioNoticeUrl = "http://iot-api-dev.vendor.example/radio/read_notice";
            // applyServers runs after the direct assignments, so the baseUrl it writes is the one
            // that remains.
            applyServers(BOSS_TEST);
            applyAgreement(BOSS_TEST);
        } else {
            baseUrl = "https://app.vendor.example:1980/";
            basedataUrl = "https://openapi.vendor.example/access/basedata/BDA001/";
            transferKeyUrl = "https://app.vendor.example:1980/down/transfer/key";
            iotUrl = "tcp://iot.vendor.example:1113";
            radioNoticeUrl = "http://iot-api.vendor.example/radio/read_notice";
            applyServers(BOSS_PROD);
            applyAgreement(BOSS_PROD);
            // Production values are applied first and this block then overwrites some of them, so
            // baseUrl, the server names and the agreement URL end as the pre set while
            // basedataUrl, transferKeyUrl, iotUrl and radioNoticeUrl stay equal to production.
            if (preEnv) {
                baseUrl = "https://app-pre.vendor.example:1980/";
                basedataUrl = "https://openapi.vendor.example/access/basedata/BDA001/";
                transferKeyUrl = "https://app.vendor.example:1980/down/transfer/key";
                iotUrl = "tcp://iot.vendor.example:1113";
                radioNoticeUrl = "http://iot-api.vendor.example/radio/read_notice";
                applyServers(BOSS_PRE);
                applyAgreement(BOSS_PRE);
            }
        }
    }
    /**
     * An env value with no matching case passes through the switch and leaves every field as it
     * was.
     */
    private static void applyServers(int env) {
        switch (env) {
            case BOSS_SERVER:
                baseUrl = "http://10.150.140.79:8096/";
                merchServerName = "xboss-merch-server-dev-a";
                transServerName = "xboss-trans-server-dev-a";
                userServerName = "xboss-user-server-dev-a";
                accountServerName = "xboss-account-server-dev-b";
                frontServerName = "web-jlpass-front-jr-dev-c";
                break;
            case BOSS_ALT:
                baseUrl = "http://10.150.140.132:8096/";
                frontServerName = "web-jlpass-front-jr-dev-c";
                accountServerName = "xboss-account-server-dev-c";
                merchServerName = "xboss-merch-server-dev-c";
                break;
            case BOSS_TEST:
                baseUrl = "https://app-dev.vendor.example/";
                merchServerName = "xboss-merch-server-test";
                transServerName = "xboss-trans-server-test";
                userServerName = "xboss-user-server-test";
                frontServerName = "web-jlpass-front-jr";
                accountServerName = "xboss-account-server-test";
                break;
            case BOSS_PROD:
                baseUrl = "https://app.vendor.example:1980/";
                merchServerName = "xboss-merch-server-prod";
                transServerName = "xboss-trans-server-prod";
                userServerName = "xboss-user-server-prod";
                frontServerName = "web-jlpass-front-jr-prod";
                accountServerName = "xboss-account-server-prod";
                break;
            case BOSS_PRE:
                baseUrl = "https://app-pre.vendor.example:1980/";
                merchServerName = "xboss-merch-server-verify";
                transServerName = "xboss-trans-server-verify";
                userServerName = "xboss-user-server-verify";
                frontServerName = "web-jlpass-front-jr-verify";
                accountServerName = "xboss-account-server-verify";
                break;
        }
    }
    /**
     * Writes into UrlConfig rather than this class, so UrlConfig.agreementUrl reflects the last
     * switchEnvironment call; BOSS_PROD and BOSS_PRE give the same address.
     */
    private static void applyAgreement(int env){
        switch (env) {
            case BOSS_SERVER:
                UrlConfig.agreementUrl = "http://agreement-test.vendor.example/web/check_agreement";
                break;
            case BOSS_ALT:
                UrlConfig.agreementUrl = "http://agreement-test.vendor.example/web/check_agreement";
                break;
            case BOSS_TEST:
                UrlConfig.agreementUrl = "http://agreement-test.vendor.example/web/check_agreement";
                break;
            case BOSS_PROD:
                UrlConfig.agreementUrl = "https://b-m.vendor.example/web/check_agreement";
                break;
            case BOSS_PRE:
                UrlConfig.agreementUrl = "https://b-m.vendor.example/web/check_agreement";
                break;
        }
    }
}
