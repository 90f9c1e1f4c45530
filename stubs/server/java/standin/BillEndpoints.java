/*
 * Stand-in server (not part of the app): the bills, messages and personal-centre endpoints (orderQuery,
 * paybatchDetailQuery, noticeQuery, noticeContentQuery, changePwd, changePhoneNum, exit, feedback). Orders and
 * notices are kept per user (data/bills.json, keyed by mobile); their dates are given in the seed as "ago"
 * (days before today) and answered as dates. The answers carry exactly the keys the app's parsers read.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

public class BillEndpoints implements AppService.Endpoints {

    static final String[] ORDER_KEYS = {"merch_id", "merch_name", "item_id", "item_name", "orderno", "transtime",
        "payfee", "resu_code", "resu_name", "paymodelname", "flag"};
    static final String[] DETAIL_KEYS = {"merch_id", "merch_name", "item_id", "item_name", "linkphone", "c_id",
        "c_name", "merch_batch", "orderno", "paymoney", "ratefee", "transtime", "resu_code", "resu_name",
        "paymodelname", "flag", "u_codename", "u_name", "payfor", "batchenddate"};
    static final String[] NOTICE_KEYS = {"noticetype", "noticeid", "noticetitle", "noticecontent", "noticeinfo",
        "readflag", "msgdatetime", "phonenumber"};
    static final String[] NOTICE_CONTENT_KEYS = {"noticetype", "noticeid", "noticetitle", "noticecontent",
        "noticeinfo", "msgdatetime", "phonenumber", "merch_name", "item_name"};

    public AppService.Reply handle(AppService app, String endpoint, JSONObject req) throws Exception {
        if (!"orderQuery".equals(endpoint) && !"paybatchDetailQuery".equals(endpoint) && !"noticeQuery".equals(endpoint)
                && !"noticeContentQuery".equals(endpoint) && !"changePwd".equals(endpoint)
                && !"changePhoneNum".equals(endpoint) && !"exit".equals(endpoint) && !"feedback".equals(endpoint)) {
            return null;
        }
        JSONObject user = app.session(req);
        if (user == null) {
            return AppService.fail("0006", "登录已超时，请重新登录");
        }
        String mobile = user.getString("mobile");
        if ("orderQuery".equals(endpoint)) {
            JSONArray found = new JSONArray();
            JSONArray orders = mine(app, "orders", mobile);
            for (int i = 0; i < orders.length(); i++) {
                JSONObject order = orders.getJSONObject(i);
                String day = day(order.getInt("ago"));
                if (matches(req.optString("orderno"), order.getString("orderno"))
                        && matches(req.optString("resucode"), order.getString("resu_code"))
                        && (req.optString("begindate").length() == 0 || day.compareTo(req.optString("begindate")) >= 0)
                        && (req.optString("enddate").length() == 0 || day.compareTo(req.optString("enddate")) <= 0)) {
                    found.put(pick(app, order, ORDER_KEYS));
                }
            }
            return found.length() == 0 ? new AppService.Reply("0003", "暂无账单", found) : AppService.ok(found);
        }
        if ("paybatchDetailQuery".equals(endpoint)) {
            JSONObject order = find(mine(app, "orders", mobile), "orderno", req.optString("orderno"));
            if (order == null) {
                return AppService.fail("0001", "未找到该账单");
            }
            // opertype "2": opened from its notice, which is read now
            JSONArray notices = mine(app, "notices", mobile);
            for (int i = 0; "2".equals(req.optString("opertype")) && i < notices.length(); i++) {
                if ("1".equals(notices.getJSONObject(i).getString("noticetype"))
                        && order.getString("orderno").equals(notices.getJSONObject(i).getString("noticeinfo"))) {
                    notices.getJSONObject(i).put("readflag", "1");
                }
            }
            return AppService.ok(pick(app, order, DETAIL_KEYS));
        }
        if ("noticeQuery".equals(endpoint)) {
            JSONArray found = new JSONArray();
            JSONArray notices = mine(app, "notices", mobile);
            for (int i = 0; i < notices.length(); i++) {
                JSONObject notice = pick(app, notices.getJSONObject(i), NOTICE_KEYS);
                notice.put("phonenumber", mobile);
                found.put(notice);
            }
            return AppService.ok(found);
        }
        if ("noticeContentQuery".equals(endpoint)) {
            JSONObject notice = find(mine(app, "notices", mobile), "noticeid", req.optString("noticeid"));
            if (notice == null) {
                return AppService.fail("0001", "未找到该消息");
            }
            // a notice read once stays read
            notice.put("readflag", "1");
            JSONObject content = pick(app, notice, NOTICE_CONTENT_KEYS);
            content.put("phonenumber", mobile);
            return AppService.ok(content);
        }
        if ("changePwd".equals(endpoint)) {
            if (!user.getString("password").equals(req.optString("u_pass"))) {
                return AppService.fail("0001", "原密码错误");
            }
            if (req.optString("new_u_pass").length() < 6) {
                return AppService.fail("0001", "新密码格式不正确");
            }
            user.put("password", req.getString("new_u_pass"));
            return AppService.ok(null);
        }
        if ("changePhoneNum".equals(endpoint)) {
            String newMobile = req.optString("new_u_mobile");
            if (!user.getString("password").equals(req.optString("u_pass"))) {
                return AppService.fail("0001", "登录密码错误");
            }
            if (!app.codeMatches(mobile, req)) {
                return AppService.fail("0002", "验证码错误");
            }
            if (app.user(newMobile) != null) {
                return AppService.fail("0001", "该手机号码已注册");
            }
            user.put("mobile", newMobile);
            String[] perUser = {"orders", "notices"};
            for (String key : perUser) {
                JSONObject byUser = app.data.optJSONObject(key);
                if (byUser != null && byUser.has(mobile)) {
                    byUser.put(newMobile, byUser.remove(mobile));
                }
            }
            for (Iterator<String> it = app.tokens.keySet().iterator(); it.hasNext();) {
                String token = it.next();
                if (mobile.equals(app.tokens.get(token))) {
                    app.tokens.put(token, newMobile);
                }
            }
            return AppService.ok(null);
        }
        if ("exit".equals(endpoint)) {
            app.tokens.remove(req.optString("tokenid"));
            return AppService.ok(null);
        }
        // feedback
        if (req.optString("feedbackinfo").trim().length() == 0) {
            return AppService.fail("0001", "反馈内容不能为空");
        }
        JSONObject feedback = new JSONObject();
        feedback.put("mobile", mobile);
        feedback.put("phonenumber", req.optString("phonenumber"));
        feedback.put("feedbackinfo", req.getString("feedbackinfo"));
        feedback.put("time", time(0));
        if (!app.data.has("feedbacks")) {
            app.data.put("feedbacks", new JSONArray());
        }
        app.data.getJSONArray("feedbacks").put(feedback);
        return AppService.ok(null);
    }

    /** a per-user list of the seed ("orders" or "notices"), kept in place */
    static JSONArray mine(AppService app, String key, String mobile) throws Exception {
        JSONObject byUser = app.data.optJSONObject(key);
        if (byUser == null) {
            byUser = new JSONObject();
            app.data.put(key, byUser);
        }
        if (!byUser.has(mobile)) {
            byUser.put(mobile, new JSONArray());
        }
        return byUser.getJSONArray(mobile);
    }

    static JSONObject find(JSONArray list, String key, String value) throws Exception {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString(key).equals(value)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    static boolean matches(String wanted, String value) {
        return wanted.length() == 0 || wanted.equals(value);
    }

    /** the keys the app reads, with the dates and the status name worked out */
    static JSONObject pick(AppService app, JSONObject record, String[] keys) throws Exception {
        JSONObject out = new JSONObject();
        for (String key : keys) {
            if (("transtime".equals(key) || "msgdatetime".equals(key)) && record.has("ago")) {
                out.put(key, time(record.getInt("ago")));
            } else if ("resu_name".equals(key) && !record.has(key)) {
                out.put(key, find(app.data.getJSONArray("resucodes"), "resu_code", record.getString("resu_code"))
                        .getString("resu_name"));
            } else {
                out.put(key, record.optString(key, ""));
            }
        }
        return out;
    }

    static String day(int ago) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - ago * 86400000L));
    }

    static String time(int ago) {
        return day(ago) + new SimpleDateFormat(" HH:mm:ss").format(new Date());
    }
}
