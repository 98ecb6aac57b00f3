/*
 * Plain stand-in for the shop backend's "pick a project" lists of the marketing tools (the
 * ExperienceCardItemSponseDto answer of miaosha/itemlist and ushare/itemlist). Used by the APIs of
 * backend.ShopBackend.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntPredicate;

/** A store's projects on sale that a tool may take. */
final class ProjectChoice {

    private ProjectChoice() {
    }

    /**
     * The projects on sale of "store_id", of category "item_type" ("0" all), "page" of "perPage";
     * is_used 1 marks those that the tool already runs (used). data is {itemList, itemsimgList}.
     */
    static ShopBackend.Reply list(ShopData data, ShopBackend.Req req, IntPredicate used) {
        int category = req.intParam("item_type", 0);
        List<Map<String, Object>> items = new ArrayList<>();
        for (ShopData.Project p : data.projects) {
            if (p.store_id != req.intParam("store_id", -1) || p.type == 4 || (category != 0 && p.item_type != category)) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", String.valueOf(p.id));
            item.put("item_name", p.item_name);
            item.put("item_img", p.imgs.isEmpty() ? null : p.imgs.get(0));
            item.put("item_img_thumb", p.imgs.isEmpty() ? null : p.imgs.get(0));
            item.put("item_number", p.item_number);
            item.put("item_price", p.item_price);
            item.put("item_prices", p.item_prices);
            item.put("vip_price", p.vip_price);
            item.put("sell_count", String.valueOf(data.sellCount(p)));
            item.put("visit_count", String.valueOf(p.visit_count));
            item.put("type", p.type);
            item.put("is_used", used.test(p.id) ? 1 : 0);
            items.add(item);
        }
        List<Map<String, Object>> categories = new ArrayList<>();
        for (ShopData.ProjectCategory c : data.project_categories) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", String.valueOf(c.id));
            row.put("name", c.name);
            categories.add(row);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("itemList", ShopBackend.page(items, req.intParam("page", 1), req.intParam("perPage", 10)));
        body.put("itemsimgList", categories);
        return ShopBackend.ok("获取成功", body);
    }
}
