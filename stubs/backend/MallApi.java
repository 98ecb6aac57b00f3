/*
 * Plain stand-in for the browsing part of the shop backend's goods mall API (mbcnew/public/index):
 * the mall home and its goods lists, brands, search, goods details, adding to the cart, share
 * passwords and the visit and share logs. Served by backend.ShopBackend.
 */
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.ShopBackend.fail;
import static backend.ShopBackend.ok;
import static backend.ShopBackend.page;

/**
 * Endpoints of the mall tab, the brand and vendor pages, the search screen and the goods details.
 * Each answer holds the JSON names of the app's DTO it feeds (named on each method). The cart
 * belongs to the staff member the app sends as "ctm_id".
 */
class MallApi {

    private static final String MALL = "mbcnew/public/index/";
    private static final int PAGE_SIZE = 10;

    private final ShopData data;

    MallApi(ShopData data) {
        this.data = data;
    }

    void register(ShopBackend backend) {
        backend.route(MALL + "index/index", this::home);
        backend.route(MALL + "goods/category", this::category);
        backend.route(MALL + "goods/life", req -> goodsList("life", bySellCount()));
        backend.route(MALL + "goods/fresh", req -> goodsList("fresh", byDay()));
        backend.route(MALL + "goods/hot", req -> goodsList("hot", bySellCount()));
        backend.route(MALL + "log/life", this::lifeLog);
        backend.route(MALL + "brand/index", this::brands);
        backend.route(MALL + "search/hot", this::hotWords);
        backend.route(MALL + "search/index", this::search);
        backend.route(MALL + "goods/detail", this::detail);
        backend.route(MALL + "shoppingcart/addToCart", this::addToCart);
        backend.route(MALL + "goods/detail_by_goods_id", this::password);
        backend.route(MALL + "log/share", this::shareLog);
    }

    /**
     * The mall home of "ctm_id": categories, banners, the six tiles, new, hot and featured goods
     * and the cart count. Feeds MbcHomePageResponse: data is an MbcHomeResponseDto.
     */
    ShopBackend.Reply home(ShopBackend.Req req) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("activity", 0);
        body.put("activity_url", "");
        body.put("shoppingcartnum", String.valueOf(data.cartCount(req.intParam("ctm_id", -1))));
        body.put("category", data.mall_categories);
        body.put("banner", data.mall_banners);
        body.put("notice", new ArrayList<>());
        List<Map<String, Object>> life = new ArrayList<>();
        for (ShopData.MallEntry e : data.mall_life) {
            Map<String, Object> tile = entry(e);
            tile.put("lifeId", e.id);
            tile.put("images", e.image);
            life.add(tile);
        }
        body.put("life", life);
        body.put("fresh", paged(page(sorted(fresh(), byDay()), 1, PAGE_SIZE)));
        body.put("hot", items(hot()));
        List<Map<String, Object>> subjects = new ArrayList<>();
        for (ShopData.MallEntry e : data.mall_subjects) subjects.add(entry(e));
        body.put("subject", subjects);
        return ok("获取成功", body);
    }

    /**
     * Page "page" of the goods of category "categoryId", sorted by "type" (0 as listed, 1 sales,
     * 2 price, 3 newest) in "order" (1 descending, 0 ascending). Feeds GoodsCategoryResponse:
     * data is a list of MbcProjectItem.
     */
    ShopBackend.Reply category(ShopBackend.Req req) {
        int categoryId = req.intParam("categoryId", -1);
        List<ShopData.Goods> list = new ArrayList<>();
        for (ShopData.Goods g : data.goods) if (g.category_id == categoryId) list.add(g);
        Comparator<ShopData.Goods> sort = null;
        switch (req.intParam("type", 0)) {
            case 1: sort = bySellCount(); break;
            case 2: sort = Comparator.comparing(MallApi::price).reversed(); break;
            case 3: sort = byDay(); break;
            default: break;
        }
        if (sort != null) {
            list = sorted(list, req.intParam("order", 1) == 0 ? sort.reversed() : sort);
        }
        return ok("获取成功", items(page(list, req.intParam("page", 1), PAGE_SIZE)));
    }

    /**
     * A goods list of the home's "more" links with its head picture: the best sellers ("life"),
     * the week's new ones ("fresh") or the hot ones ("hot"). Feeds BrandSubjectReseponse: data is a
     * BrandSubjetResponseDto with list (CurrentStoreResponse) and banner.
     */
    ShopBackend.Reply goodsList(String name, Comparator<ShopData.Goods> order) {
        List<ShopData.Goods> list = "hot".equals(name) ? hot() : "fresh".equals(name) ? fresh() : data.goods;
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("list", paged(sorted(list, order)));
        body.put("banner", data.mall_heads.get(name));
        return ok("获取成功", body);
    }

    /** Counts a visit of the home tile "lifeId". Feeds BaseResponse. */
    ShopBackend.Reply lifeLog(ShopBackend.Req req) {
        int id = req.intParam("lifeId", -1);
        boolean known = false;
        for (ShopData.MallEntry e : data.mall_life) known |= e.id == id;
        if (!known) return fail(10201, "入口不存在");
        data.life_visits.merge(id, 1, Integer::sum);
        return ok("已记录", null);
    }

    /** All brands with the list's head picture. Feeds AllVendorListResponse: data.brand, data.banner. */
    ShopBackend.Reply brands(ShopBackend.Req req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (ShopData.Brand b : data.brands) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(b.id));
            m.put("icon", b.icon);
            list.add(m);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("brand", list);
        body.put("banner", data.mall_heads.get("brand"));
        return ok("获取成功", body);
    }

    /** The hot search words. Feeds MbcSearchHotTagResponse: data is a list of Category. */
    ShopBackend.Reply hotWords(ShopBackend.Req req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < data.mall_hot_words.size(); i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(i + 1));
            m.put("name", data.mall_hot_words.get(i));
            list.add(m);
        }
        return ok("获取成功", list);
    }

    /**
     * Goods whose name, summary or brand holds "keyWord" ("*" for all), of brand "brandId" when
     * sent, sorted by "sort" (sellCount, addTime, priceAsc, priceDesc), page "page" of "pageSize".
     * Without a brand the matching brands come too; with one, that brand and the others of its
     * vendor. Feeds MbcSearchResponse (data.brandList, data.goodsList) and BrandPageResponse.
     */
    ShopBackend.Reply search(ShopBackend.Req req) {
        String word = req.param("keyWord").trim().toLowerCase(Locale.ROOT);
        boolean all = word.isEmpty() || "*".equals(word);
        int brandId = req.intParam("brandId", -1);
        ShopData.Brand brand = data.brand(brandId);
        if (!req.param("brandId").isEmpty() && brand == null) return fail(10202, "品牌不存在");

        List<ShopData.Goods> found = new ArrayList<>();
        for (ShopData.Goods g : data.goods) {
            ShopData.Brand of = data.brand(g.brand_id);
            boolean matches = all || contains(g.name, word) || contains(g.summary, word) || contains(of.name, word);
            if (matches && (brand == null || g.brand_id == brand.id)) found.add(g);
        }
        switch (req.param("sort")) {
            case "sellCount": found = sorted(found, bySellCount()); break;
            case "addTime": found = sorted(found, byDay()); break;
            case "priceAsc": found = sorted(found, Comparator.comparing(MallApi::price)); break;
            case "priceDesc": found = sorted(found, Comparator.comparing(MallApi::price).reversed()); break;
            default: break;
        }
        List<Map<String, Object>> brands = new ArrayList<>();
        if (brand != null) {
            brands.add(brandInfo(brand));
            for (ShopData.Brand b : data.brands) {
                if (b.vendor_id == brand.vendor_id && b.id != brand.id) brands.add(brandInfo(b));
            }
        } else if (!all) {
            for (ShopData.Brand b : data.brands) if (contains(b.name, word)) brands.add(brandInfo(b));
        }
        int pageSize = req.intParam("pageSize", PAGE_SIZE);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("brandList", brands);
        body.put("goodsList", items(page(found, req.intParam("page", 1), pageSize)));
        body.put("has_activity", 0);
        return ok("获取成功", body);
    }

    /**
     * The goods "id" for "ctm_id": pictures, parameters, specifications, brand, vendor, the
     * brand's other goods and the cart count. Feeds MbcGoodsDetailResponse: data is an
     * MbcGoodsDetailResponseDto.
     */
    ShopBackend.Reply detail(ShopBackend.Req req) {
        ShopData.Goods g = data.goods(req.intParam("id", -1));
        if (g == null) return fail(10203, "商品不存在或已下架");
        ShopData.Brand brand = data.brand(g.brand_id);
        ShopData.Vendor vendor = data.vendor(brand.vendor_id);

        List<Map<String, Object>> images = new ArrayList<>();
        for (String image : g.images) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("images", image);
            images.add(m);
        }
        List<Map<String, Object>> introduce = new ArrayList<>();
        for (Map.Entry<String, String> line : g.introduce.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("key", line.getKey());
            m.put("value", line.getValue());
            introduce.add(m);
        }
        List<Map<String, Object>> specs = new ArrayList<>();
        for (ShopData.Spec s : g.specs) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", s.id);
            m.put("name", s.name);
            m.put("unit", s.unit);
            m.put("price", s.price);
            m.put("oriPrice", s.ori_price);
            m.put("isShowOriPrice", s.is_show_ori_price);
            m.put("stock", String.valueOf(s.stock));
            m.put("weight", String.valueOf(s.weight));
            m.put("valueAddedServices", s.value_added_services);
            specs.add(m);
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("brandId", g.brand_id);
        detail.put("uniqueId", g.unique_id);
        detail.put("name", g.name);
        detail.put("summary", g.summary);
        detail.put("des", g.des);
        detail.put("fromcity", g.fromcity);
        detail.put("sell_count", String.valueOf(g.sell_count));
        detail.put("isSelfTake", g.is_self_take);
        Map<String, Object> brandInfo = new LinkedHashMap<>();
        brandInfo.put("companyId", String.valueOf(vendor.id));
        brandInfo.put("name", brand.name);
        brandInfo.put("icon", brand.icon);
        brandInfo.put("des", brand.des);
        Map<String, Object> company = new LinkedHashMap<>();
        company.put("tel", vendor.tel);
        List<ShopData.Goods> others = new ArrayList<>();
        for (ShopData.Goods o : data.goods) if (o.brand_id == g.brand_id && o.id != g.id) others.add(o);

        Map<String, Object> body = new LinkedHashMap<>();
        body.put("has_activity", 0);
        body.put("shoppingcartnum", data.cartCount(req.intParam("ctm_id", -1)));
        body.put("images", images);
        body.put("introduce", introduce);
        body.put("spec", specs);
        body.put("detail", detail);
        body.put("brandInfo", brandInfo);
        body.put("companyinfo", company);
        body.put("list", paged(others));
        return ok("获取成功", body);
    }

    /**
     * Puts "goodsNumber" pieces of the specification "goodsDetailId" of goods "goodsId" into the
     * cart of "ctm_id" (added to the line of the same specification), within the stock. Feeds
     * BaseResponse.
     */
    ShopBackend.Reply addToCart(ShopBackend.Req req) {
        int ctmId = req.intParam("ctm_id", -1);
        if (data.staff(ctmId) == null) return fail(10005, "员工不存在");
        ShopData.Goods g = data.goods(req.intParam("goodsId", -1));
        if (g == null) return fail(10203, "商品不存在或已下架");
        int specId = req.intParam("goodsDetailId", -1);
        ShopData.Spec spec = null;
        for (ShopData.Spec s : g.specs) if (s.id == specId) spec = s;
        if (spec == null) return fail(10204, "请选择规格");
        int number = req.intParam("goodsNumber", 0);
        if (number <= 0) return fail(10205, "数量有误");
        ShopData.CartItem line = null;
        for (ShopData.CartItem c : data.cart) if (c.ctm_id == ctmId && c.spec_id == specId) line = c;
        int inCart = line == null ? 0 : line.number;
        if (inCart + number > spec.stock) return fail(10206, "库存不足");
        if (line == null) line = data.newCartLine(ctmId, g.id, specId);
        line.number = inCart + number;
        line.logistics_type = req.intParam("logistics_type", 1);
        return ok("加入购物车成功", null);
    }

    /**
     * The goods or brand whose share code is "uniqueId". Feeds SharePasswordResponse: data.type
     * (1 goods, 2 brand) and data.goods_info (id, name, icon, price).
     */
    ShopBackend.Reply password(ShopBackend.Req req) {
        String code = req.param("uniqueId").trim();
        Map<String, Object> info = new LinkedHashMap<>();
        Map<String, Object> body = new LinkedHashMap<>();
        for (ShopData.Goods g : data.goods) {
            if (g.unique_id.equalsIgnoreCase(code)) {
                info.put("id", String.valueOf(g.id));
                info.put("name", g.name);
                info.put("icon", g.icon);
                info.put("price", price(g).toPlainString());
                body.put("type", 1);
                body.put("goods_info", info);
                return ok("获取成功", body);
            }
        }
        for (ShopData.Brand b : data.brands) {
            if (b.unique_id.equalsIgnoreCase(code)) {
                info.put("id", String.valueOf(b.id));
                info.put("name", b.name);
                info.put("icon", b.icon);
                body.put("type", 2);
                body.put("goods_info", info);
                return ok("获取成功", body);
            }
        }
        return fail(10207, "口令已失效");
    }

    /** Keeps a share the app reports ("type", "brandId", "goodsId", "uniqueId", "channel"). Feeds BaseResponse. */
    ShopBackend.Reply shareLog(ShopBackend.Req req) {
        ShopData.ShareLog log = new ShopData.ShareLog();
        log.ctm_id = req.intParam("ctm_id", -1);
        log.type = req.intParam("type", 0);
        log.brand_id = req.param("brandId");
        log.goods_id = req.param("goodsId");
        log.unique_id = req.param("uniqueId");
        log.channel = req.intParam("channel", -1);
        data.share_logs.add(log);
        return ok("已记录", null);
    }

    // ---------------------------------------------------------------------------------------

    /** The lowest price of a goods' specifications. */
    static BigDecimal price(ShopData.Goods g) {
        BigDecimal min = null;
        for (ShopData.Spec s : g.specs) {
            BigDecimal p = new BigDecimal(s.price);
            if (min == null || p.compareTo(min) < 0) min = p;
        }
        return min == null ? BigDecimal.ZERO : min;
    }

    /** The original price of the cheapest specification. */
    private static String oriPrice(ShopData.Goods g) {
        for (ShopData.Spec s : g.specs) if (new BigDecimal(s.price).compareTo(price(g)) == 0) return s.ori_price;
        return null;
    }

    private static Comparator<ShopData.Goods> bySellCount() {
        return Comparator.comparingInt((ShopData.Goods g) -> g.sell_count).reversed();
    }

    private static Comparator<ShopData.Goods> byDay() {
        return Comparator.comparingInt((ShopData.Goods g) -> g.day).reversed();
    }

    private static List<ShopData.Goods> sorted(List<ShopData.Goods> list, Comparator<ShopData.Goods> order) {
        List<ShopData.Goods> copy = new ArrayList<>(list);
        Collections.sort(copy, order);
        return copy;
    }

    private List<ShopData.Goods> hot() {
        List<ShopData.Goods> list = new ArrayList<>();
        for (ShopData.Goods g : data.goods) if (g.hot) list.add(g);
        return list;
    }

    /** Goods on sale for at most a week. */
    private List<ShopData.Goods> fresh() {
        List<ShopData.Goods> list = new ArrayList<>();
        for (ShopData.Goods g : data.goods) if (g.day >= -7) list.add(g);
        return list;
    }

    private static boolean contains(String text, String word) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(word);
    }

    /** A goods as an MbcProjectItem. */
    private static Map<String, Object> item(ShopData.Goods g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goodsId", String.valueOf(g.id));
        m.put("type", 1);
        m.put("name", g.name);
        m.put("summary", g.summary);
        m.put("icon", g.icon);
        m.put("price", price(g).toPlainString());
        m.put("oriPrice", oriPrice(g));
        m.put("sellCount", String.valueOf(g.sell_count));
        m.put("sell_count", String.valueOf(g.sell_count));
        return m;
    }

    private static List<Map<String, Object>> items(List<ShopData.Goods> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (ShopData.Goods g : list) out.add(item(g));
        return out;
    }

    /** A goods list as a CurrentStoreResponse. */
    private static Map<String, Object> paged(List<ShopData.Goods> list) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", items(list));
        return m;
    }

    /** A tile or featured entry as an MbcProjectItem (goodsId holds the goods or brand id). */
    private static Map<String, Object> entry(ShopData.MallEntry e) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goodsId", e.nav);
        m.put("type", e.type);
        m.put("image", e.image);
        m.put("title", e.title);
        m.put("summary", e.summary);
        return m;
    }

    /** A brand as a BrandInfo, with its vendor. */
    private Map<String, Object> brandInfo(ShopData.Brand b) {
        ShopData.Vendor v = data.vendor(b.vendor_id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("brandId", String.valueOf(b.id));
        m.put("uniqueId", b.unique_id);
        m.put("name", b.name);
        m.put("icon", b.icon);
        m.put("companyName", v.name);
        m.put("province", v.province);
        m.put("city", v.city);
        m.put("area", v.area);
        m.put("address", v.address);
        return m;
    }
}
