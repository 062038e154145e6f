/*
 * Exposes string RSA encryption and decryption by delegating straight to CryptoUtil, and holds key
 * strings as public static fields. The methods use only the key passed as an argument, and nothing
 * in this class reads the fields, so callers must pass one, for example RsaFacade.encrypt(text,
 * RsaFacade.publicKey).
 */
package com.rsa;

public class RsaFacade {
    /**
     * The fields are public and not final, so any code can reassign them, and later calls that
     * read them get the new value.
     */
    public static String publicKey ="MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjKATKw1hF690It/HjynjO+4ZKKhDi86jDjFOoG8Q9l4p9jCvT1VChp/+E2izosoxxOh3G9QB1DHcpXkva4cNirT5KlzTDFmAu+rE2K36ez+ML/l/IxXYs7lgBTMUz3eJvGIvxcohcN0Xn+Ql0avB4dRG+M7ljnqAb4eZKm3aX/P3kKmdYtKHryMRGqrcd/odHf1owQfGr4H6Ltln3oE5M6OqcwbWzGPZPESKT4NrhpxqIFSdsa87KY3Wm5LeCwR3p58bXIuiDqCIgPaDqhN1+dxYtZJE0+TsXkjsvZXbVM9IZfjxxghBeVlqFlHqdJOOxj6ZO7y9aD6wQfkFcQ68iQIDAQAB";
    public static String privateKey = "MIIEvAIBADANBgkqhkiG9w0BAQEFAASCBKYwggSiAgEAAoIBAQCHtooQjy4CxT5h0bkeHCK5eWCLmZrtP5qUq+5g0dor4/hU1uXuS7qEFy9xygBGBNdpYyVxtG+eD5XAmQ10wC0PuOFXIceX/8KXRMbXtZmWlZqJqx7Kx3FYR7UARgjfFR8DnkMQk3fzJxb0DDEH7ZBQgMjDM7VVrXpr53l5clbZTWIFX60HMD0oJWNyIo7AlphHG57ORVUepGDD5BaMnVoomn2qgruocIJB/Ohp+Gv8d3h/t5UcqRrnkPC/kDJldwihingbk/hfCWlGtcTFVVFi1bhiXov4OBIq2SoeSeTJXYkRRkbAZ3kuSHbIrGmrLiRUnJ/1O6wi4AVEOyfOCkWAUnHMKOJAgdIPGO1i6ckpT0VTKNhV+ZdE4ZDhQFDA3jT/Yic6Ucerk3+nBgLHhurDSotrGSf+NbFWENp5rBmFZul5jrU4IH8vITfoZkcjYFOfbLcY0I1XkAvdRk4Wr/Jctu347cFA+asqJAcq9aZ1pH1qS9V9OTurmH1vg4Eam1qI6dCAX0CNIHAP0lI0dzVP5zw4Q1/2Sb0LQ4MKNslZXSBy5rC+dRVMwJ7R5QpcEOIu1H7ocIrnRsinQ0LxJsJJvAMLxj1C3XPratDYKCdG/zSbqnLwpRYti5QZylQmqPTO/yVi082DEFR86n6wIiDqLEhPgoTpADO/b3Dx91kDst3pc/zGdEz0ENHOpEX6GoPE5UKaY2akcorEE9pVPBQg48PATxxCRm7oAIkV06K2WGKK4X//IlAHPKQUwik7Tn8G/HB+MeG+NGKgFU20hqW1Hso4PGcNz6aj4MjKbF5A8qHaFolKDfccw9IPdd12FHnvSRbP5nQR6ZvLL5FRmDnBzcGnfY77gNcLrdUYmVSZuEI7hQDDmA1Y2s2cmuR00qzwfGPaEIlXDRfI0gD2pIq8Z52mFYRNdTRZqQ7xehHIllFwKvmgc2WzsNhOPMfhUtrcCfhL2pl7/fcDFtUDlsofodjurTvHjKUU1QgifEWble/JKe/lsTZE1FwpH2In1ce6Dwd0RgyFHrg7ln9ORpGmLQPErXmvdR32saxUppoBUyDbDvFAQqxXnv4o87rJ5bkqqXU2q7TIzOH6bOcFjWIXYFwgYtlDXiMBefqqMqrpyL+pBVVNELUKST221FCeBoK+Jmy2v5C9nixFh9sPurosyF7o58ANqhcwbH+JpLbNHFONSCB2nbTi68zOPfqpIFL1fJajVoYEX7rlITMcv82j+pBZC3CKuz4F0tatg890M9OLji8IkiwP8QpgazBg9YE38OKhsHOkrsoi0Zp9fEGI315pAUaVa1spkNBHwy91Tq+OceekjkHFP24UBG0dC9YTmffRl3yjAYtEYorX3f8hBO9ItF/mq6/m0G/ymxjIOF84V5uh0rsSoEPToc5O0/LHacFEHmr11h7QfBk8AJszdK375JS7j2g25O/diYjJoxSRZJfyGtFVBUohxl5bCp3+P2pKDRh762QH7HtUloWtwhZ2r4UwPDd6a1ARw+NJyNb48P8M/4CqXVQj5hFoB2JKec5l9sHhuWBvC1RF009sbQKP+RnFdiDCeI==";
    public static String publicKeyAlt ="MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuWJ/xxoou+iGwuVpFSyfuxhAm5eRkycwl53E5rMY0a7RSU+Cx4KB/s85RdtvCYS9I9AdZYnhpHbohUYgZm/gY8/mfd+xSNJ1k+y8Fu1OTdj7OX+ZMso239SnYDV5sSwDtXc9q9/ep2VVeUA19nr7+wIBCOHhMDw8scxBJWaEg08+CVCp0OpGhyx3iKCFL+Tsm9v8B3AqqGsOfKZCJTpRRR13Uia3goq+f78CiFmbDK8GvPqd5nw+QY64hFRUGNvZfdq6jsTWpLbMBdtomK9ticAgvOLDAqU+QF9tBivgUlBWhLUPIaGWjYByAJ6bg76VPStaz6adqFh5DjGWCKM+9QIDAQAB";
    public static String privateKeyAlt = "YOUR_PRIVATE_KEY_ALT";

    /**
     * The parameter publicKey shadows the field of the same name, so a Base64 X.509 public key
     * must be supplied. Null is returned if encryption fails, and null data throws
     * NullPointerException.
     */
    public static String encrypt(String data, String publicKey) {

        return CryptoUtil.encrypt(data, publicKey);
    }

    /**
     * Returns null if decryption fails, e.g. with a wrong key or corrupt ciphertext.
     */
    public static String decrypt(String data, String privateKey) {

        // The parameter shadows the privateKey field, so the argument must be a Base64 PKCS#8
        // private key. Malformed Base64 in data throws IllegalArgumentException rather than
        // yielding null.
        return  CryptoUtil.decrypt(data, privateKey);
    }

}
