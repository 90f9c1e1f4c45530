/*
 * Stand-in server (not part of the app): the framework's file service (CBConstant.URL_DATA + deviceType + "/" + path,
 * read by CBCommunicationHelper.fileDownload/fileSync). It serves the template manifest resource.json and the template
 * files listed in data/framework.json "templates", each packed the way CBTemplateManager.verifyVersionAndSign reads it:
 * payload, version (6 bytes; Base64 in .js/.css), then the RSA signature (PKCS#1 v1.5 with the private half of the
 * framework's key, keys/cbframework_private.pem) of the MD5 of everything before it (Base64 in .js/.css).
 * A file's "signedBy" names another key to sign it with (a package the app must refuse). .html templates are stored
 * under the MD5 hex of their name (CBTemplateUtil.convertTemplateUrl); the manifest lists .js/.css files by the MD5
 * their signature holds, the others by version. FileHashBusiness answers the framework's file hash query
 * (CB_0_0000.cbjson, fileSync's check) with the MD5 of the file served now.
 * java standin.TemplateService OUT.zip writes the bundled package (src/main/assets/data.zip) from "bundledTemplates".
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;

public class TemplateService {

    private final JSONObject templates;

    TemplateService(JSONObject templates) {
        this.templates = templates;
    }

    /** the answer to GET .../data/<deviceType>/<path>, or null (not found) */
    public byte[] file(String path) throws Exception {
        if (path.equals("resource.json")) {
            return manifest(templates).toString().getBytes(StandardCharsets.UTF_8);
        }
        JSONArray files = templates.getJSONArray("files");
        for (int i = 0; i < files.length(); i++) {
            if (storedName(files.getJSONObject(i)).equals(path)) {
                return pack(files.getJSONObject(i));
            }
        }
        return null;
    }

    /** {"result":1,"hash":md5hex} for a file the service holds, {"result":0} otherwise */
    public JSONObject fileHash(JSONObject param) throws Exception {
        byte[] file = file(param.getString("url"));
        JSONObject answer = new JSONObject().put("result", file == null ? 0 : 1);
        return file == null ? answer : answer.put("hash", hex(md5(file)));
    }

    /** The file hash query as a business of the framework's envelope (FrameworkService's list names it). */
    public static class FileHashBusiness implements FrameworkService.Business {
        public Object handle(FrameworkService fw, FrameworkService.Session session, String bizId,
                java.util.Map<String, String> query, JSONObject req) throws Exception {
            if (!bizId.equals("CB_0_0000.cbjson")) {
                return null;
            }
            return new TemplateService(fw.app.data.getJSONObject("templates")).fileHash(req);
        }
    }

    static JSONObject manifest(JSONObject templates) throws Exception {
        JSONArray keys = new JSONArray(), values = new JSONArray();
        JSONArray files = templates.getJSONArray("files");
        for (int i = 0; i < files.length(); i++) {
            JSONObject file = files.getJSONObject(i);
            keys.put(storedName(file));
            values.put(text(file) ? hex(md5(body(file))) : file.getString("version"));
        }
        return new JSONObject().put("VERSION", templates.getString("version"))
                .put("FILELIST", new JSONObject().put("KEY", keys).put("VALUE", values));
    }

    static String storedName(JSONObject file) throws Exception {
        String url = file.getString("url");
        return url.endsWith(".html") ? hex(md5(url.getBytes(StandardCharsets.UTF_8))) : url;
    }

    private static boolean text(JSONObject file) throws Exception {
        String url = file.getString("url");
        return url.endsWith(".js") || url.endsWith(".css");
    }

    /** what a file's signature covers: the payload, then the version */
    static byte[] body(JSONObject file) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(file.getString("content").getBytes(StandardCharsets.UTF_8));
        byte[] version = new byte[6];
        String[] parts = file.getString("version").split("\\.");
        for (int i = 0; i < version.length && i < parts.length; i++) {
            version[i] = Byte.parseByte(parts[i]);
        }
        out.write(text(file) ? Base64.getEncoder().encode(version) : version);
        return out.toByteArray();
    }

    static byte[] pack(JSONObject file) throws Exception {
        byte[] body = body(file);
        PrivateKey key = StandInServer.privateKey(file.optString("signedBy", "cbframework_private.pem"));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] signature = cipher.doFinal(md5(body));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(body);
        out.write(text(file) ? Base64.getEncoder().encode(signature) : signature);
        return out.toByteArray();
    }

    static byte[] md5(byte[] data) throws Exception {
        return MessageDigest.getInstance("MD5").digest(data);
    }

    static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** Writes the bundled package: resource.json and the files of data/framework.json "bundledTemplates". */
    public static void main(String[] args) throws Exception {
        JSONObject bundled = new JSONObject(new String(java.nio.file.Files.readAllBytes(
                new java.io.File(StandInServer.HOME, "data/framework.json").toPath()), StandardCharsets.UTF_8)).getJSONObject("bundledTemplates");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(args[0]));
        zip.putNextEntry(new ZipEntry("resource.json"));
        zip.write(manifest(bundled).toString().getBytes(StandardCharsets.UTF_8));
        JSONArray files = bundled.getJSONArray("files");
        for (int i = 0; i < files.length(); i++) {
            zip.putNextEntry(new ZipEntry(storedName(files.getJSONObject(i))));
            zip.write(pack(files.getJSONObject(i)));
        }
        zip.close();
    }
}
