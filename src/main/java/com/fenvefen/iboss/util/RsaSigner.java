/*
 * Produces a Base64 SHA1-with-RSA signature of a string's UTF-8 bytes, using a private key given
 * as Base64-encoded PKCS#8 data. Any exception during key parsing or signing is printed and turned
 * into a null return.
 */
package com.fenvefen.iboss.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner
{
  public static String sign(String content, String privateKey)
  {
    String charset = "utf-8";
    try
    {
      PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
          Base64.decode(privateKey));
      KeyFactory keyf = KeyFactory.getInstance("RSA");
      PrivateKey priKey = keyf.generatePrivate(priPKCS8);

      java.security.Signature signature = java.security.Signature
          .getInstance("SHA1WithRSA");

      signature.initSign(priKey);
      // The content is signed as UTF-8 bytes, so a verifier must hash the same encoding to match.
      signature.update(content.getBytes(charset));
      return Base64.encode(signature.sign());
    }
    catch (Exception e)
    {
        e.printStackTrace();
    }
    return null;
  }

}
