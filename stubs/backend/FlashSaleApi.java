/*
 * Plain stand-in for the flash-sale part of the shop backend's merchant API (sv325/miaosha/...):
 * the store's flash sales of its projects, who bought in them, and their figures. Served by
 * backend.ShopBackend.
 */
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.ShopBackend.fail;
import static backend.ShopBackend.ok;
import static backend.ShopBackend.page;

/** Endpoints of the flash-sale tool. */
class FlashSaleApi {

    /** startmiaosha's answers: the sale may start again; its project is on sale in a running one. */
    static final int CAN_RESTART = 2, PROJECT_IN_A_RUNNING_SALE = 3, PROJECT_CHANGED = 1;

    private final ShopData data;

    FlashSaleApi(ShopData data) {
        this.data = data;
    }

    void register(ShopBackend backend) {
        backend.route("sv325/miaosha/miaoshalist", this::list);
        backend.route("sv325/miaosha/itemlist", req -> ProjectChoice.list(data, req, this::running));
        backend.route("sv325/miaosha/insertmiaosha", this::insert);
        backend.route("sv325/miaosha/closemiaosha", req -> close(req, false));
        backend.route("sv325/miaosha/delmiaosha", req -> close(req, true));
        backend.route("sv325/miaosha/startmiaosha", this::canRestart);
        backend.route("sv325/miaosha/restartmiaosha", this::restart);
        backend.route("sv325/miaosha/miaoshadata", this::figures);
        backend.route("sv325/miaosha/newcustom", req -> buyers(req, 1));
        backend.route("sv325/miaosha/oldcustom", req -> buyers(req, 2));
        backend.route("sv325/miaosha/newoldcustom", req -> buyers(req, 3));
    }

    /**
     * The store's sales, "status" 1 the running ones and 2 the others, newest first, "page" of
     * "perPage". Feeds FlashSaleListResponseDto: data is a list of FlashSaleListResponse.
     */
    ShopBackend.Reply list(ShopBackend.Req req) {
        int status = req.intParam("status", 1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = data.flash_sales.size() - 1; i >= 0; i--) {
            ShopData.FlashSale sale = data.flash_sales.get(i);
            if (sale.store_id == req.intParam("store_id", -1) && (sale.is_del == 0) == (status == 1)) {
                rows.add(row(sale));
            }
        }
        return ok("获取成功", page(rows, req.intParam("page", 1), req.intParam("perPage", 10)));
    }

    /**
     * A new sale of project "item_id" at "price" for "number" buyers. data is {id, status}
     * (FlashSaleResponseDto).
     */
    ShopBackend.Reply insert(ShopBackend.Req req) {
        ShopData.Project project = data.project(req.intParam("item_id", -1));
        if (project == null || project.store_id != req.intParam("store_id", -1)) return fail(10021, "项目不存在");
        if (running(project.id)) return fail(10022, "进行中活动已有该项目，不可重复设置");
        BigDecimal price;
        try {
            price = new BigDecimal(req.param("price"));
        } catch (NumberFormatException e) {
            return fail(10023, "请输入抢购价");
        }
        if (price.signum() <= 0 || price.compareTo(new BigDecimal(project.item_price)) >= 0) {
            return fail(10023, "抢购价需小于原价");
        }
        int number = req.intParam("number", 0);
        if (number <= 0) return fail(10025, "活动名额不可为零");
        ShopData.FlashSale sale = new ShopData.FlashSale();
        sale.id = data.flash_sales.isEmpty() ? 1 : data.flash_sales.get(data.flash_sales.size() - 1).id + 1;
        sale.store_id = project.store_id;
        sale.item_id = project.id;
        sale.price = price.setScale(2).toPlainString();
        sale.item_price = project.item_price;
        sale.number = number;
        sale.add_time = System.currentTimeMillis() / 1000;
        data.flash_sales.add(sale);
        return ok("发布成功", state(sale, 0));
    }

    /** Closes (is_del 2) or deletes sale "miaosha_id". */
    ShopBackend.Reply close(ShopBackend.Req req, boolean delete) {
        ShopData.FlashSale sale = sale(req);
        if (sale == null) return fail(10026, "活动不存在");
        if (delete) {
            data.flash_sales.remove(sale);
            for (Iterator<ShopData.FlashSaleBuyer> it = data.flash_sale_buyers.iterator(); it.hasNext(); ) {
                if (it.next().miaosha_id == sale.id) it.remove();
            }
        } else {
            sale.duration = System.currentTimeMillis() / 1000 - sale.add_time;
            sale.is_del = 2;
        }
        return ok(delete ? "删除成功" : "关闭成功", null);
    }

    /** Whether sale "miaosha_id" may start again: data is {id, status} with one of the answers above. */
    ShopBackend.Reply canRestart(ShopBackend.Req req) {
        ShopData.FlashSale sale = sale(req);
        if (sale == null) return fail(10026, "活动不存在");
        ShopData.Project project = data.project(sale.item_id);
        int status;
        if (project == null || project.type == 4 || !project.item_price.equals(sale.item_price)) {
            status = PROJECT_CHANGED;
        } else if (running(project.id)) {
            status = PROJECT_IN_A_RUNNING_SALE;
        } else {
            status = CAN_RESTART;
        }
        return ok("获取成功", state(sale, status));
    }

    /** Starts sale "miaosha_id" again, with no buyers yet. */
    ShopBackend.Reply restart(ShopBackend.Req req) {
        ShopData.FlashSale sale = sale(req);
        if (sale == null) return fail(10026, "活动不存在");
        if (running(sale.item_id)) return fail(10022, "进行中活动已有该项目，不可重复设置");
        sale.is_del = 0;
        sale.duration = 0;
        sale.add_time = System.currentTimeMillis() / 1000;
        data.flash_sale_buyers.removeIf(b -> b.miaosha_id == sale.id);
        return ok("活动已重新开始", null);
    }

    /** The figures of sale "miaosha_id". Feeds FlashSaleDataResponseDto. */
    ShopBackend.Reply figures(ShopBackend.Req req) {
        ShopData.FlashSale sale = sale(req);
        if (sale == null) return fail(10026, "活动不存在");
        int newCustomers = 0, oldCustomers = 0, converted = 0, waiting = 0;
        for (ShopData.FlashSaleBuyer b : buyersOf(sale)) {
            if (b.is_new) newCustomers++;
            else oldCustomers++;
            if (b.is_new && b.came_back) converted++;
            if (b.status == 0) waiting++;
        }
        Map<String, Object> body = row(sale);
        body.put("item_id", String.valueOf(sale.item_id));
        body.put("number", sale.number);
        body.put("add_time", sale.add_time);
        body.put("duration", duration(sale));
        body.put("sell_count", String.valueOf(paid(sale)));
        body.put("newcustom", newCustomers);
        body.put("oldcustom", oldCustomers);
        body.put("newold", String.valueOf(converted));
        body.put("percent", newCustomers == 0 ? "0" : String.valueOf(converted * 100 / newCustomers));
        body.put("wait_count", String.valueOf(waiting));
        body.put("share_count", String.valueOf(sale.share_count));
        return ok("获取成功", body);
    }

    /**
     * The buyers of sale "miaosha_id": kind 1 the store's new customers, 2 its old ones, 3 the new
     * ones who came back. Feeds FlashSaleCustomResponseDto.
     */
    ShopBackend.Reply buyers(ShopBackend.Req req, int kind) {
        ShopData.FlashSale sale = sale(req);
        if (sale == null) return fail(10026, "活动不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        for (ShopData.FlashSaleBuyer b : buyersOf(sale)) {
            if ((kind == 1 && b.is_new) || (kind == 2 && !b.is_new) || (kind == 3 && b.is_new && b.came_back)) {
                ShopData.Customer c = data.customer(b.custom_id);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", b.custom_id);
                row.put("custom_name", c == null ? "" : c.name);
                row.put("custom_phone", c == null ? "" : c.telephone);
                row.put("custom_photo", "custom/" + b.custom_id + ".jpg");
                row.put("consume_money", b.status == 1 ? sale.price : "0.00");
                row.put("service_count", String.valueOf(b.service_count));
                row.put("source", 1);
                row.put("status", b.status);
                list.add(row);
            }
        }
        Map<String, Object> body = row(sale);
        body.put("add_time", sale.add_time);
        body.put("duration", duration(sale));
        body.put("list", list);
        return ok("获取成功", body);
    }

    // ------------------------------------------ parts of the answers

    /** Whether a running sale has project "itemId". */
    boolean running(int itemId) {
        for (ShopData.FlashSale s : data.flash_sales) if (s.item_id == itemId && s.is_del == 0) return true;
        return false;
    }

    private ShopData.FlashSale sale(ShopBackend.Req req) {
        int id = req.intParam("miaosha_id", -1);
        for (ShopData.FlashSale s : data.flash_sales) if (s.id == id) return s;
        return null;
    }

    private List<ShopData.FlashSaleBuyer> buyersOf(ShopData.FlashSale sale) {
        List<ShopData.FlashSaleBuyer> list = new ArrayList<>();
        for (ShopData.FlashSaleBuyer b : data.flash_sale_buyers) if (b.miaosha_id == sale.id) list.add(b);
        return list;
    }

    private int paid(ShopData.FlashSale sale) {
        int n = 0;
        for (ShopData.FlashSaleBuyer b : buyersOf(sale)) if (b.status == 1) n++;
        return n;
    }

    /** How long the sale has run, in seconds. */
    private static long duration(ShopData.FlashSale sale) {
        return sale.is_del == 0 ? System.currentTimeMillis() / 1000 - sale.add_time : sale.duration;
    }

    /** FlashSaleListResponse's names. */
    private Map<String, Object> row(ShopData.FlashSale sale) {
        ShopData.Project project = data.project(sale.item_id);
        int paid = paid(sale);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(sale.id));
        row.put("allnumber", String.valueOf(sale.number));
        row.put("pay_count", String.valueOf(paid));
        row.put("price", sale.price);
        row.put("item_price", sale.item_price);
        row.put("sell_money", new BigDecimal(sale.price).multiply(BigDecimal.valueOf(paid)).setScale(2).toPlainString());
        row.put("visit_count", String.valueOf(sale.visit_count));
        row.put("is_del", sale.is_del);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", String.valueOf(sale.item_id));
        item.put("item_name", project == null ? "" : project.item_name);
        item.put("item_img_thumb", project == null || project.imgs.isEmpty() ? null : project.imgs.get(0));
        row.put("mitem", item);
        return row;
    }

    private static Map<String, Object> state(ShopData.FlashSale sale, int status) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", String.valueOf(sale.id));
        body.put("status", status);
        return body;
    }
}
