/*
 * Plain stand-in for the personal-centre part of the shop backend's merchant API (sv325/ucenter):
 * the Me tab's figures, the balance log, withdrawals to Alipay, the Alipay account with its
 * withdrawal password and SMS codes, and feedback. Served by backend.ShopBackend.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static backend.ShopBackend.fail;
import static backend.ShopBackend.ok;

/**
 * Endpoints of the Me tab, wallet, settings and help. Each answer holds the JSON names of
 * the app's DTO it feeds (named on each method).
 */
class MeApi {

    private final ShopData data;
    private final Random random = new Random();

    MeApi(ShopData data) {
        this.data = data;
    }

    void register(ShopBackend backend) {
        backend.route("sv325/ucenter/index", this::personalCentre);
        backend.route("sv325/ucenter/myflow", this::flows);
        backend.route("sv325/ucenter/myflowcnt", this::flow);
        backend.route("sv325/ucenter/withdraw", this::withdrawData);
        backend.route("sv325/ucenter/applywithdraw", this::applyWithdraw);
        backend.route("sv325/ucenter/myzfbname", this::alipayName);
        backend.route("sv325/ucenter/savezfb", this::saveAlipay);
        backend.route("sv325/ucenter/sendcode", this::sendCode);
        backend.route("sv325/ucenter/checkpaypwdandcode", this::checkPasswordAndCode);
        backend.route("sv325/ucenter/checkbusnumberandcode", this::checkCode);
        backend.route("sv325/ucenter/changepaypwd", this::changePassword);
        backend.route("sv325/ucenter/insertopinion", this::insertOpinion);
        backend.route("sv325/ucenter/opinionlist", this::opinions);
        backend.route("sv325/ucenter/opinioncnt", this::opinion);
    }

    /**
     * The Me tab's figures for "staff_id" of "store_id": balance, total and today's income and the
     * maintenance fee. Feeds MeResponse: data is a MeResponseBodyDto.
     */
    ShopBackend.Reply personalCentre(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        if (staff == null || staff.store_id != req.intParam("store_id", -1)) return fail(10005, "员工不存在");
        ShopData.Store store = data.store(staff.store_id);
        BigDecimal all = BigDecimal.ZERO, today = BigDecimal.ZERO;
        for (ShopData.Flow f : flowsOf(store.id, 1)) {
            if (staff.staff_is_creator != ShopData.ROLE_BOSS && f.staff_id != staff.id) continue;
            all = all.add(new BigDecimal(f.money));
            if (f.day == 0) today = today.add(new BigDecimal(f.money));
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("money", Double.parseDouble(store.money));
        body.put("allMoney", all.doubleValue());
        body.put("allIncome", all.intValue());
        body.put("todayIncome", today.intValue());
        body.put("staff_is_creator", staff.staff_is_creator);
        body.put("tending_money", data.tending_money);
        body.put("my_tending_money", store.my_tending_money);
        return ok("获取成功", body);
    }

    /**
     * A page of the store's balance log, newest first: "type" 1 the income, 2 the withdrawals,
     * none all; older than "lastId" when sent; "perPage" lines. Feeds PayResponse.
     */
    ShopBackend.Reply flows(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        if (staff == null || staff.store_id != req.intParam("store_id", -1)) return fail(10005, "员工不存在");
        int lastId = req.intParam("lastId", Integer.MAX_VALUE);
        int perPage = Math.max(1, req.intParam("perPage", 10));
        List<Map<String, Object>> list = new ArrayList<>();
        for (ShopData.Flow f : flowsOf(staff.store_id, 0)) {
            boolean withdrawal = f.pro_type == 6 || f.pro_type == 7;
            int type = req.intParam("type", 0);
            if (f.id >= lastId || (type == 1 && f.type != 1) || (type == 2 && !withdrawal)) continue;
            if (list.size() < perPage) list.add(flowBody(f));
        }
        return ok("获取成功", list);
    }

    /** One line of the balance log, "flow_id". Feeds PayDetailsResponse. */
    ShopBackend.Reply flow(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        if (staff == null) return fail(10005, "员工不存在");
        for (ShopData.Flow f : flowsOf(staff.store_id, 0)) {
            if (f.id == req.intParam("flow_id", -1)) return ok("获取成功", flowBody(f));
        }
        return fail(10031, "记录不存在");
    }

    /** The balance and the bound Alipay account. Feeds WithDrawalResponse. */
    ShopBackend.Reply withdrawData(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        if (staff == null || staff.store_id != req.intParam("store_id", -1)) return fail(10005, "员工不存在");
        ShopData.Store store = data.store(staff.store_id);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("money", store.money);
        body.put("zfb", store.zfb_account);
        body.put("zfb_name", store.zfb_name);
        return ok("获取成功", body);
    }

    /**
     * Withdraws "money" of the store's balance to the Alipay account "ali_id" when "pwd" is the
     * boss's withdrawal password: the fee is 0.5 % of it, at least 1 and at most 25 yuan; the
     * balance falls by the amount and the log gets the line. Feeds WithDrawalResponse: data.money
     * is the new balance.
     */
    ShopBackend.Reply applyWithdraw(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        if (staff == null || staff.store_id != req.intParam("store_id", -1)) return fail(10005, "员工不存在");
        if (staff.staff_is_creator != ShopData.ROLE_BOSS) return fail(10032, "仅店主可以提现");
        if (staff.pay_pwd == null || staff.pay_pwd.isEmpty()) return fail(10033, "请先设置提现密码");
        if (!staff.pay_pwd.equals(req.param("pwd"))) return fail(10034, "提现密码错误");
        if (req.param("ali_id").trim().isEmpty()) return fail(10035, "请输入支付宝账户");
        ShopData.Store store = data.store(staff.store_id);
        BigDecimal money, balance = new BigDecimal(store.money);
        try {
            money = new BigDecimal(req.param("money").trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return fail(10036, "提现金额有误");
        }
        if (money.compareTo(BigDecimal.ONE) <= 0) return fail(10036, "提现金额应大于1元");
        if (money.compareTo(balance) > 0) return fail(10037, "可提现金额不足");
        BigDecimal fee = money.multiply(new BigDecimal("0.005")).setScale(2, RoundingMode.HALF_UP)
                .max(BigDecimal.ONE).min(new BigDecimal(25)).setScale(2, RoundingMode.HALF_UP);
        store.money = balance.subtract(money).toPlainString();
        ShopData.Flow f = new ShopData.Flow();
        f.id = data.flows.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        f.store_id = store.id;
        f.staff_id = staff.id;
        f.type = 3;
        f.pro_type = 6;
        f.pay_method = 3;
        f.money = money.toPlainString();
        f.last_money = store.money;
        f.poundage = fee.toPlainString();
        f.custom_name = req.param("ali_name");
        f.flow_number = "W" + (20000000 + f.id);
        data.flows.add(f);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("money", store.money);
        body.put("zfb", req.param("ali_id"));
        body.put("zfb_name", req.param("ali_name"));
        body.put("poundage", fee.doubleValue());
        return ok("提现申请已提交", body);
    }

    /** The name the store's Alipay account is held in. Feeds AlipayAccountResponseDto. */
    ShopBackend.Reply alipayName(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        if (staff == null) return fail(10005, "员工不存在");
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("zfb_name", data.store(staff.store_id).zfb_name);
        return ok("获取成功", body);
    }

    /** Binds Alipay account "zfb" held by "zfb_name" and sets the withdrawal password "pwd". Feeds BaseResponse. */
    ShopBackend.Reply saveAlipay(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        if (staff == null) return fail(10005, "员工不存在");
        if (req.param("zfb_name").trim().isEmpty() || req.param("zfb").trim().isEmpty()) return fail(10038, "请填写支付宝账户");
        if (!req.param("pwd").matches("\\d{6}")) return fail(10039, "请输入6位数字提现密码");
        ShopData.Store store = data.store(staff.store_id);
        store.zfb_name = req.param("zfb_name").trim();
        store.zfb_account = req.param("zfb").trim();
        staff.pay_pwd = req.param("pwd");
        return ok("设置成功", null);
    }

    /** Sends a 6-digit code to "telephone", which must be the account's own. Feeds BaseResponse. */
    ShopBackend.Reply sendCode(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        if (staff == null) return fail(10005, "员工不存在");
        if (!staff.telephone.equals(req.param("telephone").trim())) return fail(10040, "手机号与当前账号不符");
        staff.sms_code = String.format("%06d", random.nextInt(1000000));
        return ok("验证码已发送", null);
    }

    /** Checks "code" and the present withdrawal password "pwd" before the account is changed. Feeds BaseResponse. */
    ShopBackend.Reply checkPasswordAndCode(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        ShopBackend.Reply wrong = wrongCode(staff, req);
        if (wrong != null) return wrong;
        if (!req.param("pwd").equals(staff.pay_pwd)) return fail(10034, "提现密码错误");
        staff.sms_code = "";
        return ok("验证成功", null);
    }

    /** Checks "code" before a forgotten withdrawal password is set anew. Feeds BaseResponse. */
    ShopBackend.Reply checkCode(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        ShopBackend.Reply wrong = wrongCode(staff, req);
        if (wrong != null) return wrong;
        staff.sms_code = "";
        return ok("验证成功", null);
    }

    /** Sets the withdrawal password "pwd". Feeds BaseResponse. */
    ShopBackend.Reply changePassword(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        if (staff == null) return fail(10005, "员工不存在");
        if (!req.param("pwd").matches("\\d{6}")) return fail(10039, "请输入6位数字提现密码");
        staff.pay_pwd = req.param("pwd");
        return ok("修改成功", null);
    }

    /** Files the feedback "content" of "userid" with its pictures "image_0".. Feeds BaseResponse. */
    ShopBackend.Reply insertOpinion(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("userid", -1));
        if (staff == null) return fail(10005, "员工不存在");
        if (req.param("content").trim().isEmpty()) return fail(10041, "输入意见内容不得为空");
        ShopData.Opinion o = new ShopData.Opinion();
        o.id = data.opinions.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        o.staff_id = staff.id;
        o.store_id = req.intParam("store_id", staff.store_id);
        o.content = req.param("content").trim();
        for (int i = 0; !req.param("image_" + i).isEmpty(); i++) o.images.add(req.param("image_" + i));
        o.add_time = System.currentTimeMillis() / 1000;
        o.status = 1;
        data.opinions.add(o);
        return ok("提交成功", null);
    }

    /** Page "page" of "perPage" feedbacks of "userid", newest first. Feeds FeedBackResponseDto. */
    ShopBackend.Reply opinions(ShopBackend.Req req) {
        int perPage = Math.max(1, req.intParam("perPage", 10));
        int skip = (Math.max(1, req.intParam("page", 1)) - 1) * perPage;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = data.opinions.size() - 1; i >= 0; i--) {
            ShopData.Opinion o = data.opinions.get(i);
            if (o.staff_id != req.intParam("userid", -1) || skip-- > 0 || list.size() >= perPage) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", String.valueOf(o.id));
            item.put("content", o.content);
            item.put("add_time", o.add_time);
            item.put("status", o.status);
            list.add(item);
        }
        return ok("获取成功", list);
    }

    /** The feedback "opinion_id" of "userid" with its pictures and reply. Feeds FeedBackDetailsResponseDto. */
    ShopBackend.Reply opinion(ShopBackend.Req req) {
        for (ShopData.Opinion o : data.opinions) {
            if (o.staff_id != req.intParam("userid", -1) || o.id != req.intParam("opinion_id", -1)) continue;
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("content", o.content);
            body.put("add_time", o.add_time);
            body.put("status", o.status);
            List<Map<String, Object>> images = new ArrayList<>();
            for (String name : o.images) {
                Map<String, Object> image = new LinkedHashMap<>();
                image.put("photo", name);
                image.put("photo_thumb", name);
                images.add(image);
            }
            body.put("image", images);
            body.put("reply_name", o.reply_name);
            body.put("reply_content", o.reply_content);
            body.put("reply_time", o.reply_time);
            return ok("获取成功", body);
        }
        return fail(10042, "反馈不存在");
    }

    // ------------------------------------------ parts of the answers

    /** The store's log lines of a type (0 any), newest first. */
    private List<ShopData.Flow> flowsOf(int storeId, int type) {
        List<ShopData.Flow> list = new ArrayList<>();
        for (ShopData.Flow f : data.flows) {
            if (f.store_id == storeId && (type == 0 || f.type == type)) list.add(0, f);
        }
        return list;
    }

    /** Feeds PayResponseBodyDto and PayDetailsResponseBodyDto. */
    private static Map<String, Object> flowBody(ShopData.Flow f) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", f.id);
        item.put("type", f.type);
        item.put("pro_type", f.pro_type);
        item.put("pay_method", f.pay_method);
        item.put("money", f.money);
        item.put("last_money", f.last_money);
        item.put("poundage", f.poundage);
        item.put("kkm_money", "0.00");
        item.put("custom_name", f.custom_name);
        item.put("source", 1);
        long at = ShopData.dayStart(f.day) + 10 * 3600 + f.id * 60L;
        item.put("add_time", at);
        item.put("pay_time", at);
        item.put("flow_number", f.flow_number);
        return item;
    }

    /** Null when "code" is the one last sent to "telephone" of the account, else the failure. */
    private static ShopBackend.Reply wrongCode(ShopData.Staff staff, ShopBackend.Req req) {
        if (staff == null) return fail(10005, "员工不存在");
        if (!staff.telephone.equals(req.param("telephone").trim())) return fail(10040, "手机号与当前账号不符");
        if (staff.sms_code == null || staff.sms_code.isEmpty() || !staff.sms_code.equals(req.param("code").trim())) {
            return fail(10043, "验证码错误");
        }
        return null;
    }
}
