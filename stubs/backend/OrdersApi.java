/*
 * Plain stand-in for the orders, appointments and reviews part of the shop backend's merchant API
 * (sv325): the order lists, an order's details, accepting, refusing, starting the service by the
 * customer's code, handing an appointment to another staff member, offline orders and their card
 * uses, and the customers' reviews with the store's replies. Served by backend.ShopBackend.
 */
package backend;

import java.time.LocalDate;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.ShopBackend.fail;
import static backend.ShopBackend.ok;

/**
 * Endpoints of the order and appointment screens, the offline orders and the reviews. An order has
 * one appointment here, so an appointment's id (yuyue_id) is its order's id. Each answer holds the
 * JSON names of the app's DTO it feeds (named on each method).
 */
class OrdersApi {

    private final ShopData data;

    OrdersApi(ShopData data) {
        this.data = data;
    }

    void register(ShopBackend backend) {
        backend.route("sv325/order/allorder", this::allOrder);
        backend.route("sv325/order/childorder", this::childOrder);
        backend.route("sv325/order/ordercnt", this::orderCnt);
        backend.route("sv325/order/confirmorder", this::confirmOrder);
        backend.route("sv325/order/refuseorder", this::refuseOrder);
        backend.route("sv325/order/startservice", this::startService);
        backend.route("sv325/order/transferstafflist", this::transferStaffList);
        backend.route("sv325/order/transferorder", this::transferOrder);
        backend.route("sv325/order/commentcnt", this::orderCommentCnt);
        backend.route("sv325/reputation/commentlist", this::commentList);
        backend.route("sv325/reputation/commentcnt", this::commentCnt);
        backend.route("sv325/reputation/publishreply", this::publishReply);
        backend.route("sv325/offlineorder/myofflineorder", this::offlineOrders);
        backend.route("sv325/offlineorder/offlineorderlist", this::cardUses);
        backend.route("sv325/offlineorder/lostcard", this::lostCard);
    }

    // ------------------------------------------ order lists

    /**
     * The store's orders seen by "staff_id", newest first, "perPage" a page from "page" 1: "status"
     * 100 all (then "ordstatus" filters, -1 none), 1 unpaid, 2 paid and not yet in service (2 to 6),
     * 11 done, 0 cancelled; "ordtime" y-M-d keeps the orders placed that day ("0" any day).
     * Feeds OrderManagerResponse: data is a list of OrderManagerResponseDto.
     */
    ShopBackend.Reply allOrder(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        if (staff == null) return fail(10005, "员工不存在");
        int status = req.intParam("status", 100);
        int ordstatus = req.intParam("ordstatus", -1);
        LocalDate day = day(req.param("ordtime"));
        List<ShopData.Order> list = new ArrayList<>();
        for (ShopData.Order o : newestFirst(data.ordersSeenBy(staff))) {
            boolean inTab = status == 100 ? ordstatus == -1 || group(o.status) == group(ordstatus)
                    : status == 2 ? o.status >= 2 && o.status <= 6 : o.status == status;
            if (inTab && (day == null || day.equals(date(placed(o))))) list.add(o);
        }
        int perPage = Math.max(1, req.intParam("perPage", 10));
        int from = (Math.max(1, req.intParam("page", 1)) - 1) * perPage;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = from; i < list.size() && i < from + perPage; i++) rows.add(orderRow(list.get(i)));
        return ok("获取成功", rows);
    }

    /**
     * The appointments seen by "staff_id", newest first, "perPage" of them after the id "lastId"
     * ("" from the start): "status" 100 all booked or paid (then "ordstatus" filters), 3 to
     * confirm or refused to book again (5), 4 or 6 to serve, 9 served and waiting for a review;
     * "ordtime" y-M-d keeps the appointments of that day. Feeds OrderManagerResponse like allOrder.
     */
    ShopBackend.Reply childOrder(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        if (staff == null) return fail(10005, "员工不存在");
        int status = req.intParam("status", 100);
        int ordstatus = req.intParam("ordstatus", -1);
        int lastId = req.intParam("lastId", Integer.MAX_VALUE);
        LocalDate day = day(req.param("ordtime"));
        int perPage = Math.max(1, req.intParam("perPage", 10));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (ShopData.Order o : newestFirst(data.ordersSeenBy(staff))) {
            boolean inTab = status == 100 ? o.status != 1 && (ordstatus == -1 || group(o.status) == group(ordstatus))
                    : status == 3 ? o.status == 3 || o.status == 5
                    : status == 4 ? o.status == 4 || o.status == 6 : o.status == status;
            boolean onDay = day == null || (o.day != null && day.equals(LocalDate.now().plusDays(o.day)));
            if (o.id < lastId && inTab && onDay && rows.size() < perPage) rows.add(orderRow(o));
        }
        return ok("获取成功", rows);
    }

    /** One row of the order lists (OrderManagerResponseDto). */
    private Map<String, Object> orderRow(ShopData.Order o) {
        ShopData.Project item = data.project(o.item_id);
        ShopData.Staff staff = data.staff(o.staff_id);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", o.id);
        row.put("order_id", o.id);
        ShopData.Comment comment = firstComment(o.id);
        row.put("comment_id", comment == null ? 0 : comment.id);
        row.put("status", o.status);
        row.put("add_time", String.valueOf(placed(o)));
        if (o.status >= 2) row.put("pay_time", placed(o) + 60);
        long start = ShopData.appointment(o);
        if (start > 0) {
            row.put("start_time", String.valueOf(start));
            row.put("starttime", String.valueOf(start));
        }
        row.put("number", 1);
        row.put("one_price", o.price);
        row.put("pay_money", o.price);
        row.put("staff_id", o.staff_id);
        row.put("custom", custom(data.customer(o.custom_id)));
        if (staff != null) row.put("staff", named("staff_name", staff.staff_name));
        if (item != null) {
            row.put("item", named("item_name", item.item_name));
            Map<String, Object> pro = named("name", item.item_name);
            pro.put("number", 1);
            row.put("ord_pro", pro);
        }
        Map<String, Object> order = named("add_time", String.valueOf(placed(o)));
        order.put("pay_money", o.price);
        row.put("order", order);
        return row;
    }

    // ------------------------------------------ one order

    /**
     * The order "order_id" (or the appointment "yuyue_id") with its one appointment row. Feeds
     * OrderDetailResponse: data is an OrderDetailItem with ord_pro, custom and ctm_staff.
     */
    ShopBackend.Reply orderCnt(ShopBackend.Req req) {
        ShopData.Order o = order(req);
        if (o == null) return fail(10030, "订单不存在");
        ShopData.Project item = data.project(o.item_id);
        ShopData.Customer customer = data.customer(o.custom_id);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", o.id);
        body.put("ctm_id", o.custom_id);
        body.put("ord_num", o.order_sn);
        body.put("status", o.status);
        body.put("add_time", String.valueOf(placed(o)));
        if (o.status >= 2) body.put("pay_time", String.valueOf(placed(o) + 60));
        // Paid with Alipay, at the project's price, with no coupon, card, red packet or discount.
        body.put("ordtype", o.status >= 2 ? 3 : 0);
        body.put("one_price", o.price);
        body.put("real_money", o.price);
        body.put("pay_money", o.price);
        body.put("source", 1);
        body.put("red_money", "0");
        body.put("special_id", 0);
        body.put("vip_id", 0);
        body.put("cun_id", 0);
        body.put("is_manjian", 0);
        Map<String, Object> pro = new LinkedHashMap<>();
        pro.put("ord_id", o.id);
        pro.put("pro_id", o.item_id);
        pro.put("number", 1);
        pro.put("type", 1);
        if (item != null) {
            pro.put("name", item.item_name);
            pro.put("img", cover(item));
        }
        body.put("ord_pro", pro);
        Map<String, Object> custom = custom(customer);
        custom.put("id", o.custom_id);
        body.put("custom", custom);

        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", o.id);
        row.put("order_id", o.id);
        row.put("item_id", String.valueOf(o.item_id));
        row.put("status", o.status);
        row.put("started_time", String.valueOf(placed(o)));
        row.put("staff_id", o.staff_id);
        if (item != null) {
            row.put("item_name", item.item_name);
            row.put("item_img", cover(item));
        }
        ShopData.Staff staff = data.staff(o.staff_id);
        if (staff != null) {
            row.put("staff_name", staff.staff_name);
            row.put("staff_rank", rankName(staff));
        }
        long start = ShopData.appointment(o);
        if (start > 0) row.put("start_time", start);
        if (o.refused_why != null) row.put("refused_why", o.refused_why);
        List<Object> rows = new ArrayList<>();
        rows.add(row);
        body.put("ctm_staff", rows);
        return ok("获取成功", body);
    }

    /** The assigned staff member (or the boss) accepts an appointment to confirm: 3 -> 4 (to serve). */
    ShopBackend.Reply confirmOrder(ShopBackend.Req req) {
        ShopData.Order o = order(req);
        String refused = actor(req, o, 3);
        if (refused != null) return fail(10031, refused);
        o.status = 4;
        return ok("已确认预约", null);
    }

    /**
     * The assigned staff member (or the boss) refuses an appointment to confirm, with an optional
     * "refused_why": 3 -> 5 (to book again).
     */
    ShopBackend.Reply refuseOrder(ShopBackend.Req req) {
        ShopData.Order o = order(req);
        String refused = actor(req, o, 3);
        if (refused != null) return fail(10031, refused);
        o.status = 5;
        String why = req.param("refused_why").trim();
        o.refused_why = why.isEmpty() ? null : why;
        return ok("已拒绝预约", null);
    }

    /**
     * The assigned staff member starts the service of an appointment to serve: 4 or 6 -> 7. A
     * "qrcode" sent (scanned, type 1, or typed, type 2) must be the customer's code of the order.
     */
    ShopBackend.Reply startService(ShopBackend.Req req) {
        ShopData.Order o = order(req);
        if (o == null) return fail(10030, "订单不存在");
        if (o.status != 4 && o.status != 6) return fail(10031, "该预约不是待服务状态");
        if (data.staff(req.intParam("staff_id", -1)) == null || o.staff_id != req.intParam("staff_id", -1)) {
            return fail(10032, "只有预约的服务人员可以开始服务");
        }
        String code = req.params.get("qrcode");
        if (code != null && !code.trim().equals(o.qrcode != null ? o.qrcode : o.order_sn)) {
            return fail(10033, "券码错误，请核对顾客的券码");
        }
        o.status = 7;
        return ok("开始服务", null);
    }

    /**
     * The staff members of the store of "staff_id" that an appointment may be handed to. Feeds
     * OrderReplaceStaffResponse: data is a list of OrderReplaceStaffInfo.
     */
    ShopBackend.Reply transferStaffList(ShopBackend.Req req) {
        ShopData.Staff who = data.staff(req.intParam("staff_id", -1));
        if (who == null) return fail(10005, "员工不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        for (ShopData.Staff s : data.staff) {
            if (s.store_id != who.store_id || s.cancelled) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", s.id);
            row.put("staff_name", s.staff_name);
            row.put("staff_photo", s.staff_photo);
            row.put("staff_char", s.staff_name.substring(0, 1));
            row.put("customCount", data.customersSeenBy(s).size());
            row.put("staffrank", named("name", rankName(s)));
            list.add(row);
        }
        return ok("获取成功", list);
    }

    /**
     * The boss hands the appointment "yuyue_id" of "order_id" to "new_staff_id" of the store while
     * it is not yet accepted (status 2, 3 or 5); it then waits for the new member to confirm.
     */
    ShopBackend.Reply transferOrder(ShopBackend.Req req) {
        ShopData.Order o = order(req);
        ShopData.Staff boss = data.staff(req.intParam("staff_id", -1));
        ShopData.Staff to = data.staff(req.intParam("new_staff_id", -1));
        if (o == null) return fail(10030, "订单不存在");
        if (boss == null || boss.store_id != o.store_id || boss.staff_is_creator == 0) return fail(10034, "您暂无权限指派");
        if (to == null || to.store_id != o.store_id || to.cancelled) return fail(10005, "员工不存在");
        if (o.status != 2 && o.status != 3 && o.status != 5) return fail(10031, "该预约已不能更换服务人员");
        o.staff_id = to.id;
        if (o.day != null) o.status = 3;
        o.refused_why = null;
        return ok("已指派给" + to.staff_name, null);
    }

    // ------------------------------------------ reviews

    /**
     * The store's reviews seen by "staff_id", newest first, 10 after the id "lastId" ("0" from the
     * start): "type" 1 of staff members, 2 of projects; "status" 0 not answered, 1 answered, 100
     * all. Feeds CommentListDto: data is a list of CommentDetailsDto.
     */
    ShopBackend.Reply commentList(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        if (staff == null) return fail(10005, "员工不存在");
        int type = req.intParam("type", 2);
        int status = req.intParam("status", 100);
        int lastId = req.intParam("lastId", 0);
        List<ShopData.Order> seen = data.ordersSeenBy(staff);
        List<ShopData.Comment> comments = new ArrayList<>(data.comments);
        comments.sort(Comparator.comparingInt((ShopData.Comment c) -> c.id).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (ShopData.Comment c : comments) {
            ShopData.Order o = orderById(c.order_id);
            boolean replied = c.reply != null;
            if (o == null || !seen.contains(o) || c.type != type || (lastId > 0 && c.id >= lastId)) continue;
            if (status == 100 || status == (replied ? 1 : 0)) rows.add(commentRow(c));
            if (rows.size() == 10) break;
        }
        return ok("获取成功", rows);
    }

    /** The reviews of the order of "comment_id". Feeds OrderEvaluateDetailsRespone: data.staff and data.item. */
    ShopBackend.Reply commentCnt(ShopBackend.Req req) {
        int id = req.intParam("comment_id", -1);
        for (ShopData.Comment c : data.comments) {
            if (c.id == id) return ok("获取成功", reviews(c.order_id));
        }
        return fail(10035, "评价不存在");
    }

    /** The reviews of the order "order_id" (or "yuyue_id"), like commentCnt. */
    ShopBackend.Reply orderCommentCnt(ShopBackend.Req req) {
        ShopData.Order o = order(req);
        if (o == null) return fail(10030, "订单不存在");
        return ok("获取成功", reviews(o.id));
    }

    /**
     * "staff_id" of the store answers the review "comment_id" with "content". Once every review of
     * the order is answered, the order waiting for a reply (10) is done (11).
     */
    ShopBackend.Reply publishReply(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        String content = req.param("content").trim();
        if (staff == null || staff.staff_is_creator == 0) return fail(10034, "您暂无权限回复");
        if (content.isEmpty()) return fail(10036, "请输入评论内容");
        int id = req.intParam("comment_id", -1);
        for (ShopData.Comment c : data.comments) {
            ShopData.Order o = orderById(c.order_id);
            if (c.id != id || o == null || o.store_id != staff.store_id) continue;
            if (c.reply != null) return fail(10037, "该评价已回复");
            c.reply = content;
            c.reply_staff_id = staff.id;
            boolean all = true;
            for (ShopData.Comment other : data.comments) all &= other.order_id != o.id || other.reply != null;
            if (all && o.status == 10) o.status = 11;
            return ok("回复成功", null);
        }
        return fail(10035, "评价不存在");
    }

    private Map<String, Object> reviews(int orderId) {
        Map<String, Object> body = new LinkedHashMap<>();
        for (ShopData.Comment c : data.comments) {
            if (c.order_id == orderId) body.put(c.type == 1 ? "staff" : "item", commentRow(c));
        }
        return body;
    }

    /** One review (CommentDetailsDto). */
    private Map<String, Object> commentRow(ShopData.Comment c) {
        ShopData.Order o = orderById(c.order_id);
        ShopData.Project item = data.project(o.item_id);
        ShopData.Staff staff = data.staff(o.staff_id);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(c.id));
        row.put("ctm_id", String.valueOf(o.custom_id));
        row.put("order_id", o.id);
        row.put("add_time", ShopData.dayStart(c.day) + (c.time == null ? 0 : LocalTime.parse(c.time).toSecondOfDay()));
        row.put("content", c.content);
        if (item != null) row.put("item_name", item.item_name);
        row.put("star", c.star);
        row.put("reply_status", c.reply == null ? 0 : 1);
        if (c.reply != null) row.put("reply", named("content", c.reply));
        row.put("custom", custom(data.customer(o.custom_id)));
        if (staff != null) {
            Map<String, Object> s = named("staff_name", staff.staff_name);
            s.put("staff_rank2", rankName(staff));
            row.put("staff", s);
        }
        row.put("image", new ArrayList<>());
        row.put("label", new ArrayList<>());
        return row;
    }

    // ------------------------------------------ offline orders

    /**
     * The offline orders of "store_id", newest first, "perPage" a page from "page" 1; with
     * "searchString", those whose customer's phone (type 1) or project name (type 2) holds it.
     * Feeds OtoOrderResponse: data is a list of OtoOrderResponseDto.
     */
    ShopBackend.Reply offlineOrders(ShopBackend.Req req) {
        int storeId = req.intParam("store_id", -1);
        String search = req.param("searchString").trim();
        int type = req.intParam("type", 1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = data.offline_orders.size() - 1; i >= 0; i--) {
            ShopData.OfflineOrder o = data.offline_orders.get(i);
            ShopData.Customer c = data.customer(o.custom_id);
            ShopData.Project item = data.project(o.item_id);
            String field = type == 2 ? (item == null ? "" : item.item_name) : (c == null ? "" : c.telephone);
            if (o.store_id != storeId || !field.contains(search)) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", o.id);
            row.put("store_id", o.store_id);
            row.put("ctm_id", o.custom_id);
            row.put("num", o.num);
            row.put("surplus_num", o.num - o.uses.size());
            row.put("item_id", o.item_id);
            if (c != null) {
                row.put("custom_name", c.name);
                row.put("custom_phone", c.telephone);
            }
            if (item != null) {
                row.put("item_name", item.item_name);
                row.put("item_img", cover(item));
            }
            row.put("add_time", ShopData.dayStart(o.day));
            list.add(row);
        }
        int perPage = Math.max(1, req.intParam("perPage", 10));
        int from = (Math.max(1, req.intParam("page", 1)) - 1) * perPage;
        return ok("获取成功", new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + perPage, list.size()))));
    }

    /** The card uses of the offline order "id", newest first. Feeds OtoOrderRecordResponse. */
    ShopBackend.Reply cardUses(ShopBackend.Req req) {
        ShopData.OfflineOrder o = offlineOrder(req.intParam("id", -1));
        if (o == null) return fail(10038, "订单不存在");
        int perPage = Math.max(1, req.intParam("perPage", 10));
        int from = (Math.max(1, req.intParam("page", 1)) - 1) * perPage;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = o.uses.size() - 1 - from; i >= 0 && list.size() < perPage; i--) {
            ShopData.CardUse use = o.uses.get(i);
            ShopData.Staff staff = data.staff(use.staff_id);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", use.id);
            row.put("offline_order_id", o.id);
            row.put("store_id", o.store_id);
            row.put("staff_id", use.staff_id);
            row.put("add_time", ShopData.dayStart(use.day) + (use.time == null ? 0 : LocalTime.parse(use.time).toSecondOfDay()));
            if (staff != null) {
                row.put("staff_name", staff.staff_name);
                row.put("staff_photo", staff.staff_photo);
            }
            list.add(row);
        }
        return ok("获取成功", list);
    }

    /** Records one use of the card of the offline order "id" by "staff_id" while uses are left. */
    ShopBackend.Reply lostCard(ShopBackend.Req req) {
        ShopData.OfflineOrder o = offlineOrder(req.intParam("id", -1));
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        if (o == null) return fail(10038, "订单不存在");
        if (staff == null || staff.store_id != o.store_id) return fail(10005, "员工不存在");
        if (o.uses.size() >= o.num) return fail(10039, "该卡次数已用完");
        ShopData.CardUse use = new ShopData.CardUse();
        int max = 0;
        for (ShopData.OfflineOrder each : data.offline_orders) for (ShopData.CardUse u : each.uses) max = Math.max(max, u.id);
        use.id = max + 1;
        use.staff_id = staff.id;
        use.day = 0;
        use.time = LocalTime.now().withNano(0).toString();
        o.uses.add(use);
        return ok("耗卡成功", null);
    }

    // ------------------------------------------ helpers

    /**
     * Why "staff_id" may not act on the appointment now, or null: it must be at "status" and be
     * the assigned staff member's or their store's boss's.
     */
    private String actor(ShopBackend.Req req, ShopData.Order o, int status) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        if (o == null) return "订单不存在";
        if (o.status != status) return "该预约不是待确认状态";
        boolean allowed = staff != null && staff.store_id == o.store_id
                && (staff.id == o.staff_id || staff.staff_is_creator == ShopData.ROLE_BOSS);
        return allowed ? null : "您暂无权限处理该预约";
    }

    /** The order of "order_id", else of the appointment "yuyue_id". */
    private ShopData.Order order(ShopBackend.Req req) {
        int id = req.intParam("order_id", 0);
        return orderById(id > 0 ? id : req.intParam("yuyue_id", 0));
    }

    private ShopData.Order orderById(int id) {
        for (ShopData.Order o : data.orders) if (o.id == id) return o;
        return null;
    }

    /** The project's first picture, null when it has none. */
    private static String cover(ShopData.Project item) {
        return item.imgs.isEmpty() ? null : item.imgs.get(0);
    }

    private ShopData.OfflineOrder offlineOrder(int id) {
        for (ShopData.OfflineOrder o : data.offline_orders) if (o.id == id) return o;
        return null;
    }

    private ShopData.Comment firstComment(int orderId) {
        for (ShopData.Comment c : data.comments) if (c.order_id == orderId) return c;
        return null;
    }

    private static List<ShopData.Order> newestFirst(List<ShopData.Order> orders) {
        orders.sort(Comparator.comparingInt((ShopData.Order o) -> o.id).reversed());
        return orders;
    }

    /** A customer as the app reads it: custom_name, custom_phone, custom_photo (the default one). */
    private static Map<String, Object> custom(ShopData.Customer c) {
        Map<String, Object> custom = new LinkedHashMap<>();
        if (c == null) return custom;
        custom.put("custom_name", c.name);
        custom.put("custom_phone", c.telephone);
        custom.put("custom_photo", "photo/default.jpg");
        return custom;
    }

    private static Map<String, Object> named(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    private static String rankName(ShopData.Staff s) {
        return s.staff_is_creator == ShopData.ROLE_BOSS ? "店长" : "美容师";
    }

    /** When the order was placed, in seconds: two days before its appointment, else yesterday 20:00. */
    private static long placed(ShopData.Order o) {
        long start = ShopData.appointment(o);
        return start > 0 ? start - 2 * 86400L : ShopData.dayStart(-1) + 20 * 3600L;
    }

    /** Status codes that the app shows under one name (5 as 2, 6 as 4, 8 as 7). */
    private static int group(int status) {
        return status == 5 ? 2 : status == 6 ? 4 : status == 8 ? 7 : status;
    }

    /** The day of "y-M-d", or null for "0", "" or anything else. */
    private static LocalDate day(String text) {
        String[] p = text.trim().split("-");
        try {
            return p.length == 3 ? LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static LocalDate date(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
