/*
 * Collects, as string constants, the web addresses the app requests or opens. Most are built by
 * adding a relative path to one of a few base prefixes: BASE_URL and its derived BASEURL and
 * BASEURL_H5, mbc_base_url and mbc_web_base_url for the mbc shop, and BASEURL_1 for a separate
 * activity host. A few image and page addresses are written out in full instead. Static fields are
 * initialised in textual order, and every derived field is declared after the base it reads. Final
 * fields built only from constants are compile-time constants that Java copies into the classes
 * using them. The non-final ones are read at run time and can be reassigned by any class.
 */
package com.GaldeRio.kekemeish.global;

/**
 * Holds only static fields and declares no constructor, so Java supplies a public no-argument one.
 * Nothing here needs an instance; callers read ContactsUrl.NAME directly.
 */
public class ContactsUrl {

    /**
     * Root prefix for most endpoints. It ends with a slash, so every path added to it starts
     * without one; adding a leading slash would produce a double slash. As a final String set to a
     * literal it is a compile-time constant, as is every final field derived from it. Classes that
     * use those fields hold copies of the values, so after changing this literal, those classes
     * must be recompiled as well.
     */
    public static final String BASE_URL = "http://app.service-host.example/kkmnew/public/";

    /**
     * Worked value: this is the text of BASE_URL followed directly by "index/index/about", with no
     * separator added by the code.
     */
    public static final String ABOUT_KKM = BASE_URL + "index/index/about";

    /**
     * Ends with a slash, so anything appended becomes a new last path segment. The value equals
     * BASEURL_H5 + "h5/whiteday/". BASEURL_H5 is declared further down, and naming it here by
     * simple name would not compile.
     */
    public static final String LOVE_DAY_H5 = BASE_URL + "v325/h5/whiteday/";

    // 协议h5
    public static final String KKM_PROTOCOL = BASE_URL + "index/index/protocol";

    /**
     * Shares the "index/index/" path prefix with ABOUT_KKM and KKM_PROTOCOL. Each field spells the
     * prefix out separately.
     */
    public static final String KKM_WITHDRAW_RULES = BASE_URL + "index/index/withdraw";


    /**
     * A complete address, not derived from BASE_URL, so changing BASE_URL does not affect it. Its
     * leading part matches NEWBASEURL_H5 and FIND_H5, but all three are written independently; a
     * change to one must be copied to the others by hand.
     */
    public static final String KKM_YINSI_PROTOCOL = "http://web.service-host.example/kkmnew/application/h5/yinsi/protocol.html";
    //发现h5页面
    public static String FIND_H5 = "http://web.service-host.example/kkmnew/application/h5/article/index.html";
    // 商户合作地址
    public static String COOPERATION_URL = BASE_URL + "sv325/public/insertmanufacturer";

    /**
     * Non-final, like many fields here, so any class can assign a new value at run time and later
     * readers see it. The spelled-out "sv325/" makes this equal to BASEURL +
     * "redpacket/insertRedpacket", because BASEURL cannot be named by simple name before its
     * declaration.
     */
    public static String INSERT_REDPACKET_URL = BASE_URL + "sv325/redpacket/insertRedpacket";
    public static String REDPACKETLIST_URL = BASE_URL + "sv325/redpacket/redpacketlist";
    public static String REDPACKETCUSTOMLIST_URL = BASE_URL + "sv325/redpacket/redpacketcustomlist";
    /**
     * The controller segment is capitalised, unlike the three red-packet fields above. The string
     * is used exactly as written, so changing its case changes the requested path.
     */
    public static String DELETEREDPACKET_URL = BASE_URL + "sv325/Redpacket/delRedpacket";

    //  <-------------------------------------红包分享----------------------------------------------->
    public static String REDPaCKETSHARE_URL = BASE_URL + "index/index/redpacket/id/";
    /**
     * Both toker endpoints sit under the same "sv325/toker/" prefix, repeated literally rather
     * than taken from BASEURL.
     */
    public static String TOKER_INDEX_URL = BASE_URL + "sv325/toker/index";
    public static String SAVE_TOKER_URL = BASE_URL + "sv325/toker/savetoker";
    public static String abc_pay_url = BASE_URL + "index/Pay/abcNotify";

    //  分享活动界面图片
    public static String activities_share_img_url = "http://img.image-host.example/images/kkmimg/default/womencouponshare.png";

    /**
     * Final and built only from constants, so this and the following ucenter fields are
     * compile-time constants. Their values are fixed into callers at compile time.
     */
    public static final String ME_PERSONAL_CENTER = BASE_URL + "sv325/ucenter/index";
    public static final String MY_PAGE = BASE_URL + "sv325/ucenter/mypage";
    public static final String MY_INFO = BASE_URL + "sv325/ucenter/myinfo";
    public static final String CHANGE_STORE_LOGO_PIC = BASE_URL + "sv325/ucenter/savestorelogo";
    /**
     * Uses a capitalised "Staff" segment. The later staff endpoints built on BASEURL use
     * lower-case "staff/".
     */
    public static final String HOBBY_TAG = BASE_URL + "sv325/Staff/hobbyTab";

    //  <--------------------------------------- kkmmbc --------------------------------------->
    public static final String mbc_base_url = "http://app.service-host.example/mbcnew/public/index/";
    // 昆咖咪商城网页页面
    public static final String mbc_web_base_url = "http://app.service-host.example/kkmmbc/public/";
    // mbc商城h5页面
    public static final String mbc_h5_url = "http://web.service-host.example/mbcnew/application/h5/";
    /**
     * mbc_base_url already ends in "public/index/", so this value ends in
     * "public/index/index/index". The "index" segments are taken as written; none are merged.
     */
    public static String mbc_home_page = mbc_base_url + "index/index";
    /**
     * Holds the same path, "brand/index", as mbc_manufacturer_list. They are separate non-final
     * fields, so reassigning one leaves the other unchanged.
     */
    public static String mbc_brand_search = mbc_base_url + "brand/index";
    public static String mbc_goods_search = mbc_base_url + "goods/category";
    public static String mbc_hot_and_histroy_tag = mbc_base_url + "search/hot";
    public static String mbc_good_life = mbc_base_url + "goods/life";
    public static String mbc_good_new = mbc_base_url + "goods/fresh";
    public static String mbc_good_hot = mbc_base_url + "goods/hot";
    /**
     * Same value as mbc_brand_search; see that field.
     */
    public static String mbc_manufacturer_list = mbc_base_url + "brand/index";
    public static String mbc_life_page_log = mbc_base_url + "log/life";

    /**
     * The cart endpoints below differ in segment case ("shoppingcart" versus "Shoppingcart"). Each
     * string is sent exactly as written.
     */
    public static String mbc_shop_cart_list = mbc_base_url + "shoppingcart/cartList";
    public static String mbc_shop_delCart = mbc_base_url + "Shoppingcart/delCart";
    public static String mbc_shop_cart_num_add = mbc_base_url + "shoppingcart/CartNumAdd";
    public static String mbc_shop_check_cart = mbc_base_url + "shoppingcart/checkCart";
    public static String mbc_goods_detail = mbc_base_url + "goods/detail";
    public static String mbc_add_Cart = mbc_base_url + "shoppingcart/addToCart";
    /**
     * Built on mbc_web_base_url with "sv104/", unlike its neighbours on mbc_base_url. It equals
     * mbc_address_url_default + "address/addressDefault", matching the address endpoints declared
     * further down.
     */
    public static String mbc_default_address = mbc_web_base_url + "sv104/address/addressDefault";
    public static String mbc_order_list = mbc_base_url + "order/index";
    public static String mbc_order_detail = mbc_base_url + "order/detail";
    public static String mbc_order_settlement = mbc_base_url + "order/settlement";
    /**
     * Differs from mbc_order_settlement only in its last segment, "buy_now" instead of
     * "settlement". Both share the same base.
     */
    public static String mbc_order_settlement_1 = mbc_base_url + "order/buy_now";
    public static String mbc_pay_now_submit = mbc_base_url + "order/now_submit";
    public static String mbc_delete_order = mbc_base_url + "order/delete";
    public static String mbc_receive_order = mbc_base_url + "order/receive";

    /**
     * The cancel endpoint and its reason endpoint share the "order/" prefix of mbc_base_url. Each
     * is a full independent path.
     */
    public static String mbc_cancel_order = mbc_base_url + "order/cancel";
    public static String mbc_cancel_reason = mbc_base_url + "order/cancel_reason";

    public static String mbc_logistics_list = mbc_base_url + "order/logistics";

    public static String mbc_pay_order = mbc_base_url + "order/submit";
    public static String mbc_pay_dopay = mbc_base_url + "pay/doPay";

    public static String mbc_search_index = mbc_base_url + "search/index";
    public static String mbc_again_buy = mbc_base_url + "shoppingcart/repurchase";
    public static String mbc_brand_detail = mbc_base_url + "brand/detail";
    public static String mbc_after_sales_list = mbc_base_url + "aftersales/index";
    public static String mbc_after_sales_deal_with = mbc_base_url + "aftersales/in_process";
    public static String mbc_after_sales_record = mbc_base_url + "aftersales/record";
    public static String mbc_after_sales_refund = mbc_base_url + "aftersales/refund";
    public static String mbc_after_sales_detail = mbc_base_url + "aftersales/detail";
    public static String mbc_after_sales_track = mbc_base_url + "aftersales/history";
    public static String mbc_pass_share_info = mbc_base_url + "goods/detail_by_goods_id";
    public static String mbc_coupon_list = mbc_base_url + "coupon/index";
    public static String mbc_cancel_after_sales = mbc_base_url + "aftersales/cancel";
    public static String mbc_goods_follow = mbc_base_url + "goods/follow";
    public static String mbc_coupon_receive = mbc_base_url + "coupon/receive";
    public static String mbc_goods_spec = mbc_base_url + "goods/goods_spec";
    public static String mbc_change_goods_spec = mbc_base_url + "shoppingcart/revise_spec";
    public static String mbc_pay_balance = mbc_base_url + "pay/balance";

    /**
     * Built on mbc_base_url even though the name lacks the mbc_ prefix. The follow and unfollow
     * paths differ only in their last segment.
     */
    public static String my_follow_goods = mbc_base_url + "my/follow";
    public static String my_unfollow_goods = mbc_base_url + "my/unfollow";

    public static String mbc_manufacturer = mbc_base_url + "manufacturer/index";
    // 热门商家
    public static String mbc_vendor_hot_url = mbc_base_url + "manufacturer/recomList";
    // 搜索商品
    public static String mbc_home_search_url = mbc_base_url + "index/search";
    // 搜索商家
    public static String mbc_manufacturer_search_url = mbc_base_url + "manufacturer/search";

    /**
     * Starts the address group on mbc_web_base_url + "sv104/address/". The four commented address
     * fields below follow the same pattern.
     */
    public static String mbc_addresslist_url = mbc_web_base_url + "sv104/address/addresslist";
    // 添加地址
    public static String mbc_insert_address = mbc_web_base_url + "sv104/address/insertaddress";
    // 设为默认地址
    public static String mbc_address_setdefault = mbc_web_base_url + "sv104/address/setdefault";
    // 删除地址
    public static String mbc_delete_address = mbc_web_base_url + "sv104/address/deladdress";
    // 保存地址
    public static String mbc_save_address = mbc_web_base_url + "sv104/address/saveaddress";

    // 点击图片后链接的商品列表接口
    public static String mbc_goods_list = mbc_base_url + "goods/goodslist";
    // 直接购买
    public static String mbc_goods_buy = mbc_base_url + "goods/buy";
    //我参与的拼团
    public static String mbc_order_myjoin = mbc_base_url + "Join/myJoin";
    //退款退货
    public static String mbc_refund_order = mbc_base_url + "order/refundorder";
    //确认收货
    public static String mbc_confirm_order = mbc_base_url + "order/confirmorder";
    //删除订单
    public static String mbc_delor_der = mbc_base_url + "order/delorder";
    //发起拼团付款接口
    public static String mbc_pay_money = mbc_base_url + "goods/insertorder";
    //付款接口
    public static String mbc_order_pay = mbc_base_url + "order/payorder";
    //订单详情
    public static String mbc_order_details = mbc_base_url + "order/ordercnt";
    //消息列表
    public static String mbc_message_list = mbc_web_base_url + "sv104/message/messagelist";

    // 商品物流查询
    public static String mbc_order_tracking = mbc_base_url + "order/expresstracking";
    //订单保存商品记录信息
    public static String mbc_order_refundinfo = mbc_base_url + "order/saverefundinfo";

    // mbc商品详情h5页面链接
    public static String mbc_produce_details = mbc_web_base_url + "index/H5/goodscnt/";

    // mbc拼团h5页面
    public static String mbc_produce_event_details = mbc_web_base_url + "index/h5/activitycontent/";

    // 商家简介
    public static String mbc_shop_introduce = mbc_web_base_url + "index/H5/shopcnt/id/";

    // 活动详情h5页面
    public static String event_url = mbc_web_base_url + "index/H5/activitycnt/id/";

    //订单退货（物流）
    public static String mbc_refundgoodsorder = mbc_base_url + "order/refundgoodsorder";
    //退货 (物流） 取消申请
    public static String mbc_refundgoodscnt = mbc_base_url + "order/refundgoodscnt";
    //订单退款
    public static String mbc_refundorder = mbc_base_url + "order/refundorder";
    //退款（商家同意） 取消申请
    public static String mbc_refundmoneyCnt = mbc_base_url + "order/refundmoneyCnt";
    //取消退款（商家拒绝）
    public static String mbc_cancelRefund = mbc_base_url + "order/cancelRefund";
    //我要参团列表
    public static String mbc_wantjoinlist = mbc_base_url + "Join/joinList";
    //参团确认订单
    public static String mbc_join_affirmorder = mbc_base_url + "Join/buy";
    //生成参团订单
    public static String mbc_join_insertorder = mbc_base_url + "join/insertorder";
    //参团状态查询
    public static String mbc_join_order_cnt = mbc_base_url + "join/ordercnt";
    //购物车
    public static String mbc_trolleyList_url = mbc_base_url + "Trolley/trolleyList";
    // 喜欢列表
    public static String mbc_likeList_url = mbc_base_url + "Trolley/likeList";
    // 我要参团、去拼团小图
    public static String mbc_order_default_img = "http://203.0.113.10/images/kkmmbcimg/default/orderlistjoin.png";
    // 根据品牌id获取品牌名称
    public static String mbc_pp_name_url = mbc_base_url + "Manufacturer/findPpname";
    //改商品退货
    public static String mbc_changereturn_goods_url = mbc_base_url + "order/SaveRefundgoodsOrder";
    // 申请退款
    public static String mbc_refund_order_url = mbc_base_url + "order/SaverefundOrder";
    // 退款记录
    public static String mbc_aftersales_record = mbc_base_url + "order/thRecord";

    /**
     * Prefix for most store endpoints below. Worked value: loginUrl = BASEURL + "store/login"
     * gives BASE_URL followed by "sv325/store/login". Fields declared above this one spell out
     * "sv325/" by hand, so changing this segment does not reach them.
     */
    public static final String BASEURL = BASE_URL + "sv325/";
    /**
     * A complete address on its own host, independent of BASE_URL. Every endpoint built on it ends
     * with a slash.
     */
    public static final String BASEURL_1 = "http://sell.service-host.example/activity/";
    /**
     * Page prefix; BASE_URL + "v325/h5/..." elsewhere yields the same text as BASEURL_H5 +
     * "h5/...". Only UPLOADING_IDINFO_H5 is built from this field; the others repeat "v325/"
     * literally.
     */
    public static final String BASEURL_H5 = BASE_URL + "v325/";
    /**
     * A literal prefix matching the start of FIND_H5 and KKM_YINSI_PROTOCOL. Those fields are
     * written in full and do not change if this one does.
     */
    public static final String NEWBASEURL_H5 = "http://web.service-host.example/kkmnew/application/h5/";

    //微信小程序
    public static String xcx_wxapplist = BASEURL + "wxapp/wxapplist";
    /**
     * The wxapp endpoints share the "wxapp/" segment under BASEURL and differ only in their action
     * segment.
     */
    public static String xcx_itemlist = BASEURL + "wxapp/itemlist";
    public static String xcx_insertwxapp = BASEURL + "wxapp/insertwxapp";
    public static String xcx_endordelwxapp = BASEURL + "wxapp/endordelwxapp";
    public static String xcx_editwxapp = BASEURL + "wxapp/editwxapp";
    public static String xcx_savewxapp = BASEURL + "wxapp/savewxapp";


    //-----------------u享折扣列表-----------------------
    public static String SHAREDISCOUNT_LIST = BASEURL + "ushare/usharelist";
    //-----------------u享折扣项目列表-----------------------
    public static String SHAREDISCOUNT_ITEMLIST = BASEURL + "ushare/itemlist";
    //-----------------u享折扣预览-----------------------
    public static String SHAREDISCOUNT_PREVIEW = BASEURL + "ushare/usharepreview";
    //-----------------插入u享折扣-----------------------
    public static String SHAREDISCOUNT_INSERT = BASEURL + "ushare/insertushare";

    //-----------------u享折扣内容页-----------------------
    public static String SHAREDISCOUNT_CONTENT = BASEURL + "ushare/usharecnt";

    //-----------------u享折扣结束录入-----------------------
    public static String SHAREDISCOUNT_END = BASEURL + "ushare/endushare";
    //-----------------u享折扣保存-----------------------
    public static String SHAREDISCOUNT_SAVE = BASEURL + "ushare/saveushare";

    //  朋友助力相关：
    public static String USHARE_HELP_INFO = BASEURL + "ushare/HelpInfo";
    //-----------------u享折扣客户详情-----------------------
    public static String USHARE_CTM_INFO = BASEURL + "ushare/ushareCtmInfo";
    //-----------------助力客户列表-----------------------
    public static String USHARE_HELP_CUSTOM_LIST = BASEURL + "ushare/HelpCustomList";

    /**
     * A final field among non-final neighbours, so unlike them it is inlined into callers and
     * cannot be reassigned.
     */
    public static final String SORT_VIPCARD = BASEURL + "vipcard/sortvipcard";

    //-----------------限时秒杀客户详情-----------------------
    public static String MIAOSHACTMINFO = BASEURL + "miaosha/miaoshaCtmInfo";
    //-----------------新品抢购客户详情-----------------------
    public static String QIANGGOUCTMINFO = BASEURL + "qianggou/qianggouCtmInfo";

    /**
     * The ushare fields mix "ushare/" and "Ushare/" segments. Each string is sent exactly as
     * written.
     */
    public static String INSERT_MOTHERUSHARE_URL = BASEURL + "ushare/insertMotherUshare";

    /**
     * Ends in "ShareCount" like SHARE_VOUCHERS, but under "Ushare/" instead of "coupon/", so the
     * two addresses differ.
     */
    public static String MOTHERUSHARE_SHARECOUNTURL = BASEURL + "Ushare/ShareCount";

    public static String MOTHERDAY_QRCODEURL = BASEURL + "Ushare/getQrcode";
    public static String FRIENDHELP_RESTAR_URL = BASEURL + "ushare/startUshare"; //直推助力重启
    public static String EXPERCARD_CTMINFO = BASEURL + "Expercard/ExpercardCtmInfo";
    //-----------------端午抽奖海报接口-----------------------
    public static String DRAGONBOAT_POSTER = BASEURL + "coupon/dragonBoatPoster";
    //-----------------使用优惠券订单列表-----------------------
    public static String USECOUPONORDER_LIST = BASEURL + "coupon/useCouponOrderList";
    //分享日志
    public static String LOG_SHARE = mbc_base_url + "log/share";
    //  小程序分享图片
    //  优惠券：
    public static String XCX_COUPON_SHAR = "http://img.image-host.example/images/kkmimg/xcx/xcx_coupon_share.png";
    //  红包：
    public static String XCX_REDPACK_SHAR = "http://img.image-host.example/images/kkmimg/xcx/xcx_redpack_share.png";

    //  员工分享图
    public static String XCX_STAFF_SHAR = "http://img.image-host.example/images/kkmimg/xcx/xcx_staff_share.png";
    //  体验卡
    public static String XCX_EXPERCARD_SHAR = "http://img.image-host.example/images/kkmimg/xcx/xcx_expercard_share.png";
    //  秒杀
    public static String XCX_MIAOSHA_SHAR = "http://img.image-host.example/images/kkmimg/xcx/xcx_miaosha_share.png";

    /**
     * Equals BASEURL + "Public/recordUserPlace" written from BASE_URL. It follows changes to
     * BASE_URL but not to BASEURL's "sv325/" segment.
     */
    public static String RECORD_USER_PLACE = BASE_URL + "sv325/Public/recordUserPlace";
    /**
     * Like the other BASEURL_1 endpoints, this ends with a slash, so any text appended by a caller
     * becomes a new path segment.
     */
    public static String GETDOUBLEELEVENPOSTER = BASEURL_1 + "getDoubleElevenPoster/";
    public static String RECORDDOUBLEELEVENACTIVITY = BASEURL_1 + "recordDoubleElevenActivity/";
    public static String UPDATESTOREACTIVITYSTATUS = BASEURL_1 + "updateStoreActivityStatus/";
    public static String GETSTOREACTIVITYINFO = BASEURL_1 + "getStoreActivityInfo/";
    //活动商铺详情
    public static String store_activity_url = BASEURL_1 + "getStoreActivityDetail/";

    /**
     * Built on BASEURL_1, so it lives on the activity host, not under BASE_URL.
     */
    public static String red_redcord_url = BASEURL_1 + "redRecord/";

    /**
     * Ends with a slash and equals BASEURL_H5 + "h5/yqCnt/", though written from BASE_URL.
     */
    public static String WHITEANGLR_H5 = BASE_URL + "v325/h5/yqCnt/";

    /**
     * Image prefix ending with a slash. activities_share_img_url and the XCX_* share images begin
     * with the same text but are written in full, so they are not derived from this field.
     */
    public static final String DOWNLOAD_URL = "http://img.image-host.example/images/kkmimg/";

    /**
     * Uses a different host from DOWNLOAD_URL. mbc_order_default_img starts with this text but is
     * written out separately.
     */
    public static final String DOWNLOAD_MBC_IMG = "http://203.0.113.10/images/kkmmbcimg/";
    //获取注销验证码
    public static String CANCELLATION_GETCODE = BASEURL + "Store/sendlogoutCode";
    //注销账号
    public static String CANCELLATION = BASEURL + "Store/logoutAccount";
    /**
     * The account activation, code and logout endpoints all sit under BASEURL + "Store/",
     * capitalised.
     */
    public static String ACTIVEACCOUNT = BASEURL + "Store/activeAccount";
    //------------------------个人中心---------------------------
    //个人中心
    public static final String MSG_CENTER = BASEURL + "ucenter/message";
    //个人中心
    public static final String SOTRE_MSG_CENTER = BASEURL + "ucenter/storemessage";
    //系统消息
    public static final String SYSTEM_MSG_CENTER = BASEURL + "ucenter/sysmessage";
    //系统消息详情
    public static final String SYSTEM_MSG_DETAIL = BASEURL + "ucenter/sysmessagecnt";
    /**
     * The store_setting endpoints share one segment; the save endpoints below differ only in their
     * action segment.
     */
    public static final String STORE_INFO = BASEURL + "store_setting/storeinfo";
    //保存门店介绍
    public static final String SAVE_STORE_INTRODUCE = BASEURL + "store_setting/saveintroduce";
    //保存门店营业时间
    public static final String SAVE_STORE_TIME = BASEURL + "store_setting/saveworktime";

    //    更换头像
    public static final String ME_CHANGE_VATAR = BASEURL + "ucenter/savephoto";
    //    修改姓名和性别
    public static final String savenameandsex = BASEURL + "ucenter/savenameandsex";
    //    保存从业年限
    public static final String WORK_YEAR = BASEURL + "ucenter/savestaffyear";
    //门店二维码
    public static final String STORE_QECODE = BASEURL + "ucenter/myqrcode";
    //首页数据接口
    public static final String REFRESH_HOME_DATA = BASEURL + "public/index";
    /**
     * Under "public/" like REFRESH_HOME_DATA, while P_START_PIC below uses "Public/". Each is sent
     * as written.
     */
    public static final String SELLINFO = BASEURL + "public/sellInfo";
    //启动图
    public static final String P_START_PIC = BASEURL + "Public/startPic";
    //获取服务钟状态
    public static final String GET_SERVICE_TIMER_STATUS = BASEURL + "ucenter/servicetime";
    //个人设置-切换门店
    public static final String REPLACE_STORE_URL = BASEURL + "ucenter/switchstore";
    //个人设置-添加门店
    public static final String ADD_STORE_URL = BASEURL + "ucenter/insertstore";
    //个人设置-提交门店修改申请
    public static final String APPLYS_STORE_URL = BASEURL + "store/applystore";

    //个人设置-提交重新修改门店申请
    public static final String REAPPLYS_STORE_URL = BASEURL + "store/reapplystore";

    //个人设置-查看申请进度,如果是驳回状态，则返回驳回原因
    public static final String APPLY_STORE_PROGRESS = BASEURL + "store/applystoreprogress";

    //获取申请验证码
    public static final String OPEN_STORE_CODE = BASEURL + "store/sendapplystorecode";

    //验证码验证
    public static final String VALIDATIONCODE = BASEURL + "store/verifyapplystorecode";

    //个人设置-个人信息设置-提交（修改）门店
    public static final String SAVE_STORE_URL = BASEURL + "ucenter/savestore";
    //个人设置-个人信息设置-门店信息，删除门店
    public static final String DELETE_STORE_URL = BASEURL + "ucenter/deletestore";
    //个人设置-个人信息设置-修改个人信息
    public static final String EDIT_STORE_URL = BASEURL + "ucenter/editstore";
    //个人设置-验证密码
    public static final String CHACK_PAY_PWD = BASEURL + "ucenter/checkpaypwd";
    //个人设置-手机号修改注册
    public static final String GET_CODE = BASEURL + "store/sendcode";
    // 验证码验证
    public static final String VERIFY_CODE = BASEURL + "store/verifycode";
    // 设置密码
    public static final String RESET_PWD = BASEURL + "store/savepwd";
    //个人设置-个人中心修改密码
    public static final String CHANGE_PAY_PWD = BASEURL + "ucenter/changepaypwd";
    //个人设置-个人中心确认修改密码
    public static final String CHANGEPWD = BASEURL + "ucenter/changepwd";

    //个人设置-支付宝账号认证
    public static final String SETTING_ALIPAYACCOUNT = BASEURL + "ucenter/savezfb";
    //    支付宝账号验证码获取
    public static final String ALIPAYACCOUNT_SENDCODE = BASEURL + "ucenter/sendcode";
    //    支付宝账号验证码验证
    public static final String ALIPAYACCOUNT_VERIFY = BASEURL + "ucenter/checkpaypwdandcode";
    //    支付宝账号姓名验证
    public static final String ALIPAYACCOUNT_NAME = BASEURL + "ucenter/myzfbname";
    //    支付宝账号验证码验证
    public static final String ALIPAYACCOUNT_NUMVERIFY = BASEURL + "ucenter/checkbusnumberandcode";

    //个人中心-首页-服务钟修改
    public static final String SAVE_TIMER = BASEURL + "ucenter/saveservicetime";
    //员工分享
    public static final String STAFF_DETAIL_URL_H5 = BASE_URL + "v325/H5/staffCnt/";

    //-----------------开通商家小程序---------------------
    public static final String STORE_SELFOPENXCX = BASEURL + "Ucenter/selfOpenXcx";

    //------------------------------------------------个人中心-我的门店/我的账户----------------------------------------------
    public static final String INCOME_DATA = BASEURL + "income/mydata";
    //我的门店的业务收益
    public static final String BUSINESS_INCOME_DETAILS = BASEURL + "income/myflow";
    //我的门店的业务收益流水记录
    public static final String myorderflow_list = BASEURL + "ucenter/myorderflow";
    //员工列表
    public static final String STAFF_LIST = BASEURL + "income/stafflist";
    //------------------------个人中心-我的钱包/我的账户----------------------------

    //---------------------------------流水记录---------------------------
    public static final String PAYMENT_LIST = BASEURL + "ucenter/myflow";
    //红包明细
    public static final String REDPACKET_DETAILS_URL = BASE_URL + "v325/Ucenter/RedpacketList";

    /**
     * Detail counterpart of PAYMENT_LIST; both use "ucenter/" and differ in the last segment,
     * "myflow" versus "myflowcnt".
     */
    public static final String PAYMENT_DETAIL = BASEURL + "ucenter/myflowcnt";
    //---------------------------------提现记录---------------------------
    public static final String WITHDRAW_DATA = BASEURL + "ucenter/withdraw";
    //---------------------------------申请提现---------------------------
    public static final String APPLY_WITHDRAW = BASEURL + "ucenter/applywithdraw";
    /**
     * Under "ucenter/mystore", placed among the wallet fields by its position only; its value does
     * not depend on them.
     */
    public static final String ACCOUNT_MANAGER_URL = BASEURL + "ucenter/mystore";
    //------------------------个人中心-个人设置-应用更新----------------------------
    public static final String CHECK_UPDATE_APK = BASEURL + "ucenter/checkversion";
    /**
     * Built on BASE_URL, not BASEURL, so it has no "sv325/" segment. It ends with a slash for
     * appending a file path.
     */
    public static final String DOWNLOAD_APK_URL = BASE_URL + "upload/";
    //------------------------个人中心-个人设置-建议反馈----------------------------
    public static final String FEEDBACK = BASEURL + "ucenter/insertopinion";
    //------------------------个人中心-个人设置-建议反馈列表----------------------------
    public static final String FEEDBACK_LIST = BASEURL + "ucenter/opinionlist";
    //------------------------个人中心-个人设置-建议反馈详情列表----------------------------
    public static final String FEEDBACK_DETAIL = BASEURL + "ucenter/opinioncnt";

    //------------------------------------------员工-------------------------------------------
    //---------------------------------员工管理----------------------------
    public static final String STAFFMANAGE_LIST = BASEURL + "staff/stafflist";
    //---------------------------------员工排行列表----------------------------
    public static final String STAFFRANK_LIST = BASEURL + "staff/staffranklist";
    //---------------------------------新增员工----------------------------
    public static final String ADD_STAFF = BASEURL + "staff/insertstaff";
    //---------------------------------delete员工----------------------------
    public static final String DELETE_STAFF = BASEURL + "staff/delstaff";
    //---------------------------------修改员工信息----------------------------
    public static final String CHANGE_STAFFINFO = BASEURL + "staff/savestaff";
    //---------------------------------员工信息内容----------------------------
    public static final String STAFF_INFO = BASEURL + "staff/getstaff";
    //---------------------------------员工详情----------------------------
    public static final String STAFF_DETAILS = BASEURL + "staff/staffcnt";
    //员工服务---服务结束
    public static final String STAFF_SERVICE_ALREADY_OVER = BASEURL + "order/completeservice";
    //员工服务---顾客动作：进店、开始服务
    public static final String STAFF_ENTER_ACTION_SERVICE = BASEURL + "order/startservice";
    //员工服务---员工历史客户
    public static final String HIS_COUSTOMER = BASEURL + "staff/customlist";
    //员工服务---转移员工列表
    public static final String TRANSFER_STAFFLIST = BASEURL + "staff/transferstafflist";
    //员工服务---转移客户列表
    public static final String TRANSFER_COUSTOMLIST = BASEURL + "staff/transfercustomlist";
    //员工服务---转移给新员工
    public static final String TRANSFER_CUSTOM = BASEURL + "staff/transfercustom";
    //员工服务---服务刷卡-秒杀
    public static final String MIAOSHA_NEWCUSTOM_URL = BASEURL + "miaosha/newcustom";
    /**
     * The three miaosha customer endpoints share "miaosha/" and differ only in their last segment.
     */
    public static final String MIAOSHA_OLDCUSTOM_URL = BASEURL + "miaosha/oldcustom";
    public static final String MIAOSHA_NEWOLDCUSTOM_URL = BASEURL + "miaosha/newoldcustom";
    //员工服务---服务刷卡-体验卡
    public static final String EXPERCARD_ENDLIST = BASEURL + "expercard/endexpercarddata";
    public static final String EXPERCARD_ITEMLIST = BASEURL + "expercard/itemlist";
    public static final String EXPERCARD_CONTENTS = BASEURL + "expercard/ingexpercarddata";
    /**
     * The mobile and web variants differ only in "expercardmobile/" versus "expercardweb/". Both
     * end with a slash for appending a segment.
     */
    public static final String EXPERCARD_DETAIL_H5 = BASE_URL + "v325/h5/expercardmobile/";
    public static final String EXPERCARD_DETAIL_WEB_H5 = BASE_URL + "v325/h5/expercardweb/";

    //------------------------------------h5页面-------------------------------
    public static final String ACTIVITY_MOBILE_H5 = BASE_URL + "v325/h5/activitymobile/";
    /**
     * The page fields here all equal BASEURL_H5 + "h5/..." and end with a slash, so callers add
     * the remaining segment.
     */
    public static final String FLASHSALE_DETAIL_H5 = BASE_URL + "v325/h5/activity/";
    public static final String PROJECT_DETAIL_H5 = BASE_URL + "v325/h5/itemcnt/";
    public static final String SHARE_WOMENINFO_H5 = BASE_URL + "v325/h5/womenInfosh/";
    public static final String SMALL_APP_MOBILE_H5 = BASE_URL + "v325/h5/qianggoumobile/";
    public static final String SYSTEM_MSG_DETAIL_H5 = BASE_URL + "v325/h5/newsCnt/";
    public static final String SYSTEM_MSG_DETAIL_SHARE = BASE_URL + "v325/h5/newsCntweb/";
    public static final String USHARE_38ACTIVITY_H5 = BASE_URL + "v325/h5/womenInfoWeb/";
    public static final String USHARE_DETAIL_H5 = BASE_URL + "v325/h5/ushare/";

    //------------------------------------VIP卡-------------------------------
    public static final String VIPCARD_LIST = BASEURL + "vipcard/vipcardlist";
    /**
     * The vipcard endpoints share "vipcard/" under BASEURL, so moving BASEURL moves them together.
     */
    public static final String INSERT_VIPCARD = BASEURL + "vipcard/insertvipcard";
    public static final String DELETE_VIPCARD = BASEURL + "vipcard/delvipcard";
    public static final String VIPCARD_IMGLIST = BASEURL + "vipcard/vipimglist";
    //------------------------------------体验卡-------------------------------
    public static final String INSERT_EXPERCARD = BASEURL + "expercard/insertexpercard";
    /**
     * The expercard save, finish and list endpoints differ only in their action segment.
     */
    public static final String CHANGE_EXPERCARD = BASEURL + "expercard/saveexpercard";
    public static final String FINISH_EXPERCARD = BASEURL + "expercard/finishexpercard";
    public static final String MYEXPERCARD = BASEURL + "expercard/myexpercard";
    //------------------------------------优惠券-------------------------------
    public static final String INSERT_VOUCHERS = BASEURL + "coupon/insertcoupon";
    /**
     * The coupon fields share "coupon/"; SHARE_VOUCHERS keeps a capitalised "ShareCount" segment.
     */
    public static final String DELETE_VOUCHERS = BASEURL + "coupon/delcoupon";
    public static final String VOUCHERS_LIST = BASEURL + "coupon/couponlist";
    public static final String VOUCHERS_TYPELIST = BASEURL + "coupon/coupontypelist";
    public static final String SHARE_VOUCHERS = BASEURL + "coupon/ShareCount";
    //------------------------------------客户-------------------------------
    public static final String CUSTOM_VOUCHERS_INFO = BASEURL + "custom/couponlist";
    public static final String NEW_CUSTOM_LIST = BASEURL + "custom/newcustomlist";
    /**
     * Built on "coupon/htycouponlist", while CUSTOM_HISTROY_VOUCHERS_LIST uses
     * "custom/htycouponlist". The controller segment is the only difference.
     */
    public static final String CUSTOM_HISTROY_VOUCHERS = BASEURL + "coupon/htycouponlist";
    public static final String CUSTOM_HISTROY_VOUCHERS_LIST = BASEURL + "custom/htycouponlist";
    public static final String CUSTOM_INFO = BASEURL + "custom/customcnt";
    public static final String HAND_GIVE_OVER_CUSTOM = BASEURL + "custom/transfercustom";
    public static final String CUSTOM_ALLOT_STAFF_LIST = BASEURL + "custom/transferstafflist";
    public static final String CUSTOM_LIST = BASEURL + "custom/customlist";
    //特权记录
    public static final String PRIVILEGE_RECORD = BASEURL + "custom/customSpecialExpenseCalendar";
    //------------------------------------客户-------------------------------
    //获取启动页数据
    public static final String START_PIC = BASEURL + "public/startpiclist";
    //获取主页横幅数据
    public static final String HOMEBANNER_LIST = BASEURL + "public/bannerpiclist";
    //------------------------------------秒杀-------------------------------
    public static final String MIAOSHALIST_URL = BASEURL + "miaosha/miaoshalist";
    /**
     * The miaosha management endpoints all sit under BASEURL + "miaosha/".
     */
    public static final String MIAOSHA_ITEMLIST_URL = BASEURL + "miaosha/itemlist";
    public static final String MIAOSHADATA_URL = BASEURL + "miaosha/miaoshadata";
    public static final String STARTMIAOSHA_URL = BASEURL + "miaosha/startmiaosha";
    public static final String RESTARTMIAOSHA_URL = BASEURL + "miaosha/restartmiaosha";
    public static final String CLOSEMIAOSHA_URL = BASEURL + "miaosha/closemiaosha";
    public static final String ADD_MIAOSHA_URL = BASEURL + "miaosha/insertmiaosha";
    public static final String DELETEMIAOSHA_URL = BASEURL + "miaosha/delmiaosha";
    //------------------------------------订单-------------------------------
    public static final String ALL_ORDER_LIST = BASEURL + "order/allorder";
    public static final String NOPAY_ORDER_LIST = BASEURL + "order/nopayorder";
    public static final String CHILD_ORDER_LIST = BASEURL + "order/childorder";
    /**
     * Has the same "order/ordercnt" suffix as mbc_order_details, but on BASEURL instead of
     * mbc_base_url, so the two full addresses differ.
     */
    public static final String ORDER_DETAIL = BASEURL + "order/ordercnt";
    //------------------------------------订单服务-------------------------------
    //手动指派服务 - 转移员工列表
    public static final String ORDER_REPLACE_STAFF_LIST = BASEURL + "order/transferstafflist";
    //手动指派服务 - 转移订单
    public static final String ORDER_TRANSFER_ORDER = BASEURL + "order/transferorder";
    //手动指派服务 - 确认进店
    public static final String ORDER_ENTER_SUBSCRIBE = BASEURL + "order/confirmorder";
    //手动指派服务 - 拒接预约
    public static final String ORDER_REFUSE_SUBSCRIBE = BASEURL + "order/refuseorder";
    //订单评论内容
    public static final String ORDER_COMMENTCONTENT = BASEURL + "order/commentcnt";
    //获取订单评论统计
    public static final String ORDER_COMMENT_CNT = BASEURL + "reputation/commentcnt";
    //------------------------------------客户评论列表-------------------------------
    public static final String COMMENT_LIST = BASEURL + "reputation/commentlist";
    //------------------------------------员工评论列表-------------------------------
    public static final String STAFF_COMMENTLIST = BASEURL + "staff/commentlist";
    /**
     * Shares the "reputation/" segment with COMMENT_LIST and ORDER_COMMENT_CNT.
     */
    public static final String REPLY_COMMENT = BASEURL + "reputation/publishreply";

    /**
     * The OfflineOrder fields keep a capitalised controller segment and differ only in their
     * action.
     */
    public static final String OFFLINEORDER = BASEURL + "OfflineOrder/myOffLineOrder";

    public static final String OFFLINEORDER_LIST = BASEURL + "OfflineOrder/offLineOrderList";

    public static final String OFFLINEORDER_LOSTCARD = BASEURL + "OfflineOrder/lostCard";

    /**
     * The qualified ContactsUrl.BASEURL would compile even if this line moved above BASEURL. It
     * would still read the right value there only because BASEURL is a compile-time constant.
     */
    public static final String loginUrl = ContactsUrl.BASEURL + "store/login"; // 登录地址
    /**
     * Its text is the "sv104/" prefix shared by the address and message endpoints built on
     * mbc_web_base_url, though those spell it out themselves.
     */
    public static final String mbc_address_url_default = ContactsUrl.mbc_web_base_url + "sv104/"; // 默认链接地址

    //完善门店信息h5
    public static final String UPLOADING_IDINFO_H5 = ContactsUrl.BASEURL_H5 + "h5/completionStoreInfo/";

    //  <-------------------------------------业务选择细化-------------------------------------------->
    public static final String PROJECT_CLASS = ContactsUrl.BASEURL + "item/itemtypelist";
    //------------------------------------项目-------------------------------
    public static final String ADD_PROJECT = BASEURL + "item/insertitem";
    /**
     * The item endpoints all sit under BASEURL + "item/" and differ only in their last segment.
     */
    public static final String ADD_PROJECT_PIC = BASEURL + "item/itemimglist";
    public static final String ADD_PROJECT_ADVERTISING_PIC = BASEURL + "item/adverimglist";
    public static final String DELETE_PROJECT = BASEURL + "item/delitem";
    public static final String MOVE_PROJECT = BASEURL + "item/moveitem";
    public static final String PROJECT_COMMENT = BASEURL + "item/itemcommentlist";
    public static final String PROJECT_DETAILS = BASEURL + "item/itemcnt";
    public static final String PROJECT_LIST = BASEURL + "item/itemlist";
    public static final String PROJECT_SAVE = BASEURL + "item/saveitem";
    public static final String PROJECT_SORT = BASEURL + "item/sortitem";
    public static final String SORTPROJECT_LIST = BASEURL + "item/sorteditemlist";

    //------------------------------------直播-------------------------------
    public static final String RT_CHAT_VATAR = BASEURL + "webcast/chatavatar";
    /**
     * The webcast endpoints all sit under BASEURL + "webcast/", so renaming that segment means
     * editing each of these lines.
     */
    public static final String RT_EXIT_RT = BASEURL + "webcast/exitwebcast";
    public static final String RT_JION_RT = BASEURL + "webcast/joinwebcast";
    public static final String RT_QUERY_THUMB_RT = BASEURL + "webcast/querylikenumber";
    public static final String RT_THUMB_RT = BASEURL + "webcast/addlikenumber";
    public static final String RT_VVIDEO_ALERT = BASEURL + "webcast/webcastnotify";
    public static final String RT_VVIDEO_DETAIL = BASEURL + "webcast/webcastcnt";
    public static final String RT_VVIDEO_LIST = BASEURL + "webcast/webcastlist";
    public static final String RT_VVIDEO_NUMBER = BASEURL + "webcast/incvodnumber";


}
