/*
 * Signs a request with HMAC-SHA1: sign builds "METHOD&encodedUrl&params", and hmacSha1 returns the
 * Base64 digest without line breaks, or an empty string if anything throws.
 */
package app.config3;

import android.util.Base64;

import java.net.URLEncoder;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignUtils {

    public static String sign(String secret,String httpMethod,String url,String params){
        String signStr=httpMethod.toUpperCase()+"&"+ URLEncoder.encode(url)+"&"+params;
        return hmacSha1(secret,signStr);
    }

    /**
     *
     * @param secret:密钥
     * @param globalSign:校验字符串
     * @return 签名
     */
    private static String hmacSha1(String secret, String globalSign) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(secret.getBytes(),"HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(secretKeySpec);
            return Base64.encodeToString(mac.doFinal(globalSign.getBytes()), Base64.NO_WRAP);
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }
}
