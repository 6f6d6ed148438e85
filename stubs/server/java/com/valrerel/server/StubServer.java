/*
 * Stand-in for the app's backend server, which can't be had: a small HTTP server on 127.0.0.1
 * (JDK HttpServer + Gson) serving the paths the app calls (common/ApiEndpoints) from an
 * in-memory store seeded by the class path resource /seed.json.
 * Replies are {"code", "message", "result"} as the app's ResultDO reads them; code 0 is success.
 */
package com.valrerel.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Start with {@link #start(int)} (0 picks a free port), stop with {@link #stop()}, reload the seed
 * with {@link #reset()}. Tests read what it holds through {@link #table(String)} (copies of the
 * rows of accounts, shops, members, bounds, boards, shopBoards, categories, products, orders,
 * circles, moneyRecords, bankCards, withdrawals, payOrders, feedback, pushTokens),
 * {@link #row(String, long)} and {@link #file(String)} (uploaded bytes by file name).
 */
public class StubServer implements HttpHandler {
    /**
     * handle() cuts the request path at the earliest of these prefixes, so whatever the client's
     * base address puts in front is dropped: "/api/mobi/shop/login" becomes "mobi/shop/login". A
     * path holding none of them is kept whole, still with its leading slash, and so matches no
     * case and gets a 404.
     */
    private static final String[] ROOTS = {"mobi/", "getui/", "uploads/", "invite/"};
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final String base;
    /**
     * One object whose members are the tables, each a JSON array of row objects. reset() replaces
     * it, and the api cases change rows in place; all access runs under this object's lock, either
     * in handle()'s synchronized block or in a synchronized public method.
     */
    private JsonObject db;
    /**
     * Keys are "dir/name" for uploads ("3/photo.jpg") and the bare seed key for seeded images.
     * Insertion order matters because file() returns the last match.
     */
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    /**
     * Counts uploads since the last reset; each upload is stored under the next number, so two
     * files of the same name never overwrite each other.
     */
    private int uploads;

    private StubServer(HttpServer http) {
        this.http = http;
        // Built from the port actually bound, so start(0) yields the free port the system picked.
        this.base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public static StubServer start(int port) throws IOException {
        HttpServer h = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        StubServer s = new StubServer(h);
        // The seed has to be loaded before the context is created and the server started, so the
        // first request already finds the tables; reset() also needs base, which the constructor
        // has set.
        s.reset();
        h.createContext("/", s);
        h.start();
        return s;
    }

    public static void main(String[] args) throws Exception {
        // With no argument it listens on 8765; joining the current thread blocks forever and keeps
        // the process serving.
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("stub server listening at " + s.base());
        Thread.currentThread().join();
    }

    public void stop() {
        // A delay of 0 closes at once, without waiting for exchanges still in progress.
        http.stop(0);
    }

    public String base() {
        return base;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Drops every change and upload and loads /seed.json again. */
    public synchronized void reset() {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Every "{base}" in the seed becomes this server's own address, port included, so
            // seeded URLs point back here.
            db = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
            files.clear();
            uploads = 0;
            // "images" is taken out of db so it is never served as a table; each entry maps a file
            // name to a colour string, drawn by png() as a 64x64 image.
            for (Map.Entry<String, JsonElement> e : db.remove("images").getAsJsonObject().entrySet()) {
                files.put(e.getKey(), png(e.getValue().getAsString()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> list = new ArrayList<>();
        // Deep copies: a test can edit the result without touching the store, and later server
        // changes do not show up in lists already returned.
        for (JsonObject o : rows(name)) list.add(o.deepCopy());
        return list;
    }

    public synchronized JsonObject row(String table, long id) {
        JsonObject o = find(table, id);
        // Null when no row has that id; otherwise a copy, as in table().
        return o == null ? null : o.deepCopy();
    }

    /** The bytes last uploaded under this file name (or a seeded image), else null. */
    public synchronized byte[] file(String name) {
        byte[] found = null;
        for (Map.Entry<String, byte[]> e : files.entrySet()) {
            // Every entry is checked and the last match kept, so after two uploads of "a.jpg"
            // (stored as "1/a.jpg" and "2/a.jpg") the later bytes are returned. A seeded name has
            // no slash and matches only exactly.
            if (e.getKey().equals(name) || e.getKey().endsWith("/" + name)) found = e.getValue();
        }
        return found;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        // a request line "//mobi/..." parses as an authority "mobi" and a path "/..."
        java.net.URI uri = ex.getRequestURI();
        // The authority is added back only when there is no scheme, which is the case of a request
        // line starting "//". Runs of slashes are then collapsed: "//mobi/shop/login" gives
        // authority "mobi" and path "/shop/login", rebuilt as "/mobi/shop/login". getPath() is
        // already percent-decoded.
        String path = ((uri.getScheme() == null && uri.getAuthority() != null ? "/" + uri.getAuthority() : "")
                + uri.getPath()).replaceAll("/+", "/").trim();
        int at = -1;
        for (String r : ROOTS) {
            int i = path.indexOf(r);
            if (i >= 0 && (at < 0 || i < at)) at = i;
        }
        path = at < 0 ? path : path.substring(at);
        // The whole body is read before the lock is taken, so a slow upload does not hold up other
        // requests.
        byte[] body = ex.getRequestBody().readAllBytes();
        // String.valueOf turns a missing header into "null", so the contains() test below needs no
        // null check.
        String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int status = 200;
        String type = "application/json;charset=UTF-8";
        byte[] out;
        // Handling each request under the lock keeps a request's reads and writes of db, files and
        // uploads together against other requests and against test reads.
        synchronized (this) {
            if (path.startsWith("uploads/")) {
                // Strips "uploads/" to get the file key. Because the path is already decoded, a
                // "%20" in a saveUrl arrives here as a space and matches the stored name.
                out = files.get(path.substring(8));
                String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
                // Only the text after the last dot counts: "png" gives image/png, any extension
                // starting "jp" ("jpg", "jpeg") gives image/jpeg, and anything else is sent as
                // plain bytes.
                type = ext.equals("png") ? "image/png" : ext.startsWith("jp") ? "image/jpeg" : "application/octet-stream";
                if (out == null) { status = 404; out = new byte[0]; }
            } else if (path.startsWith("invite/")) {
                String id = path.substring(7);
                // "invite/101" shows shop 101's name; an id that is not all digits, or an unknown
                // shop, leaves the heading empty.
                JsonObject shop = id.matches("\\d+") ? find("shops", Long.parseLong(id)) : null;
                type = "text/html;charset=UTF-8";
                out = ("<html><body><h1>" + (shop == null ? "" : str(shop, "name")) + "</h1>邀请您加入</body></html>")
                        .getBytes(StandardCharsets.UTF_8);
            } else {
                Map<String, String> p = new HashMap<>();
                // Query fields go in first; form fields from the body are added afterwards and
                // replace query fields with the same name.
                form(ex.getRequestURI().getRawQuery(), p);
                JsonObject reply;
                try {
                    if (ctype.contains("multipart/")) {
                        // A multipart request is accepted only on the image path; elsewhere reply
                        // stays null and becomes a 404.
                        reply = path.startsWith("mobi/image/saveImage") ? ok(saveImages(ctype, body, p)) : null;
                    }
                    else {
                        form(new String(body, StandardCharsets.UTF_8), p);
                        reply = api(path, p);
                    }
                } catch (RuntimeException e) {
                    // Bad or missing fields throw while being read (for example a
                    // NumberFormatException from a non-numeric id) and come back as code 1 with
                    // HTTP status 200.
                    reply = fail(1, "参数有误: " + e);
                }
                // An unknown path still gets a JSON body, with code 404 matching the HTTP status.
                if (reply == null) { status = 404; reply = fail(404, "no such path: " + path); }
                out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // For HttpServer a length of -1 means no body, while 0 would mean a chunked body of
        // unknown length.
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** One case a path; null for an unknown path. */
    private JsonObject api(String path, Map<String, String> p) {
        // The shop is parsed before the switch, for every path. A non-numeric shopId therefore
        // throws, and the reply is code 1 even on paths that never use it or that do not exist.
        String shopId = p.get("shopId");
        JsonObject shop = shopId == null ? null : find("shops", Long.parseLong(shopId));
        switch (path) {
            case "mobi/shop/login": {
                JsonObject a = first(rows("accounts"), "userName", p.get("userName"));
                // The account is matched on the trimmed userName; the password must equal the
                // stored value exactly as sent. The reply is the account's shop, as built by
                // userBO().
                if (a == null || !str(a, "password").equals(p.get("password"))) return fail(1, "用户名或密码错误");
                return ok(userBO(find("shops", a.get("shopId").getAsLong())));
            }
            case "mobi/shop/getShop":
                return shop == null ? fail(1, "商家不存在") : ok(userBO(shop));
            case "mobi/admin/addShop": {
                JsonObject s = find("shops", Long.parseLong(p.get("id")));
                if (s == null) return fail(1, "商家不存在");
                // Only the fields present in the request are overwritten; the others keep their
                // stored values.
                for (String k : new String[]{"desc", "field1", "publicMobile", "image", "logo"}) {
                    if (p.containsKey(k)) s.addProperty(k, p.get(k));
                }
                // Stored as a number rather than a string, so clients read it back numerically.
                if (p.containsKey("oneScale")) s.addProperty("oneScale", new BigDecimal(p.get("oneScale").trim()));
                return ok(s.deepCopy());
            }
            case "mobi/shop/updatePassword": {
                // id here is the account id (the shopUserId in a login reply), not the shop id.
                // Codes 1 and 2 tell an unknown account apart from a wrong old password.
                JsonObject a = find("accounts", Long.parseLong(p.get("id")));
                if (a == null) return fail(1, "账号不存在");
                if (!str(a, "password").equals(p.get("oldPassword"))) return fail(2, "原密码错误");
                a.addProperty("password", p.get("newPassword"));
                // ok(null) leaves "result" out of the reply altogether.
                return ok(null);
            }
            case "mobi/feedback/addFeedback":
            {
                // record() stores an all-digit memberId as a number.
                JsonObject f = record(p, "memberId", "content");
                f.addProperty("time", now());
                return ok(add("feedback", f));
            }
            case "mobi/shop/shopRecommends":
                return ok(page(where(rows("members"), "shopId", shopId), p));
            case "mobi/shop/getShareImage": {
                if (shop == null) return fail(1, "商家不存在");
                JsonObject o = new JsonObject();
                // Served through the uploads branch under the key "share.png", so it must exist
                // among the seeded images to return bytes.
                o.addProperty("imgUrl", base + "uploads/share.png");
                o.addProperty("linkUrl", base + "invite/" + shopId);
                return ok(o);
            }
            case "mobi/shopBound/addBound": {
                String memberId = p.get("memberId");
                // The member must be an existing, all-digit id. This is checked before the
                // duplicate test, so an unknown member always gets code 2.
                if (memberId == null || !memberId.matches("\\d+") || find("members", Long.parseLong(memberId)) == null) {
                    return fail(2, "会员不存在");
                }
                if (first(where(rows("bounds"), "shopId", shopId), "memberId", memberId) != null) return fail(1, "该会员已绑定");
                return ok(add("bounds", record(p, "shopId", "memberId")));
            }
            case "mobi/thirdBoard/shopRelBordList": {
                JsonArray list = new JsonArray();
                // One entry for every board. When the shop has a relation to it, the entry carries
                // that relation's "id" and url; otherwise "id" is left out and url is "".
                for (JsonObject b : rows("boards")) {
                    JsonObject rel = first(where(rows("shopBoards"), "shopId", shopId), "bordId", str(b, "id"));
                    JsonObject o = new JsonObject();
                    if (rel != null) o.add("id", rel.get("id"));
                    o.add("bordId", b.get("id"));
                    o.add("bordName", b.get("bordName"));
                    o.add("bordLogo", b.get("bordLogo"));
                    o.addProperty("shopId", Long.parseLong(shopId));
                    o.addProperty("url", rel == null ? "" : str(rel, "url"));
                    list.add(o);
                }
                return ok(list);
            }
            case "mobi/thirdBoard/shopRelBord": {
                // The limit of -1 keeps trailing empty strings, so ids and urls stay aligned by
                // position: bordIds "3,4" with urls "a," gives urls ["a", ""], and board 4 gets
                // "".
                String[] ids = p.getOrDefault("bordIds", "").split(",", -1);
                String[] urls = p.getOrDefault("urls", "").split(",", -1);
                for (int i = 0; i < ids.length; i++) {
                    if (ids[i].trim().isEmpty()) continue;
                    JsonObject rel = first(where(rows("shopBoards"), "shopId", shopId), "bordId", ids[i].trim());
                    // Boards not yet related to the shop get a new relation row; existing ones are
                    // updated in place.
                    if (rel == null) {
                        rel = new JsonObject();
                        rel.addProperty("shopId", Long.parseLong(shopId));
                        rel.addProperty("bordId", Long.parseLong(ids[i].trim()));
                        add("shopBoards", rel);
                    }
                    rel.addProperty("url", i < urls.length ? urls[i] : "");
                }
                return ok(null);
            }
            case "mobi/shopAccount/shopRelAccount":
                // The card number must be unique across all shops, not only within this one.
                if (first(rows("bankCards"), "account", p.get("account")) != null) return fail(1, "该银行卡已绑定");
                return ok(add("bankCards", record(p, "shopId", "bank", "account", "accountName")));
            case "mobi/shopAccount/shopAccounts":
                return ok(page(where(rows("bankCards"), "shopId", shopId), p));
            case "mobi/shopAccount/withdraw": {
                if (shop == null) return fail(1, "商家不存在");
                // A blank or missing amount makes firstOf return null; trim() then throws, which
                // gives code 1.
                BigDecimal amount = new BigDecimal(firstOf(p, "amount").trim());
                BigDecimal left = shop.get("getTotal").getAsBigDecimal();
                // The amount must be positive with at most two decimal places once trailing zeros
                // are stripped: "10.50" becomes 10.5 (scale 1) and passes, "0.001" has scale 3 and
                // fails, and "100" becomes 1E+2 with scale -2 and passes.
                if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) return fail(1, "提现金额有误");
                if (amount.compareTo(left) > 0) return fail(1, "可提现金额不足");
                shop.addProperty("getTotal", left.subtract(amount));
                JsonObject w = record(p, p.keySet().toArray(new String[0]));
                w.addProperty("shopId", Long.parseLong(shopId));
                // setScale(2) never needs rounding here, since the scale check above already
                // passed: "10.5" is stored as "10.50".
                w.addProperty("amount", amount.setScale(2).toPlainString());
                w.addProperty("updateTime", now());
                return ok(add("withdrawals", w));
            }
            case "mobi/shopAccount/shopWithDraws":
                return ok(page(where(rows("withdrawals"), "shopId", shopId), p));
            case "mobi/shop/shopRecordList": {
                List<JsonObject> records = where(rows("moneyRecords"), "shopId", shopId);
                BigDecimal total = BigDecimal.ZERO;
                // The total covers all of the shop's records, not just the requested page.
                for (JsonObject r : records) total = total.add(r.get("total").getAsBigDecimal());
                JsonObject o = new JsonObject();
                o.add("data", page(records, p));
                o.addProperty("total", total);
                if (shop != null) o.add("getTotal", shop.get("getTotal"));
                return ok(o);
            }
            case "mobi/shopAnnuity/prePay": {
                String amount = firstOf(p, "amount");
                // A non-blank amount wins; otherwise the shop's annuity is used. The call fails
                // only when both are missing.
                if (amount == null && shop == null) return fail(1, "金额有误");
                JsonObject o = record(p, p.keySet().toArray(new String[0]));
                o.add("amount", amount != null ? new JsonPrimitive(new BigDecimal(amount.trim())) : shop.get("annuity"));
                o.addProperty("status", 0);
                o.addProperty("time", now());
                // The reply carries only the new pay order's id.
                return ok(add("payOrders", o).get("id"));
            }
            case "mobi/product/shopCategories":
                return ok(page(where(rows("categories"), "shopId", shopId), p));
            case "mobi/product/addCategory": {
                JsonObject c = record(p, "shopId");
                // The category's name is stored under "value".
                c.addProperty("value", p.get("catName"));
                return ok(add("categories", c));
            }
            case "mobi/product/addProduct": {
                String id = p.get("id");
                // A missing or empty id creates a new product; otherwise the stored product is
                // changed in place.
                JsonObject prod = id == null || id.isEmpty() ? new JsonObject() : find("products", Long.parseLong(id));
                if (prod == null) return fail(1, "商品不存在");
                prod.addProperty("shopId", Long.parseLong(shopId));
                prod.addProperty("name", p.get("name"));
                // name, desc and detailImage are written on every call, even when absent; a
                // missing price throws and gives code 1.
                prod.addProperty("price", new BigDecimal(p.get("price").trim()));
                prod.addProperty("desc", p.get("desc"));
                prod.addProperty("detailImage", p.get("detailImage"));
                if (p.containsKey("marketPrice")) prod.addProperty("marketPrice", new BigDecimal(p.get("marketPrice").trim()));
                for (String k : new String[]{"categoryId", "images", "recommend"}) {
                    if (p.containsKey(k)) prod.addProperty(k, p.get(k));
                }
                // Only a new product has no id; it starts with status 0 and store 0, and add()
                // gives it an id and puts it first.
                if (!prod.has("id")) {
                    prod.addProperty("status", 0);
                    prod.addProperty("productStore", 0);
                    add("products", prod);
                }
                return ok(prod.deepCopy());
            }
            case "mobi/product/productList": {
                List<JsonObject> list = where(rows("products"), "shopId", shopId);
                return ok(page(p.containsKey("status") ? where(list, "status", p.get("status")) : list, p));
            }
            case "mobi/admin/updateProductStatus": {
                JsonObject prod = find("products", Long.parseLong(p.get("productId")));
                if (prod == null) return fail(1, "商品不存在");
                prod.addProperty("status", Integer.parseInt(p.get("status").trim()));
                return ok(null);
            }
            case "mobi/shop/publishList":
                // With isGet "1" the list is the orders this shop has taken, whatever their
                // status; otherwise it is every open order (status 0), from any shop.
                return ok(page("1".equals(p.get("isGet")) ? where(rows("orders"), "shopId", shopId)
                        : where(rows("orders"), "status", "0"), p));
            case "mobi/shop/shopGetOrder": {
                JsonObject o = find("orders", Long.parseLong(p.get("orderId")));
                // Only an open order can be taken; taking it sets status 1 and the shop's price,
                // remark and product ids.
                if (o == null || o.get("status").getAsInt() != 0) return fail(1, "订单已被接或不存在");
                o.addProperty("shopId", Long.parseLong(shopId));
                // Stored as the plain string form of the price, so "12.50" stays "12.50".
                o.addProperty("shopPrice", new BigDecimal(p.get("shopPrice").trim()).toPlainString());
                o.addProperty("shopRemark", p.getOrDefault("remark", ""));
                o.addProperty("pids", p.getOrDefault("pids", ""));
                o.addProperty("status", 1);
                return ok(null);
            }
            case "mobi/shop/shopOrderList": {
                List<JsonObject> list = where(rows("orders"), "shopId", shopId);
                String st = p.get("status");
                // without a status: the trades, paid (2) and consumed (3)
                if (st == null || st.isEmpty()) list.removeIf(o -> o.get("status").getAsInt() < 2);
                else list = where(list, "status", st);
                return ok(page(list, p));
            }
            case "mobi/shop/finishOrder": {
                JsonObject o = find("orders", Long.parseLong(p.get("orderId")));
                if (o == null || o.get("status").getAsInt() != 2) return fail(1, "订单不是待消费状态");
                // The consumption code is compared exactly as sent, without trimming; page() never
                // sends it out, so it must come from the order's customer.
                if (!str(o, "code").equals(p.get("code"))) return fail(1, "消费码错误");
                o.addProperty("status", 3);
                return ok(null);
            }
            case "mobi/group/groupIndex": {
                JsonArray created = new JsonArray(), joined = new JsonArray();
                for (JsonObject c : rows("circles")) {
                    // A circle the shop owns is listed as created only, even though its shopIds
                    // also contain the shop.
                    if (str(c, "ownerShopId").equals(shopId)) created.add(c.deepCopy());
                    else if (c.getAsJsonArray("shopIds").contains(new JsonPrimitive(Long.parseLong(shopId)))) joined.add(c.deepCopy());
                }
                JsonObject o = new JsonObject();
                o.add("createGroupList", created);
                o.add("joinGroupList", joined);
                return ok(o);
            }
            case "mobi/group/createGroup": {
                if (shop == null) return fail(1, "商家不存在");
                // The creating shop becomes both the owner and the first member.
                JsonObject c = record(p, "name", "logo");
                c.addProperty("aim", p.getOrDefault("aim", ""));
                c.addProperty("desc", p.getOrDefault("desc", ""));
                c.add("shopName", shop.get("name"));
                c.add("ownerShopId", shop.get("id"));
                JsonArray ids = new JsonArray();
                ids.add(shop.get("id"));
                c.add("shopIds", ids);
                return ok(add("circles", c));
            }
            case "mobi/group/groupDetail": {
                JsonObject c = find("circles", Long.parseLong(p.get("groupId")));
                if (c == null) return fail(1, "圈子不存在");
                JsonArray shops = new JsonArray();
                // Each member id is resolved to the full shop row.
                for (JsonElement id : c.getAsJsonArray("shopIds")) shops.add(find("shops", id.getAsLong()).deepCopy());
                JsonObject o = new JsonObject();
                o.add("circle", c.deepCopy());
                o.add("shops", shops);
                return ok(o);
            }
            case "getui/saveToken": {
                // One row per userId: a repeat call overwrites the fields of the existing row
                // instead of adding a new one.
                JsonObject t = first(rows("pushTokens"), "userId", p.get("userId"));
                JsonObject sent = record(p, "userId", "token", "uutype", "type");
                if (t == null) add("pushTokens", sent);
                else sent.entrySet().forEach(e -> t.add(e.getKey(), e.getValue()));
                return ok(null);
            }
            default:
                // handle() turns null into a 404 reply.
                return null;
        }
    }

    /** Multipart form: each part with a file name (or a content type) is stored and served back. */
    private JsonArray saveImages(String ctype, byte[] body, Map<String, String> p) {
        // The boundary is taken from the Content-Type header, with or without quotes.
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ctype);
        if (!m.find()) throw new IllegalArgumentException("no boundary");
        // ISO-8859-1 maps each character to exactly one byte, so these bytes match the raw
        // boundary in the body.
        byte[] sep = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        JsonArray list = new JsonArray();
        // Each part runs from one separator to the next, with its headers ending at the first
        // blank line. The closing "--boundary--" has no separator after it, so next is -1 and the
        // loop ends. For "--B\r\nContent-Disposition: form-data; name=\"a\"\r\n\r\nxy\r\n--B--"
        // the part's data is "xy".
        for (int i = indexOf(body, sep, 0), next; i >= 0; i = next) {
            int start = i + sep.length;
            next = indexOf(body, sep, start);
            int headEnd = indexOf(body, crlf2, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            // next - 2 drops the CRLF that comes before the following separator.
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            // The ";\s*name" key only matches a name directly after a semicolon, so it never picks
            // up the "name" inside filename.
            String file = attr(head, "filename"), name = attr(head, ";\\s*name");
            // A part with neither a file name nor a Content-Type is a plain form field and goes
            // into p.
            if (file == null && !head.toLowerCase().contains("content-type")) {
                p.put(name, new String(data, StandardCharsets.UTF_8));
                continue;
            }
            file = file != null ? file : name;
            // An empty file fails the whole request with code 1, including files already stored
            // from earlier parts.
            if (data.length == 0) throw new IllegalArgumentException("empty file " + file);
            // Any client-side directory is dropped, with either kind of separator: "C:\pics\a.jpg"
            // becomes "a.jpg".
            file = file.substring(Math.max(file.lastIndexOf('/'), file.lastIndexOf('\\')) + 1);
            String dir = String.valueOf(++uploads);
            files.put(dir + "/" + file, data);
            JsonObject o = new JsonObject();
            o.addProperty("name", file);
            o.addProperty("saveUrl", base + "uploads/" + dir + "/"
                    + URLEncoder.encode(file, StandardCharsets.UTF_8).replace("+", "%20"));
            list.add(o);
        }
        return list;
    }

    private static String attr(String head, String key) {
        // Case-insensitive, and only matches quoted values; key is used as a regex fragment.
        Matcher m = Pattern.compile("(?i)" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            // A plain byte-by-byte search that returns -1 when b does not occur at or after from.
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            // Both key and value are URL-decoded, so '+' becomes a space. A field without '=' gets
            // "", and a repeated key keeps its last value.
            p.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), StandardCharsets.UTF_8),
                    e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
        }
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> list = new ArrayList<>();
        // The list is new but holds the live row objects, so changing a row changes the store,
        // while adding to the list does not.
        for (JsonElement e : db.getAsJsonArray(table)) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject find(String table, long id) {
        // Ids are compared as strings, so a numeric id 101 in the store matches 101.
        return first(rows(table), "id", String.valueOf(id));
    }

    private static JsonObject first(List<JsonObject> list, String key, String value) {
        List<JsonObject> found = where(list, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<JsonObject> where(List<JsonObject> list, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        // The wanted value is trimmed but the stored one is not. A null value matches nothing, and
        // a row without the key reads as "".
        for (JsonObject o : list) if (value != null && value.trim().equals(str(o, key))) found.add(o);
        return found;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // A missing key, JSON null, an object or an array all read as "".
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static String firstOf(Map<String, String> p, String... keys) {
        // Returns the first non-blank value, untrimmed, or null.
        for (String k : keys) if (p.get(k) != null && !p.get(k).trim().isEmpty()) return p.get(k);
        return null;
    }

    /** A new row from these request fields; id fields are stored as numbers. */
    private static JsonObject record(Map<String, String> p, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            String v = p.get(k);
            // An all-digit value in a field ending "Id" is stored as a number ("101" becomes 101);
            // any other value stays a string, and a missing one is stored as JSON null.
            if (k.endsWith("Id") && v != null && v.trim().matches("\\d+")) o.addProperty(k, Long.parseLong(v.trim()));
            else o.addProperty(k, v);
        }
        return o;
    }

    /** Gives the row the next id and puts it first (newest first); returns a copy for the reply. */
    private JsonObject add(String table, JsonObject o) {
        long max = 0;
        // The new id is one more than the highest id in the table (1 for an empty table), so ids
        // stay unique as long as rows are never removed.
        for (JsonObject r : rows(table)) max = Math.max(max, r.get("id").getAsLong());
        o.addProperty("id", max + 1);
        // The table is rebuilt with the new row first and the old rows after, in their old order.
        // The row returned is the stored one itself; ok() copies it for the reply.
        JsonArray old = db.getAsJsonArray(table), now = new JsonArray();
        now.add(o);
        now.addAll(old);
        db.add(table, now);
        return o;
    }

    /** page is 1-based; without rows the whole list. The consumption code never leaves the server. */
    private static JsonArray page(List<JsonObject> list, Map<String, String> p) {
        // Without a rows field the page size is Integer.MAX_VALUE, so page 1 is the whole list and
        // any later page is empty.
        int rows = p.containsKey("rows") ? Integer.parseInt(p.get("rows").trim()) : Integer.MAX_VALUE;
        int page = p.containsKey("page") ? Math.max(1, Integer.parseInt(p.get("page").trim())) : 1;
        JsonArray out = new JsonArray();
        // Long arithmetic keeps (page - 1) * rows from overflowing when rows is Integer.MAX_VALUE.
        // With rows=10 and page=2 the indices run from 10 to 19, stopping at the end of the list.
        for (long i = (long) (page - 1) * rows; i < list.size() && i < (long) page * rows; i++) {
            JsonObject o = list.get((int) i).deepCopy();
            o.remove("code");
            out.add(o);
        }
        return out;
    }

    private JsonObject userBO(JsonObject shop) {
        JsonObject o = shop.deepCopy();
        JsonObject account = first(rows("accounts"), "shopId", str(shop, "id"));
        // Adds the id of the account belonging to the shop as shopUserId, which updatePassword
        // expects as its id.
        if (account != null) o.add("shopUserId", account.get("id"));
        return o;
    }

    private static JsonObject ok(JsonElement result) {
        JsonObject o = fail(0, "成功");
        // A JsonObject result is copied, so a stored row is never handed out directly; arrays and
        // primitives go in as they are.
        if (result != null) o.add("result", result instanceof JsonObject ? ((JsonObject) result).deepCopy() : result);
        return o;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static String now() {
        // Local time in the JVM's default time zone, to the minute.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static byte[] png(String color) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        // Color.decode reads the seed's colour string as a number, for example "#336699".
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
