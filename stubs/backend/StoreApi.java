/*
 * Plain stand-in for the store part of the shop backend's merchant API (sv325): opening a store
 * (SMS codes, the application and its review progress), the account's stores (list, switch, add,
 * edit, delete), the store settings, the store's QR codes and its business data and income.
 * Served by backend.ShopBackend.
 */
package backend;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import static backend.ShopBackend.fail;
import static backend.ShopBackend.ok;

/**
 * Endpoints of the store screens. Each answer holds the JSON names of the app's DTO it feeds
 * (named on each method).
 */
class StoreApi {

    /** SMS code types: 4 opening a store, 5 looking up an application's progress. */
    static final int CODE_REGISTER = 4;
    static final int CODE_PROGRESS = 5;

    private final ShopData data;
    private final StartApi start;
    private final Random random = new Random();

    StoreApi(ShopData data) {
        this.data = data;
        this.start = new StartApi(data);
    }

    void register(ShopBackend backend) {
        backend.route("sv325/store/sendapplystorecode", this::sendCode);
        backend.route("sv325/store/verifyapplystorecode", this::verifyCode);
        backend.route("sv325/store/applystoreprogress", this::progress);
        backend.route("sv325/store/applystore", this::applyStore);
        backend.route("sv325/store/reapplystore", this::saveStore);
        backend.route("sv325/ucenter/insertstore", this::insertStore);
        backend.route("sv325/ucenter/savestore", this::saveStore);
        backend.route("sv325/ucenter/editstore", this::editStore);
        backend.route("sv325/ucenter/mystore", this::myStores);
        backend.route("sv325/ucenter/switchstore", this::switchStore);
        backend.route("sv325/ucenter/deletestore", this::deleteStore);
        backend.route("sv325/store_setting/storeinfo", this::storeInfo);
        backend.route("sv325/store_setting/saveintroduce", this::saveIntroduce);
        backend.route("sv325/store_setting/saveworktime", this::saveWorkTime);
        backend.route("sv325/ucenter/savestorelogo", this::saveLogo);
        backend.route("sv325/ucenter/myqrcode", this::qrCode);
        backend.route("sv325/ucenter/selfopenxcx", this::openMiniProgram);
        backend.route("sv325/income/mydata", this::businessData);
        backend.route("sv325/income/myflow", this::incomeFlow);
    }

    // ------------------------------------------ opening a store

    /**
     * Sends an SMS code to "telephone" for "type" 4 (a number with no account yet) or 5 (a number
     * that applied for a store). The code is kept in ShopData.sms_codes. Feeds BaseResponse.
     */
    ShopBackend.Reply sendCode(ShopBackend.Req req) {
        String telephone = req.param("telephone").trim();
        int type = req.intParam("type", CODE_REGISTER);
        if (!telephone.matches("1\\d{10}")) return fail(10020, "手机号格式不正确");
        ShopData.Staff account = data.staffByTelephone(telephone);
        if (type == CODE_REGISTER && account != null) return fail(10022, "该手机号已注册");
        if (type == CODE_PROGRESS && account == null) return fail(10023, "该手机号没有开店申请");
        data.sms_codes.put(type + ":" + telephone, String.format("%06d", random.nextInt(1000000)));
        return ok("验证码已发送", null);
    }

    /** Checks the code of "telephone" for "type". Feeds BaseResponse. */
    ShopBackend.Reply verifyCode(ShopBackend.Req req) {
        if (!codeMatches(req, req.intParam("type", CODE_REGISTER))) return fail(10021, "验证码错误");
        return ok("验证成功", null);
    }

    /**
     * The review of the store applied for with "telephone", after its type-5 "code". Feeds
     * StoreProgressResponse: data.telephone and data.store (StoreResponseInfo, auditstore, why).
     */
    ShopBackend.Reply progress(ShopBackend.Req req) {
        if (!codeMatches(req, CODE_PROGRESS)) return fail(10021, "验证码错误");
        ShopData.Staff account = data.staffByTelephone(req.param("telephone").trim());
        ShopData.Store store = account == null ? null : data.store(account.store_id);
        if (store == null) return fail(10023, "该手机号没有开店申请");
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("telephone", account.telephone);
        body.put("store", form(store));
        return ok("获取成功", body);
    }

    /**
     * Opens a store for a new account: "telephone" and "staff_pwd" become the store's boss, the
     * form fields and uploaded pictures the store, which waits for review. Feeds BaseResponse.
     */
    ShopBackend.Reply applyStore(ShopBackend.Req req) {
        String telephone = req.param("telephone").trim();
        if (data.staffByTelephone(telephone) != null) return fail(10022, "该手机号已注册");
        if (req.param("staff_pwd").length() < 6) return fail(10024, "密码长度为6到20位");
        return newStore(req, telephone, req.param("staff_pwd"));
    }

    /** Adds another store to the account of "staff_id", waiting for review. Feeds BaseResponse. */
    ShopBackend.Reply insertStore(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        if (staff == null) return fail(10005, "员工不存在");
        return newStore(req, staff.telephone, staff.password);
    }

    /**
     * Saves the form of "store_id" (an edit from the store list, or a re-application after a
     * refusal); the store goes back to review. Feeds BaseResponse.
     */
    ShopBackend.Reply saveStore(ShopBackend.Req req) {
        ShopData.Store store = data.store(req.intParam("store_id", -1));
        if (store == null) return fail(10030, "店铺不存在");
        if (req.param("store_name").trim().isEmpty()) return fail(10031, "请输入店铺名称");
        fill(store, req);
        store.why = "";
        store.audited = false;
        return ok("提交成功，请等待审核", null);
    }

    /** The form of "store_id" for editing. Feeds ChangeStoreInfoResponse: data is an AddStoreRequestDto. */
    ShopBackend.Reply editStore(ShopBackend.Req req) {
        ShopData.Store store = data.store(req.intParam("store_id", -1));
        if (store == null) return fail(10030, "店铺不存在");
        return ok("获取成功", form(store));
    }

    // ------------------------------------------ the account's stores

    /**
     * The stores of the person behind "staff_id" (every account with the same telephone). Feeds
     * StoreListResponse: data is a list of AccountManagerBodyDto with its StoreInfo.
     */
    ShopBackend.Reply myStores(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        if (staff == null) return fail(10005, "员工不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        for (ShopData.Staff account : accountsOf(staff)) {
            ShopData.Store store = data.store(account.store_id);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", store.id);
            info.put("store_name", store.store_name);
            info.put("img", store.img);
            info.put("auditstore", auditStatus(store));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("store_id", store.id);
            row.put("staff_id", account.id);
            row.put("store", info);
            list.add(row);
        }
        return ok("获取成功", list);
    }

    /**
     * Logs the person behind "staff_id" into their account at "store_id", which must have passed
     * review. Feeds LoginResponse, as store/login does.
     */
    ShopBackend.Reply switchStore(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        if (staff == null) return fail(10005, "员工不存在");
        ShopData.Staff target = null;
        for (ShopData.Staff account : accountsOf(staff)) {
            if (account.store_id == req.intParam("store_id", -1)) target = account;
        }
        if (target == null) return fail(10030, "店铺不存在");
        if (!data.store(target.store_id).audited) return fail(10032, "店铺资料审核中，请耐心等待");
        Map<String, Object> body = start.staffBody(target);
        body.put("staff_rank", target.staff_rank);
        body.put("token", UUID.randomUUID().toString().replace("-", ""));
        body.put("qx", start.permissions(target));
        return ok("切换成功", body);
    }

    /**
     * Removes the account "staff_id" at "store_id"; a boss's store goes with it. Feeds
     * BaseResponse.
     */
    ShopBackend.Reply deleteStore(ShopBackend.Req req) {
        return removeAccount(data.staff(req.intParam("staff_id", -1)), req.intParam("store_id", -1));
    }

    private ShopBackend.Reply removeAccount(ShopData.Staff account, int storeId) {
        if (account == null || account.store_id != storeId) return fail(10030, "店铺不存在");
        if (accountsOf(account).size() < 2) return fail(10033, "请至少保留一个登录账号");
        data.staff.remove(account);
        if (account.staff_is_creator == ShopData.ROLE_BOSS) {
            data.stores.remove(data.store(storeId));
            data.staff.removeIf(s -> s.store_id == storeId);
        }
        return ok("删除成功", null);
    }

    // ------------------------------------------ settings

    /** The settings page of "store_id". Feeds StoreInfoResponseDto: data is its StoreInfo. */
    ShopBackend.Reply storeInfo(ShopBackend.Req req) {
        ShopData.Store store = storeOf(req);
        if (store == null) return fail(10030, "店铺不存在");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("store_name", store.store_name);
        info.put("store_phone", store.store_phone);
        info.put("store_address", store.store_address);
        info.put("img", store.img);
        info.put("introduce", store.introduce);
        info.put("fullinfo", store.fullinfo);
        info.put("busstarttime", store.busstarttime);
        info.put("busendtime", store.busendtime);
        info.put("prov_name", region(store.prov));
        info.put("city_name", region(store.city));
        info.put("area_name", region(store.area));
        return ok("获取成功", info);
    }

    /** Saves the store's "introduce". Feeds BaseResponse. */
    ShopBackend.Reply saveIntroduce(ShopBackend.Req req) {
        ShopData.Store store = storeOf(req);
        if (store == null) return fail(10030, "店铺不存在");
        if (req.param("introduce").trim().length() < 5) return fail(10034, "店铺介绍不得少于5个字");
        store.introduce = req.param("introduce");
        return ok("保存成功", null);
    }

    /** Saves the business hours "busstarttime"-"busendtime" ("H:mm") on "weekday". Feeds BaseResponse. */
    ShopBackend.Reply saveWorkTime(ShopBackend.Req req) {
        ShopData.Store store = storeOf(req);
        if (store == null) return fail(10030, "店铺不存在");
        if (!req.param("busstarttime").matches("\\d{1,2}:\\d{2}") || !req.param("busendtime").matches("\\d{1,2}:\\d{2}")) {
            return fail(10035, "营业时间有误");
        }
        store.weekday = req.param("weekday");
        store.busstarttime = req.param("busstarttime");
        store.busendtime = req.param("busendtime");
        return ok("营业时间已保存", null);
    }

    /** Takes the uploaded picture "img" as the store's logo. Feeds ImgResponse: data.img. */
    ShopBackend.Reply saveLogo(ShopBackend.Req req) {
        ShopData.Store store = storeOf(req);
        if (store == null) return fail(10030, "店铺不存在");
        if (!uploaded(req.param("img"))) return fail(10036, "请选择图片");
        store.img = req.param("img");
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("img", store.img);
        return ok("上传成功", body);
    }

    // ------------------------------------------ QR codes

    /** The store's card with its QR code and mini-program code. Feeds StoreQrCodeResponseDto. */
    ShopBackend.Reply qrCode(ShopBackend.Req req) {
        ShopData.Store store = storeOf(req);
        if (store == null) return fail(10030, "店铺不存在");
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("store_name", store.store_name);
        body.put("store_address", store.store_address);
        body.put("img", store.img);
        body.put("qrcode", store.qrcode);
        body.put("xcxcode", store.xcxcode);
        return ok("获取成功", body);
    }

    /** Keeps the uploaded "bill_img" that asks to open the store's own mini program. Feeds BaseResponse. */
    ShopBackend.Reply openMiniProgram(ShopBackend.Req req) {
        ShopData.Store store = storeOf(req);
        if (store == null) return fail(10030, "店铺不存在");
        if (!uploaded(req.param("bill_img"))) return fail(10036, "请先上传申请资料照片");
        store.xcx_bill_img = req.param("bill_img");
        return ok("提交成功，请等待审核", null);
    }

    // ------------------------------------------ business data and income

    /**
     * The store's figures from "startTime" to "endTime" ("yyyy-MM-dd", both included) for staff
     * "id" ("0" all): incomes, new customers, served orders, staff at work. Feeds
     * StoreBusinessData: data is a StoreBusinessDto.
     */
    ShopBackend.Reply businessData(ShopBackend.Req req) {
        ShopData.Store store = storeOf(req);
        long[] period = period(req);
        if (store == null) return fail(10030, "店铺不存在");
        if (period == null) return fail(10037, "时间有误");
        int staffId = req.intParam("id", 0);

        BigDecimal income = BigDecimal.ZERO, recharge = BigDecimal.ZERO, vip = BigDecimal.ZERO, wxapp = BigDecimal.ZERO;
        int payments = 0;
        for (ShopData.Income in : incomesIn(store.id, staffId, period)) {
            BigDecimal money = new BigDecimal(in.pay_money);
            income = income.add(money);
            payments++;
            if (in.type == 3) recharge = recharge.add(money);
            if (in.type == 8) vip = vip.add(money);
            if (in.source == 3 || in.source == 4) wxapp = wxapp.add(money);
        }
        int newCustomers = 0;
        for (ShopData.Customer c : data.customers) {
            long added = ShopData.dayStart(c.day);
            if (c.store_id == store.id && (staffId == 0 || c.staff_id == staffId) && added >= period[0] && added < period[1]) {
                newCustomers++;
            }
        }
        int served = 0;
        Set<Integer> oldCustomers = new HashSet<>();
        Set<Integer> serving = new HashSet<>();
        for (ShopData.Order o : data.orders) {
            if (o.store_id != store.id || (staffId != 0 && o.staff_id != staffId)) continue;
            if (o.status == 7) serving.add(o.staff_id);
            long at = ShopData.appointment(o);
            if (o.status < 9 || at < period[0] || at >= period[1]) continue;
            served++;
            ShopData.Customer c = data.customer(o.custom_id);
            if (c != null && ShopData.dayStart(c.day) < period[0]) oldCustomers.add(c.id);
        }
        int staffCount = 0;
        for (ShopData.Staff s : data.staff) if (s.store_id == store.id && !s.cancelled) staffCount++;

        Map<String, Object> body = new LinkedHashMap<>();
        body.put("income", money(income));
        body.put("recharge", money(recharge));
        body.put("vip_income", money(vip));
        body.put("wxapp_income", money(wxapp));
        body.put("peoples", String.valueOf(newCustomers));
        body.put("peoplec", String.valueOf(payments));
        body.put("getoldcustom", String.valueOf(oldCustomers.size()));
        body.put("customTimes", served);
        body.put("serviceNum", serving.size());
        body.put("allNum", staffCount);
        body.put("customCount", staffCount);
        body.put("percent", staffCount == 0 ? 0.0 : serving.size() * 100.0 / staffCount);
        return ok("获取成功", body);
    }

    /**
     * The payments from "startTime" to "endTime" (all when not sent) of income "type" and
     * "source" (0 all), newest first; a staff member sees their own. Feeds BusinessIncomeResponse:
     * data is a list of IncomeListResponse.
     */
    ShopBackend.Reply incomeFlow(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        ShopData.Store store = storeOf(req);
        if (staff == null || store == null) return fail(10030, "店铺不存在");
        long[] period = req.param("startTime").isEmpty() ? new long[]{Long.MIN_VALUE, Long.MAX_VALUE} : period(req);
        if (period == null) return fail(10037, "时间有误");
        int type = req.intParam("type", 0), source = req.intParam("source", 0);
        int staffId = staff.staff_is_creator == ShopData.ROLE_BOSS ? 0 : staff.id;

        List<ShopData.Income> found = incomesIn(store.id, staffId, period);
        found.sort((a, b) -> Long.compare(time(b), time(a)));
        List<Map<String, Object>> list = new ArrayList<>();
        for (ShopData.Income in : found) {
            if ((type != 0 && in.type != type) || (source != 0 && in.source != source)) continue;
            ShopData.Customer c = data.customer(in.custom_id);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("type", in.type);
            row.put("source", in.source);
            row.put("add_time", time(in));
            row.put("custom_name", c == null ? "" : c.name);
            row.put("pay_money", in.pay_money);
            row.put("kkm_money", in.kkm_money);
            list.add(row);
        }
        return ok("获取成功", list);
    }

    // ------------------------------------------ helpers

    /** Whether the value names a file the request uploaded (see ShopBackend.UPLOADS). */
    private static boolean uploaded(String name) {
        return name.startsWith("upload/") && java.nio.file.Files.isRegularFile(ShopBackend.UPLOADS.resolve(name));
    }

    private boolean codeMatches(ShopBackend.Req req, int type) {
        String code = data.sms_codes.get(type + ":" + req.param("telephone").trim());
        return code != null && code.equals(req.param("code").trim());
    }

    /** A new store from the form, waiting for review, with the account as its boss. */
    private ShopBackend.Reply newStore(ShopBackend.Req req, String telephone, String password) {
        if (req.param("store_name").trim().isEmpty()) return fail(10031, "请输入店铺名称");
        ShopData.Store store = new ShopData.Store();
        for (ShopData.Store s : data.stores) store.id = Math.max(store.id, s.id);
        store.id++;
        store.img = "";
        store.qrcode = "qrcode/store_" + store.id + ".png";
        store.level = 1;
        store.version = 1;
        store.zfb_account = "";
        store.why = "";
        store.fullinfo = 1;
        fill(store, req);
        data.stores.add(store);

        ShopData.Staff boss = new ShopData.Staff();
        for (ShopData.Staff s : data.staff) boss.id = Math.max(boss.id, s.id);
        boss.id++;
        boss.store_id = store.id;
        boss.telephone = telephone;
        boss.password = password;
        boss.staff_name = store.store_keeper;
        boss.staff_photo = "";
        boss.staff_rank = 1;
        boss.staff_is_creator = ShopData.ROLE_BOSS;
        boss.pay_pwd = "";
        boss.first_login = true;
        data.staff.add(boss);
        return ok("提交成功，请等待审核", null);
    }

    /** Copies the form fields that were sent into the store. */
    private static void fill(ShopData.Store store, ShopBackend.Req req) {
        Map<String, String> p = req.params;
        if (p.containsKey("store_name")) store.store_name = p.get("store_name");
        if (p.containsKey("store_phone")) store.store_phone = p.get("store_phone");
        if (p.containsKey("store_address")) store.store_address = p.get("store_address");
        if (p.containsKey("store_keeper")) store.store_keeper = p.get("store_keeper");
        if (p.containsKey("keeper_idcard")) store.keeper_idcard = p.get("keeper_idcard");
        if (p.containsKey("bus_licence")) store.bus_licence = req.intParam("bus_licence", 0);
        if (p.containsKey("bus_licence_type")) store.bus_licence_type = p.get("bus_licence_type");
        if (p.containsKey("bus_licence_number")) store.bus_licence_number = p.get("bus_licence_number");
        if (p.containsKey("bus_licence_name")) store.bus_licence_name = p.get("bus_licence_name");
        if (p.containsKey("bus_licence_img")) store.bus_licence_img = p.get("bus_licence_img");
        if (p.containsKey("store_img")) store.store_img = p.get("store_img");
        if (p.containsKey("idcard1")) store.idcard1 = p.get("idcard1");
        if (p.containsKey("idcard2")) store.idcard2 = p.get("idcard2");
        if (p.containsKey("idcard3")) store.idcard3 = p.get("idcard3");
        if (p.containsKey("busstarttime")) store.busstarttime = p.get("busstarttime");
        if (p.containsKey("busendtime")) store.busendtime = p.get("busendtime");
        if (p.containsKey("weekday")) store.weekday = p.get("weekday");
        if (p.containsKey("prov")) store.prov = req.intParam("prov", 0);
        if (p.containsKey("city")) store.city = req.intParam("city", 0);
        if (p.containsKey("area")) store.area = req.intParam("area", 0);
        try {
            if (p.containsKey("latitude")) store.latitude = Double.parseDouble(p.get("latitude"));
            if (p.containsKey("longitude")) store.longitude = Double.parseDouble(p.get("longitude"));
        } catch (NumberFormatException e) {
            store.latitude = store.longitude = 0;
        }
    }

    /** The store's form as AddStoreRequestDto and StoreResponseInfo read it, with its review. */
    private Map<String, Object> form(ShopData.Store store) {
        Map<String, Object> form = new LinkedHashMap<>();
        form.put("id", String.valueOf(store.id));
        form.put("store_name", store.store_name);
        form.put("store_phone", store.store_phone);
        form.put("store_address", store.store_address);
        form.put("store_keeper", store.store_keeper);
        form.put("keeper_idcard", store.keeper_idcard);
        form.put("bus_licence", store.bus_licence);
        form.put("bus_licence_type", store.bus_licence_type);
        form.put("bus_licence_number", store.bus_licence_number);
        form.put("bus_licence_name", store.bus_licence_name);
        form.put("bus_licence_img", store.bus_licence_img);
        form.put("store_img", store.store_img);
        form.put("idcard1", store.idcard1);
        form.put("idcard2", store.idcard2);
        form.put("idcard3", store.idcard3);
        form.put("busstarttime", store.busstarttime);
        form.put("busendtime", store.busendtime);
        form.put("weekday", store.weekday);
        form.put("prov", store.prov);
        form.put("city", store.city);
        form.put("area", store.area);
        form.put("latitude", String.valueOf(store.latitude));
        form.put("longitude", String.valueOf(store.longitude));
        form.put("prov_name", region(store.prov));
        form.put("city_name", region(store.city));
        form.put("area_name", region(store.area));
        form.put("auditstore", auditStatus(store));
        form.put("why", store.why);
        return form;
    }

    /** 0 waiting for review, 1 passed, 2 refused (why tells the reason). */
    private static int auditStatus(ShopData.Store store) {
        if (store.audited) return 1;
        return store.why == null || store.why.isEmpty() ? 0 : 2;
    }

    /** Every account of the person behind the staff account (same telephone), that can log in. */
    private List<ShopData.Staff> accountsOf(ShopData.Staff staff) {
        List<ShopData.Staff> list = new ArrayList<>();
        for (ShopData.Staff s : data.staff) {
            if (s.telephone.equals(staff.telephone) && !s.cancelled && data.store(s.store_id) != null) list.add(s);
        }
        return list;
    }

    /** The store of "store_id", when "staff_id" works there. */
    private ShopData.Store storeOf(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        if (staff == null || staff.store_id != req.intParam("store_id", staff.store_id)) return null;
        return data.store(staff.store_id);
    }

    private String region(int code) {
        String name = data.regions.get(String.valueOf(code));
        return name == null ? "" : name;
    }

    /** [start, end) in seconds of "startTime".."endTime", or null when they are not dates. */
    private static long[] period(ShopBackend.Req req) {
        try {
            LocalDate from = LocalDate.parse(req.param("startTime"));
            LocalDate to = LocalDate.parse(req.param("endTime"));
            long today = LocalDate.now().toEpochDay();
            return new long[]{ShopData.dayStart((int) (from.toEpochDay() - today)),
                    ShopData.dayStart((int) (to.toEpochDay() - today + 1))};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private List<ShopData.Income> incomesIn(int storeId, int staffId, long[] period) {
        List<ShopData.Income> list = new ArrayList<>();
        for (ShopData.Income in : data.incomes) {
            long at = time(in);
            if (in.store_id == storeId && (staffId == 0 || in.staff_id == staffId) && at >= period[0] && at < period[1]) {
                list.add(in);
            }
        }
        return list;
    }

    private static long time(ShopData.Income in) {
        return ShopData.dayStart(in.day) + java.time.LocalTime.parse(in.time).toSecondOfDay();
    }

    private static String money(BigDecimal value) {
        return value.setScale(2).toPlainString();
    }
}
