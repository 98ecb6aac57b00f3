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
        // Store onboarding and settings: the application form, the review, the settings page
        /** The reason the review refused the store; refused while it is not empty. */
        public String why;
        public String keeper_idcard;
        /** 1 has a business licence, 2 has none yet. */
        public int bus_licence;
        public String bus_licence_type;
        public String bus_licence_number;
        public String bus_licence_name;
        /** Uploaded pictures: stored names, resolved against ShopBackend.UPLOADS. */
        public String bus_licence_img;
        public String store_img;
        public String idcard1;
        public String idcard2;
        public String idcard3;
        public String busstarttime;
        public String busendtime;
        public String weekday;
        /** Area codes (GB/T 2260), named in ShopData.regions. */
        public int prov;
        public int city;
        public int area;
        public double latitude;
        public double longitude;
        public String introduce;
        /** 1 while the licence and ID details still have to be completed on the web page. */
        public int fullinfo;
        /** The mini program's code picture, and the bill sent to open the mini program. */
        public String xcxcode;
        public String xcx_bill_img;
        /** The store's part in the 11.11 campaign: 1 joined, 2 not. */
        public int two11;
        /** Times the store's 11.11 poster was shared. */
        public int two11_shares;
        // Me tab and wallet
        /** The name the Alipay account is held in (the store's legal person). */
        public String zfb_name;
        /** The balance that may be withdrawn, e.g. "822.00". */
        public String money;
        /** The store's yearly maintenance fee. */
        public String my_tending_money;
        // marketing tools: the share-gift switch (1 on) and its figures
        public int toker_switch;
        public int toker_custom;
        public int toker_send;
        public int toker_used;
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
        // Me tab and wallet
        /** The last verification code sent to the account's telephone, "" when none. */
        public String sms_code;
        // staff area: profile, album, working hours
        /** 1 male, 2 female. */
        public int staff_sex;
        /** Index into the app's work-year names, -1 when not given. */
        public int staff_year = -1;
        public String staff_nativeplace;
        public String sttaf_intro;
        public List<String> staff_hobby = new ArrayList<>();
        public List<Photo> photos = new ArrayList<>();
        /** Initial letter of the name, for the app's lettered lists. */
        public String staff_char;
        /** Day the member joined, relative to today. */
        public int join_day;
        /** Usual working hours "HH:mm", for the days with no own setting. */
        public String work_start;
        public String work_end;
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
        // staff area
        public String photo;
        /** 2 a VIP (member) customer, 0 an ordinary one. */
        public int vip_status;
        /** A VIP's card balance. */
        public String balance;
        /** How often the customer looked at the store's pages. */
        public int visit_count;
        /** How often a VIP topped up the card. */
        public int recharge_count;
        public int is_special;
        /** How a new visitor, not yet given to a member (staff_id 0), came: 1 booked, 2 paid, 3 looked. */
        public int visit_type;
        /** Where the customer came from; 5 an offline (in-store) order. */
        public int source;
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
        // orders and appointments
        /** The customer's service code (shown to them as a QR picture); the order_sn when not seeded. */
        public String qrcode;
        /** Why the assigned staff member refused the appointment (status 5), null otherwise. */
        public String refused_why;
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
        // home and messages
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
    // Store onboarding and settings
    /** A payment the store received (the income list): type and source as InComeListAdapter reads them. */
    public static class Income {
        public int id;
        public int store_id;
        public int staff_id;
        public int custom_id;
        public int type;
        public int source;
        public String pay_money;
        public String kkm_money;
        /** Day relative to today and time "HH:mm". */
        public int day;
        public String time;
    }

    public List<Income> incomes = new ArrayList<>();
    /** Names of the area codes. */
    public java.util.Map<String, String> regions = new java.util.LinkedHashMap<>();
    /** The SMS codes last sent, by "type:telephone". */
    public transient java.util.Map<String, String> sms_codes = new java.util.HashMap<>();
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

    // Me tab, wallet, settings and help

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

    // ------------------------------------------ campaigns

    /** A customer of a store's 11.11 campaign. */
    public static class EventCustomer {
        public int store_id;
        public int custom_id;
        /** How the customer came: 1 a new customer, 3 an old one, 6 by scanning the store's QR code. */
        public int type;
        /** Red packet received, "0.00" when none; what is left of it; spent in the store. */
        public String red_price;
        public String red_surplus;
        public String consumption;
        /** Day of joining, relative to today. */
        public int day;
    }

    /** A manufacturer's request to cooperate with the mall. */
    public static class Manufacturer {
        public int staff_id;
        public String phone;
        public String name;
        public String factory_name;
        public String brand_name;
        public String goods_type;
    }

    /** The franchise entry of the home screen (HomeRefreshDataResponse.JoinHands). */
    public static class JoinHands {
        public String img;
        public String webTitle;
        public String shareTitle;
        public String shareContent;
        public String shareImg;
    }

    /** A flash sale of a project at "price" for "number" buyers. is_del: 0 running, 1 ended, 2 closed by the store. */
    public static class FlashSale {
        public int id;
        public int store_id;
        public int item_id;
        public String price;
        /** The project's price when the sale was set. */
        public String item_price;
        public int number;
        public int is_del;
        /** Start, in seconds, and for a sale that no longer runs how long it ran. */
        public long add_time;
        public long duration;
        public int visit_count;
        public int share_count;
    }

    /** A customer's purchase in a flash sale. status: 1 paid, 0 waiting for payment. */
    public static class FlashSaleBuyer {
        public int miaosha_id;
        public int custom_id;
        public int status;
        /** The customer was new to the store, and such a new customer came back to it afterwards. */
        public boolean is_new;
        public boolean came_back;
        public int service_count;
    }

    /**
     * A friend-help campaign: the project at "price" for a customer whose friends help. type 2:
     * "number" friends must help, each getting a red packet of "redmoney"; type 1 (share discount):
     * friends help within "duration" hours of the purchase. status: 1 running, 2 ended.
     */
    public static class Ushare {
        public int id;
        public int store_id;
        public int item_id;
        public int type;
        public String price;
        public String item_price;
        public int number;
        public int duration;
        public String redmoney;
        public int status;
        /** Start and end, in seconds (end 0 while it runs). */
        public long add_time;
        public long end_time;
        public int visit_count;
        public int share_count;
    }

    /**
     * A customer who took part in a friend-help campaign. status: 2 gathering help, 3 succeeded,
     * 5 failed. is_new: new to the store; is_ctmstaff: booked with a staff member.
     */
    public static class UshareCustom {
        public int id;
        public int ushare_id;
        public int custom_id;
        public int status;
        public boolean is_new;
        public int is_ctmstaff;
        /** Day of joining, relative to today. */
        public int day;
    }

    /** A friend who helped a customer of a campaign; is_buy 1 when the friend bought too. */
    public static class UshareHelper {
        public int id;
        public int ushare_custom_id;
        public int custom_id;
        public String wx_name;
        public int is_buy;
        public int day;
    }

    public List<EventCustomer> event_customers = new ArrayList<>();
    public List<Ushare> ushares = new ArrayList<>();
    public List<UshareCustom> ushare_customs = new ArrayList<>();
    public List<UshareHelper> ushare_helpers = new ArrayList<>();
    /** The picture above the friend-help list. */
    public String ushare_banner;
    public List<FlashSale> flash_sales = new ArrayList<>();
    public List<FlashSaleBuyer> flash_sale_buyers = new ArrayList<>();
    public List<Manufacturer> manufacturers = new ArrayList<>();
    public JoinHands join_hands;
    public String enrollment_guide;

    public Customer customer(int id) {
        for (Customer c : customers) if (c.id == id) return c;
        return null;
    }

    // ------------------------------------------ service projects

    /**
     * A service project (item) of a store. type: 0 a plain (hot) project, 1 featured, 2 new (with
     * its advert picture new_img), 3 members' offer (vip_price, vip_count), 4 off sale (in the
     * depot), 5 special price (tejia_price, tejia_tag), 6 charity zone. item_type: its category.
     */
    public static class Project {
        public int id;
        public int store_id;
        public String item_name;
        public int item_type;
        public int type;
        public String item_price;
        /** Course price and its number of sessions; "0.00" and "0" when the project has no course. */
        public String item_prices;
        public String item_number;
        public String vip_price;
        public int vip_count;
        public String tejia_price;
        public String tejia_tag;
        public String new_img;
        public String people;
        public String service_time;
        public String content;
        /** Picture names, the first one the cover. */
        public List<String> imgs = new ArrayList<>();
        public int visit_count;
        /** Place in the store's own order (ProjectSortActivity), lowest first. */
        public int sort;
    }

    /** A category of projects (美容, 美体, ...). */
    public static class ProjectCategory {
        public int id;
        public String name;
    }

    /** A group of the platform's pictures for one category: the project gallery or the advert pictures. */
    public static class PictureGroup {
        public int id;
        public int item_type;
        public String name;
        public List<String> imgs = new ArrayList<>();
    }

    /** A customer's review of an order; its store, customer, staff member and project are the order's. */
    public static class Comment {
        public int id;
        public int order_id;
        /** 1 the review of the order's staff member, 2 of its project. */
        public int type;
        public float star;
        public String content;
        public int day;
        /** "HH:mm" of the review's day. */
        public String time;
        /** The store's answer, null until one is published, and who published it. */
        public String reply;
        public int reply_staff_id;
    }

    public List<Project> projects = new ArrayList<>();
    public List<ProjectCategory> project_categories = new ArrayList<>();
    public List<PictureGroup> project_galleries = new ArrayList<>();
    public List<PictureGroup> project_adverts = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();

    public Project project(int id) {
        for (Project p : projects) if (p.id == id) return p;
        return null;
    }

    /** Paid orders of the project (status 2 and on). */
    public int sellCount(Project p) {
        int n = 0;
        for (Order o : orders) if (o.item_id == p.id && o.status >= 2) n++;
        return n;
    }

    /** The customers' reviews of the project's orders. */
    public List<Comment> commentsOf(Project p) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) {
            Order o = order(c.order_id);
            if (c.type == 2 && o != null && o.item_id == p.id) list.add(c);
        }
        return list;
    }

    // ------------------------------------------ marketing tools

    /** A voucher's use range (coupontype). */
    public static class CouponType {
        public int id;
        public String name;
    }

    /** A voucher of a store: "number" issued, "send_number" received, "use_number" used. */
    public static class Coupon {
        public int id;
        public int store_id;
        public int coupontype_id;
        public String money;
        public String reach;
        /** Last day it can be used, relative to today (seed); mature, in seconds, once set. */
        public int mature_day;
        public long mature;
        public int number;
        public int send_number;
        public int use_number;
        public int share_count;
        public int auto_coupon;
        public int auto_coupon_time;
        /** The orders paid with it. */
        public List<Integer> order_ids = new ArrayList<>();
        public boolean deleted;

        public long matureSeconds() {
            return mature > 0 ? mature : dayStart(mature_day + 1) - 1;
        }
    }

    /** A customer's purchase of an experience card. */
    public static class CardBuyer {
        public int custom_id;
        /** Day of the purchase relative to today. */
        public int day;
        /** The buyer was new to the store. */
        public boolean is_new;
    }

    /** An experience card: one runs at a time, older ones have ended. */
    public static class Expercard {
        public int id;
        public int store_id;
        public String name;
        public String price;
        public List<Integer> item_ids = new ArrayList<>();
        public boolean ended;
        public int start_day;
        public Integer end_day;
        public int day_pv;
        public int day_uv;
        public int all_pv;
        public int all_uv;
        public List<CardBuyer> buyers = new ArrayList<>();
    }

    /** A VIP card a store sells; the list is in the store's order. */
    public static class VipCard {
        public int id;
        public int store_id;
        public String vip_name;
        public String vip_lines;
        public String vip_discount;
        public int vipimg_id;
        public int sell_count;
    }

    /** A share of a red envelope that a customer took. */
    public static class RedpacketTake {
        public int custom_id;
        public String money;
        public int day;
    }

    /** A red envelope: "money" in "number" shares from its start time. */
    public static class Redpacket {
        public int id;
        public int store_id;
        public int staff_id;
        public String money;
        public int number;
        public String content;
        /** Start relative to today (seed) and its time "HH:mm"; start_time, in seconds, once set. */
        public int start_day;
        public String start_hm;
        public long start_time;
        public List<RedpacketTake> takes = new ArrayList<>();
        public boolean deleted;

        public long startSeconds() {
            return start_time > 0 ? start_time : dayStart(start_day) + LocalTime.parse(start_hm).toSecondOfDay();
        }
    }

    public List<CouponType> coupon_types = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<Expercard> expercards = new ArrayList<>();
    public List<VipCard> vipcards = new ArrayList<>();
    public List<Redpacket> redpackets = new ArrayList<>();

    /** The running experience card of a store, or null. */
    public Expercard runningExpercard(int storeId) {
        for (Expercard e : expercards) if (e.store_id == storeId && !e.ended) return e;
        return null;
    }

    // staff area: ranks, reviews, album pictures, working days, hobby tags
    /** A staff rank (job title) of a store. */
    public static class Rank {
        public int id;
        public int store_id;
        public String name;
    }

    /** A picture of a staff member's album. */
    public static class Photo {
        public int id;
        public String photo;
    }

    /** A staff member's own setting for one day: type 1 working, 3 day off. */
    public static class WorkDay {
        public int staff_id;
        /** "yyyy-MM-dd". */
        public String date;
        public String start_time;
        public String end_time;
        public int type;
    }

    // customer area: projects, customers' vouchers and red packets
    /** A voucher a customer holds: status 0 unused, 1 used (on order_id); unused past its day is expired. */
    public static class CustomCoupon {
        public int id;
        public int store_id;
        public int custom_id;
        public int type;
        public String coupon_type;
        public double money;
        public double reach;
        /** Last day it may be used, relative to today. */
        public int mature_day;
        public int status;
        public int order_id;
    }

    /** A red packet a customer opened: type 1 won by sharing, 2 imported by the store; used once spent. */
    public static class CustomRedpacket {
        public int id;
        public int store_id;
        public int custom_id;
        public String money;
        public int type;
        public boolean used;
        public int day;
    }

    // staff and customer areas
    public List<Rank> ranks = new ArrayList<>();
    public List<WorkDay> work_days = new ArrayList<>();
    public List<String> hobby_tags = new ArrayList<>();
    public List<CustomCoupon> custom_coupons = new ArrayList<>();
    public List<CustomRedpacket> custom_redpackets = new ArrayList<>();

    public Order order(int id) {
        for (Order o : orders) if (o.id == id) return o;
        return null;
    }

    // ------------------------------------------ orders

    /** An order imported from the store's own records: a card of num uses for one project. */
    public static class OfflineOrder {
        public int id;
        public int store_id;
        public int custom_id;
        public int item_id;
        public int num;
        public int day;
        public List<CardUse> uses = new ArrayList<>();
    }

    /** One use of an offline order's card, recorded by a staff member. */
    public static class CardUse {
        public int id;
        public int staff_id;
        public int day;
        /** "HH:mm:ss", null for the start of the day. */
        public String time;
    }

    public List<OfflineOrder> offline_orders = new ArrayList<>();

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

    /** A new, empty, chosen line of "ctmId"'s cart for spec "specId" of goods "goodsId", under the next free id. */
    public CartItem newCartLine(int ctmId, int goodsId, int specId) {
        CartItem line = new CartItem();
        for (CartItem c : cart) line.id = Math.max(line.id, c.id);
        line.id++;
        line.ctm_id = ctmId;
        line.goods_id = goodsId;
        line.spec_id = specId;
        line.checked = 1;
        cart.add(line);
        return line;
    }

    /** The number of pieces in a staff member's cart. */
    public int cartCount(int ctmId) {
        int n = 0;
        for (CartItem c : cart) if (c.ctm_id == ctmId) n += c.number;
        return n;
    }

    // ------------------------------------------ mall buying, orders, after-sales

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

    /** A step of a delivery: "yyyy-MM-dd HH:mm" (as ftime and as time) and what happened. */
    public static class Track {
        public String ftime;
        public String time;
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
    public List<String> cancel_reasons = new ArrayList<>();
    /** Freight of a brand's part of an order, in cents, and the goods sum from which it is free. */
    public int mall_freight;
    public int mall_freight_free_from;

    // area account: phones whose password-reset code was checked (store/verifycode)
    public transient java.util.Set<String> reset_verified = new java.util.HashSet<>();
}
