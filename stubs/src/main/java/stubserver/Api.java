// Stand-in for the app's server: the in-memory store (loaded from data.json), the router and every endpoint's handler.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

final class Api {
    static final String SERVICE = "/tuangou/api/service/", COMMON = "/tuangou/api/common/";
    private static final String JSON = "application/json; charset=utf-8", HTML = "text/html; charset=utf-8";
    private static final Set<String> PAID = Set.of("3", "6", "7", "8", "9", "10");
    private static final Set<String> OPEN = Set.of("shop/login", "shop/joinApply", "shop/getAuthCode", "shop/forgetPassword");
    private static final int[] COUNTED = {2, 3, 6, 7, 8, 9, 10, -1, -2, -3, -4, -5};

    static final class Fail extends RuntimeException {
        Fail(String m) { super(m); }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Function<JsonObject, JsonObject>> routes = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Object[]> files = new HashMap<>();
    private final Set<String> told = new HashSet<>();
    private final Random random = new Random();
    private final JsonObject db;
    private final String base;
    private int seq = 10000;

    Api(String base) throws IOException {
        this.base = base;
        try (InputStream in = Api.class.getResourceAsStream("data.json")) {
            db = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replace("{base}", base).replace("{today}", now().substring(0, 10))).getAsJsonObject();
        }
        on("versionUpdate", q -> db.getAsJsonObject("version").deepCopy());
        files.put("sqtg-release.apk", new Object[]{"application/vnd.android.package-archive", "PK stand-in apk".getBytes(StandardCharsets.UTF_8)});
        on("shop/login", this::login); on("shop/forgetPassword", this::forgetPassword); on("shop/joinApply", this::joinApply);
        on("shop/getAuthCode", this::getAuthCode); on("shop/updateMobile", this::updateMobile); on("shop/updateShopMobile", this::updateShopMobile);
        on("shop/resetPassword", this::resetPassword); on("shop/home", this::home); on("shop/updateOpening", this::updateOpening);
        on("shop/updateCarriage", q -> set(shop(q), q, "carriage", "pinkageAmountFlag", "pinkageAmountLimit"));
        on("shop/info", this::info); on("shop/updateInfo", this::updateInfo);
        on("shop/shopCategoryList", q -> page(list(a(db, "shopCategories")), q, 1000));
        on("shop/wallet", q -> put(pick(shop(q), "balance", "deposit"), "minDeposit", s(db, "minDeposit")));
        on("shop/depositOrder", q -> payOrder(q, "value")); on("shop/recharge", q -> payOrder(q, "money"));
        on("shop/withdraw", q -> deal(shop(q), "提现", amount(q, "money").negate(), "1"));
        on("shop/dealList", this::dealList);
        on("shop/goodsList", this::goodsList); on("shop/getGoodsCount", this::getGoodsCount); on("shop/updateGoodsStatus", this::updateGoodsStatus);
        on("shop/deleteGoods", q -> { for (String g : ids(q, "gids")) a(db, "goods").remove(goods(q, g)); return new JsonObject(); });
        on("shop/goodsDetail", q -> goodsOut(goods(q, s(q, "gid"))));
        on("shop/updateGoodsFictitiousSales", q -> setCount(q, "fictitiousSales")); on("shop/updateGoodsBuyLimit", q -> setCount(q, "buyLimit"));
        on("shop/goodsCategoryList", q -> page(list(a(db, "goodsCategories")), q, 1000));
        on("shop/goodsClassifyList", q -> page(list(a(anyShop(q), "classifies")), q, 1000));
        on("shop/saveGoodsClassify", this::saveGoodsClassify);
        on("shop/deleteGoodsClassify", q -> {
            List<String> l = ids(q, "ids");
            JsonArray cs = a(shop(q), "classifies");
            if (st(cs).allMatch(c -> l.contains(s(c, "id")))) throw new Fail("至少保留一个分类");
            removeIf(cs, c -> l.contains(s(c, "id")));
            return new JsonObject();
        });
        on("shop/goodsLabelList", this::goodsLabelList); on("shop/saveGoodsLabel", this::saveGoodsLabel);
        on("shop/deleteGoodsLabel", q -> { a(shop(q), "labels").remove(new JsonPrimitive(need(q, "name", "请选择标签"))); return new JsonObject(); });
        on("shop/getGoodsBufferData", this::getGoodsBufferData);
        on("shop/putGoodsBufferData", q -> {
            JsonObject sh = shop(q);
            sh.add("draft", put(form(q, new JsonObject()), "sid", s(sh, "id")));
            return new JsonObject();
        });
        on("shop/saveGoods", this::saveGoods); on("shop/goodsSkuList", q -> page(list(a(goods(q, s(q, "gid")), "skus")), q, 50));
        on("shop/saveGoodsSkus", this::saveGoodsSkus); on("shop/deleteGoodsSkus", this::deleteGoodsSkus);
        on("member/shopList", this::shopList); on("member/goodsList", this::memberGoodsList);
        on("shop/addCloneTask", this::addCloneTask); on("shop/cloneTaskList", q -> page(mine("cloneTasks", q), q, 10));
        on("shop/couponList", q -> page(mine("coupons", q), q, 10)); on("shop/addCoupon", this::addCoupon); on("shop/deleteCoupon", this::deleteCoupon);
        on("shop/orderList", this::orderList); on("shop/orderTotalCount4all", this::orderTotalCount4all);
        on("shop/orderDetail", q -> order(q).deepCopy()); on("shop/orderAudit", this::orderAudit); on("shop/orderSend", this::orderSend);
        on("shop/logisticsCompanyList", q -> page(list(a(db, "logistics")), q, 1000)); on("shop/logisticsInfo", this::logisticsInfo);
        on("shop/refundDetail", this::refundDetail); on("shop/refundAudit", this::refundAudit);
        on("shop/refundConfirm", q -> { put(refund(q, "4"), "refundStatus", "5"); return new JsonObject(); });
        on("shop/refundRefuseTake", this::refundRefuseTake);
        on("shop/refundNegotiate", q -> negotiate(order(q), need(q, "content", "请输入留言内容"), s(q, "image")));
        on("shop/refundNegotiateList", q -> {
            String o = s(order(q), "id");
            return page(st(a(db, "negotiations")).filter(n -> o.equals(s(n, "oid"))).collect(Collectors.toList()), q, 1000);
        });
        on("shop/evaluateList", q -> page(mine("evaluations", q).stream().filter(e -> empty(s(q, "gid")) || s(q, "gid").equals(s(e, "gid")))
                .collect(Collectors.toList()), q, 10));
        on("shop/replyEvaluate", this::replyEvaluate);
        on("shop/feedback", q -> add("feedbacks", put(new JsonObject(), "sid", s(shop(q), "id"), "content", need(q, "content", "请输入反馈内容"),
                "images", strings(split(s(q, "images"), "|")))));
    }

    private void on(String key, Function<JsonObject, JsonObject> h) { routes.put(key, h); }

    synchronized String authCode(String mobile) { return codes.get(mobile); }

    /** Answers one HTTP request: {status, content type, body}. */
    synchronized Object[] handle(String p, String ctype, String hsid, String token, byte[] in) {
        if (p.startsWith("/files/")) {
            Object[] f = files.get(p.substring(7));
            return f == null ? notFound() : new Object[]{200, f[0], f[1]};
        }
        if (p.startsWith(COMMON + "protocol/")) {
            JsonObject d = db.getAsJsonObject("protocols").getAsJsonObject(p.substring(COMMON.length() + 9));
            return d == null ? notFound() : html(s(d, "title"), s(d, "content"));
        }
        if (p.startsWith(COMMON + "goodsDetail/")) {
            JsonObject g = find(a(db, "goods"), "id", p.substring(COMMON.length() + 12));
            return g == null ? notFound() : html(s(g, "name"), s(g, "detail"));
        }
        String key = p.startsWith(COMMON + "versionUpdate") ? "versionUpdate" : p.startsWith(SERVICE) ? p.substring(SERVICE.length()) : p;
        Function<JsonObject, JsonObject> h = routes.get(key);
        if (h == null && !key.equals("shop/uploadFile")) return notFound();
        JsonObject r;
        try {
            if (h == null) r = upload(ctype, in);
            else {
                JsonObject q = in.length == 0 ? new JsonObject() : JsonParser.parseString(new String(in, StandardCharsets.UTF_8)).getAsJsonObject();
                if (!empty(hsid)) q.addProperty("_hsid", hsid);
                JsonObject sh = find(a(db, "shops"), "id", empty(hsid) ? sid(q) : hsid);
                if (!empty(token) && sh != null && !OPEN.contains(key) && !token.equals(s(sh, "token")))
                    return json(401, put(new JsonObject(), "result", "401", "code", 401, "resultNote", "登录已过期，请重新登录"));
                r = h.apply(q);
            }
            put(r, "result", "0", "code", 200);
            if (!r.has("resultNote")) r.addProperty("resultNote", "成功");
        } catch (RuntimeException e) {
            r = put(new JsonObject(), "result", "1", "code", 500, "resultNote", (e instanceof Fail ? "" : "请求有误：") + e.getMessage());
        }
        return json(200, r);
    }

    private Object[] json(int status, JsonObject r) { return new Object[]{status, JSON, gson.toJson(r).getBytes(StandardCharsets.UTF_8)}; }

    private static Object[] notFound() { return new Object[]{404, HTML, "<html><body>404</body></html>".getBytes(StandardCharsets.UTF_8)}; }

    private static Object[] html(String title, String body) {
        String b = nz(body).trim(), page = b.startsWith("<!DOCTYPE") || b.startsWith("<html") ? b
                : "<html><head><meta charset=\"utf-8\"><title>" + nz(title) + "</title></head><body>" + b + "</body></html>";
        return new Object[]{200, HTML, page.getBytes(StandardCharsets.UTF_8)};
    }

    // ---------- helpers ----------

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean empty(String v) { return v == null || v.isEmpty(); }

    static String nz(String v) { return v == null ? "" : v; }

    private static String need(JsonObject q, String k, String msg) {
        String v = s(q, k);
        if (empty(v)) throw new Fail(msg);
        return v;
    }

    /** Sets key/value pairs; values are JsonElements, numbers, booleans or strings. */
    private static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : v == null ? null : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    /** Copies the given keys from q to o where q has a non-empty value, and answers an empty object. */
    private static JsonObject set(JsonObject o, JsonObject q, String... keys) {
        for (String k : keys) if (!empty(s(q, k))) o.addProperty(k, s(q, k));
        return new JsonObject();
    }

    private JsonObject add(String table, JsonObject o) {
        a(db, table).add(put(o, "id", id(), "createDate", now()));
        return pick(o, "id");
    }

    private static JsonArray a(JsonObject o, String k) {
        if (!(o.get(k) instanceof JsonArray)) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    private static Stream<JsonObject> st(JsonArray a) { return StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsJsonObject); }

    private static List<JsonObject> list(JsonArray a) { return st(a).collect(Collectors.toList()); }

    private static JsonObject find(JsonArray a, String k, String v) {
        return v == null ? null : st(a).filter(o -> v.equals(s(o, k))).findFirst().orElse(null);
    }

    private static int removeIf(JsonArray a, Predicate<JsonObject> p) {
        int n = 0;
        for (int i = a.size() - 1; i >= 0; i--) if (p.test(a.get(i).getAsJsonObject())) { a.remove(i); n++; }
        return n;
    }

    private static List<String> split(String v, String sep) {
        List<String> l = new ArrayList<>();
        for (String x : nz(v).split(Pattern.quote(sep))) if (!x.trim().isEmpty() && !x.equals("null")) l.add(x.trim());
        return l;
    }

    private static List<String> ids(JsonObject q, String k) { return split(need(q, k, "请选择要操作的项"), ","); }

    private static JsonArray strings(List<String> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    /** A value sent either as a JSON array or as a string holding one. */
    private static JsonArray jsonArray(JsonObject q, String k) {
        if (q.get(k) instanceof JsonArray) return q.getAsJsonArray(k);
        return empty(s(q, k)) ? new JsonArray() : JsonParser.parseString(s(q, k)).getAsJsonArray();
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (src.has(k)) r.add(k, src.get(k).deepCopy());
        return r;
    }

    private String id() { return String.valueOf(++seq); }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    private static BigDecimal dec(String v) { return empty(v) ? BigDecimal.ZERO : new BigDecimal(v.trim()); }

    private static String money(BigDecimal d) { return d.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    private static BigDecimal amount(JsonObject q, String k) {
        BigDecimal v = dec(need(q, k, "请输入金额"));
        if (v.signum() <= 0) throw new Fail("金额有误");
        return v;
    }

    private static Comparator<JsonObject> newest(String k) { return Comparator.comparing((JsonObject o) -> nz(s(o, k))).reversed(); }

    private static boolean inRange(String date, String begin, String end) {
        String d = nz(date);
        return (empty(begin) || d.compareTo(begin) >= 0) && (empty(end) || d.substring(0, Math.min(10, d.length())).compareTo(end) <= 0);
    }

    /** pageSize absent = def, "" = all; answers dataList + totalPage. */
    private static JsonObject page(List<JsonObject> all, JsonObject q, int def) { return page(new JsonObject(), all, q, def); }

    private static JsonObject page(JsonObject r, List<JsonObject> all, JsonObject q, int def) {
        String ps = s(q, "pageSize"), pn = s(q, "pageNo");
        int size = ps == null ? def : ps.isEmpty() ? Math.max(1, all.size()) : Integer.parseInt(ps), no = empty(pn) ? 1 : Integer.parseInt(pn);
        JsonArray out = new JsonArray();
        all.stream().skip((long) (no - 1) * size).limit(size).forEach(out::add);
        return put(r, "dataList", out, "totalPage", String.valueOf(Math.max(1, (all.size() + size - 1) / size)));
    }

    private static String sid(JsonObject q) { return empty(s(q, "sid")) ? s(q, "_hsid") : s(q, "sid"); }

    private JsonObject shop(JsonObject q) {
        JsonObject sh = find(a(db, "shops"), "id", sid(q));
        if (sh == null || !sh.has("mobile")) throw new Fail("请先登录");
        return sh;
    }

    private List<JsonObject> mine(String table, JsonObject q) {
        String sid = s(shop(q), "id");
        return st(a(db, table)).filter(o -> sid.equals(s(o, "sid"))).sorted(newest("createDate")).collect(Collectors.toList());
    }

    private void checkCode(String mobile, String code) {
        if (empty(code) || !code.equals(codes.get(mobile))) throw new Fail("验证码错误");
        codes.remove(mobile);
    }

    private JsonObject byMobile(String m) { return find(a(db, "shops"), "mobile", m); }

    private void newMobile(JsonObject sh, String m) {
        if (byMobile(m) != null && byMobile(m) != sh) throw new Fail("该手机号已注册");
    }

    // ---------- account ----------

    private JsonObject login(JsonObject q) {
        JsonObject sh = byMobile(need(q, "mobile", "请输入手机号"));
        if (sh == null || !nz(s(sh, "password")).equalsIgnoreCase(nz(s(q, "password")))) throw new Fail("手机号或密码错误");
        return pick(put(sh, "token", UUID.randomUUID().toString().replace("-", "")), "id", "token", "mobile", "name", "logo", "status");
    }

    private JsonObject forgetPassword(JsonObject q) {
        String m = need(q, "mobile", "请输入手机号");
        JsonObject sh = byMobile(m);
        if (sh == null) throw new Fail("该手机号未注册");
        checkCode(m, s(q, "authCode"));
        put(sh, "password", need(q, "password", "请输入密码").toLowerCase()).remove("token");
        return new JsonObject();
    }

    private JsonObject getAuthCode(JsonObject q) {
        String m = need(q, "mobile", "请输入手机号"), code = String.format("%06d", random.nextInt(1000000));
        codes.put(m, code);
        System.out.println("[SMS to " + m + "] 您的验证码是 " + code);
        return new JsonObject();
    }

    private JsonObject joinApply(JsonObject q) {
        String m = need(q, "mobile", "请输入手机号");
        newMobile(null, m);
        checkCode(m, s(q, "authCode"));
        JsonObject sh = put(pick(q, "mobile", "logo", "name", "legalPerson", "district", "location", "lng", "lat", "inviteCode", "idCards"),
                "id", id(), "password", need(q, "password", "请输入登录密码").toLowerCase(), "identityCard", strings(split(s(q, "identityCard"), "|")),
                "businessLicense", strings(split(s(q, "businessLicense"), "|")), "introImages", new JsonArray(), "status", "1", "opening", "0",
                "carriage", "0.00", "pinkageAmountFlag", "0", "pinkageAmountLimit", "0.00", "shareRatio", "0", "balance", "0.00", "deposit", "0.00",
                "clonePermissionFlag", 0, "fictitiousSalesPermissionFlag", 0, "createDate", now());
        a(sh, "classifies").add(put(new JsonObject(), "id", id(), "name", "默认分类"));
        a(db, "shops").add(sh);
        return pick(sh, "status");
    }

    private JsonObject updateMobile(JsonObject q) {
        JsonObject sh = shop(q);
        String m = need(q, "mobile", "请输入手机号");
        newMobile(sh, m);
        checkCode(m, s(q, "authCode"));
        put(sh, "mobile", m);
        return new JsonObject();
    }

    private JsonObject updateShopMobile(JsonObject q) {
        JsonObject sh = shop(q);
        String old = need(q, "oldMobile", "请输入原手机号"), m = need(q, "newMobile", "请输入新手机号");
        if (!old.equals(s(sh, "mobile"))) throw new Fail("原手机号不正确");
        newMobile(sh, m);
        checkCode(old, s(q, "authCode4Old"));
        checkCode(m, s(q, "authCode4New"));
        put(sh, "mobile", m);
        return new JsonObject();
    }

    private JsonObject resetPassword(JsonObject q) {
        JsonObject sh = shop(q);
        if (!nz(s(sh, "password")).equalsIgnoreCase(nz(s(q, "oldPassword")))) throw new Fail("原密码错误");
        put(sh, "password", need(q, "password", "请输入新密码").toLowerCase()).remove("token");
        return new JsonObject();
    }

    // ---------- shop and money ----------

    private JsonObject home(JsonObject q) {
        JsonObject sh = shop(q);
        BigDecimal today = BigDecimal.ZERO, total = BigDecimal.ZERO;
        for (JsonObject o : orders(q, null).filter(o -> PAID.contains(s(o, "orderStatus"))).collect(Collectors.toList())) {
            total = total.add(dec(s(o, "realAmount")));
            if (nz(s(o, "placeDate")).startsWith(now().substring(0, 10))) today = today.add(dec(s(o, "realAmount")));
        }
        return put(pick(sh, "opening", "name", "logo", "carriage", "clonePermissionFlag", "pinkageAmountFlag", "pinkageAmountLimit",
                "fictitiousSalesPermissionFlag"), "todayEarnings", money(today), "totalEarnings", money(total));
    }

    private JsonObject updateOpening(JsonObject q) {
        if (!Set.of("0", "1").contains(nz(s(q, "opening")))) throw new Fail("营业状态有误");
        return set(shop(q), q, "opening");
    }

    private JsonObject info(JsonObject q) {
        JsonObject r = shop(q).deepCopy(), c = find(a(db, "shopCategories"), "id", s(r, "shopCategoryId"));
        for (String k : new String[]{"password", "token", "draft", "classifies", "labels", "balance", "deposit"}) r.remove(k);
        return put(r, "shopCategoryName", c == null ? "" : s(c, "name"));
    }

    /** Keys left out or sent empty keep their stored value; "a|b" lists become arrays. */
    private JsonObject updateInfo(JsonObject q) {
        JsonObject sh = shop(q);
        set(sh, q, "logo", "name", "legalPerson", "district", "location", "lng", "lat", "intro", "shopCategoryId", "introContent",
                "backgroundImage", "refundName", "refundPhone", "refundLocation", "refundRemark", "shareRatio");
        for (String k : new String[]{"identityCard", "businessLicense", "introImages"}) if (!empty(s(q, k))) sh.add(k, strings(split(s(q, k), "|")));
        return pick(sh, "status");
    }

    /** A deposit or recharge order; paying is the payment service's (not rebuilt), so it stays unpaid. */
    private JsonObject payOrder(JsonObject q, String key) {
        return add("payOrders", put(new JsonObject(), "sid", s(shop(q), "id"), "value", money(amount(q, key)), "status", "0"));
    }

    private JsonObject deal(JsonObject sh, String title, BigDecimal v, String type) {
        BigDecimal b = dec(s(sh, "balance")).add(v);
        if (b.signum() < 0) throw new Fail("余额不足");
        put(sh, "balance", money(b));
        return add("deals", put(new JsonObject(), "sid", s(sh, "id"), "title", title, "value", money(v.abs()), "pm", v.signum() < 0 ? "0" : "1",
                "dealType", type, "balance", money(b)));
    }

    private JsonObject dealList(JsonObject q) {
        String type = s(q, "dealType");
        List<JsonObject> dated = mine("deals", q).stream().filter(d -> inRange(s(d, "createDate"), s(q, "beginTime"), s(q, "endTime")))
                .collect(Collectors.toList());
        JsonObject r = new JsonObject();
        for (String[] t : new String[][]{{"withdraw", "1"}, {"money", "2"}, {"earnings", "3"}})
            put(r, t[0], money(dated.stream().filter(d -> t[1].equals(s(d, "dealType"))).map(d -> dec(s(d, "value")))
                    .reduce(BigDecimal.ZERO, BigDecimal::add)));
        return page(r, dated.stream().filter(d -> empty(type) || type.equals(s(d, "dealType"))).collect(Collectors.toList()), q, 10);
    }

    // ---------- goods ----------

    private JsonObject goods(JsonObject q, String gid) {
        JsonObject g = find(a(db, "goods"), "id", gid);
        if (g == null || !s(shop(q), "id").equals(s(g, "sid"))) throw new Fail("商品不存在");
        return g;
    }

    private List<JsonObject> ownGoods(JsonObject q) {
        String sid = s(shop(q), "id");
        return st(a(db, "goods")).filter(g -> sid.equals(s(g, "sid"))).collect(Collectors.toList());
    }

    private static String min(JsonObject g, String k) {
        return money(st(a(g, "skus")).map(x -> dec(s(x, k))).min(Comparator.naturalOrder()).orElse(BigDecimal.ZERO));
    }

    /** A goods list row: stored fields plus first image, lowest SKU prices and total stock. */
    private static JsonObject row(JsonObject g) {
        JsonArray c = a(g, "carousel");
        return put(pick(g, "id", "name", "goodsStatus", "sort", "fictitiousSales", "buyLimit", "createDate"), "image", c.size() > 0 ? c.get(0) : "",
                "price", min(g, "price"), "linePrice", min(g, "linePrice"),
                "stock", String.valueOf(st(a(g, "skus")).mapToLong(x -> dec(s(x, "stock")).longValue()).sum()));
    }

    /** The goods (or draft) as the edit and detail screens read it. */
    private JsonObject goodsOut(JsonObject g) {
        JsonObject r = g.deepCopy(), sh = find(a(db, "shops"), "id", s(g, "sid")),
                c = sh == null ? null : find(a(sh, "classifies"), "id", s(g, "goodsClassifyId"));
        r.remove("skus");
        a(r, "specs");
        row(g).entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
        put(r, "goodsClassify", c == null ? null : pick(c, "id", "name"), "detailUrl", base + COMMON + "goodsDetail/" + s(g, "id"));
        List<JsonObject> path = categoryPath(s(g, "goodsCategory3Id"));
        for (int i = 0; i < path.size(); i++) r.add("goodsCategory" + (i + 1), pick(path.get(i), "id", "name"));
        return r;
    }

    private List<JsonObject> categoryPath(String id3) {
        for (JsonObject c1 : list(a(db, "goodsCategories")))
            for (JsonObject c2 : list(a(c1, "children")))
                for (JsonObject c3 : list(a(c2, "children"))) if (s(c3, "id").equals(id3)) return List.of(c1, c2, c3);
        return Collections.emptyList();
    }

    private JsonObject getGoodsCount(JsonObject q) {
        long up = ownGoods(q).stream().filter(g -> "1".equals(s(g, "goodsStatus"))).count();
        return put(new JsonObject(), "data", put(new JsonObject(), "upCount", up, "downCount", ownGoods(q).size() - up));
    }

    private JsonObject goodsList(JsonObject q) {
        String name = s(q, "name");
        return page(ownGoods(q).stream().filter(g -> empty(name) || nz(s(g, "name")).contains(name))
                .sorted(Comparator.comparingInt((JsonObject g) -> empty(s(g, "sort")) ? Integer.MAX_VALUE : Integer.parseInt(s(g, "sort")))
                        .thenComparing(newest("createDate")))
                .map(Api::row).collect(Collectors.toList()), q, 10);
    }

    private JsonObject updateGoodsStatus(JsonObject q) {
        String v = need(q, "status", "缺少状态");
        for (String gid : ids(q, "gids")) put(goods(q, gid), "goodsStatus", v);
        return put(new JsonObject(), "resultNote", v.equals("1") ? "上架成功" : "下架成功");
    }

    private JsonObject setCount(JsonObject q, String k) {
        int v = Integer.parseInt(need(q, k, "请输入数量"));
        if (v < 0) throw new Fail("数量有误");
        put(goods(q, s(q, "gid")), k, String.valueOf(v));
        return new JsonObject();
    }

    private JsonObject saveGoodsClassify(JsonObject q) {
        JsonArray cs = a(shop(q), "classifies");
        JsonObject c = empty(s(q, "id")) ? put(new JsonObject(), "id", id()) : find(cs, "id", s(q, "id"));
        if (c == null) throw new Fail("分类不存在");
        if (!cs.contains(c)) cs.add(c);
        put(c, "name", need(q, "name", "请输入分类名称"));
        set(c, q, "sort");
        return pick(c, "id", "name");
    }

    private JsonObject goodsLabelList(JsonObject q) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonArray src : new JsonArray[]{a(db, "goodsLabels"), a(shop(q), "labels")}) src.forEach(e -> l.add(put(new JsonObject(), "name", e)));
        return page(l, q, 1000);
    }

    private JsonObject saveGoodsLabel(JsonObject q) {
        JsonPrimitive n = new JsonPrimitive(need(q, "name", "请输入标签"));
        JsonArray l = a(shop(q), "labels");
        if (!l.contains(n) && !a(db, "goodsLabels").contains(n)) l.add(n);
        return new JsonObject();
    }

    /** Copies the form fields of saveGoods/putGoodsBufferData into g. */
    private static JsonObject form(JsonObject q, JsonObject g) {
        for (String k : new String[]{"sort", "goodsCategory3Id", "goodsClassifyId", "name", "detail", "pinkage", "video"}) g.addProperty(k, nz(s(q, k)));
        return put(g, "carousel", strings(split(s(q, "carousel"), "|")), "specs", jsonArray(q, "specs"),
                "label", q.get("label") instanceof JsonArray ? q.get("label").deepCopy() : strings(split(s(q, "label"), ",")));
    }

    private JsonObject getGoodsBufferData(JsonObject q) {
        JsonObject d = shop(q).getAsJsonObject("draft");
        return put(d == null ? new JsonObject() : goodsOut(d), "state", d == null ? "0" : "1");
    }

    /** Creates (no gid) or updates a goods item; its SKUs are one per combination of spec attributes, kept by name. */
    private JsonObject saveGoods(JsonObject q) {
        JsonObject sh = shop(q), g = empty(s(q, "gid")) ? new JsonObject() : goods(q, s(q, "gid"));
        need(q, "name", "请输入商品名称");
        if (categoryPath(s(q, "goodsCategory3Id")).isEmpty()) throw new Fail("请选择商品类目");
        if (find(a(sh, "classifies"), "id", s(q, "goodsClassifyId")) == null) throw new Fail("请选择商品分类");
        form(q, g);
        if (!g.has("id")) {
            a(db, "goods").add(put(g, "id", id(), "sid", s(sh, "id"), "goodsStatus", "0", "fictitiousSales", "0", "buyLimit", "0", "createDate", now()));
            sh.remove("draft");
        }
        List<String> combos = List.of("");
        for (JsonObject spec : list(a(g, "specs"))) {
            List<String> next = new ArrayList<>();
            for (String c : combos) for (JsonObject at : list(a(spec, "attributes"))) next.add(c.isEmpty() ? s(at, "name") : c + "/" + s(at, "name"));
            if (!next.isEmpty()) combos = next;
        }
        JsonArray old = a(g, "skus"), skus = new JsonArray();
        for (String c : combos) {
            String name = c.isEmpty() ? "默认" : c;
            JsonObject k = find(old, "name", name);
            skus.add(k != null ? k : put(new JsonObject(), "id", id(), "name", name, "image", row(g).get("image"),
                    "price", "0.00", "linePrice", "0.00", "stock", "0"));
        }
        g.add("skus", skus);
        return pick(g, "id");
    }

    private JsonObject saveGoodsSkus(JsonObject q) {
        JsonArray skus = a(goods(q, s(q, "gid")), "skus");
        for (JsonObject in : list(jsonArray(q, "skus"))) {
            JsonObject k = find(skus, "id", s(in, "id"));
            if (k == null) throw new Fail("规格不存在");
            for (String f : new String[]{"price", "linePrice"}) if (!empty(s(in, f))) put(k, f, money(dec(s(in, f))));
            set(k, in, "image", "stock", "name");
        }
        return new JsonObject();
    }

    private JsonObject deleteGoodsSkus(JsonObject q) {
        List<String> l = ids(q, "skuIds");
        if (removeIf(a(goods(q, s(q, "gid")), "skus"), k -> l.contains(s(k, "id"))) == 0) throw new Fail("规格不存在");
        return new JsonObject();
    }

    // ---------- goods copy: other shops (header sid = the caller) ----------

    /** Body sid = any shop: the own one, or the source shop whose classifications goods copy filters by. */
    private JsonObject anyShop(JsonObject q) {
        JsonObject sh = find(a(db, "shops"), "id", sid(q));
        if (sh == null) throw new Fail("店铺不存在");
        return sh;
    }

    private JsonObject shopList(JsonObject q) {
        String me = s(q, "_hsid"), name = s(q, "name");
        return page(st(a(db, "shops")).filter(sh -> !Objects.equals(me, s(sh, "id")) && (empty(name) || nz(s(sh, "name")).contains(name)))
                .map(sh -> pick(sh, "id", "name", "logo", "location")).collect(Collectors.toList()), q, 1000);
    }

    /** Goods on shelf of other shops; body sid = the shop browsed, scid = its classification. */
    private JsonObject memberGoodsList(JsonObject q) {
        String me = s(q, "_hsid"), sid = s(q, "sid"), name = s(q, "name"), scid = s(q, "scid"), c3 = s(q, "cid3");
        return page(st(a(db, "goods")).filter(g -> "1".equals(s(g, "goodsStatus")) && !Objects.equals(me, s(g, "sid"))
                        && (empty(sid) || sid.equals(s(g, "sid"))) && (empty(name) || nz(s(g, "name")).contains(name))
                        && (empty(scid) || scid.equals(s(g, "goodsClassifyId"))) && (empty(c3) || c3.equals(s(g, "goodsCategory3Id"))))
                .map(g -> pick(row(g), "id", "name", "image", "price")).collect(Collectors.toList()), q, 20);
    }

    /** Copies the goods at once into the shop (off shelf) and records the task. */
    private JsonObject addCloneTask(JsonObject q) {
        JsonObject sh = shop(q);
        JsonArray cs = a(sh, "classifies");
        int n = 0;
        for (String gid : ids(q, "goodsIds")) {
            JsonObject src = find(a(db, "goods"), "id", gid);
            if (src == null || s(sh, "id").equals(s(src, "sid"))) continue;
            JsonObject g = put(src.deepCopy(), "id", id(), "sid", s(sh, "id"), "goodsStatus", "0", "fictitiousSales", "0", "buyLimit", "0",
                    "createDate", now(), "goodsClassifyId", cs.size() > 0 ? s(cs.get(0).getAsJsonObject(), "id") : "");
            st(a(g, "skus")).forEach(k -> put(k, "id", id()));
            a(db, "goods").add(g);
            n++;
        }
        if (n == 0) throw new Fail("商品不存在");
        add("cloneTasks", put(new JsonObject(), "sid", s(sh, "id"), "title", ("0".equals(s(q, "cloneFlag")) ? "易采购" : "优选") + "商品复制",
                "count", n, "status", 1, "cloneFlag", s(q, "cloneFlag")));
        return new JsonObject();
    }

    // ---------- coupons ----------

    private JsonObject addCoupon(JsonObject q) {
        BigDecimal limit = dec(need(q, "amountLimit", "请输入使用门槛"));
        if (limit.signum() < 0) throw new Fail("金额有误");
        return add("coupons", put(new JsonObject(), "sid", s(shop(q), "id"), "couponType", nz(s(q, "couponType")), "money", money(amount(q, "money")),
                "amountLimit", money(limit), "effectDate", need(q, "effectDate", "请选择开始时间"),
                "expireDate", need(q, "expireDate", "请选择结束时间")));
    }

    private JsonObject deleteCoupon(JsonObject q) {
        String sid = s(shop(q), "id");
        List<String> l = ids(q, "couponIds");
        if (removeIf(a(db, "coupons"), c -> sid.equals(s(c, "sid")) && l.contains(s(c, "id"))) == 0) throw new Fail("优惠券不存在");
        return new JsonObject();
    }

    // ---------- orders and refunds ----------

    private JsonObject order(JsonObject q) {
        JsonObject o = find(a(db, "orders"), "id", s(q, "oid"));
        if (o == null || !s(shop(q), "id").equals(s(o, "sid"))) throw new Fail("订单不存在");
        return o;
    }

    /** The list's status code: the stored one, or -1..-5 for a refund (orderStatus 18). */
    private static int listStatus(JsonObject o) {
        if (!"18".equals(s(o, "orderStatus"))) return Integer.parseInt(s(o, "orderStatus"));
        switch (nz(s(o, "refundStatus"))) {
            case "1": case "8": return "0".equals(s(o, "received")) ? -1 : -2;
            case "2": case "4": case "11": return -4;
            case "5": return -5;
            case "6": case "9": case "12": case "13": return -3;
            default: return 18;
        }
    }

    private Stream<JsonObject> orders(JsonObject q, String type) {
        String sid = s(shop(q), "id");
        return st(a(db, "orders")).filter(o -> sid.equals(s(o, "sid")) && (empty(type) || type.equals(s(o, "orderType"))));
    }

    private JsonObject orderList(JsonObject q) {
        String status = s(q, "status"), kw = s(q, "keywords");
        return page(orders(q, s(q, "orderType")).filter(o -> (empty(status) || Integer.parseInt(status) == listStatus(o))
                        && inRange(s(o, "placeDate"), s(q, "beginTime"), s(q, "endTime"))
                        && (empty(kw) || (s(o, "orderNo") + s(o, "nickname") + s(o, "name") + s(o, "phone") + o.get("goodsList")).contains(kw)))
                .sorted(newest("placeDate")).collect(Collectors.toList()), q, 10);
    }

    /** Counts per list status; 0 (all) is left out, as the app sums every entry into the tab badge. */
    private JsonObject orderTotalCount4all(JsonObject q) {
        List<JsonObject> l = orders(q, s(q, "orderType")).collect(Collectors.toList());
        JsonArray d = new JsonArray();
        for (int st : COUNTED) d.add(put(new JsonObject(), "orderStatus", st, "count", l.stream().filter(o -> listStatus(o) == st).count()));
        return put(new JsonObject(), "data", d);
    }

    private JsonObject orderAudit(JsonObject q) {
        JsonObject o = order(q);
        if (!"2".equals(s(o, "orderStatus"))) throw new Fail("订单状态已变更");
        boolean yes = "1".equals(need(q, "status", "缺少状态"));
        put(o, "orderStatus", yes ? "3" : "11");
        if (!yes) put(o, "cancelDate", now());
        return new JsonObject();
    }

    /** Ships an order {oid, logisticsCode, logisticsNo[, logisticsName]}: 3 -> 6 (group order: 7). */
    private JsonObject orderSend(JsonObject q) {
        JsonObject o = order(q), c = find(a(db, "logistics"), "code", s(q, "logisticsCode"));
        if (!"3".equals(s(o, "orderStatus"))) throw new Fail("订单不是待发货状态");
        String code = nz(s(q, "logisticsCode")), no = nz(s(q, "logisticsNo")),
                name = !empty(s(q, "logisticsName")) ? s(q, "logisticsName") : c == null ? code : s(c, "name");
        put(o, "logisticsCode", code, "logisticsNo", no, "logisticsName", name, "sendDate", now(), "orderStatus", "2".equals(s(o, "orderType")) ? "7" : "6");
        if (!no.isEmpty())
            a(db.getAsJsonObject("parcels"), code + "|" + no).add(put(new JsonObject(), "time", now(), "context", "【" + name + "】商家已发货，运单号 " + no));
        return new JsonObject();
    }

    private JsonObject logisticsInfo(JsonObject q) {
        JsonElement p = db.getAsJsonObject("parcels").get(s(q, "logisticsCode") + "|" + s(q, "logisticsNo"));
        if (p == null) throw new Fail("暂无物流信息");
        List<JsonObject> l = list(p.getAsJsonArray());
        Collections.reverse(l);
        JsonArray data = new JsonArray();
        l.forEach(data::add);
        return put(new JsonObject(), "bodyWuLiu", put(new JsonObject(), "data", data));
    }

    private JsonObject refund(JsonObject q, String... states) {
        JsonObject o = order(q);
        if (!"18".equals(s(o, "orderStatus")) || (states.length > 0 && !List.of(states).contains(s(o, "refundStatus"))))
            throw new Fail("退款状态已变更");
        return o;
    }

    /** The refund, with the buyer's return parcel in the logistics fields. */
    private JsonObject refundDetail(JsonObject q) {
        JsonObject r = refund(q).deepCopy(), p = r.getAsJsonObject("returnParcel");
        for (String k : new String[]{"logisticsName", "logisticsNo", "logisticsCode"}) if (p == null) r.remove(k); else r.add(k, p.get(k));
        return r;
    }

    /** status "1": 1/8 -> 2 (goods come back to the given address) or 6 (refunded); "0": -> 3. */
    private JsonObject refundAudit(JsonObject q) {
        JsonObject o = refund(q, "1", "8");
        if ("1".equals(need(q, "status", "缺少状态"))) {
            BigDecimal v = amount(q, "realRefundAmount");
            if (v.compareTo(dec(s(o, "realAmount"))) > 0) throw new Fail("退款金额不能大于实付金额");
            boolean back = !"0".equals(s(o, "received"));
            if (back) for (String k : new String[]{"refundName", "refundPhone", "refundLocation"}) put(o, k, need(q, k, "请填写退货地址"));
            put(o, "realRefundAmount", money(v), "refundStatus", back ? "2" : "6");
        } else put(o, "refundStatus", "3");
        put(o, "shopRemarks", nz(s(q, "shopRemarks")));
        return new JsonObject();
    }

    /** 4 -> 8 (dispute), with the reason added to the negotiation. */
    private JsonObject refundRefuseTake(JsonObject q) {
        JsonObject o = refund(q, "4");
        String why = need(q, "shopRefuseTakeReason", "请输入拒绝原因"), images = s(q, "shopRefuseTakeImages");
        put(o, "shopRefuseTakeReason", why, "shopRefuseTakeImages", strings(split(images, "|")), "refundStatus", "8");
        return negotiate(o, why, images);
    }

    private JsonObject negotiate(JsonObject o, String content, String images) {
        a(db, "negotiations").add(put(new JsonObject(), "oid", s(o, "id"), "createDate", now(), "content", content, "negotiateRole", "2",
                "images", strings(split(images, "|"))));
        return new JsonObject();
    }

    private JsonObject replyEvaluate(JsonObject q) {
        JsonObject e = find(a(db, "evaluations"), "id", s(q, "id"));
        if (e == null || !s(shop(q), "id").equals(s(e, "sid"))) throw new Fail("评价不存在");
        put(e, "reply", need(q, "content", "请输入回复内容"), "replyDate", now());
        return new JsonObject();
    }

    // ---------- upload: every multipart part "file" is kept and served at /files/<name> ----------

    private JsonObject upload(String ctype, byte[] in) {
        int b = nz(ctype).indexOf("boundary=");
        if (b < 0) throw new Fail("请选择文件");
        JsonArray urls = new JsonArray();
        String bnd = "--" + ctype.substring(b + 9).split(";")[0].replace("\"", "");
        for (String part : new String(in, StandardCharsets.ISO_8859_1).split(Pattern.quote(bnd))) {
            int h = part.indexOf("\r\n\r\n");
            String head = h < 0 ? "" : part.substring(0, h), fn = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"),
                    type = head.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1");
            if (!head.contains("name=\"file\"") || part.length() < h + 6) continue;
            String name = "f" + id() + (!fn.equals(head) && fn.lastIndexOf('.') >= 0 ? fn.substring(fn.lastIndexOf('.')) : "");
            String guess = java.net.URLConnection.guessContentTypeFromName(name);
            files.put(name, new Object[]{!type.equals(head) ? type.trim() : guess != null ? guess : "application/octet-stream",
                    part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1)});
            urls.add(base + "/files/" + name);
        }
        if (urls.size() == 0) throw new Fail("请选择文件");
        return put(new JsonObject(), "urls", urls);
    }

    // ---------- chat socket: every frame is {cmd, data{..., unreadCount, unreadMsgCount}} ----------

    /**
     * The frames for a shop that connects: cmd 0, then cmd 31 {oids} for its orders waiting to be accepted and cmd 32 {oids}
     * for its refund requests waiting for it, each order told of once.
     */
    synchronized List<String[]> hello(String uid) {
        List<String[]> out = new ArrayList<>();
        out.add(frame(uid, "0", new JsonObject()));
        tell(out, uid, "31", o -> "2".equals(s(o, "orderStatus")));
        tell(out, uid, "32", o -> "18".equals(s(o, "orderStatus")) && "1".equals(s(o, "refundStatus")));
        return out;
    }

    private void tell(List<String[]> out, String uid, String cmd, Predicate<JsonObject> news) {
        List<String> ids = st(a(db, "orders")).filter(o -> uid.equals(s(o, "sid")) && news.test(o) && told.add(cmd + ":" + s(o, "id")))
                .map(o -> s(o, "id")).collect(Collectors.toList());
        if (!ids.isEmpty()) out.add(frame(uid, cmd, put(new JsonObject(), "oids", strings(ids))));
    }

    /** Handles one frame from uid; answers the frames to send as {receiver uid, text}. */
    synchronized List<String[]> socket(String uid, String text) {
        List<String[]> out = new ArrayList<>();
        String cmd = "";
        JsonObject d = new JsonObject();
        try {
            JsonObject m = JsonParser.parseString(text).getAsJsonObject();
            cmd = nz(s(m, "cmd"));
            if (cmd.equals("19")) d = chatPage(uid, m);
            else if (cmd.equals("11")) {
                JsonObject msg = put(new JsonObject(), "id", id(), "from", empty(s(m, "from")) ? uid : s(m, "from"),
                        "to", empty(s(m, "to")) ? s(m, "fromUserIds") : s(m, "to"), "msgType", empty(s(m, "msgType")) ? "1" : s(m, "msgType"),
                        "content", nz(s(m, "content")), "extras", m.get("extras"), "createDate", now(), "read", false);
                if (empty(s(msg, "to"))) throw new Fail("缺少接收人");
                a(db, "messages").add(msg);
                if (!s(msg, "to").equals(uid)) out.add(frame(s(msg, "to"), cmd, msg.deepCopy()));
                d = msg.deepCopy();
            } else if (cmd.equals("22") || cmd.equals("24")) {
                JsonArray ms = a(db, "messages");
                for (String x : split(s(m, "fromUserIds"), ",")) {
                    boolean byId = st(ms).anyMatch(o -> x.equals(s(o, "id")) && (uid.equals(s(o, "from")) || uid.equals(s(o, "to"))));
                    removeIf(ms, o -> byId ? x.equals(s(o, "id")) : pair(o, uid, x));
                }
                put(d, "fromUserIds", s(m, "fromUserIds"));
            }
        } catch (RuntimeException e) {
            d = put(new JsonObject(), "resultNote", e.getMessage());
        }
        out.add(frame(uid, cmd, d));
        return out;
    }

    private static boolean pair(JsonObject m, String a, String b) {
        return (a.equals(s(m, "from")) && b.equals(s(m, "to"))) || (b.equals(s(m, "from")) && a.equals(s(m, "to")));
    }

    private static boolean unread(JsonObject m, String uid) { return uid.equals(s(m, "to")) && !m.get("read").getAsBoolean(); }

    private String[] frame(String uid, String cmd, JsonObject d) {
        put(d, "unreadCount", String.valueOf(st(a(db, "messages")).filter(m -> unread(m, uid)).count()),
                "unreadMsgCount", String.valueOf(st(a(db, "notices")).filter(n -> unread(n, uid)).count()));
        return new String[]{uid, gson.toJson(put(new JsonObject(), "cmd", cmd, "data", d))};
    }

    private JsonObject person(String id) {
        JsonObject p = find(a(db, "members"), "id", id), sh = find(a(db, "shops"), "id", id);
        return put(new JsonObject(), "nick", p != null ? s(p, "nickname") : sh != null ? s(sh, "name") : id,
                "avatar", p != null ? s(p, "avatar") : sh != null ? s(sh, "logo") : "");
    }

    /** cmd 19: fromUserId "" = conversation list, "system" = platform notices, else the history with that user (marked read); newest first. */
    private JsonObject chatPage(String uid, JsonObject m) {
        String other = nz(s(m, "fromUserId"));
        List<JsonObject> all = list(a(db, "messages")), rows = new ArrayList<>(),
                ns = st(a(db, "notices")).filter(n -> uid.equals(s(n, "to"))).collect(Collectors.toList());
        Collections.reverse(all);
        Collections.reverse(ns);
        JsonObject d = new JsonObject();
        if (other.isEmpty()) {
            Map<String, JsonObject> conv = new LinkedHashMap<>();
            for (JsonObject msg : all) {
                if (!uid.equals(s(msg, "from")) && !uid.equals(s(msg, "to"))) continue;
                JsonObject c = conv.computeIfAbsent(uid.equals(s(msg, "from")) ? s(msg, "to") : s(msg, "from"),
                        k -> put(person(k), "fromUserId", k, "content", msg.get("content"), "msgType", msg.get("msgType"),
                                "createDate", msg.get("createDate"), "count", 0));
                if (unread(msg, uid)) put(c, "count", c.get("count").getAsInt() + 1);
            }
            rows.addAll(conv.values());
            if (!ns.isEmpty())
                put(d, "system", put(pick(ns.get(0), "title", "content", "createDate"), "count", ns.stream().filter(n -> unread(n, uid)).count()));
        } else if (other.equals("system")) {
            ns.forEach(n -> rows.add(n.deepCopy()));
            ns.forEach(n -> put(n, "read", true));
        } else {
            for (JsonObject msg : all) if (pair(msg, uid, other)) rows.add(msg.deepCopy());
            for (JsonObject msg : all) if (other.equals(s(msg, "from")) && uid.equals(s(msg, "to"))) put(msg, "read", true);
            person(other).entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
        }
        return page(put(d, "fromUserId", other), rows, m, 10);
    }
}
