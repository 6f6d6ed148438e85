/*
 * Produces a Base64 SHA1withRSA signature of a string, using a Base64-encoded PKCS#8 RSA private
 * key.
 */
package com.valrerel.digital.business.crypto;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

    private static final String KEY_ALGORITHM = "RSA";

    private static final String SIGNATURE_ALGORITHM = "SHA1WithRSA";

    private static final String CHARSET = "UTF-8";

    public static String sign(String data, String privateKey) {
        String ret = null;
        // Any failure, including a key that Base64Codec.decode rejects as null, is caught and
        // printed, and the method returns null.
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Codec.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance(KEY_ALGORITHM);
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initSign(priKey);
            // The signature covers the UTF-8 bytes of data.
            signature.update(data.getBytes(CHARSET));
            byte[] signed = signature.sign();
            ret = Base64Codec.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

}
