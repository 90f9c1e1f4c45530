/*
 * Stand-in server (not part of the app): the payment SDK's account services on the framework's protocol.
 * cbframework.do: act=login (pass account by e-mail "10", mobile "11" or nickname "12"; personal bank "9999" or
 * mobile bank "9998" by user name "02", id number "03" or card number "04"; after a wrong password the user's next
 * logins need the captcha of the session), act=logout. commBfLgRequest.do: the SMS codes PECPGDYN (any LABLENO; also
 * under forgetPwdReset.do for "0002"), the registration PECPREGI, the user data and sign state UUUSRMOD, the phone
 * binding UUUSRMOBM, the re-login UUUSRLOG. forgetPwdReset.do: the account of a login name PECPTRAC, its last card
 * check PECPRCCHK, the new password PECPRPWD. commAfLgRequest.do: the device check PECPRSCTK.
 * The agreement pages (CBConstant.URL_BASE + "/html/Register.html", URL_BASE + "html/Pay.html") are answered by
 * page(path) from StandInServer.
 * Data: data/sdk.json "sdkusers" (CSTNO, login names, PWD as the secure keyboard types it, MOBILE, MOBILEVALID,
 * SIGNSTATE, DEVICECHECKED false: the login asks for the device check by SMS), "sdkpages" the agreement pages.
 * The SMS codes go through the app's SMS store (AppService getVerifyCode: server.app.smsCode(mobile) reads them);
 * smsMatches(fw, mobile, VAID, VANO) checks one (the pay SMS of SdkPayBusiness uses it too). A session logged in has
 * state 100 and its user's CSTNO in session.values "CSTNO".
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class SdkAccountBusiness implements FrameworkService.Business {

    static final int LIMITFAILNUM = 5;

    public Object handle(FrameworkService fw, FrameworkService.Session session, String bizId, Map<String, String> query,
            JSONObject req) throws Exception {
        String act = query.get("act");
        String service = query.get("serviceId");
        JSONObject data = fw.app.data;
        if (bizId.equals("cbframework.do") && "login".equals(act)) {
            return login(fw, session, req);
        }
        if (bizId.equals("cbframework.do") && "logout".equals(act)) {
            logout(session);
            return SdkPayBusiness.ok();
        }
        boolean before = bizId.equals("commBfLgRequest.do");
        boolean reset = bizId.equals("forgetPwdReset.do");
        if ((before || reset) && "PECPGDYN".equals(service)) {
            return sms(fw, session, req);
        }
        if (before && "PECPREGI".equals(service)) {
            return register(fw, session, req);
        }
        if (before && "UUUSRMOD".equals(service)) {
            JSONObject user = byCstno(data, req.optString("CSTNO"));
            if (user == null) {
                return SdkPayBusiness.fail("UU01001", "用户不存在");
            }
            if (req.has("NICKNAME") && req.optString("NICKNAME").length() > 0 && !req.optString("NICKNAME").equals(user.optString("NICKNAME"))
                    && find(data, "", "12", req.optString("NICKNAME")) != null) {
                return SdkPayBusiness.fail("UU01003", "该昵称已被使用");
            }
            for (String key : new String[] {"NICKNAME", "EMAIL", "SIGNSTATE", "MOBILEVALID", "EMAILVALID",
                "MOBILELOGIN", "NICKNAMELOGIN", "EMAILLOGIN"}) {
                if (req.has(key)) {
                    user.put(key, req.optString(key));
                }
            }
            return SdkPayBusiness.ok();
        }
        if (before && "UUUSRMOBM".equals(service)) {
            JSONObject user = byCstno(data, req.optString("CSTNO"));
            String mobile = req.optString("MOBILE");
            if (user == null) {
                return SdkPayBusiness.fail("UU01001", "用户不存在");
            }
            if (!smsMatches(fw, mobile, req.optString("VAID"), req.optString("VANO"))) {
                return SdkPayBusiness.fail("UU03001", "短信验证码错误");
            }
            JSONObject other = find(data, "", "11", mobile);
            if (other != null && other != user) {
                return SdkPayBusiness.fail("UU03002", "该手机号已绑定其他用户");
            }
            user.put("MOBILE", mobile).put("MOBILEVALID", "0").put("OPENLOGIN", req.optString("OPENLOGIN"));
            return SdkPayBusiness.ok();
        }
        if (before && "UUUSRLOG".equals(service)) {
            JSONObject user = byCstno(data, req.optString("CSTNO"));
            logout(session);
            JSONObject reply = SdkPayBusiness.ok();
            if (user != null) {
                reply.put("CSTNO", user.getString("CSTNO")).put("SIGNSTATE", user.optString("SIGNSTATE"))
                        .put("MOBILE", user.optString("MOBILE")).put("NICKNAME", user.optString("NICKNAME"))
                        .put("EMAIL", user.optString("EMAIL")).put("TRDSYSID", user.optString("TRDSYSID"))
                        .put("OPENLOGIN", user.optString("OPENLOGIN"));
            }
            return reply;
        }
        if (reset && "PECPTRAC".equals(service)) {
            return account(fw, session, req);
        }
        if (reset && "PECPRCCHK".equals(service)) {
            JSONObject user = byCstno(data, (String) session.values.get("RESETCSTNO"));
            JSONObject card = user == null ? null : lastCard(data, user);
            if (card == null || !card.getString("ACCNO").equals(req.optString("LASTCARD").replace(" ", ""))) {
                return SdkPayBusiness.fail("UU04002", "银行卡号与最近一次支付使用的卡不符");
            }
            session.values.put("CARDCHECKED", user.getString("CSTNO"));
            return SdkPayBusiness.ok();
        }
        if (reset && "PECPRPWD".equals(service)) {
            JSONObject user = byCstno(data, (String) session.values.get("RESETCSTNO"));
            if (user == null) {
                return SdkPayBusiness.fail("UU04001", "请先输入登录名");
            }
            if (lastCard(data, user) != null && !user.getString("CSTNO").equals(session.values.get("CARDCHECKED"))) {
                return SdkPayBusiness.fail("UU04003", "请先验证最近一次支付使用的银行卡");
            }
            if (!smsMatches(fw, user.optString("MOBILE"), req.optString("VAID"), req.optString("VANO"))) {
                return SdkPayBusiness.fail("UU03001", "短信验证码错误");
            }
            String password = fw.keyboardText(session, req.optString("NEWPWD"));
            if (password == null || password.length() < 6) {
                return SdkPayBusiness.fail("UU04004", "新密码格式不正确");
            }
            user.put("PWD", password).put("PWDINTENSITY", req.optString("PWDINTENSITY")).put("FAILNUM", 0);
            session.values.remove("RESETCSTNO");
            session.values.remove("CARDCHECKED");
            return SdkPayBusiness.ok();
        }
        if (bizId.equals("commAfLgRequest.do") && "PECPRSCTK".equals(service)) {
            JSONObject user = session.state == 100 ? byCstno(data, (String) session.values.get("CSTNO")) : null;
            if (user == null) {
                return SdkPayBusiness.fail("CPFO010", "会话已超时，请重新登录");
            }
            if (!smsMatches(fw, user.optString("MOBILE"), req.optString("VAID"), req.optString("VANO"))) {
                return SdkPayBusiness.fail("UU03001", "短信验证码错误");
            }
            if ("1".equals(req.optString("BINDSTATE"))) {
                user.put("DEVICECHECKED", true);
            }
            return SdkPayBusiness.ok();
        }
        return null;
    }

    /** act=login */
    private static JSONObject login(FrameworkService fw, FrameworkService.Session session, JSONObject req) throws Exception {
        String trdsysid = req.optString("TRDSYSID");
        String pwdError = trdsysid.length() == 0 ? "UU02009" : "UU02001";
        JSONObject user = find(fw.app.data, trdsysid, req.optString("LGNTYPE"), req.optString("LGNNAME"));
        if (user != null && user.optInt("FAILNUM") >= LIMITFAILNUM) {
            return SdkPayBusiness.fail("UU02011", "密码连续输错次数过多，用户已冻结");
        }
        if (user != null && user.optInt("FAILNUM") > 0) {
            Object captcha = session.values.remove("captcha");
            if (captcha == null || !captcha.equals(req.optString("VALIDATE"))) {
                return SdkPayBusiness.fail("UU02010", "图形验证码错误");
            }
        }
        String password = fw.keyboardText(session, req.optString("PWD"));
        if (user == null || password == null || !password.equals(user.getString("PWD"))) {
            int failnum = 1;
            if (user != null) {
                failnum = user.optInt("FAILNUM") + 1;
                user.put("FAILNUM", failnum);
            }
            return SdkPayBusiness.fail(pwdError, "登录名或密码不正确").put("TODAYFAILNUM", String.valueOf(failnum))
                    .put("LIMITFAILNUM", String.valueOf(LIMITFAILNUM));
        }
        user.put("FAILNUM", 0);
        session.state = 100;
        session.values.put("CSTNO", user.getString("CSTNO"));
        JSONObject reply = SdkPayBusiness.ok();
        if (!user.optBoolean("DEVICECHECKED", true)) {
            // a device not yet checked: the SDK asks for the SMS device check (SafeCheckingActivity)
            reply.put("RESPCODE", "");
        }
        for (String key : new String[] {"CSTNO", "TRDUSERID", "MOBILE", "TRDMOBILE", "EMAIL", "NICKNAME", "PWDINTENSITY",
            "EMAILVALID", "MOBILEVALID", "SIGNSTATE"}) {
            reply.put(key, user.optString(key));
        }
        return reply.put("TGC", "TGC" + session.id).put("FIRSTLOGIN", "0").put("CHANNEL", "01")
                .put("EMAILCHANNEL", "01").put("MOBILECHANNEL", "01").put("NICKNAMECHANNEL", "01")
                .put("MACHINESETNUM", "3").put("MACHINENUM", "1")
                .put("TODAYFAILNUM", "0").put("LIMITFAILNUM", String.valueOf(LIMITFAILNUM));
    }

    private static void logout(FrameworkService.Session session) {
        session.state = 1;
        session.values.remove("CSTNO");
    }

    /** PECPGDYN: a code to a mobile (LABLENO "0001" registration: the mobile must be new) */
    private static JSONObject sms(FrameworkService fw, FrameworkService.Session session, JSONObject req) throws Exception {
        String mobile = req.optString("MOBILE");
        if (mobile.length() != 11) {
            return SdkPayBusiness.fail("UU03003", "手机号码有误");
        }
        if ("0001".equals(req.optString("LABLENO")) && find(fw.app.data, "", "11", mobile) != null) {
            return SdkPayBusiness.fail("UU01002", "该手机号已注册");
        }
        fw.app.handle("getVerifyCode", new JSONObject().put("u_mobile", mobile));
        String vaid = "VA" + System.nanoTime();
        fw.app.data.getJSONObject("sdksms").put(vaid, new JSONObject().put("MOBILE", mobile)
                .put("LABLENO", req.optString("LABLENO")));
        return SdkPayBusiness.ok().put("VAID", vaid);
    }

    /**
     * Whether VANO is the code last sent to the mobile under the SMS request VAID (any LABLENO: the pay SMS "0006"/"0007"
     * of SdkPayBusiness too); a matching code is used up.
     */
    static boolean smsMatches(FrameworkService fw, String mobile, String vaid, String vano) throws Exception {
        JSONObject sent = fw.app.data.getJSONObject("sdksms").optJSONObject(vaid);
        if (sent == null || !sent.getString("MOBILE").equals(mobile) || !vano.equals(fw.app.smsCode(mobile))) {
            return false;
        }
        fw.app.data.getJSONObject("sdksms").remove(vaid);
        return true;
    }

    /** PECPREGI: a pass account by mobile, logged in on the session */
    private static JSONObject register(FrameworkService fw, FrameworkService.Session session, JSONObject req) throws Exception {
        JSONObject data = fw.app.data;
        String mobile = req.optString("MOBILE");
        if (find(data, "", "11", mobile) != null) {
            return SdkPayBusiness.fail("UU01002", "该手机号已注册");
        }
        if (!smsMatches(fw, mobile, req.optString("VAID"), req.optString("VANO"))) {
            return SdkPayBusiness.fail("UU03001", "短信验证码错误");
        }
        String password = fw.keyboardText(session, req.optString("PWD"));
        if (password == null || password.length() < 6) {
            return SdkPayBusiness.fail("UU01004", "密码格式不正确");
        }
        String cstno = req.optString("CSTNO").length() > 0 ? req.optString("CSTNO") : mobile.substring(1);
        JSONObject user = new JSONObject().put("CSTNO", cstno).put("TRDSYSID", "").put("MOBILE", mobile)
                .put("EMAIL", "").put("NICKNAME", "").put("PWD", password).put("PWDINTENSITY", req.optString("PWDINTENSITY"))
                .put("MOBILEVALID", "0").put("EMAILVALID", "1").put("SIGNSTATE", "1").put("DEVICECHECKED", true);
        data.getJSONArray("sdkusers").put(user);
        session.state = 100;
        session.values.put("CSTNO", cstno);
        return SdkPayBusiness.ok().put("CSTNO", cstno).put("REGISTERST", "0").put("LOGINST", "0");
    }

    /** forgetPwdReset PECPTRAC: the user of a login name (captcha checked), its last card and mobile */
    private static JSONObject account(FrameworkService fw, FrameworkService.Session session, JSONObject req) throws Exception {
        Object captcha = session.values.remove("captcha");
        if (captcha == null || !captcha.equals(req.optString("VALIDATE"))) {
            return SdkPayBusiness.fail("UU02010", "图形验证码错误");
        }
        String name = req.optString("LOGINNAME");
        JSONObject user = find(fw.app.data, "", "11", name);
        if (user == null) {
            user = find(fw.app.data, "", "10", name);
        }
        if (user == null) {
            user = find(fw.app.data, "", "12", name);
        }
        if (user == null) {
            return SdkPayBusiness.fail("UU04001", "用户不存在");
        }
        session.values.put("RESETCSTNO", user.getString("CSTNO"));
        session.values.remove("CARDCHECKED");
        JSONObject card = lastCard(fw.app.data, user);
        JSONObject reply = SdkPayBusiness.ok().put("MOBILENO", user.optString("MOBILE"));
        if (card != null) {
            reply.put("ACCNO", SdkPayBusiness.accno(card).split("\\|")[0]).put("PAYBANKNAME",
                    SdkPayBusiness.bin(fw.app.data, card).getString("BANKNAME"));
        }
        return reply;
    }

    /** the card account of the user's last payment (data/sdkpay.json), or null */
    private static JSONObject lastCard(JSONObject data, JSONObject user) throws Exception {
        JSONObject payUser = data.getJSONObject("sdkpayusers").optJSONObject(user.getString("CSTNO"));
        String tag = payUser == null ? "" : payUser.optString("lastcard");
        JSONArray accounts = data.getJSONArray("sdkaccounts");
        for (int i = 0; tag.length() > 0 && i < accounts.length(); i++) {
            if (accounts.getJSONObject(i).getString("tag").equals(tag)) {
                return accounts.getJSONObject(i);
            }
        }
        return null;
    }

    /** a user by login type: "10" EMAIL, "11" MOBILE, "12" NICKNAME (pass accounts), "02" USERNAME, "03" IDCODE, "04" CARDNO */
    static JSONObject find(JSONObject data, String trdsysid, String type, String name) throws Exception {
        String key = "10".equals(type) ? "EMAIL" : "11".equals(type) ? "MOBILE" : "12".equals(type) ? "NICKNAME"
                : "02".equals(type) ? "USERNAME" : "03".equals(type) ? "IDCODE" : "04".equals(type) ? "CARDNO" : null;
        JSONArray users = data.getJSONArray("sdkusers");
        for (int i = 0; key != null && name.length() > 0 && i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (trdsysid.equals(user.optString("TRDSYSID")) && name.equalsIgnoreCase(user.optString(key))) {
                return user;
            }
        }
        return null;
    }

    static JSONObject byCstno(JSONObject data, String cstno) throws Exception {
        JSONArray users = data.getJSONArray("sdkusers");
        for (int i = 0; cstno != null && i < users.length(); i++) {
            if (cstno.equals(users.getJSONObject(i).getString("CSTNO"))) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    /** An agreement page under /cbframework/ (the SDK's "//html/Register.html" too), or null. */
    static byte[] page(JSONObject data, String path) throws Exception {
        String name = path.substring(path.lastIndexOf('/') + 1);
        JSONObject pages = data.getJSONObject("sdkpages");
        return pages.has(name) ? pages.getString(name).getBytes(StandardCharsets.UTF_8) : null;
    }
}
