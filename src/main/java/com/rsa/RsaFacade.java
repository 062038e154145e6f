package com.rsa;

public class RsaFacade {
    /**
     * Public keys here are parsed as X.509 SubjectPublicKeyInfo by createPublicCipher, and private
     * keys as PKCS#8 by createPrivateCipher.
     */
    public static String publicKey ="MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjKATKw1hF690It/HjynjO+4ZKKhDi86jDjFOoG8Q9l4p9jCvT1VChp/+E2izosoxxOh3G9QB1DHcpXkva4cNirT5KlzTDFmAu+rE2K36ez+ML/l/IxXYs7lgBTMUz3eJvGIvxcohcN0Xn+Ql0avB4dRG+M7ljnqAb4eZKm3aX/P3kKmdYtKHryMRGqrcd/odHf1owQfGr4H6Ltln3oE5M6OqcwbWzGPZPESKT4NrhpxqIFSdsa87KY3Wm5LeCwR3p58bXIuiDqCIgPaDqhN1+dxYtZJE0+TsXkjsvZXbVM9IZfjxxghBeVlqFlHqdJOOxj6ZO7y9aD6wQfkFcQ68iQIDAQAB";
    public static String privateKey = "YOUR_PRIVATE_KEY";
    public static String publicKeyAlt ="MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuWJ/xxoou+iGwuVpFSyfuxhAm5eRkycwl53E5rMY0a7RSU+Cx4KB/s85RdtvCYS9I9AdZYnhpHbohUYgZm/gY8/mfd+xSNJ1k+y8Fu1OTdj7OX+ZMso239SnYDV5sSwDtXc9q9/ep2VVeUA19nr7+wIBCOHhMDw8scxBJWaEg08+CVCp0OpGhyx3iKCFL+Tsm9v8B3AqqGsOfKZCJTpRRR13Uia3goq+f78CiFmbDK8GvPqd5nw+QY64hFRUGNvZfdq6jsTWpLbMBdtomK9ticAgvOLDAqU+QF9tBivgUlBWhLUPIaGWjYByAJ6bg76VPStaz6adqFh5DjGWCKM+9QIDAQAB";
    public static String privateKeyAlt = "YOUR_PRIVATE_KEY_ALT";

    /**
     * Returns null if encryption fails for any reason, with nothing logged.
     */
    public static String encrypt(String data, String publicKey) {

        return CryptoUtil.encrypt(data, publicKey);
    }

    /**
     * Returns null only if decryption fails inside CryptoUtil; otherwise CryptoUtil's string
     * decrypt throws NullPointerException.
     */
    public static String decrypt(String data, String privateKey) {

        return  CryptoUtil.decrypt(data, privateKey);
    }

}
