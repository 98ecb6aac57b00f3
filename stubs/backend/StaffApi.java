/*
 * Plain stand-in for the staff part of the shop backend's merchant API (sv325): the staff list,
 * ranks, adding, editing and deleting a member, a member's details, customers and reviews,
 * working days, moving a member's customers to another, and a member's own profile, album,
 * avatar and personal page. Served by backend.ShopBackend.
 */
package backend;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.ShopBackend.fail;
import static backend.ShopBackend.ok;
import static backend.ShopBackend.page;

/**
 * Endpoints of the staff screens. Each answer holds the JSON names of the app's DTO it feeds
 * (named on each method).
 */
class StaffApi {

    /** Rows per page of the staff list and of a member's customers to move. */
    static final int PAGE = 10;
    /** Rows per page of the lists read with a "lastId" cursor, and of the staff to move to. */
    static final int CURSOR_PAGE = 20;
    /** Comments shown on a member's details page. */
    static final int LATEST_COMMENTS = 3;

    private final ShopData data;

    StaffApi(ShopData data) {
        this.data = data;
    }

    void register(ShopBackend backend) {
        backend.route("sv325/staff/stafflist", this::staffList);
        backend.route("sv325/staff/staffranklist", this::rankList);
        backend.route("sv325/staff/insertstaff", this::insertStaff);
        backend.route("sv325/staff/getstaff", this::getStaff);
        backend.route("sv325/staff/savestaff", this::saveStaff);
        backend.route("sv325/staff/staffcnt", this::staffCnt);
        backend.route("sv325/staff/delstaff", this::delStaff);
        backend.route("sv325/staff/customlist", this::customList);
        backend.route("sv325/staff/commentlist", this::commentList);
        backend.route("sv325/ucenter/servicetime", this::serviceTime);
        backend.route("sv325/ucenter/saveservicetime", this::saveServiceTime);
        backend.route("sv325/staff/transfercustomlist", this::transferCustomList);
        backend.route("sv325/staff/transferstafflist", this::transferStaffList);
        backend.route("sv325/staff/transfercustom", this::transferCustom);
        backend.route("sv325/ucenter/myinfo", this::myInfo);
        backend.route("sv325/staff/hobbytab", this::hobbyTab);
        backend.route("sv325/ucenter/savenameandsex", this::saveNameAndSex);
        backend.route("sv325/ucenter/savephoto", this::savePhoto);
        backend.route("sv325/ucenter/mypage", this::myPage);
    }

    /** The store's staff, the boss first, page "page" of 10. Feeds StaffListResponseDto: data. */
    ShopBackend.Reply staffList(ShopBackend.Req req) {
        ShopData.Staff who = caller(req);
        if (who == null) return noStaff();
        List<ShopData.Staff> members = new ArrayList<>();
        ShopData.Staff boss = data.boss(who.store_id);
        if (boss != null) members.add(boss);
        for (ShopData.Staff s : activeStaff(who.store_id)) if (s != boss) members.add(s);
        List<Object> rows = new ArrayList<>();
        for (ShopData.Staff s : page(members, req.intParam("page", 1), PAGE)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", String.valueOf(s.id));
            row.put("staff_name", s.staff_name);
            row.put("staff_photo", s.staff_photo);
            row.put("staff_rank", s.staff_rank);
            row.put("staffrank", rankOf(s));
            row.put("telephone", s.telephone);
            row.put("add_time", ShopData.dayStart(s.join_day));
            row.put("allIncome", income(s));
            row.put("customCount", String.valueOf(customersOf(s).size()));
            rows.add(row);
        }
        return ok("获取成功", rows);
    }

    /** The ranks of the caller's store. Feeds AddStaffRankResponseDto: data (id, name). */
    ShopBackend.Reply rankList(ShopBackend.Req req) {
        ShopData.Staff who = caller(req);
        if (who == null) return noStaff();
        List<Object> rows = new ArrayList<>();
        for (ShopData.Rank r : data.ranks) {
            if (r.store_id != who.store_id) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", String.valueOf(r.id));
            row.put("name", r.name);
            rows.add(row);
        }
        return ok("获取成功", rows);
    }

    /**
     * The boss adds a member: "staff_name", "staff_sex", "telephone" and "staff_rank" (a rank id,
     * or "0" with a new rank's name in "staffrankname"). The member logs in with the telephone
     * and its last six digits as first password. Feeds BaseResponse.
     */
    ShopBackend.Reply insertStaff(ShopBackend.Req req) {
        ShopData.Staff who = caller(req);
        if (who == null) return noStaff();
        if (who.staff_is_creator != ShopData.ROLE_BOSS) return fail(10020, "没有添加员工的权限");
        ShopBackend.Reply wrong = checkMember(req, who.store_id, null);
        if (wrong != null) return wrong;
        ShopData.Staff s = new ShopData.Staff();
        int max = 0;
        for (ShopData.Staff x : data.staff) max = Math.max(max, x.id);
        s.id = max + 1;
        s.store_id = who.store_id;
        s.password = req.param("telephone").substring(5);
        s.staff_photo = "photo/default.jpg";
        s.pay_pwd = "";
        s.first_login = true;
        s.work_start = who.work_start;
        s.work_end = who.work_end;
        fill(s, req);
        data.staff.add(s);
        return ok("添加成功", null);
    }

    /** A member as the edit screen shows it ("id"). Feeds StaffInfoResponse: data. */
    ShopBackend.Reply getStaff(ShopBackend.Req req) {
        ShopData.Staff who = caller(req);
        if (who == null) return noStaff();
        ShopData.Staff s = member(who.store_id, req.param("id"));
        if (s == null) return noMember();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("staff_name", s.staff_name);
        info.put("staff_rank", rankName(s));
        info.put("staff_sex", s.staff_sex);
        info.put("telephone", s.telephone);
        return ok("获取成功", info);
    }

    /** The boss changes member "id" with the fields insertstaff takes. Feeds BaseResponse. */
    ShopBackend.Reply saveStaff(ShopBackend.Req req) {
        ShopData.Staff who = caller(req);
        if (who == null) return noStaff();
        if (who.staff_is_creator != ShopData.ROLE_BOSS) return fail(10020, "没有修改员工的权限");
        ShopData.Staff s = member(who.store_id, req.param("id"));
        if (s == null) return noMember();
        ShopBackend.Reply wrong = checkMember(req, who.store_id, s);
        if (wrong != null) return wrong;
        fill(s, req);
        return ok("修改成功", null);
    }

    /** Member "id" with figures and latest reviews. Feeds StaffDetailsDto: data. */
    ShopBackend.Reply staffCnt(ShopBackend.Req req) {
        ShopData.Staff who = caller(req);
        if (who == null) return noStaff();
        ShopData.Staff s = member(who.store_id, req.param("id"));
        if (s == null) return noMember();
        return ok("获取成功", details(s));
    }

    /** The boss deletes member "id", once no customer is left with them. Feeds BaseResponse. */
    ShopBackend.Reply delStaff(ShopBackend.Req req) {
        ShopData.Staff who = caller(req);
        if (who == null) return noStaff();
        if (who.staff_is_creator != ShopData.ROLE_BOSS) return fail(10020, "没有删除员工的权限");
        ShopData.Staff s = member(who.store_id, req.param("id"));
        if (s == null) return noMember();
        if (s.staff_is_creator == ShopData.ROLE_BOSS) return fail(10023, "不能删除店长");
        if (!customersOf(s).isEmpty()) return fail(10022, "请先移交该员工的客户");
        data.staff.remove(s);
        return ok("删除成功", null);
    }

    /**
     * Member "id"'s customers, newest first, 20 after the cursor "lastId" (0: from the start).
     * Feeds CustomManagerResponse.CustomMangerInfo: data.
     */
    ShopBackend.Reply customList(ShopBackend.Req req) {
        ShopData.Staff who = caller(req);
        if (who == null) return noStaff();
        ShopData.Staff s = member(who.store_id, req.param("id"));
        if (s == null) return noMember();
        List<ShopData.Customer> list = customersOf(s);
        list.sort((a, b) -> b.id - a.id);
        int lastId = req.intParam("lastId", 0);
        List<Object> rows = new ArrayList<>();
        for (ShopData.Customer c : list) {
            if (rows.size() == CURSOR_PAGE) break;
            if (lastId == 0 || c.id < lastId) rows.add(customRow(c));
        }
        return ok("获取成功", rows);
    }

    /** Member "id"'s reviews, newest first, 20 after the cursor "lastId". Feeds CommentListDto: data. */
    ShopBackend.Reply commentList(ShopBackend.Req req) {
        ShopData.Staff who = caller(req);
        if (who == null) return noStaff();
        ShopData.Staff s = member(who.store_id, req.param("id"));
        if (s == null) return noMember();
        int lastId = req.intParam("lastId", 0);
        List<Object> rows = new ArrayList<>();
        for (ShopData.Comment c : commentsOf(s)) {
            if (rows.size() == CURSOR_PAGE) break;
            if (lastId == 0 || c.id < lastId) rows.add(commentRow(c));
        }
        return ok("获取成功", rows);
    }

    /**
     * Member "staff_id"'s working days of the month "date" ("yyyy-M"), one a day: their own
     * setting, or else their usual hours. Feeds ServiceTimerResponse: data (busstarttime,
     * busendtime, list).
     */
    ShopBackend.Reply serviceTime(ShopBackend.Req req) {
        ShopData.Staff s = data.staff(req.intParam("staff_id", -1));
        if (s == null || s.store_id != req.intParam("store_id", s.store_id)) return noMember();
        YearMonth month;
        try {
            month = YearMonth.parse(req.param("date"), DateTimeFormatter.ofPattern("yyyy-M"));
        } catch (DateTimeParseException e) {
            return fail(10030, "日期有误");
        }
        List<Object> days = new ArrayList<>();
        for (int d = 1; d <= month.lengthOfMonth(); d++) {
            String date = month.atDay(d).toString();
            ShopData.WorkDay set = workDay(s.id, date);
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("start_time", set == null ? s.work_start : set.start_time);
            day.put("end_time", set == null ? s.work_end : set.end_time);
            day.put("show", set == null ? 0 : 1);
            day.put("day_time", date);
            day.put("type", set == null ? 1 : set.type);
            day.put("rest_time", "");
            days.add(day);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("busstarttime", s.work_start);
        body.put("busendtime", s.work_end);
        body.put("list", days);
        return ok("获取成功", body);
    }

    /**
     * Sets member "staff_id"'s day "date" ("yyyy-M-d", today or later): "type" 1 working from
     * "start_time" to "end_time" ("HH:mm"), 3 a day off. Feeds BaseResponse.
     */
    ShopBackend.Reply saveServiceTime(ShopBackend.Req req) {
        ShopData.Staff s = data.staff(req.intParam("staff_id", -1));
        if (s == null || s.store_id != req.intParam("store_id", s.store_id)) return noMember();
        LocalDate date;
        try {
            date = LocalDate.parse(req.param("date"), DateTimeFormatter.ofPattern("yyyy-M-d"));
        } catch (DateTimeParseException e) {
            return fail(10030, "日期有误");
        }
        if (date.isBefore(LocalDate.now())) return fail(10031, "不能修改已过去的日期");
        int type = req.intParam("type", 0);
        if (type != 1 && type != 3) return fail(10032, "请选择是否上班");
        String start = clock(req.param("start_time"));
        String end = clock(req.param("end_time"));
        if (start == null || end == null || start.compareTo(end) >= 0) return fail(10033, "服务时间有误");
        ShopData.WorkDay day = workDay(s.id, date.toString());
        if (day == null) {
            day = new ShopData.WorkDay();
            day.staff_id = s.id;
            day.date = date.toString();
            data.work_days.add(day);
        }
        day.start_time = start;
        day.end_time = end;
        day.type = type;
        return ok("保存成功", null);
    }

    /**
     * Member "id"'s customers to move: "type" 0 all, 1 ordinary, 2 VIP; page "page" of
     * "perPage". Feeds TransfercustomlistResponse: data.
     */
    ShopBackend.Reply transferCustomList(ShopBackend.Req req) {
        ShopData.Staff who = caller(req);
        if (who == null) return noStaff();
        ShopData.Staff s = member(who.store_id, req.param("id"));
        if (s == null) return noMember();
        int type = req.intParam("type", 0);
        List<ShopData.Customer> list = new ArrayList<>();
        for (ShopData.Customer c : customersOf(s)) {
            boolean vip = c.vip_status == 2;
            if (type == 0 || (type == 2) == vip) list.add(c);
        }
        List<Object> rows = new ArrayList<>();
        for (ShopData.Customer c : page(list, req.intParam("page", 1), Math.max(1, req.intParam("perPage", PAGE)))) {
            Map<String, Object> row = new LinkedHashMap<>();
            List<ShopData.Order> served = served(c);
            row.put("id", String.valueOf(c.id));
            row.put("custom_name", c.name);
            row.put("custom_photo", c.photo);
            row.put("visit_count", String.valueOf(c.visit_count));
            row.put("service_count", String.valueOf(served.size()));
            row.put("consume_money", sum(served));
            row.put("last_money", served.isEmpty() ? "0.00" : served.get(served.size() - 1).price);
            row.put("vip_status", c.vip_status);
            row.put("is_special", c.is_special);
            row.put("ordercount", String.valueOf(c.recharge_count));
            row.put("real_money", c.balance);
            rows.add(row);
        }
        return ok("获取成功", rows);
    }

    /**
     * The members that member "id"'s customers can move to: the store's others, page "page" of 20.
     * Feeds OrderReplaceStaffResponse: data.
     */
    ShopBackend.Reply transferStaffList(ShopBackend.Req req) {
        ShopData.Staff who = caller(req);
        if (who == null) return noStaff();
        List<ShopData.Staff> others = new ArrayList<>();
        for (ShopData.Staff s : activeStaff(who.store_id)) {
            if (!String.valueOf(s.id).equals(req.param("id"))) others.add(s);
        }
        List<Object> rows = new ArrayList<>();
        for (ShopData.Staff s : page(others, req.intParam("page", 1), CURSOR_PAGE)) rows.add(staffRow(s));
        return ok("获取成功", rows);
    }

    /**
     * The boss gives the customers "transfer_ids" ("1,2,3") to member "transfer_to". Feeds
     * BaseResponse.
     */
    ShopBackend.Reply transferCustom(ShopBackend.Req req) {
        ShopData.Staff who = caller(req);
        if (who == null) return noStaff();
        if (who.staff_is_creator != ShopData.ROLE_BOSS) return fail(10020, "没有分配客户的权限");
        ShopData.Staff to = member(who.store_id, req.param("transfer_to"));
        if (to == null) return noMember();
        List<ShopData.Customer> moved = new ArrayList<>();
        for (String id : req.param("transfer_ids").split(",")) {
            ShopData.Customer c = null;
            for (ShopData.Customer x : data.customers) {
                if (String.valueOf(x.id).equals(id.trim()) && x.store_id == who.store_id) c = x;
            }
            if (c == null) return fail(10034, "请选择要移交的客户");
            moved.add(c);
        }
        for (ShopData.Customer c : moved) c.staff_id = to.id;
        return ok("移交成功", null);
    }

    /** The caller's own profile. Feeds MyInfoResponse: data. */
    ShopBackend.Reply myInfo(ShopBackend.Req req) {
        ShopData.Staff s = caller(req);
        if (s == null) return noStaff();
        int fixed = s.staff_is_creator == ShopData.ROLE_BOSS ? 0 : 1;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", String.valueOf(s.id));
        info.put("staff_name", s.staff_name);
        info.put("telephone", s.telephone);
        info.put("staff_sex", s.staff_sex);
        info.put("staff_rank", rankName(s));
        info.put("staff_year", s.staff_year);
        info.put("staff_photo", s.staff_photo);
        info.put("staff_nativeplace", s.staff_nativeplace);
        info.put("sttaf_intro", s.sttaf_intro);
        info.put("staff_hobby", s.staff_hobby);
        List<Object> photos = new ArrayList<>();
        for (ShopData.Photo p : s.photos) {
            Map<String, Object> photo = new LinkedHashMap<>();
            photo.put("id", String.valueOf(p.id));
            photo.put("photo", p.photo);
            photos.add(photo);
        }
        info.put("photo", photos);
        info.put("name_status", fixed);
        info.put("sex_status", fixed);
        return ok("获取成功", info);
    }

    /** The specialty tags a member may pick. Feeds StaffHobbyResponse: data (name, is_check). */
    ShopBackend.Reply hobbyTab(ShopBackend.Req req) {
        List<Object> rows = new ArrayList<>();
        for (String tag : data.hobby_tags) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("name", tag);
            row.put("is_check", false);
            rows.add(row);
        }
        return ok("获取成功", rows);
    }

    /**
     * Saves the caller's profile: name and sex (the boss's own only), "staff_nativeplace",
     * "sttaf_intro", "staff_hobby" (comma-joined, at most 3), "staff_year", the new album
     * pictures "photo_img_N" and the removed ones "delimgids". Feeds BaseResponse.
     */
    ShopBackend.Reply saveNameAndSex(ShopBackend.Req req) {
        ShopData.Staff s = caller(req);
        if (s == null) return noStaff();
        List<String> hobby = new ArrayList<>();
        for (String h : req.param("staff_hobby").split(",")) if (!h.trim().isEmpty()) hobby.add(h.trim());
        if (hobby.size() > 3) return fail(10035, "最多选择3项专长");
        if (s.staff_is_creator == ShopData.ROLE_BOSS) {
            if (req.param("staff_name").trim().length() < 2) return fail(10036, "请填写真实姓名");
            s.staff_name = req.param("staff_name").trim();
            s.staff_sex = req.intParam("staff_sex", s.staff_sex);
        }
        s.staff_nativeplace = req.param("staff_nativeplace");
        s.sttaf_intro = req.param("sttaf_intro");
        s.staff_hobby = hobby;
        s.staff_year = req.intParam("staff_year", s.staff_year);
        Set<String> removed = new HashSet<>(Arrays.asList(req.param("delimgids").split(",")));
        s.photos.removeIf(p -> removed.contains(String.valueOf(p.id)));
        int max = 0;
        for (ShopData.Staff x : data.staff) for (ShopData.Photo p : x.photos) max = Math.max(max, p.id);
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            if (!e.getKey().startsWith("photo_img_")) continue;
            ShopData.Photo p = new ShopData.Photo();
            p.id = ++max;
            p.photo = e.getValue();
            s.photos.add(p);
        }
        return ok("保存成功", null);
    }

    /** The caller's new avatar, the uploaded file "photo". Feeds BaseResponse. */
    ShopBackend.Reply savePhoto(ShopBackend.Req req) {
        ShopData.Staff s = caller(req);
        if (s == null) return noStaff();
        if (!req.param("photo").startsWith("upload/")) return fail(10037, "请选择头像图片");
        s.staff_photo = req.param("photo");
        return ok("头像修改成功", null);
    }

    /** The caller's own page, as a member's details. Feeds StaffDetailsDto: data. */
    ShopBackend.Reply myPage(ShopBackend.Req req) {
        ShopData.Staff s = caller(req);
        if (s == null) return noStaff();
        return ok("获取成功", details(s));
    }

    // ------------------------------------------ parts of the answers

    /** Who asks ("staff_id"): a staff member whose account stands, or null. */
    private ShopData.Staff caller(ShopBackend.Req req) {
        ShopData.Staff s = data.staff(req.intParam("staff_id", -1));
        return s == null || s.cancelled ? null : s;
    }

    /** A standing member of the store by id, or null. */
    private ShopData.Staff member(int storeId, String id) {
        for (ShopData.Staff s : activeStaff(storeId)) if (String.valueOf(s.id).equals(id.trim())) return s;
        return null;
    }

    private List<ShopData.Staff> activeStaff(int storeId) {
        List<ShopData.Staff> list = new ArrayList<>();
        for (ShopData.Staff s : data.staff) if (s.store_id == storeId && !s.cancelled) list.add(s);
        return list;
    }

    private static ShopBackend.Reply noStaff() {
        return fail(10005, "员工不存在");
    }

    private static ShopBackend.Reply noMember() {
        return fail(10007, "该员工不存在");
    }

    /** What adding or changing a member (s, null when new) needs: a name, a free phone, a rank. */
    private ShopBackend.Reply checkMember(ShopBackend.Req req, int storeId, ShopData.Staff s) {
        String name = req.param("staff_name").trim();
        String telephone = req.param("telephone").trim();
        if (name.length() < 2 || name.length() > 15) return fail(10024, "请填写员工真实姓名");
        if (!telephone.matches("1\\d{10}")) return fail(10025, "请填写正确的手机号");
        ShopData.Staff other = data.staffByTelephone(telephone);
        if (other != null && other != s) return fail(10026, "该手机号已注册");
        String rank = req.param("staff_rank");
        if (rank.equals("0") ? req.param("staffrankname").trim().isEmpty() : rank(storeId, rank) == null) {
            return fail(10027, "请选择员工职务");
        }
        return null;
    }

    /** Writes the member fields of an add or change; rank "0" makes the named rank. */
    private void fill(ShopData.Staff s, ShopBackend.Req req) {
        s.staff_name = req.param("staff_name").trim();
        s.telephone = req.param("telephone").trim();
        s.staff_sex = req.intParam("staff_sex", 2);
        char first = s.staff_name.charAt(0);
        s.staff_char = first < 128 && Character.isLetter(first) ? String.valueOf(first).toUpperCase() : "#";
        ShopData.Rank rank = req.param("staff_rank").equals("0")
                ? rankNamed(s.store_id, req.param("staffrankname").trim())
                : rank(s.store_id, req.param("staff_rank"));
        s.staff_rank = rank.id;
    }

    private ShopData.Rank rank(int storeId, String id) {
        for (ShopData.Rank r : data.ranks) if (r.store_id == storeId && String.valueOf(r.id).equals(id.trim())) return r;
        return null;
    }

    /** The store's rank of that name, made when there is none. */
    private ShopData.Rank rankNamed(int storeId, String name) {
        int max = 0;
        for (ShopData.Rank r : data.ranks) {
            if (r.store_id == storeId && r.name.equals(name)) return r;
            max = Math.max(max, r.id);
        }
        ShopData.Rank r = new ShopData.Rank();
        r.id = max + 1;
        r.store_id = storeId;
        r.name = name;
        data.ranks.add(r);
        return r;
    }

    private String rankName(ShopData.Staff s) {
        ShopData.Rank r = rank(s.store_id, String.valueOf(s.staff_rank));
        return r == null ? "" : r.name;
    }

    /** Feeds the "staffrank" objects ({name}). */
    private Map<String, Object> rankOf(ShopData.Staff s) {
        Map<String, Object> rank = new LinkedHashMap<>();
        rank.put("name", rankName(s));
        return rank;
    }

    /** Feeds OrderReplaceStaffResponse.OrderReplaceStaffInfo. */
    Map<String, Object> staffRow(ShopData.Staff s) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", s.id);
        row.put("staff_name", s.staff_name);
        row.put("staff_photo", s.staff_photo);
        row.put("staff_char", s.staff_char);
        row.put("customCount", customersOf(s).size());
        row.put("staffrank", rankOf(s));
        return row;
    }

    List<ShopData.Customer> customersOf(ShopData.Staff s) {
        List<ShopData.Customer> list = new ArrayList<>();
        for (ShopData.Customer c : data.customers) if (c.store_id == s.store_id && c.staff_id == s.id) list.add(c);
        return list;
    }

    /** Served orders (9 to comment and after) of a customer. */
    List<ShopData.Order> served(ShopData.Customer c) {
        List<ShopData.Order> list = new ArrayList<>();
        for (ShopData.Order o : data.orders) if (o.custom_id == c.id && o.store_id == c.store_id && o.status >= 9) list.add(o);
        list.sort((a, b) -> Long.compare(ShopData.appointment(a), ShopData.appointment(b)));
        return list;
    }

    static String sum(List<ShopData.Order> orders) {
        BigDecimal total = BigDecimal.ZERO;
        for (ShopData.Order o : orders) total = total.add(new BigDecimal(o.price));
        return total.setScale(2).toPlainString();
    }

    private String income(ShopData.Staff s) {
        List<ShopData.Order> list = new ArrayList<>();
        for (ShopData.Order o : data.ordersSeenBy(s)) if (o.staff_id == s.id && o.status >= 9) list.add(o);
        return sum(list);
    }

    /** Feeds CustomManagerResponse.CustomMangerInfo.CustomListInfo. */
    Map<String, Object> customRow(ShopData.Customer c) {
        List<ShopData.Order> served = served(c);
        ShopData.Staff staff = data.staff(c.staff_id);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", c.id);
        row.put("custom_phone", c.telephone);
        row.put("custom_name", c.name);
        row.put("custom_photo", c.photo);
        row.put("vip_status", c.vip_status);
        row.put("real_money", c.balance);
        row.put("consume_money", sum(served));
        row.put("service_count", served.size());
        row.put("visit_count", c.visit_count);
        row.put("creator_read", 1);
        row.put("staff_id", c.staff_id);
        row.put("staff_read", 1);
        if (staff != null) {
            Map<String, Object> who = new LinkedHashMap<>();
            who.put("id", staff.id);
            who.put("staff_name", staff.staff_name);
            row.put("staff", who);
        }
        row.put("is_special", c.is_special);
        return row;
    }

    /** A member's reviews, newest first. */
    private List<ShopData.Comment> commentsOf(ShopData.Staff s) {
        List<ShopData.Comment> list = new ArrayList<>();
        for (ShopData.Comment c : data.comments) {
            ShopData.Order o = data.order(c.order_id);
            if (c.type == 1 && o != null && o.store_id == s.store_id && o.staff_id == s.id) list.add(c);
        }
        list.sort((a, b) -> b.id - a.id);
        return list;
    }

    /** Feeds CommentListDto.CommentDetailsDto and StaffDetailsDto.StaffCommentdto. */
    private Map<String, Object> commentRow(ShopData.Comment c) {
        ShopData.Order o = data.order(c.order_id);
        ShopData.Project project = data.project(o.item_id);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(c.id));
        row.put("ctm_id", String.valueOf(o.custom_id));
        row.put("order_id", c.order_id);
        row.put("add_time", ShopData.dayStart(c.day) + 12 * 3600);
        row.put("content", c.content);
        row.put("item_name", project == null ? "" : project.item_name);
        row.put("star", c.star);
        row.put("reply_status", c.reply == null ? 0 : 1);
        if (c.reply != null) {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("content", c.reply);
            row.put("reply", reply);
        }
        Map<String, Object> custom = new LinkedHashMap<>();
        for (ShopData.Customer x : data.customers) {
            if (x.id == o.custom_id) {
                custom.put("custom_name", x.name);
                custom.put("custom_photo", x.photo);
            }
        }
        row.put("custom", custom);
        row.put("image", new ArrayList<>());
        return row;
    }

    /** Feeds StaffDetailsDto.StaffDetailBodyDto. */
    private Map<String, Object> details(ShopData.Staff s) {
        long today = ShopData.dayStart(0);
        long tomorrow = ShopData.dayStart(1);
        Set<Integer> customers = new HashSet<>();
        Set<Integer> customersToday = new HashSet<>();
        int times = 0, timesToday = 0;
        for (ShopData.Order o : data.orders) {
            if (o.store_id != s.store_id || o.staff_id != s.id || o.status < 9) continue;
            long at = ShopData.appointment(o);
            customers.add(o.custom_id);
            times++;
            if (at >= today && at < tomorrow) {
                customersToday.add(o.custom_id);
                timesToday++;
            }
        }
        List<ShopData.Comment> comments = commentsOf(s);
        float stars = 0;
        for (ShopData.Comment c : comments) stars += c.star;
        List<Object> latest = new ArrayList<>();
        for (ShopData.Comment c : comments) if (latest.size() < LATEST_COMMENTS) latest.add(commentRow(c));

        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", String.valueOf(s.id));
        body.put("staff_name", s.staff_name);
        body.put("staff_photo", s.staff_photo);
        body.put("staff_rank", rankName(s));
        body.put("staff_year", s.staff_year);
        body.put("telephone", s.telephone);
        body.put("add_time", ShopData.dayStart(s.join_day));
        body.put("allIncome", income(s));
        body.put("customCount", customersOf(s).size());
        body.put("serviceCount", String.valueOf(times));
        body.put("serviceCountNew", customersToday.size());
        body.put("serviceTimesNew", timesToday);
        body.put("serviceCustom", String.valueOf(customers.size()));
        body.put("commentCount", comments.size());
        body.put("goodComment", comments.isEmpty() ? 0 : Math.round(stars * 10 / comments.size()) / 10f);
        body.put("commentList", latest);
        return body;
    }

    /** A time of day "H:mm" as "HH:mm" ("24:00" for the end of the day), or null when it is none. */
    private static String clock(String time) {
        if (time.trim().equals("24:00")) return "24:00";
        try {
            return LocalTime.parse(time.trim(), DateTimeFormatter.ofPattern("H:mm")).toString();
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private ShopData.WorkDay workDay(int staffId, String date) {
        for (ShopData.WorkDay d : data.work_days) if (d.staff_id == staffId && d.date.equals(date)) return d;
        return null;
    }
}
