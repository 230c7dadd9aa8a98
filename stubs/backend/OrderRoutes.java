// Stand-in for the app's backend server (service.example/api/): the order side - cart/*, order/*,
// personal/* (all but get_goods_concern), recharge/* and vip/*. Every reply is computed from the Store:
// carts, orders and their status codes, addresses, coupons held, balance and its log, refunds, reviews,
// complaints and VIP. Balance payments are real; Alipay and WeChat Pay only get billing that nothing here pays.
//
// Order status codes (as the app's OrderStatusUntil / OrderAdapter read them):
//   1 unpaid -> 2 paid, waiting for the store (balance payment)
//   1 -> 20 closed (order/cancel_order, or 15 minutes unpaid)
//   2..11, 21 -> 15 refund requested (personal/apply_refund)
//   2..10 -> 11 completed, waiting for a review (order/complete_order)
//   11 -> 12 reviewed (personal/send_comment)
//   3..10, 16..19 are set by the store side, which this stand-in does not have.
package backend;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static backend.BackendServer.fail;
import static backend.BackendServer.needLogin;
import static backend.BackendServer.ok;

public class OrderRoutes {

    /** An unpaid order closes after this many seconds ("请在15分钟内付款，超时订单将关闭"). */
    static final long PAY_WINDOW = 15 * 60;

    private interface UserRoute {
        Object handle(Req req, Store.User u) throws Exception;
    }

    /** A route that needs a logged-in user; unpaid orders past their window are closed first. */
    private static void user(BackendServer s, String path, UserRoute r) {
        s.route(path, req -> {
            Store.User u = req.user();
            if (u == null) return needLogin();
            expireUnpaid(s.store);
            return r.handle(req, u);
        });
    }

    public static void register(BackendServer s) {
        Store st = s.store;

        // ---------------- cart ----------------

        user(s, "cart/add_cart", (req, u) -> {
            Store.Goods g = st.goods(req.intParam("goods_id", 0));
            if (g == null) return fail("商品不存在");
            int specId = 0;
            if ("1".equals(req.param("sku_type"))) {
                specId = req.intParam("spec_id", 0);
                if (st.spec(g, specId) == null) return fail("请先选择规格");
            }
            for (Store.CartItem c : st.cart) {
                if (c.user_id == u.user_id && c.goods_id == g.goods_id && c.spec_id == specId) {
                    c.num++;
                    return ok("加入购物车成功", new ArrayList<>());
                }
            }
            Store.CartItem c = new Store.CartItem();
            c.id = st.nextId("cart");
            c.user_id = u.user_id;
            c.goods_id = g.goods_id;
            c.admin_id = g.admin_id;
            c.spec_id = specId;
            c.num = 1;
            c.add_time = Store.now();
            st.cart.add(c);
            return ok("加入购物车成功", new ArrayList<>());
        });

        user(s, "cart/cart_info", (req, u) -> {
            // one group per store, the store of the newest item first
            Map<Integer, Map<String, Object>> groups = new LinkedHashMap<>();
            List<Store.CartItem> mine = cartOf(st, u);
            mine.sort((a, b) -> Long.compare(b.add_time, a.add_time) != 0 ? Long.compare(b.add_time, a.add_time) : b.id - a.id);
            for (Store.CartItem c : mine) {
                Store.Goods g = st.goods(c.goods_id);
                if (g == null) continue;
                Store.Shop shop = st.shop(g.admin_id);
                Map<String, Object> group = groups.get(g.admin_id);
                if (group == null) {
                    group = new LinkedHashMap<>();
                    group.put("store_name", shop == null ? "" : shop.s_name);
                    group.put("admin_id", g.admin_id);
                    group.put("list", new ArrayList<Map<String, Object>>());
                    groups.put(g.admin_id, group);
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("goods_name", g.goods_name);
                row.put("introduction", g.introduction);
                row.put("num", c.num);
                row.put("id", c.id);
                row.put("goods_id", g.goods_id);
                row.put("admin_id", g.admin_id);
                row.put("picture", g.picture);
                row.put("price", g.price);
                row.put("s_name", shop == null ? "" : shop.s_name);
                row.put("vip_price", vipPrice(g));
                row.put("unit", g.unit);
                Store.Spec spec = st.spec(g, c.spec_id);
                row.put("spec_id", c.spec_id);
                row.put("spec_name", spec == null ? "" : spec.spec_name);
                row.put("start_time", minutesOfDay(shop == null ? null : shop.s_start_time) * 60);
                row.put("end_time", minutesOfDay(shop == null ? null : shop.s_end_time) * 60);
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> list = (List<Map<String, Object>>) group.get("list");
                list.add(row);
            }
            return ok(new ArrayList<>(groups.values()));
        });

        user(s, "cart/set_num", (req, u) -> {
            Store.CartItem c = cartItem(st, u, req.intParam("cart_id", 0));
            if (c == null) return fail("购物车商品不存在");
            int num = req.intParam("num", 0);
            if (num < 1) return fail("不能再减了");
            c.num = num;
            return ok("修改成功", new ArrayList<>());
        });

        user(s, "cart/del_cart", (req, u) -> {
            Set<Integer> ids = idSet(req.param("cart_id"));
            int before = st.cart.size();
            st.cart.removeIf(c -> c.user_id == u.user_id && ids.contains(c.id));
            if (st.cart.size() == before) return fail("购物车商品不存在");
            return ok("删除成功", new ArrayList<>());
        });

        user(s, "cart/clear_cart", (req, u) -> {
            st.cart.removeIf(c -> c.user_id == u.user_id);
            return ok("清空成功", new ArrayList<>());
        });

        // ---------------- orders ----------------

        user(s, "order/create_order", (req, u) -> createOrder(st, req, u));

        user(s, "order/get_order", (req, u) -> {
            String statusParam = req.param("order_status");
            Set<Integer> wanted = statusParam == null || statusParam.trim().equals("0") ? null : idSet(statusParam);
            List<Store.Order> list = new ArrayList<>();
            for (Store.Order o : ordersOf(st, u)) {
                if (wanted == null || wanted.contains(o.order_status)) list.add(o);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Order o : Store.page(list, req.intParam("page", 1), req.intParam("limit", 10))) {
                rows.add(orderRow(st, o));
            }
            return ok(rows);
        });

        user(s, "order/order_detail", (req, u) -> {
            Store.Order o = order(st, u, req.intParam("order_id", 0));
            if (o == null) return fail("订单不存在");
            return ok(orderDetail(st, o));
        });

        s.route("order/get_reason", req -> ok(st.cancelReasons.isEmpty() ? st.refundReasons : st.cancelReasons));

        user(s, "order/cancel_order", (req, u) -> {
            Store.Order o = order(st, u, req.intParam("order_id", 0));
            if (o == null) return fail("订单不存在");
            if (o.order_status != 1) return fail("订单已支付，请申请退款");
            o.cancel_reason = req.param("cancel_reason");
            close(st, o);
            return ok("取消成功", new ArrayList<>());
        });

        user(s, "order/del_order", (req, u) -> {
            Store.Order o = order(st, u, req.intParam("order_id", 0));
            if (o == null) return fail("订单不存在");
            if (!Arrays.asList(11, 12, 16, 17, 18, 19, 20).contains(o.order_status)) return fail("该订单当前不能删除");
            st.orders.remove(o);
            return ok("删除成功", new ArrayList<>());
        });

        user(s, "order/complete_order", (req, u) -> {
            Store.Order o = order(st, u, req.intParam("order_id", 0));
            if (o == null) return fail("订单不存在");
            if (o.order_status < 2 || o.order_status > 10) return fail("该订单当前不能确认完成");
            long now = Store.now();
            if (o.technician_complete_time == 0) o.technician_complete_time = now;
            o.user_complete_time = now;
            o.order_status = 11;
            return ok("确认完成", new ArrayList<>());
        });

        s.route("order/get_complain", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Reason r : st.complainReasons) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", r.id);
                m.put("value", r.value);
                rows.add(m);
            }
            return ok(rows);
        });

        user(s, "order/order_complain", (req, u) -> {
            Store.Order o = order(st, u, req.intParam("order_id", 0));
            if (o == null) return fail("订单不存在");
            String ids = req.param("ids");
            if (ids == null || ids.trim().isEmpty()) return fail("请选择投诉原因");
            Store.Complaint c = new Store.Complaint();
            c.id = st.nextId("complaint");
            c.user_id = u.user_id;
            c.order_id = o.order_id;
            c.content = req.param("content");
            c.ids = ids;
            c.img = split(req.param("img"));
            c.time = Store.now();
            st.complaints.add(c);
            return ok("投诉成功", new ArrayList<>());
        });

        user(s, "order/orderNumberPay", (req, u) -> {
            String no = req.param("order_num");
            List<Store.Order> group = new ArrayList<>();
            for (Store.Order o : ordersOf(st, u)) {
                if (no != null && (no.equals(o.pay_no) || no.equals(o.order_no))) group.add(o);
            }
            if (group.isEmpty()) return fail("订单不存在");
            List<Store.Order> unpaid = new ArrayList<>();
            double total = 0;
            for (Store.Order o : group) {
                if (o.order_status == 1) {
                    unpaid.add(o);
                    total += o.order_pay_price;
                }
            }
            if (unpaid.isEmpty()) return fail(group.get(0).order_status == 20 ? "订单已关闭" : "订单已支付");
            total = r2(total);
            String paycode = req.param("paycode");
            if ("balance".equals(paycode)) {
                if (u.user_account < total) return fail("余额不足");
                pay(st, u, total, "购物", "订单支付 " + no);
                long now = Store.now();
                for (Store.Order o : unpaid) {
                    o.order_status = 2;
                    o.order_pay_code = "balance";
                    o.pay_time = now;
                }
                return ok("支付成功", new ArrayList<>());
            }
            return billing(paycode, no, total, "订单支付", true);
        });

        // ---------------- personal ----------------

        user(s, "personal/personal", (req, u) -> {
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("user_id", u.user_id);
            user.put("user_avat", u.user_avat);
            user.put("user_name", u.user_name);
            user.put("user_mobile", u.user_mobile);
            user.put("is_vip", isVip(u) ? 1 : 0);
            user.put("user_account", r2(u.user_account));
            user.put("user_addr", u.user_addr);
            user.put("user_birth", u.user_birth);
            List<Map<String, Object>> track = new ArrayList<>();
            for (Store.Track t : st.footprintsOf(u.user_id)) {
                Store.Goods g = t.type == 1 ? st.goods(t.id) : null;
                if (g == null) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("goods_id", g.goods_id);
                m.put("goods_name", g.goods_name);
                m.put("price", g.price);
                m.put("unit", g.unit);
                m.put("picture", g.picture);
                m.put("admin_id", g.admin_id);
                m.put("track_add_time", t.time);
                track.add(m);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("user", user);
            d.put("collect_service", st.favGoodsOf(u.user_id).size());
            d.put("collect_store", st.favStoresOf(u.user_id).size());
            d.put("coupon_count", heldCoupons(st, u, true).size());
            d.put("users_track", track);
            d.put("cart_count", cartOf(st, u).size());
            return ok(d);
        });

        user(s, "personal/edit_info", (req, u) -> {
            String avat = req.param("user_avat");
            if (avat != null && !avat.isEmpty()) u.user_avat = avat;
            if (req.param("user_name") != null) u.user_name = req.param("user_name");
            if (req.param("user_birth") != null) u.user_birth = req.param("user_birth");
            if (req.param("user_addr") != null) u.user_addr = req.param("user_addr");
            if (req.param("user_mobile") != null) u.user_mobile = req.param("user_mobile");
            return ok("修改成功", new ArrayList<>());
        });

        user(s, "personal/my_addr", (req, u) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Address a : addressesOf(st, u)) rows.add(addressRow(a, false));
            return ok(rows);
        });

        user(s, "personal/my_def_addr", (req, u) -> {
            for (Store.Address a : addressesOf(st, u)) {
                if (a.is_default == 1) return ok(addressRow(a, true));
            }
            return ok("暂无默认地址", null);
        });

        user(s, "personal/set_default", (req, u) -> {
            Store.Address a = address(st, u, req.intParam("addrid", 0));
            if (a == null) return fail("地址不存在");
            for (Store.Address b : addressesOf(st, u)) b.is_default = b == a ? 1 : 0;
            return ok("设置成功", "");
        });

        user(s, "personal/addr_del", (req, u) -> {
            Store.Address a = address(st, u, req.intParam("addrid", 0));
            if (a == null) return fail("地址不存在");
            a.is_del = 1;
            a.is_default = 0;
            return ok("删除成功", "");
        });

        user(s, "personal/addr_edit", (req, u) -> {
            Store.Address a;
            if (req.param("addrid") != null && !req.param("addrid").isEmpty()) {
                a = address(st, u, req.intParam("addrid", 0));
                if (a == null) return fail("地址不存在");
            } else {
                a = new Store.Address();
                a.addr_id = st.nextId("addr");
                a.a_uid = u.user_id;
                a.addr_add_time = Store.now();
                // the first address becomes the default one
                a.is_default = addressesOf(st, u).isEmpty() ? 1 : 0;
                st.addresses.add(a);
            }
            a.addr_province = req.param("province");
            a.addr_city = req.param("city");
            a.addr_area = req.param("district");
            a.addr_cont = req.param("cont");
            a.post_no = req.param("postno");
            a.addr_receiver = req.param("receiver");
            a.addr_phone = req.param("phone");
            if (req.param("lat") != null) a.lat = req.doubleParam("lat", a.lat);
            if (req.param("lng") != null) a.lng = req.doubleParam("lng", a.lng);
            return ok("保存成功", String.valueOf(a.addr_id));
        });

        user(s, "personal/my_collect", (req, u) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            boolean shops = "2".equals(req.param("type"));
            List<Integer> ids = new ArrayList<>(shops ? st.favStoresOf(u.user_id) : st.favGoodsOf(u.user_id));
            // newest favourite first
            java.util.Collections.reverse(ids);
            for (Integer id : Store.page(ids, req.intParam("page", 1), req.intParam("limit", 10))) {
                Map<String, Object> row = shops ? shopRowOf(st, id) : goodsRowOf(st, id);
                if (row != null) rows.add(row);
            }
            return ok(rows);
        });

        user(s, "personal/foot_history", (req, u) -> {
            int type = req.intParam("track_type", 1);
            List<Store.Track> tracks = new ArrayList<>();
            for (Store.Track t : st.footprintsOf(u.user_id)) if (t.type == type) tracks.add(t);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Track t : Store.page(tracks, req.intParam("page", 1), req.intParam("limit", 10))) {
                Map<String, Object> row = type == 2 ? shopRowOf(st, t.id) : goodsRowOf(st, t.id);
                if (row == null) continue;
                row.put("track_add_time", t.time);
                rows.add(row);
            }
            return ok(rows);
        });

        user(s, "personal/my_refund", (req, u) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Order o : ordersOf(st, u)) {
                if (Arrays.asList(10, 11, 15, 16, 17).contains(o.order_status)) rows.add(orderRow(st, o));
            }
            return ok(rows);
        });

        user(s, "personal/apply_refund", (req, u) -> {
            Store.Order o = order(st, u, req.intParam("order_id", 0));
            if (o == null) return fail("订单不存在");
            if (!((o.order_status >= 2 && o.order_status <= 11) || o.order_status == 21)) return fail("该订单当前不能申请退款");
            String reason = req.param("cancel_reason");
            if (reason == null || reason.trim().isEmpty()) return fail("请选择申请原因");
            o.cancel_reason = reason;
            o.cancel_remarks = req.param("cancel_remarks");
            o.cancel_img = split(req.param("cancel_img"));
            o.order_status = 15;
            return ok("退款申请成功", new ArrayList<>());
        });

        user(s, "personal/send_comment", (req, u) -> {
            Store.Order o = order(st, u, req.intParam("order_id", 0));
            if (o == null) return fail("订单不存在");
            if (o.order_status != 11) return fail("该订单当前不能评价");
            String content = req.param("content");
            if (content == null || content.trim().isEmpty()) return fail("请输入评价内容");
            int star = (int) Math.round(req.doubleParam("star", 0));
            if (star < 1 || star > 5) return fail("请打评分");
            Store.Goods g = st.goods(o.goods_id);
            Store.Comment c = new Store.Comment();
            c.id = st.nextId("comment");
            c.user_id = u.user_id;
            c.user_name = u.user_name;
            c.user_avat = u.user_avat;
            c.user_addr = u.user_addr;
            c.store_id = o.s_id;
            c.technician_id = o.technician_id;
            c.goods_id = o.goods_id;
            c.goods_name = g == null ? null : g.goods_name;
            c.type = 1;
            c.order_id = String.valueOf(o.order_id);
            c.order_detail_id = o.order_id;
            c.content = content;
            c.star = star;
            c.technician_star = (int) Math.round(req.doubleParam("technician_star", star));
            c.create_time = Store.now();
            c.img_url = split(req.param("img_url"));
            st.comments.add(c);
            o.comment_id = c.id;
            o.order_status = 12;
            return ok("评价成功", new ArrayList<>());
        });

        // my reviews: orders waiting for one (itemType 1) and the reviews written (itemType 2);
        // type "1" / "2" picks one kind, anything else both
        user(s, "personal/my_comment", (req, u) -> {
            String type = req.param("type");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Order o : ordersOf(st, u)) {
                if (o.order_status == 11 && !"2".equals(type)) rows.add(evaluateRow(st, o, null));
            }
            for (Store.Order o : ordersOf(st, u)) {
                Store.Comment c = comment(st, o.comment_id);
                if (c != null && !"1".equals(type)) rows.add(evaluateRow(st, o, c));
            }
            return ok(Store.page(rows, req.intParam("page", 1), req.intParam("limit", 0)));
        });

        user(s, "personal/comment_detail", (req, u) -> {
            Store.Comment c = comment(st, req.intParam("id", 0));
            if (c == null || c.user_id != u.user_id) return fail("评价不存在");
            return ok(commentDetail(st, c));
        });

        s.route("personal/get_coupon", req -> {
            Store.User u = req.user();
            long now = Store.now();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Coupon t : st.coupons) {
                if (t.type != 1 || expired(t, now)) continue;
                if (u != null && holds(st, u, t.coupon_id)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("coupon_id", t.coupon_id);
                m.put("coupon_aval_time", t.coupon_aval_time);
                m.put("coupon_title", t.coupon_title);
                m.put("coupon_price", t.coupon_price);
                m.put("coupon_use_limit", t.coupon_use_limit);
                m.put("store_id", t.store_id);
                rows.add(m);
            }
            rows.sort((a, b) -> (int) a.get("store_id") - (int) b.get("store_id"));
            return ok(rows);
        });

        user(s, "personal/receive_coupon", (req, u) -> {
            Store.Coupon t = st.coupon(req.intParam("coupon_id", 0));
            if (t == null || t.type != 1) return fail("优惠券不存在");
            if (expired(t, Store.now())) return fail("优惠券已过期");
            if (holds(st, u, t.coupon_id)) return fail("您已领取过该优惠券");
            Store.UserCoupon c = new Store.UserCoupon();
            c.c_id = st.nextId("user_coupon");
            c.user_id = u.user_id;
            c.coupon_id = t.coupon_id;
            c.receive_time = Store.now();
            st.userCoupons.add(c);
            return ok("领取成功", String.valueOf(c.c_id));
        });

        user(s, "personal/coupon", (req, u) -> {
            List<Map<String, Object>> effective = new ArrayList<>();
            List<Map<String, Object>> invalid = new ArrayList<>();
            for (Store.UserCoupon c : heldCoupons(st, u, true)) effective.add(voucherRow(st, c));
            long now = Store.now();
            for (Store.UserCoupon c : st.userCoupons) {
                Store.Coupon t = st.coupon(c.coupon_id);
                if (c.user_id == u.user_id && c.used == 0 && t != null && expired(t, now)) invalid.add(voucherRow(st, c));
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("invalid", invalid);
            d.put("effective", effective);
            return ok(d);
        });

        user(s, "personal/my_wallet", (req, u) -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("user_account", r2(u.user_account));
            return ok(d);
        });

        user(s, "personal/my_log", (req, u) -> {
            List<Store.BalanceLog> logs = new ArrayList<>();
            for (Store.BalanceLog l : st.balanceLog) if (l.user_id == u.user_id) logs.add(0, l);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.BalanceLog l : Store.page(logs, req.intParam("page", 1), req.intParam("limit", 6))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", l.id);
                m.put("type", l.type);
                m.put("acco_num", l.acco_num);
                m.put("acco_time", l.time);
                m.put("balance", String.format("%.2f", l.balance_after));
                m.put("remark", l.remark);
                rows.add(m);
            }
            return ok(rows);
        });

        // ---------------- recharge, VIP ----------------

        user(s, "recharge/rcLine", (req, u) -> {
            double amount = amount(req.param("rech_amount"));
            if (amount <= 0) return fail("请输入正确的充值金额");
            return billing(req.param("pay_code"), tradeNo("R", st.nextId("recharge")), amount, "余额充值", false);
        });

        user(s, "recharge/CjLine", (req, u) -> {
            String no = req.param("out_trade_no");
            Store.Order o = null;
            for (Store.Order x : ordersOf(st, u)) if (no != null && (no.equals(x.order_no) || no.equals(x.pay_no))) o = x;
            if (o == null) return fail("订单不存在");
            double amount = amount(req.param("rech_amount"));
            if (amount <= 0) return fail("请输入正确的金额");
            return billing(req.param("pay_code"), o.order_no + "-" + st.nextId("fill"), amount, "订单补差价", false);
        });

        user(s, "vip/details", (req, u) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Goods g : st.goods) {
                if (g.vip_price == null || g.vip_price.isEmpty()) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("goods_id", String.valueOf(g.goods_id));
                m.put("picture", g.picture);
                m.put("goods_name", g.goods_name);
                m.put("vip_price", g.vip_price);
                m.put("price", g.price);
                m.put("admin_id", g.admin_id);
                list.add(m);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            d.put("is_vip", isVip(u) ? 1 : 0);
            d.put("vip_time", String.valueOf(isVip(u) ? u.vip_time : 0));
            d.put("img", st.vip.img);
            d.put("msg", st.vip.msg);
            d.put("price", st.vip.price);
            return ok(d);
        });

        user(s, "vip/pay", (req, u) -> {
            double price = amount(st.vip.price);
            if (price <= 0) return fail("暂未开放会员");
            String paycode = req.param("paycode");
            if ("balance".equals(paycode)) {
                if (u.user_account < price) return fail("余额不足");
                pay(st, u, price, "购物", isVip(u) ? "会员续费" : "开通会员");
                long days = st.vip.days > 0 ? st.vip.days : 365;
                u.vip_time = Math.max(Store.now(), isVip(u) ? u.vip_time : 0) + days * 86400L;
                u.is_vip = 1;
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("is_vip", 1);
                d.put("vip_time", u.vip_time);
                return ok("开通成功", d);
            }
            return billing(paycode, tradeNo("V", st.nextId("vip_pay")), price, "开通会员", true);
        });
    }

    // ---------------- order creation ----------------

    private static Object createOrder(Store st, Req req, Store.User u) {
        Store.Address addr = address(st, u, req.intParam("order_addrid", 0));
        if (addr == null) return fail("请先选择地址");
        JsonArray info;
        try {
            JsonElement e = new JsonParser().parse(req.param("goods_info") == null ? "" : req.param("goods_info"));
            info = e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            info = null;
        }
        if (info == null || info.size() == 0) return fail("请选择商品");
        // one order per goods_info entry
        List<Store.Order> group = new ArrayList<>();
        for (JsonElement e : info) {
            if (!e.isJsonObject()) return fail("商品信息有误");
            JsonObject item = e.getAsJsonObject();
            int goodsId = intOf(item.get("id"));
            Store.Goods g = st.goods(goodsId);
            if (g == null) return fail("商品不存在");
            int num = intOf(item.get("num"));
            if (num < 1) return fail("商品数量有误");
            Store.Spec spec = st.spec(g, intOf(item.get("spec")));
            Store.Order o = new Store.Order();
            o.user_id = u.user_id;
            o.goods_id = g.goods_id;
            o.spec_id = spec == null ? 0 : spec.spec_id;
            o.spec_name = spec == null ? "" : spec.spec_name;
            o.s_id = g.admin_id;
            o.technician_id = technicianFor(st, g);
            o.order_num = num;
            o.order_all_price = r2(num * unitPrice(g, u));
            group.add(o);
        }
        Set<Integer> shops = new HashSet<>();
        double total = 0;
        for (Store.Order o : group) {
            total += o.order_all_price;
            shops.add(o.s_id);
        }
        total = r2(total);
        long now = Store.now();
        // the store's full-reduction promotion, when the order reaches its threshold
        double promo = 0;
        Store.Coupon p = st.coupon(req.intParam("order_store_coupon_id", 0));
        if (p != null && p.type == 2 && shops.contains(p.store_id) && !expired(p, now) && total >= p.coupon_use_limit) {
            promo = p.coupon_price;
        } else {
            p = null;
        }
        // a coupon the user holds, when the order reaches its threshold
        double off = 0;
        Store.UserCoupon held = null;
        int cId = req.intParam("order_coupon_id", 0);
        for (Store.UserCoupon c : heldCoupons(st, u, true)) {
            Store.Coupon t = st.coupon(c.coupon_id);
            if (c.c_id == cId && (t.store_id == 0 || shops.contains(t.store_id)) && total - promo >= t.coupon_use_limit) {
                held = c;
                off = t.coupon_price;
            }
        }
        double discount = Math.min(total, promo + off);
        String payNo = tradeNo("P", st.nextId("pay"));
        double left = discount;
        for (int i = 0; i < group.size(); i++) {
            Store.Order o = group.get(i);
            double share = i == group.size() - 1 ? left : (total == 0 ? 0 : r2(discount * o.order_all_price / total));
            left = r2(left - share);
            o.order_id = st.nextId("order");
            o.order_no = tradeNo("", o.order_id);
            o.pay_no = payNo;
            o.order_pay_price = r2(Math.max(0, o.order_all_price - share));
            o.order_status = 1;
            o.order_remark = req.param("order_remark");
            o.order_addrid = addr.addr_id;
            o.is_type = req.param("is_type") != null ? req.param("is_type") : st.goods(o.goods_id).is_type;
            o.order_create_time = now;
            o.make_appointment_time = parseLong(req.param("make_appointment_time"));
            o.store_coupon_id = p == null ? 0 : p.coupon_id;
            st.orders.add(o);
        }
        if (held != null) {
            held.used = 1;
            held.order_id = group.get(0).order_id;
            group.get(0).coupon_id = held.c_id;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("order_num", payNo);
        d.put("order_id", String.valueOf(group.get(0).order_id));
        return ok("下单成功", d);
    }

    /** A technician of the goods' store who offers it, else any of the store's, else 0. */
    private static int technicianFor(Store st, Store.Goods g) {
        int any = 0;
        for (Store.Technician t : st.technicians) {
            if (t.fid != g.admin_id) continue;
            if (t.goods_ids != null && t.goods_ids.contains(g.goods_id)) return t.id;
            if (any == 0) any = t.id;
        }
        return any;
    }

    /** Closes every unpaid order whose pay window has passed. */
    static void expireUnpaid(Store st) {
        long now = Store.now();
        for (Store.Order o : st.orders) {
            if (o.order_status == 1 && o.order_create_time > 0 && now - o.order_create_time > PAY_WINDOW) close(st, o);
        }
    }

    /** An unpaid order is closed (status 20) and its coupon handed back. */
    private static void close(Store st, Store.Order o) {
        o.order_status = 20;
        for (Store.UserCoupon c : st.userCoupons) {
            if (c.used == 1 && c.order_id == o.order_id) {
                c.used = 0;
                c.order_id = 0;
            }
        }
    }

    // ---------------- money ----------------

    /** Takes amount off the balance and logs it. */
    private static void pay(Store st, Store.User u, double amount, String type, String remark) {
        u.user_account = r2(u.user_account - amount);
        Store.BalanceLog l = new Store.BalanceLog();
        l.id = st.nextId("balance_log");
        l.user_id = u.user_id;
        l.type = type;
        l.acco_num = String.format("-%.2f", amount);
        l.balance_after = u.user_account;
        l.time = Store.now();
        l.remark = remark;
        st.balanceLog.add(l);
    }

    /**
     * Billing on a paid channel that nothing here pays: Alipay gets an order string its SDK fails to pay,
     * WeChat Pay the pay params (timestamp a number for OrderPayBean, a string for MyWxPayBean).
     */
    private static Object billing(String paycode, String tradeNo, double amount, String subject, boolean numericTimestamp) {
        String total = String.format("%.2f", amount);
        if ("alipay".equals(paycode)) {
            return ok("ok", "alipay_sdk=stand-in&app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + tradeNo
                    + "&total_amount=" + total + "&subject=" + enc(subject));
        }
        if ("wxpay".equals(paycode)) {
            long ts = Store.now();
            String nonce = UUID.randomUUID().toString().replace("-", "");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("appid", "wx-stand-in");
            d.put("noncestr", nonce);
            d.put("package", "Sign=WXPay");
            d.put("packageX", "Sign=WXPay");
            d.put("partnerid", "stand-in");
            d.put("prepayid", "wx" + tradeNo);
            d.put("timestamp", numericTimestamp ? (Object) ts : String.valueOf(ts));
            d.put("sign", md5("appid=wx-stand-in&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=stand-in&prepayid=wx"
                    + tradeNo + "&timestamp=" + ts + "&total=" + total));
            return ok("ok", d);
        }
        return fail("不支持的支付方式");
    }

    /** "100" or "100.5"; anything else is 0. */
    private static double amount(String s) {
        if (s == null) return 0;
        try {
            return r2(Double.parseDouble(s.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean isVip(Store.User u) {
        return u.is_vip != 0 && (u.vip_time == 0 || u.vip_time > Store.now());
    }

    private static String vipPrice(Store.Goods g) {
        return g.vip_price == null || g.vip_price.isEmpty() ? g.price : g.vip_price;
    }

    private static double unitPrice(Store.Goods g, Store.User u) {
        return amount(isVip(u) ? vipPrice(g) : g.price);
    }

    // ---------------- lookups ----------------

    private static List<Store.CartItem> cartOf(Store st, Store.User u) {
        List<Store.CartItem> l = new ArrayList<>();
        for (Store.CartItem c : st.cart) if (c.user_id == u.user_id) l.add(c);
        return l;
    }

    private static Store.CartItem cartItem(Store st, Store.User u, int id) {
        for (Store.CartItem c : st.cart) if (c.id == id && c.user_id == u.user_id) return c;
        return null;
    }

    /** The user's orders, newest first. */
    private static List<Store.Order> ordersOf(Store st, Store.User u) {
        List<Store.Order> l = new ArrayList<>();
        for (Store.Order o : st.orders) if (o.user_id == u.user_id) l.add(o);
        l.sort((a, b) -> a.order_create_time != b.order_create_time
                ? Long.compare(b.order_create_time, a.order_create_time) : b.order_id - a.order_id);
        return l;
    }

    private static Store.Order order(Store st, Store.User u, int id) {
        for (Store.Order o : st.orders) if (o.order_id == id && o.user_id == u.user_id) return o;
        return null;
    }

    /** The user's addresses not deleted, the default one first. */
    private static List<Store.Address> addressesOf(Store st, Store.User u) {
        List<Store.Address> l = new ArrayList<>();
        for (Store.Address a : st.addresses) if (a.a_uid == u.user_id && a.is_del == 0) l.add(a);
        l.sort((a, b) -> b.is_default - a.is_default);
        return l;
    }

    private static Store.Address address(Store st, Store.User u, int id) {
        for (Store.Address a : addressesOf(st, u)) if (a.addr_id == id) return a;
        return null;
    }

    private static Store.Address anyAddress(Store st, int id) {
        for (Store.Address a : st.addresses) if (a.addr_id == id) return a;
        return null;
    }

    private static Store.Comment comment(Store st, int id) {
        if (id == 0) return null;
        for (Store.Comment c : st.comments) if (c.id == id) return c;
        return null;
    }

    private static boolean expired(Store.Coupon t, long now) {
        return t.coupon_aval_time > 0 && t.coupon_aval_time < now;
    }

    private static boolean holds(Store st, Store.User u, int couponId) {
        for (Store.UserCoupon c : st.userCoupons) if (c.user_id == u.user_id && c.coupon_id == couponId) return true;
        return false;
    }

    /** The user's coupons; usable = unused and not expired. */
    private static List<Store.UserCoupon> heldCoupons(Store st, Store.User u, boolean usable) {
        long now = Store.now();
        List<Store.UserCoupon> l = new ArrayList<>();
        for (Store.UserCoupon c : st.userCoupons) {
            Store.Coupon t = st.coupon(c.coupon_id);
            if (c.user_id != u.user_id || t == null) continue;
            if (!usable || (c.used == 0 && !expired(t, now))) l.add(c);
        }
        return l;
    }

    private static Map<String, Object> goodsRowOf(Store st, int id) {
        Store.Goods g = st.goods(id);
        if (g == null) return null;
        Map<String, Object> m = st.goodsRow(g);
        m.put("itemType", 1);
        return m;
    }

    private static Map<String, Object> shopRowOf(Store st, int id) {
        Store.Shop s = st.shop(id);
        if (s == null) return null;
        Map<String, Object> m = st.shopRow(s);
        m.put("itemType", 2);
        return m;
    }

    // ---------------- rows ----------------

    private static Map<String, Object> orderRow(Store st, Store.Order o) {
        Store.Goods g = st.goods(o.goods_id);
        Store.Shop s = st.shop(o.s_id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order_id", o.order_id);
        m.put("order_no", o.order_no);
        m.put("order_num", o.order_num);
        m.put("order_all_price", o.order_all_price);
        m.put("order_pay_price", o.order_pay_price);
        m.put("order_status", o.order_status);
        m.put("order_remark", o.order_remark);
        m.put("order_create_time", o.order_create_time);
        m.put("goods_id", o.goods_id);
        m.put("make_appointment_time", o.make_appointment_time);
        m.put("spec_name", o.spec_name);
        m.put("goods_name", g == null ? "" : g.goods_name);
        m.put("picture", g == null ? "" : g.picture);
        m.put("s_name", s == null ? "" : s.s_name);
        m.put("s_id", o.s_id);
        Store.Comment c = comment(st, o.comment_id);
        if (c != null) {
            Map<String, Object> cm = new LinkedHashMap<>();
            cm.put("id", c.id);
            cm.put("user_id", c.user_id);
            cm.put("store_id", c.store_id);
            cm.put("technician_id", c.technician_id);
            cm.put("goods_id", c.goods_id);
            cm.put("type", c.type);
            cm.put("order_detail_id", c.order_detail_id);
            cm.put("order_id", c.order_id);
            cm.put("content", c.content);
            cm.put("star", c.star);
            cm.put("remark", c.remark);
            cm.put("is_callback", c.children == null ? 0 : 1);
            cm.put("callback_id", c.children == null ? 0 : c.children.id);
            cm.put("create_time", c.create_time);
            cm.put("status", c.status);
            cm.put("img_url", c.img_url);
            m.put("comment", cm);
        }
        return m;
    }

    private static Map<String, Object> orderDetail(Store st, Store.Order o) {
        Store.Goods g = st.goods(o.goods_id);
        Store.Shop s = st.shop(o.s_id);
        Store.Technician t = st.technician(o.technician_id);
        Store.Address a = anyAddress(st, o.order_addrid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fill_price", o.fill_price);
        m.put("store_refund", o.store_refund);
        m.put("id", o.technician_id);
        m.put("order_id", o.order_id);
        m.put("order_no", o.order_no);
        m.put("order_num", o.order_num);
        m.put("order_all_price", o.order_all_price);
        m.put("order_pay_price", o.order_pay_price);
        m.put("order_status", o.order_status);
        m.put("order_remark", o.order_remark);
        m.put("order_addrid", o.order_addrid);
        m.put("order_pay_code", o.order_pay_code);
        m.put("order_create_time", o.order_create_time);
        m.put("make_appointment_time", o.make_appointment_time);
        m.put("user_complete_time", o.user_complete_time);
        m.put("technician_complete_time", o.technician_complete_time);
        m.put("spec_name", o.spec_name);
        m.put("goods_id", o.goods_id);
        m.put("s_id", o.s_id);
        m.put("goods_name", g == null ? "" : g.goods_name);
        if (a != null) {
            m.put("address", join(a.addr_province, a.addr_city, a.addr_area, a.addr_cont) + (a.post_no == null ? "" : " " + a.post_no));
            m.put("phone", a.addr_phone);
            m.put("consigee", a.addr_receiver);
        }
        m.put("true_name", t == null ? null : t.true_name);
        m.put("Liability", st.data.has("warranty_liability") ? st.data.get("warranty_liability").getAsString() : null);
        m.put("warranty", g == null ? null : g.warranty);
        m.put("warranty_time", g == null ? 0 : g.warranty_time);
        m.put("price", g == null ? "0" : g.price);
        m.put("vip_price", g == null ? "0" : vipPrice(g));
        m.put("c_id", o.comment_id);
        m.put("s_name", s == null ? "" : s.s_name);
        m.put("picture", g == null ? "" : g.picture);
        m.put("cancel_reason", o.cancel_reason);
        m.put("cancel_remarks", o.cancel_remarks);
        m.put("cancel_img", o.cancel_img == null ? new ArrayList<String>() : o.cancel_img);
        return m;
    }

    private static Map<String, Object> addressRow(Store.Address a, boolean defaultBean) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("addr_id", a.addr_id);
        m.put("a_uid", a.a_uid);
        m.put("addr_province", a.addr_province);
        m.put("addr_city", a.addr_city);
        m.put("addr_area", a.addr_area);
        m.put("addr_cont", a.addr_cont);
        m.put(defaultBean ? "latitude" : "lat", a.lat);
        m.put(defaultBean ? "longitude" : "lng", a.lng);
        m.put("addr_receiver", a.addr_receiver);
        m.put("addr_phone", a.addr_phone);
        m.put("post_no", a.post_no);
        m.put("is_default", a.is_default);
        m.put("is_del", a.is_del);
        m.put("addr_add_time", a.addr_add_time);
        return m;
    }

    private static Map<String, Object> voucherRow(Store st, Store.UserCoupon c) {
        Store.Coupon t = st.coupon(c.coupon_id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("c_id", c.c_id);
        m.put("coupon_id", c.coupon_id);
        m.put("c_coupon_title", t.coupon_title);
        m.put("c_coupon_buy_price", t.coupon_use_limit);
        m.put("c_coupon_price", t.coupon_price);
        m.put("coupon_aval_time", t.coupon_aval_time);
        m.put("store_id", t.store_id);
        return m;
    }

    /** A MineEvaluateBean row: an order waiting for a review (c null, itemType 1) or a review written (itemType 2). */
    private static Map<String, Object> evaluateRow(Store st, Store.Order o, Store.Comment c) {
        Store.Goods g = st.goods(o.goods_id);
        Store.Shop s = st.shop(o.s_id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c == null ? 0 : c.id);
        m.put("order_no", o.order_no);
        m.put("s_id", String.valueOf(o.s_id));
        m.put("order_id", o.order_id);
        m.put("s_name", s == null ? "" : s.s_name);
        m.put("goods_id", o.goods_id);
        m.put("goods_name", g == null ? "" : g.goods_name);
        m.put("spec_name", o.spec_name);
        m.put("order_all_price", String.valueOf(o.order_all_price));
        m.put("order_pay_price", String.valueOf(o.order_pay_price));
        m.put("order_remark", o.order_remark);
        m.put("order_status", String.valueOf(o.order_status));
        m.put("order_num", o.order_num);
        m.put("picture", g == null ? "" : g.picture);
        m.put("create_time", String.valueOf(c == null ? o.user_complete_time : c.create_time));
        m.put("order_create_time", String.valueOf(o.order_create_time));
        m.put("make_appointment_time", String.valueOf(o.make_appointment_time));
        m.put("star", c == null ? 0 : c.star);
        m.put("content", c == null ? "" : c.content);
        m.put("itemType", c == null ? 1 : 2);
        return m;
    }

    /** EvaluateDetailBean.data: the review, its goods and the store's reply. */
    private static Map<String, Object> commentDetail(Store st, Store.Comment c) {
        Store.Goods g = st.goods(c.goods_id);
        Store.Shop s = st.shop(c.store_id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("store_id", c.store_id);
        m.put("goods_id", c.goods_id);
        m.put("content", c.content);
        m.put("type", c.type);
        m.put("create_time", c.create_time);
        m.put("user_id", c.user_id);
        m.put("order_detail_id", c.order_detail_id);
        m.put("order_id", c.order_id);
        m.put("status", c.status);
        m.put("star", c.star);
        m.put("technician_id", c.technician_id);
        m.put("remark", c.remark);
        m.put("is_callback", c.children == null ? 0 : 1);
        m.put("callback_id", c.children == null ? 0 : c.children.id);
        m.put("description", g == null ? null : g.introduction);
        m.put("goods_name", g == null ? c.goods_name : g.goods_name);
        m.put("price", g == null ? null : g.price);
        m.put("is_comment_rate", g == null ? null : st.goodsCommentRate(g));
        m.put("user_avat", c.user_avat);
        m.put("user_name", c.user_name);
        m.put("picture", g == null ? null : g.picture);
        m.put("img_url", c.img_url);
        if (c.children != null) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", c.children.id);
            r.put("store_id", c.store_id);
            r.put("goods_id", c.goods_id);
            r.put("content", c.children.content);
            r.put("type", 2);
            r.put("create_time", c.children.create_time);
            r.put("order_id", c.order_id);
            r.put("s_id", c.store_id);
            r.put("s_name", s == null ? null : s.s_name);
            r.put("s_logo", s == null ? null : s.s_logo);
            r.put("img_url", c.children.img_url);
            m.put("reply", r);
        }
        return m;
    }

    // ---------------- small helpers ----------------

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String tradeNo(String prefix, int id) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", id % 10000);
    }

    private static Set<Integer> idSet(String s) {
        Set<Integer> out = new HashSet<>();
        for (String p : split(s)) {
            try {
                out.add(Integer.parseInt(p));
            } catch (NumberFormatException ignored) {
            }
        }
        return out;
    }

    /** A comma list without its empty parts ("a.jpg,b.jpg," -> [a.jpg, b.jpg]). */
    private static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        if (s == null) return out;
        for (String p : s.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    private static int intOf(JsonElement e) {
        try {
            return e == null || e.isJsonNull() ? 0 : (int) Double.parseDouble(e.getAsString());
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    private static long parseLong(String s) {
        try {
            return s == null ? 0 : (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** "08:30" -> 510. */
    private static int minutesOfDay(String hhmm) {
        if (hhmm == null) return 0;
        String[] p = hhmm.trim().split(":");
        try {
            return Integer.parseInt(p[0]) * 60 + (p.length > 1 ? Integer.parseInt(p[1]) : 0);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String join(String... parts) {
        StringBuilder b = new StringBuilder();
        for (String p : parts) if (p != null) b.append(p);
        return b.toString();
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return s;
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
