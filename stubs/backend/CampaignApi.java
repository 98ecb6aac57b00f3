/*
 * Plain stand-in for the campaign part of the shop backend: the 11.11 campaign host (activity/...,
 * with its arguments in the path) and the manufacturers' cooperation form
 * (sv325/public/insertmanufacturer). Served by backend.ShopBackend.
 */
package backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static backend.ShopBackend.fail;
import static backend.ShopBackend.ok;

/** Endpoints of the campaign pages. */
class CampaignApi {

    /** Code the app passes over in silence (CommonCallback); with msg "nodatas" a list shows its empty page. */
    static final int NO_DATA = 1000;

    private final ShopData data;

    CampaignApi(ShopData data) {
        this.data = data;
    }

    void register(ShopBackend backend) {
        backend.route("activity/updateStoreActivityStatus/*", this::updateStoreActivityStatus);
        backend.route("activity/getStoreActivityInfo/*", this::storeActivityInfo);
        backend.route("activity/getStoreActivityDetail/*", this::storeActivityDetail);
        backend.route("activity/redRecord/*", this::redRecord);
        backend.route("activity/getDoubleElevenPoster/*", this::doubleElevenPoster);
        backend.route("activity/recordDoubleElevenActivity/*", this::recordDoubleElevenActivity);
        backend.route("sv325/public/insertmanufacturer", this::insertManufacturer);
    }

    /**
     * Path store/status, status being the store's part as the app knows it: 1 (joined) leaves the
     * campaign, anything else joins it. data is the new part, 1 or 2.
     */
    ShopBackend.Reply updateStoreActivityStatus(ShopBackend.Req req) {
        ShopData.Store store = store(req);
        if (store == null || req.args.size() < 2) return fail(10005, "门店不存在");
        store.two11 = "1".equals(req.args.get(1)) ? 2 : 1;
        return ok(store.two11 == 1 ? "已参加活动" : "已退出活动", store.two11);
    }

    /** Path store. The campaign's figures, from its customers. Feeds DoubleElevenInfo. */
    ShopBackend.Reply storeActivityInfo(ShopBackend.Req req) {
        ShopData.Store store = store(req);
        if (store == null) return fail(10005, "门店不存在");
        BigDecimal income = BigDecimal.ZERO, red = BigDecimal.ZERO;
        int orders = 0, follows = 0, newCustomers = 0, reds = 0;
        for (ShopData.EventCustomer e : customers(store.id)) {
            BigDecimal spent = new BigDecimal(e.consumption);
            income = income.add(spent);
            if (spent.signum() > 0) orders++;
            if (e.type == 6) follows++;
            if (e.type == 1) newCustomers++;
            if (new BigDecimal(e.red_price).signum() > 0) {
                reds++;
                red = red.add(new BigDecimal(e.red_price));
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("totalPrice", figure(income.setScale(2).toPlainString(), "活动期间到店消费总额", 1));
        info.put("orderCount", figure(String.valueOf(orders), "活动期间消费订单数", 2));
        info.put("followCount", figure(String.valueOf(follows), "扫码关注门店的用户数", 3));
        info.put("addCustomerCount", figure(String.valueOf(newCustomers), "活动带来的新客户数", 4));
        info.put("redPrice", figure(red.setScale(2).toPlainString(), "顾客已领取的红包金额", 5));
        info.put("redCount", figure(String.valueOf(reds), "领取红包的顾客数", 6));
        return ok("获取成功", info);
    }

    /**
     * Path store/type/start/end/page/size: the campaign's customers joined from start to end
     * (yyyy-MM-dd), of a user type (0 all, 1 or 2 new, 3 old, 4 with a red packet, 5 without,
     * 6 by scanning the QR code). Feeds EventDataRedRecordResponse.
     */
    ShopBackend.Reply storeActivityDetail(ShopBackend.Req req) {
        ShopData.Store store = store(req);
        if (store == null || req.args.size() < 6) return fail(10005, "门店不存在");
        int type = Integer.parseInt(req.args.get(1));
        List<ShopData.EventCustomer> rows = new ArrayList<>();
        for (ShopData.EventCustomer e : between(store.id, req.args.get(2), req.args.get(3))) {
            boolean red = new BigDecimal(e.red_price).signum() > 0;
            if (type == 0 || (type <= 2 && e.type == 1) || (type == 3 && e.type == 3) || (type == 4 && red)
                    || (type == 5 && !red) || (type == 6 && e.type == 6)) {
                rows.add(e);
            }
        }
        return page(rows, req.args.get(4), req.args.get(5));
    }

    /** Path store/start/end/page/size: the red packets received from start to end. */
    ShopBackend.Reply redRecord(ShopBackend.Req req) {
        ShopData.Store store = store(req);
        if (store == null || req.args.size() < 5) return fail(10005, "门店不存在");
        List<ShopData.EventCustomer> rows = new ArrayList<>();
        for (ShopData.EventCustomer e : between(store.id, req.args.get(1), req.args.get(2))) {
            if (new BigDecimal(e.red_price).signum() > 0) rows.add(e);
        }
        return page(rows, req.args.get(3), req.args.get(4));
    }

    /** Path store: the QR code of the store's campaign page, a base64 PNG in data. */
    ShopBackend.Reply doubleElevenPoster(ShopBackend.Req req) {
        ShopData.Store store = store(req);
        if (store == null) return fail(10005, "门店不存在");
        return qrCode("two11/store/" + store.id);
    }

    /** Path store/staff/kind: the poster was shared. */
    ShopBackend.Reply recordDoubleElevenActivity(ShopBackend.Req req) {
        ShopData.Store store = store(req);
        if (store == null) return fail(10005, "门店不存在");
        store.two11_shares++;
        return ok("记录成功", null);
    }

    /** A manufacturer's cooperation request from "staff_id". Feeds BaseResponse. */
    ShopBackend.Reply insertManufacturer(ShopBackend.Req req) {
        if (data.staff(req.intParam("staff_id", -1)) == null) return fail(10005, "员工不存在");
        for (String field : new String[]{"phone", "name", "factory_name", "brand_name", "goods_type"}) {
            if (req.param(field).trim().isEmpty()) return fail(10001, "请填写完整信息");
        }
        ShopData.Manufacturer m = new ShopData.Manufacturer();
        m.staff_id = req.intParam("staff_id", -1);
        m.phone = req.param("phone");
        m.name = req.param("name");
        m.factory_name = req.param("factory_name");
        m.brand_name = req.param("brand_name");
        m.goods_type = req.param("goods_type");
        data.manufacturers.add(m);
        return ok("提交成功，我们会尽快与您联系", null);
    }

    // ------------------------------------------ parts of the answers

    private ShopData.Store store(ShopBackend.Req req) {
        if (req.args.isEmpty()) return null;
        try {
            return data.store(Integer.parseInt(req.args.get(0)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private List<ShopData.EventCustomer> customers(int storeId) {
        List<ShopData.EventCustomer> list = new ArrayList<>();
        for (ShopData.EventCustomer e : data.event_customers) if (e.store_id == storeId) list.add(e);
        return list;
    }

    /** The customers who joined from day "start" to day "end" (yyyy-MM-dd, both included). */
    private List<ShopData.EventCustomer> between(int storeId, String start, String end) {
        List<ShopData.EventCustomer> list = new ArrayList<>();
        try {
            LocalDate from = LocalDate.parse(start), to = LocalDate.parse(end);
            for (ShopData.EventCustomer e : customers(storeId)) {
                LocalDate day = LocalDate.now().plusDays(e.day);
                if (!day.isBefore(from) && !day.isAfter(to)) list.add(e);
            }
        } catch (DateTimeParseException ignored) {
            // an unreadable range holds nobody
        }
        return list;
    }

    /** One page of rows in EventDataRedRecordResponseDto's names, or "nodatas" when it is empty. */
    private ShopBackend.Reply page(List<ShopData.EventCustomer> rows, String page, String size) {
        int perPage = Integer.parseInt(size);
        int from = (Integer.parseInt(page) - 1) * perPage;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = Math.max(0, from); i < Math.min(rows.size(), from + perPage); i++) {
            ShopData.EventCustomer e = rows.get(i);
            ShopData.Customer c = data.customer(e.custom_id);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", e.custom_id);
            row.put("customName", c == null ? "" : c.name);
            row.put("customPhoto", "custom/" + e.custom_id + ".jpg");
            row.put("receivePrice", e.red_price);
            row.put("redSurplusPrice", e.red_surplus);
            row.put("consumptionPrice", e.consumption);
            row.put("vipStatus", new BigDecimal(e.consumption).signum() > 0 ? 1 : 2);
            row.put("activityStatus", 1);
            row.put("isSpecial", 0);
            list.add(row);
        }
        if (list.isEmpty()) return fail(NO_DATA, "nodatas");
        return ok("获取成功", list);
    }

    /** A QR code of the text, a base64 PNG in data. */
    static ShopBackend.Reply qrCode(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return ok("获取成功", Base64.getEncoder().encodeToString(png.toByteArray()));
        } catch (WriterException | IOException e) {
            return fail(500, "二维码生成失败");
        }
    }

    private static Map<String, Object> figure(String number, String explain, int type) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("number", number);
        f.put("explain", explain);
        f.put("type", type);
        return f;
    }
}
