/*
 * Plain stand-in for the buying part of the shop backend's goods mall API (mbcnew/public/index and
 * the older kkmmbc/public/sv104 addresses): the cart, settling and submitting orders, starting a
 * payment, the mall orders and their delivery, shipping addresses and followed goods. Served by
 * backend.ShopBackend. No payment is ever taken here: orders stay unpaid until paid elsewhere.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.ShopBackend.fail;
import static backend.ShopBackend.ok;
import static backend.ShopBackend.page;

/**
 * Endpoints of the cart, the settlement and pay screens, the mall order screens, the address
 * screens and the followed goods. Each answer holds the JSON names of the app's DTO it feeds
 * (named on each method). The staff member is the "ctm_id" (addresses: "staff_id") the app sends;
 * prices are in cents.
 */
class BuyingApi {

    private static final String MALL = "mbcnew/public/index/";
    private static final String ADDRESS = "kkmmbc/public/sv104/address/";
    private static final int PAGE_SIZE = 10;
    /** Time an unpaid order waits for its payment. */
    private static final long PAY_WINDOW_SECONDS = 30 * 60;
    /** Time after the receipt within which after-sales may be asked for. */
    private static final long AFTER_SALES_SECONDS = 7 * 86400;

    private final ShopData data;

    BuyingApi(ShopData data) {
        this.data = data;
    }

    void register(ShopBackend backend) {
        backend.route(MALL + "shoppingcart/cartList", this::cartList);
        backend.route(MALL + "shoppingcart/CartNumAdd", this::cartNumber);
        backend.route(MALL + "shoppingcart/checkCart", this::checkCart);
        backend.route(MALL + "shoppingcart/delCart", this::deleteCart);
        backend.route(MALL + "shoppingcart/repurchase", this::repurchase);
        backend.route(MALL + "order/settlement", req -> settlement(req, checkedLines(req.intParam("ctm_id", -1))));
        backend.route(MALL + "order/buy_now", req -> settlement(req, buyNowLines(req)));
        backend.route(MALL + "order/submit", req -> submit(req, checkedLines(req.intParam("ctm_id", -1))));
        backend.route(MALL + "order/now_submit", req -> submit(req, buyNowLines(req)));
        backend.route(MALL + "pay/doPay", this::doPay);
        backend.route(MALL + "order/index", this::orders);
        backend.route(MALL + "order/detail", this::orderDetail);
        backend.route(MALL + "order/cancel_reason", this::cancelReasons);
        backend.route(MALL + "order/cancel", this::cancel);
        backend.route(MALL + "order/delete", this::delete);
        backend.route(MALL + "order/receive", this::receive);
        backend.route(MALL + "order/logistics", this::logistics);
        backend.route(MALL + "my/follow", this::follows);
        backend.route(MALL + "aftersales/index", this::afterSalesOrders);
        backend.route(MALL + "aftersales/in_process", req -> afterSales(req, false));
        backend.route(MALL + "aftersales/record", req -> afterSales(req, true));
        backend.route(MALL + "aftersales/refund", this::applyAfterSales);
        backend.route(MALL + "aftersales/detail", this::afterSalesDetail);
        backend.route(MALL + "aftersales/history", this::afterSalesSteps);
        backend.route(ADDRESS + "addresslist", this::addresses);
        backend.route(ADDRESS + "insertaddress", req -> saveAddress(req, null));
        backend.route(ADDRESS + "saveaddress", req -> saveAddress(req, address(req)));
        backend.route(ADDRESS + "setdefault", this::setDefault);
        backend.route(ADDRESS + "addressDefault", this::defaultAddress);
        backend.route(ADDRESS + "deladdress", this::deleteAddress);
    }

    // ------------------------------------------------------------------------------ the cart

    /**
     * The cart of "ctm_id" by brand, with the sum of the chosen lines. Feeds ShopCarResponse: data
     * is a ShopCarResponseDto (totalMoney, list of ShopCarVendorResponseDto).
     */
    ShopBackend.Reply cartList(ShopBackend.Req req) {
        int ctmId = req.intParam("ctm_id", -1);
        Map<Integer, List<ShopData.CartItem>> byBrand = byBrand(cart(ctmId));
        List<Map<String, Object>> vendors = new ArrayList<>();
        for (Map.Entry<Integer, List<ShopData.CartItem>> e : byBrand.entrySet()) {
            Map<String, Object> v = new LinkedHashMap<>();
            boolean all = true;
            List<Map<String, Object>> lines = new ArrayList<>();
            for (ShopData.CartItem c : e.getValue()) {
                all &= c.checked == 1;
                Map<String, Object> line = goodsLine(c.goods_id, c.spec_id, c.number, spec(c).price);
                line.put("cartId", c.id);
                line.put("checked", c.checked);
                lines.add(line);
            }
            v.put("brandId", e.getKey());
            v.put("name", data.brand(e.getKey()).name);
            v.put("logisticsMoney", String.valueOf(freight(chosen(e.getValue()))));
            v.put("checked", all ? 1 : 0);
            v.put("list", lines);
            vendors.add(v);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("totalMoney", String.valueOf(goodsMoney(chosen(cart(ctmId)))));
        body.put("list", vendors);
        return ok("获取成功", body);
    }

    /**
     * Sets the number of the cart line "cartId" to "goodsNumber" (1 up to the stock). Feeds
     * ShopCarAddResponse: goodsDetailIdNum, logisticsMoney of its brand, totalMoney.
     */
    ShopBackend.Reply cartNumber(ShopBackend.Req req) {
        int ctmId = req.intParam("ctm_id", -1);
        ShopData.CartItem line = cartLine(ctmId, req.intParam("cartId", -1));
        if (line == null) return fail(10301, "购物车中没有该商品");
        int number = req.intParam("goodsNumber", 0);
        if (number < 1) return fail(10302, "数量不能少于1件");
        if (number > spec(line).stock) return fail(10206, "库存不足");
        line.number = number;
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("goodsDetailIdNum", line.number);
        body.put("logisticsMoney", String.valueOf(freight(chosen(byBrand(cart(ctmId)).get(brandOf(line))))));
        body.put("totalMoney", String.valueOf(goodsMoney(chosen(cart(ctmId)))));
        return ok("修改成功", body);
    }

    /**
     * Chooses ("checked" 1) or leaves out (0) the cart lines "cartId[i]". Feeds CartCheckResponse:
     * cartId, checked, totalMoney.
     */
    ShopBackend.Reply checkCart(ShopBackend.Req req) {
        int ctmId = req.intParam("ctm_id", -1);
        int checked = req.intParam("checked", 0) == 1 ? 1 : 0;
        List<Integer> ids = indexed(req, "cartId");
        for (int id : ids) {
            ShopData.CartItem line = cartLine(ctmId, id);
            if (line == null) return fail(10301, "购物车中没有该商品");
            line.checked = checked;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("cartId", ids);
        body.put("checked", checked);
        body.put("totalMoney", String.valueOf(goodsMoney(chosen(cart(ctmId)))));
        return ok("操作成功", body);
    }

    /** Removes the cart lines "cartId[i]". Feeds CartCheckResponse: cartId, totalMoney. */
    ShopBackend.Reply deleteCart(ShopBackend.Req req) {
        int ctmId = req.intParam("ctm_id", -1);
        List<Integer> ids = indexed(req, "cartId");
        if (ids.isEmpty()) return fail(10303, "请选择要删除的商品");
        for (int id : ids) data.cart.remove(cartLine(ctmId, id));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("cartId", ids);
        body.put("totalMoney", String.valueOf(goodsMoney(chosen(cart(ctmId)))));
        return ok("删除成功", body);
    }

    /** Puts the goods of order "orderId" into the cart again, chosen, within the stock. Feeds BaseResponse. */
    ShopBackend.Reply repurchase(ShopBackend.Req req) {
        int ctmId = req.intParam("ctm_id", -1);
        ShopData.MallOrder order = order(ctmId, req.intParam("orderId", -1));
        if (order == null) return fail(10310, "订单不存在");
        for (ShopData.OrderLine l : order.goods) {
            ShopData.CartItem line = null;
            for (ShopData.CartItem c : cart(ctmId)) if (c.spec_id == l.spec_id) line = c;
            if (line == null) {
                line = data.newCartLine(ctmId, l.goods_id, l.spec_id);
                line.logistics_type = 1;
            }
            line.checked = 1;
            line.number = Math.min(line.number + l.number, spec(l.goods_id, l.spec_id).stock);
        }
        return ok("已加入购物车", null);
    }

    // ------------------------------------------------------------------------------ settling and paying

    /**
     * The settlement of the lines about to be ordered, to address "address_id" (the default one
     * when none is sent). Feeds MbcSettlementResponse: address_info, cartList (by brand: brandId,
     * name, brandMoney, logisticsMoney, goodsList), goodsTotalMoney, logisticsTotalMoney, totalMoney.
     */
    ShopBackend.Reply settlement(ShopBackend.Req req, List<ShopData.CartItem> lines) {
        if (lines == null) return fail(10304, "商品规格不存在");
        if (lines.isEmpty()) return fail(10305, "请选择要结算的商品");
        int ctmId = req.intParam("ctm_id", -1);
        ShopData.Address address = req.param("address_id").isEmpty() ? defaultAddress(ctmId) : address(ctmId, req.intParam("address_id", -1));
        List<Map<String, Object>> brands = new ArrayList<>();
        long goods = 0;
        long freight = 0;
        for (Map.Entry<Integer, List<ShopData.CartItem>> e : byBrand(lines).entrySet()) {
            List<Map<String, Object>> goodsList = new ArrayList<>();
            for (ShopData.CartItem c : e.getValue()) goodsList.add(goodsLine(c.goods_id, c.spec_id, c.number, spec(c).price));
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("brandId", e.getKey());
            b.put("name", data.brand(e.getKey()).name);
            b.put("brandMoney", String.valueOf(goodsMoney(e.getValue())));
            b.put("logisticsMoney", String.valueOf(freight(e.getValue())));
            b.put("goodsList", goodsList);
            brands.add(b);
            goods += goodsMoney(e.getValue());
            freight += freight(e.getValue());
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("address_info", address == null ? null : addressInfo(address));
        body.put("cartList", brands);
        body.put("goodsTotalMoney", String.valueOf(goods));
        body.put("logisticsTotalMoney", String.valueOf(freight));
        body.put("totalMoney", String.valueOf(goods + freight));
        return ok("获取成功", body);
    }

    /**
     * Places one unpaid order per brand of the lines (sharing one parentOrderId) to "address_id",
     * with the brand's "remarksData[i][remarks]" and the "invoice[...]" wish, takes the stock and
     * empties those cart lines. Feeds PayInfo: parentOrderId, totalMoney, cart_count,
     * by_wechat_pay_status.
     */
    ShopBackend.Reply submit(ShopBackend.Req req, List<ShopData.CartItem> lines) {
        int ctmId = req.intParam("ctm_id", -1);
        if (lines == null) return fail(10304, "商品规格不存在");
        if (lines.isEmpty()) return fail(10305, "请选择要结算的商品");
        ShopData.Address address = address(ctmId, req.intParam("address_id", -1));
        if (address == null) return fail(10306, "请选择收货地址");
        for (ShopData.CartItem c : lines) {
            if (c.number > spec(c).stock) return fail(10206, data.goods(c.goods_id).name + " 库存不足");
        }
        Map<Integer, String> remarks = new LinkedHashMap<>();
        for (int i = 0; req.params.containsKey("remarksData[" + i + "][brandId]"); i++) {
            remarks.put(req.intParam("remarksData[" + i + "][brandId]", -1), req.param("remarksData[" + i + "][remarks]"));
        }
        long now = System.currentTimeMillis() / 1000;
        String parent = "P" + now + (data.mall_orders.size() + 1);
        long total = 0;
        for (Map.Entry<Integer, List<ShopData.CartItem>> e : byBrand(lines).entrySet()) {
            ShopData.MallOrder o = new ShopData.MallOrder();
            int id = 0;
            for (ShopData.MallOrder m : data.mall_orders) id = Math.max(id, m.id);
            o.id = id + 1;
            o.order_id = "M" + now + o.id;
            o.parent_order_id = parent;
            o.ctm_id = ctmId;
            o.brand_id = e.getKey();
            o.status = 1;
            o.freighttype = req.intParam("logistics_type", 1) == 2 ? 2 : 1;
            o.name = address.name;
            o.phone = address.phone;
            o.prov_id = address.prov_id;
            o.city_id = address.city_id;
            o.area_id = address.area_id;
            o.address = address.address;
            long goods = goodsMoney(e.getValue());
            long freight = o.freighttype == 2 ? 0 : freight(e.getValue());
            o.goods_money = String.valueOf(goods);
            o.freight = String.valueOf(freight);
            o.pay_money = String.valueOf(goods + freight);
            o.add_time = now;
            o.remarks = remarks.containsKey(o.brand_id) ? remarks.get(o.brand_id) : "";
            if (req.params.containsKey("invoice[inv_content]") && !"不开发票".equals(req.param("invoice[inv_content]"))) {
                o.invoice = 1;
                o.in_company = req.intParam("invoice[inCompany]", 0);
                o.inv_title = req.param("invoice[inv_title]");
                o.inv_content = req.param("invoice[inv_content]");
                o.inv_code = req.param("invoice[inv_code]");
            }
            for (ShopData.CartItem c : e.getValue()) {
                ShopData.OrderLine l = new ShopData.OrderLine();
                l.id = o.id * 100 + o.goods.size() + 1;
                l.goods_id = c.goods_id;
                l.spec_id = c.spec_id;
                l.number = c.number;
                l.price = spec(c).price;
                o.goods.add(l);
                spec(c).stock -= c.number;
                data.cart.remove(c);
            }
            data.mall_orders.add(o);
            total += goods + freight;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("by_wechat_pay_status", true);
        body.put("cart_count", String.valueOf(data.cartCount(ctmId)));
        body.put("parentOrderId", parent);
        body.put("totalMoney", String.valueOf(total));
        return ok("下单成功", body);
    }

    /**
     * Starts paying the unpaid orders of "parentOrderId" with "paytype" (1 Alipay: AliPayResponse
     * order_id and the order string paydata; 2 WeChat Pay: WXPayResponse's prepared request). The
     * orders stay unpaid: only the wallet's answer, which never comes here, would pay them.
     */
    ShopBackend.Reply doPay(ShopBackend.Req req) {
        int ctmId = req.intParam("ctm_id", -1);
        String parent = req.param("parentOrderId");
        long total = 0;
        List<ShopData.MallOrder> unpaid = new ArrayList<>();
        for (ShopData.MallOrder o : data.mall_orders) {
            if (o.ctm_id == ctmId && o.parent_order_id.equals(parent) && o.status == 1) {
                unpaid.add(o);
                total += Long.parseLong(o.pay_money);
            }
        }
        if (unpaid.isEmpty()) return fail(10307, "订单不存在或已支付");
        int paytype = req.intParam("paytype", 0);
        if (paytype != 1 && paytype != 2) return fail(10308, "请选择支付方式");
        for (ShopData.MallOrder o : unpaid) o.paytype = paytype;
        String amount = String.format(Locale.ROOT, "%d.%02d", total / 100, total % 100);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("order_id", parent);
        if (paytype == 1) {
            // The order string has only app_id, method, out_trade_no and total_amount, with the
            // amount in yuan (12345 cents gives 123.45). Alipay's app payment takes a signed
            // string with sign and sign_type, and the trade fields sit inside biz_content, so the
            // Alipay wallet cannot pay with this one.
            body.put("paydata", "app_id=mall&method=alipay.trade.app.pay&out_trade_no=" + parent + "&total_amount=" + amount);
        } else {
            // appid and partnerid are the fixed word "mall" here. WeChat Pay expects the app id
            // and merchant id that are registered with it.
            body.put("appid", "mall");
            body.put("partnerid", "mall");
            body.put("prepayid", "wx" + parent);
            body.put("packageValue", "Sign=WXPay");
            body.put("noncestr", Long.toHexString(System.nanoTime()));
            body.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is the hex hash code of the parent order number followed by the amount.
            // WeChat Pay signs the sorted request fields with the merchant's key, so the WeChat
            // wallet would reject this request.
            body.put("sign", Integer.toHexString((parent + amount).hashCode()));
        }
        return ok("获取成功", body);
    }

    // ------------------------------------------------------------------------------ orders

    /**
     * Page "page" of the orders of "ctm_id" of "status" (all when not sent), newest first, without
     * deleted ones. Feeds MbcOrderResponse: data.data is a list of VendorReponse.
     */
    ShopBackend.Reply orders(ShopBackend.Req req) {
        int ctmId = req.intParam("ctm_id", -1);
        int status = req.intParam("status", -1);
        List<ShopData.MallOrder> list = new ArrayList<>();
        for (int i = data.mall_orders.size() - 1; i >= 0; i--) {
            ShopData.MallOrder o = data.mall_orders.get(i);
            if (o.ctm_id == ctmId && o.is_delete == 0 && (status == -1 || o.status == status)) list.add(o);
        }
        int from = Math.max(0, (req.intParam("page", 1) - 1) * PAGE_SIZE);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = from; i < Math.min(list.size(), from + PAGE_SIZE); i++) {
            ShopData.MallOrder o = list.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(o.id));
            m.put("orderId", o.order_id);
            m.put("parentOrderId", o.parent_order_id);
            m.put("status", o.status);
            m.put("freighttype", o.freighttype);
            m.put("pay_money", o.pay_money);
            m.put("by_wechat_pay_status", true);
            List<Map<String, Object>> goods = new ArrayList<>();
            for (ShopData.OrderLine l : o.goods) goods.add(goodsLine(l.goods_id, l.spec_id, l.number, l.price));
            m.put("goods", goods);
            rows.add(m);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("data", rows);
        return ok("获取成功", page);
    }

    /**
     * The order "id" of "ctm_id": status, address, sums, times, invoice, delivery and goods. Feeds
     * MbcOrderDetailResponse: data is an MbcOrderDetailResponseDto whose "order" holds the order
     * with its order_goods.
     */
    ShopBackend.Reply orderDetail(ShopBackend.Req req) {
        ShopData.MallOrder o = order(req.intParam("ctm_id", -1), req.intParam("id", -1));
        if (o == null || o.is_delete == 1) return fail(10310, "订单不存在");
        Map<String, Object> m = orderInfo(o);
        List<Map<String, Object>> goods = new ArrayList<>();
        for (ShopData.OrderLine l : o.goods) {
            Map<String, Object> line = goodsLine(l.goods_id, l.spec_id, l.number, l.price);
            line.put("id", l.id);
            line.put("status", o.status);
            line.put("had_aftersales", l.had_aftersales);
            goods.add(line);
        }
        Map<String, Object> order = orderInfo(o);
        order.put("order_goods", goods);
        List<Map<String, Object>> orders = new ArrayList<>();
        orders.add(order);
        m.put("order", orders);
        m.put("by_wechat_pay_status", true);
        return ok("获取成功", m);
    }

    /** The reasons a buyer may give for cancelling. Feeds CancelReasonResponse: a list of Category. */
    ShopBackend.Reply cancelReasons(ShopBackend.Req req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < data.cancel_reasons.size(); i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(i + 1));
            m.put("reason", data.cancel_reasons.get(i));
            list.add(m);
        }
        return ok("获取成功", list);
    }

    /** Cancels the unpaid order "id" for "reason" and puts its stock back. Feeds BaseResponse. */
    ShopBackend.Reply cancel(ShopBackend.Req req) {
        ShopData.MallOrder o = order(req.intParam("ctm_id", -1), req.intParam("id", -1));
        if (o == null || o.is_delete == 1) return fail(10310, "订单不存在");
        if (o.status != 1) return fail(10311, "只有待付款的订单可以取消");
        if (req.param("reason").trim().isEmpty()) return fail(10312, "请选择取消原因");
        o.status = 0;
        o.cancel_reason = req.param("reason");
        for (ShopData.OrderLine l : o.goods) spec(l.goods_id, l.spec_id).stock += l.number;
        return ok("订单已取消", null);
    }

    /** Deletes the closed or finished order "id" from the buyer's list. Feeds BaseResponse. */
    ShopBackend.Reply delete(ShopBackend.Req req) {
        ShopData.MallOrder o = order(req.intParam("ctm_id", -1), req.intParam("id", -1));
        if (o == null || o.is_delete == 1) return fail(10310, "订单不存在");
        if (o.status != 0 && o.status != 4) return fail(10313, "该订单不能删除");
        o.is_delete = 1;
        return ok("删除成功", null);
    }

    /** Confirms the receipt of the paid or shipped order "id". Feeds BaseResponse. */
    ShopBackend.Reply receive(ShopBackend.Req req) {
        ShopData.MallOrder o = order(req.intParam("ctm_id", -1), req.intParam("id", -1));
        if (o == null || o.is_delete == 1) return fail(10310, "订单不存在");
        if (o.status != 2 && o.status != 3) return fail(10314, "订单尚未付款");
        o.status = 4;
        o.sure_time = System.currentTimeMillis() / 1000;
        return ok("已确认收货", null);
    }

    /**
     * The delivery of order "id": first goods picture, pieces, from and to, the carrier's steps.
     * Feeds OrderTrackingResponse: data is an OrderTrackingInfo.
     */
    ShopBackend.Reply logistics(ShopBackend.Req req) {
        ShopData.MallOrder o = order(req.intParam("ctm_id", -1), req.intParam("id", -1));
        if (o == null) return fail(10310, "订单不存在");
        if (o.logistics_num == null) return fail(10315, "订单尚未发货");
        ShopData.Vendor v = data.vendor(data.brand(o.brand_id).vendor_id);
        int pieces = 0;
        for (ShopData.OrderLine l : o.goods) pieces += l.number;
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("goodsIcon", data.goods(o.goods.get(0).goods_id).icon);
        body.put("goodsCount", String.valueOf(pieces));
        body.put("begin_address", v.province + v.city + v.area + v.address);
        body.put("end_address", region(o.prov_id) + region(o.city_id) + region(o.area_id) + o.address);
        body.put("logistics", tracking(o));
        return ok("获取成功", body);
    }

    // ------------------------------------------------------------------------------ after-sales

    /**
     * The paid orders of "ctm_id" whose goods may have after-sales, newest first, matching
     * "keyword" (goods name or order number) and "add_time" (0 all, 1 a month, 2 three months, 3
     * half a year, 4 a year). Feeds AfterSalesResponse: id, orderId, freight, end_time (7 days
     * after receipt) and order_goods with had_aftersales.
     */
    ShopBackend.Reply afterSalesOrders(ShopBackend.Req req) {
        int ctmId = req.intParam("ctm_id", -1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = data.mall_orders.size() - 1; i >= 0; i--) {
            ShopData.MallOrder o = data.mall_orders.get(i);
            if (o.ctm_id != ctmId || o.is_delete == 1 || o.status < 2 || !since(req, o.add_time)) continue;
            boolean matches = o.order_id.contains(req.param("keyword").trim());
            List<Map<String, Object>> goods = new ArrayList<>();
            for (ShopData.OrderLine l : o.goods) {
                matches |= data.goods(l.goods_id).name.contains(req.param("keyword").trim());
                Map<String, Object> line = goodsLine(l.goods_id, l.spec_id, l.number, l.price);
                line.put("id", l.id);
                line.put("status", o.status);
                line.put("had_aftersales", l.had_aftersales);
                goods.add(line);
            }
            if (!matches) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", o.id);
            m.put("orderId", o.order_id);
            m.put("freight", o.freight);
            m.put("end_time", time((o.sure_time == 0 ? System.currentTimeMillis() / 1000 : o.sure_time) + AFTER_SALES_SECONDS));
            m.put("order_goods", goods);
            list.add(m);
        }
        return ok("获取成功", page(list, req.intParam("page", 1), PAGE_SIZE));
    }

    /**
     * The after-sales cases of "ctm_id" still in process, or the finished ones ("done"), newest
     * first, filtered as afterSalesOrders. Feeds AfterSalesResponse: id, aftersalesId, type,
     * progress (the last step), name, goodsIcon, number, price.
     */
    ShopBackend.Reply afterSales(ShopBackend.Req req, boolean done) {
        int ctmId = req.intParam("ctm_id", -1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = data.after_sales.size() - 1; i >= 0; i--) {
            ShopData.AfterSale a = data.after_sales.get(i);
            if (a.ctm_id != ctmId || (a.status == 4) != done || !since(req, a.add_time)) continue;
            ShopData.OrderLine l = line(a);
            ShopData.Goods g = data.goods(l.goods_id);
            if (!a.aftersales_id.contains(req.param("keyword").trim()) && !g.name.contains(req.param("keyword").trim())) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", a.id);
            m.put("aftersalesId", a.aftersales_id);
            m.put("type", a.type);
            m.put("progress", a.steps.get(a.steps.size() - 1).description);
            m.put("name", g.name);
            m.put("goodsIcon", g.icon);
            m.put("number", String.valueOf(l.number));
            m.put("price", l.price);
            list.add(m);
        }
        return ok("获取成功", page(list, req.intParam("page", 1), PAGE_SIZE));
    }

    /**
     * Applies for after-sales of the order line "order_goods_id": "type", "reason", "price" (cents,
     * at most what the line cost), "explain" and the pictures "th_img_0".. (at most 5). Each line
     * has one case. Feeds AfterSaleBean: data is the new case's number.
     */
    ShopBackend.Reply applyAfterSales(ShopBackend.Req req) {
        int ctmId = req.intParam("ctm_id", -1);
        ShopData.MallOrder order = null;
        ShopData.OrderLine line = null;
        for (ShopData.MallOrder o : data.mall_orders) {
            for (ShopData.OrderLine l : o.goods) {
                if (o.ctm_id == ctmId && l.id == req.intParam("order_goods_id", -1)) {
                    order = o;
                    line = l;
                }
            }
        }
        if (line == null || order.status < 2) return fail(10330, "订单商品不存在或未付款");
        if (line.had_aftersales == 1) return fail(10331, "该商品已申请过售后服务");
        int type = req.intParam("type", -1);
        if (type < 0 || type > 2 || (type > 0 && order.status == 2)) return fail(10332, "售后类型有误");
        if (req.param("reason").trim().isEmpty()) return fail(10333, "请选择退货原因");
        long price;
        try {
            price = Math.round(Double.parseDouble(req.param("price")));
        } catch (NumberFormatException e) {
            return fail(10334, "请输入商品差价");
        }
        if (price < 0 || price > Long.parseLong(line.price) * line.number) return fail(10335, "金额不能超过实付金额");
        ShopData.AfterSale a = new ShopData.AfterSale();
        a.id = data.after_sales.size() + 1;
        a.aftersales_id = "S" + System.currentTimeMillis() / 1000 + a.id;
        a.ctm_id = ctmId;
        a.order_id = order.id;
        a.line_id = line.id;
        a.type = type;
        a.status = 1;
        a.reason = req.param("reason").trim();
        a.price = String.valueOf(price);
        a.explain = req.param("explain");
        for (int i = 0; i < 5; i++) if (!req.param("th_img_" + i).isEmpty()) a.images.add(req.param("th_img_" + i));
        a.add_time = System.currentTimeMillis() / 1000;
        ShopData.Step step = new ShopData.Step();
        step.add_time = a.add_time;
        step.person = data.staff(ctmId).staff_name;
        step.description = (type == 0 ? "提交退款申请" : type == 1 ? "提交退货退款申请" : "提交换货申请") + "，等待卖家处理";
        a.steps.add(step);
        data.after_sales.add(a);
        line.had_aftersales = 1;
        return ok("申请已提交", a.aftersales_id);
    }

    /**
     * The case "id": goods, money, reason, pictures, the vendor's answer and its return address.
     * Feeds MbcAfterSalesRecordResponse: data is an MbcAfterSalesRecordResponseDto.
     */
    ShopBackend.Reply afterSalesDetail(ShopBackend.Req req) {
        ShopData.AfterSale a = afterSale(req);
        if (a == null) return fail(10336, "售后单不存在");
        ShopData.OrderLine l = line(a);
        ShopData.Goods g = data.goods(l.goods_id);
        ShopData.Vendor v = data.vendor(data.brand(g.brand_id).vendor_id);
        List<Map<String, Object>> proofs = new ArrayList<>();
        for (String image : a.images) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("images", image);
            proofs.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("aftersalesId", a.aftersales_id);
        m.put("type", a.type);
        m.put("status", a.status);
        m.put("add_time", time(a.add_time));
        m.put("name", g.name);
        m.put("goodsIcon", g.icon);
        m.put("number", String.valueOf(l.number));
        m.put("price", l.price);
        m.put("description", a.reason + (a.explain == null || a.explain.isEmpty() ? "" : "：" + a.explain));
        m.put("message", a.message);
        m.put("companyName", v.name);
        m.put("tel", v.tel);
        m.put("province", v.province);
        m.put("city", v.city);
        m.put("area", v.area);
        m.put("address", v.address);
        m.put("order_prove", proofs);
        return ok("获取成功", m);
    }

    /** The steps of the case "id". Feeds RecordTrackResponse: add_time, person, description. */
    ShopBackend.Reply afterSalesSteps(ShopBackend.Req req) {
        ShopData.AfterSale a = afterSale(req);
        if (a == null) return fail(10336, "售后单不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = a.steps.size() - 1; i >= 0; i--) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("add_time", time(a.steps.get(i).add_time));
            m.put("person", a.steps.get(i).person);
            m.put("description", a.steps.get(i).description);
            list.add(m);
        }
        return ok("获取成功", list);
    }

    // ------------------------------------------------------------------------------ followed goods

    /** The goods "ctm_id" follows, newest first. Feeds FollowGoodsRespons: data.goods.data (name, icon, price, valid). */
    ShopBackend.Reply follows(ShopBackend.Req req) {
        int ctmId = req.intParam("ctm_id", -1);
        List<Map<String, Object>> list = new ArrayList<>();
        List<ShopData.Follow> follows = new ArrayList<>(data.follows);
        follows.sort((a, b) -> Long.compare(b.add_time, a.add_time));
        for (ShopData.Follow f : follows) {
            if (f.ctm_id != ctmId) continue;
            ShopData.Goods g = data.goods(f.goods_id);
            int stock = 0;
            for (ShopData.Spec s : g.specs) stock += s.stock;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", g.name);
            m.put("icon", g.icon);
            m.put("price", MallApi.price(g).toPlainString());
            m.put("valid", stock > 0 ? 1 : 0);
            list.add(m);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("data", list);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("goods", page);
        return ok("获取成功", body);
    }

    // ------------------------------------------------------------------------------ addresses

    /** The addresses of "staff_id", the default first. Feeds ShoppingAddressResponse: a list of ShippingAddressResponseDto. */
    ShopBackend.Reply addresses(ShopBackend.Req req) {
        int staffId = req.intParam("staff_id", -1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (ShopData.Address a : data.addresses) {
            if (a.staff_id == staffId) {
                if (a.is_default == 1) list.add(0, addressInfo(a));
                else list.add(addressInfo(a));
            }
        }
        return ok("获取成功", list);
    }

    /**
     * Adds an address for "staff_id" (the first one becomes the default), or changes the given
     * one: name, phone, prov_id, city_id, area_id (area codes), address. Feeds MbcAddressBean
     * (address_id) and BaseResponse.
     */
    ShopBackend.Reply saveAddress(ShopBackend.Req req, ShopData.Address a) {
        int staffId = req.intParam("staff_id", -1);
        if (data.staff(staffId) == null) return fail(10005, "员工不存在");
        if (a == null && !req.param("id").isEmpty()) return fail(10320, "地址不存在");
        String name = req.param("name").trim();
        String phone = req.param("phone").trim();
        String street = req.param("address").trim();
        if (name.isEmpty() || !phone.matches("1\\d{10}") || street.isEmpty()) return fail(10321, "请填写完整的收货信息");
        for (String code : new String[]{req.param("prov_id"), req.param("city_id"), req.param("area_id")}) {
            if (!data.regions.containsKey(code)) return fail(10322, "请选择所在地区");
        }
        boolean added = a == null;
        if (added) {
            a = new ShopData.Address();
            int id = 0;
            for (ShopData.Address o : data.addresses) id = Math.max(id, o.id);
            a.id = id + 1;
            a.staff_id = staffId;
            a.is_default = defaultAddress(staffId) == null ? 1 : 2;
            data.addresses.add(a);
        }
        a.name = name;
        a.phone = phone;
        a.prov_id = req.param("prov_id");
        a.city_id = req.param("city_id");
        a.area_id = req.param("area_id");
        a.address = street;
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("address_id", a.id);
        return ok(added ? "添加成功" : "保存成功", body);
    }

    /** The default address of "staff_id", null when none. Feeds DefaultAddressResponse: a ShippingAddressResponseDto. */
    ShopBackend.Reply defaultAddress(ShopBackend.Req req) {
        ShopData.Address a = defaultAddress(req.intParam("staff_id", -1));
        return ok("获取成功", a == null ? null : addressInfo(a));
    }

    /** Makes the address "id" of "staff_id" the default one. Feeds BaseResponse. */
    ShopBackend.Reply setDefault(ShopBackend.Req req) {
        ShopData.Address a = address(req);
        if (a == null) return fail(10320, "地址不存在");
        for (ShopData.Address o : data.addresses) if (o.staff_id == a.staff_id) o.is_default = 2;
        a.is_default = 1;
        return ok("设置成功", null);
    }

    /** Deletes the address "id" of "staff_id"; the next one becomes the default. Feeds BaseResponse. */
    ShopBackend.Reply deleteAddress(ShopBackend.Req req) {
        ShopData.Address a = address(req);
        if (a == null) return fail(10320, "地址不存在");
        data.addresses.remove(a);
        if (a.is_default == 1) {
            for (ShopData.Address o : data.addresses) {
                if (o.staff_id == a.staff_id) {
                    o.is_default = 1;
                    break;
                }
            }
        }
        return ok("删除成功", null);
    }

    // ---------------------------------------------------------------------------------------

    private List<ShopData.CartItem> cart(int ctmId) {
        List<ShopData.CartItem> list = new ArrayList<>();
        for (ShopData.CartItem c : data.cart) if (c.ctm_id == ctmId) list.add(c);
        return list;
    }

    private ShopData.CartItem cartLine(int ctmId, int id) {
        for (ShopData.CartItem c : data.cart) if (c.ctm_id == ctmId && c.id == id) return c;
        return null;
    }

    private static List<ShopData.CartItem> chosen(List<ShopData.CartItem> lines) {
        List<ShopData.CartItem> list = new ArrayList<>();
        if (lines != null) for (ShopData.CartItem c : lines) if (c.checked == 1) list.add(c);
        return list;
    }

    private List<ShopData.CartItem> checkedLines(int ctmId) {
        return chosen(cart(ctmId));
    }

    /** One piece of the specification "goodsDetailId", as the goods page's "buy now" orders it. */
    private List<ShopData.CartItem> buyNowLines(ShopBackend.Req req) {
        int specId = req.intParam("goodsDetailId", -1);
        for (ShopData.Goods g : data.goods) {
            for (ShopData.Spec s : g.specs) {
                if (s.id == specId) {
                    ShopData.CartItem c = new ShopData.CartItem();
                    c.goods_id = g.id;
                    c.spec_id = s.id;
                    c.number = 1;
                    c.checked = 1;
                    c.logistics_type = req.intParam("logistics_type", 1);
                    List<ShopData.CartItem> list = new ArrayList<>();
                    list.add(c);
                    return list;
                }
            }
        }
        return null;
    }

    private int brandOf(ShopData.CartItem c) {
        return data.goods(c.goods_id).brand_id;
    }

    private Map<Integer, List<ShopData.CartItem>> byBrand(List<ShopData.CartItem> lines) {
        Map<Integer, List<ShopData.CartItem>> map = new LinkedHashMap<>();
        for (ShopData.CartItem c : lines) map.computeIfAbsent(brandOf(c), k -> new ArrayList<>()).add(c);
        return map;
    }

    private ShopData.Spec spec(ShopData.CartItem c) {
        return spec(c.goods_id, c.spec_id);
    }

    private ShopData.Spec spec(int goodsId, int specId) {
        for (ShopData.Spec s : data.goods(goodsId).specs) if (s.id == specId) return s;
        throw new IllegalStateException("no specification " + specId);
    }

    private long goodsMoney(List<ShopData.CartItem> lines) {
        long sum = 0;
        for (ShopData.CartItem c : lines) sum += Long.parseLong(spec(c).price) * c.number;
        return sum;
    }

    /** The freight of one brand's chosen lines: none for nothing or from the free-freight sum on. */
    private long freight(List<ShopData.CartItem> lines) {
        long goods = goodsMoney(lines);
        return goods == 0 || goods >= data.mall_freight_free_from ? 0 : data.mall_freight;
    }

    /** A goods line as the cart, settlement and order DTOs read it (ShoppingGoodsInfo, GoodsListBean, GoodsInfo). */
    private Map<String, Object> goodsLine(int goodsId, int specId, int number, String price) {
        ShopData.Goods g = data.goods(goodsId);
        ShopData.Spec s = spec(goodsId, specId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goodsId", g.id);
        m.put("name", g.name);
        m.put("icon", g.icon);
        m.put("goodsIcon", g.icon);
        m.put("detailName", s.name);
        m.put("unit", s.unit);
        m.put("goodsDetailName", s.name);
        m.put("goodsDetailUnit", s.unit);
        m.put("price", price);
        m.put("number", number);
        m.put("goodsDetailIdNum", number);
        return m;
    }

    private ShopData.MallOrder order(int ctmId, int id) {
        for (ShopData.MallOrder o : data.mall_orders) if (o.ctm_id == ctmId && o.id == id) return o;
        return null;
    }

    /** The fields of an order as MbcOrderDetailResponseDto and MbcOrderDetail name them. */
    private Map<String, Object> orderInfo(ShopData.MallOrder o) {
        ShopData.Brand b = data.brand(o.brand_id);
        ShopData.Vendor v = data.vendor(b.vendor_id);
        Map<String, Object> brand = new LinkedHashMap<>();
        brand.put("brandId", String.valueOf(b.id));
        brand.put("uniqueId", b.unique_id);
        brand.put("name", b.name);
        brand.put("icon", b.icon);
        brand.put("companyName", v.name);
        brand.put("province", v.province);
        brand.put("city", v.city);
        brand.put("area", v.area);
        brand.put("address", v.address);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("orderId", o.order_id);
        m.put("parentOrderId", o.parent_order_id);
        m.put("ctm_id", o.ctm_id);
        m.put("brandId", o.brand_id);
        m.put("brandName", b.name);
        m.put("brand_info", brand);
        m.put("status", o.status);
        m.put("is_delete", o.is_delete);
        m.put("freighttype", o.freighttype);
        m.put("name", o.name);
        m.put("phone", o.phone);
        m.put("provinceId", region(o.prov_id));
        m.put("cityId", region(o.city_id));
        m.put("areaId", region(o.area_id));
        m.put("address", o.address);
        m.put("goods_money", o.goods_money);
        m.put("freight", o.freight);
        m.put("pay_money", o.pay_money);
        m.put("real_money", o.status >= 2 ? o.pay_money : "0");
        m.put("paytype", o.paytype);
        m.put("payStatus", o.status >= 2 ? 1 : 0);
        m.put("add_time", time(o.add_time));
        m.put("pay_time", o.pay_time == 0 ? null : time(o.pay_time));
        m.put("sure_time", o.sure_time == 0 ? null : time(o.sure_time));
        if (o.status == 1) {
            m.put("remainingTime", Math.max(0, o.add_time + PAY_WINDOW_SECONDS - System.currentTimeMillis() / 1000) * 1000);
        }
        m.put("remarks", o.remarks);
        m.put("invoice", o.invoice);
        m.put("inCompany", o.in_company);
        m.put("inv_title", o.inv_title);
        m.put("inv_content", o.inv_content);
        m.put("inv_code", o.inv_code);
        m.put("logistics", o.logistics == null ? (o.freighttype == 2 ? "上门自提" : "普通快递") : o.logistics);
        m.put("logisticsNum", o.logistics_num);
        if (o.logistics_num != null) m.put("logisticsInfo", tracking(o));
        return m;
    }

    /** The delivery as an OrderTrackResponse: data.status (3 signed for), mailNo, expTextName, tracking. */
    private Map<String, Object> tracking(ShopData.MallOrder o) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("status", o.status == 4 ? 3 : 1);
        d.put("mailNo", o.logistics_num);
        d.put("expTextName", o.logistics);
        d.put("tracking", o.tracking);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", d);
        return m;
    }

    private ShopData.Address address(int staffId, int id) {
        for (ShopData.Address a : data.addresses) if (a.staff_id == staffId && a.id == id) return a;
        return null;
    }

    /** The address "id" of "staff_id" of a request. */
    private ShopData.Address address(ShopBackend.Req req) {
        return address(req.intParam("staff_id", -1), req.intParam("id", -1));
    }

    private ShopData.Address defaultAddress(int staffId) {
        for (ShopData.Address a : data.addresses) if (a.staff_id == staffId && a.is_default == 1) return a;
        return null;
    }

    private String region(String code) {
        String name = data.regions.get(code);
        return name == null ? "" : name;
    }

    /** An address as a ShippingAddressResponseDto. */
    private Map<String, Object> addressInfo(ShopData.Address a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("name", a.name);
        m.put("phone", a.phone);
        m.put("prov_id", a.prov_id);
        m.put("prov_name", region(a.prov_id));
        m.put("city_id", a.city_id);
        m.put("city_name", region(a.city_id));
        m.put("area_id", a.area_id);
        m.put("area_name", region(a.area_id));
        m.put("address", a.address);
        m.put("is_default", a.is_default);
        return m;
    }

    private ShopData.AfterSale afterSale(ShopBackend.Req req) {
        for (ShopData.AfterSale a : data.after_sales) {
            if (a.ctm_id == req.intParam("ctm_id", -1) && a.id == req.intParam("id", -1)) return a;
        }
        return null;
    }

    private ShopData.OrderLine line(ShopData.AfterSale a) {
        for (ShopData.MallOrder o : data.mall_orders) for (ShopData.OrderLine l : o.goods) if (l.id == a.line_id) return l;
        throw new IllegalStateException("no order line " + a.line_id);
    }

    /** Whether a time lies within the "add_time" choice (0 all, 1 a month, 2 three months, 3 half a year, 4 a year). */
    private static boolean since(ShopBackend.Req req, long seconds) {
        int[] days = {0, 30, 90, 182, 365};
        int choice = req.intParam("add_time", 0);
        if (choice <= 0 || choice >= days.length) return true;
        return seconds >= System.currentTimeMillis() / 1000 - days[choice] * 86400L;
    }

    /** The values of "name[0]", "name[1]", ... as numbers. */
    private static List<Integer> indexed(ShopBackend.Req req, String name) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; req.params.containsKey(name + "[" + i + "]"); i++) list.add(req.intParam(name + "[" + i + "]", -1));
        return list;
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(seconds * 1000));
    }
}
