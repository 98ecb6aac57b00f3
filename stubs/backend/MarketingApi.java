/*
 * Plain stand-in for the marketing-tools part of the shop backend's merchant API (sv325): vouchers
 * (coupon), experience cards (expercard), VIP cards (vipcard), red envelopes (redpacket) and the
 * share-gift switch (toker). Served by backend.ShopBackend; the state is kept in ShopData.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.ShopBackend.fail;
import static backend.ShopBackend.ok;
import static backend.ShopBackend.page;

/**
 * Endpoints of the marketing tools. Each answer holds the JSON names of the app's DTO it feeds
 * (named on each method). The boss (staff_is_creator 1) or a partner (2) issues vouchers, cards
 * and VIP cards; other staff (0) may only look.
 */
class MarketingApi {

    /** Project.type of a project taken off sale (in the depot). */
    private static final int OFF_SALE = 4;

    private final ShopData data;

    MarketingApi(ShopData data) {
        this.data = data;
    }

    void register(ShopBackend backend) {
        backend.route("sv325/coupon/couponlist", this::couponList);
        backend.route("sv325/coupon/htycouponlist", this::historyCouponList);
        backend.route("sv325/coupon/insertcoupon", this::insertCoupon);
        backend.route("sv325/coupon/delcoupon", this::deleteCoupons);
        backend.route("sv325/coupon/sharecount", this::shareCoupon);
        backend.route("sv325/coupon/usecouponorderlist", this::couponOrders);
        backend.route("sv325/expercard/myexpercard", this::myExpercard);
        backend.route("sv325/expercard/ingexpercarddata", this::expercardData);
        backend.route("sv325/expercard/endexpercarddata", this::expercardData);
        backend.route("sv325/expercard/expercardctminfo", this::expercardCustoms);
        backend.route("sv325/expercard/itemlist", this::expercardItems);
        backend.route("sv325/expercard/insertexpercard", this::insertExpercard);
        backend.route("sv325/expercard/saveexpercard", this::saveExpercard);
        backend.route("sv325/vipcard/vipcardlist", this::vipCardList);
        backend.route("sv325/vipcard/insertvipcard", this::insertVipCard);
        backend.route("sv325/vipcard/sortvipcard", this::sortVipCards);
        backend.route("sv325/vipcard/delvipcard", this::deleteVipCard);
        backend.route("sv325/redpacket/insertredpacket", this::insertRedpacket);
        backend.route("sv325/redpacket/redpacketlist", this::redpacketList);
        backend.route("sv325/redpacket/redpacketcustomlist", this::redpacketTakes);
        backend.route("sv325/redpacket/delredpacket", this::deleteRedpackets);
        backend.route("sv325/toker/index", this::tokerIndex);
        backend.route("sv325/toker/savetoker", this::saveToker);
    }

    // ------------------------------------------ vouchers

    /** The store's vouchers still valid, newest first. Feeds VouchersResponse: data is a list of VochersResponseDto. */
    ShopBackend.Reply couponList(ShopBackend.Req req) {
        ShopData.Staff staff = staff(req);
        if (staff == null) return fail(10005, "员工不存在");
        long now = now();
        List<Map<String, Object>> list = new ArrayList<>();
        for (ShopData.Coupon c : newestFirst(data.coupons)) {
            if (c.store_id == staff.store_id && !c.deleted && c.matureSeconds() >= now) list.add(coupon(c, 2));
        }
        return ok("获取成功", list);
    }

    /**
     * The store's expired vouchers, newest first, "perPage" at a time after the id "lastId" (0 for
     * the first page); status 1 expired, 0 all used. Feeds VouchersResponse.
     */
    ShopBackend.Reply historyCouponList(ShopBackend.Req req) {
        ShopData.Staff staff = staff(req);
        if (staff == null) return fail(10005, "员工不存在");
        int lastId = req.intParam("lastId", 0);
        int perPage = Math.max(1, req.intParam("perPage", 10));
        long now = now();
        List<Map<String, Object>> list = new ArrayList<>();
        for (ShopData.Coupon c : newestFirst(data.coupons)) {
            if (c.store_id != staff.store_id || c.deleted || c.matureSeconds() >= now) continue;
            if (lastId > 0 && c.id >= lastId) continue;
            if (list.size() == perPage) break;
            list.add(coupon(c, c.use_number >= c.number ? 0 : 1));
        }
        return ok("获取成功", list);
    }

    /**
     * Issues a voucher: "money" off from "reach" ("0.00" any amount) in the range "coupontype_id",
     * until the day "mature" (yyyy-M-d), "number" of them. Feeds BaseResponse.
     */
    ShopBackend.Reply insertCoupon(ShopBackend.Req req) {
        ShopData.Staff staff = staff(req);
        if (staff == null) return fail(10005, "员工不存在");
        if (staff.staff_is_creator == 0) return fail(10007, "您暂无权限使用");
        ShopData.CouponType type = couponType(req.intParam("coupontype_id", 0));
        if (type == null) return fail(10020, "请选择使用范围");
        BigDecimal money = money(req.param("money"));
        BigDecimal reach = money(req.param("reach"));
        if (money == null || money.signum() <= 0) return fail(10021, "请输入代金券金额");
        if (reach == null) return fail(10022, "请输入满减金额");
        if (reach.signum() > 0 && money.compareTo(reach) >= 0) return fail(10023, "代金券金额不能大于或等于满减金额");
        int number = req.intParam("number", 0);
        if (number <= 0) return fail(10025, "请输入发行量");
        long mature;
        try {
            mature = LocalDate.parse(req.param("mature"), DateTimeFormatter.ofPattern("yyyy-M-d"))
                    .plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond() - 1;
        } catch (DateTimeParseException e) {
            return fail(10026, "请选择有效期");
        }
        if (mature < now()) return fail(10026, "有效期不能早于今天");
        ShopData.Coupon c = new ShopData.Coupon();
        c.id = 1;
        for (ShopData.Coupon x : data.coupons) c.id = Math.max(c.id, x.id + 1);
        c.store_id = staff.store_id;
        c.coupontype_id = type.id;
        c.money = money.setScale(2, RoundingMode.HALF_UP).toPlainString();
        c.reach = reach.setScale(2, RoundingMode.HALF_UP).toPlainString();
        c.mature = mature;
        c.number = number;
        c.auto_coupon = req.intParam("auto_coupon", 2);
        c.auto_coupon_time = c.auto_coupon == 1 ? req.intParam("auto_coupon_time", 9) : 0;
        data.coupons.add(c);
        return ok("发布成功", null);
    }

    /** Deletes the vouchers "id" (comma separated) of the staff's store. Feeds BaseResponse. */
    ShopBackend.Reply deleteCoupons(ShopBackend.Req req) {
        ShopData.Staff staff = staff(req);
        if (staff == null) return fail(10005, "员工不存在");
        List<String> ids = Arrays.asList(req.param("id").split(","));
        int n = 0;
        for (ShopData.Coupon c : data.coupons) {
            if (c.store_id == staff.store_id && !c.deleted && ids.contains(String.valueOf(c.id))) {
                c.deleted = true;
                n++;
            }
        }
        if (n == 0) return fail(10027, "请选择要删除的代金券");
        return ok("删除成功", null);
    }

    /** Counts a share of the voucher "cun_id". Feeds BaseResponse. */
    ShopBackend.Reply shareCoupon(ShopBackend.Req req) {
        for (ShopData.Coupon c : data.coupons) {
            if (String.valueOf(c.id).equals(req.param("cun_id"))) {
                c.share_count++;
                return ok("分享成功", null);
            }
        }
        return fail(10028, "代金券不存在");
    }

    /**
     * The orders "ordids" (comma separated) paid with a voucher, page "page" of "perPage". Feeds
     * OrderManagerResponse: data is a list of OrderManagerResponseDto.
     */
    ShopBackend.Reply couponOrders(ShopBackend.Req req) {
        ShopData.Staff staff = staff(req);
        if (staff == null) return fail(10005, "员工不存在");
        List<String> ids = Arrays.asList(req.param("ordids").split(","));
        List<Map<String, Object>> all = new ArrayList<>();
        for (ShopData.Order o : data.ordersSeenBy(staff)) {
            if (!ids.contains(String.valueOf(o.id))) continue;
            ShopData.Customer c = data.customer(o.custom_id);
            ShopData.Project p = data.project(o.item_id);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", o.id);
            row.put("order_id", o.id);
            row.put("status", o.status);
            row.put("staff_id", o.staff_id);
            row.put("one_price", o.price);
            row.put("pay_money", o.price);
            row.put("number", 1);
            long at = ShopData.appointment(o);
            row.put("pay_time", at);
            row.put("add_time", String.valueOf(at));
            Map<String, Object> custom = new LinkedHashMap<>();
            custom.put("custom_name", c == null ? "" : c.name);
            custom.put("custom_phone", c == null ? "" : c.telephone);
            custom.put("custom_photo", "");
            row.put("custom", custom);
            Map<String, Object> pro = new LinkedHashMap<>();
            pro.put("name", p == null ? "" : p.item_name);
            pro.put("number", 1);
            row.put("ord_pro", pro);
            all.add(row);
        }
        return ok("获取成功", page(all, req.intParam("page", 1), req.intParam("perPage", 10)));
    }

    private Map<String, Object> coupon(ShopData.Coupon c, int status) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("type", 1);
        m.put("status", status);
        m.put("money", new BigDecimal(c.money));
        m.put("reach", new BigDecimal(c.reach));
        m.put("percent", c.send_number == 0 ? "0" : new BigDecimal(c.use_number * 100)
                .divide(new BigDecimal(c.send_number), 1, RoundingMode.HALF_UP).toPlainString());
        m.put("mature", c.matureSeconds());
        ShopData.CouponType type = couponType(c.coupontype_id);
        Map<String, Object> range = new LinkedHashMap<>();
        range.put("name", type == null ? "" : type.name);
        m.put("coupontype", range);
        m.put("send_number", c.send_number);
        m.put("last_number", String.valueOf(c.number - c.send_number));
        m.put("ordid", c.order_ids.isEmpty() ? 0 : c.order_ids.get(0));
        return m;
    }

    private ShopData.CouponType couponType(int id) {
        for (ShopData.CouponType t : data.coupon_types) if (t.id == id) return t;
        return null;
    }

    // ------------------------------------------ experience cards

    /** The store's running card and the ended ones. Feeds ExperienceResponse: data {going, ending}. */
    ShopBackend.Reply myExpercard(ShopBackend.Req req) {
        ShopData.Staff staff = staff(req);
        if (staff == null) return fail(10005, "员工不存在");
        Map<String, Object> body = new LinkedHashMap<>();
        List<Map<String, Object>> ending = new ArrayList<>();
        for (ShopData.Expercard e : newestFirst(data.expercards)) {
            if (e.store_id != staff.store_id) continue;
            if (e.ended) ending.add(cardInfo(e));
            else body.put("going", cardInfo(e));
        }
        body.put("ending", ending);
        return ok("获取成功", body);
    }

    /**
     * Today's and all-time figures of the card "expercard_id": sales, orders, new and returning
     * buyers, visits, turnover. Feeds ExperienceCradResponseDto: data is an ExperienceCradResponse.
     */
    ShopBackend.Reply expercardData(ShopBackend.Req req) {
        ShopData.Staff staff = staff(req);
        ShopData.Expercard e = expercard(req);
        if (staff == null) return fail(10005, "员工不存在");
        if (e == null || e.store_id != staff.store_id) return fail(10030, "体验卡不存在");
        Map<String, Object> m = cardHead(e);
        int dayNew = 0, dayOld = 0, allNew = 0, allOld = 0;
        for (ShopData.CardBuyer b : e.buyers) {
            if (b.is_new) allNew++; else allOld++;
            if (b.day == 0 && b.is_new) dayNew++;
            if (b.day == 0 && !b.is_new) dayOld++;
        }
        BigDecimal price = new BigDecimal(e.price);
        m.put("day_money", price.multiply(new BigDecimal(dayNew + dayOld)).toPlainString());
        m.put("day_count", String.valueOf(dayNew + dayOld));
        m.put("day_new", String.valueOf(dayNew));
        m.put("day_old", String.valueOf(dayOld));
        m.put("day_pv", String.valueOf(e.day_pv));
        m.put("day_uv", String.valueOf(e.day_uv));
        m.put("day_percent", percent(dayNew + dayOld, e.day_uv));
        m.put("all_money", price.multiply(new BigDecimal(e.buyers.size())).toPlainString());
        m.put("all_count", String.valueOf(e.buyers.size()));
        m.put("all_new", String.valueOf(allNew));
        m.put("all_old", String.valueOf(allOld));
        m.put("all_pv", String.valueOf(e.all_pv));
        m.put("all_uv", String.valueOf(e.all_uv));
        m.put("all_percent", percent(e.buyers.size(), e.all_uv));
        return ok("获取成功", m);
    }

    /**
     * The buyers of the card "expercard_id": "type" 1 today, 2 all; "newold" 1 new, 2 returning;
     * page "page" of "perPage". Feeds ExperienceCustomResponseDto: data with ctmlist (CustomInfo).
     */
    ShopBackend.Reply expercardCustoms(ShopBackend.Req req) {
        ShopData.Staff staff = staff(req);
        ShopData.Expercard e = expercard(req);
        if (staff == null) return fail(10005, "员工不存在");
        if (e == null || e.store_id != staff.store_id) return fail(10030, "体验卡不存在");
        boolean today = req.intParam("type", 2) == 1;
        boolean wantNew = req.intParam("newold", 1) == 1;
        List<Map<String, Object>> all = new ArrayList<>();
        for (ShopData.CardBuyer b : e.buyers) {
            if (b.is_new != wantNew || (today && b.day != 0)) continue;
            ShopData.Customer c = data.customer(b.custom_id);
            if (c == null) continue;
            int visits = 0;
            for (ShopData.Order o : data.orders) if (o.custom_id == c.id && o.status >= 9) visits++;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", c.id);
            row.put("custom_name", c.name);
            row.put("custom_phone", c.telephone);
            row.put("custom_photo", "");
            row.put("visit_count", String.valueOf(visits));
            all.add(row);
        }
        Map<String, Object> m = cardHead(e);
        m.put("ctmlist", page(all, req.intParam("page", 1), req.intParam("perPage", 10)));
        return ok("获取成功", m);
    }

    /**
     * The store's projects of the type "item_type" (0 all), 20 at a time after the id "lastId".
     * Feeds ExperienceCardItemSponseDto: data {itemList, itemsimgList}.
     */
    ShopBackend.Reply expercardItems(ShopBackend.Req req) {
        ShopData.Staff staff = staff(req);
        if (staff == null) return fail(10005, "员工不存在");
        int type = req.intParam("item_type", 0);
        int lastId = req.intParam("lastId", 0);
        List<Map<String, Object>> items = new ArrayList<>();
        for (ShopData.Project p : data.projects) {
            if (p.store_id != staff.store_id || p.type == OFF_SALE || (type != 0 && p.item_type != type) || p.id <= lastId) continue;
            if (items.size() == 20) break;
            items.add(item(p));
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("itemList", items);
        body.put("itemsimgList", new ArrayList<>());
        return ok("获取成功", body);
    }

    /** Starts a card "name" at "price" with the projects "item_ids". Feeds ExperienceCradResponseDto (data.id). */
    ShopBackend.Reply insertExpercard(ShopBackend.Req req) {
        ShopData.Staff staff = staff(req);
        if (staff == null) return fail(10005, "员工不存在");
        if (data.runningExpercard(staff.store_id) != null) return fail(10031, "已有正在进行的体验卡");
        return startCard(staff, req);
    }

    /**
     * Changes the running card "expercard_id": it ends and a card with the new name, price and
     * projects takes its place. Feeds ExperienceCradResponseDto (data.id, the new card).
     */
    ShopBackend.Reply saveExpercard(ShopBackend.Req req) {
        ShopData.Staff staff = staff(req);
        ShopData.Expercard old = expercard(req);
        if (staff == null) return fail(10005, "员工不存在");
        if (old == null || old.store_id != staff.store_id || old.ended) return fail(10030, "体验卡不存在");
        ShopBackend.Reply reply = startCard(staff, req);
        if (reply.code == ShopBackend.OK) {
            old.ended = true;
            old.end_day = 0;
        }
        return reply;
    }

    private ShopBackend.Reply startCard(ShopData.Staff staff, ShopBackend.Req req) {
        if (staff.staff_is_creator == 0) return fail(10007, "您暂无权限使用");
        String name = req.param("name").trim();
        BigDecimal price = money(req.param("price"));
        if (name.isEmpty()) return fail(10032, "请输入体验卡名称");
        if (price == null || price.signum() <= 0) return fail(10033, "请输入超值体验价");
        List<Integer> ids = new ArrayList<>();
        for (String id : req.param("item_ids").split(",")) {
            ShopData.Project p = id.trim().isEmpty() ? null : data.project(Integer.parseInt(id.trim()));
            if (p == null || p.store_id != staff.store_id || p.type == OFF_SALE) return fail(10034, "请选择体验项目");
            ids.add(p.id);
        }
        if (ids.size() > 10) return fail(10035, "每张体验卡最多添加10个项目");
        ShopData.Expercard e = new ShopData.Expercard();
        e.id = 1;
        for (ShopData.Expercard x : data.expercards) e.id = Math.max(e.id, x.id + 1);
        e.store_id = staff.store_id;
        e.name = name;
        e.price = price.setScale(2, RoundingMode.HALF_UP).toPlainString();
        e.item_ids = ids;
        data.expercards.add(e);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", String.valueOf(e.id));
        return ok("发布成功", body);
    }

    private ShopData.Expercard expercard(ShopBackend.Req req) {
        for (ShopData.Expercard e : data.expercards) {
            if (String.valueOf(e.id).equals(req.param("expercard_id"))) return e;
        }
        return null;
    }

    /** Feeds ExperienceResponse.ExperienceInfo. */
    private Map<String, Object> cardInfo(ShopData.Expercard e) {
        Map<String, Object> m = cardHead(e);
        m.put("start_time", ShopData.dayStart(e.start_day));
        m.put("end_time", e.end_day == null ? 0 : ShopData.dayStart(e.end_day));
        m.put("item_number", String.valueOf(e.item_ids.size()));
        List<Map<String, Object>> items = new ArrayList<>();
        for (int id : e.item_ids) items.add(item(data.project(id)));
        m.put("expercard_item", items);
        return m;
    }

    private Map<String, Object> cardHead(ShopData.Expercard e) {
        BigDecimal full = BigDecimal.ZERO;
        String img = "";
        for (int id : e.item_ids) {
            ShopData.Project p = data.project(id);
            full = full.add(new BigDecimal(p.item_price));
            if (img.isEmpty()) img = cover(p);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(e.id));
        m.put("name", e.name);
        m.put("price", e.price);
        m.put("full_price", full.setScale(2, RoundingMode.HALF_UP).toPlainString());
        m.put("item_img", img);
        return m;
    }

    /** Feeds ExperienceCardItemSponseDto.ItemList. */
    private Map<String, Object> item(ShopData.Project p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(p.id));
        m.put("item_name", p.item_name);
        m.put("item_img", cover(p));
        m.put("item_img_thumb", cover(p));
        m.put("item_price", p.item_price);
        m.put("item_prices", p.item_prices);
        m.put("item_number", p.item_number);
        m.put("vip_price", p.vip_price);
        m.put("visit_count", String.valueOf(p.visit_count));
        m.put("sell_count", String.valueOf(data.sellCount(p)));
        m.put("type", p.type);
        return m;
    }

    /** A project's first picture, "" when it has none. */
    private static String cover(ShopData.Project p) {
        return p.imgs.isEmpty() ? "" : p.imgs.get(0);
    }

    // ------------------------------------------ VIP cards

    /** The store's VIP cards in its order. Feeds VipCardResponse: data is a list of VipCardResponseDto. */
    ShopBackend.Reply vipCardList(ShopBackend.Req req) {
        ShopData.Staff staff = staff(req);
        if (staff == null) return fail(10005, "员工不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        for (ShopData.VipCard v : data.vipcards) {
            if (v.store_id != staff.store_id) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(v.id));
            m.put("vip_name", v.vip_name);
            m.put("vip_lines", v.vip_lines);
            m.put("vip_discount", v.vip_discount);
            m.put("vipimg_id", v.vipimg_id);
            m.put("sell_count", String.valueOf(v.sell_count));
            m.put("vip_money", v.vip_lines);
            m.put("sell_money", new BigDecimal(v.vip_lines).multiply(new BigDecimal(v.sell_count)).toPlainString());
            Map<String, Object> img = new LinkedHashMap<>();
            img.put("id", v.vipimg_id);
            img.put("img", "vipcard/bg_" + v.vipimg_id + ".png");
            m.put("vipimg", img);
            list.add(m);
        }
        return ok("获取成功", list);
    }

    /**
     * Adds a card "vip_name" for a recharge of "vip_lines" (100 to 1,000,000) at the discount
     * "vip_discount" (1 to 9.9) with the background "vipimg_id" (1..4). Feeds BaseResponse.
     */
    ShopBackend.Reply insertVipCard(ShopBackend.Req req) {
        ShopData.Staff staff = staff(req);
        if (staff == null) return fail(10005, "员工不存在");
        if (staff.staff_is_creator == 0) return fail(10007, "您暂无权限使用");
        String name = req.param("vip_name").trim();
        BigDecimal lines = money(req.param("vip_lines"));
        BigDecimal discount = money(req.param("vip_discount"));
        int img = req.intParam("vipimg_id", 0);
        if (name.isEmpty()) return fail(10040, "请输入VIP卡名称");
        if (lines == null || lines.compareTo(new BigDecimal(100)) < 0 || lines.compareTo(new BigDecimal(1000000)) > 0) {
            return fail(10041, "充值金额需在100元至100万元之间");
        }
        if (discount == null || discount.compareTo(BigDecimal.ONE) < 0 || discount.compareTo(new BigDecimal("9.9")) > 0) {
            return fail(10042, "输入折扣值请在1-9.9之间");
        }
        if (img < 1 || img > 4) return fail(10043, "请选择VIP卡背景");
        ShopData.VipCard v = new ShopData.VipCard();
        v.id = 1;
        for (ShopData.VipCard x : data.vipcards) v.id = Math.max(v.id, x.id + 1);
        v.store_id = staff.store_id;
        v.vip_name = name;
        v.vip_lines = lines.toPlainString();
        v.vip_discount = discount.toPlainString();
        v.vipimg_id = img;
        data.vipcards.add(v);
        return ok("添加成功", null);
    }

    /** Puts the store's cards in the order of "vipcard_ids" (comma separated). Feeds BaseResponse. */
    ShopBackend.Reply sortVipCards(ShopBackend.Req req) {
        ShopData.Staff staff = staff(req);
        if (staff == null) return fail(10005, "员工不存在");
        List<ShopData.VipCard> sorted = new ArrayList<>();
        for (String id : req.param("vipcard_ids").split(",")) {
            for (ShopData.VipCard v : data.vipcards) {
                if (v.store_id == staff.store_id && String.valueOf(v.id).equals(id.trim())) sorted.add(v);
            }
        }
        int at = 0;
        for (int i = 0; i < data.vipcards.size(); i++) {
            if (data.vipcards.get(i).store_id == staff.store_id && sorted.contains(data.vipcards.get(i))) {
                data.vipcards.set(i, sorted.get(at++));
            }
        }
        return ok("保存成功", null);
    }

    /** Deletes the card "vipcard_id". Feeds BaseResponse. */
    ShopBackend.Reply deleteVipCard(ShopBackend.Req req) {
        ShopData.Staff staff = staff(req);
        if (staff == null) return fail(10005, "员工不存在");
        for (ShopData.VipCard v : data.vipcards) {
            if (v.store_id == staff.store_id && String.valueOf(v.id).equals(req.param("vipcard_id"))) {
                data.vipcards.remove(v);
                return ok("删除成功", null);
            }
        }
        return fail(10044, "VIP卡不存在");
    }

    // ------------------------------------------ red envelopes

    /**
     * Sends a red envelope of "money" in "number" shares from "start_time" (yyyy-MM-dd HH:mm) with
     * the greeting "content". Feeds BaseResponse.
     */
    ShopBackend.Reply insertRedpacket(ShopBackend.Req req) {
        ShopData.Staff staff = staff(req);
        if (staff == null) return fail(10005, "员工不存在");
        BigDecimal money = money(req.param("money"));
        int number = req.intParam("number", 0);
        if (money == null || money.compareTo(new BigDecimal("0.01")) < 0) return fail(10050, "请输入总金额");
        if (number <= 0 || number > 100) return fail(10051, "红包个数需在1至100之间");
        if (money.compareTo(new BigDecimal(number).multiply(new BigDecimal("0.01"))) < 0) {
            return fail(10052, "单个红包金额不能低于0.01元");
        }
        if (money.divide(new BigDecimal(number), 2, RoundingMode.HALF_UP).compareTo(new BigDecimal(200)) > 0) {
            return fail(10053, "单个红包金额不可超过200元");
        }
        long start;
        try {
            start = LocalDateTime.parse(req.param("start_time"), DateTimeFormatter.ofPattern("yyyy-M-d H:m"))
                    .atZone(ZoneId.systemDefault()).toEpochSecond();
        } catch (DateTimeParseException e) {
            return fail(10054, "请选择开始时间");
        }
        ShopData.Redpacket r = new ShopData.Redpacket();
        r.id = 1;
        for (ShopData.Redpacket x : data.redpackets) r.id = Math.max(r.id, x.id + 1);
        r.store_id = staff.store_id;
        r.staff_id = staff.id;
        r.money = money.setScale(2, RoundingMode.HALF_UP).toPlainString();
        r.number = number;
        r.content = req.param("content");
        r.start_time = start;
        data.redpackets.add(r);
        return ok("红包已发出", null);
    }

    /**
     * The store's red envelopes, "type" 1 not ended, 2 ended (all taken), newest first, page "page"
     * of 10. Feeds RedEnvelopResponse: data is a list of RedEnvelopResponseDto.
     */
    ShopBackend.Reply redpacketList(ShopBackend.Req req) {
        ShopData.Staff staff = staff(req);
        if (staff == null) return fail(10005, "员工不存在");
        boolean history = req.intParam("type", 1) == 2;
        List<Map<String, Object>> all = new ArrayList<>();
        for (ShopData.Redpacket r : newestFirst(data.redpackets)) {
            if (r.store_id != staff.store_id || r.deleted || (redpacketStatus(r) == 3) != history) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(r.id));
            m.put("content", r.content);
            m.put("number", String.valueOf(r.number));
            m.put("send_count", String.valueOf(r.takes.size()));
            m.put("start_time", r.startSeconds());
            m.put("status", redpacketStatus(r));
            all.add(m);
        }
        return ok("获取成功", page(all, req.intParam("page", 1), 10));
    }

    /**
     * The red envelope "redpacket_id" with who took a share, page "page" of "perPage". Feeds
     * RedEnvelopGetListBean: data is a DataBean with list (ListBean).
     */
    ShopBackend.Reply redpacketTakes(ShopBackend.Req req) {
        ShopData.Staff staff = staff(req);
        if (staff == null) return fail(10005, "员工不存在");
        ShopData.Redpacket r = null;
        for (ShopData.Redpacket x : data.redpackets) {
            if (x.store_id == staff.store_id && String.valueOf(x.id).equals(req.param("redpacket_id"))) r = x;
        }
        if (r == null) return fail(10055, "红包不存在");
        BigDecimal sent = BigDecimal.ZERO, best = BigDecimal.ZERO;
        for (ShopData.RedpacketTake t : r.takes) {
            sent = sent.add(new BigDecimal(t.money));
            best = best.max(new BigDecimal(t.money));
        }
        List<Map<String, Object>> takes = new ArrayList<>();
        for (ShopData.RedpacketTake t : r.takes) {
            ShopData.Customer c = data.customer(t.custom_id);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("add_time", ShopData.dayStart(t.day));
            Map<String, Object> custom = new LinkedHashMap<>();
            custom.put("custom_name", c == null ? "" : c.name);
            row.put("custom", custom);
            row.put("is_best", r.takes.size() == r.number && new BigDecimal(t.money).compareTo(best) == 0 ? 1 : 0);
            row.put("money", t.money);
            takes.add(row);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("start_time", r.startSeconds());
        body.put("content", r.content);
        body.put("status", redpacketStatus(r));
        body.put("number", String.valueOf(r.number));
        body.put("send_count", String.valueOf(r.takes.size()));
        body.put("send_money", sent.setScale(2, RoundingMode.HALF_UP).toPlainString());
        body.put("last_money", new BigDecimal(r.money).subtract(sent).setScale(2, RoundingMode.HALF_UP).toPlainString());
        body.put("list", page(takes, req.intParam("page", 1), req.intParam("perPage", 10)));
        return ok("获取成功", body);
    }

    /** Deletes the red envelopes "redpacket_id" (comma separated). Feeds BaseResponse. */
    ShopBackend.Reply deleteRedpackets(ShopBackend.Req req) {
        ShopData.Staff staff = staff(req);
        if (staff == null) return fail(10005, "员工不存在");
        List<String> ids = Arrays.asList(req.param("redpacket_id").split(","));
        int n = 0;
        for (ShopData.Redpacket r : data.redpackets) {
            if (r.store_id == staff.store_id && !r.deleted && ids.contains(String.valueOf(r.id))) {
                r.deleted = true;
                n++;
            }
        }
        if (n == 0) return fail(10056, "请选择要删除的红包");
        return ok("删除成功", null);
    }

    /** 1 not started, 2 going, 3 all taken. */
    private int redpacketStatus(ShopData.Redpacket r) {
        if (r.takes.size() >= r.number) return 3;
        return r.startSeconds() > now() ? 1 : 2;
    }

    // ------------------------------------------ share gift

    /** The share-gift switch of the store and its figures. Feeds TokerResponse: data {custom, toker_switch, send_number, percent}. */
    ShopBackend.Reply tokerIndex(ShopBackend.Req req) {
        ShopData.Store store = store(req);
        if (store == null) return fail(10005, "员工不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("custom", store.toker_custom);
        m.put("toker_switch", store.toker_switch);
        m.put("send_number", store.toker_send);
        m.put("percent", store.toker_send == 0 ? 0 : store.toker_used * 100 / store.toker_send);
        return ok("获取成功", m);
    }

    /** Turns the share gift on ("toker_switch" 1) or off (0). Feeds BaseResponse. */
    ShopBackend.Reply saveToker(ShopBackend.Req req) {
        ShopData.Store store = store(req);
        if (store == null) return fail(10005, "员工不存在");
        int on = req.intParam("toker_switch", -1);
        if (on != 0 && on != 1) return fail(10060, "参数错误");
        store.toker_switch = on;
        return ok(on == 1 ? "已成功参与" : "已关闭参与", null);
    }

    // ------------------------------------------ helpers

    private ShopData.Staff staff(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        return staff == null || staff.cancelled ? null : staff;
    }

    /** The store of "staff_id", which must match "store_id" when sent. */
    private ShopData.Store store(ShopBackend.Req req) {
        ShopData.Staff staff = staff(req);
        if (staff == null || staff.store_id != req.intParam("store_id", staff.store_id)) return null;
        return data.store(staff.store_id);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static BigDecimal money(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String percent(int part, int whole) {
        return whole == 0 ? "0" : new BigDecimal(part * 100).divide(new BigDecimal(whole), 1, RoundingMode.HALF_UP).toPlainString();
    }

    private static <T> List<T> newestFirst(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        java.util.Collections.reverse(copy);
        return copy;
    }
}
