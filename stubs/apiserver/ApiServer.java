/*
 * Stand-in for the app's API server, the host behind network/CaiboService's /NurseHomeControl.action:
 * a small working replacement, in memory, seeded from stubs/apiserver/seed.json. It decodes the
 * request AppClient sends (form field "data" = Base64 of a JSON object with "function", the named
 * arguments and the client fields; the session as ";jsessionid=" in the path), runs the function with
 * real rules (accounts, SMS codes, sessions, counsellors, follows, orders, vouchers, balance, recharge,
 * bank cards, withdrawals, messages, chats, uploads, steps, versions) and answers JSON: "code" "0000"
 * on success. It also serves uploaded files (/files/), the psychology tests' pages (/h5/test/) and,
 * standing in for the H5 pay host, a recharge page that takes no payment (/h5/recharge).
 * JDK and Gson only, no Android classes. Tests and Launch call ApiServer.start(); on its own (port 8080
 * or the argument): mvn -q compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt &&
 * java -cp "target/classes:$(cat target/cp.txt)" apiserver.ApiServer [PORT]
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ApiServer implements HttpHandler {

    public static final String SEED = "stubs/apiserver/seed.json";
    /** Functions answered without a session; every other one needs a live session (else HTTP 401). */
    private static final Set<String> PUBLIC = new LinkedHashSet<String>(Arrays.asList("insertMacCode", "login",
            "loginBySession", "thirdLogin", "getAuthCode", "register", "findPassword", "logout", "checkUpdate", "getBanners",
            "getRealTimeInformation", "getCounselorCount", "getRealTimeVideos", "getTalkCounselorList", "getConsultInfo",
            "searchCounselor", "getHealthTestFirstType", "getHealthTestSecType", "getDictionary", "getRechargeChannel", "markMessageClicked"));
    private static final String[] USER_FIELDS = {"userId", "userMobile", "userName", "nickName", "userRealName", "userType",
            "userStatus", "userAccountStatus", "userSex", "userAge", "userHeadPicUrl", "userIdCardNo", "height", "weight", "createDate"};
    /** Ranking type of getTalkCounselorList → the counsellor field it sorts by, highest first. */
    private static final String[] RANK_KEYS = {"", "consultSize", "praiseRate", "subscribeSize", "createDate"};

    private final String base;
    private final JsonObject seed;
    private final Random random = new Random();
    private int nextId = 1000;

    private final Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>();
    private final Map<String, String> sessions = new HashMap<String, String>();   // session id → user id
    private final Map<String, String> tokens = new HashMap<String, String>();     // login token → user id
    private final Map<String, String> bindings = new HashMap<String, String>();   // "source:openId" → user id
    private final Map<String, JsonObject> codes = new HashMap<String, JsonObject>(); // code id → phone, code, type, expires
    private static final Map<String, String> heard = new HashMap<String, String>(); // phone → the last code sent to it
    private final Map<String, String> devices = new HashMap<String, String>();    // mac → version
    private final Set<String> follows = new LinkedHashSet<String>();              // "userId>counselorId"
    private final List<JsonObject> orders = new ArrayList<JsonObject>();
    private final List<JsonObject> vouchers = new ArrayList<JsonObject>();
    private final List<JsonObject> recharges = new ArrayList<JsonObject>();
    private final List<JsonObject> cards = new ArrayList<JsonObject>();
    private final List<JsonObject> draws = new ArrayList<JsonObject>();
    private final List<JsonObject> ledger = new ArrayList<JsonObject>();
    private final List<JsonObject> messages = new ArrayList<JsonObject>();
    private final List<JsonObject> chats = new ArrayList<JsonObject>();
    private final List<JsonObject> feedback = new ArrayList<JsonObject>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final Map<String, JsonObject> steps = new HashMap<String, JsonObject>(); // "userId:yyyyMMdd"

    /**
     * Starts a fresh server on a free loopback port, seeded from stubs/apiserver/seed.json (paths are
     * relative to the project directory), and returns its base URL.
     */
    public static String start() throws IOException {
        return new ApiServer(0, new File(SEED)).base;
    }

    /** The last code texted or read out to this phone, as its owner hears it (the SMS and voice gateways are not there). */
    public static String lastCode(String phone) {
        synchronized (heard) {
            return heard.get(phone);
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, new File(SEED));
        System.out.println("API server stand-in at " + server.base);
    }

    ApiServer(int port, File seedFile) throws IOException {
        InputStreamReader reader = new InputStreamReader(new FileInputStream(seedFile), StandardCharsets.UTF_8);
        try {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        } finally {
            reader.close();
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            u.add("ableUseFee", new JsonPrimitive(money(s(u, "ableUseFee"))));
            u.add("freezeFee", new JsonPrimitive(money(s(u, "freezeFee"))));
            users.put(s(u, "userId"), u);
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            follows.add(e.getAsJsonArray().get(0).getAsString() + ">" + e.getAsJsonArray().get(1).getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("vouchers")) {
            vouchers.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            messages.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            orders.add(e.getAsJsonObject().deepCopy());
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        try {
            if (path.startsWith("/NurseHomeControl.action") && "POST".equals(ex.getRequestMethod())) {
                api(ex, path);
            } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                send(ex, 200, URLConnection.guessContentTypeFromName(path), files.get(path.substring(7)));
            } else if (path.startsWith("/h5/recharge")) {
                send(ex, 200, "text/html; charset=utf-8", utf8("<html><body><p>网页支付暂不可用，未付款，请返回。</p></body></html>"));
            } else if (path.startsWith("/h5/test/")) {
                String html = testPage(path.substring(9), ex.getRequestURI().getRawQuery());
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", utf8(html == null ? "not found" : html));
            } else {
                send(ex, 404, "text/plain", utf8("not found"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", utf8(String.valueOf(e)));
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        JsonObject r;
        try {
            String data = form(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8)).get("data");
            r = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(data), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", utf8("bad request: " + e));
            return;
        }
        int at = path.indexOf(";jsessionid=");
        String sid = at < 0 ? null : path.substring(at + 12);
        String me = sid == null ? null : sessions.get(sid);
        String function = s(r, "function");
        if (me == null && !PUBLIC.contains(function)) {
            send(ex, 401, "application/json", utf8(fail("1001", "登录已失效，请重新登录").toString()));
            return;
        }
        JsonObject reply = call(function, r, me, sid);
        if (reply == null) {
            send(ex, 404, "text/plain", utf8("unknown function " + function));
        } else {
            send(ex, 200, "application/json; charset=utf-8", utf8(reply.toString()));
        }
    }

    private JsonObject call(String function, JsonObject r, String me, String sid) {
        switch (function) {
            case "insertMacCode": return insertMacCode(r);
            case "login": return login(r);
            case "loginBySession": return loginBySession(r);
            case "thirdLogin": return thirdLogin(r);
            case "getAuthCode": return getAuthCode(r);
            case "register": return register(r);
            case "findPassword": return findPassword(r);
            case "changePassword": return changePassword(r);
            case "logout": sessions.remove(sid); return ok("已退出登录");
            case "getRongToken": return getRongToken(r);
            case "updateUserInfo": return updateUserInfo(r);
            case "getUserInfo": return getUserInfo(r);
            case "updateUserLocation": return updateUserLocation(r);
            case "syncStepInfo": return syncStepInfo(r);
            case "checkUpdate": return checkUpdate(r);
            case "submitFeedback": return submitFeedback(r);
            case "getBanners": return list(ok(""), seed.getAsJsonArray("banners"));
            case "getRealTimeInformation": return list(ok(""), seed.getAsJsonArray("news"));
            case "getCounselorCount": return getCounselorCount();
            case "getRealTimeVideos": return getRealTimeVideos(r);
            case "getTalkCounselorList": return getTalkCounselorList(r);
            case "searchCounselor": return searchCounselor(r);
            case "getConsultInfo": return getConsultInfo(r);
            case "setAttention": return setAttention(r);
            case "getMyAttentionList": return getMyAttentionList(r);
            case "getHealthTestFirstType": return list(ok(""), seed.getAsJsonArray("testCategories"));
            case "getHealthTestSecType": return getHealthTestSecType(r);
            case "getDictionary": return getDictionary(r);
            case "submitIdentify": return submitIdentify(r);
            case "submitPsyOrder": return submitPsyOrder(r);
            case "getCouponList": return getCouponList(r);
            case "payOrder": return payOrder(r);
            case "getChargeOrder": return getChargeOrder(r);
            case "getPsyOrderList": return getPsyOrderList(r);
            case "finishService": return finishService(r);
            case "getRechargeChannel": return getRechargeChannel(r);
            case "recharge": return recharge(r);
            case "getBankCardList": return getBankCardList(r);
            case "addBankCard": return addBankCard(r);
            case "getUserDrawFee": return getUserDrawFee(r);
            case "getMyAccount": return getMyAccount(r);
            case "drawMoney": return drawMoney(r);
            case "getMessageList": return getMessageList(r);
            case "readMessage": case "markMessageClicked": return readMessage(r);
            case "deleteMessage": return deleteMessage(r);
            case "getMessageDetail": return getMessageDetail(r);
            case "getChatList": return getChatList(r);
            case "updateChatRead": return updateChatRead(r);
            case "uploadChatMessage": return uploadChatMessage(r);
            case "uploadFile": return uploadFile(r);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- account

    private JsonObject insertMacCode(JsonObject r) {
        if (s(r, "mac").isEmpty()) {
            return fail("9999", "设备号为空");
        }
        devices.put(s(r, "mac"), s(r, "version"));
        return ok("设备已登记");
    }

    private JsonObject login(JsonObject r) {
        JsonObject u = userByMobile(s(r, "username"));
        if (u == null) {
            return fail("0001", "用户不存在");
        }
        if (!s(u, "password").equals(s(r, "password"))) {
            return fail("0002", "密码错误");
        }
        u.addProperty("cityCode", s(r, "cityCode"));
        return loginReply(u, null, "登录成功");
    }

    /** The token comes AES-encrypted (ECB, PKCS5, the 16-byte key of the seed's "tokenKey"), Base64. */
    private JsonObject loginBySession(JsonObject r) {
        String token;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(utf8(s(seed, "tokenKey")), "AES"));
            token = new String(cipher.doFinal(Base64.getMimeDecoder().decode(s(r, "token"))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return fail("0003", "登录已失效，请重新登录");
        }
        JsonObject u = tokens.containsKey(token) ? users.get(tokens.get(token)) : null;
        return u == null ? fail("0003", "登录已失效，请重新登录") : loginReply(u, token, "登录成功");
    }

    private JsonObject thirdLogin(JsonObject r) {
        String uid = bindings.get(s(r, "type") + ":" + s(r, "openId"));
        if (uid == null) {
            JsonObject o = fail("0205", "第三方账号未绑定手机号");
            o.addProperty("thirdLoginSource", s(r, "type"));
            o.addProperty("thirdLoginId", s(r, "openId"));
            return o;
        }
        return loginReply(users.get(uid), null, "登录成功");
    }

    /** smsType "0" register, "1" recover the password, "3" bind a third-party account. */
    private JsonObject getAuthCode(JsonObject r) {
        String phone = s(r, "phone"), type = s(r, "smsType");
        if (!phone.matches("1\\d{10}")) {
            return fail("9999", "手机号格式不正确");
        }
        if ("0".equals(type) && userByMobile(phone) != null) {
            return fail("0101", "该手机号已注册");
        }
        if ("1".equals(type) && userByMobile(phone) == null) {
            return fail("0001", "用户不存在");
        }
        JsonObject c = new JsonObject();
        c.addProperty("phone", phone);
        c.addProperty("type", type);
        c.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        c.addProperty("expires", System.currentTimeMillis() + seed.get("codeMinutes").getAsLong() * 60000);
        String codeId = id();
        codes.put(codeId, c);
        synchronized (heard) {
            heard.put(phone, s(c, "code"));
        }
        JsonObject o = ok("验证码已发送");
        o.addProperty("auth_code", s(c, "code"));
        o.addProperty("codeid", codeId);
        return o;
    }

    /** True, and the code used up, when codeId was issued for this phone and purpose and has not expired. */
    private boolean useCode(String phone, String code, String codeId, String... types) {
        JsonObject c = codes.get(codeId);
        if (c == null || !s(c, "phone").equals(phone) || !s(c, "code").equals(code)
                || c.get("expires").getAsLong() < System.currentTimeMillis() || !Arrays.asList(types).contains(s(c, "type"))) {
            return false;
        }
        codes.remove(codeId);
        return true;
    }

    /** sourceType "3" binds the third-party account (loginSource, thirdLoginId), to an existing account when the password matches. */
    private JsonObject register(JsonObject r) {
        String phone = s(r, "phone"), password = s(r, "password");
        boolean bind = "3".equals(s(r, "sourceType"));
        JsonObject u = userByMobile(phone);
        if (password.isEmpty()) {
            return fail("9999", "请输入密码");
        }
        if (u != null && !(bind && s(u, "password").equals(password))) {
            return fail("0101", "该手机号已注册");
        }
        if (!useCode(phone, s(r, "code"), s(r, "codeId"), bind ? "3" : "0")) {
            return fail("0102", "验证码错误或已过期");
        }
        if (u == null) {
            u = new JsonObject();
            u.addProperty("userId", id());
            u.addProperty("userMobile", phone);
            u.addProperty("userName", phone);
            u.addProperty("password", password);
            u.addProperty("userType", "2");
            u.addProperty("userStatus", "0");
            u.addProperty("userAccountStatus", "1");
            u.addProperty("createDate", now());
            u.addProperty("ableUseFee", BigDecimal.ZERO.setScale(2));
            u.addProperty("freezeFee", BigDecimal.ZERO.setScale(2));
            users.put(s(u, "userId"), u);
            message(s(u, "userId"), "system", "欢迎加入", "感谢注册，祝您身心愉快。", null);
        }
        if (bind) {
            bindings.put(s(r, "loginSource") + ":" + s(r, "thirdLoginId"), s(u, "userId"));
        }
        return loginReply(u, null, "注册成功");
    }

    /** A new session for the user; a new login token unless one is given. */
    private JsonObject loginReply(JsonObject u, String token, String message) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, s(u, "userId"));
        if (token == null) {
            token = UUID.randomUUID().toString();
            tokens.put(token, s(u, "userId"));
        }
        boolean unread = false;
        for (JsonObject m : messages) {
            unread |= s(m, "USER_ID").equals(s(u, "userId")) && !"1".equals(s(m, "STATUS"));
        }
        JsonObject o = ok(message);
        o.addProperty("sessionId", sid);
        o.addProperty("token", token);
        o.addProperty("isNewAnswer", unread ? "0" : "1");
        o.add("user", userJson(u));
        return o;
    }

    private JsonObject findPassword(JsonObject r) {
        JsonObject u = userByMobile(s(r, "mobile"));
        if (u == null) {
            return fail("0001", "用户不存在");
        }
        if (!useCode(s(r, "mobile"), s(r, "verifyCode"), s(r, "verifyId"), "1")) {
            return fail("0002", "验证码错误或已过期");
        }
        return setPassword(u, s(r, "newPassword"), "密码重置成功");
    }

    private JsonObject changePassword(JsonObject r) {
        JsonObject u = users.get(s(r, "userId"));
        if (u == null) {
            return fail("0001", "用户不存在");
        }
        if (!s(u, "password").equals(s(r, "oldPassword"))) {
            return fail("0002", "原密码不正确");
        }
        return setPassword(u, s(r, "newPassword"), "密码修改成功");
    }

    private JsonObject setPassword(JsonObject u, String password, String message) {
        if (password.isEmpty()) {
            return fail("9999", "重置失败");
        }
        u.addProperty("password", password);
        return ok(message);
    }

    /** The IM token that the RongCloud stand-in accepts: Base64 of "imtoken:" + user id. */
    private JsonObject getRongToken(JsonObject r) {
        if (!users.containsKey(s(r, "userId"))) {
            return fail("0001", "用户不存在");
        }
        JsonObject o = ok("");
        o.addProperty("token", Base64.getEncoder().encodeToString(utf8("imtoken:" + s(r, "userId"))));
        return o;
    }

    /** Empty fields keep their stored value. */
    private JsonObject updateUserInfo(JsonObject r) {
        JsonObject u = users.get(s(r, "userId"));
        if (u == null) {
            return fail("0001", "用户不存在");
        }
        for (String key : new String[]{"userName", "nickName", "userRealName", "userSex", "userHeadPicUrl", "userAge", "height", "weight", "userIdCardNo"}) {
            if (!s(r, key).isEmpty()) {
                u.addProperty(key, s(r, key));
            }
        }
        JsonObject o = ok("修改成功");
        o.add("user", userJson(u));
        return o;
    }

    private JsonObject getUserInfo(JsonObject r) {
        JsonObject u = users.get(s(r, "userId"));
        if (u == null) {
            return fail("0001", "用户不存在");
        }
        JsonObject detail = u.has("counselor") ? u.getAsJsonObject("counselor").deepCopy() : new JsonObject();
        detail.addProperty("userid", s(u, "userId"));
        detail.addProperty("attentionSize", String.valueOf(followers(s(u, "userId"))));
        JsonObject o = ok("");
        o.add("user", userJson(u));
        o.add("userInfoDetail", detail);
        return o;
    }

    private JsonObject updateUserLocation(JsonObject r) {
        JsonObject u = users.get(s(r, "userId"));
        if (u == null) {
            return fail("0001", "用户不存在");
        }
        JsonObject location = new JsonObject();
        for (String key : new String[]{"longitude", "latitude", "address", "district", "street", "streetNumber", "cityCode", "cityName", "province"}) {
            location.addProperty(key, s(r, key));
        }
        location.addProperty("time", now());
        u.add("location", location);
        return ok("");
    }

    /** Keeps the day's highest step count, so devices that counted less take the server's. */
    private JsonObject syncStepInfo(JsonObject r) {
        String key = s(r, "userId") + ":" + s(r, "stepDate");
        JsonObject day = steps.get(key);
        int sent = (int) number(s(r, "stepNum"));
        if (day == null || day.get("stepNum").getAsInt() < sent) {
            day = new JsonObject();
            day.addProperty("stepNum", sent);
            day.addProperty("amount", s(r, "amount"));
            day.addProperty("calorie", s(r, "calorie"));
            steps.put(key, day);
        }
        JsonObject o = ok("");
        o.add("data", day);
        return o;
    }

    /** isUpdate "0" up to date, "1" a newer version, "2" below the minimum version (forced). */
    private JsonObject checkUpdate(JsonObject r) {
        JsonObject latest = seed.getAsJsonObject("latestVersion");
        String version = s(r, "version");
        JsonObject o = ok("");
        o.addProperty("version", s(latest, "version"));
        o.addProperty("isUpdate", compareVersions(version, s(latest, "version")) >= 0 ? "0"
                : compareVersions(version, s(latest, "minVersion")) < 0 ? "2" : "1");
        o.addProperty("add", base + "/files/" + s(latest, "file"));
        JsonArray info = new JsonArray();
        for (JsonElement line : latest.getAsJsonArray("info")) {
            JsonObject l = new JsonObject();
            l.add("line", line);
            info.add(l);
        }
        o.add("info", info);
        return o;
    }

    private JsonObject submitFeedback(JsonObject r) {
        JsonObject status = new JsonObject();
        if (s(r, "content").trim().isEmpty()) {
            status.addProperty("code", 1);
            status.addProperty("message", "请输入反馈内容");
        } else {
            JsonObject f = r.deepCopy();
            f.addProperty("time", now());
            feedback.add(f);
            status.addProperty("code", 0);
            status.addProperty("message", "反馈成功");
        }
        JsonObject o = new JsonObject();
        o.add("status", status);
        return o;
    }

    // ---------------------------------------------------------------- counsellors and content

    /** Verified counsellors (user type "3", status "2"). */
    private List<JsonObject> counselors() {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject u : users.values()) {
            if ("3".equals(s(u, "userType")) && "2".equals(s(u, "userStatus")) && u.has("counselor")) {
                list.add(u);
            }
        }
        return list;
    }

    private JsonObject counselor(String userId) {
        for (JsonObject c : counselors()) {
            if (s(c, "userId").equals(userId)) {
                return c;
            }
        }
        return null;
    }

    /** One counsellor as the lists show it. */
    private JsonObject counselorRow(JsonObject u) {
        JsonObject row = u.getAsJsonObject("counselor").deepCopy();
        row.addProperty("userId", s(u, "userId"));
        row.addProperty("counselorId", s(u, "userId"));
        row.addProperty("userRealName", s(u, "userRealName"));
        row.addProperty("headPicUrl", s(u, "userHeadPicUrl"));
        row.addProperty("userAge", s(u, "userAge"));
        return row;
    }

    private int followers(String counselorId) {
        int n = 0;
        for (String f : follows) {
            n += f.endsWith(">" + counselorId) ? 1 : 0;
        }
        return n;
    }

    private JsonObject getCounselorCount() {
        JsonObject o = ok("");
        o.addProperty("data", String.valueOf(counselors().size()));
        return o;
    }

    private JsonObject getRealTimeVideos(JsonObject r) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : seed.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject(), c = counselor(s(v, "counselorUserId"));
            if (c != null) {
                JsonObject row = new JsonObject(), info = c.getAsJsonObject("counselor");
                row.add("prtvId", v.get("prtvId"));
                row.add("weight", v.get("weight"));
                row.addProperty("status", 1);
                row.addProperty("counselorUserId", s(c, "userId"));
                row.addProperty("counselorName", s(c, "userRealName"));
                row.addProperty("headPicUrlS", s(c, "userHeadPicUrl"));
                row.addProperty("headPicUrlB", s(c, "userHeadPicUrl"));
                row.addProperty("qualification", s(info, "qualification"));
                row.addProperty("qualificationStr", s(info, "qualificationStr"));
                row.addProperty("videoConsultPrice", s(info, "videoConsultPrice"));
                row.addProperty("videoConsultDur", s(info, "consultDur"));
                rows.add(row);
            }
        }
        int pageNo = (int) number(s(r, "pageNo"));
        return list(ok(""), page(rows, (pageNo - 1) * 10 + 1, 10));
    }

    /** Type "1".."4" ranks all counsellors, "5" lists those online for a one-key talk, with the talk prices. */
    private JsonObject getTalkCounselorList(JsonObject r) {
        String type = s(r, "type");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject c : counselors()) {
            if (!"5".equals(type) || "1".equals(s(c.getAsJsonObject("counselor"), "onlineStatus"))) {
                rows.add(counselorRow(c));
            }
        }
        int rank = type.matches("[1-4]") ? Integer.parseInt(type) : 1;
        final String key = RANK_KEYS[rank];
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return compareValues(s(b, key), s(a, key));
            }
        });
        int start = (int) number(s(r, "startRow"));
        JsonObject data = new JsonObject();
        data.add("counselorList", page(rows, start, (int) number(s(r, "endRow")) - start + 1));
        data.add("iniPrice", seed.get("talkPrice"));
        JsonObject o = ok("");
        o.add("data", data);
        return o;
    }

    private JsonObject searchCounselor(JsonObject r) {
        JsonArray rows = new JsonArray();
        for (JsonObject c : counselors()) {
            JsonObject info = c.getAsJsonObject("counselor");
            String text = s(c, "userRealName") + s(info, "qualificationStr") + s(info, "departmentName") + s(info, "skilledSymptom") + s(info, "city");
            if (!s(r, "keyword").isEmpty() && text.contains(s(r, "keyword"))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"city", "consultSize", "departmentName", "qualification", "qualificationStr", "subscribeSize"}) {
                    row.addProperty(key, s(info, key));
                }
                row.addProperty("praiseSize", s(info, "praiseRate"));
                row.addProperty("userId", s(c, "userId"));
                row.addProperty("counselorName", s(c, "userRealName"));
                row.addProperty("headImg", s(c, "userHeadPicUrl"));
                row.addProperty("age", s(c, "userAge"));
                rows.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("size", rows.size());
        data.add("retList", rows);
        JsonObject o = ok("");
        o.add("data", data);
        return o;
    }

    private JsonObject getConsultInfo(JsonObject r) {
        JsonObject c = counselor(s(r, "counselorId")), self = users.get(s(r, "userId"));
        if (c == null && s(r, "counselorId").equals(s(r, "userId")) && self != null && self.has("counselor")) {
            c = self; // an applicant under review sees their own page
        }
        if (c == null) {
            return fail("9999", "咨询师不存在");
        }
        JsonObject row = counselorRow(c);
        row.addProperty("focusStatus", follows.contains(s(r, "userId") + ">" + s(c, "userId")) ? "1" : "0");
        JsonObject o = ok("");
        o.add("data", row);
        return o;
    }

    /** focus "1" follows, "0" unfollows. */
    private JsonObject setAttention(JsonObject r) {
        JsonObject c = counselor(s(r, "counselorId"));
        if (c == null || !users.containsKey(s(r, "userId"))) {
            return fail("9999", "咨询师不存在");
        }
        String follow = s(r, "userId") + ">" + s(c, "userId");
        int before = followers(s(c, "userId"));
        boolean focus = "1".equals(s(r, "focus"));
        if (focus) {
            follows.add(follow);
        } else {
            follows.remove(follow);
        }
        JsonObject data = new JsonObject();
        data.addProperty("isFocus", focus ? "1" : "0");
        data.addProperty("startAttentionSize", String.valueOf(before));
        data.addProperty("endAttentionSize", String.valueOf(followers(s(c, "userId"))));
        JsonObject o = ok(focus ? "关注成功" : "已取消关注");
        o.add("data", data);
        return o;
    }

    private JsonObject getMyAttentionList(JsonObject r) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject c : counselors()) {
            if (follows.contains(s(r, "userId") + ">" + s(c, "userId"))) {
                rows.add(counselorRow(c));
            }
        }
        int size = (int) number(s(r, "pageSize"));
        JsonObject data = new JsonObject();
        data.addProperty("size", String.valueOf(rows.size()));
        data.add("resultList", page(rows, ((int) number(s(r, "pageNo")) - 1) * size + 1, size));
        JsonObject o = ok("");
        o.add("data", data);
        return o;
    }

    private JsonObject getHealthTestSecType(JsonObject r) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : seed.getAsJsonArray("tests")) {
            JsonObject t = e.getAsJsonObject();
            if (s(t, "categoryId").equals(s(r, "categoryId"))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"ID", "TITLE", "PIC", "TEST_AMOUNT"}) {
                    row.addProperty(key, s(t, key));
                }
                row.addProperty("H5_URL", base + "/h5/test/" + s(t, "ID"));
                rows.add(row);
            }
        }
        return list(ok(""), page(rows, 1, rows.size()));
    }

    /** A test's questions as a form; its "score" page counts the "yes" answers. */
    private String testPage(String path, String query) {
        String id = path.replace("/score", "");
        JsonObject test = null;
        for (JsonElement e : seed.getAsJsonArray("tests")) {
            test = s(e.getAsJsonObject(), "ID").equals(id) ? e.getAsJsonObject() : test;
        }
        if (test == null) {
            return null;
        }
        JsonArray questions = test.getAsJsonArray("questions");
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + s(test, "TITLE") + "</title></head><body>");
        if (path.endsWith("/score")) {
            Map<String, String> answers = form(query == null ? "" : query);
            int score = 0;
            for (String answer : answers.values()) {
                score += "1".equals(answer) ? 1 : 0;
            }
            test.addProperty("TEST_AMOUNT", String.valueOf((int) number(s(test, "TEST_AMOUNT")) + 1));
            html.append("<h3>测试结果</h3><p>得分：").append(score).append("/").append(questions.size()).append("</p><p>")
                    .append(score * 2 > questions.size() ? s(test, "highResult") : s(test, "lowResult")).append("</p>");
        } else {
            html.append("<h3>").append(s(test, "TITLE")).append("</h3><form action=\"/h5/test/").append(id).append("/score\">");
            for (int i = 0; i < questions.size(); i++) {
                html.append("<p>").append(i + 1).append(". ").append(questions.get(i).getAsString()).append("</p>")
                        .append("<label><input type=\"radio\" name=\"q").append(i).append("\" value=\"1\">是</label> ")
                        .append("<label><input type=\"radio\" name=\"q").append(i).append("\" value=\"0\" checked>否</label>");
            }
            html.append("<p><button type=\"submit\">查看结果</button></p></form>");
        }
        return html.append("</body></html>").toString();
    }

    private JsonObject getDictionary(JsonObject r) {
        JsonArray entries = seed.getAsJsonObject("dictionaries").getAsJsonArray(s(r, "dicType"));
        return entries == null ? fail("9999", "无此字典") : list(ok(""), entries);
    }

    /** A counsellor application: the user becomes a counsellor under review (type "3", status "1"). */
    private JsonObject submitIdentify(JsonObject r) {
        JsonObject u = users.get(s(r, "userId"));
        String line = u == null ? "用户不存在" : s(r, "realName").isEmpty() || s(r, "idCardNo").isEmpty() ? "请填写真实姓名和身份证号"
                : !inRange(s(r, "voiceConsultPrice")) || !inRange(s(r, "videoConsultPrice")) ? "咨询价格须在10到50元之间" : null;
        JsonObject o = new JsonObject(), type = new JsonObject();
        if (line == null) {
            JsonObject c = new JsonObject();
            for (JsonElement e : seed.getAsJsonObject("dictionaries").getAsJsonArray("7")) {
                if (s(e.getAsJsonObject(), "pfsnId").equals(s(r, "pfsnlId"))) {
                    c.addProperty("qualificationStr", s(e.getAsJsonObject(), "pfsnlName"));
                }
            }
            c.addProperty("qualification", s(r, "pfsnlId"));
            for (JsonElement e : seed.getAsJsonObject("dictionaries").getAsJsonArray("8")) {
                for (JsonElement sub : e.getAsJsonObject().getAsJsonArray("mergeList")) {
                    if (s(sub.getAsJsonObject(), "dicId").equals(s(r, "departmentId"))) {
                        c.addProperty("departmentName", s(sub.getAsJsonObject(), "dicName"));
                    }
                }
            }
            List<String> skills = new ArrayList<String>();
            for (JsonElement e : seed.getAsJsonObject("dictionaries").getAsJsonArray("9")) {
                if (Arrays.asList(s(r, "goodAtId").split(",")).contains(s(e.getAsJsonObject(), "cfdId"))) {
                    skills.add(s(e.getAsJsonObject(), "cfdName"));
                }
            }
            c.addProperty("skilledSymptom", String.join("、", skills));
            String[] pictures = s(r, "pictures").split(",");
            for (int i = 0; i < pictures.length && i < 4; i++) {
                c.addProperty("certificatePhoto" + (i + 1), pictures[i]);
            }
            for (String key : new String[]{"introduction", "province", "city", "voiceConsultPrice", "videoConsultPrice", "goodAtId", "otherInfo"}) {
                c.addProperty(key, s(r, key));
            }
            for (String key : new String[]{"praiseRate", "subscribeSize", "consultSize", "famous", "onlineStatus"}) {
                c.addProperty(key, "0");
            }
            c.addProperty("consultDur", "5");
            c.addProperty("createDate", now());
            u.add("counselor", c);
            u.addProperty("userRealName", s(r, "realName"));
            u.addProperty("userIdCardNo", s(r, "idCardNo"));
            u.addProperty("userSex", s(r, "userSex"));
            u.addProperty("userType", "3");
            u.addProperty("userStatus", "1");
            line = "提交成功，请等待审核";
        }
        type.addProperty("type", line.startsWith("提交成功") ? 0 : 1);
        o.add("mRstType", type);
        o.addProperty("mRstline", line);
        return o;
    }

    // ---------------------------------------------------------------- orders and money

    /**
     * A talk ("0") costs the talk's initial price for its initial length plus the step price per
     * further step; a chosen counsellor ("1") costs the voice or video price per step of minutes.
     */
    private JsonObject submitPsyOrder(JsonObject r) {
        String type = s(r, "serviceType");
        int minutes = (int) number(s(r, "minutes"));
        JsonObject c = counselor(s(r, "counselorId"));
        BigDecimal price = null;
        if ("0".equals(type)) {
            JsonObject p = seed.getAsJsonObject("talkPrice");
            int extra = minutes - (int) number(s(p, "iniLength")), step = (int) number(s(p, "seekMin"));
            price = extra < 0 || extra % step != 0 || minutes > 120 ? null
                    : money(s(p, "iniPrice")).add(money(s(p, "seekPrice")).multiply(new BigDecimal(extra / step)));
        } else if ("1".equals(type) && c != null) {
            JsonObject info = c.getAsJsonObject("counselor");
            int step = (int) number(s(info, "consultDur"));
            String unit = s(info, "1".equals(s(r, "serviceMode")) ? "videoConsultPrice" : "voiceConsultPrice");
            price = minutes <= 0 || minutes % step != 0 ? null : money(unit).multiply(new BigDecimal(minutes / step));
        }
        if (price == null) {
            return fail("9999", "订单信息有误");
        }
        BigDecimal sent = money(s(r, "price"));
        if (sent == null || sent.compareTo(price) != 0) {
            return fail("9999", "价格有误，请刷新后重试");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", id());
        order.addProperty("userId", s(r, "userId"));
        order.addProperty("counselorUserId", c == null ? "" : s(c, "userId"));
        order.addProperty("serviceType", type);
        order.addProperty("serviceMode", s(r, "serviceMode"));
        order.addProperty("serviceLength", String.valueOf(minutes));
        order.addProperty("serviceAmount", price);
        order.addProperty("payStatus", "-1");
        order.addProperty("orderStatus", "1");
        order.addProperty("orderStatusDesc", "待付款");
        order.addProperty("createTime", now());
        order.addProperty("created", System.currentTimeMillis());
        order.addProperty("desc", s(r, "desc"));
        orders.add(order);
        JsonObject data = new JsonObject();
        data.addProperty("orderId", s(order, "orderId"));
        JsonObject o = ok("下单成功");
        o.add("data", data);
        return o;
    }

    /** The order, with an unpaid one past the payment time marked expired. */
    private JsonObject order(String orderId) {
        for (JsonObject order : orders) {
            if (s(order, "orderId").equals(orderId)) {
                if ("-1".equals(s(order, "payStatus")) && "1".equals(s(order, "orderStatus")) && order.get("created").getAsLong()
                        + seed.get("orderPayMinutes").getAsLong() * 60000 < System.currentTimeMillis()) {
                    order.addProperty("orderStatus", "-1");
                    order.addProperty("orderStatusDesc", "已过期");
                }
                return order;
            }
        }
        return null;
    }

    /** Whether the unused, unexpired voucher may pay for the order. */
    private boolean matches(JsonObject v, JsonObject order) {
        return order != null && money(s(order, "serviceAmount")).compareTo(money(s(v, "minMoney"))) >= 0
                && (s(v, "serviceType").isEmpty() || s(v, "serviceType").equals(s(order, "serviceType")));
    }

    private List<JsonObject> usableVouchers(String userId) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject v : vouchers) {
            if (s(v, "userId").equals(userId) && !"1".equals(s(v, "used")) && s(v, "endTime").compareTo(now()) >= 0) {
                list.add(v);
            }
        }
        return list;
    }

    /** The user's vouchers; with an order, those that may pay for it are "isMatching", the best one "defSel". */
    private JsonObject getCouponList(JsonObject r) {
        JsonObject order = s(r, "orderId").isEmpty() ? null : order(s(r, "orderId"));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        JsonObject best = null;
        for (JsonObject v : usableVouchers(s(r, "userId"))) {
            JsonObject row = v.deepCopy();
            boolean match = order == null || matches(v, order);
            row.addProperty("isMatching", match ? "1" : "0");
            row.addProperty("defSel", "0");
            if (order != null && match && (best == null || money(s(v, "price")).compareTo(money(s(best, "price"))) > 0)) {
                best = row;
            }
            rows.add(row);
        }
        if (best != null) {
            best.addProperty("defSel", "1");
        }
        int start = (int) number(s(r, "startRow"));
        JsonObject data = new JsonObject();
        data.addProperty("count", String.valueOf(rows.size()));
        if (start <= Math.max(rows.size(), 1)) { // a range past the last voucher has no list: the client's "no more"
            data.add("list", page(rows, start, (int) number(s(r, "endRow")) - start + 1));
        }
        JsonObject o = ok("");
        o.add("data", data);
        return o;
    }

    /** Pays the order from the balance after the voucher; "0502" when the balance is short. */
    private JsonObject payOrder(JsonObject r) {
        JsonObject u = users.get(s(r, "userId")), order = order(s(r, "orderId")), voucher = null;
        if (u == null || order == null || !s(order, "userId").equals(s(u, "userId"))) {
            return fail("9999", "订单不存在");
        }
        if (!"-1".equals(s(order, "payStatus")) || !"1".equals(s(order, "orderStatus"))) {
            return fail("9999", "-1".equals(s(order, "orderStatus")) ? "订单已过期" : "订单已支付");
        }
        BigDecimal due = money(s(order, "serviceAmount"));
        if (!s(r, "voucherId").isEmpty()) {
            for (JsonObject v : usableVouchers(s(u, "userId"))) {
                voucher = s(v, "voucherId").equals(s(r, "voucherId")) && matches(v, order) ? v : voucher;
            }
            if (voucher == null) {
                return fail("9999", "代金券不可用");
            }
            due = due.subtract(money(s(voucher, "price"))).max(BigDecimal.ZERO);
        }
        BigDecimal sent = money(s(r, "amount"));
        if (sent == null || sent.compareTo(due) != 0) {
            return fail("9999", "支付金额有误");
        }
        BigDecimal balance = u.get("ableUseFee").getAsBigDecimal();
        if (balance.compareTo(due) < 0) {
            return fail("0502", "余额不足，请先充值");
        }
        u.addProperty("ableUseFee", balance.subtract(due));
        entry(s(u, "userId"), due, "支付订单", "订单" + s(order, "orderId"));
        if (voucher != null) {
            voucher.addProperty("used", "1");
        }
        if (s(order, "counselorUserId").isEmpty()) {
            for (JsonObject c : counselors()) {
                if (s(order, "counselorUserId").isEmpty() && "1".equals(s(c.getAsJsonObject("counselor"), "onlineStatus"))) {
                    order.addProperty("counselorUserId", s(c, "userId"));
                }
            }
        }
        order.addProperty("payStatus", "1");
        order.addProperty("paidAmount", due);
        order.addProperty("orderStatus", "2");
        order.addProperty("orderStatusDesc", "进行中");
        order.addProperty("syDuration", String.valueOf((int) number(s(order, "serviceLength")) * 60));
        order.addProperty("validTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 7 * 86400000L)));
        message(s(u, "userId"), "order", "订单支付成功", "订单" + s(order, "orderId") + "已支付" + due + "元。", s(order, "orderId"));
        return ok("支付成功");
    }

    /** transferStatus "0" while the order waits for payment, "1" once paid. */
    private JsonObject getChargeOrder(JsonObject r) {
        JsonObject order = order(s(r, "orderId"));
        if (order == null || !s(order, "userId").equals(s(r, "userId"))) {
            return fail("9999", "订单不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("transferStatus", "-1".equals(s(order, "payStatus")) ? "0" : "1");
        JsonObject o = ok("");
        o.add("data", data);
        return o;
    }

    /** The user's orders (userType "1": those served as counsellor), newest first, rows startRow..endRow. */
    private JsonObject getPsyOrderList(JsonObject r) {
        String userId = s(r, "userId");
        boolean served = "1".equals(s(r, "userType"));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = order(s(orders.get(i), "orderId"));
            if (s(order, served ? "counselorUserId" : "userId").equals(userId)
                    && (s(r, "orderStatus").isEmpty() || s(r, "orderStatus").equals(s(order, "orderStatus")))
                    && (s(r, "serviceType").isEmpty() || s(r, "serviceType").equals(s(order, "serviceType")))) {
                JsonObject row = order.deepCopy(), other = users.get(s(order, served ? "userId" : "counselorUserId"));
                JsonObject c = users.get(s(order, "counselorUserId"));
                row.addProperty("seviceLabelCode", s(order, "serviceType"));
                row.addProperty("seviceLabelName", "0".equals(s(order, "serviceType")) ? "一键倾诉" : "咨询师服务");
                row.addProperty("counselorPfs", c == null ? "" : s(c.getAsJsonObject("counselor"), "qualificationStr"));
                row.addProperty("userRealName", other == null ? "" : s(other, served ? "nickName" : "userRealName"));
                row.addProperty("userHeadPicUrl", other == null ? "" : s(other, "userHeadPicUrl"));
                row.addProperty("callCount", "0");
                rows.add(row);
            }
        }
        int start = (int) number(s(r, "startRow"));
        return list(ok(""), page(rows, start, (int) number(s(r, "endRow")) - start + 1));
    }

    private JsonObject finishService(JsonObject r) {
        JsonObject order = order(s(r, "orderId"));
        if (order == null || !(s(order, "userId").equals(s(r, "userId")) || s(order, "counselorUserId").equals(s(r, "userId")))) {
            return fail("9999", "订单不存在");
        }
        if (!"2".equals(s(order, "orderStatus"))) {
            return fail("9999", "订单不在服务中");
        }
        order.addProperty("orderStatus", "3");
        order.addProperty("orderStatusDesc", "已完成");
        order.addProperty("syDuration", "0");
        return ok("服务已完成");
    }

    private JsonObject getRechargeChannel(JsonObject r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("rechargeChannels")) {
            if (s(e.getAsJsonObject(), "group").equals(s(r, "channelGroup"))) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("url", s(row, "url").startsWith("/") ? base + s(row, "url") : s(row, "url"));
                rows.add(row);
            }
        }
        return list(ok(""), rows);
    }

    /** A pending recharge record and the pay request its channel's app takes; the balance grows once the channel reports payment. */
    private JsonObject recharge(JsonObject r) {
        BigDecimal amount = money(s(r, "money"));
        String payType = s(r, "payType");
        JsonObject channel = null;
        for (JsonElement e : seed.getAsJsonArray("rechargeChannels")) {
            channel = s(e.getAsJsonObject(), "payType").equals(payType) ? e.getAsJsonObject() : channel;
        }
        if (amount == null || amount.signum() <= 0) {
            return fail("9999", "请输入正确的充值金额");
        }
        if (channel == null) {
            return fail("9999", "不支持的支付方式");
        }
        JsonObject record = new JsonObject();
        String no = id();
        record.addProperty("rechargeId", no);
        record.addProperty("userId", s(r, "userId"));
        record.addProperty("money", amount);
        record.addProperty("payType", payType);
        record.addProperty("status", "0");
        record.addProperty("createTime", now());
        recharges.add(record);
        String payload;
        if ("2".equals(payType)) {
            JsonObject wx = new JsonObject();
            wx.addProperty("partnerid", "cp365");
            wx.addProperty("prepayid", no);
            wx.addProperty("noncestr", Long.toHexString(random.nextLong()));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("package", "Sign=WXPay");
            // This sign is an MD5 of the JSON text plus the seed's payKey. WeChat Pay would not
            // accept it, since its sign is an uppercase MD5 over the sorted key=value fields and
            // the merchant key.
            wx.addProperty("sign", sign(wx.toString()));
            payload = wx.toString();
        } else if ("4".equals(payType)) {
            payload = String.format("%021d", Long.parseLong(no));
        } else if ("6".equals(payType)) {
            JsonObject ll = new JsonObject();
            ll.addProperty("no_order", no);
            ll.addProperty("money_order", amount.toPlainString());
            ll.addProperty("name_goods", "账户充值");
            ll.addProperty("dt_order", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
            ll.addProperty("sign", sign(ll.toString()));
            payload = ll.toString();
        } else {
            payload = "partner=\"cp365\"&out_trade_no=\"" + no + "\"&subject=\"账户充值\"&total_fee=\"" + amount.toPlainString() + "\"";
            payload += "&sign=\"" + sign(payload) + "\"";
        }
        JsonObject o = ok("充值订单已创建");
        o.addProperty("rechargeId", no);
        o.addProperty("data", payload);
        return o;
    }

    private List<JsonObject> cardsOf(String userId) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject card : cards) {
            if (s(card, "userId").equals(userId)) {
                list.add(card);
            }
        }
        return list;
    }

    private JsonObject getBankCardList(JsonObject r) {
        List<JsonObject> rows = cardsOf(s(r, "userId"));
        return list(ok(""), page(rows, 1, rows.size()));
    }

    private JsonObject addBankCard(JsonObject r) {
        List<JsonObject> own = cardsOf(s(r, "userId"));
        if (s(r, "ownerName").isEmpty() || s(r, "bankCode").isEmpty() || !s(r, "cardNumber").matches("\\d{12,19}")) {
            return fail("9999", "添加失败，请检查银行卡信息");
        }
        if (own.size() >= 5) {
            return fail("9999", "最多添加5张银行卡");
        }
        for (JsonObject card : own) {
            if (s(card, "USER_BANK_CARDNUMBER").equals(s(r, "cardNumber"))) {
                return fail("9999", "该银行卡已添加");
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("userId", s(r, "userId"));
        card.addProperty("USER_BANK", s(r, "bankCode"));
        card.addProperty("USER_BANK_ADDRESS", s(r, "bankAddress"));
        card.addProperty("USER_BANK_CARDNUMBER", s(r, "cardNumber"));
        card.addProperty("ownerName", s(r, "ownerName"));
        card.addProperty("idCardNo", s(r, "idCardNo"));
        card.addProperty("province", s(r, "province"));
        card.addProperty("city", s(r, "city"));
        cards.add(card);
        return ok("添加银行卡成功");
    }

    private JsonObject getUserDrawFee(JsonObject r) {
        JsonObject u = users.get(s(r, "userId"));
        if (u == null) {
            return fail("0001", "用户不存在");
        }
        JsonObject o = ok("");
        o.add("validFee", u.get("ableUseFee"));
        o.add("freezeFee", u.get("freezeFee"));
        o.add("drawFee", u.get("ableUseFee"));
        return o;
    }

    /** The balance and the user's account history, latest first (type "1" money in, "0" out). */
    private JsonObject getMyAccount(JsonObject r) {
        JsonObject u = users.get(s(r, "userId"));
        if (u == null) {
            return fail("0001", "用户不存在");
        }
        JsonArray rows = new JsonArray();
        for (int i = ledger.size() - 1; i >= 0; i--) {
            if (s(ledger.get(i), "userId").equals(s(u, "userId"))) {
                rows.add(ledger.get(i));
            }
        }
        JsonObject o = ok("");
        o.add("ableUseFee", u.get("ableUseFee"));
        o.add("freezeFee", u.get("freezeFee"));
        o.addProperty("nowAmount", u.get("ableUseFee").getAsBigDecimal().add(u.get("freezeFee").getAsBigDecimal()));
        o.add("List", rows);
        return o;
    }

    private void entry(String userId, BigDecimal amount, String trdType, String memo) {
        JsonObject e = new JsonObject();
        e.addProperty("userId", userId);
        e.addProperty("JFNum", amount);
        e.addProperty("type", "0");
        e.addProperty("trdType", trdType);
        e.addProperty("memo", memo);
        e.addProperty("operateDate", now());
        ledger.add(e);
    }

    /** A withdrawal to one of the user's cards: the amount (fee included) moves from the balance to frozen until paid out. */
    private JsonObject drawMoney(JsonObject r) {
        JsonObject u = users.get(s(r, "userId")), card = null;
        BigDecimal amount = money(s(r, "amount"));
        for (JsonObject c : cardsOf(s(r, "userId"))) {
            card = s(c, "USER_BANK_CARDNUMBER").equals(s(r, "cardNumber")) ? c : card;
        }
        if (u == null || card == null) {
            return fail("9999", "请选择银行卡");
        }
        if (amount == null || amount.compareTo(new BigDecimal(3)) < 0) {
            return fail("9999", "最低提款3元");
        }
        BigDecimal balance = u.get("ableUseFee").getAsBigDecimal();
        if (balance.compareTo(amount) < 0) {
            return fail("9999", "可提余额不足");
        }
        u.addProperty("ableUseFee", balance.subtract(amount));
        u.addProperty("freezeFee", u.get("freezeFee").getAsBigDecimal().add(amount));
        entry(s(u, "userId"), amount, "提款", "提款至尾号" + s(card, "USER_BANK_CARDNUMBER").substring(s(card, "USER_BANK_CARDNUMBER").length() - 4));
        JsonObject draw = r.deepCopy();
        draw.addProperty("time", now());
        draws.add(draw);
        return ok("提款申请已提交");
    }

    // ---------------------------------------------------------------- messages, chat, uploads

    /** A system message; with an id in other, opening it shows that (order or message) detail. */
    private void message(String userId, String type, String title, String content, String orderId) {
        JsonObject m = new JsonObject();
        String id = id();
        m.addProperty("msg_id", id);
        m.addProperty("USER_ID", userId);
        m.addProperty("MSG_TYPE", type);
        m.addProperty("TITLE", title);
        m.addProperty("CONTENT", content);
        m.addProperty("STATUS", "0");
        m.addProperty("CREATE_DATE_STR", now());
        JsonObject other = new JsonObject();
        other.addProperty("orderType", orderId == null ? "2" : "1");
        other.addProperty("orderId", orderId == null ? id : orderId);
        m.addProperty("OTHER_MSG", other.toString());
        messages.add(m);
    }

    /** The message, by an id that a push may send as a number ("12.0"). */
    private JsonObject findMessage(String msgId) {
        String id = msgId.endsWith(".0") ? msgId.substring(0, msgId.length() - 2) : msgId;
        for (JsonObject m : messages) {
            if (s(m, "msg_id").equals(id)) {
                return m;
            }
        }
        return null;
    }

    private List<JsonObject> messagesOf(String userId) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (s(messages.get(i), "USER_ID").equals(userId)) {
                list.add(messages.get(i));
            }
        }
        return list;
    }

    private JsonObject getMessageList(JsonObject r) {
        return list(ok(""), page(messagesOf(s(r, "userId")), (int) number(s(r, "startRow")), (int) number(s(r, "pageSize"))));
    }

    private JsonObject readMessage(JsonObject r) {
        JsonObject m = findMessage(s(r, "msgId"));
        if (m == null) {
            return fail("9999", "消息不存在");
        }
        m.addProperty("STATUS", "1");
        return ok("");
    }

    private JsonObject deleteMessage(JsonObject r) {
        JsonObject m = findMessage(s(r, "msgId"));
        if (m == null || !s(m, "USER_ID").equals(s(r, "userId"))) {
            return fail("9999", "消息不存在");
        }
        if ("system".equals(s(m, "MSG_TYPE"))) {
            return fail("9999", "系统消息不能删除");
        }
        messages.remove(m);
        return ok("删除成功");
    }

    private JsonObject getMessageDetail(JsonObject r) {
        JsonObject m = findMessage(s(r, "msgId"));
        if (m == null || !s(m, "USER_ID").equals(s(r, "userId"))) {
            return fail("9999", "消息不存在");
        }
        m.addProperty("STATUS", "1");
        JsonObject data = new JsonObject();
        for (String key : new String[]{"TITLE", "CONTENT", "CREATE_DATE_STR", "SYSTEM_PIC_URL"}) {
            data.addProperty(key, s(m, key));
        }
        JsonObject o = ok("");
        o.add("data", data);
        return o;
    }

    private JsonObject uploadChatMessage(JsonObject r) {
        if (!users.containsKey(s(r, "fromUserId")) || !users.containsKey(s(r, "toUserId")) || s(r, "content").isEmpty()) {
            return fail("9999", "消息无效");
        }
        JsonObject chat = new JsonObject();
        for (String key : new String[]{"fromUserId", "toUserId", "userType", "content", "msgType"}) {
            chat.addProperty(key, s(r, key));
        }
        chat.addProperty("time", now());
        chat.addProperty("read", "0");
        chats.add(chat);
        return ok("");
    }

    /**
     * One row per person the user chatted with, latest first: the last message and the unread
     * count; userType "3" is the counsellor's side (DOCTOR_ID). REAL_NAME is left out for a user without
     * one, as an unset column is. dataMessage is the latest system message.
     */
    private JsonObject getChatList(JsonObject r) {
        String me = s(r, "userId");
        boolean doctor = "3".equals(s(r, "userType"));
        Map<String, JsonObject> rows = new LinkedHashMap<String, JsonObject>();
        for (int i = chats.size() - 1; i >= 0; i--) {
            JsonObject chat = chats.get(i);
            boolean mine = s(chat, "fromUserId").equals(me);
            String peer = mine ? s(chat, "toUserId") : s(chat, "fromUserId");
            if (!mine && !s(chat, "toUserId").equals(me)) {
                continue;
            }
            JsonObject row = rows.get(peer);
            if (row == null) {
                JsonObject other = users.get(peer);
                row = new JsonObject();
                row.addProperty("DOCTOR_ID", doctor ? me : peer);
                row.addProperty("PATIENT_ID", doctor ? peer : me);
                row.addProperty("FROMUSER", s(chat, "fromUserId"));
                row.addProperty("CONTENT", s(chat, "content"));
                row.addProperty("TYPE", s(chat, "msgType"));
                row.addProperty("MSGCREATETIME_STR", s(chat, "time"));
                row.addProperty("USER_HEADPIC_URL", s(other, "userHeadPicUrl"));
                if (!s(other, "userRealName").isEmpty()) {
                    row.addProperty("REAL_NAME", s(other, "userRealName"));
                }
                row.addProperty("NICKNAME", s(other, "nickName"));
                row.addProperty("UNREADCOUNTER", "0");
                rows.put(peer, row);
            }
            if (!mine && "0".equals(s(chat, "read"))) {
                row.addProperty("UNREADCOUNTER", String.valueOf((int) number(s(row, "UNREADCOUNTER")) + 1));
            }
        }
        JsonObject o = list(ok(""), page(new ArrayList<JsonObject>(rows.values()), (int) number(s(r, "startRow")), (int) number(s(r, "pageSize"))));
        List<JsonObject> system = messagesOf(me);
        if (!system.isEmpty()) {
            o.add("dataMessage", system.get(0));
        }
        return o;
    }

    private JsonObject updateChatRead(JsonObject r) {
        for (JsonObject chat : chats) {
            if (s(chat, "fromUserId").equals(s(r, "peerId")) && s(chat, "toUserId").equals(s(r, "userId"))) {
                chat.addProperty("read", "1");
            }
        }
        return ok("");
    }

    /** Stores the Base64 file and answers the URL it is served at (as "url" and "realurl"). */
    private JsonObject uploadFile(JsonObject r) {
        byte[] bytes = Base64.getMimeDecoder().decode(s(r, "file"));
        if (bytes.length == 0) {
            return fail("9999", "文件为空");
        }
        String key = id() + "-" + s(r, "fileName").replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, bytes);
        JsonObject o = ok("上传成功");
        o.addProperty("url", base + "/files/" + key);
        o.addProperty("realurl", base + "/files/" + key);
        return o;
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject userByMobile(String mobile) {
        for (JsonObject u : users.values()) {
            if (s(u, "userMobile").equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** The user as replies show it: no password, money as numbers. */
    private static JsonObject userJson(JsonObject u) {
        JsonObject j = new JsonObject();
        for (String key : USER_FIELDS) {
            j.addProperty(key, s(u, key));
        }
        j.add("ableUseFee", u.get("ableUseFee"));
        j.add("userValidFee", u.get("ableUseFee"));
        j.add("freezeFee", u.get("freezeFee"));
        return j;
    }

    private static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0000");
        o.addProperty("message", message);
        return o;
    }

    /** A refusal; its empty "data" does not parse as a list or object, so callers' error actions show the message. */
    private static JsonObject fail(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("data", "");
        return o;
    }

    private static JsonObject list(JsonObject reply, JsonArray rows) {
        reply.add("data", rows);
        return reply;
    }

    /** Rows from (1-based) for count rows. */
    private static JsonArray page(List<JsonObject> rows, int from, int count) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 1) - 1; i < rows.size() && i < from - 1 + count; i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An amount with two decimals, or null. */
    private static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean inRange(String price) {
        return number(price) >= 10 && number(price) <= 50;
    }

    /** Numbers by value, other text by order ("1.10" > "1.9"). */
    private static int compareValues(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Double.compare(i < x.length ? number(x[i]) : 0, i < y.length ? number(y[i]) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private String id() {
        return String.valueOf(++nextId);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String sign(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(utf8(text + s(seed, "payKey")))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String text) {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return fields;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
