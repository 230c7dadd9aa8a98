// Stand-in for the app's backend server (service.example/api/): all of its state, in memory, seeded from data.json.
//
// Shared state, for the routes and the tests:
//   users (id -> User), tokens (token -> user id), smsCodes (phone -> code), login(phone) -> token;
//   favGoods / favStores:   Map<Integer, List<Integer>>  user id -> favourited goods ids / followed store ids
//                           (store/concern_goods, store/concern_store toggle them; personal/my_collect reads them);
//   footprints:             Map<Integer, List<Track>>    user id -> visited goods (type 1) / stores (type 2), newest first
//                           (goods/goods_detail and store/store_index add; personal/foot_history reads);
//   comments:               every review (seeded + personal/send_comment);
//   addresses, cart, orders, userCoupons, balanceLog, complaints, feedback: what the routes record per user
//   (classes Address/CartItem/Order/UserCoupon/BalanceLog/Complaint/Feedback);
//   seed data: categories, banners, notices, shops, goods, technicians, labels, coupons (templates), agreements,
//   hotSearch, keywords, about, startApply, homeImg, vip, cancelReasons, refundReasons, complainReasons;
//   data: the whole data.json as a JsonObject, for keys that have no field here.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    public static final String OSS_BUCKET = "guangzhong-standin";

    /** This server's /api/ base, set by BackendServer. */
    public String baseUrl;

    // ---------------- seed data (data.json) ----------------

    public static class Category {
        public int category_id;
        public String category_name;
        public int pid;            // 0 = top level
        public String image;
        public int recommended;    // 1 = shown in index/get_recommended_cate
    }

    public static class Banner {
        public int id;
        public String title;
        public int pid;
        public int store_id;
        public int region_id;
        public String image;
        public int weigh;
        public String parame;
    }

    public static class Notice {
        public String title;
        public String content;     // HTML
    }

    /** A store (service provider); goods.admin_id and technician.fid point at s_id. */
    public static class Shop {
        public int s_id;
        public String s_name;
        public String s_logo;
        public String s_intro;
        public String s_evaluate;
        public String address;
        public String city;
        public String is_sift;     // "1" = featured on the home page
        public String s_start_time;
        public String s_end_time;
        public double lat;
        public double lng;
    }

    public static class Spec {
        public int spec_id;
        public String spec_name;
        public int price;
    }

    public static class Goods {
        public int goods_id;
        public String goods_name;
        public String price;
        public String vip_price;   // non-empty = VIP goods (vip/details list)
        public String unit;
        public int admin_id;       // store s_id
        public String introduction;
        public String picture;
        public List<String> images = new ArrayList<>();
        public int volume;
        public int category_id;    // second-level category
        public String is_comment_rate;
        public String is_type;     // "1" service at home, "2" in store
        public int is_sku;         // 2 = has specs (ShopDetailActivity shows the spec picker only for 2), 1 = none
        public String description; // HTML
        public String warranty;
        public int warranty_time;
        public String city;
        public int vip_goods;      // 1 = listed in vip/details
        public List<String> keywords = new ArrayList<>();
        public List<Spec> spec = new ArrayList<>();
    }

    /** A coupon template: store_id 0 = platform coupon; type 1 = coupon to receive, 2 = promotion (full-reduction). */
    public static class Coupon {
        public int coupon_id;
        public String coupon_title;
        public double coupon_price;
        public double coupon_use_limit;
        public double coupon_buy_price;
        public long coupon_aval_time;  // epoch seconds, end of validity
        public int store_id;
        public int type;
    }

    public static class Technician {
        public int id;
        public int fid;            // store s_id
        public String true_name;
        public String head_portrait;
        public String remarks;
        public String self_brief;
        public int sex;            // 0 man, 1 woman (as the app shows it)
        public int star;
        public double lat;
        public double lng;
        public List<Integer> label_ids = new ArrayList<>();
        public List<Integer> goods_ids = new ArrayList<>();
    }

    public static class Label {
        public int id;
        public String name;
    }

    public static class Reply {
        public int id;
        public long create_time;
        public String img_url;
        public String content;
    }

    /** A review; type 1 = goods/order review. */
    public static class Comment {
        public int id;
        public int user_id;
        public String user_name;
        public String user_avat;
        public String user_addr;
        public int store_id;
        public int technician_id;
        public int goods_id;
        public String goods_name;
        public int type = 1;
        public String order_id;
        public long order_detail_id;
        public String content;
        public int star;
        public int technician_star;
        public String remark;
        public long create_time;
        public int status = 1;
        public List<String> img_url = new ArrayList<>();
        public Reply children;
    }

    public static class Reason {
        public int id;
        public String value;
    }

    public static class About {
        public String address;
        public String site_logo;
        public String site_name;
        public String app_url;
        public String cs_email;
    }

    public static class StartApply {
        public String apply_store_thumb;
        public String complaints_phone;
    }

    public static class HomeImg {
        public String img1;
        public String img2;
        public String img3;
    }

    public static class Vip {
        public String img;
        public String msg;         // HTML
        public String price;
        public int days;
    }

    private static class Data {
        List<Category> categories;
        List<Banner> banners;
        List<Notice> notices;
        List<Shop> stores;
        List<Goods> goods;
        List<Coupon> coupons;
        List<Technician> technicians;
        List<Label> labels;
        List<Comment> comments;
        Map<String, String> agreements;
        Map<String, List<String>> hot_search;
        List<String> keywords;
        About about;
        StartApply start_apply;
        HomeImg home_img;
        Vip vip;
        List<String> cancel_reasons;
        List<String> refund_reasons;
        List<Reason> complain_reasons;
    }

    public final JsonObject data;
    public final List<Category> categories;
    public final List<Banner> banners;
    public final List<Notice> notices;
    public final List<Shop> shops;
    public final List<Goods> goods;
    public final List<Coupon> coupons;
    public final List<Technician> technicians;
    public final List<Label> labels;
    public final Map<String, String> agreements;
    public final Map<String, List<String>> hotSearch;
    public final List<String> keywords;
    public final About about;
    public final StartApply startApply;
    public final HomeImg homeImg;
    public final Vip vip;
    public final List<String> cancelReasons;
    public final List<String> refundReasons;
    public final List<Reason> complainReasons;

    // ---------------- users and login ----------------

    public static class User {
        public int user_id;
        public String user_mobile;
        public String user_name;
        public String user_avat;
        public String user_addr;
        public String user_birth;
        public int is_vip;
        public long vip_time;      // epoch seconds, end of VIP
        public double user_account; // balance
        public long reg_time;
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();

    // ---------------- favourites, follows, footprints, reviews, feedback, files ----------------

    public final Map<Integer, List<Integer>> favGoods = new HashMap<>();
    public final Map<Integer, List<Integer>> favStores = new HashMap<>();

    public static class Track {
        public int type;           // 1 goods, 2 store
        public int id;             // goods_id or s_id
        public long time;          // epoch seconds
    }

    public final Map<Integer, List<Track>> footprints = new HashMap<>();
    public final List<Comment> comments = new ArrayList<>();

    public static class Feedback {
        public int id;
        public int user_id;
        public String op_content;
        public String op_contact;
        public long time;
    }

    public final List<Feedback> feedback = new ArrayList<>();
    public final List<Map<String, String>> applications = new ArrayList<>();
    /** OSS objects by key. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    // ---------------- order side (OrderRoutes) ----------------

    public static class Address {
        public int addr_id;
        public int a_uid;
        public String addr_province;
        public String addr_city;
        public String addr_area;
        public String addr_cont;
        public double lat;
        public double lng;
        public String addr_receiver;
        public String addr_phone;
        public String post_no;
        public int is_default;
        public int is_del;
        public long addr_add_time;
    }

    public static class CartItem {
        public int id;
        public int user_id;
        public int goods_id;
        public int admin_id;
        public int spec_id;
        public int num;
        public long add_time;
    }

    public static class Order {
        public int order_id;
        public String order_no;
        public String pay_no;          // the number paid with order/orderNumberPay
        public int user_id;
        public int goods_id;
        public int spec_id;
        public String spec_name;
        public int s_id;
        public int technician_id;
        public int order_num;          // quantity
        public double order_all_price;
        public double order_pay_price;
        public int order_status;
        public String order_remark;
        public int order_addrid;
        public String order_pay_code;
        public int coupon_id;
        public int store_coupon_id;
        public String is_type;
        public long order_create_time;
        public long pay_time;
        public long make_appointment_time;
        public long user_complete_time;
        public long technician_complete_time;
        public String cancel_reason;
        public String cancel_remarks;
        public List<String> cancel_img = new ArrayList<>();
        public String fill_price;
        public String store_refund;
        public int comment_id;
    }

    /** A coupon a user holds (c_id), made from a template. */
    public static class UserCoupon {
        public int c_id;
        public int user_id;
        public int coupon_id;
        public long receive_time;
        public int used;               // 1 = used
        public int order_id;
    }

    public static class BalanceLog {
        public int id;
        public int user_id;
        public String type;            // "购物" / "充值"
        public String acco_num;        // signed amount, e.g. "-10.00"
        public double balance_after;
        public long time;
        public String remark;
    }

    public static class Complaint {
        public int id;
        public int user_id;
        public int order_id;
        public String content;
        public String ids;
        public List<String> img = new ArrayList<>();
        public long time;
    }

    public final List<Address> addresses = new ArrayList<>();
    public final List<CartItem> cart = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<UserCoupon> userCoupons = new ArrayList<>();
    public final List<BalanceLog> balanceLog = new ArrayList<>();
    public final List<Complaint> complaints = new ArrayList<>();

    // ---------------- ids ----------------

    private final Map<String, Integer> counters = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** Next id of a kind ("user", "order", "addr", "cart", "comment", ...), starting above the seeded ones. */
    public int nextId(String kind) {
        int n = counters.getOrDefault(kind, 1000) + 1;
        counters.put(kind, n);
        return n;
    }

    public static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    // ---------------- load ----------------

    public Store() {
        JsonObject root;
        try (InputStream in = BackendServer.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IllegalStateException("backend/data.json not on the classpath");
            root = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        this.data = root;
        Data d = BackendServer.GSON.fromJson(root, Data.class);
        categories = list(d.categories);
        banners = list(d.banners);
        notices = list(d.notices);
        shops = list(d.stores);
        goods = list(d.goods);
        coupons = list(d.coupons);
        technicians = list(d.technicians);
        labels = list(d.labels);
        comments.addAll(list(d.comments));
        agreements = d.agreements == null ? new HashMap<>() : d.agreements;
        hotSearch = d.hot_search == null ? new HashMap<>() : d.hot_search;
        keywords = list(d.keywords);
        about = d.about == null ? new About() : d.about;
        startApply = d.start_apply == null ? new StartApply() : d.start_apply;
        homeImg = d.home_img == null ? new HomeImg() : d.home_img;
        vip = d.vip == null ? new Vip() : d.vip;
        cancelReasons = list(d.cancel_reasons);
        refundReasons = list(d.refund_reasons);
        complainReasons = list(d.complain_reasons);
    }

    private static <T> List<T> list(List<T> l) {
        return l == null ? new ArrayList<>() : l;
    }

    /** Reads a key of data.json that has no field here into a type, e.g. data("x", new TypeToken<List<Foo>>(){}.getType()). */
    public <T> T data(String key, Type type) {
        return data.has(key) ? BackendServer.GSON.fromJson(data.get(key), type) : null;
    }

    // ---------------- lookups ----------------

    public Goods goods(int id) {
        for (Goods g : goods) if (g.goods_id == id) return g;
        return null;
    }

    public Shop shop(int id) {
        for (Shop s : shops) if (s.s_id == id) return s;
        return null;
    }

    public Technician technician(int id) {
        for (Technician t : technicians) if (t.id == id) return t;
        return null;
    }

    public Category category(int id) {
        for (Category c : categories) if (c.category_id == id) return c;
        return null;
    }

    public Coupon coupon(int id) {
        for (Coupon c : coupons) if (c.coupon_id == id) return c;
        return null;
    }

    public Spec spec(Goods g, int specId) {
        if (g == null) return null;
        for (Spec s : g.spec) if (s.spec_id == specId) return s;
        return null;
    }

    // ---------------- users ----------------

    public User userByToken(String token) {
        if (token == null) return null;
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) if (u.user_mobile != null && u.user_mobile.equals(phone)) return u;
        return null;
    }

    /** Makes a user for the phone (nickname from its last digits). */
    public User createUser(String phone) {
        User u = new User();
        u.user_id = nextId("user");
        u.user_mobile = phone;
        u.user_name = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.user_avat = "";
        u.user_addr = "";
        u.user_birth = "";
        u.reg_time = now();
        users.put(u.user_id, u);
        return u;
    }

    /** Logs the phone's user in (made if new) and returns a fresh token; also usable directly by tests. */
    public String login(String phone) {
        User u = userByPhone(phone);
        if (u == null) u = createUser(phone);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.user_id);
        return token;
    }

    /** A fresh 6-digit SMS code for the phone, kept in smsCodes. */
    public String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    public List<Integer> favGoodsOf(int userId) {
        return favGoods.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    public List<Integer> favStoresOf(int userId) {
        return favStores.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    public List<Track> footprintsOf(int userId) {
        return footprints.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    /** Records a visit (type 1 goods, 2 store): moved to the front if already there. */
    public void addFootprint(int userId, int type, int id) {
        List<Track> l = footprintsOf(userId);
        l.removeIf(t -> t.type == type && t.id == id);
        Track t = new Track();
        t.type = type;
        t.id = id;
        t.time = now();
        l.add(0, t);
    }

    /** Reviews of a store (or all when storeId is 0), newest first. */
    public List<Comment> commentsOfStore(int storeId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments) if (storeId == 0 || c.store_id == storeId) out.add(c);
        out.sort((a, b) -> Long.compare(b.create_time, a.create_time));
        return out;
    }

    public List<Comment> commentsOfGoods(int goodsId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments) if (c.goods_id == goodsId) out.add(c);
        out.sort((a, b) -> Long.compare(b.create_time, a.create_time));
        return out;
    }

    public List<Comment> commentsOfTechnician(int techId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments) if (c.technician_id == techId) out.add(c);
        out.sort((a, b) -> Long.compare(b.create_time, a.create_time));
        return out;
    }

    /** Coupon templates of a type (1 coupon, 2 promotion) for a store (0 = platform). */
    public List<Coupon> couponsOf(int storeId, int type) {
        List<Coupon> out = new ArrayList<>();
        for (Coupon c : coupons) if (c.store_id == storeId && c.type == type) out.add(c);
        return out;
    }

    /** The goods of a store. */
    public List<Goods> goodsOfStore(int storeId) {
        List<Goods> out = new ArrayList<>();
        for (Goods g : goods) if (g.admin_id == storeId) out.add(g);
        return out;
    }

    /** A page (1-based) of a list. */
    public static <T> List<T> page(List<T> all, int page, int limit) {
        if (limit <= 0) return all;
        int from = Math.max(0, (page - 1) * limit);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    /** Average review star of a store as the "s_evaluate" text ("5.0"), or its seeded value when it has no reviews. */
    public String storeEvaluate(Shop s) {
        List<Comment> l = commentsOfStore(s.s_id);
        if (l.isEmpty()) return s.s_evaluate;
        double sum = 0;
        for (Comment c : l) sum += c.star;
        return String.format(java.util.Locale.ROOT, "%.1f", sum / l.size());
    }

    /** Percentage of 4-5 star reviews of a goods, e.g. "98" (the app adds the "%"), or its seeded value when it has no reviews. */
    public String goodsCommentRate(Goods g) {
        return commentRate(commentsOfGoods(g.goods_id), g.is_comment_rate);
    }

    /** Percentage of 4-5 star reviews in a list, e.g. "98", or def when the list is empty. */
    public static String commentRate(List<Comment> l, String def) {
        if (l.isEmpty()) return def;
        int good = 0;
        for (Comment c : l) if (c.star >= 4) good++;
        return String.valueOf(good * 100 / l.size());
    }

    /** One row of a HomeLanMuBean list (index/goods_list, personal/my_collect, personal/foot_history). */
    public Map<String, Object> goodsRow(Goods g) {
        Map<String, Object> m = new LinkedHashMap<>();
        Shop s = shop(g.admin_id);
        m.put("goods_id", g.goods_id);
        m.put("goods_name", g.goods_name);
        m.put("price", g.price);
        m.put("vip_price", g.vip_price);
        m.put("unit", g.unit);
        m.put("admin_id", g.admin_id);
        m.put("introduction", g.introduction);
        m.put("picture", g.picture);
        m.put("volume", g.volume);
        m.put("is_comment_rate", goodsCommentRate(g));
        if (s != null) {
            m.put("s_id", s.s_id);
            m.put("s_name", s.s_name);
            m.put("s_logo", s.s_logo);
            m.put("s_evaluate", storeEvaluate(s));
        }
        m.put("coupon", couponsOf(g.admin_id, 1));
        m.put("spec", g.spec);
        return m;
    }

    /** One store row of a HomeLanMuBean list (personal/my_collect type 2, personal/foot_history track_type 2). */
    public Map<String, Object> shopRow(Shop s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("s_id", s.s_id);
        m.put("admin_id", s.s_id);
        m.put("s_name", s.s_name);
        m.put("s_logo", s.s_logo);
        m.put("s_evaluate", storeEvaluate(s));
        m.put("introduction", s.s_intro);
        m.put("picture", s.s_logo);
        return m;
    }
}
