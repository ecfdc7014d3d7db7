// Stands in for the app's backend API: one handler per APIEndpoint path, plus the media host and
// the payment gateway page, working on the Store.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Server.Fail;
import static backend.Server.Req;
import static backend.Server.Resp;
import static backend.Server.str;
import static backend.Store.a;
import static backend.Store.b;
import static backend.Store.d;
import static backend.Store.fold;
import static backend.Store.i;
import static backend.Store.s;

class Api {
    static final int PAGE = 10;
    final Store db;

    Api(Store db) {
        this.db = db;
    }

    Resp route(Req r) {
        String[] g = r.segs;
        String first = g.length > 0 ? g[0] : "";
        switch (first) {
            case "auth": return auth(r);
            case "localbizs": return localBizs(r);
            case "media": return media(r);
            case "reviews": return reviews(r);
            case "feed": return feed(r);
            case "orders": return orders(r);
            case "coupons": return coupons(r);
            case "me": return me(r);
            case "users": return users(r);
            case "deals": return deals(r);
            case "deal-collections": return collections(r);
            case "brands": return brand(r);
            case "search": return search(r);
            case "v2": return v2(r);
            case "app": return Resp.json(db.config.has("appVersion") ? db.config.get("appVersion") : new JsonObject());
            case "pay": return pay(r);
            case "mpay": return payReturn(r);
            case "admin": return admin(r);
            default: throw notFound();
        }
    }

    // ---- helpers ---------------------------------------------------------------------------------------

    static Fail notFound() {
        return Fail.msg(404, "Không tìm thấy");
    }

    static Fail bad(String message) {
        return Fail.msg(400, message);
    }

    /** The token owner; 401 for a missing or unknown token. */
    JsonObject me(Req r, boolean required) {
        JsonObject u = db.userByToken(r.token());
        if (u == null && required) {
            throw Fail.msg(401, "Unauthorized");
        }
        return u;
    }

    JsonObject must(String group, String idOrSlug) {
        JsonObject o = db.find(group, idOrSlug);
        if (o == null) {
            throw notFound();
        }
        return o;
    }

    static String id(JsonObject o) {
        return s(o, "_id");
    }

    Resp ok(JsonElement e) {
        return Resp.json(e);
    }

    /** Sorts newest first by key, keeps items older than the cursor, and cuts one page. */
    static JsonObject page(List<JsonObject> items, String key, String before, List<JsonObject> out) {
        items.sort((x, y) -> s(y, key).compareTo(s(x, key)));
        boolean hasMore = false;
        if (before.isEmpty() || Store.isIso(before)) {
            for (JsonObject o : items) {
                if (!before.isEmpty() && s(o, key).compareTo(before) >= 0) {
                    continue;
                }
                if (out.size() == PAGE) {
                    hasMore = true;
                    break;
                }
                out.add(o);
            }
        }
        JsonObject res = new JsonObject();
        res.addProperty("hasMore", hasMore);
        return res;
    }

    Resp reviewList(List<JsonObject> reviews, String before) {
        List<JsonObject> pg = new ArrayList<>();
        JsonObject res = page(reviews, "postedTime", before, pg);
        Store.Env env = db.new Env();
        for (JsonObject rv : pg) {
            env.review(rv);
        }
        res.add("reviews", Store.ids(pg));
        return ok(env.out(res));
    }

    void notify(String to, String type, JsonObject actor, String target) {
        if (to.isEmpty() || to.equals(id(actor))) {
            return;
        }
        JsonObject n = new JsonObject();
        n.addProperty("user", to);
        n.addProperty("type", type);
        n.addProperty("actor", id(actor));
        n.addProperty("target", target);
        n.addProperty("read", false);
        n.addProperty("createdAt", Store.now());
        db.put("notifications", n);
    }

    static boolean toggle(Req r, JsonArray arr, String id) {
        if (r.method.equals("DELETE")) {
            Store.remove(arr, id);
            return false;
        }
        Store.add(arr, id);
        return true;
    }

    static List<String> csv(String v) {
        List<String> l = new ArrayList<>();
        for (String p : v.split(",")) {
            if (!fold(p).isEmpty()) {
                l.add(fold(p));
            }
        }
        return l;
    }

    /** "lat,lng" or null. */
    static double[] latLng(String v) {
        String[] p = v.split(",");
        try {
            return p.length == 2 ? new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Kilometres from "lat,lng" to a GeoJSON point [lng, lat]. */
    static double km(double[] from, JsonObject biz) {
        JsonObject loc = biz == null || !biz.has("location") ? null : biz.getAsJsonObject("location");
        if (loc == null || a(loc, "coordinates").size() < 2) {
            return 1e9;
        }
        double lng = a(loc, "coordinates").get(0).getAsDouble();
        double lat = a(loc, "coordinates").get(1).getAsDouble();
        double dLat = Math.toRadians(lat - from[0]);
        double dLng = Math.toRadians(lng - from[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(from[0])) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /** A price filter value as {min, max}, or null for none. */
    static long[] priceRange(String v) {
        String t = v.toLowerCase(Locale.ROOT).replace(".", "").replace(",", "").trim();
        if (t.isEmpty() || t.equals("all") || t.equals("0") || fold(t).startsWith("tat ca")) {
            return null;
        }
        List<Long> n = new ArrayList<>();
        Matcher m = Pattern.compile("\\d+").matcher(t);
        while (m.find()) {
            long x = Long.parseLong(m.group());
            n.add(x < 1000 ? x * 1000 : x);
        }
        if (n.isEmpty()) {
            return null;
        }
        if (n.size() >= 2) {
            return new long[]{n.get(0), n.get(1)};
        }
        String f = fold(t);
        if (t.contains(">") || f.contains("above") || f.contains("tren") || f.contains("over") || t.endsWith("-")) {
            return new long[]{n.get(0), Long.MAX_VALUE};
        }
        return new long[]{0, n.get(0)};
    }

    static boolean inRange(long[] range, double v) {
        return range == null || (v >= range[0] && v <= range[1]);
    }

    String city(Req r) {
        return !r.p("city").isEmpty() ? r.p("city") : r.header("X-City");
    }

    String mediaUrl(Req r, String mediaId) {
        return r.base + "media/" + mediaId + ".jpg";
    }

    // ---- auth (M01-M04) --------------------------------------------------------------------------------

    Resp auth(Req r) {
        if (r.is("POST", "auth/register")) {
            String email = r.p("email").trim();
            String pw = r.p("password");
            String name = r.p("displayName").trim();
            JsonObject errs = new JsonObject();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                errs.addProperty("email", "Email không hợp lệ");
            } else if (byEmail(email) != null) {
                errs.addProperty("email", "Email này đã được sử dụng");
            }
            if (pw.length() < 8 || pw.contains(" ")) {
                errs.addProperty("password", "Mật khẩu phải có ít nhất 8 ký tự và không chứa dấu cách");
            }
            if (name.length() < 3) {
                errs.addProperty("displayName", "Tên hiển thị phải có ít nhất 3 ký tự");
            }
            if (errs.size() > 0) {
                JsonObject o = new JsonObject();
                o.add("errors", errs);
                throw new Fail(400, o);
            }
            JsonObject u = newUser(name, email, "email");
            db.setPassword(u, pw);
            if ("link".equals(System.getProperty("telvetor.emailVerification", "auto"))) {
                u.addProperty("emailVerified", false);
                u.addProperty("emailVerifyToken", db.newToken());
                System.out.println("backend: verify " + u.get("email") + " at " + r.base + "auth/verify?token=" + s(u, "emailVerifyToken"));
            }
            JsonObject res = new JsonObject();
            res.addProperty("user", id(u));
            return ok(db.new Env().user(u).out(res));
        }
        if (r.is("GET", "auth/verify")) {
            for (JsonObject u : db.all("users")) {
                if (!r.p("token").isEmpty() && r.p("token").equals(s(u, "emailVerifyToken"))) {
                    u.addProperty("emailVerified", true);
                    u.remove("emailVerifyToken");
                    return Resp.html("<p>Email đã được xác nhận.</p>");
                }
            }
            throw notFound();
        }
        if (r.is("POST", "auth/login")) {
            JsonObject u = byEmail(r.p("username").trim());
            if (u == null || !db.checkPassword(u, r.p("password"))) {
                throw bad("Email hoặc mật khẩu không đúng");
            }
            return login(u, false);
        }
        if (r.is("POST", "auth/facebook")) {
            String t1 = r.p("accessToken");
            String t2 = r.p("facebookId");
            String wantId = System.getProperty("telvetor.facebook.id");
            String wantToken = System.getProperty("telvetor.facebook.token");
            String fbId;
            if (wantId != null) {
                boolean ok = (t1.equals(wantId) || t2.equals(wantId))
                        && (wantToken == null || t1.equals(wantToken) || t2.equals(wantToken));
                fbId = ok ? wantId : null;
            } else {
                // no identity configured here: the numeric value is the user id, else the facebookId field
                fbId = t2.matches("\\d+") ? t2 : t1.matches("\\d+") ? t1 : t2.isEmpty() ? null : t2;
            }
            if (fbId == null) {
                throw bad("Đăng nhập Facebook không thành công");
            }
            for (JsonObject u : db.all("users")) {
                if (u.has("facebook") && s(u.getAsJsonObject("facebook"), "facebookId").equals(fbId)) {
                    return login(u, false);
                }
            }
            JsonObject u = newUser(System.getProperty("telvetor.facebook.name", "Facebook " + fbId), "", "facebook");
            JsonObject fb = new JsonObject();
            fb.addProperty("facebookId", fbId);
            u.add("facebook", fb);
            return login(u, true);
        }
        if (r.is("POST", "auth/google")) {
            String tk = r.p("idToken");
            String want = System.getProperty("telvetor.google.idToken");
            if (tk.isEmpty() || (want != null && !want.equals(tk))) {
                throw bad("Đăng nhập Google không thành công");
            }
            String sub = "google-" + Integer.toHexString(tk.hashCode());
            String email = "";
            String name = "Google User";
            String[] parts = tk.split("\\.");
            if (parts.length == 3) {
                try {
                    JsonObject p = new JsonParser().parse(Server.b64url(parts[1])).getAsJsonObject();
                    sub = s(p, "sub").isEmpty() ? sub : s(p, "sub");
                    email = s(p, "email");
                    name = s(p, "name").isEmpty() ? name : s(p, "name");
                } catch (Exception e) {
                    // not a JWT: the opaque token stands for the id
                }
            }
            for (JsonObject u : db.all("users")) {
                if (s(u, "googleId").equals(sub) || (!email.isEmpty() && s(u, "email").equalsIgnoreCase(email))) {
                    u.addProperty("googleId", sub);
                    return login(u, false);
                }
            }
            JsonObject u = newUser(name, email, "google");
            u.addProperty("googleId", sub);
            return login(u, true);
        }
        throw notFound();
    }

    JsonObject byEmail(String email) {
        for (JsonObject u : db.all("users")) {
            if (!email.isEmpty() && s(u, "email").equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    JsonObject newUser(String name, String email, String source) {
        JsonObject u = new JsonObject();
        u.addProperty("_id", db.newId());
        u.addProperty("slug", db.slug("users", name));
        u.addProperty("displayName", name);
        u.addProperty("email", email);
        u.addProperty("emailVerified", true);
        u.addProperty("gender", "male");
        u.addProperty("city", "Hà Nội");
        u.addProperty("birthDate", "");
        u.addProperty("phoneNumber", "");
        u.addProperty("profilePicture", "");
        u.addProperty("signupSource", source);
        u.addProperty("createdAt", Store.now());
        return db.put("users", u);
    }

    Resp login(JsonObject u, boolean isNew) {
        String token = db.newToken();
        db.sessions.put(token, id(u));
        JsonObject out = db.userOut(u);
        out.addProperty("isNewUser", isNew);
        JsonObject res = new JsonObject();
        res.addProperty("token", token);
        res.addProperty("user", id(u));
        return ok(db.new Env().put("users", out).out(res));
    }

    // ---- local businesses (M05-M08, M37) -------------------------------------------------------------------

    Resp bizReply(JsonObject b) {
        Store.Env env = db.new Env().biz(b);
        for (JsonObject d : db.where("deals", "localBiz", id(b))) {
            if (db.activeDeal(d)) {
                env.put("deals", db.dealOut(d));
            }
        }
        if (!env.ents.has("deals")) {
            env.ents.add("deals", new JsonObject());
        }
        return ok(env.out(id(b)));
    }

    Resp localBizs(Req r) {
        if (r.is("GET", "localbizs/{id}")) {
            return bizReply(must("localBizs", r.var(0)));
        }
        if (r.is("POST", "localbizs/{id}/like") || r.is("DELETE", "localbizs/{id}/like")) {
            JsonObject me = me(r, true);
            JsonObject b = must("localBizs", r.var(0));
            toggle(r, a(b, "likes"), id(me));
            toggle(r, a(me, "likedBizs"), id(b));
            return bizReply(b);
        }
        if (r.is("GET", "localbizs/{id}/photos")) {
            JsonObject b = must("localBizs", r.var(0));
            List<JsonObject> photos = db.where("photos", "localBiz", id(b));
            photos.sort((x, y) -> s(y, "createdAt").compareTo(s(x, "createdAt")));
            Store.Env env = db.new Env();
            env.ents.add("photos", new JsonObject());
            for (JsonObject p : photos) {
                env.put("photos", p);
            }
            return ok(env.out(Store.ids(photos)));
        }
        if (r.is("GET", "localbizs/{id}/reviews")) {
            JsonObject b = must("localBizs", r.var(0));
            return reviewList(db.where("reviews", "localBiz", id(b)), r.p("before"));
        }
        throw notFound();
    }

    // ---- media (M09, M10) ------------------------------------------------------------------------------------

    Resp media(Req r) {
        if (r.is("POST", "media/upload/{size}")) {
            byte[] data = r.files.get("picture");
            String type = r.fileTypes.get("picture");
            if (data == null || data.length == 0) {
                throw bad("Thiếu ảnh (picture)");
            }
            String id = db.newId();
            db.media.put(id, data);
            db.mediaTypes.put(id, sniff(data, type));
            JsonObject o = new JsonObject();
            o.addProperty("_id", id);
            return ok(o);
        }
        if (r.method.equals("GET") && (r.segs.length == 2 || r.segs.length == 3)) {
            String file = r.segs[r.segs.length - 1];
            String id = file.replaceFirst("\\.[A-Za-z]+$", "");
            byte[] data = db.mediaBytes(id);
            if (data == null) {
                throw notFound();
            }
            Resp resp = new Resp();
            resp.type = db.mediaTypes.get(id);
            resp.body = data;
            return resp;
        }
        throw notFound();
    }

    static String sniff(byte[] d, String declared) {
        if (d.length > 3 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') {
            return "image/png";
        }
        if (d.length > 3 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') {
            return "image/gif";
        }
        return declared != null && declared.startsWith("image/") ? declared : "image/jpeg";
    }

    // ---- reviews, comments, feed (M11-M20) ----------------------------------------------------------------------

    Resp reviews(Req r) {
        if (r.is("POST", "reviews")) {
            JsonObject me = me(r, true);
            JsonObject biz = must("localBizs", r.p("localBiz"));
            String content = r.p("content").trim();
            int rating;
            try {
                rating = Integer.parseInt(r.p("rating").trim());
            } catch (NumberFormatException e) {
                rating = 0;
            }
            if (content.isEmpty()) {
                throw bad("Nội dung đánh giá không được để trống");
            }
            if (rating < 1 || rating > 5) {
                throw bad("Điểm đánh giá phải từ 1 đến 5");
            }
            List<String> mediaIds = new ArrayList<>(r.all("photos[]"));
            mediaIds.addAll(r.all("photos"));
            for (String m : mediaIds) {
                if (db.mediaBytes(m) == null) {
                    throw bad("Ảnh không tồn tại: " + m);
                }
            }
            String now = Store.now();
            JsonObject rv = new JsonObject();
            rv.addProperty("_id", db.newId());
            JsonArray photoIds = new JsonArray();
            for (String m : mediaIds) {
                JsonObject p = new JsonObject();
                p.addProperty("mediaId", m);
                p.addProperty("description", "");
                p.addProperty("localBiz", id(biz));
                p.addProperty("review", id(rv));
                p.addProperty("uploadedBy", id(me));
                p.addProperty("createdAt", now);
                photoIds.add(id(db.put("photos", p)));
            }
            rv.addProperty("author", id(me));
            rv.addProperty("localBiz", id(biz));
            rv.addProperty("content", content);
            rv.addProperty("rating", rating);
            rv.add("photos", photoIds);
            rv.add("likes", new JsonArray());
            rv.add("comments", new JsonArray());
            rv.addProperty("postedTime", now);
            db.put("reviews", rv);
            JsonObject story = new JsonObject();
            story.addProperty("review", id(rv));
            story.addProperty("city", s(biz, "city"));
            story.addProperty("createdAt", now);
            db.put("stories", story);
            return ok(db.new Env().review(rv).out(id(rv)));
        }
        if (r.is("GET", "reviews/{id}")) {
            JsonObject rv = must("reviews", r.var(0));
            return ok(db.new Env().review(rv).out(id(rv)));
        }
        if (r.is("DELETE", "reviews/{id}")) {
            JsonObject me = me(r, true);
            JsonObject rv = must("reviews", r.var(0));
            if (!s(rv, "author").equals(id(me))) {
                throw bad("Bạn chỉ có thể xoá đánh giá của mình");
            }
            String rid = id(rv);
            db.t.get("reviews").remove(rid);
            for (JsonObject st : db.where("stories", "review", rid)) {
                db.t.get("stories").remove(id(st));
            }
            for (JsonObject c : db.where("comments", "review", rid)) {
                db.t.get("comments").remove(id(c));
            }
            for (JsonObject p : db.where("photos", "review", rid)) {
                db.t.get("photos").remove(id(p));
            }
            for (JsonObject u : db.all("users")) {
                Store.remove(a(u, "likedReviews"), rid);
                Store.remove(a(u, "savedReviews"), rid);
            }
            return removed(rid);
        }
        if (r.is("POST", "reviews/{rid}/comments")) {
            JsonObject me = me(r, true);
            JsonObject rv = must("reviews", r.var(0));
            String content = r.p("content").trim();
            if (content.isEmpty()) {
                throw bad("Bình luận không được để trống");
            }
            JsonObject c = new JsonObject();
            c.addProperty("review", id(rv));
            c.addProperty("author", id(me));
            c.addProperty("content", content);
            c.add("likes", new JsonArray());
            c.addProperty("postedTime", Store.now());
            db.put("comments", c);
            a(rv, "comments").add(id(c));
            notify(s(rv, "author"), "comment", me, id(rv));
            return ok(db.new Env().put("comments", c.deepCopy()).user(me).out(id(c)));
        }
        if (r.is("DELETE", "reviews/{rid}/comments/{cid}")) {
            JsonObject me = me(r, true);
            JsonObject c = must("comments", r.var(1));
            JsonObject rv = db.get("reviews", s(c, "review"));
            if (!s(c, "author").equals(id(me)) && !(rv != null && s(rv, "author").equals(id(me)))) {
                throw bad("Bạn không thể xoá bình luận này");
            }
            db.t.get("comments").remove(id(c));
            if (rv != null) {
                Store.remove(a(rv, "comments"), id(c));
            }
            return removed(id(c));
        }
        if (r.is("POST", "reviews/{rid}/comments/{cid}/like") || r.is("DELETE", "reviews/{rid}/comments/{cid}/like")) {
            JsonObject me = me(r, true);
            JsonObject c = must("comments", r.var(1));
            if (toggle(r, a(c, "likes"), id(me))) {
                notify(s(c, "author"), "like_comment", me, id(c));
            }
            return ok(db.new Env().put("comments", c.deepCopy()).user(db.get("users", s(c, "author"))).out(id(c)));
        }
        if (r.is("POST", "reviews/{id}/reports")) {
            JsonObject me = me(r, true);
            JsonObject rv = must("reviews", r.var(0));
            JsonObject rep = new JsonObject();
            rep.addProperty("review", id(rv));
            rep.addProperty("reporter", id(me));
            rep.addProperty("type", r.p("type"));
            rep.addProperty("detail", r.p("detail"));
            rep.addProperty("createdAt", Store.now());
            db.put("reports", rep);
            return ok(new JsonPrimitive(true));
        }
        if (r.is("POST", "reviews/{id}/like") || r.is("DELETE", "reviews/{id}/like")) {
            JsonObject me = me(r, true);
            JsonObject rv = must("reviews", r.var(0));
            if (toggle(r, a(rv, "likes"), id(me))) {
                notify(s(rv, "author"), "like_review", me, id(rv));
            }
            toggle(r, a(me, "likedReviews"), id(rv));
            return ok(db.new Env().put("reviews", db.reviewOut(rv)).user(me).out(id(rv)));
        }
        if (r.is("POST", "reviews/{id}/save") || r.is("DELETE", "reviews/{id}/save")) {
            JsonObject me = me(r, true);
            JsonObject rv = must("reviews", r.var(0));
            toggle(r, a(me, "savedReviews"), id(rv));
            return ok(db.new Env().user(me).out(id(me)));
        }
        throw notFound();
    }

    Resp removed(String id) {
        JsonObject res = new JsonObject();
        JsonArray ids = new JsonArray();
        ids.add(id);
        res.add("removedIds", ids);
        return ok(db.new Env().out(res));
    }

    Resp feed(Req r) {
        String city = city(r);
        List<JsonObject> stories = new ArrayList<>();
        for (JsonObject st : db.all("stories")) {
            if ((city.isEmpty() || Store.sameCity(s(st, "city"), city)) && db.get("reviews", s(st, "review")) != null) {
                stories.add(st);
            }
        }
        List<JsonObject> pg = new ArrayList<>();
        JsonObject res = page(stories, "createdAt", r.p("before"), pg);
        Store.Env env = db.new Env();
        env.ents.add("stories", new JsonObject());
        for (JsonObject st : pg) {
            env.put("stories", st.deepCopy());
            env.review(db.get("reviews", s(st, "review")));
        }
        res.add("stories", Store.ids(pg));
        return ok(env.out(res));
    }

    // ---- orders, payment, coupons (M21-M27, M51) -------------------------------------------------------------------

    static String methodName(String m) {
        switch (m.trim()) {
            case "2": return "Visa";
            case "3": return "BankTransfer";
            default: return "ATM";
        }
    }

    static void status(JsonObject order, String code, String description) {
        JsonObject st = new JsonObject();
        st.addProperty("code", code);
        st.addProperty("description", description);
        order.add("orderStatus", st);
    }

    static String statusCode(JsonObject order) {
        return order.has("orderStatus") ? s(order.getAsJsonObject("orderStatus"), "code") : "";
    }

    JsonObject myOrder(Req r, JsonObject me, String id) {
        JsonObject o = must("orders", id);
        if (!s(o, "user").equals(id(me))) {
            throw notFound();
        }
        return o;
    }

    Resp orderReply(JsonObject o, JsonElement result) {
        Store.Env env = db.new Env().put("orders", db.orderOut(o)).deal(db.get("deals", s(o, "deal")));
        env.ents.add("vouchers", new JsonObject());
        for (String v : Store.strs(a(o, "vouchers"))) {
            env.put("vouchers", db.get("vouchers", v));
        }
        return ok(env.out(result));
    }

    /** Why the order's deal cannot be bought now, or "". */
    String unavailable(JsonObject deal, int quantity) {
        if (deal == null) {
            return "Ưu đãi không tồn tại";
        }
        if (!db.activeDeal(deal)) {
            return "Ưu đãi đã hết hạn";
        }
        int max = i(deal, "maxVouchers");
        if (max > 0 && i(deal, "vouchersSold") + quantity > max) {
            return "Ưu đãi đã hết số lượng";
        }
        return "";
    }

    Resp orders(Req r) {
        if (r.is("POST", "orders")) {
            JsonObject me = me(r, true);
            JsonObject deal = db.find("deals", r.p("deal"));
            int qty;
            try {
                qty = Integer.parseInt(r.p("quantity").trim());
            } catch (NumberFormatException e) {
                qty = 0;
            }
            String why = qty < 1 ? "Số lượng không hợp lệ" : unavailable(deal, qty);
            if (!why.isEmpty()) {
                JsonObject o = new JsonObject();
                o.addProperty("msg", why);
                return ok(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("_id", db.newId());
            o.addProperty("code", String.valueOf(++db.orderCode));
            o.addProperty("user", id(me));
            o.addProperty("deal", id(deal));
            o.addProperty("dealKey", r.p("dealKey"));
            o.addProperty("quantity", qty);
            o.addProperty("unitPrice", i(deal, "price"));
            o.addProperty("totalWorth", i(deal, "price") * qty);
            o.addProperty("couponCode", "");
            o.addProperty("discountValue", 0);
            String method = methodName(r.p("method"));
            o.addProperty("paymentMethod", method);
            boolean online = !method.equals("BankTransfer");
            o.addProperty("paymentLink", online ? r.base + "pay/" + id(o) : "");
            status(o, "new", "Chờ thanh toán");
            JsonObject to = new JsonObject();
            to.addProperty("fullName", r.p("name"));
            JsonArray em = new JsonArray();
            em.add(r.p("email"));
            to.add("email", em);
            JsonArray ph = new JsonArray();
            ph.add(r.p("phone"));
            to.add("phone", ph);
            to.addProperty("address", r.p("address"));
            o.add("deliveredTo", to);
            o.addProperty("comment", r.p("comment"));
            for (String k : new String[]{"redirectUrl", "cancelUrl", "errorUrl", "failureUrl"}) {
                o.addProperty(k, r.p(k));
            }
            o.add("vouchers", new JsonArray());
            o.addProperty("createdAt", Store.now());
            db.put("orders", o);
            JsonObject res = new JsonObject();
            res.addProperty("_id", id(o));
            res.addProperty("code", Integer.parseInt(s(o, "code")));
            if (online) {
                res.addProperty("redirectURL", s(o, "paymentLink"));
            }
            return ok(res);
        }
        if (r.is("POST", "orders/{id}/cancel")) {
            JsonObject me = me(r, true);
            JsonObject o = myOrder(r, me, r.var(0));
            if (statusCode(o).equals("new")) {
                status(o, "cancel", "Đã huỷ");
            }
            return orderReply(o, str(id(o)));
        }
        if (r.is("GET", "orders/{id}/continue")) {
            JsonObject me = me(r, true);
            JsonObject o = myOrder(r, me, r.var(0));
            String why = statusCode(o).equals("new") ? unavailable(db.get("deals", s(o, "deal")), 0)
                    : "Đơn hàng không ở trạng thái chờ thanh toán";
            JsonObject res = new JsonObject();
            res.addProperty("canPayment", why.isEmpty());
            res.addProperty("msg", why);
            res.addProperty("order", id(o));
            return orderReply(o, res);
        }
        if (r.is("GET", "orders/{id}")) {
            JsonObject me = me(r, true);
            JsonObject o = myOrder(r, me, r.var(0));
            return orderReply(o, str(id(o)));
        }
        throw notFound();
    }

    /** Marks an order paid: vouchers, sold count and coupon usage. */
    void markPaid(JsonObject o) {
        if (!statusCode(o).equals("new")) {
            return;
        }
        status(o, "done", "Thanh toán thành công");
        o.addProperty("paidAt", Store.now());
        JsonObject deal = db.get("deals", s(o, "deal"));
        for (int k = 0; k < i(o, "quantity"); k++) {
            JsonObject v = new JsonObject();
            v.addProperty("code", db.newToken().substring(0, 8).toUpperCase(Locale.ROOT));
            v.addProperty("order", id(o));
            v.addProperty("deal", s(o, "deal"));
            v.addProperty("user", s(o, "user"));
            v.addProperty("status", "unused");
            v.addProperty("createdAt", Store.now());
            a(o, "vouchers").add(id(db.put("vouchers", v)));
        }
        if (deal != null) {
            deal.addProperty("vouchersSold", i(deal, "vouchersSold") + i(o, "quantity"));
        }
        JsonObject coupon = coupon(s(o, "couponCode"));
        if (coupon != null) {
            coupon.addProperty("usageCount", i(coupon, "usageCount") + 1);
        }
    }

    JsonObject coupon(String code) {
        for (JsonObject c : db.all("coupons")) {
            if (!code.isEmpty() && s(c, "code").equalsIgnoreCase(code)) {
                return c;
            }
        }
        return null;
    }

    Resp couponError(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", true);
        o.addProperty("code", code);
        o.addProperty("message", message);
        return ok(o);
    }

    Resp coupons(Req r) {
        if (r.is("GET", "coupons/campaign")) {
            JsonArray out = new JsonArray();
            for (JsonObject c : db.all("coupons")) {
                if (b(c, "campaign") && b(c, "active") && !b(c, "stopped")) {
                    out.add(c.deepCopy());
                }
            }
            return ok(out);
        }
        if (r.is("POST", "coupons/check")) {
            JsonObject me = me(r, true);
            JsonObject c = coupon(r.p("code").trim());
            if (c == null) {
                return couponError("not_found", "Mã giảm giá không tồn tại");
            }
            JsonObject order = r.p("order").isEmpty() ? null : db.get("orders", r.p("order"));
            if (order != null && !s(order, "user").equals(id(me))) {
                order = null;
            }
            long amount;
            try {
                amount = Long.parseLong(r.p("amount").trim());
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (order != null) {
                amount = (long) i(order, "unitPrice") * i(order, "quantity");
            }
            String n = Store.now();
            if (!b(c, "active") || b(c, "stopped")) {
                return couponError("inactive", "Mã giảm giá không còn hiệu lực");
            }
            if ((!s(c, "startsAt").isEmpty() && s(c, "startsAt").compareTo(n) > 0)
                    || (!s(c, "endsAt").isEmpty() && s(c, "endsAt").compareTo(n) < 0)) {
                return couponError("expired", "Mã giảm giá đã hết hạn hoặc chưa bắt đầu");
            }
            if (i(c, "maxUsage") > 0 && i(c, "usageCount") >= i(c, "maxUsage")) {
                return couponError("used_up", "Mã giảm giá đã hết lượt sử dụng");
            }
            int mine = 0;
            for (JsonObject o : db.where("orders", "user", id(me))) {
                mine += statusCode(o).equals("done") && s(o, "couponCode").equalsIgnoreCase(s(c, "code")) ? 1 : 0;
            }
            if (i(c, "maxUsagePerUser") > 0 && mine >= i(c, "maxUsagePerUser")) {
                return couponError("user_limit", "Bạn đã dùng hết lượt của mã này");
            }
            if (amount < i(c, "minOrderValue")) {
                return couponError("min_order", "Đơn hàng chưa đạt giá trị tối thiểu");
            }
            String dealId = order != null ? s(order, "deal") : r.p("type").equalsIgnoreCase("deal") ? r.p("id") : "";
            JsonObject deal = db.get("deals", dealId);
            if ((!s(c, "deal").isEmpty() && !s(c, "deal").equals(dealId))
                    || (!s(c, "localBiz").isEmpty() && !s(c, "localBiz").equals(deal == null ? r.p("id") : s(deal, "localBiz")))
                    || (!s(c, "user").isEmpty() && !s(c, "user").equals(id(me)))) {
                return couponError("not_applicable", "Mã giảm giá không áp dụng cho đơn hàng này");
            }
            int pct = i(c, "discountPercentage");
            long discount = pct > 0 ? amount * pct / 100 : Math.min(i(c, "discountAmount"), amount);
            if (order != null && statusCode(order).equals("new")) {
                order.addProperty("couponCode", s(c, "code"));
                order.addProperty("discountValue", discount);
                order.addProperty("totalWorth", amount - discount);
            }
            JsonObject out = c.deepCopy();
            out.addProperty("discountValue", discount);
            out.addProperty("totalOrderValue", amount);
            out.addProperty("totalDiscountedValue", amount - discount);
            return ok(out);
        }
        throw notFound();
    }

    Resp pay(Req r) {
        if (r.segs.length < 2) {
            throw notFound();
        }
        JsonObject o = must("orders", r.segs[1]);
        if (r.segs.length == 2 && r.method.equals("GET")) {
            JsonObject deal = db.get("deals", s(o, "deal"));
            String st = statusCode(o);
            StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Thanh toán</title></head><body>");
            h.append("<h1>Thanh toán đơn hàng #").append(esc(s(o, "code"))).append("</h1>");
            h.append("<p>").append(esc(s(deal, "name"))).append(" × ").append(i(o, "quantity")).append("</p>");
            if (i(o, "discountValue") > 0) {
                h.append("<p>Mã giảm giá ").append(esc(s(o, "couponCode"))).append(": -").append(i(o, "discountValue")).append(" đ</p>");
            }
            h.append("<p>Tổng cộng: <b id=\"total\">").append(i(o, "totalWorth")).append(" đ</b></p>");
            h.append("<p>Phương thức: ").append(esc(s(o, "paymentMethod"))).append("</p>");
            if (st.equals("new")) {
                h.append("<p><a id=\"pay\" href=\"").append(r.base).append("pay/").append(id(o)).append("/confirm\">Thanh toán</a> ");
                h.append("<a id=\"cancel\" href=\"").append(r.base).append("pay/").append(id(o)).append("/cancel\">Huỷ</a></p>");
            } else {
                h.append("<p id=\"status\">").append(esc(s(o.getAsJsonObject("orderStatus"), "description"))).append("</p>");
            }
            return Resp.html(h.append("</body></html>").toString());
        }
        if (r.segs.length == 3 && (r.segs[2].equals("confirm") || r.segs[2].equals("cancel"))) {
            boolean confirm = r.segs[2].equals("confirm");
            if (statusCode(o).equals("new")) {
                if (confirm) {
                    String why = unavailable(db.get("deals", s(o, "deal")), i(o, "quantity"));
                    if (why.isEmpty()) {
                        markPaid(o);
                    } else {
                        status(o, "error", why);
                    }
                } else {
                    status(o, "cancel", "Đã huỷ");
                }
            }
            String target = s(o, confirm && statusCode(o).equals("done") ? "redirectUrl" : "cancelUrl");
            if (target.isEmpty()) {
                target = r.base + "pay/" + id(o) + "/result/" + Server.PAYMENT_DONE;
            }
            if (!target.contains(Server.PAYMENT_DONE)) {
                target += (target.contains("?") ? "&" : "?") + "status=" + Server.PAYMENT_DONE + "&order=" + id(o);
            }
            return Resp.redirect(target);
        }
        if (r.segs.length == 4 && r.segs[2].equals("result")) {
            return Resp.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p id=\"status\">"
                    + esc(s(o.getAsJsonObject("orderStatus"), "description")) + "</p></body></html>");
        }
        throw notFound();
    }

    /** The app's payment return link (StringHelper.getPaymentBackLink): shows the order's status. */
    Resp payReturn(Req r) {
        JsonObject o = db.get("orders", r.p("order"));
        String text = o == null ? "" : s(o.getAsJsonObject("orderStatus"), "description");
        return Resp.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p id=\"status\">"
                + esc(text) + "</p></body></html>");
    }

    static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    Resp admin(Req r) {
        if (r.is("POST", "admin/orders/{id}/mark-paid")) {
            JsonObject o = must("orders", r.var(0));
            markPaid(o);
            return orderReply(o, str(id(o)));
        }
        if (r.is("POST", "admin/vouchers/{code}/redeem")) {
            for (JsonObject v : db.all("vouchers")) {
                if (s(v, "code").equalsIgnoreCase(r.var(0)) || id(v).equals(r.var(0))) {
                    v.addProperty("status", "used");
                    v.addProperty("usedAt", Store.now());
                    return ok(db.new Env().put("vouchers", v.deepCopy()).out(id(v)));
                }
            }
        }
        throw notFound();
    }

    // ---- my profile and lists (M26, M28-M34, M40-M42, M51-M54) ------------------------------------------------------

    Resp meReply(JsonObject me) {
        return ok(db.new Env().user(me).out(id(me)));
    }

    Resp me(Req r) {
        JsonObject me = me(r, true);
        if (r.is("GET", "me")) {
            return meReply(me);
        }
        if (r.is("PUT", "me/profile-picture")) {
            String m = r.p("profilePicture");
            if (db.mediaBytes(m) == null) {
                throw bad("Ảnh không tồn tại");
            }
            me.addProperty("profilePicture", m);
            return meReply(me);
        }
        if (r.is("PUT", "me/gender")) {
            if (!r.p("gender").equals("male") && !r.p("gender").equals("female")) {
                throw bad("Giới tính không hợp lệ");
            }
            me.addProperty("gender", r.p("gender"));
            return meReply(me);
        }
        if (r.is("PUT", "me/city")) {
            me.addProperty("city", r.p("city"));
            return meReply(me);
        }
        if (r.is("PUT", "me/date-of-birth")) {
            JsonObject dob = r.json != null && r.json.has("dateOfBirth") ? r.json.getAsJsonObject("dateOfBirth") : null;
            if (dob == null || i(dob, "year") < 1900 || i(dob, "month") < 1 || i(dob, "month") > 12 || i(dob, "day") < 1) {
                throw bad("Ngày sinh không hợp lệ");
            }
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+7"));
            cal.clear();
            cal.set(i(dob, "year"), i(dob, "month") - 1, i(dob, "day"));
            me.addProperty("birthDate", Store.iso(cal.getTime()));
            return meReply(me);
        }
        if (r.is("PUT", "me/display-name")) {
            if (r.p("displayName").trim().length() < 3) {
                throw bad("Tên hiển thị phải có ít nhất 3 ký tự");
            }
            me.addProperty("displayName", r.p("displayName").trim());
            return meReply(me);
        }
        if (r.is("PUT", "me/phone-number")) {
            me.addProperty("phoneNumber", r.p("phoneNumber").trim());
            return meReply(me);
        }
        if (r.is("PUT", "me/email")) {
            String email = r.p("email").trim();
            JsonObject other = byEmail(email);
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || (other != null && other != me)) {
                throw bad("Email không hợp lệ hoặc đã được sử dụng");
            }
            me.addProperty("email", email);
            return meReply(me);
        }
        if (r.is("PUT", "me/password")) {
            JsonObject o = new JsonObject();
            String pw = r.p("newPassword");
            boolean ok = db.checkPassword(me, r.p("oldPassword")) && pw.length() >= 8 && !pw.contains(" ");
            if (ok) {
                db.setPassword(me, pw);
            }
            o.addProperty("ok", ok ? 1 : 0);
            return ok(o);
        }
        if (r.is("GET", "me/orders")) {
            List<JsonObject> orders = db.where("orders", "user", id(me));
            orders.sort((x, y) -> s(y, "createdAt").compareTo(s(x, "createdAt")));
            Store.Env env = db.new Env();
            env.ents.add("orders", new JsonObject());
            env.ents.add("vouchers", new JsonObject());
            for (JsonObject o : orders) {
                env.put("orders", db.orderOut(o)).deal(db.get("deals", s(o, "deal")));
                for (String v : Store.strs(a(o, "vouchers"))) {
                    env.put("vouchers", db.get("vouchers", v));
                }
            }
            return ok(env.out(Store.ids(orders)));
        }
        if (r.is("GET", "me/notifications/count")) {
            int follow = 0;
            int other = 0;
            for (JsonObject n : db.where("notifications", "user", id(me))) {
                if (!b(n, "read")) {
                    if (s(n, "type").equals("follow")) {
                        follow++;
                    } else {
                        other++;
                    }
                }
            }
            JsonObject res = new JsonObject();
            res.addProperty("numberNewFollow", follow);
            res.addProperty("numberNewNoti", other);
            return ok(db.new Env().out(res));
        }
        if (r.is("GET", "me/vouchers")) {
            String st = r.p("status");
            List<JsonObject> vs = new ArrayList<>();
            for (JsonObject v : db.where("vouchers", "user", id(me))) {
                if (st.isEmpty() || s(v, "status").equals(st)) {
                    vs.add(v);
                }
            }
            vs.sort((x, y) -> s(y, "createdAt").compareTo(s(x, "createdAt")));
            Store.Env env = db.new Env();
            env.ents.add("vouchers", new JsonObject());
            env.ents.add("deals", new JsonObject());
            for (JsonObject v : vs) {
                env.put("vouchers", v.deepCopy()).deal(db.get("deals", s(v, "deal")));
            }
            return ok(env.out(Store.ids(vs)));
        }
        if (r.is("GET", "me/saved-deals")) {
            Store.Env env = db.new Env();
            env.ents.add("deals", new JsonObject());
            JsonArray ids = new JsonArray();
            for (String d : Store.strs(a(me, "savedDeals"))) {
                JsonObject deal = db.get("deals", d);
                if (deal != null) {
                    env.deal(deal);
                    ids.add(d);
                }
            }
            return ok(env.out(ids));
        }
        if (r.is("GET", "me/liked-reviews")) {
            JsonObject o = new JsonObject();
            o.addProperty("error", false);
            o.add("data", a(me, "likedReviews").deepCopy());
            o.add("result", a(me, "likedReviews").deepCopy());
            return ok(o);
        }
        if (r.is("GET", "me/saved-reviews")) {
            Store.Env env = db.new Env();
            JsonArray ids = new JsonArray();
            for (String id : Store.strs(a(me, "savedReviews"))) {
                JsonObject rv = db.get("reviews", id);
                if (rv != null) {
                    env.review(rv);
                    ids.add(id);
                }
            }
            JsonObject res = new JsonObject();
            res.addProperty("hasMore", false);
            res.add("reviews", ids);
            return ok(env.out(res));
        }
        throw notFound();
    }

    // ---- other users (M35-M39, M43) -----------------------------------------------------------------------------------

    Resp userList(List<String> ids) {
        Store.Env env = db.new Env();
        env.ents.add("users", new JsonObject());
        JsonArray out = new JsonArray();
        for (String id : ids) {
            JsonObject u = db.get("users", id);
            if (u != null) {
                env.user(u);
                out.add(id);
            }
        }
        return ok(env.out(out));
    }

    Resp users(Req r) {
        if (r.is("GET", "users/{id}")) {
            JsonObject u = must("users", r.var(0));
            return ok(db.new Env().user(u).out(id(u)));
        }
        if (r.is("GET", "users/{id}/reviews")) {
            JsonObject u = must("users", r.var(0));
            return reviewList(db.where("reviews", "author", id(u)), r.p("before"));
        }
        if (r.is("GET", "users/{id}/liked-localbizs")) {
            JsonObject u = db.find("users", r.var(0));
            if (u == null) {
                u = db.userByToken(r.var(0));
            }
            if (u == null) {
                throw notFound();
            }
            Store.Env env = db.new Env();
            env.ents.add("localBizs", new JsonObject());
            JsonArray ids = new JsonArray();
            for (String b : Store.strs(a(u, "likedBizs"))) {
                if (db.get("localBizs", b) != null) {
                    env.biz(db.get("localBizs", b));
                    ids.add(b);
                }
            }
            return ok(env.out(ids));
        }
        if (r.is("GET", "users/{id}/following")) {
            return userList(Store.strs(a(must("users", r.var(0)), "following")));
        }
        if (r.is("GET", "users/{id}/followers")) {
            return userList(Store.strs(a(must("users", r.var(0)), "followers")));
        }
        if (r.is("POST", "users/{id}/follow") || r.is("DELETE", "users/{id}/follow")) {
            JsonObject me = me(r, true);
            JsonObject u = must("users", r.var(0));
            if (u == me) {
                throw bad("Bạn không thể theo dõi chính mình");
            }
            boolean was = Store.has(a(u, "followers"), id(me));
            toggle(r, a(u, "followers"), id(me));
            toggle(r, a(me, "following"), id(u));
            if (!was && r.method.equals("POST")) {
                notify(id(u), "follow", me, id(me));
            }
            return ok(db.new Env().user(u).user(me).out(id(u)));
        }
        throw notFound();
    }

    // ---- deals, collections, brands (M44-M50, M55, M56, M60) ------------------------------------------------------------

    boolean dealInCity(JsonObject d, String city) {
        return city.isEmpty() || Store.sameCity(s(db.get("localBizs", s(d, "localBiz")), "city"), city);
    }

    /** The deal list and its counts: the app's deal tab serves Hà Nội only and sends no city. */
    String dealCity(Req r) {
        return city(r).isEmpty() ? "Hà Nội" : city(r);
    }

    Resp deals(Req r) {
        if (r.is("GET", "deals")) {
            List<String> districts = csv(r.p("district"));
            List<String> types = csv(r.p("type"));
            long[] price = priceRange(r.p("price"));
            String city = dealCity(r);
            final double[] at = latLng(r.p("location"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : db.all("deals")) {
                JsonObject biz = db.get("localBizs", s(d, "localBiz"));
                if (db.activeDeal(d) && dealInCity(d, city)
                        && (districts.isEmpty() || districts.contains(fold(s(biz, "district"))))
                        && (types.isEmpty() || types.contains(fold(s(d, "type"))))
                        && inRange(price, d(d, "price"))) {
                    list.add(d);
                }
            }
            String sort = r.p("sort").toLowerCase(Locale.ROOT);
            Comparator<JsonObject> cmp = (x, y) -> s(y, "createdAt").compareTo(s(x, "createdAt"));
            if (sort.contains("price")) {
                cmp = Comparator.comparingDouble(x -> d(x, "price"));
                if (sort.contains("desc") || sort.startsWith("-")) {
                    cmp = cmp.reversed();
                }
            } else if ((sort.contains("near") || sort.contains("distance")) && at != null) {
                cmp = Comparator.comparingDouble(x -> km(at, db.get("localBizs", s(x, "localBiz"))));
            }
            list.sort(cmp);
            int skip = Math.max(0, num(r.p("skip"), 0));
            int limit = Math.max(1, num(r.p("limit"), PAGE));
            List<JsonObject> pg = list.subList(Math.min(skip, list.size()), Math.min(skip + limit, list.size()));
            Store.Env env = db.new Env();
            env.ents.add("deals", new JsonObject());
            for (JsonObject d : pg) {
                env.deal(d);
            }
            JsonObject res = new JsonObject();
            res.addProperty("total", list.size());
            res.add("deals", Store.ids(pg));
            return ok(env.out(res));
        }
        if (r.is("GET", "deals/count")) {
            JsonObject o = new JsonObject();
            String city = dealCity(r);
            int total = 0;
            for (String type : new String[]{"Set menu", "Buffet", "Gift card"}) {
                int n = 0;
                for (JsonObject d : db.all("deals")) {
                    n += db.activeDeal(d) && dealInCity(d, city) && s(d, "type").equalsIgnoreCase(type) ? 1 : 0;
                }
                o.addProperty(type, n);
                total += n;
            }
            o.addProperty("total", total);
            return ok(o);
        }
        if (r.is("GET", "deals/spotlight")) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : db.all("deals")) {
                if (db.activeDeal(d) && dealInCity(d, city(r))) {
                    list.add(d);
                }
            }
            list.sort((x, y) -> i(y, "impression") + i(y, "vouchersSold") - i(x, "impression") - i(x, "vouchersSold"));
            Store.Env env = db.new Env();
            JsonArray res = new JsonArray();
            for (JsonObject d : list.subList(0, Math.min(5, list.size()))) {
                env.deal(d);
                JsonObject item = new JsonObject();
                item.addProperty("deal", id(d));
                List<JsonObject> rvs = db.bizReviews(s(d, "localBiz"));
                rvs = rvs.subList(0, Math.min(3, rvs.size()));
                for (JsonObject rv : rvs) {
                    env.review(rv);
                }
                item.add("reviews", Store.ids(rvs));
                res.add(item);
            }
            return ok(env.out(res));
        }
        if (r.is("GET", "deals/banner")) {
            JsonObject banner = null;
            for (JsonElement e : a(db.config, "dealListBanners")) {
                if (banner == null || Store.sameCity(s(e.getAsJsonObject(), "city"), city(r))) {
                    banner = e.getAsJsonObject();
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("key", "dealListBanner");
            JsonObject v = new JsonObject();
            v.addProperty("bannerImage", s(banner, "bannerImage"));
            v.addProperty("linkTo", s(banner, "linkTo"));
            o.add("value", v);
            return ok(o);
        }
        if (r.is("GET", "deals/{id}")) {
            JsonObject d = must("deals", r.var(0));
            d.addProperty("impression", i(d, "impression") + 1);
            Store.Env env = db.new Env().deal(d);
            JsonObject brand = db.get("brands", s(d, "brand"));
            if (brand != null) {
                env.put("brands", db.brandOut(brand));
                for (JsonObject b : db.where("localBizs", "brand", id(brand))) {
                    env.biz(b);
                }
            }
            return ok(env.out(id(d)));
        }
        if (r.is("POST", "deals/{id}/save") || r.is("DELETE", "deals/{id}/save")) {
            JsonObject me = me(r, true);
            JsonObject d = must("deals", r.var(0));
            toggle(r, a(me, "savedDeals"), id(d));
            return meReply(me);
        }
        throw notFound();
    }

    static int num(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    Resp collections(Req r) {
        if (r.is("GET", "deal-collections")) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : db.all("dealCollections")) {
                if (city(r).isEmpty() || Store.sameCity(s(c, "city"), city(r))) {
                    list.add(c);
                }
            }
            list.sort(Comparator.comparingInt(x -> i(x, "order")));
            Store.Env env = db.new Env();
            env.ents.add("dealCollections", new JsonObject());
            env.ents.add("deals", new JsonObject());
            for (JsonObject c : list) {
                env.put("dealCollections", collectionOut(c, env));
            }
            return ok(env.out(Store.ids(list)));
        }
        if (r.is("GET", "deal-collections/{id}")) {
            JsonObject c = must("dealCollections", r.var(0));
            Store.Env env = db.new Env();
            env.ents.add("deals", new JsonObject());
            env.put("dealCollections", collectionOut(c, env));
            return ok(env.out(id(c)));
        }
        throw notFound();
    }

    /** The collection with only its active deals, which go into env with their businesses. */
    JsonObject collectionOut(JsonObject c, Store.Env env) {
        JsonObject o = c.deepCopy();
        JsonArray deals = new JsonArray();
        for (String id : Store.strs(a(c, "deals"))) {
            JsonObject d = db.get("deals", id);
            if (d != null && db.activeDeal(d)) {
                deals.add(id);
                env.deal(d);
            }
        }
        o.add("deals", deals);
        for (String k : new String[]{"slug", "name", "description", "coverPhoto"}) {
            o.addProperty(k, s(c, k));
        }
        return o;
    }

    Resp brand(Req r) {
        if (r.is("GET", "brands/{id}")) {
            JsonObject br = must("brands", r.var(0));
            Store.Env env = db.new Env().put("brands", db.brandOut(br));
            env.ents.add("deals", new JsonObject());
            env.ents.add("localBizs", new JsonObject());
            for (JsonObject d : db.where("deals", "brand", id(br))) {
                if (db.activeDeal(d)) {
                    env.deal(d);
                }
            }
            for (JsonObject b : db.where("localBizs", "brand", id(br))) {
                env.biz(b);
            }
            return ok(env.out(id(br)));
        }
        throw notFound();
    }

    // ---- search and home (M57-M61) ---------------------------------------------------------------------------------------

    boolean matches(JsonObject biz, String q) {
        String f = fold(q);
        if (f.isEmpty()) {
            return true;
        }
        String text = fold(s(biz, "name") + " " + s(biz, "address") + " " + s(biz, "district") + " "
                + String.join(" ", Store.strs(a(biz, "categories"))));
        for (String w : f.split(" ")) {
            if (!text.contains(w)) {
                return false;
            }
        }
        return true;
    }

    Resp search(Req r) {
        if (r.is("GET", "search/localbizs")) {
            String q = r.p("q");
            String city = r.p("city");
            String cat = fold(r.p("c"));
            List<String> districts = csv(r.p("district"));
            List<String> utils = csv(r.p("util"));
            String serve = fold(r.p("sv"));
            long[] price = priceRange(r.p("p"));
            final double[] at = latLng(r.p("location"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : db.all("localBizs")) {
                boolean ok = matches(b, q) && (city.isEmpty() || Store.sameCity(s(b, "city"), city))
                        && (districts.isEmpty() || districts.contains(fold(s(b, "district"))))
                        && inRange(price, d(b, "averagePrice"));
                if (ok && !cat.isEmpty()) {
                    boolean hit = false;
                    for (String c : Store.strs(a(b, "categories"))) {
                        hit |= fold(c).equals(cat);
                    }
                    ok = hit;
                }
                if (ok && !serve.isEmpty()) {
                    boolean hit = false;
                    for (String sv : Store.strs(a(b, "serves"))) {
                        hit |= fold(sv).contains(serve);
                    }
                    ok = hit;
                }
                for (String u : utils) {
                    boolean hit = false;
                    for (JsonElement e : a(b, "utilities")) {
                        hit |= fold(s(e.getAsJsonObject(), "key")).equals(u) && b(e.getAsJsonObject(), "value");
                    }
                    ok &= hit;
                }
                if (ok) {
                    list.add(b);
                }
            }
            String sort = r.p("sort").toLowerCase(Locale.ROOT);
            final String fq = fold(q);
            List<JsonObject> rated = new ArrayList<>();
            for (JsonObject b : list) {
                rated.add(db.bizOut(b));
            }
            Comparator<JsonObject> byRating = (x, y) -> Double.compare(d(y, "rating"), d(x, "rating"));
            Comparator<JsonObject> cmp;
            if ((sort.contains("near") || sort.contains("distance")) && at != null) {
                cmp = Comparator.comparingDouble(x -> km(at, x));
            } else if (sort.contains("rating")) {
                cmp = byRating;
            } else {
                cmp = Comparator.comparingInt((JsonObject x) -> fold(s(x, "name")).contains(fq) ? 0 : 1).thenComparing(byRating);
            }
            rated.sort(cmp);
            int skip = Math.max(0, num(r.p("skip"), 0));
            int limit = Math.max(1, num(r.p("limit"), PAGE));
            List<JsonObject> pg = rated.subList(Math.min(skip, rated.size()), Math.min(skip + limit, rated.size()));
            Store.Env env = db.new Env();
            env.ents.add("localBizs", new JsonObject());
            env.ents.add("reviews", new JsonObject());
            env.ents.add("users", new JsonObject());
            for (JsonObject b : pg) {
                env.put("localBizs", b);
                JsonObject rv = db.get("reviews", s(b, "featuredReview"));
                if (rv != null) {
                    env.put("reviews", db.reviewOut(rv)).user(db.get("users", s(rv, "author")));
                }
            }
            JsonObject res = new JsonObject();
            res.addProperty("total", rated.size());
            res.add("localBizs", Store.ids(pg));
            return ok(env.out(res));
        }
        if (r.is("GET", "search/suggestions")) {
            String q = r.p("q");
            String city = r.p("city");
            Store.Env env = db.new Env();
            env.ents.add("localBizs", new JsonObject());
            env.ents.add("deals", new JsonObject());
            env.ents.add("users", new JsonObject());
            int n = 0;
            for (JsonObject b : db.all("localBizs")) {
                if (n < 5 && !fold(q).isEmpty() && fold(s(b, "name")).contains(fold(q))
                        && (city.isEmpty() || Store.sameCity(s(b, "city"), city))) {
                    env.biz(b);
                    n++;
                }
            }
            n = 0;
            for (JsonObject d : db.all("deals")) {
                if (n < 5 && !fold(q).isEmpty() && fold(s(d, "name")).contains(fold(q)) && db.activeDeal(d)
                        && dealInCity(d, city)) {
                    env.put("deals", db.dealOut(d));
                    n++;
                }
            }
            n = 0;
            for (JsonObject u : db.all("users")) {
                if (n < 5 && !fold(q).isEmpty() && fold(s(u, "displayName")).contains(fold(q))) {
                    env.user(u);
                    n++;
                }
            }
            return ok(env.out(new JsonObject()));
        }
        throw notFound();
    }

    Resp v2(Req r) {
        if (r.is("GET", "v2/search/collections")) {
            JsonArray value = new JsonArray();
            for (JsonElement e : a(db.config, "searchCollections")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("title", s(c, "title"));
                o.addProperty("imageUrl", mediaUrl(r, s(c, "image")));
                int count = 0;
                for (JsonObject b : db.all("localBizs")) {
                    boolean hit = matches(b, s(c, "q"));
                    if (!s(c, "category").isEmpty()) {
                        boolean inCat = false;
                        for (String cat : Store.strs(a(b, "categories"))) {
                            inCat |= fold(cat).equals(fold(s(c, "category")));
                        }
                        hit &= inCat;
                    }
                    count += hit ? 1 : 0;
                }
                o.addProperty("count", count);
                o.addProperty("linkTo", s(c, "linkTo"));
                value.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("key", "searchCollections");
            o.add("value", value);
            return ok(o);
        }
        if (r.is("GET", "v2/banners")) {
            JsonArray value = new JsonArray();
            for (JsonElement e : a(db.config, "banners")) {
                JsonObject bn = e.getAsJsonObject();
                if (city(r).isEmpty() || Store.sameCity(s(bn, "city"), city(r))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("imageURL", mediaUrl(r, s(bn, "image")));
                    o.addProperty("linkTo", s(bn, "linkTo"));
                    o.addProperty("order", i(bn, "order"));
                    value.add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("key", "homeBanners");
            o.add("value", value);
            return ok(o);
        }
        throw notFound();
    }
}
