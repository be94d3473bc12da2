/*
 * Signs request parameters. The keys are sorted by copying them into a TreeMap, joined as
 * key=value pairs with &, and the MD5 of that string is added as sign. Example: {b=2, a=1} is
 * signed over "a=1&b=2".
 */
package app.net.rx;

import java.util.Map;
import java.util.TreeMap;

import app.util.HashUtil;

/**
 * 盒子接口的参数签名
 */
public class ParamsSigner {

    /**
     * 返回参数的副本，另加 sign = md5(按 key 排序的 "k1=v1&k2=v2...")。
     * 调用方须在签名前放入全部参数，签名后再加的参数不受签名保护。
     */
    public static Map<String, String> sign(Map<String, String> params) {
        // The input map is left unchanged; a sign entry already present is hashed with the rest
        // and then overwritten.
        TreeMap<String, String> signed = new TreeMap<>(params);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        signed.put("sign", HashUtil.md5(sb.toString()));
        return signed;
    }
}
