/*
 * Stand-in server (not part of the app): paying a bill (projectQuery, projectPayinfoQuery with opertype "2",
 * orderOperate, activePaymentOperate). Projects are data/pay.json "projects" (paymodel: "1" the account's bills, or a
 * withholding project when "withhold"; "3" an amount typed or fixed by paycases; "4" the user's own phone plus a
 * name); the bills of an account are "payaccounts". An order paid by card (payrouteid "1") needs the SMS code last
 * sent to the user and is paid at once; any other route leaves the order waiting for the payment SDK
 * ("payorders", keyed by transno). Orders also go to the user's bills (data/bills.json "orders"); ticking auto-pay
 * adds the project to the user's common payments ("activepayments" of the user). The answers carry exactly the keys
 * the app's parsers read.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PayEndpoints implements AppService.Endpoints {

    static final String[] PROJECT_KEYS = {"item_id", "item_name", "payfor", "merch_id", "merch_name", "paymodel",
        "paycases", "pay_min", "u_codename", "u_name", "appmemo", "c_name"};
    static final String[] COMMON_KEYS = {"merch_id", "merch_name", "item_id", "item_name", "c_id", "c_name",
        "u_codename", "u_name"};

    private int lastOrder;

    public AppService.Reply handle(AppService app, String endpoint, JSONObject req) throws Exception {
        boolean payInfo = "projectPayinfoQuery".equals(endpoint) && "2".equals(req.optString("opertype"));
        if (!payInfo && !"projectQuery".equals(endpoint) && !"orderOperate".equals(endpoint)
                && !"activePaymentOperate".equals(endpoint)) {
            return null;
        }
        JSONObject user = app.session(req);
        if (user == null) {
            return AppService.fail("0006", "登录已超时，请重新登录");
        }
        if ("projectQuery".equals(endpoint)) {
            JSONArray found = new JSONArray();
            JSONArray projects = app.data.getJSONArray("projects");
            for (int i = 0; i < projects.length(); i++) {
                JSONObject project = projects.getJSONObject(i);
                if (project.getString("merch_id").equals(req.optString("merch_id"))
                        && project.getString("item_name").contains(req.optString("item_name"))) {
                    found.put(BillEndpoints.pick(app, project, PROJECT_KEYS));
                }
            }
            return found.length() == 0 ? new AppService.Reply("0003", "暂无收费项目", found) : AppService.ok(found);
        }
        if (payInfo) {
            return payInfo(app, user, req);
        }
        if ("orderOperate".equals(endpoint)) {
            return order(app, user, req);
        }
        // activePaymentOperate: "2" deletes a common payment; the answer is the list left
        JSONArray commons = commons(user);
        if ("2".equals(req.optString("opertype"))) {
            JSONObject common = common(commons, req);
            if (common == null) {
                return AppService.fail("0001", "未找到该常用支付");
            }
            for (int i = commons.length() - 1; i >= 0; i--) {
                if (commons.get(i) == common) {
                    commons.remove(i);
                }
            }
        }
        JSONArray left = new JSONArray();
        for (int i = 0; i < commons.length(); i++) {
            left.put(BillEndpoints.pick(app, commons.getJSONObject(i), COMMON_KEYS));
        }
        return left.length() == 0 ? new AppService.Reply("0003", "暂无常用支付", left) : AppService.ok(left);
    }

    private AppService.Reply payInfo(AppService app, JSONObject user, JSONObject req) throws Exception {
        JSONObject project = SignEndpoints.project(app, req.optString("merch_id"), req.optString("item_id"));
        if (project == null) {
            return AppService.fail("0001", "该项目不存在");
        }
        String cId = req.optString("c_id");
        JSONObject account = account(app, project, cId);
        JSONObject info = head(project, cId, account != null ? account.getString("c_name") : req.optString("c_name"));
        if (project.optBoolean("withhold") && SignEndpoints.findSign(BillEndpoints.mine(app, "paymentsigns",
                user.getString("mobile")), project.getString("merch_id"), project.getString("item_id"), cId) == null) {
            // an account of a withholding project is signed first ("1": not yet); a signed one pays its bills
            info.put("paymodel", "1");
            info.put("flag", "1");
            info.put("u_sfz", "");
            info.put("u_bankcard", "");
            info.put("u_cardname", user.optString("name"));
            info.put("retmsg", "该项目需签约代扣");
            info.put("signflag", "0");
            return AppService.ok(info);
        }
        JSONArray details = new JSONArray();
        if ("1".equals(project.getString("paymodel"))) {
            if (account == null) {
                return AppService.fail("0001", "未找到该" + project.getString("u_codename") + "，请核对后重新输入");
            }
            // the bill asked for (its orderno, from a bill's detail), or every bill due
            JSONArray bills = account.getJSONArray("bills");
            for (int i = 0; i < bills.length(); i++) {
                if (!bills.getJSONObject(i).getBoolean("paid")
                        && BillEndpoints.matches(req.optString("orderno"), bills.getJSONObject(i).getString("orderno"))) {
                    details.put(BillEndpoints.pick(app, bills.getJSONObject(i),
                            new String[] {"orderno", "payfor", "merch_batch", "paymoney", "ratefee"}));
                }
            }
            if (details.length() == 0) {
                // nothing due: the "no pay model" answer
                info.put("paymodel", "N");
                info.put("retmsg", "该账户本期费用已缴清");
                return AppService.ok(info);
            }
            info.put("paymodel", "2");
        } else {
            // one charge of the amount typed (or the project's fixed amount)
            String amount = "0".equals(project.getString("paycases")) ? req.optString("paymoney") : project.getString("paycases");
            BigDecimal money;
            try {
                money = new BigDecimal(amount);
            } catch (NumberFormatException e) {
                return AppService.fail("0001", "缴费金额有误");
            }
            if (money.compareTo(new BigDecimal(project.getString("pay_min"))) < 0 || money.signum() <= 0) {
                return AppService.fail("0001", "缴费金额不能小于" + project.getString("pay_min"));
            }
            JSONObject detail = new JSONObject();
            detail.put("orderno", "");
            detail.put("payfor", project.getString("payfor"));
            detail.put("merch_batch", new SimpleDateFormat("yyyyMM").format(new Date()));
            detail.put("paymoney", money.setScale(2).toPlainString());
            detail.put("ratefee", project.getString("ratefee"));
            details.put(detail);
            info.put("paymodel", project.getString("paymodel"));
        }
        BigDecimal money = BigDecimal.ZERO;
        BigDecimal fee = BigDecimal.ZERO;
        for (int i = 0; i < details.length(); i++) {
            money = money.add(new BigDecimal(details.getJSONObject(i).getString("paymoney")));
            fee = fee.add(new BigDecimal(details.getJSONObject(i).getString("ratefee")));
        }
        info.put("paymoney", money.toPlainString());
        info.put("ratefee", fee.toPlainString());
        // "1": a bank card may be added (and signed) from the route list
        info.put("flag", "1");
        info.put("detaillist", details);
        info.put("payroutelist", routes(app, user));
        return AppService.ok(info);
    }

    private AppService.Reply order(AppService app, JSONObject user, JSONObject req) throws Exception {
        String mobile = user.getString("mobile");
        JSONObject project = SignEndpoints.project(app, req.optString("merch_id"), req.optString("item_id"));
        if (project == null) {
            return AppService.fail("0001", "该项目不存在");
        }
        String route = req.optString("payrouteid");
        JSONObject card = null;
        if ("1".equals(route)) {
            card = BillEndpoints.find(user.optJSONArray("bankcards") == null ? new JSONArray() : user.getJSONArray("bankcards"),
                    "bankcardid", req.optString("bankcardid"));
            if (card == null) {
                return AppService.fail("0001", "请选择付款银行卡");
            }
            if (!app.codeMatches(mobile, req)) {
                return AppService.fail("0002", "验证码错误");
            }
        } else if (!app.data.getJSONObject("payroutenames").has(route)) {
            return AppService.fail("0001", "请选择支付方式");
        }
        JSONArray details = req.optJSONArray("detaillist") == null ? new JSONArray() : req.getJSONArray("detaillist");
        BigDecimal money = BigDecimal.ZERO;
        BigDecimal fee = BigDecimal.ZERO;
        for (int i = 0; i < details.length(); i++) {
            money = money.add(new BigDecimal(details.getJSONObject(i).getString("batchpaymoney")));
            fee = fee.add(new BigDecimal(details.getJSONObject(i).getString("batchratefee")));
        }
        if (details.length() == 0 || money.compareTo(new BigDecimal(req.optString("paymoney", "0"))) != 0) {
            return AppService.fail("0001", "缴费金额有误");
        }
        String cId = req.optString("c_id");
        JSONObject account = account(app, project, cId);
        String transno = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++lastOrder);
        boolean paid = "1".equals(route);
        JSONObject order = head(project, cId, account != null ? account.getString("c_name") : req.optString("c_name"));
        order.put("transno", transno);
        order.put("orderno", transno);
        order.put("payrouteid", route);
        order.put("bankcardid", req.optString("bankcardid"));
        order.put("u_bankcard", card != null ? card.getString("u_bankcard") : "");
        order.put("paymoney", money.toPlainString());
        order.put("ratefee", fee.toPlainString());
        order.put("payfee", money.add(fee).setScale(2).toPlainString());
        order.put("isactive", req.optString("isactive"));
        order.put("detaillist", details);
        order.put("paid", paid);
        app.data.getJSONObject("payorders").put(transno, order);
        // the user's bills: paid at once by card, waiting ("01") for the payment SDK otherwise
        JSONObject bill = new JSONObject(order, new String[] {"orderno", "merch_id", "merch_name", "item_id", "item_name",
            "c_id", "c_name", "paymoney", "ratefee", "payfee", "u_codename", "u_name"});
        bill.put("ago", 0);
        bill.put("resu_code", paid ? "00" : "01");
        bill.put("paymodelname", app.data.getJSONObject("payroutenames").getString(route));
        bill.put("flag", "0");
        bill.put("payfor", project.getString("payfor"));
        bill.put("merch_batch", details.getJSONObject(0).getString("merch_batch"));
        bill.put("linkphone", "");
        bill.put("batchenddate", "");
        BillEndpoints.mine(app, "orders", mobile).put(bill);
        if (paid) {
            paid(app, account, details);
        }
        JSONArray commons = commons(user);
        if ("1".equals(req.optString("isactive")) && common(commons, order) == null) {
            JSONObject common = BillEndpoints.pick(app, order, COMMON_KEYS);
            common.put("payflag", "1");
            common.put("paymsg", "");
            commons.put(common);
        }
        JSONObject reply = new JSONObject(order, new String[] {"transno", "payrouteid", "u_bankcard", "merch_id",
            "merch_name", "item_id", "item_name", "isactive", "c_id", "c_name", "payfee", "u_codename", "u_name"});
        reply.put("u_id", mobile);
        reply.put("corpid", "");
        reply.put("merch_code", project.getString("merch_id"));
        reply.put("dkchannel", "");
        JSONArray list = new JSONArray();
        for (int i = 0; i < commons.length(); i++) {
            JSONObject common = commons.getJSONObject(i);
            JSONObject item = BillEndpoints.pick(app, common, new String[] {"merch_id", "merch_name", "item_id", "c_id",
                "c_name", "u_codename", "u_name", "payflag", "paymsg"});
            item.put("itemname", common.getString("item_name"));
            list.put(item);
        }
        reply.put("activepaylist", list);
        return new AppService.Reply("0000", paid ? "缴费成功" : "订单已提交", reply);
    }

    /** The bills an order paid are paid, in the account and in the users' records of them. */
    static void paid(AppService app, JSONObject account, JSONArray details) throws Exception {
        if (account == null) {
            return;
        }
        JSONArray bills = account.getJSONArray("bills");
        for (int i = 0; i < details.length(); i++) {
            String orderno = details.getJSONObject(i).getString("orderno");
            JSONObject bill = BillEndpoints.find(bills, "orderno", orderno);
            if (bill != null) {
                bill.put("paid", true);
                recordsPaid(app, orderno);
            }
        }
    }

    /** Every user's record of an orderno (data/bills.json "orders") shows as paid. */
    static void recordsPaid(AppService app, String orderno) throws Exception {
        JSONObject byUser = app.data.getJSONObject("orders");
        for (java.util.Iterator<String> users = byUser.keys(); users.hasNext();) {
            JSONObject record = BillEndpoints.find(byUser.getJSONArray(users.next()), "orderno", orderno);
            if (record != null) {
                record.put("resu_code", "00");
                record.put("flag", "0");
            }
        }
    }

    static JSONObject head(JSONObject project, String cId, String cName) throws Exception {
        JSONObject info = new JSONObject(project, new String[] {"merch_id", "merch_name", "item_id", "item_name",
            "u_codename", "u_name"});
        info.put("c_id", cId);
        info.put("c_name", cName);
        return info;
    }

    static JSONObject account(AppService app, JSONObject project, String cId) throws Exception {
        JSONArray accounts = app.data.getJSONArray("payaccounts");
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            if (account.getString("merch_id").equals(project.getString("merch_id"))
                    && account.getString("item_id").equals(project.getString("item_id"))
                    && account.getString("c_id").equals(cId)) {
                return account;
            }
        }
        return null;
    }

    /** a card route for each of the user's bank cards (an empty one without cards), then the SDK's route */
    static JSONArray routes(AppService app, JSONObject user) throws Exception {
        JSONObject names = app.data.getJSONObject("payroutenames");
        JSONArray cards = user.optJSONArray("bankcards") == null ? new JSONArray() : user.getJSONArray("bankcards");
        JSONArray routes = new JSONArray();
        for (int i = 0; i == 0 || i < cards.length(); i++) {
            JSONObject route = new JSONObject();
            route.put("payrouteid", "1");
            route.put("payroutename", names.getString("1"));
            route.put("bankcardid", i < cards.length() ? cards.getJSONObject(i).getString("bankcardid") : "");
            route.put("u_bankcard", i < cards.length() ? cards.getJSONObject(i).getString("u_bankcard") : "");
            routes.put(route);
        }
        JSONObject sdk = new JSONObject();
        sdk.put("payrouteid", "2");
        sdk.put("payroutename", names.getString("2"));
        sdk.put("bankcardid", "");
        sdk.put("u_bankcard", "");
        routes.put(sdk);
        return routes;
    }

    static JSONArray commons(JSONObject user) throws Exception {
        if (!user.has("activepayments")) {
            user.put("activepayments", new JSONArray());
        }
        return user.getJSONArray("activepayments");
    }

    static JSONObject common(JSONArray commons, JSONObject key) throws Exception {
        for (int i = 0; i < commons.length(); i++) {
            JSONObject common = commons.getJSONObject(i);
            if (common.getString("merch_id").equals(key.optString("merch_id"))
                    && common.getString("item_id").equals(key.optString("item_id"))
                    && common.getString("c_id").equals(key.optString("c_id"))) {
                return common;
            }
        }
        return null;
    }
}
