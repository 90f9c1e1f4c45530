/*
 * Stand-in server (not part of the app): the payment categories and their merchants (merchTypeQuery, merchQuery),
 * seeded in data/merchants.json ("merchtypes", each with the address of its icon, which StandInServer serves from
 * icons/; "merchants", each in one category). merchQuery filters by category (type_id; "" or "-1": all) and by a part
 * of the name (merch_name), pages by start/offset ("-1": all), and answers "0003" when nothing matches. The answers
 * carry exactly the keys the app's parsers read.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MerchantEndpoints implements AppService.Endpoints {

    public AppService.Reply handle(AppService app, String endpoint, JSONObject req) throws Exception {
        if (!"merchTypeQuery".equals(endpoint) && !"merchQuery".equals(endpoint)) {
            return null;
        }
        if (app.session(req) == null) {
            return AppService.fail("0006", "登录已超时，请重新登录");
        }
        if ("merchTypeQuery".equals(endpoint)) {
            // the categories in their display order
            JSONArray types = app.data.getJSONArray("merchtypes");
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (int i = 0; i < types.length(); i++) {
                list.add(pick(types.getJSONObject(i), "typeid", "typename", "typeorder", "pic"));
            }
            Collections.sort(list, new Comparator<JSONObject>() {
                public int compare(JSONObject a, JSONObject b) {
                    return AppService.parseInt(a.optString("typeorder")) - AppService.parseInt(b.optString("typeorder"));
                }
            });
            JSONArray sorted = new JSONArray(list);
            return AppService.ok(sorted);
        }
        String typeId = req.optString("type_id");
        String name = req.optString("merch_name");
        int start = AppService.parseInt(req.optString("start"));
        int offset = AppService.parseInt(req.optString("offset"));
        JSONArray merchants = app.data.getJSONArray("merchants");
        JSONArray found = new JSONArray();
        int matched = 0;
        for (int i = 0; i < merchants.length(); i++) {
            JSONObject merchant = merchants.getJSONObject(i);
            boolean ofType = typeId.length() == 0 || "-1".equals(typeId) || typeId.equals(merchant.getString("typeid"));
            if (!ofType || merchant.getString("merch_name").indexOf(name) < 0) {
                continue;
            }
            if (start < 0 || offset < 0 || (matched >= start && matched < start + offset)) {
                found.put(pick(merchant, "merch_id", "merch_name", "merchname_initial"));
            }
            matched++;
        }
        if (found.length() == 0) {
            return new AppService.Reply("0003", "暂无商户", found);
        }
        return AppService.ok(found);
    }

    static JSONObject pick(JSONObject from, String... keys) throws Exception {
        JSONObject out = new JSONObject();
        for (String key : keys) {
            out.put(key, from.getString(key));
        }
        return out;
    }
}
