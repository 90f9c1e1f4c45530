/*
 * Stand-in server (not part of the app): the app's own protocol (com.dorlario.cgupay.CgupayApplaication). A request is a
 * form with reqdata (a flat JSON object: header keys version, tokenid, u_mobile ... plus the endpoint's keys) and scode
 * (RSA of md5(reqdata + salt) under the app's public key). The answer is
 * [{"returncode":..,"returnmsg":..,"datajson":..,"signmsg":..}], signed with the private half of the key in
 * util/RsaUtils (keys/app_rsa_private.pem): SHA1withRSA over md5hex of the text between "[{" and ',"signmsg"'.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

public class AppService {

    static final String SALT = "REQUEST_SIGN_SALT";

    private final SecureRandom random = new SecureRandom();
    private PrivateKey key;
    /** the seeded data, changed in place by the requests */
    public JSONObject data;
    /** tokenid -> mobile of the logged-in users */
    final Map<String, String> tokens = new HashMap<String, String>();
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    /** every request received, endpoint and reqdata, newest last */
    public final List<String[]> received = new ArrayList<String[]>();

    synchronized void seed(String json) throws Exception {
        data = new JSONObject(json);
        tokens.clear();
        smsCodes.clear();
        received.clear();
        if (key == null) {
            key = StandInServer.privateKey("app_rsa_private.pem");
        }
    }

    /** the last SMS code sent to a phone number */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public synchronized JSONObject user(String mobile) throws JSONException {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (mobile != null && mobile.equals(users.getJSONObject(i).getString("mobile"))) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    static final class Reply {
        final String code;
        final String message;
        final Object data;

        Reply(String code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    static Reply ok(Object data) {
        return new Reply("0000", "成功", data == null ? new JSONObject() : data);
    }

    static Reply fail(String code, String message) {
        return new Reply(code, message, new JSONObject());
    }

    synchronized String answer(String endpoint, String reqdata, String scode) throws Exception {
        received.add(new String[] {endpoint, reqdata});
        Reply reply;
        if (reqdata == null || !md5(reqdata + SALT).equals(decrypt(scode))) {
            reply = fail("0010", "请求校验失败");
        } else {
            reply = handle(endpoint, new JSONObject(reqdata));
        }
        String inner = "\"returncode\":" + JSONObject.quote(reply.code) + ",\"returnmsg\":" + JSONObject.quote(reply.message)
                + ",\"datajson\":" + reply.data.toString();
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(key);
        signer.update(md5(inner.replace("\\/", "/")).getBytes(StandardCharsets.UTF_8));
        return "[{" + inner + ",\"signmsg\":" + JSONObject.quote(Base64.getEncoder().encodeToString(signer.sign())) + "}]";
    }

    private String decrypt(String scode) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(scode)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /** the logged-in user of a request, or null when its tokenid is unknown */
    JSONObject session(JSONObject req) throws JSONException {
        String mobile = tokens.get(req.optString("tokenid"));
        return mobile == null ? null : user(mobile);
    }

    boolean codeMatches(String mobile, JSONObject req) {
        String code = smsCodes.get(mobile);
        return code != null && code.equals(req.optString("verifycode"));
    }

    /** The endpoints of each part of the app, one class each; null from a group means "not mine". */
    interface Endpoints {
        Reply handle(AppService app, String endpoint, JSONObject req) throws Exception;
    }

    private final Endpoints[] groups = new Endpoints[] {
        new BillEndpoints(),
        new SignEndpoints(),
        new MerchantEndpoints(),
        new PayEndpoints(),
        // further endpoint groups are listed here
    };

    Reply handle(String endpoint, JSONObject req) throws Exception {
        Reply reply = account(endpoint, req);
        for (int i = 0; reply == null && i < groups.length; i++) {
            reply = groups[i].handle(this, endpoint, req);
        }
        return reply != null ? reply : fail("0005", "不支持的服务: " + endpoint);
    }

    private Reply account(String endpoint, JSONObject req) throws Exception {
        String mobile = req.optString("u_mobile");
        if ("appCheck".equals(endpoint) || "checkUpdate".equals(endpoint)) {
            JSONObject app = data.getJSONObject("app");
            int version = parseInt(req.optString("version"));
            if (version < app.getInt("minversion")) {
                return fail("0099", "当前版本已停用，请下载新版本");
            }
            JSONObject info = new JSONObject();
            info.put("appversion", String.valueOf(version));
            info.put("lastappversion", app.getString("version"));
            // "1": the update is forced (below mustversion)
            info.put("ifupdate", version < app.getInt("mustversion") ? "1" : "0");
            info.put("updateinfo", app.getString("updateinfo"));
            info.put("appdownurl", app.getString("appdownurl"));
            return ok(info);
        }
        if ("getVerifyCode".equals(endpoint)) {
            JSONObject user = session(req);
            if (user != null && mobile.length() == 0) {
                mobile = user.getString("mobile");
            }
            if (mobile.length() == 0) {
                return fail("0001", "手机号码不能为空");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(mobile, code);
            JSONObject sms = new JSONObject();
            sms.put("u_mobile", mobile);
            sms.put("verifycode", code);
            sms.put("smsg", "验证码已发送至" + mobile);
            sms.put("smsgroute", "1");
            return ok(sms);
        }
        if ("userRegist".equals(endpoint)) {
            if (!codeMatches(mobile, req)) {
                return fail("0002", "验证码错误");
            }
            if (user(mobile) != null) {
                return fail("0001", "该手机号码已注册");
            }
            JSONObject user = new JSONObject();
            user.put("mobile", mobile);
            user.put("password", req.getString("u_pass"));
            user.put("name", "");
            user.put("balance", "0.00");
            data.getJSONArray("users").put(user);
            smsCodes.remove(mobile);
            return ok(null);
        }
        if ("retrievePwd".equals(endpoint)) {
            JSONObject user = user(mobile);
            if (user == null) {
                return fail("0001", "该手机号码未注册");
            }
            if (!codeMatches(mobile, req)) {
                return fail("0002", "验证码错误");
            }
            user.put("password", req.getString("u_pass"));
            smsCodes.remove(mobile);
            return ok(null);
        }
        if ("login".equals(endpoint)) {
            JSONObject user = user(mobile);
            if (user == null || !user.getString("password").equals(req.optString("u_pass"))) {
                return fail("0001", "手机号码或密码错误");
            }
            String token = Long.toHexString(random.nextLong());
            tokens.put(token, mobile);
            JSONObject login = new JSONObject();
            login.put("tokenid", token);
            login.put("balance", user.optString("balance"));
            // the badges: the user's unread notices and bills still to pay (data/bills.json)
            login.put("unrednoticecount", String.valueOf(count("notices", mobile, "readflag", "0")));
            login.put("unpaycount", String.valueOf(count("orders", mobile, "resu_code", "01")));
            // the auth plugin's app key and app id, DES-encrypted (SignBankCardActivity decrypts them)
            login.put("authno", user.optString("authno"));
            login.put("authmer", user.optString("authmer"));
            login.put("bankList", data.getJSONArray("banks"));
            login.put("resucodeList", data.getJSONArray("resucodes"));
            login.put("bankcardList", user.optJSONArray("bankcards") == null ? new JSONArray() : user.getJSONArray("bankcards"));
            login.put("activePaymentList", user.optJSONArray("activepayments") == null ? new JSONArray() : user.getJSONArray("activepayments"));
            login.put("bankcardprefixList", data.getJSONArray("cardprefixes"));
            return ok(login);
        }
        if ("getContent".equals(endpoint)) {
            JSONArray pages = data.getJSONArray("contents");
            JSONArray found = new JSONArray();
            String node = req.optString("nodeid");
            // the pages under the node; a leaf (no pages under it) answers with itself
            for (int i = 0; i < pages.length(); i++) {
                if (node.equals(pages.getJSONObject(i).getString("parentnode"))) {
                    found.put(pages.getJSONObject(i));
                }
            }
            for (int i = 0; found.length() == 0 && i < pages.length(); i++) {
                if (node.equals(pages.getJSONObject(i).getString("nodeid"))) {
                    found.put(pages.getJSONObject(i));
                }
            }
            return ok(found);
        }
        return null;
    }

    /** how many records of a per-user list (keyed by mobile) have key = value */
    int count(String list, String mobile, String key, String value) throws JSONException {
        JSONObject byUser = data.optJSONObject(list);
        JSONArray records = byUser == null ? null : byUser.optJSONArray(mobile);
        int n = 0;
        for (int i = 0; records != null && i < records.length(); i++) {
            if (value.equals(records.getJSONObject(i).optString(key))) {
                n++;
            }
        }
        return n;
    }

    static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
