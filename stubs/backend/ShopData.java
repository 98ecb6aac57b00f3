/*
 * Plain stand-in for the shop backend's database: the in-memory data of backend.ShopBackend,
 * loaded from the seed file /backend/seed.json on the class path (stubs/backend/seed.json).
 */
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the backend knows. Field names follow the seed file; the API classes turn them into
 * the JSON the app reads.
 */
public class ShopData {

    /** The role of a store's boss (creator) account in "staff_is_creator"; other staff have 0. */
    public static final int ROLE_BOSS = 1;

    public static class Store {
        public int id;
        public String store_name;
        public String store_address;
        public String store_phone;
        public String store_keeper;
        public String img;
        public String qrcode;
        public int level;
        /** The plan: 1 the standard (free) one, 2 the basic one, 3 the paid (advanced) one. */
        public int version;
        /** End of the paid plan, in seconds; 0 when none. */
        public long version_endtime;
        public int is_shareshop;
        /** The store, its projects and staff have passed review. */
        public boolean audited;
        /** The bound Alipay account, "" when none. */
        public String zfb_account;
        // Me tab and wallet (#22)
        /** The name the Alipay account is held in (the store's legal person). */
        public String zfb_name;
        /** The balance that may be withdrawn, e.g. "822.00". */
        public String money;
        /** The store's yearly maintenance fee. */
        public String my_tending_money;
    }

    public static class Staff {
        public int id;
        public int store_id;
        public String telephone;
        public String password;
        public String staff_name;
        public String staff_photo;
        public int staff_rank;
        public int staff_is_creator;
        /** The payment password, "" when none is set. */
        public String pay_pwd;
        public boolean first_login;
        /** A cancelled (deactivated) account cannot log in. */
        public boolean cancelled;
        /** Last place the app reported; null until it does. */
        public Double longitude;
        public Double latitude;
        // Me tab and wallet (#22)
        /** The last verification code sent to the account's telephone, "" when none. */
        public String sms_code;
    }

    public static class Customer {
        public int id;
        public int store_id;
        public int staff_id;
        public String name;
        public String telephone;
        public int sex;
        /** Day the customer was added, relative to today (0 today, -1 yesterday). */
        public int day;
    }

    /**
     * A service order. status: 0 cancelled, 1 unpaid, 2 to book, 3 to confirm, 4 to serve,
     * 7 in service, 9 to comment, 10 to reply, 11 done (see StatusUtils.getOrdStatus).
     */
    public static class Order {
        public int id;
        public String order_sn;
        public int store_id;
        public int staff_id;
        public int custom_id;
        public int item_id;
        public int status;
        public String price;
        /** Appointment day relative to today and its time "HH:mm"; null when not booked. */
        public Integer day;
        public String time;
    }

    public static class Message {
        public int id;
        public int store_id;
        /** 1 store message, 2 system message, 3 mall (purchase) message. */
        public int type;
        public String title;
        public String content;
        public int day;
        public boolean read;
        // home and messages (#13)
        /** Kind of a store message (1 order, 2 appointment, 4 customer, 5 service, 7 live, 9/10 income, 11 comment, 12 customer); 0 for others. */
        public int titleid;
        /** What the message is about: the order, customer or comment id (for a mall message its mall order). */
        public int otherid;
        public String photo;
        /** A mall message whose order was deleted. */
        public int is_del;
    }

    public static class Banner {
        public int id;
        public String pic;
        public String url;
    }

    /** An entry of the home screen's marketing tool grid. */
    public static class Tool {
        public int id;
        public String name;
        public String icon;
        public int show_red;
    }

    /** The introduction page of a marketing tool (type = the tool's name, or "系统介绍"). */
    public static class ToolIntro {
        public int id;
        public String type;
        /** HTML. */
        public String content;
        public String add_time;
    }

    /** The latest app release. */
    public static class AppVersion {
        public String version;
        public String content;
        public String file;
        public int force_update;
    }

    public List<Store> stores = new ArrayList<>();
    public List<Staff> staff = new ArrayList<>();
    public List<Customer> customers = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Tool> tools = new ArrayList<>();
    public List<ToolIntro> tool_intros = new ArrayList<>();
    /** Pictures of the start screen, shown in turn (the app asks for page 1..n). */
    public List<String> start_pics = new ArrayList<>();
    /** Picture of the boot screen. */
    public String boot_pic;
    public AppVersion app_version;
    // area M: the goods mall
    public List<Vendor> vendors = new ArrayList<>();
    public List<Brand> brands = new ArrayList<>();
    public List<MallCategory> mall_categories = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<MallEntry> mall_banners = new ArrayList<>();
    public List<MallEntry> mall_life = new ArrayList<>();
    public List<MallEntry> mall_subjects = new ArrayList<>();
    /** Head pictures of the brand list and of the goods lists (keys "brand", "life", "fresh", "hot"). */
    public Map<String, MallEntry> mall_heads = new LinkedHashMap<>();
    public List<String> mall_hot_words = new ArrayList<>();
    public List<CartItem> cart = new ArrayList<>();
    public List<ShareLog> share_logs = new ArrayList<>();
    /** Visits of the mall home's tiles by tile id. */
    public Map<Integer, Integer> life_visits = new LinkedHashMap<>();

    // Me tab, wallet, settings and help (#22)

    /**
     * A line of a store's balance log. type: 1 income, 3 expense; pro_type: what it came from
     * (1 shop, 2 project, 3 VIP card, 4 experience card, 5 flash sale, 6 withdrawal, 7 failed
     * withdrawal); pay_method: 1 cash, 2 VIP card, 3 Alipay.
     */
    public static class Flow {
        public int id;
        public int store_id;
        public int staff_id;
        public int type;
        public int pro_type;
        public int pay_method;
        public String money;
        /** The balance after this line. */
        public String last_money;
        /** Withdrawal fee, null for others. */
        public String poundage;
        public String custom_name;
        public int day;
        public String flow_number;
    }

    /** A feedback (opinion) of a staff member. status: 1 not yet handled, 2 answered, 3 refused. */
    public static class Opinion {
        public int id;
        public int staff_id;
        public int store_id;
        public String content;
        /** Stored picture names. */
        public List<String> images = new ArrayList<>();
        public long add_time;
        public int status;
        public String reply_name;
        public String reply_content;
        public long reply_time;
    }

    public List<Flow> flows = new ArrayList<>();
    public List<Opinion> opinions = new ArrayList<>();
    /** The list price of the yearly maintenance fee. */
    public String tending_money;

    /** Reads a fresh copy of the seed. */
    public static ShopData load() {
        InputStream in = ShopData.class.getResourceAsStream("/backend/seed.json");
        if (in == null) throw new IllegalStateException("/backend/seed.json is not on the class path");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, ShopData.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------ look-ups

    public Store store(int id) {
        for (Store s : stores) if (s.id == id) return s;
        return null;
    }

    public Staff staff(int id) {
        for (Staff s : staff) if (s.id == id) return s;
        return null;
    }

    public Staff staffByTelephone(String telephone) {
        for (Staff s : staff) if (s.telephone.equals(telephone)) return s;
        return null;
    }

    /** The boss account of a store. */
    public Staff boss(int storeId) {
        for (Staff s : staff) if (s.store_id == storeId && s.staff_is_creator == ROLE_BOSS) return s;
        return null;
    }

    /**
     * The orders a staff member sees: the whole store's for a boss, their own for anyone else.
     */
    public List<Order> ordersSeenBy(Staff who) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.store_id == who.store_id && (who.staff_is_creator == ROLE_BOSS || o.staff_id == who.id)) {
                list.add(o);
            }
        }
        return list;
    }

    /** The customers a staff member sees, like {@link #ordersSeenBy}. */
    public List<Customer> customersSeenBy(Staff who) {
        List<Customer> list = new ArrayList<>();
        for (Customer c : customers) {
            if (c.store_id == who.store_id && (who.staff_is_creator == ROLE_BOSS || c.staff_id == who.id)) {
                list.add(c);
            }
        }
        return list;
    }

    /** Unread messages of a store of one type (1 store, 2 system). */
    public int unreadMessages(int storeId, int type) {
        int n = 0;
        for (Message m : messages) if (m.store_id == storeId && m.type == type && !m.read) n++;
        return n;
    }

    // ------------------------------------------ time

    /** Start of the day "day" days from today, in seconds. */
    public static long dayStart(int day) {
        return LocalDate.now().plusDays(day).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /** The appointment time of an order in seconds, or 0 when it is not booked. */
    public static long appointment(Order o) {
        if (o.day == null) return 0;
        long start = dayStart(o.day);
        return o.time == null ? start : start + LocalTime.parse(o.time).toSecondOfDay();
    }

    /** Whole days left until the given time in seconds (0 or less once it is past). */
    public static int daysLeft(long endSeconds) {
        long left = endSeconds - System.currentTimeMillis() / 1000;
        return (int) Math.floorDiv(left + 86399, 86400L);
    }

    // ------------------------------------------ area M: the goods mall (vendors, brands, goods, cart)

    /** A vendor (the company behind one or more mall brands). */
    public static class Vendor {
        public int id;
        public String name;
        public String tel;
        public String province;
        public String city;
        public String area;
        public String address;
    }

    /** A mall brand of a vendor; unique_id is the code its share password carries. */
    public static class Brand {
        public int id;
        public int vendor_id;
        public String unique_id;
        public String name;
        public String icon;
        public String des;
    }

    /** A category tab of the mall home; the first one is the home page itself. */
    public static class MallCategory {
        public int id;
        public String name;
    }

    /** A buyable specification of a goods. Prices in cents (fen), weight in grams. */
    public static class Spec {
        public int id;
        public String name;
        public String unit;
        public String price;
        public String ori_price;
        public int is_show_ori_price;
        public int stock;
        public int weight;
        public String value_added_services;
    }

    /** A goods of the mall; unique_id is the code its share password carries. */
    public static class Goods {
        public int id;
        public String unique_id;
        public int brand_id;
        public int category_id;
        public String name;
        public String summary;
        /** HTML description. */
        public String des;
        public String icon;
        public List<String> images = new ArrayList<>();
        /** Parameter lines: name to value, in order. */
        public Map<String, String> introduce = new LinkedHashMap<>();
        public List<Spec> specs = new ArrayList<>();
        public String fromcity;
        public int sell_count;
        /** 1 the buyer may pick it up, 2 freight paid on delivery, 0 express only. */
        public int is_self_take;
        /** Day it went on sale, relative to today. */
        public int day;
        public boolean hot;
    }

    /**
     * A picture entry of the mall home: a banner (type 0 goods, 1 web page, 2 brand; nav the
     * goods id, address or brand id), or a tile or featured entry (type 1 goods, 2 brand; nav the id).
     */
    public static class MallEntry {
        public int id;
        public int type;
        public String nav;
        public String image;
        public String hex;
        public String title;
        public String summary;
    }

    /** A line of a staff member's mall cart (ctm_id is the staff id the app sends). */
    public static class CartItem {
        public int id;
        public int ctm_id;
        public int goods_id;
        public int spec_id;
        public int number;
        public int logistics_type;
        public int checked;
    }

    /** A share the app reported (log/share): what was shared to which channel. */
    public static class ShareLog {
        public int ctm_id;
        public int type;
        public String brand_id;
        public String goods_id;
        public String unique_id;
        public int channel;
    }

    /** Look-up of a goods. */
    public Goods goods(int id) {
        for (Goods g : goods) if (g.id == id) return g;
        return null;
    }

    /** Look-up of a brand. */
    public Brand brand(int id) {
        for (Brand b : brands) if (b.id == id) return b;
        return null;
    }

    /** Look-up of a vendor. */
    public Vendor vendor(int id) {
        for (Vendor v : vendors) if (v.id == id) return v;
        return null;
    }

    /** The number of pieces in a staff member's cart. */
    public int cartCount(int ctmId) {
        int n = 0;
        for (CartItem c : cart) if (c.ctm_id == ctmId) n += c.number;
        return n;
    }

    // ------------------------------------------ area N: mall buying, orders, after-sales (#21)

    /** A shipping address of a staff member; area ids are the picker's area codes. is_default: 1 yes, 2 no. */
    public static class Address {
        public int id;
        public int staff_id;
        public String name;
        public String phone;
        public String prov_id;
        public String city_id;
        public String area_id;
        public String address;
        public int is_default;
    }

    /** A goods line of a mall order: price in cents at the time of the order. */
    public static class OrderLine {
        public int id;
        public int goods_id;
        public int spec_id;
        public int number;
        public String price;
        /** 1 once an after-sales request was made for it. */
        public int had_aftersales;
    }

    /** A step of a delivery: "yyyy-MM-dd HH:mm" and what happened. */
    public static class Track {
        public String ftime;
        public String context;
    }

    /**
     * A mall order of one brand; the orders placed together share parent_order_id. status: 0
     * cancelled, 1 unpaid, 2 paid and waiting to ship, 3 shipped, 4 received (done).
     */
    public static class MallOrder {
        public int id;
        public String order_id;
        public String parent_order_id;
        public int ctm_id;
        public int brand_id;
        public int status;
        /** 1 express, 2 pick-up at the vendor. */
        public int freighttype;
        public String name;
        public String phone;
        public String prov_id;
        public String city_id;
        public String area_id;
        public String address;
        /** Cents. */
        public String goods_money;
        public String freight;
        public String pay_money;
        /** 0 not chosen, 1 Alipay, 2 WeChat Pay. */
        public int paytype;
        /** Seconds. */
        public long add_time;
        public long pay_time;
        public long sure_time;
        public String cancel_reason;
        public String remarks;
        public int invoice;
        public int in_company;
        public String inv_title;
        public String inv_content;
        public String inv_code;
        public int is_delete;
        public String logistics;
        public String logistics_num;
        public List<Track> tracking = new ArrayList<>();
        public List<OrderLine> goods = new ArrayList<>();
    }

    /** A followed goods of a staff member. */
    public static class Follow {
        public int ctm_id;
        public int goods_id;
        public long add_time;
    }

    /** A step of an after-sales case: when, by whom, what. */
    public static class Step {
        /** Seconds. */
        public long add_time;
        public String person;
        public String description;
    }

    /**
     * An after-sales case of one goods line of a mall order. type: 0 refund only, 1 return and
     * refund, 2 exchange; status: 1 applied, 2 accepted, 3 goods on their way, 4 done.
     */
    public static class AfterSale {
        public int id;
        public String aftersales_id;
        public int ctm_id;
        public int order_id;
        public int line_id;
        public int type;
        public int status;
        public String reason;
        /** Cents. */
        public String price;
        public String explain;
        /** The vendor's answer. */
        public String message;
        /** Stored picture names. */
        public List<String> images = new ArrayList<>();
        public long add_time;
        public List<Step> steps = new ArrayList<>();
    }

    public List<AfterSale> after_sales = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<MallOrder> mall_orders = new ArrayList<>();
    public List<Follow> follows = new ArrayList<>();
    /** Names of the area codes the address picker sends. */
    public Map<String, String> regions = new LinkedHashMap<>();
    public List<String> cancel_reasons = new ArrayList<>();
    /** Freight of a brand's part of an order, in cents, and the goods sum from which it is free. */
    public int mall_freight;
    public int mall_freight_free_from;
}
