/*
 * Stand-in server (not part of the app): signing and bank cards (getProxyPayContent, paymentSignOperate,
 * paymentSignQuery, bankcardSignOperate, and projectPayinfoQuery with opertype "1", the signing query of the
 * proxy-pay screen). A user's bank cards are the "bankcards" of the user (data/account.json); the projects signed on
 * them are kept per user in data/sign.json ("paymentsigns", keyed by mobile). Changes (sign, cancel, bind, unbind)
 * need the SMS code last sent to the user, except binding a card, which the auth plugin has checked. The answers
 * carry exactly the keys the app's parsers read.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignEndpoints implements AppService.Endpoints {

    static final String[] SIGN_KEYS = {"merch_id", "merch_name", "item_id", "item_name", "c_id", "c_name",
        "bankcardid", "u_bankcard", "u_codename", "u_name", "payflag", "paymsg"};
    static final String[] CARD_KEYS = {"bankcardid", "u_bankcard", "u_cardname", "u_sfz", "bankname", "bankcode"};

    public AppService.Reply handle(AppService app, String endpoint, JSONObject req) throws Exception {
        boolean signQuery = "projectPayinfoQuery".equals(endpoint) && "1".equals(req.optString("opertype"));
        if (!signQuery && !"getProxyPayContent".equals(endpoint) && !"paymentSignOperate".equals(endpoint)
                && !"paymentSignQuery".equals(endpoint) && !"bankcardSignOperate".equals(endpoint)) {
            return null;
        }
        JSONObject user = app.session(req);
        if (user == null) {
            return AppService.fail("0006", "登录已超时，请重新登录");
        }
        String mobile = user.getString("mobile");
        JSONArray signs = BillEndpoints.mine(app, "paymentsigns", mobile);
        if (!user.has("bankcards")) {
            user.put("bankcards", new JSONArray());
        }
        JSONArray cards = user.getJSONArray("bankcards");
        if (signQuery) {
            // the project of a merchant, and whether this user has signed it for this account
            JSONObject project = project(app, req.optString("merch_id"), req.optString("item_id"));
            if (project == null) {
                return AppService.fail("0001", "该项目不存在");
            }
            JSONObject sign = findSign(signs, req.optString("merch_id"), req.optString("item_id"), req.optString("c_id"));
            JSONObject info = new JSONObject();
            info.put("merch_id", project.getString("merch_id"));
            info.put("merch_name", project.getString("merch_name"));
            info.put("item_id", project.getString("item_id"));
            info.put("item_name", project.getString("item_name"));
            info.put("c_id", req.optString("c_id"));
            info.put("c_name", sign != null ? sign.getString("c_name") : accountName(app, project, req.optString("c_id")));
            info.put("u_codename", project.getString("u_codename"));
            info.put("u_name", project.getString("u_name"));
            info.put("u_sfz", sign != null ? card(cards, sign.getString("bankcardid")).getString("u_sfz") : "");
            info.put("u_bankcard", sign != null ? sign.getString("u_bankcard") : "");
            // "0": signed already, "1": not yet signed
            info.put("flag", sign != null ? "0" : "1");
            info.put("retmsg", sign != null ? "该账户已签约" : "该账户尚未签约");
            // "1": signing is confirmed with an SMS code
            info.put("paymodel", "1");
            return new AppService.Reply("0000", info.getString("retmsg"), info);
        }
        if ("getProxyPayContent".equals(endpoint)) {
            JSONArray contents = app.data.getJSONArray("proxypaycontents");
            JSONObject found = null;
            int best = -1;
            // the project's own agreement (2), else the merchant's (1), else the general one (0)
            for (int i = 0; i < contents.length(); i++) {
                JSONObject content = contents.getJSONObject(i);
                String merch = content.getString("merch_id");
                String item = content.getString("item_id");
                int rank = merch.length() == 0 ? 0 : !merch.equals(req.optString("merch_id")) ? -1
                        : item.length() == 0 ? 1 : item.equals(req.optString("item_id")) ? 2 : -1;
                if (rank > best) {
                    best = rank;
                    found = content;
                }
            }
            JSONObject reply = new JSONObject();
            reply.put("merch_id", req.optString("merch_id"));
            reply.put("item_id", req.optString("item_id"));
            reply.put("id", found.getString("id"));
            reply.put("title", found.getString("title"));
            reply.put("content", found.getString("content"));
            return AppService.ok(reply);
        }
        if ("paymentSignQuery".equals(endpoint)) {
            JSONArray found = new JSONArray();
            for (int i = 0; i < signs.length(); i++) {
                if (signs.getJSONObject(i).getString("bankcardid").equals(req.optString("bankcardid"))) {
                    found.put(BillEndpoints.pick(app, signs.getJSONObject(i), SIGN_KEYS));
                }
            }
            return found.length() == 0 ? new AppService.Reply("0003", "该银行卡暂无签约项目", found) : AppService.ok(found);
        }
        if ("paymentSignOperate".equals(endpoint)) {
            if (!app.codeMatches(mobile, req)) {
                return AppService.fail("0002", "验证码错误");
            }
            JSONObject card = card(cards, req.optString("bankcardid"));
            String opertype = req.optString("opertype");
            JSONObject sign = findSign(signs, req.optString("merch_id"), req.optString("item_id"), req.optString("c_id"));
            if ("1".equals(opertype)) {
                JSONObject project = project(app, req.optString("merch_id"), req.optString("item_id"));
                if (card == null || project == null) {
                    return AppService.fail("0001", card == null ? "请选择银行卡" : "该项目不存在");
                }
                if (sign != null) {
                    return AppService.fail("0001", "该账户已签约");
                }
                sign = new JSONObject();
                String[] fromProject = {"merch_id", "merch_name", "item_id", "item_name", "u_codename", "u_name"};
                for (String key : fromProject) {
                    sign.put(key, project.getString(key));
                }
                sign.put("c_id", req.optString("c_id"));
                sign.put("c_name", accountName(app, project, req.optString("c_id")));
                sign.put("bankcardid", card.getString("bankcardid"));
                sign.put("u_bankcard", card.getString("u_bankcard"));
                // "1": the signed project can be paid from the sign list
                sign.put("payflag", "1");
                sign.put("paymsg", "");
                signs.put(sign);
                return new AppService.Reply("0000", "签约成功", signReply(sign, card, "签约成功，可立即缴费"));
            }
            if ("2".equals(opertype)) {
                if (sign == null || !sign.getString("bankcardid").equals(req.optString("bankcardid"))) {
                    return AppService.fail("0001", "未找到该签约项目");
                }
                remove(signs, sign);
                return new AppService.Reply("0000", "解约成功", signReply(sign, card, "解约成功"));
            }
            return AppService.fail("0001", "不支持的操作");
        }
        // bankcardSignOperate: "1" binds a card the auth plugin has verified, "2" unbinds one with an SMS code
        String opertype = req.optString("opertype");
        if ("1".equals(opertype)) {
            String cardNo = req.optString("u_bankcard");
            if (cardNo.length() < 12) {
                return AppService.fail("0001", "银行卡号不正确");
            }
            for (int i = 0; i < cards.length(); i++) {
                if (cards.getJSONObject(i).getString("u_bankcard").equals(cardNo)) {
                    return AppService.fail("0001", "该银行卡已签约");
                }
            }
            JSONObject bank = BillEndpoints.find(app.data.getJSONArray("banks"), "bankcode", req.optString("bankcode"));
            if (bank == null) {
                return AppService.fail("0001", "不支持该银行");
            }
            int next = 1;
            for (int i = 0; i < cards.length(); i++) {
                next = Math.max(next, AppService.parseInt(cards.getJSONObject(i).getString("bankcardid")) + 1);
            }
            JSONObject card = new JSONObject();
            card.put("bankcardid", String.valueOf(next));
            card.put("u_bankcard", cardNo);
            card.put("u_cardname", req.optString("u_cardname"));
            card.put("u_sfz", req.optString("u_sfz"));
            card.put("bankcode", bank.getString("bankcode"));
            card.put("bankname", bank.getString("bankname"));
            cards.put(card);
        } else if ("2".equals(opertype)) {
            if (!app.codeMatches(mobile, req)) {
                return AppService.fail("0002", "验证码错误");
            }
            // the card by its id, or by its number when no id is sent
            JSONObject card = req.optString("bankcardid").length() > 0 ? card(cards, req.optString("bankcardid"))
                    : BillEndpoints.find(cards, "u_bankcard", req.optString("u_bankcard"));
            if (card == null) {
                return AppService.fail("0001", "未找到该银行卡");
            }
            remove(cards, card);
            // unbinding a card ends every signing on it
            for (int i = signs.length() - 1; i >= 0; i--) {
                if (signs.getJSONObject(i).getString("bankcardid").equals(card.getString("bankcardid"))) {
                    signs.remove(i);
                }
            }
        } else {
            return AppService.fail("0001", "不支持的操作");
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < cards.length(); i++) {
            list.put(BillEndpoints.pick(app, cards.getJSONObject(i), CARD_KEYS));
        }
        return list.length() == 0 ? new AppService.Reply("0003", "暂无签约银行卡", list) : AppService.ok(list);
    }

    static JSONObject signReply(JSONObject sign, JSONObject card, String retmsg) throws Exception {
        JSONObject reply = new JSONObject();
        String[] keys = {"merch_id", "merch_name", "item_id", "item_name", "c_id", "c_name", "bankcardid", "u_bankcard"};
        for (String key : keys) {
            reply.put(key, sign.getString(key));
        }
        reply.put("paymodel", "1");
        // the signed card becomes a pay route of the project
        reply.put("payrouteid", "DK" + sign.getString("bankcardid"));
        reply.put("payroutename", (card != null ? card.getString("bankname") : "") + "代扣");
        reply.put("signflag", "1");
        reply.put("retmsg", retmsg);
        return reply;
    }

    static JSONObject findSign(JSONArray signs, String merchId, String itemId, String cId) throws Exception {
        for (int i = 0; i < signs.length(); i++) {
            JSONObject sign = signs.getJSONObject(i);
            if (sign.getString("merch_id").equals(merchId) && sign.getString("item_id").equals(itemId)
                    && sign.getString("c_id").equals(cId)) {
                return sign;
            }
        }
        return null;
    }

    static JSONObject card(JSONArray cards, String bankcardId) throws Exception {
        return BillEndpoints.find(cards, "bankcardid", bankcardId);
    }

    static void remove(JSONArray list, JSONObject item) {
        for (int i = 0; i < list.length(); i++) {
            if (list.opt(i) == item) {
                list.remove(i);
                return;
            }
        }
    }

    /** a project of a merchant, from the projects the pay endpoints answer (data/pay.json) */
    static JSONObject project(AppService app, String merchId, String itemId) throws Exception {
        JSONArray projects = app.data.optJSONArray("projects");
        for (int i = 0; projects != null && i < projects.length(); i++) {
            JSONObject project = projects.getJSONObject(i);
            if (project.getString("merch_id").equals(merchId) && project.getString("item_id").equals(itemId)) {
                return project;
            }
        }
        return null;
    }

    /** the name on an account of a project (data/pay.json "payaccounts"), "" for an account not listed */
    static String accountName(AppService app, JSONObject project, String cId) throws Exception {
        JSONObject account = PayEndpoints.account(app, project, cId);
        return account != null ? account.getString("c_name") : "";
    }
}
