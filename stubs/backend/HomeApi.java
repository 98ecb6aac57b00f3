/*
 * Plain stand-in for the message part of the shop backend's merchant API (sv325/ucenter) and of
 * the mall's web API (sv104/message): the message centre's counts, the store, system and mall
 * message lists and a system message's page. Served by backend.ShopBackend.
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.ShopBackend.fail;
import static backend.ShopBackend.ok;

/**
 * Endpoints of the home screen's message centre. Each answer holds the JSON names of the
 * app's DTO it feeds (named on each method). Listing store messages marks them read.
 */
class HomeApi {

    /** The message centre's store categories: JSON name of the category, the kinds (titleid) in it. */
    private static final String[][] CATEGORIES = {
            {"store", "4,12"}, {"order", "1,11"}, {"ctmstaff", "2,6"}, {"serve", "5"}, {"income", "9,10"}, {"live", "7"}};

    private final ShopData data;

    HomeApi(ShopData data) {
        this.data = data;
    }

    void register(ShopBackend backend) {
        backend.route("sv325/ucenter/message", this::messageCentre);
        backend.route("sv325/ucenter/storemessage", this::storeMessages);
        backend.route("sv325/ucenter/sysmessage", this::systemMessages);
        backend.route("sv104/message/messagelist", this::mallMessages);
        backend.route("v325/h5/newscnt/*", this::systemMessagePage);
    }

    /**
     * Unread count and latest message of each category for "store_id". Feeds PushMsgResponseDto:
     * data has xxxCount and xxxMessage (PushStoreMsgResponse) for store, order, ctmstaff, serve,
     * income, live, sys and mbc.
     */
    ShopBackend.Reply messageCentre(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        if (staff == null || staff.store_id != req.intParam("store_id", -1)) return fail(10005, "员工不存在");
        Map<String, Object> body = new LinkedHashMap<>();
        for (String[] category : CATEGORIES) {
            category(body, category[0], messages(staff.store_id, 1, kinds(category[1])));
        }
        category(body, "sys", messages(staff.store_id, 2, null));
        category(body, "mbc", messages(staff.store_id, 3, null));
        return ok("获取成功", body);
    }

    /**
     * A page of the store messages of the kinds in "type" (e.g. "4,12"), newest first, older than
     * "lastId" when it is sent, at most "perPage"; they are read from now on. Feeds
     * PushStoreMsgResponseDto: data is a list of PushStoreMsgResponseBodyDto.
     */
    ShopBackend.Reply storeMessages(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        if (staff == null || staff.store_id != req.intParam("store_id", -1)) return fail(10005, "员工不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        for (ShopData.Message m : page(messages(staff.store_id, 1, kinds(req.param("type"))), req)) {
            m.read = true;
            list.add(listed(m));
        }
        return ok("获取成功", list);
    }

    /**
     * A page of the system messages of the store of "staff_id" after "lastId" (0 the first page).
     * Feeds PushSystemMsgResponseDto: data is a list of PushSystemMsgResponseBodyDto, status 1
     * once read.
     */
    ShopBackend.Reply systemMessages(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        if (staff == null) return fail(10005, "员工不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        for (ShopData.Message m : page(messages(staff.store_id, 2, null), req)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", m.id);
            item.put("title", m.title);
            item.put("content", m.content);
            item.put("photo", m.photo);
            item.put("time", time(m));
            item.put("status", m.read ? 1 : 0);
            list.add(item);
        }
        return ok("获取成功", list);
    }

    /**
     * The page of a system message, ".../newsCnt/id/{id}/userid/{staff id}/type/1", that
     * SystemMsgWebActivity shows: the message is read from now on. Answers its title and content.
     */
    ShopBackend.Reply systemMessagePage(ShopBackend.Req req) {
        List<String> segments = Arrays.asList(req.path.toLowerCase(Locale.ROOT).split("/"));
        int at = segments.indexOf("newscnt");
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = at + 1; i + 1 < segments.size(); i += 2) params.put(segments.get(i), segments.get(i + 1));
        ShopData.Staff staff = data.staff(parse(params.get("userid")));
        if (staff == null) return fail(10005, "员工不存在");
        for (ShopData.Message m : messages(staff.store_id, 2, null)) {
            if (m.id == parse(params.get("id"))) {
                m.read = true;
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("title", m.title);
                page.put("content", m.content);
                return ok("获取成功", page);
            }
        }
        return fail(10012, "消息不存在");
    }

    /**
     * Page "page" (from 1) of "perPage" mall messages of "staff_id"'s store, newest first; read
     * from now on. Feeds PushStoreMsgResponseDto (order_id, is_del).
     */
    ShopBackend.Reply mallMessages(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        if (staff == null) return fail(10005, "员工不存在");
        List<ShopData.Message> all = messages(staff.store_id, 3, null);
        int perPage = Math.max(1, req.intParam("perPage", 10));
        int from = (Math.max(1, req.intParam("page", 1)) - 1) * perPage;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + perPage); i++) {
            all.get(i).read = true;
            list.add(listed(all.get(i)));
        }
        return ok("获取成功", list);
    }

    // ------------------------------------------ parts of the answers

    /** The store's messages of a type (and of the given kinds, when not null), newest first. */
    private List<ShopData.Message> messages(int storeId, int type, List<String> kinds) {
        List<ShopData.Message> list = new ArrayList<>();
        for (ShopData.Message m : data.messages) {
            if (m.store_id == storeId && m.type == type && (kinds == null || kinds.contains(String.valueOf(m.titleid)))) {
                list.add(m);
            }
        }
        list.sort((a, b) -> Long.compare(time(b), time(a)));
        return list;
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static List<String> kinds(String type) {
        return Arrays.asList(type.replace(" ", "").split(","));
    }

    /** The messages after the one whose id is "lastId" (all when 0 or not sent), at most "perPage". */
    private static List<ShopData.Message> page(List<ShopData.Message> all, ShopBackend.Req req) {
        int lastId = req.intParam("lastId", 0);
        int from = 0;
        for (int i = 0; lastId != 0 && i < all.size(); i++) {
            if (all.get(i).id == lastId) from = i + 1;
        }
        int perPage = Math.max(1, req.intParam("perPage", 20));
        return all.subList(Math.min(from, all.size()), Math.min(all.size(), from + perPage));
    }

    private void category(Map<String, Object> body, String name, List<ShopData.Message> messages) {
        int unread = 0;
        for (ShopData.Message m : messages) if (!m.read) unread++;
        body.put(name + "Count", unread);
        if (messages.isEmpty()) return;
        ShopData.Message last = messages.get(0);
        Map<String, Object> latest = new LinkedHashMap<>();
        latest.put("id", last.id);
        latest.put("title", last.title);
        latest.put("otherid", last.otherid);
        latest.put("content", last.content);
        latest.put("add_time", time(last));
        latest.put("titleid", String.valueOf(last.titleid));
        body.put(name + "Message", latest);
    }

    /** A store or mall message as PushStoreMsgResponseBodyDto. */
    private Map<String, Object> listed(ShopData.Message m) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", m.id);
        item.put("titleid", m.titleid);
        item.put("otherid", m.otherid);
        item.put("order_id", m.otherid);
        item.put("content", m.content);
        item.put("add_time", time(m));
        item.put("is_del", m.is_del);
        // A customer message is about a customer of the store (their page), else about a visitor.
        boolean customer = false;
        for (ShopData.Customer c : data.customers) customer |= c.id == m.otherid && c.store_id == m.store_id;
        item.put("is_staff", customer ? 1 : 0);
        return item;
    }

    /** When the message came, in seconds: 09:00 of its day, a minute apart by id. */
    private static long time(ShopData.Message m) {
        return ShopData.dayStart(m.day) + 9 * 3600 + m.id * 60L;
    }
}
