// Stand-in for WeChat's sign-in service (the sns OAuth API at api.weixin.qq.com that WXEntryActivity calls; the app
// reaches it through ConstantsSpHelper's SP_WX_URL): a code the WeChat app handed out after the user agreed is
// exchanged once for an access token and the openid, and the token gives that user's profile. authorize() is what
// the user agreeing in the WeChat app does: it hands out the code.
package stubserver;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class WxStub extends StubHttp {
    /** A WeChat user: openid, unionid, nickname. */
    private static class Account {
        String openid;
        String unionid;
        String nickname;
    }

    private final Map<String, Account> codes = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();

    /** The user agrees to sign in: a one-time code for that WeChat user. */
    public synchronized String authorize(String openid, String nickname) {
        Account account = new Account();
        account.openid = openid;
        account.unionid = "u_" + openid;
        account.nickname = nickname;
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, account);
        return code;
    }

    @Override
    protected synchronized Res serve(Req req) {
        switch (req.path) {
            // Only the code is checked; appid, secret and grant_type are ignored here, unlike
            // WeChat, which requires the app's credentials.
            case "/sns/oauth2/access_token": {
                Account account = codes.remove(req.get("code"));
                if (account == null) {
                    return json(200, obj("errcode", 40029, "errmsg", "invalid code"));
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                // Tokens never lapse in this stub despite the reported expires_in, unlike WeChat's
                // access tokens.
                tokens.put(token, account);
                return json(200, obj("access_token", token, "expires_in", 7200, "openid", account.openid,
                        "scope", "snsapi_userinfo", "unionid", account.unionid));
            }
            case "/sns/userinfo": {
                Account account = tokens.get(req.get("access_token"));
                if (account == null || !account.openid.equals(req.get("openid"))) {
                    return json(200, obj("errcode", 40001, "errmsg", "invalid credential, access_token is invalid"));
                }
                // The profile has no sex, province, city, country or privilege fields, and
                // headimgurl is always empty, where WeChat fills them in.
                return json(200, obj("openid", account.openid, "nickname", account.nickname, "headimgurl", "",
                        "unionid", account.unionid));
            }
            default:
                return json(404, obj("errcode", 404, "errmsg", "not found"));
        }
    }
}
