/*
 * Plain stand-in for the customer part of the shop backend's merchant API (sv325): the customer
 * list with its filters and search, the staff to filter by, a customer's profile with orders, the
 * customer's vouchers, privileged spending and red packets, new visitors, and giving customers to
 * a staff member. Served by backend.ShopBackend.
 */
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.ShopBackend.fail;
import static backend.ShopBackend.ok;
import static backend.ShopBackend.page;

/**
 * Endpoints of the customer screens. Each answer holds the JSON names of the app's DTO it feeds
 * (named on each method). The rows of customers and staff are StaffApi's.
 */
class CustomApi {

    private final ShopData data;
    private final StaffApi staffApi;

    CustomApi(ShopData data) {
        this.data = data;
        this.staffApi = new StaffApi(data);
    }

    void register(ShopBackend backend) {
        backend.route("sv325/custom/customlist", this::customList);
        backend.route("sv325/income/stafflist", this::staffList);
        backend.route("sv325/custom/customcnt", this::customCnt);
        backend.route("sv325/custom/couponlist", this::couponList);
        backend.route("sv325/custom/htycouponlist", this::historyCouponList);
        backend.route("sv325/custom/customspecialexpensecalendar", this::specialExpenses);
        backend.route("v325/ucenter/redpacketlist", this::redpacketList);
        backend.route("sv325/custom/newcustomlist", this::newCustomList);
        backend.route("sv325/custom/transferstafflist", this::transferStaffList);
        backend.route("sv325/custom/transfercustom", staffApi::transferCustom);
    }

    /**
     * The customers the caller sees (the boss all of the store's, staff their own), with the
     * counts of each kind; filtered by "search_type" (1 ordinary, 2 VIP, 3 privileged),
     * "search_staff_id" and "search_str" (name or phone), sorted by "order_by" (1 latest visit,
     * 2 most spent, 3 most visits), page "page" of "perPage". Feeds CustomManagerResponse: data.
     */
    ShopBackend.Reply customList(ShopBackend.Req req) {
        ShopData.Staff who = caller(req);
        if (who == null) return fail(10005, "员工不存在");
        List<ShopData.Customer> seen = data.customersSeenBy(who);
        int all = 0, ordinary = 0, vip = 0, special = 0, visitors = 0;
        List<ShopData.Customer> list = new ArrayList<>();
        int type = req.intParam("search_type", 0);
        int staffId = req.intParam("search_staff_id", -1);
        String text = req.param("search_str").trim();
        for (ShopData.Customer c : seen) {
            if (c.staff_id == 0) {
                visitors++;
                continue;
            }
            all++;
            if (c.vip_status == 2) vip++; else ordinary++;
            if (c.is_special == 1) special++;
            boolean kind = type == 1 ? c.vip_status != 2 : type == 2 ? c.vip_status == 2 : type != 3 || c.is_special == 1;
            boolean found = text.isEmpty() || c.name.contains(text) || c.telephone.contains(text);
            if (kind && found && (staffId == -1 || c.staff_id == staffId)) list.add(c);
        }
        list.sort(Comparator.comparingInt((ShopData.Customer c) -> -c.id));
        int order = req.intParam("order_by", 0);
        if (order == 1) list.sort(Comparator.comparingLong(this::lastVisit).reversed());
        if (order == 2) list.sort(Comparator.comparing((ShopData.Customer c) -> new BigDecimal(StaffApi.sum(staffApi.served(c)))).reversed());
        if (order == 3) list.sort(Comparator.comparingInt((ShopData.Customer c) -> staffApi.served(c).size()).reversed());
        List<Object> rows = new ArrayList<>();
        for (ShopData.Customer c : page(list, req.intParam("page", 1), Math.max(1, req.intParam("perPage", 10)))) {
            rows.add(staffApi.customRow(c));
        }
        boolean boss = who.staff_is_creator == ShopData.ROLE_BOSS;
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("allCustomCount", all);
        body.put("ordCustomCount", ordinary);
        body.put("vipCustomCount", vip);
        body.put("specialCustomCount", special);
        body.put("newCustomCount", boss ? visitors : 0);
        body.put("staff_is_creator", who.staff_is_creator);
        body.put("customCount", list.size());
        body.put("customList", rows);
        return ok("获取成功", body);
    }

    /** The store's staff to filter by. Feeds StaffListResponse: data (id, staff_name). */
    ShopBackend.Reply staffList(ShopBackend.Req req) {
        ShopData.Staff who = caller(req);
        if (who == null) return fail(10005, "员工不存在");
        List<Object> rows = new ArrayList<>();
        for (ShopData.Staff s : data.staff) {
            if (s.store_id != who.store_id || s.cancelled) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", String.valueOf(s.id));
            row.put("staff_name", s.staff_name);
            rows.add(row);
        }
        return ok("获取成功", rows);
    }

    /**
     * Customer "custom_id" with their figures, member and orders (newest first, "perPage" after
     * the cursor "lastId"). Feeds CustomInfoPageResponse: data.
     */
    ShopBackend.Reply customCnt(ShopBackend.Req req) {
        ShopData.Staff who = caller(req);
        if (who == null) return fail(10005, "员工不存在");
        ShopData.Customer c = customer(who, req.param("custom_id"));
        if (c == null) return fail(10040, "该顾客不存在");
        List<ShopData.Order> served = staffApi.served(c);
        String spent = StaffApi.sum(served);
        int coupons = 0;
        for (ShopData.CustomCoupon k : couponsOf(c)) if (k.status == 0 && k.mature_day >= 0) coupons++;
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("custom_name", c.name);
        body.put("custom_phone", c.telephone);
        body.put("custom_photo", c.photo);
        body.put("vip_status", c.vip_status);
        body.put("real_money", c.balance);
        body.put("is_special", c.is_special);
        body.put("score", new BigDecimal(spent).intValue());
        body.put("consume_money", spent);
        body.put("service_count", served.size());
        body.put("visit_count", c.visit_count);
        body.put("coupon_count", coupons);
        body.put("red_money", redpacketsLeft(c));
        body.put("source", c.source);
        ShopData.Staff staff = data.staff(c.staff_id);
        if (staff != null) {
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("staff_name", staff.staff_name);
            ShopData.Rank rank = null;
            for (ShopData.Rank r : data.ranks) if (r.id == staff.staff_rank && r.store_id == staff.store_id) rank = r;
            member.put("staff_rank", rank == null ? null : rank.name);
            body.put("staff", member);
        }
        List<ShopData.Order> orders = new ArrayList<>();
        for (ShopData.Order o : data.orders) if (o.custom_id == c.id && o.store_id == c.store_id) orders.add(o);
        orders.sort((a, b) -> b.id - a.id);
        int lastId = req.intParam("lastId", -1);
        int perPage = Math.max(1, req.intParam("perPage", 10));
        List<Object> rows = new ArrayList<>();
        for (ShopData.Order o : orders) {
            if (rows.size() == perPage) break;
            if (lastId > 0 && o.id >= lastId) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            long at = ShopData.appointment(o);
            row.put("id", o.id);
            row.put("add_time", String.valueOf(at > 0 ? at : ShopData.dayStart(0)));
            row.put("item_name", itemName(o.item_id));
            row.put("number", "1");
            row.put("pay_money", o.price);
            row.put("status", o.status);
            Map<String, Object> pro = new LinkedHashMap<>();
            pro.put("price", o.price);
            row.put("ord_pro", pro);
            rows.add(row);
        }
        body.put("order", rows);
        return ok("获取成功", body);
    }

    /** Customer "custom_id"'s usable vouchers, "perPage" after the cursor "lastId". Feeds VouchersResponse: data. */
    ShopBackend.Reply couponList(ShopBackend.Req req) {
        return coupons(req, 0);
    }

    /** Customer "custom_id"'s used ("type" 1) or expired (2) vouchers. Feeds VouchersResponse: data. */
    ShopBackend.Reply historyCouponList(ShopBackend.Req req) {
        return coupons(req, req.intParam("type", 1));
    }

    /** Kind 0 usable, 1 used, 2 expired. */
    private ShopBackend.Reply coupons(ShopBackend.Req req, int kind) {
        ShopData.Staff who = caller(req);
        if (who == null) return fail(10005, "员工不存在");
        ShopData.Customer c = customer(who, req.param("custom_id"));
        if (c == null) return fail(10040, "该顾客不存在");
        int lastId = req.intParam("lastId", 0);
        int perPage = Math.max(1, req.intParam("perPage", 10));
        List<Object> rows = new ArrayList<>();
        for (ShopData.CustomCoupon k : couponsOf(c)) {
            int state = k.status == 1 ? 1 : k.mature_day < 0 ? 2 : 0;
            if (state != kind || (lastId > 0 && k.id >= lastId) || rows.size() == perPage) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", k.id);
            row.put("type", k.type);
            row.put("status", k.status);
            row.put("money", k.money);
            row.put("reach", k.reach);
            row.put("mature", ShopData.dayStart(k.mature_day + 1) - 1);
            row.put("coupon_type", k.coupon_type);
            row.put("ordid", k.order_id);
            rows.add(row);
        }
        return ok("获取成功", rows);
    }

    /**
     * A privileged customer's ("custom_id") spending: their served orders, page "page" of
     * "perPage". Feeds ConsumptionRecordResponse: data.
     */
    ShopBackend.Reply specialExpenses(ShopBackend.Req req) {
        ShopData.Staff who = caller(req);
        if (who == null) return fail(10005, "员工不存在");
        ShopData.Customer c = customer(who, req.param("custom_id"));
        if (c == null) return fail(10040, "该顾客不存在");
        if (c.is_special != 1) return ok("获取成功", new ArrayList<>());
        List<ShopData.Order> served = staffApi.served(c);
        Collections.reverse(served);
        List<Object> rows = new ArrayList<>();
        for (ShopData.Order o : page(served, req.intParam("page", 1), Math.max(1, req.intParam("perPage", 10)))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", String.valueOf(o.id));
            row.put("item_name", itemName(o.item_id));
            row.put("pay_money", o.price);
            row.put("pay_time", ShopData.appointment(o));
            rows.add(row);
        }
        return ok("获取成功", rows);
    }

    /**
     * Customer "ctm_id"'s red packets at store "store_id", newest first, page "page" of
     * "perPage", with how many were opened and what is left unspent. Feeds RedpacketDetailsResponseDto: data.
     */
    ShopBackend.Reply redpacketList(ShopBackend.Req req) {
        ShopData.Customer c = null;
        for (ShopData.Customer x : data.customers) {
            if (String.valueOf(x.id).equals(req.param("ctm_id")) && x.store_id == req.intParam("store_id", -1)) c = x;
        }
        if (c == null) return fail(10040, "该顾客不存在");
        List<ShopData.CustomRedpacket> list = new ArrayList<>();
        for (ShopData.CustomRedpacket r : data.custom_redpackets) if (r.custom_id == c.id && r.store_id == c.store_id) list.add(0, r);
        List<Object> rows = new ArrayList<>();
        for (ShopData.CustomRedpacket r : page(list, req.intParam("page", 1), Math.max(1, req.intParam("perPage", 10)))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("add_time", ShopData.dayStart(r.day) + 10 * 3600);
            row.put("money", r.money);
            row.put("type", r.type);
            rows.add(row);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("redpacketcount", String.valueOf(list.size()));
        body.put("redpacketmoney", redpacketsLeft(c));
        body.put("redpacketlist", rows);
        return ok("获取成功", body);
    }

    /**
     * The boss's new visitors, not yet given to a member, that came by "type" (1 booked, 2 paid,
     * 3 looked), page "page" of "perPage". Feeds VisitorResponse: data.
     */
    ShopBackend.Reply newCustomList(ShopBackend.Req req) {
        ShopData.Staff who = caller(req);
        if (who == null) return fail(10005, "员工不存在");
        if (who.staff_is_creator != ShopData.ROLE_BOSS) return fail(10020, "没有分配客户的权限");
        List<ShopData.Customer> list = new ArrayList<>();
        for (ShopData.Customer c : data.customers) {
            if (c.store_id == who.store_id && c.staff_id == 0 && c.visit_type == req.intParam("type", 3)) list.add(c);
        }
        List<Object> rows = new ArrayList<>();
        for (ShopData.Customer c : page(list, req.intParam("page", 1), Math.max(1, req.intParam("perPage", 20)))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", c.id);
            row.put("visit_time", ShopData.dayStart(c.day) + 15 * 3600);
            row.put("custom_phone", c.telephone);
            row.put("custom_name", c.name);
            row.put("custom_photo", c.photo);
            row.put("custom_char", c.name.isEmpty() ? "#" : c.name.substring(0, 1));
            row.put("is_special", c.is_special);
            rows.add(row);
        }
        return ok("获取成功", rows);
    }

    /** The store's members customers can be given to, page "page" (0 or 1 the first) of "perPage". Feeds OrderReplaceStaffResponse: data. */
    ShopBackend.Reply transferStaffList(ShopBackend.Req req) {
        ShopData.Staff who = caller(req);
        if (who == null) return fail(10005, "员工不存在");
        List<ShopData.Staff> members = new ArrayList<>();
        for (ShopData.Staff s : data.staff) if (s.store_id == who.store_id && !s.cancelled) members.add(s);
        List<Object> rows = new ArrayList<>();
        for (ShopData.Staff s : page(members, Math.max(1, req.intParam("page", 1)), Math.max(1, req.intParam("perPage", 20)))) {
            rows.add(staffApi.staffRow(s));
        }
        return ok("获取成功", rows);
    }

    // ------------------------------------------ look-ups

    private ShopData.Staff caller(ShopBackend.Req req) {
        ShopData.Staff s = data.staff(req.intParam("staff_id", -1));
        return s == null || s.cancelled ? null : s;
    }

    /** A customer the caller sees, by id, or null. */
    private ShopData.Customer customer(ShopData.Staff who, String id) {
        for (ShopData.Customer c : data.customersSeenBy(who)) if (String.valueOf(c.id).equals(id.trim())) return c;
        return null;
    }

    private List<ShopData.CustomCoupon> couponsOf(ShopData.Customer c) {
        List<ShopData.CustomCoupon> list = new ArrayList<>();
        for (ShopData.CustomCoupon k : data.custom_coupons) if (k.custom_id == c.id && k.store_id == c.store_id) list.add(0, k);
        return list;
    }

    /** What is left of the customer's red packets: those not spent yet. */
    private String redpacketsLeft(ShopData.Customer c) {
        BigDecimal left = BigDecimal.ZERO;
        for (ShopData.CustomRedpacket r : data.custom_redpackets) {
            if (r.custom_id == c.id && r.store_id == c.store_id && !r.used) left = left.add(new BigDecimal(r.money));
        }
        return left.setScale(2).toPlainString();
    }

    /** The customer's last served visit in seconds, 0 when none. */
    private long lastVisit(ShopData.Customer c) {
        List<ShopData.Order> served = staffApi.served(c);
        return served.isEmpty() ? 0 : ShopData.appointment(served.get(served.size() - 1));
    }

    private String itemName(int itemId) {
        for (ShopData.Project p : data.projects) if (p.id == itemId) return p.item_name;
        return "";
    }
}
