/*
 * Plain stand-in for the service-project part of the shop backend's merchant API (sv325/item/...):
 * categories, the project list and its tabs, moving projects between tabs, taking them off sale,
 * deleting, adding, editing, details, reviews, the store's own order, and the platform's project
 * and advert pictures. Served by backend.ShopBackend.
 */
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.ShopBackend.fail;
import static backend.ShopBackend.ok;

/**
 * Endpoints of the project screens. Each answer holds the JSON names of the app's DTO it
 * feeds (named on each method).
 */
class ProjectsApi {

    /** Tabs of the project list ("type" sent by the list screens). */
    static final int TAB_ALL = 0, TAB_DEPOT = 4;

    private final ShopData data;

    ProjectsApi(ShopData data) {
        this.data = data;
    }

    void register(ShopBackend backend) {
        backend.route("sv325/item/itemtypelist", this::categories);
        backend.route("sv325/item/itemlist", this::list);
        backend.route("sv325/item/sorteditemlist", this::list);
        backend.route("sv325/item/sortitem", this::sort);
        backend.route("sv325/item/moveitem", this::move);
        backend.route("sv325/item/delitem", this::remove);
        backend.route("sv325/item/itemcnt", this::details);
        backend.route("sv325/item/insertitem", this::insert);
        backend.route("sv325/item/saveitem", this::save);
        backend.route("sv325/item/itemcommentlist", this::comments);
        backend.route("sv325/item/itemimglist", req -> pictures(req, data.project_galleries));
        backend.route("sv325/item/adverimglist", req -> pictures(req, data.project_adverts));
    }

    /** The project categories. Feeds ProjectClassResponseDto: data is a list of {id, name}. */
    ShopBackend.Reply categories(ShopBackend.Req req) {
        if (data.staff(req.intParam("staff_id", -1)) == null) return fail(10005, "员工不存在");
        return ok("获取成功", data.project_categories);
    }

    /**
     * A page ("perPage", "page" from 1; 0 counts as 1) of the store's projects on tab "type"
     * (0 all on sale, 1 featured, 2 new, 3 members' offer, 4 depot, 5 special price, 6 charity),
     * of category "item_type" (0 all) whose name holds "search", in the store's order or by sales
     * ("sell_order") or visits ("visit_order"), 1 rising and 2 falling; with the count of each tab.
     * Feeds ProjectResponseDto: data with the counts and itemList.
     */
    ShopBackend.Reply list(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        if (staff == null) return fail(10005, "员工不存在");
        int tab = req.intParam("type", TAB_ALL);
        int category = req.intParam("item_type", 0);
        String search = req.param("search").trim();
        List<ShopData.Project> rows = new ArrayList<>();
        int[] counts = new int[7];
        int all = 0;
        for (ShopData.Project p : data.projects) {
            if (p.store_id != staff.store_id) continue;
            all++;
            counts[p.type]++;
            if (tab == TAB_ALL ? p.type == TAB_DEPOT : p.type != tab) continue;
            if (category > 0 && p.item_type != category) continue;
            if (!search.isEmpty() && !p.item_name.contains(search)) continue;
            rows.add(p);
        }
        Comparator<ShopData.Project> order = Comparator.comparingInt((ShopData.Project p) -> p.sort).thenComparingInt(p -> p.id);
        if (req.intParam("sell_order", 0) > 0) {
            order = Comparator.comparingInt(data::sellCount);
            if (req.intParam("sell_order", 0) == 2) order = order.reversed();
        } else if (req.intParam("visit_order", 0) > 0) {
            order = Comparator.comparingInt(p -> p.visit_count);
            if (req.intParam("visit_order", 0) == 2) order = order.reversed();
        }
        rows.sort(order);
        int perPage = Math.max(1, req.intParam("perPage", 20));
        int from = (Math.max(1, req.intParam("page", 1)) - 1) * perPage;
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = from; i < Math.min(rows.size(), from + perPage); i++) items.add(row(rows.get(i)));

        Map<String, Object> body = new LinkedHashMap<>();
        body.put("all_count", all);
        body.put("yq_count", counts[6]);
        body.put("recom_count", counts[1]);
        body.put("new_count", counts[2]);
        body.put("member_count", counts[3]);
        body.put("depot_count", counts[TAB_DEPOT]);
        body.put("itemList", items);
        return ok("获取成功", body);
    }

    /**
     * Puts the projects "item_id" (comma-joined) of the boss's store on a tab by "type": 1 featured,
     * 2 new with the advert picture "new_img", 3 members' offer at "vip_price" for "vip_count"
     * times, 5 special price "tejia_price" for the reason "tejia_tag". Feeds BaseResponse.
     */
    ShopBackend.Reply move(ShopBackend.Req req) {
        List<ShopData.Project> chosen = new ArrayList<>();
        ShopBackend.Reply refused = choose(req, req.param("item_id"), chosen);
        if (refused != null) return refused;
        int type = req.intParam("type", -1);
        for (ShopData.Project p : chosen) {
            if (type == 3 && !cheaper(req.param("vip_price"), p.item_price)) return fail(10043, "特惠价须低于项目原价");
            if (type == 5 && !cheaper(req.param("tejia_price"), p.item_price)) return fail(10043, "特价须低于项目原价");
        }
        if (type == 2 && req.param("new_img").isEmpty()) return fail(10044, "请选择新项目广告图");
        if (type == 3 && req.intParam("vip_count", 0) < 1) return fail(10045, "请输入限购个数");
        if (type == 5 && req.param("tejia_tag").trim().isEmpty()) return fail(10046, "请输入推荐原因");
        if (type != 1 && type != 2 && type != 3 && type != 5) return fail(10047, "移动类型有误");
        for (ShopData.Project p : chosen) {
            p.type = type;
            if (type == 2) p.new_img = req.param("new_img");
            if (type == 3) {
                p.vip_price = money(req.param("vip_price"));
                p.vip_count = req.intParam("vip_count", 0);
            }
            if (type == 5) {
                p.tejia_price = money(req.param("tejia_price"));
                p.tejia_tag = req.param("tejia_tag").trim();
            }
        }
        return ok("移动成功", null);
    }

    /**
     * Acts on the projects "item_ids" (comma-joined) of the boss's store by "action": 1 takes them
     * off sale into the depot, 2 deletes them, 3 puts them back on sale as plain projects (out of
     * the depot or out of their tab). Feeds BaseResponse.
     */
    ShopBackend.Reply remove(ShopBackend.Req req) {
        List<ShopData.Project> chosen = new ArrayList<>();
        ShopBackend.Reply refused = choose(req, req.param("item_ids"), chosen);
        if (refused != null) return refused;
        switch (req.intParam("action", -1)) {
            case 1:
                for (ShopData.Project p : chosen) p.type = TAB_DEPOT;
                return ok("已下架", null);
            case 2:
                data.projects.removeAll(chosen);
                return ok("已删除", null);
            case 3:
                for (ShopData.Project p : chosen) p.type = 0;
                return ok("已上架", null);
            default:
                return fail(10047, "操作类型有误");
        }
    }

    /**
     * The projects "item_ids" (comma-joined, a page of the sort screen) take the places in the
     * store's order that they held, in the order sent. Feeds BaseResponse.
     */
    ShopBackend.Reply sort(ShopBackend.Req req) {
        List<ShopData.Project> chosen = new ArrayList<>();
        ShopBackend.Reply refused = choose(req, req.param("item_ids"), chosen);
        if (refused != null) return refused;
        List<Integer> places = new ArrayList<>();
        for (ShopData.Project p : chosen) places.add(p.sort);
        places.sort(null);
        for (int i = 0; i < chosen.size(); i++) chosen.get(i).sort = places.get(i);
        return ok("排序成功", null);
    }

    /** The project "item_id". Feeds ProjectDetailsResponseDto: data is a ProjectDetailsResponse. */
    ShopBackend.Reply details(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        if (staff == null) return fail(10005, "员工不存在");
        ShopData.Project p = data.project(req.intParam("item_id", -1));
        if (p == null || p.store_id != staff.store_id) return fail(10041, "项目不存在");
        Map<String, Object> body = row(p);
        body.remove("item_img_thumb");
        body.put("vip_count", p.vip_count);
        body.put("tejia_tag", p.tejia_tag);
        body.put("item_type", p.item_type);
        body.put("people", p.people);
        body.put("service_time", p.service_time);
        body.put("content", p.content);
        body.put("new_img", p.new_img);
        putComments(data, p, body);
        List<Map<String, Object>> imgs = new ArrayList<>();
        for (String img : p.imgs) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("item_id", String.valueOf(p.id));
            m.put("img", img);
            m.put("img_thumb", img);
            imgs.add(m);
        }
        body.put("itemimg", imgs);
        return ok("获取成功", body);
    }

    /**
     * Adds a project to the boss's store from the add screen's form (its pictures are the parts
     * item_img_0..5). Feeds BaseResponse.
     */
    ShopBackend.Reply insert(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        if (staff == null || staff.staff_is_creator != ShopData.ROLE_BOSS) return fail(10040, "没有操作权限");
        ShopData.Project p = new ShopData.Project();
        p.store_id = staff.store_id;
        ShopBackend.Reply refused = fill(p, req);
        if (refused != null) return refused;
        for (ShopData.Project q : data.projects) {
            p.id = Math.max(p.id, q.id);
            p.sort = Math.max(p.sort, q.sort);
        }
        p.id++;
        p.sort++;
        data.projects.add(p);
        return ok(p.type == TAB_DEPOT ? "已放入仓库" : "发布成功", null);
    }

    /** Saves the edit screen's form over the project "item_id"; new pictures replace the old. Feeds BaseResponse. */
    ShopBackend.Reply save(ShopBackend.Req req) {
        List<ShopData.Project> chosen = new ArrayList<>();
        ShopBackend.Reply refused = choose(req, req.param("item_id"), chosen);
        if (refused != null) return refused;
        refused = fill(chosen.get(0), req);
        return refused != null ? refused : ok("保存成功", null);
    }

    /**
     * A page of the reviews of project "item_id": "perPage" of them, newest first, after the
     * review "lastId" ("0" from the start). Feeds CommentListDto: data is a list of CommentDetailsDto.
     */
    ShopBackend.Reply comments(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        if (staff == null) return fail(10005, "员工不存在");
        ShopData.Project p = data.project(req.intParam("item_id", -1));
        if (p == null || p.store_id != staff.store_id) return fail(10041, "项目不存在");
        List<ShopData.Comment> comments = data.commentsOf(p);
        comments.sort(Comparator.comparingInt((ShopData.Comment c) -> c.id).reversed());
        int lastId = req.intParam("lastId", 0);
        int perPage = Math.max(1, req.intParam("perPage", 20));
        List<Map<String, Object>> page = new ArrayList<>();
        for (ShopData.Comment c : comments) {
            if (page.size() == perPage) break;
            if (lastId > 0 && c.id >= lastId) continue;
            ShopData.Order o = data.order(c.order_id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(c.id));
            m.put("ctm_id", String.valueOf(o.custom_id));
            m.put("order_id", c.order_id);
            m.put("add_time", ShopData.dayStart(c.day) + 15 * 3600);
            m.put("content", c.content);
            m.put("item_name", p.item_name);
            m.put("star", c.star);
            m.put("reply_status", c.reply == null ? 0 : 1);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("content", c.reply);
            m.put("reply", reply);
            for (ShopData.Customer k : data.customers) {
                if (k.id != o.custom_id) continue;
                Map<String, Object> custom = new LinkedHashMap<>();
                custom.put("custom_name", k.name);
                custom.put("custom_photo", "photo/custom_" + k.id + ".jpg");
                m.put("custom", custom);
            }
            ShopData.Staff server = data.staff(o.staff_id);
            if (server != null) {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("staff_name", server.staff_name);
                s.put("staff_rank2", server.staff_rank == 1 ? "店长" : "美容师");
                m.put("staff", s);
            }
            m.put("image", new ArrayList<>());
            m.put("label", new ArrayList<>());
            page.add(m);
        }
        return ok("获取成功", page);
    }

    /**
     * The platform's pictures of "itemimg_id": for a category (0 all) its groups as tabs (twoList)
     * with the first group's pictures; for a group (a tab) its pictures alone. Feeds
     * GralleryResponse: data with twoList and imgList of {id, name}.
     */
    ShopBackend.Reply pictures(ShopBackend.Req req, List<ShopData.PictureGroup> groups) {
        if (data.staff(req.intParam("staff_id", -1)) == null) return fail(10005, "员工不存在");
        int id = req.intParam("itemimg_id", 0);
        Map<String, Object> body = new LinkedHashMap<>();
        ShopData.PictureGroup shown = null;
        for (ShopData.PictureGroup g : groups) if (g.id == id) shown = g;
        if (shown == null) {
            List<Map<String, Object>> tabs = new ArrayList<>();
            for (ShopData.PictureGroup g : groups) {
                if (id != 0 && g.item_type != id) continue;
                if (shown == null) shown = g;
                tabs.add(picture(g.id, g.name));
            }
            body.put("twoList", tabs);
        }
        List<Map<String, Object>> imgs = new ArrayList<>();
        if (shown != null) for (int i = 0; i < shown.imgs.size(); i++) imgs.add(picture(i + 1, shown.imgs.get(i)));
        body.put("imgList", imgs);
        return ok("获取成功", body);
    }

    // ------------------------------------------ parts of the answers

    /** Feeds ProjectResponseDto.itemList (and the shared part of the details). */
    private Map<String, Object> row(ShopData.Project p) {
        String cover = p.imgs.isEmpty() ? "" : p.imgs.get(0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(p.id));
        m.put("item_name", p.item_name);
        m.put("item_img", cover);
        m.put("item_img_thumb", cover);
        m.put("item_number", p.item_number);
        m.put("item_price", p.item_price);
        m.put("item_prices", p.item_prices);
        m.put("tejia_price", p.tejia_price);
        m.put("vip_price", p.vip_price);
        m.put("sell_count", String.valueOf(data.sellCount(p)));
        m.put("visit_count", String.valueOf(p.visit_count));
        m.put("type", p.type);
        return m;
    }

    private static Map<String, Object> picture(int id, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", name);
        return m;
    }

    /** The count and mean stars of the project's reviews, as the project details read them. */
    static void putComments(ShopData data, ShopData.Project p, Map<String, Object> body) {
        List<ShopData.Comment> comments = data.commentsOf(p);
        float stars = 0;
        for (ShopData.Comment c : comments) stars += c.star;
        body.put("commentCount", String.valueOf(comments.size()));
        body.put("commentStar", comments.isEmpty() ? 0 : stars / comments.size());
    }

    /**
     * Looks up the comma-joined project ids of the boss of "staff_id" into chosen; answers the
     * refusal when the staff member may not change projects or an id is not one of the store's.
     */
    private ShopBackend.Reply choose(ShopBackend.Req req, String ids, List<ShopData.Project> chosen) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        if (staff == null || staff.staff_is_creator != ShopData.ROLE_BOSS) return fail(10040, "没有操作权限");
        for (String id : ids.split(",")) {
            ShopData.Project p = null;
            try {
                p = data.project(Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                // not an id: refused below
            }
            if (p == null || p.store_id != staff.store_id) return fail(10041, "请选择项目");
            chosen.add(p);
        }
        return null;
    }

    /** Writes the add or edit form into the project, or answers the refusal of a missing or wrong field. */
    private ShopBackend.Reply fill(ShopData.Project p, ShopBackend.Req req) {
        String name = req.param("item_name").trim();
        String price = req.param("item_price");
        int type = req.intParam("type", 0);
        if (name.isEmpty()) return fail(10042, "请输入项目名称");
        if (type < 0 || type > 6) return fail(10047, "项目类型有误");
        if (!cheaper("0", price)) return fail(10043, "请输入项目价格");
        if (type == 3 && !cheaper(req.param("vip_price"), price)) return fail(10043, "会员特惠价须低于项目原价");
        if (type == 5 && !cheaper(req.param("tejia_price"), price)) return fail(10043, "特价须低于项目原价");
        p.item_name = name;
        p.type = type;
        p.item_type = req.intParam("item_type", p.item_type);
        p.item_price = money(price);
        p.item_prices = req.param("item_prices").isEmpty() ? "0.00" : money(req.param("item_prices"));
        p.item_number = req.param("item_number").isEmpty() ? "0" : req.param("item_number");
        p.people = req.param("people");
        p.service_time = req.param("service_time");
        p.content = req.param("content");
        p.vip_price = type == 3 ? money(req.param("vip_price")) : "";
        p.vip_count = type == 3 ? req.intParam("vip_count", 0) : 0;
        p.tejia_price = type == 5 ? money(req.param("tejia_price")) : "";
        p.tejia_tag = type == 5 ? req.param("tejia_tag") : "";
        if (!req.param("new_img").isEmpty()) p.new_img = req.param("new_img");
        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < 6; i++) if (!req.param("item_img_" + i).isEmpty()) imgs.add(req.param("item_img_" + i));
        if (!imgs.isEmpty()) p.imgs = imgs;
        return null;
    }

    /** Whether the amount a is a number below the amount b. */
    private static boolean cheaper(String a, String b) {
        try {
            return new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim())) < 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String money(String amount) {
        return new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
