/*
 * Stand-in server (not part of the app): the payment SDK's pay services on the framework's protocol. Before login
 * (commBfLgRequest.do): the system parameters PECPSYSQ. After login (commAfLgRequest.do, a session logged in by
 * SdkAccountBusiness): the app's order PECPCODQ (data/pay.json "payorders", made by PayEndpoints' orderOperate), the
 * saved cards PECPQRCA, the last card PECPTRAC, the bank-signed cards PEACYDAQ (paged), the card info and limits
 * PECPQRCI, and the pay PECPOPAY of an own-bank card (commAfLgRequest.do) or another bank's card (nonCiticCardPay.do).
 * Data: data/sdkpay.json: "sdkaccounts" the bank's card accounts (number, opaque tag, password or expiry and CVN2,
 * mobile), "sdkbins" the card bins (bank, bank type "01" own bank, "03" not supported, card type), "sdkpaysystem" the
 * limits, "sdkpayusers" per SDK user (CSTNO) the saved cards with their limits, the last card and the bank-signed
 * cards. A card goes to the client as "masked number|tag". Secrets come as secure-keyboard tags and are decrypted
 * with FrameworkService.keyboardText; the SMS code is the one SdkAccountBusiness sent (VAID, VANO).
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class SdkPayBusiness implements FrameworkService.Business {

    public Object handle(FrameworkService fw, FrameworkService.Session session, String bizId, Map<String, String> query,
            JSONObject req) throws Exception {
        String service = query.get("serviceId");
        boolean after = bizId.equals("commAfLgRequest.do");
        boolean otherBank = bizId.equals("nonCiticCardPay.do");
        if (bizId.equals("commBfLgRequest.do") && "PECPSYSQ".equals(service)) {
            return system(fw.app.data, req);
        }
        if (!(after && ("PECPCODQ".equals(service) || "PECPQRCA".equals(service) || "PECPTRAC".equals(service)
                || "PEACYDAQ".equals(service) || "PECPQRCI".equals(service) || "PECPOPAY".equals(service)))
                && !(otherBank && "PECPOPAY".equals(service))) {
            return null;
        }
        String cstno = loggedIn(session);
        if (cstno == null) {
            return fail("CPFO010", "会话已超时，请重新登录");
        }
        JSONObject data = fw.app.data;
        JSONObject user = user(data, cstno);
        if ("PECPCODQ".equals(service)) {
            return order(data, req);
        }
        if ("PECPQRCA".equals(service)) {
            JSONArray list = new JSONArray();
            JSONArray cards = user.getJSONArray("cards");
            for (int i = 0; i < cards.length(); i++) {
                list.put(savedCard(data, cards.getJSONObject(i)));
            }
            return ok().put("resultList", list).put("TOTALCOUNT", String.valueOf(list.length()));
        }
        if ("PECPTRAC".equals(service)) {
            JSONObject last = account(data, user.optString("lastcard"));
            return ok().put("ACCNO", last == null ? "" : accno(last));
        }
        if ("PEACYDAQ".equals(service)) {
            // paged: STARTNM from 1, QUERYNM a page (all when not given)
            JSONArray cards = user.getJSONArray("personalcards");
            int start = Math.max(AppService.parseInt(req.optString("STARTNM", "1")), 1);
            int count = req.optString("QUERYNM").length() == 0 ? cards.length() : AppService.parseInt(req.optString("QUERYNM"));
            JSONArray list = new JSONArray();
            for (int i = start - 1; i < cards.length() && i < start - 1 + count; i++) {
                JSONObject account = account(data, cards.getString(i));
                list.put(new JSONObject().put("ACCNO", accno(account)).put("ACCTYPE", bin(data, account).getString("CARDTYPE")));
            }
            return ok().put("resultList", list).put("TOTALCOUNT", String.valueOf(cards.length()));
        }
        if ("PECPQRCI".equals(service)) {
            JSONObject account = req.has("ACCNO-encrypt") ? account(data, req.optString("ACCNO-encrypt"))
                    : byNumber(data, req.optString("ACCNO"));
            if (account == null) {
                return fail("CPAY101", "卡号有误，请核对后重新输入");
            }
            JSONObject bin = bin(data, account);
            JSONObject saved = saved(user, account.getString("tag"));
            return ok().put("ACCNO", accno(account)).put("CARDTYPE", bin.getString("CARDTYPE"))
                    .put("BANKNO", bin.getString("BANKNO")).put("BANKNAME", bin.getString("BANKNAME"))
                    .put("BANKTYPE", bin.getString("BANKTYPE")).put("BANKIMGNAME", bin.getString("BANKIMGNAME"))
                    .put("UPFLAG", account.getString("UPFLAG")).put("SIGNFLAG", signFlag(data, account.getString("tag"), cstno))
                    .put("CHECKFLAG", "0").put("DAYTRANAMT", saved == null ? "0.00" : saved.getString("DAYTRANAMT"))
                    .put("C2CDAYTRANAMT", "0.00");
        }
        return pay(fw, session, data, cstno, user, otherBank, req);
    }

    /** PECPSYSQ: the limits, the card list of the order's risk level (resultList) or the default one */
    private static JSONObject system(JSONObject data, JSONObject req) throws Exception {
        JSONObject system = data.getJSONObject("sdkpaysystem");
        JSONObject reply = ok();
        for (String key : new String[] {"TEXISINGLELMTAMT", "C2CSINGLELMTAMT", "PWDFREESINLMT", "TEXIDAYLMTAMT",
            "C2CDAYLMTAMT", "PWDFREEDAYLMT", "DYPWDLEN", "DYPWDVALITIME"}) {
            reply.put(key, system.getString(key));
        }
        JSONObject levels = system.getJSONObject("resultList");
        reply.put("resultList", levels.has(req.optString("RISKLEVEL")) ? levels.getJSONArray(req.optString("RISKLEVEL")) : new JSONArray());
        reply.put("defaultList", system.getJSONArray("defaultList"));
        return reply;
    }

    /** PECPCODQ: the app's order, "00" waiting, "02" paid */
    private static JSONObject order(JSONObject data, JSONObject req) throws Exception {
        JSONObject order = data.getJSONObject("payorders").optJSONObject(req.optString("ORDERNO"));
        if (order == null || !order.getString("merch_id").equals(req.optString("MERID"))) {
            return fail("CPAY201", "订单不存在");
        }
        String transno = order.getString("transno");
        JSONArray goods = new JSONArray();
        goods.put(new JSONObject().put("COMMODITYQTY", "1").put("COMMODITYNAME", order.getString("item_name")));
        return ok().put("MERID", order.getString("merch_id")).put("MERJNLNO", transno).put("ORDERNO", transno)
                .put("MERSHORTNM", order.getString("merch_name")).put("ORDERAMT", order.getString("payfee"))
                .put("ORDERBNF", order.getString("c_name")).put("SUPPTCARDTYPE", "00")
                .put("RISKLEVEL", data.getJSONObject("sdkpaysystem").getString("risklevel"))
                .put("ARRIVALDATE", transno.substring(0, 8)).put("ARRIVALTIME", transno.substring(8, 14))
                .put("STT", order.getBoolean("paid") ? "02" : "00").put("commodityDetList", goods);
    }

    /** PECPOPAY */
    private static JSONObject pay(FrameworkService fw, FrameworkService.Session session, JSONObject data, String cstno,
            JSONObject user, boolean otherBank, JSONObject req) throws Exception {
        JSONObject order = data.getJSONObject("payorders").optJSONObject(req.optString("ORDERNO"));
        if (order == null || !order.getString("merch_id").equals(req.optString("MERID"))) {
            return fail("CPAY201", "订单不存在");
        }
        if (order.getBoolean("paid")) {
            return fail("CPAY202", "此订单已支付成功，请不要重复支付");
        }
        BigDecimal amount = new BigDecimal(order.getString("payfee"));
        if (amount.compareTo(money(req.optString("ORDERAMT"))) != 0) {
            return fail("CPAY203", "支付金额与订单不符");
        }
        JSONObject account = req.has("ACCNO-encrypt") ? account(data, req.optString("ACCNO-encrypt"))
                : byNumber(data, req.optString("ACCNO"));
        if (account == null) {
            return fail("CPAY101", "卡号有误，请核对后重新输入");
        }
        JSONObject bin = bin(data, account);
        // own-bank cards pay through commAfLgRequest.do, the other banks' through nonCiticCardPay.do
        boolean ownBank = "01".equals(bin.getString("BANKTYPE"));
        if (otherBank == ownBank) {
            return fail("CPAY102", "暂不支持此银行卡");
        }
        String tag = account.getString("tag");
        JSONObject saved = saved(user, tag);
        JSONObject system = data.getJSONObject("sdkpaysystem");
        String failMsg = null;
        if ("05".equals(req.optString("AUTHTYPE"))) {
            // small pay: a saved card opened for it, within the password-free limits
            if (saved == null || !"1".equals(saved.getString("PWDFREEFLAG"))
                    || amount.compareTo(new BigDecimal(system.getString("PWDFREESINLMT"))) > 0
                    || amount.add(money(saved.getString("PFDAYTRANAMT"))).compareTo(new BigDecimal(system.getString("PWDFREEDAYLMT"))) > 0) {
                return fail("CPAY110", "该卡不能小额免密支付，请输入支付信息");
            }
        } else {
            if (!smsMatches(fw, req.optString("CSTMOBILE"), req.optString("VAID"), req.optString("VANO"))) {
                return fail("CPAY104", "短信验证码错误");
            }
            if ("01".equals(bin.getString("CARDTYPE"))) {
                if (!account.getString("PWD").equals(fw.keyboardText(session, req.optString("ACCPWD")))) {
                    failMsg = "银行卡密码错误";
                }
            } else {
                // EXPDATE: the year's then the month's keyboard blocks
                if (!account.getString("EXPDATE").equals(fw.keyboardText(session, req.optString("EXPDATE")))
                        || !account.getString("CVN2").equals(fw.keyboardText(session, req.optString("CVN2")))) {
                    failMsg = "信用卡有效期或CVN2错误";
                }
            }
            if (failMsg == null && !account.getString("MOBILE").equals(req.optString("CSTMOBILE"))) {
                failMsg = "手机号与银行预留手机号不一致";
            }
        }
        if (failMsg != null) {
            int failno = order.optInt("sdkfailno") + 1;
            order.put("sdkfailno", failno);
            return fail("CPAY105", failMsg).put("FAILNO", String.valueOf(failno)).put("MAXFAILNO", system.getString("maxfailno"));
        }
        // the limits of the card (a saved one's own, else the system's of its card type)
        JSONObject limit = limit(data, bin.getString("CARDTYPE"));
        String single = saved != null && saved.getString("SINGLELMTAMT").length() > 0 ? saved.getString("SINGLELMTAMT") : limit.getString("SINGLELMTAMT");
        String total = saved != null && saved.getString("TOTALLMTAMT").length() > 0 ? saved.getString("TOTALLMTAMT") : limit.getString("DAYLMTAMT");
        BigDecimal today = saved == null ? BigDecimal.ZERO : money(saved.getString("DAYTRANAMT"));
        if (amount.compareTo(new BigDecimal(single)) > 0 || amount.add(today).compareTo(new BigDecimal(total)) > 0) {
            return fail("CPAY106", "支付金额超过该卡的支付限额");
        }
        if (saved == null && "1".equals(req.optString("ISADDCARDFLG"))) {
            saved = new JSONObject().put("tag", tag).put("PWDFREEFLAG", "0").put("SINGLELMTAMT", "").put("TOTALLMTAMT", "")
                    .put("DAYTRANAMT", "0.00").put("PFDAYTRANAMT", "0.00");
            user.getJSONArray("cards").put(saved);
        }
        if (saved != null) {
            saved.put("DAYTRANAMT", today.add(amount).toPlainString());
            if ("05".equals(req.optString("AUTHTYPE"))) {
                saved.put("PFDAYTRANAMT", money(saved.getString("PFDAYTRANAMT")).add(amount).toPlainString());
            }
            if ("1".equals(req.optString("ISPWDFREEFLG"))) {
                saved.put("PWDFREEFLAG", "1");
            }
        }
        user.put("lastcard", tag);
        // the app's side: the order and the bills it pays are paid
        order.put("paid", true);
        order.put("u_bankcard", account.getString("ACCNO"));
        order.put("sdkpaytime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        PayEndpoints.recordsPaid(fw.app, order.getString("transno"));
        JSONObject project = SignEndpoints.project(fw.app, order.getString("merch_id"), order.getString("item_id"));
        PayEndpoints.paid(fw.app, PayEndpoints.account(fw.app, project, order.getString("c_id")), order.getJSONArray("detaillist"));
        return ok().put("ORDERNO", order.getString("transno"));
    }

    /** the CSTNO of the SDK user logged in on the session (SdkAccountBusiness's login), or null */
    private static String loggedIn(FrameworkService.Session session) {
        return session.state == 100 ? (String) session.values.get("CSTNO") : null;
    }

    /** the SMS code SdkAccountBusiness sent to a mobile (VAID its id, VANO the code) */
    private static boolean smsMatches(FrameworkService fw, String mobile, String vaid, String vano) throws Exception {
        return SdkAccountBusiness.smsMatches(fw, mobile, vaid, vano);
    }

    /** SIGNFLAG: "1" saved by this user, "2" by another one, "" by none */
    private static String signFlag(JSONObject data, String tag, String cstno) throws Exception {
        JSONObject users = data.getJSONObject("sdkpayusers");
        JSONArray names = users.names();
        for (int i = 0; names != null && i < names.length(); i++) {
            if (saved(users.getJSONObject(names.getString(i)), tag) != null) {
                return names.getString(i).equals(cstno) ? "1" : "2";
            }
        }
        return "";
    }

    private static JSONObject savedCard(JSONObject data, JSONObject card) throws Exception {
        JSONObject account = account(data, card.getString("tag"));
        JSONObject bin = bin(data, account);
        return new JSONObject().put("ACCNO", accno(account)).put("BANKNO", bin.getString("BANKNO"))
                .put("CARDTYPE", bin.getString("CARDTYPE")).put("BANKNAME", bin.getString("BANKNAME"))
                .put("BANKTYPE", bin.getString("BANKTYPE")).put("BANKIMGNAME", bin.getString("BANKIMGNAME"))
                .put("MOBILE", account.getString("MOBILE")).put("PWDFREEFLAG", card.getString("PWDFREEFLAG"))
                .put("SINGLELMTAMT", card.getString("SINGLELMTAMT")).put("TOTALLMTAMT", card.getString("TOTALLMTAMT"))
                .put("DAYTRANAMT", card.getString("DAYTRANAMT")).put("C2CDAYTRANAMT", "0.00")
                .put("PFDAYTRANAMT", card.getString("PFDAYTRANAMT")).put("IBSBANKNO", bin.getString("BANKNO"));
    }

    /** the user's pay data, made empty on first use */
    static JSONObject user(JSONObject data, String cstno) throws Exception {
        JSONObject users = data.getJSONObject("sdkpayusers");
        if (!users.has(cstno)) {
            users.put(cstno, new JSONObject().put("cards", new JSONArray()).put("lastcard", "")
                    .put("personalcards", new JSONArray()));
        }
        return users.getJSONObject(cstno);
    }

    private static JSONObject saved(JSONObject user, String tag) throws Exception {
        JSONArray cards = user.getJSONArray("cards");
        for (int i = 0; i < cards.length(); i++) {
            if (cards.getJSONObject(i).getString("tag").equals(tag)) {
                return cards.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject account(JSONObject data, String tag) throws Exception {
        JSONArray accounts = data.getJSONArray("sdkaccounts");
        for (int i = 0; i < accounts.length(); i++) {
            if (accounts.getJSONObject(i).getString("tag").equals(tag)) {
                return accounts.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject byNumber(JSONObject data, String number) throws Exception {
        JSONArray accounts = data.getJSONArray("sdkaccounts");
        for (int i = 0; i < accounts.length(); i++) {
            if (accounts.getJSONObject(i).getString("ACCNO").equals(number)) {
                return accounts.getJSONObject(i);
            }
        }
        return null;
    }

    static JSONObject bin(JSONObject data, JSONObject account) throws Exception {
        JSONArray bins = data.getJSONArray("sdkbins");
        for (int i = 0; i < bins.length(); i++) {
            if (account.getString("ACCNO").startsWith(bins.getJSONObject(i).getString("bin"))) {
                return bins.getJSONObject(i);
            }
        }
        throw new IllegalStateException("no bin for " + account.getString("ACCNO"));
    }

    private static JSONObject limit(JSONObject data, String cardType) throws Exception {
        JSONArray list = data.getJSONObject("sdkpaysystem").getJSONArray("defaultList");
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("CARDTYPE").equals(cardType)) {
                return list.getJSONObject(i);
            }
        }
        return list.getJSONObject(0);
    }

    /** the card as the client gets it: first six, stars, last four, then "|" and the tag */
    static String accno(JSONObject account) throws Exception {
        String number = account.getString("ACCNO");
        StringBuilder masked = new StringBuilder(number.substring(0, 6));
        for (int i = 6; i < number.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(number.substring(number.length() - 4)).append('|').append(account.getString("tag")).toString();
    }

    static JSONObject ok() throws Exception {
        return new JSONObject().put("RETCODE", "AAAAAAA").put("RESPCODE", "AAAAAAA").put("RETMSG", "");
    }

    static JSONObject fail(String code, String message) throws Exception {
        return new JSONObject().put("RETCODE", "AAAAAAA").put("RESPCODE", code).put("RETMSG", message);
    }

    /** an amount as sent ("" is nothing) */
    static BigDecimal money(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }
}
