/*
 * Plain stand-in for the start-up and log-in part of the shop backend's merchant API (sv325):
 * start pictures, store/login, the home screen's data and banners, the place report, the
 * version check and the marketing tools' introduction pages. Served by backend.ShopBackend.
 */
package backend;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import static backend.ShopBackend.fail;
import static backend.ShopBackend.ok;

/**
 * Endpoints called on the way from the start screen to the home screen. Each answer holds the
 * JSON names of the app's DTO it feeds (named on each method).
 */
class StartApi {

    /** Code the app handles as "account cancelled" (CommonCallback.onAccountError). */
    static final int ACCOUNT_CANCELLED = 10024;

    private final ShopData data;

    StartApi(ShopData data) {
        this.data = data;
    }

    void register(ShopBackend backend) {
        backend.route("sv325/public/startpiclist", this::startPicList);
        backend.route("sv325/public/startpic", this::startPic);
        backend.route("sv325/store/login", this::login);
        backend.route("sv325/public/index", this::homeData);
        backend.route("sv325/public/bannerpiclist", this::bannerPicList);
        backend.route("sv325/public/recorduserplace", this::recordUserPlace);
        backend.route("sv325/ucenter/checkversion", this::checkVersion);
        backend.route("sv325/public/sellinfo", this::sellInfo);
    }

    /** Start screen picture number "page" (1..n, in turn). Feeds StartPageResponse: data.pic. */
    ShopBackend.Reply startPicList(ShopBackend.Req req) {
        if (data.start_pics.isEmpty()) return fail(10010, "暂无启动图");
        int page = Math.max(1, req.intParam("page", 1));
        Map<String, Object> pic = new LinkedHashMap<>();
        pic.put("pic", data.start_pics.get((page - 1) % data.start_pics.size()));
        return ok("获取成功", pic);
    }

    /** The boot picture. Feeds StartPageResponse: data.pic. */
    ShopBackend.Reply startPic(ShopBackend.Req req) {
        Map<String, Object> pic = new LinkedHashMap<>();
        pic.put("pic", data.boot_pic);
        return ok("获取成功", pic);
    }

    /**
     * Logs in with "telephone" and "staff_pwd" (sent as typed). Feeds LoginResponse: data is a
     * LoginResponseBodyDto with its store (StoreInfo) and permissions (qx).
     */
    ShopBackend.Reply login(ShopBackend.Req req) {
        String telephone = req.param("telephone").trim();
        String password = req.param("staff_pwd");
        if (telephone.isEmpty()) return fail(10001, "请输入手机号");
        if (password.isEmpty()) return fail(10002, "请输入密码");
        ShopData.Staff staff = data.staffByTelephone(telephone);
        if (staff == null) return fail(10003, "该手机号尚未注册");
        if (!staff.password.equals(password)) return fail(10004, "密码错误");
        if (staff.cancelled) return fail(ACCOUNT_CANCELLED, "该账号已注销");

        Map<String, Object> body = staffBody(staff);
        body.put("staff_rank", staff.staff_rank);
        body.put("token", UUID.randomUUID().toString().replace("-", ""));
        body.put("qx", permissions(staff));
        staff.first_login = false;
        return ok("登录成功", body);
    }

    /**
     * The home screen's data for "staff_id" of "store_id": incomes, today's appointments, the
     * counters of the tool grid, banners, marketing tools and the store's plan. Feeds
     * HomeRefreshDataResponse: data (getBodyDto()) with store, banner (BannerDto) and shicon
     * (ToolIconRepsonse).
     */
    ShopBackend.Reply homeData(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        if (staff == null || staff.store_id != req.intParam("store_id", staff.store_id)) {
            return fail(10005, "员工不存在");
        }
        if (staff.cancelled) return fail(ACCOUNT_CANCELLED, "该账号已注销");
        ShopData.Store store = data.store(staff.store_id);

        Map<String, Object> body = staffBody(staff);
        Map<String, Object> storeInfo = storeInfo(store);
        storeInfo.put("level", store.level);
        storeInfo.put("version", store.version);
        storeInfo.put("version_endtime", store.version_endtime);
        storeInfo.put("surplus_day", store.version_endtime > 0 ? ShopData.daysLeft(store.version_endtime) : 0);
        // A formal store, with no trial period or mini program.
        storeInfo.put("formalorinformal", 1);
        storeInfo.put("informal_time", 0);
        storeInfo.put("informal_expire_time", 0);
        storeInfo.put("xcx_endtime", 0);
        storeInfo.put("xcx_end_time", 0);
        storeInfo.put("xcx_years", 0);
        storeInfo.put("two11", store.two11);
        body.put("store", storeInfo);
        body.put("banner", data.banners);
        body.put("shicon", data.tools);
        body.put("yqEndTime", 0);
        body.put("joinHands", data.join_hands);
        body.put("enrollmentGuide", data.enrollment_guide);
        body.put("toker_switch", store.toker_switch);
        return ok("获取成功", body);
    }

    /** The home banners for "staff_id". Feeds HomeBannerResponse: data is a list of HomeBannerDto. */
    ShopBackend.Reply bannerPicList(ShopBackend.Req req) {
        if (data.staff(req.intParam("staff_id", -1)) == null) return fail(10005, "员工不存在");
        return ok("获取成功", data.banners);
    }

    /** Stores where the app of "staff_id" is ("longitude", "latitude"). Feeds BaseResponse. */
    ShopBackend.Reply recordUserPlace(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        if (staff == null) return fail(10005, "员工不存在");
        try {
            staff.longitude = Double.valueOf(req.param("longitude"));
            staff.latitude = Double.valueOf(req.param("latitude"));
        } catch (NumberFormatException e) {
            return fail(10006, "位置信息有误");
        }
        return ok("位置已记录", null);
    }

    /**
     * Compares the app's "version" with the latest release: newVersion is 1 only when the app's
     * is older. Feeds CheckVersionResponse: data is an UpdateVersionBodyDto.
     */
    ShopBackend.Reply checkVersion(ShopBackend.Req req) {
        ShopData.AppVersion latest = data.app_version;
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("version", latest.version);
        body.put("content", latest.content);
        body.put("newVersion", isOlder(req.param("version"), latest.version) ? 1 : 0);
        body.put("file", latest.file);
        body.put("force_update", latest.force_update);
        return ok("获取成功", body);
    }

    /**
     * The introduction page of the marketing tool named "type" (opened from the home grid while
     * the store is on the standard plan). Feeds ToolsIntroduceResponse: data is a
     * ToolsIntroduceResponseDto.
     */
    ShopBackend.Reply sellInfo(ShopBackend.Req req) {
        for (ShopData.ToolIntro intro : data.tool_intros) {
            if (intro.type.equals(req.param("type"))) return ok("获取成功", intro);
        }
        return fail(10011, "暂无该工具的介绍");
    }

    // ------------------------------------------ parts of the answers

    /** What login and the home data share: who is logged in, the counters, incomes and flags. */
    Map<String, Object> staffBody(ShopData.Staff staff) {
        ShopData.Store store = data.store(staff.store_id);
        ShopData.Staff boss = data.boss(staff.store_id);
        LocalDate today = LocalDate.now();
        long todayStart = ShopData.dayStart(0);
        long tomorrowStart = ShopData.dayStart(1);
        long monthStart = today.withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();

        int orderNum = 0, orderComNum = 0, orderIngNum = 0, orderNew = 0, koubeiNew = 0, toConfirm = 0;
        BigDecimal todayIncome = BigDecimal.ZERO, monthIncome = BigDecimal.ZERO;
        for (ShopData.Order o : data.ordersSeenBy(staff)) {
            long at = ShopData.appointment(o);
            boolean isToday = at >= todayStart && at < tomorrowStart;
            boolean served = o.status >= 9;
            if (isToday && o.status >= 3) orderNum++;
            if (isToday && served) orderComNum++;
            if (o.status == 7 || o.status == 8) orderIngNum++;
            if (o.status == 2) orderNew++;
            if (o.status == 3) toConfirm++;
            if (o.status == 10) koubeiNew++;
            if (served && isToday) todayIncome = todayIncome.add(new BigDecimal(o.price));
            if (served && at >= monthStart && at < tomorrowStart) monthIncome = monthIncome.add(new BigDecimal(o.price));
        }
        int customNew = 0;
        for (ShopData.Customer c : data.customersSeenBy(staff)) if (c.day == 0) customNew++;
        int sysCount = data.unreadMessages(store.id, 2);
        int messageCount = data.unreadMessages(store.id, 1) + sysCount;

        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", staff.id);
        body.put("staff_name", staff.staff_name);
        body.put("staff_photo", staff.staff_photo);
        body.put("store_id", staff.store_id);
        body.put("staff_is_creator", staff.staff_is_creator);
        body.put("identity", staff.staff_is_creator);
        body.put("creator_id", boss == null ? 0 : boss.id);
        body.put("store", storeInfo(store));
        body.put("todayIncome", todayIncome.setScale(2).toPlainString());
        body.put("monthIncome", monthIncome.setScale(2).toPlainString());
        body.put("orderNum", orderNum);
        body.put("orderComNum", orderComNum);
        body.put("orderIngNum", orderIngNum);
        body.put("orderNew", orderNew);
        body.put("koubeiNew", koubeiNew);
        body.put("customNew", customNew);
        body.put("ctmstaffnum", toConfirm);
        body.put("messageCount", messageCount);
        body.put("sysCount", sysCount);
        body.put("msg_status", messageCount > 0 ? 1 : 0);
        body.put("has_pwd", staff.pay_pwd == null || staff.pay_pwd.isEmpty() ? 0 : 1);
        body.put("has_zfb", store.zfb_account == null || store.zfb_account.isEmpty() ? 0 : 1);
        body.put("has_address", data.addresses.stream().anyMatch(a -> a.staff_id == staff.id) ? 1 : 0);   // mall shipping addresses
        body.put("has_expercard", data.runningExpercard(staff.store_id) == null ? 0 : 1);
        body.put("first_login", staff.first_login ? 1 : 0);
        body.put("is_shareshop", store.is_shareshop);
        return body;
    }

    /** Feeds LoginResponse.LoginResponseBodyDto.StoreInfo (and the home data's store). */
    private Map<String, Object> storeInfo(ShopData.Store store) {
        int audit = store.audited ? 1 : 0;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", store.id);
        info.put("store_name", store.store_name);
        info.put("store_address", store.store_address);
        info.put("store_phone", store.store_phone);
        info.put("store_keeper", store.store_keeper);
        info.put("img", store.img);
        info.put("qrcode", store.qrcode);
        info.put("auditstore", audit);
        info.put("audititem", audit);
        info.put("auditstaff", audit);
        info.put("remind", 0);
        info.put("is_shareshop", store.is_shareshop);
        return info;
    }

    /** Feeds LoginResponse.LoginResponseBodyDto.PersonalPermissionsBodyDto: a boss may do all, staff may look. */
    Map<String, Object> permissions(ShopData.Staff staff) {
        int all = staff.staff_is_creator == ShopData.ROLE_BOSS ? 1 : 0;
        Map<String, Object> qx = new LinkedHashMap<>();
        qx.put("qid", staff.id);
        qx.put("staff_id", staff.id);
        for (String change : new String[]{"addgg", "addyg", "saveyg", "delyg", "addcp", "savecp", "delcp",
                "addxm", "savexm", "delxm", "addkh", "savekh", "delkh"}) {
            qx.put(change, all);
        }
        for (String look : new String[]{"findyg", "findcp", "findxm", "findkh", "findsp"}) {
            qx.put(look, 1);
        }
        return qx;
    }

    /** True when dotted version a is lower than b; false when a is empty or not a version. */
    static boolean isOlder(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        try {
            for (int i = 0; i < Math.max(x.length, y.length); i++) {
                int p = i < x.length ? Integer.parseInt(x[i]) : 0;
                int q = i < y.length ? Integer.parseInt(y[i]) : 0;
                if (p != q) return p < q;
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return false;
    }
}
