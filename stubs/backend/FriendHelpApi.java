/*
 * Plain stand-in for the friend-help part of the shop backend's merchant API (sv325/ushare/...):
 * the store's friend-help and share-discount campaigns, the customers who took part, their
 * helpers, and the campaign's poster QR code. Served by backend.ShopBackend.
 */
package backend;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.ShopBackend.fail;
import static backend.ShopBackend.ok;
import static backend.ShopBackend.page;

/** Endpoints of the friend-help tool. */
class FriendHelpApi {

    /** startUshare's code when the store already runs a friend-help campaign (its id in data). */
    static final int ANOTHER_RUNNING = 200007;

    private final ShopData data;

    FriendHelpApi(ShopData data) {
        this.data = data;
    }

    void register(ShopBackend backend) {
        backend.route("sv325/ushare/usharelist", this::list);
        backend.route("sv325/ushare/itemlist", req -> ProjectChoice.list(data, req, this::running));
        backend.route("sv325/ushare/insertMotherUshare", this::insert);
        backend.route("sv325/ushare/usharepreview", this::preview);
        backend.route("sv325/ushare/usharecnt", this::figures);
        backend.route("sv325/ushare/endushare", this::end);
        backend.route("sv325/ushare/startUshare", this::restart);
        backend.route("sv325/ushare/ShareCount", this::shareCount);
        backend.route("sv325/ushare/getQrcode", this::qrcode);
        backend.route("sv325/ushare/HelpInfo", this::helpInfo);
        backend.route("sv325/ushare/ushareCtmInfo", this::customerInfo);
        backend.route("sv325/ushare/HelpCustomList", this::helpers);
    }

    /**
     * The store's campaigns, the running one first, then the newest, "page" of "perPage". Feeds
     * ShareDiscountResponseDto.
     */
    ShopBackend.Reply list(ShopBackend.Req req) {
        List<ShopData.Ushare> campaigns = new ArrayList<>();
        for (ShopData.Ushare u : data.ushares) if (u.store_id == req.intParam("store_id", -1)) campaigns.add(u);
        campaigns.sort(Comparator.comparingInt((ShopData.Ushare u) -> u.status).thenComparing(u -> -u.add_time));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (ShopData.Ushare u : campaigns) rows.add(row(u));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("banner", data.ushare_banner);
        body.put("list", page(rows, req.intParam("page", 1), req.intParam("perPage", 10)));
        return ok("获取成功", body);
    }

    /**
     * A new friend-help campaign of project "item_id" at "price", "number" helpers each with a red
     * packet of "redmoney". data is {id, item_img} (ShareDiscountResponseDto).
     */
    ShopBackend.Reply insert(ShopBackend.Req req) {
        int storeId = req.intParam("store_id", -1);
        ShopData.Project project = data.project(req.intParam("item_id", -1));
        if (project == null || project.store_id != storeId) return fail(10021, "项目不存在");
        ShopData.Ushare runningOne = runningCampaign(storeId);
        if (runningOne != null) return fail(10031, "已有进行中的助力活动");
        ShopData.Ushare u = new ShopData.Ushare();
        try {
            BigDecimal price = new BigDecimal(req.param("price"));
            BigDecimal red = new BigDecimal(req.param("redmoney"));
            if (price.compareTo(BigDecimal.ONE) < 0 || price.compareTo(new BigDecimal(project.item_price)) > 0) {
                return fail(10032, "活动价格须小于项目原价");
            }
            if (red.compareTo(BigDecimal.ONE) < 0 || red.compareTo(BigDecimal.valueOf(100)) > 0) {
                return fail(10033, "红包金额须在1到100元之间");
            }
            u.price = price.setScale(2).toPlainString();
            u.redmoney = red.setScale(2).toPlainString();
        } catch (NumberFormatException e) {
            return fail(10032, "请填写活动价格和红包金额");
        }
        u.number = req.intParam("number", 0);
        if (u.number < 2 || u.number > 3) return fail(10034, "助力人数须为2到3人");
        u.id = data.ushares.isEmpty() ? 1 : data.ushares.get(data.ushares.size() - 1).id + 1;
        u.store_id = storeId;
        u.item_id = project.id;
        u.type = 2;
        u.item_price = project.item_price;
        u.status = 1;
        u.add_time = System.currentTimeMillis() / 1000;
        data.ushares.add(u);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", String.valueOf(u.id));
        body.put("item_img", project.imgs.isEmpty() ? null : project.imgs.get(0));
        return ok("发布成功", body);
    }

    /** Project "item_id" as a campaign shows it. Feeds ProjectDetailsResponseDto. */
    ShopBackend.Reply preview(ShopBackend.Req req) {
        ShopData.Project p = data.project(req.intParam("item_id", -1));
        if (p == null) return fail(10021, "项目不存在");
        List<Map<String, Object>> imgs = new ArrayList<>();
        for (String img : p.imgs) {
            Map<String, Object> i = new LinkedHashMap<>();
            i.put("item_id", String.valueOf(p.id));
            i.put("img", img);
            imgs.add(i);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", String.valueOf(p.id));
        body.put("item_name", p.item_name);
        body.put("item_price", p.item_price);
        body.put("content", p.content);
        body.put("service_time", p.service_time);
        body.put("people", p.people);
        body.put("type", p.type);
        body.put("itemimg", imgs);
        ProjectsApi.putComments(data, p, body);
        return ok("获取成功", body);
    }

    /** Today's and all figures of campaign "ushare_id". Feeds ShareDiscountContentResponseDto. */
    ShopBackend.Reply figures(ShopBackend.Req req) {
        ShopData.Ushare u = ushare(req.intParam("ushare_id", -1));
        if (u == null) return fail(10035, "活动不存在");
        Map<String, Object> body = row(u);
        count(body, "today_", u, true);
        count(body, "all_", u, false);
        return ok("获取成功", body);
    }

    /** Ends campaign "ushare_id". */
    ShopBackend.Reply end(ShopBackend.Req req) {
        ShopData.Ushare u = ushare(req.intParam("ushare_id", -1));
        if (u == null) return fail(10035, "活动不存在");
        u.status = 2;
        u.end_time = System.currentTimeMillis() / 1000;
        return ok("活动已关闭", null);
    }

    /** Runs campaign "ushare_id" again, unless the store runs another one (code ANOTHER_RUNNING). */
    ShopBackend.Reply restart(ShopBackend.Req req) {
        ShopData.Ushare u = ushare(req.intParam("ushare_id", -1));
        if (u == null) return fail(10035, "活动不存在");
        ShopData.Ushare other = runningCampaign(u.store_id);
        if (other != null && other != u) {
            return new ShopBackend.Reply(ANOTHER_RUNNING, "您当前有进行中的活动", String.valueOf(other.id));
        }
        u.status = 1;
        u.end_time = 0;
        return ok("活动已重新开启", null);
    }

    /** Campaign "ushare_id" was shared once more. */
    ShopBackend.Reply shareCount(ShopBackend.Req req) {
        ShopData.Ushare u = ushare(req.intParam("ushare_id", -1));
        if (u == null) return fail(10035, "活动不存在");
        u.share_count++;
        return ok("记录成功", null);
    }

    /** The QR code of the store's friend-help page, a base64 PNG in data. */
    ShopBackend.Reply qrcode(ShopBackend.Req req) {
        if (data.store(req.intParam("store_id", -1)) == null) return fail(10005, "门店不存在");
        return CampaignApi.qrCode("friendhelp/store/" + req.intParam("store_id", -1));
    }

    /**
     * Customers of campaign "ushare_id" ("type" 1 today's, 2 all) with "status" (2 gathering help,
     * 3 succeeded, 5 failed), bought on "buydate" (yyyy-MM-dd, all when empty), with booking "ctmstaffstatus" (0 all,
     * 1 booked, 2 not). Feeds UshareDetailResponse: data.usharecustom.
     */
    ShopBackend.Reply helpInfo(ShopBackend.Req req) {
        ShopData.Ushare u = ushare(req.intParam("ushare_id", -1));
        if (u == null) return fail(10035, "活动不存在");
        int status = req.intParam("status", 2);
        int booked = req.intParam("ctmstaffstatus", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (ShopData.UshareCustom c : customsOf(u, req.intParam("type", 2) == 1)) {
            boolean onDay = req.param("buydate").isEmpty()
                    || LocalDate.now().plusDays(c.day).toString().equals(req.param("buydate"));
            if (c.status == status && onDay && (booked == 0 || (booked == 1) == (c.is_ctmstaff == 1))) {
                rows.add(taker(u, c));
            }
        }
        Map<String, Object> body = row(u);
        body.put("usharecustom", page(rows, req.intParam("page", 1), req.intParam("perPage", 10)));
        return ok("获取成功", body);
    }

    /**
     * The new ("newold" 1) or old (2) customers of campaign "ushare_id" ("type" 1 today's, 2 all).
     * Feeds UshareDetailResponse: data.ctmlist.
     */
    ShopBackend.Reply customerInfo(ShopBackend.Req req) {
        ShopData.Ushare u = ushare(req.intParam("ushare_id", -1));
        if (u == null) return fail(10035, "活动不存在");
        boolean wantNew = req.intParam("newold", 1) == 1;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (ShopData.UshareCustom c : customsOf(u, req.intParam("type", 2) == 1)) {
            if (c.is_new == wantNew) rows.add(customer(c.custom_id));
        }
        Map<String, Object> body = row(u);
        body.put("ctmlist", page(rows, req.intParam("page", 1), req.intParam("perPage", 10)));
        return ok("获取成功", body);
    }

    /** The friends who helped taker "id". Feeds UshareCustomResponse. */
    ShopBackend.Reply helpers(ShopBackend.Req req) {
        int takerId = req.intParam("id", -1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (ShopData.UshareHelper h : data.ushare_helpers) {
            if (h.ushare_custom_id != takerId) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", h.id);
            row.put("ushare_customid", String.valueOf(takerId));
            row.put("ctm_id", String.valueOf(h.custom_id));
            row.put("wx_name", h.wx_name);
            row.put("wx_img", "wx/" + h.id + ".jpg");
            row.put("add_time", ShopData.dayStart(h.day));
            row.put("is_buy", h.is_buy);
            if (h.custom_id > 0) row.put("custom", customer(h.custom_id));
            rows.add(row);
        }
        return ok("获取成功", rows);
    }

    // ------------------------------------------ parts of the answers

    /** Whether a running campaign has project "itemId". */
    boolean running(int itemId) {
        for (ShopData.Ushare u : data.ushares) if (u.item_id == itemId && u.status == 1) return true;
        return false;
    }

    private ShopData.Ushare runningCampaign(int storeId) {
        for (ShopData.Ushare u : data.ushares) if (u.store_id == storeId && u.type == 2 && u.status == 1) return u;
        return null;
    }

    private ShopData.Ushare ushare(int id) {
        for (ShopData.Ushare u : data.ushares) if (u.id == id) return u;
        return null;
    }

    /** The campaign's customers, those of today only or all. */
    private List<ShopData.UshareCustom> customsOf(ShopData.Ushare u, boolean today) {
        List<ShopData.UshareCustom> list = new ArrayList<>();
        for (ShopData.UshareCustom c : data.ushare_customs) {
            if (c.ushare_id == u.id && (!today || c.day == 0)) list.add(c);
        }
        return list;
    }

    /** The customers' counts, "today" only or all, under prefix + money, ing, success, fail, new, old. */
    private void count(Map<String, Object> body, String prefix, ShopData.Ushare u, boolean today) {
        int ing = 0, success = 0, failed = 0, fresh = 0, old = 0;
        for (ShopData.UshareCustom c : customsOf(u, today)) {
            if (c.status == 2) ing++;
            if (c.status == 3) success++;
            if (c.status == 5) failed++;
            if (c.is_new) fresh++;
            else old++;
        }
        body.put(prefix + "money", new BigDecimal(u.price).multiply(BigDecimal.valueOf(success)).setScale(2).toPlainString());
        body.put(prefix + "ing", String.valueOf(ing));
        body.put(prefix + "success", String.valueOf(success));
        body.put(prefix + "fail", String.valueOf(failed));
        body.put(prefix + "new", String.valueOf(fresh));
        body.put(prefix + "old", String.valueOf(old));
    }

    /** ShareDiscountList's names (also those that the campaign's detail answers share). */
    private Map<String, Object> row(ShopData.Ushare u) {
        ShopData.Project p = data.project(u.item_id);
        int sold = 0;
        for (ShopData.UshareCustom c : customsOf(u, false)) if (c.status == 3) sold++;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(u.id));
        row.put("item_id", String.valueOf(u.item_id));
        row.put("item_price", u.item_price);
        row.put("price", u.price);
        row.put("number", String.valueOf(u.number));
        row.put("duration", String.valueOf(u.duration));
        row.put("status", u.status);
        row.put("type", u.type);
        row.put("sell_count", String.valueOf(sold));
        row.put("visit_count", String.valueOf(u.visit_count));
        row.put("add_time", u.add_time);
        row.put("end_time", u.end_time);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", String.valueOf(u.item_id));
        item.put("item_name", p == null ? "" : p.item_name);
        item.put("item_img_thumb", p == null || p.imgs.isEmpty() ? null : p.imgs.get(0));
        item.put("item_price", u.item_price);
        row.put("item", item);
        return row;
    }

    /** Usharecustom's names: one customer's take on the campaign. */
    private Map<String, Object> taker(ShopData.Ushare u, ShopData.UshareCustom c) {
        int helped = 0;
        for (ShopData.UshareHelper h : data.ushare_helpers) if (h.ushare_custom_id == c.id) helped++;
        long start = ShopData.dayStart(c.day);
        long end = start + u.duration * 3600L;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", c.id);
        row.put("ctm_id", String.valueOf(c.custom_id));
        row.put("pay_time", start);
        row.put("start_time", start);
        row.put("end_time", end);
        row.put("help_num", u.number);
        row.put("help_usenum", helped);
        row.put("add_time", String.valueOf(start));
        row.put("usedtime", 0L);
        row.put("surplustime", Math.max(0L, end - System.currentTimeMillis() / 1000));
        row.put("is_ctmstaff", c.is_ctmstaff);
        row.put("custom", customer(c.custom_id));
        return row;
    }

    /** CustomInfo's names. */
    private Map<String, Object> customer(int id) {
        ShopData.Customer c = data.customer(id);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", id);
        info.put("custom_name", c == null ? "" : c.name);
        info.put("custom_phone", c == null ? "" : c.telephone);
        info.put("custom_photo", "custom/" + id + ".jpg");
        info.put("visit_count", "1");
        return info;
    }
}
