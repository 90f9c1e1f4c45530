/*
 * Stand-in server (not part of the app): the framework's protocol under https://pay.gateway.example/cbframework/
 * (com.lanvelix.cbframework: security/CBSessionManager and security/CBComPackage describe it). A request is a JSON
 * envelope {"version","sessionId","dataPackage":{"cryptFlag","hashFlag","hash","business"}}; business is Base64 of the
 * business JSON, 3DES (DESede/ECB/PKCS5Padding) under the session key when cryptFlag is 1, hash its MD5 hex.
 * handshake.do carries {"key": Base64(RSA/PKCS#1 of the 24 key bytes under the public half of keys/
 * cbframework_private.pem)}; the answer, encrypted under that key, is {"result":1,"sessionId","bindKey"}.
 * Every other path is a business request of a session, handed to the business groups below (BUSINESSES); their answer
 * goes back encrypted, or as raw bytes (the captcha PNG of bitmapRequest). The header CB-Session-State tells the
 * client its session state (1 session open, 100 logged in).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import org.json.JSONObject;

public class FrameworkService {

    /** One session opened by a handshake. */
    public static final class Session {
        public final String id;
        final byte[] key;
        /** CB-Session-State sent with each answer: 1 open, 100 logged in (set it on login) */
        public int state = 1;
        /** per-session values of the businesses (the captcha code, the logged-in user ...) */
        public final Map<String, Object> values = new HashMap<String, Object>();

        Session(String id, byte[] key) {
            this.id = id;
            this.key = key;
        }
    }

    /**
     * A group of businesses (one class per part of the SDK). bizId is the path after /cbframework/ (e.g.
     * "commBfLgRequest.do"), query its parameters (serviceId, act ...), req the decrypted business JSON.
     * Answer a JSONObject (sent back encrypted), a byte[] (sent raw, e.g. a PNG), or null when the business is not yours.
     */
    public interface Business {
        Object handle(FrameworkService fw, Session session, String bizId, Map<String, String> query, JSONObject req)
                throws Exception;
    }

    /** The business groups, asked in turn. */
    private final Business[] businesses = new Business[] {
        new CaptchaBusiness(),
        new SdkPayBusiness(),
        new SdkAccountBusiness(),
        new TemplateService.FileHashBusiness(),
        // further business groups are listed here
    };

    public final AppService app;
    /** every business request received: bizId with its query, and the decrypted business JSON; newest last */
    public final List<String[]> received = new ArrayList<String[]>();
    private final Map<String, Session> sessions = new HashMap<String, Session>();
    private final SecureRandom random = new SecureRandom();
    private PrivateKey key;

    FrameworkService(AppService app) {
        this.app = app;
    }

    /** the session of a handshake, by id */
    public synchronized Session session(String id) {
        return sessions.get(id);
    }

    /** Answers one request under /cbframework/; sets the reply's Content-Type and CB-Session-State. */
    synchronized byte[] answer(HttpExchange exchange, byte[] body) throws Exception {
        String bizId = exchange.getRequestURI().getPath().substring("/cbframework/".length());
        Map<String, String> query = new LinkedHashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JSONObject envelope = new JSONObject(new String(body, StandardCharsets.UTF_8));
        JSONObject data = envelope.getJSONObject("dataPackage");
        Session session = sessions.get(envelope.optString("sessionId"));
        byte[] business = Base64.getDecoder().decode(data.optString("business"));
        Object reply;
        if (bizId.equals("handshake.do")) {
            session = handshake(new JSONObject(new String(business, StandardCharsets.UTF_8)));
            reply = session == null ? new JSONObject().put("result", 0)
                    : new JSONObject().put("result", 1).put("sessionId", session.id).put("bindKey", "BK" + session.id);
        } else if (session == null && data.optInt("cryptFlag") == 1) {
            reply = new JSONObject().put("RETCODE", "MPSS001").put("RETMSG", "会话已失效,请重新进入");
        } else {
            if (data.optInt("cryptFlag") == 1) {
                business = des(Cipher.DECRYPT_MODE, session.key, business);
            }
            if (data.optInt("hashFlag") == 1 && !md5(business).equalsIgnoreCase(data.optString("hash"))) {
                reply = new JSONObject().put("RETCODE", "MPSS002").put("RETMSG", "报文校验失败");
            } else {
                String text = new String(business, StandardCharsets.UTF_8);
                received.add(new String[] {bizId + (raw == null ? "" : "?" + raw), text});
                reply = dispatch(session, bizId, query, text.length() == 0 ? new JSONObject() : new JSONObject(text));
            }
        }
        exchange.getResponseHeaders().set("CB-Session-State", String.valueOf(session == null ? 0 : session.state));
        if (reply instanceof byte[]) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            return (byte[]) reply;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        return envelope(session, (JSONObject) reply).getBytes(StandardCharsets.UTF_8);
    }

    private Object dispatch(Session session, String bizId, Map<String, String> query, JSONObject req) throws Exception {
        for (Business business : businesses) {
            Object reply = business.handle(this, session, bizId, query, req);
            if (reply != null) {
                return reply;
            }
        }
        return new JSONObject().put("RETCODE", "MPSS003").put("RETMSG", "不支持的业务: " + bizId);
    }

    /** Unwraps the session key under the framework's private key; null when it does not unwrap to 24 bytes. */
    private Session handshake(JSONObject req) throws Exception {
        if (key == null) {
            key = StandInServer.privateKey("cbframework_private.pem");
        }
        byte[] sessionKey;
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, key);
            sessionKey = rsa.doFinal(Base64.getMimeDecoder().decode(req.optString("key")));
        } catch (Exception e) {
            return null;
        }
        if (sessionKey.length != 24) {
            return null;
        }
        Session session = new Session(String.format("%016x", random.nextLong()), sessionKey);
        sessions.put(session.id, session);
        return session;
    }

    /** The answer's envelope: encrypted under the session key when there is one. */
    private String envelope(Session session, JSONObject reply) throws Exception {
        byte[] plain = reply.toString().getBytes(StandardCharsets.UTF_8);
        JSONObject data = new JSONObject().put("cryptFlag", session == null ? 0 : 1).put("hashFlag", 1)
                .put("signatureFlag", 0).put("hash", md5(plain))
                .put("business", Base64.getEncoder().encodeToString(session == null ? plain : des(Cipher.ENCRYPT_MODE, session.key, plain)));
        return new JSONObject().put("version", "1.0").put("sessionId", session == null ? "" : session.id)
                .put("dataPackage", data).toString();
    }

    /**
     * The text typed on the secure keyboard, from a field's tag: hex, one 16-digit 3DES block per character under the
     * session key. Null when the tag does not decrypt.
     */
    public String keyboardText(Session session, String tag) {
        try {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i + 16 <= tag.length(); i += 16) {
                byte[] block = new byte[8];
                for (int j = 0; j < 8; j++) {
                    block[j] = (byte) Integer.parseInt(tag.substring(i + 2 * j, i + 2 * j + 2), 16);
                }
                text.append(new String(des(Cipher.DECRYPT_MODE, session.key, block), StandardCharsets.UTF_8));
            }
            return text.toString();
        } catch (Exception e) {
            return null;
        }
    }

    static byte[] des(int mode, byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "DESede"));
        return cipher.doFinal(data);
    }

    static String md5(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /** A PNG of a code: each digit drawn from a 3x5 pattern, scaled up. */
    static byte[] png(String code) throws Exception {
        String[] digits = {"7B6F", "2C97", "73E7", "73CF", "5BC9", "79CF", "79EF", "7249", "7BEF", "7BCF"};
        int scale = 6;
        BufferedImage image = new BufferedImage(code.length() * 4 * scale + scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, 0xFFFFFF);
            }
        }
        for (int c = 0; c < code.length(); c++) {
            int bits = Integer.parseInt(digits[code.charAt(c) - '0'], 16);
            for (int cell = 0; cell < 15; cell++) {
                if ((bits >> (14 - cell) & 1) != 0) {
                    for (int dx = 0; dx < scale; dx++) {
                        for (int dy = 0; dy < scale; dy++) {
                            image.setRGB((c * 4 + 1 + cell % 3) * scale + dx, (1 + cell / 3) * scale + dy, 0x203080);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * The framework's own businesses: the captcha image (cbframework.do?act=getValidate, answered as a PNG of a fresh
     * 4-digit code kept in the session) and its check (act=checkValidate {"VALIDATECODE"}), the example of a business.
     */
    static final class CaptchaBusiness implements Business {
        public Object handle(FrameworkService fw, Session session, String bizId, Map<String, String> query, JSONObject req)
                throws Exception {
            if (session == null || !bizId.equals("cbframework.do")) {
                return null;
            }
            if ("getValidate".equals(query.get("act"))) {
                String code = String.format("%04d", fw.random.nextInt(10000));
                session.values.put("captcha", code);
                return png(code);
            }
            if ("checkValidate".equals(query.get("act"))) {
                Object code = session.values.remove("captcha");
                return code != null && code.equals(req.optString("VALIDATECODE"))
                        ? new JSONObject().put("RETCODE", "AAAAAAA").put("RETMSG", "成功")
                        : new JSONObject().put("RETCODE", "MPSS004").put("RETMSG", "验证码错误");
            }
            return null;
        }
    }
}
