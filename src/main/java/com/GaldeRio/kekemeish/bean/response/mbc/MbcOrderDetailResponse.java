/*
 * Holds an order-detail result as nested data objects with no logic beyond field access. The outer
 * object's only state is data, a MbcOrderDetailResponseDto that carries a by_wechat_pay_status
 * flag, an order list of MbcOrderDetail entries, and its own copy of the order fields: address,
 * amounts, payment trade numbers, invoice, logistics, brand and goods. MbcOrderDetail repeats that
 * field set, so one order can be described both on the DTO and in each list entry. Nothing keeps
 * the two copies in step: each setter writes one field only, and each getter returns it unchanged,
 * or null or zero if it was never set.
 */
package com.GaldeRio.kekemeish.bean.response.mbc;

import com.GaldeRio.kekemeish.bean.response.OrderTrackingResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no constructor, so the implicit no-argument one builds an empty wrapper whose data is
 * null. Besides data and its accessors, its only members are the nested DTO and MbcOrderDetail.
 */
public class MbcOrderDetailResponse {
    /**
     * The single way into the payload: reading any order field goes through getData first. getData
     * returns null until setData has stored a DTO, so a null check belongs before the chain.
     */
    private MbcOrderDetailResponseDto data;

    /**
     * Returns the stored DTO unchanged, which is null when setData was never called or was given
     * null.
     */
    public MbcOrderDetailResponseDto getData() {
        return data;
    }

    /**
     * Keeps the given reference rather than a copy, so later changes made through that DTO object
     * also show up through getData. Passing null clears the payload.
     */
    public void setData(MbcOrderDetailResponseDto data) {
        this.data = data;
    }

    /**
     * Static nested, so it needs no outer instance and can be built as new
     * MbcOrderDetailResponse.MbcOrderDetailResponseDto(), which is also what setData takes. It
     * holds its own flat order fields next to the order list, and none of its accessors reads one
     * to fill the other.
     */
    public static class MbcOrderDetailResponseDto{
        /**
         * Primitive boolean, so an unset value reads as false, and a caller cannot tell an
         * explicit false from one that was never assigned.
         */
        private boolean by_wechat_pay_status;

        /**
         * Elements are MbcOrderDetail, an inner class, so each element is constructed through an
         * enclosing MbcOrderDetailResponse, for example response.new MbcOrderDetail(). The list
         * itself is null until setOrder runs.
         */
        private List<MbcOrderDetail> order;

        public boolean isBy_wechat_pay_status() {
            return by_wechat_pay_status;
        }

        public void setBy_wechat_pay_status(boolean by_wechat_pay_status) {
            this.by_wechat_pay_status = by_wechat_pay_status;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through the result changes
         * this DTO's order list. Null comes back when none was set.
         */
        public List<MbcOrderDetail> getOrder() {
            return order;
        }

        /**
         * Stores the caller's list by reference, so the caller and this DTO share one list
         * afterwards.
         */
        public void setOrder(List<MbcOrderDetail> order) {
            this.order = order;
        }

        /**
         * brand_info, brandName and brandId are separate fields with separate setters, so nothing
         * here keeps the name or the id consistent with the BrandInfo object.
         */
        private BrandInfo brand_info;
        private String brandName;
        /**
         * The amounts here (goods_money, real_money, pay_money and freight) are strings. Sums or
         * comparisons need parsing by the caller, and an unset amount is null rather than zero.
         */
        private String goods_money;
        private String sure_time;//收货时间

        private OrderTrackingResponse.OrderTrackResponse logisticsInfo;//物流信息
        /**
         * Boxed Long, so an absent value stays null instead of 0. Unboxing it in that case, as in
         * long t = dto.getRemainingTime(), throws NullPointerException.
         */
        private Long remainingTime;//自动收货总时间
        private String pay_time;//支付时间

        /**
         * The time-named fields (add_time, pay_time, sure_time, cancel_time and logisticsDate) are
         * plain strings with no parsing or format check here, so ordering or comparing them as
         * times is left to the caller.
         */
        private String add_time;//下单时间
        private String inv_title;//发票抬头
        private String inv_content;//发票内容
        /**
         * Stored apart from orderId; no accessor derives one from the other.
         */
        private String parentOrderId;//流水号
        private String inv_code;//识别号

        /**
         * Each int field of this class reads 0 when never set, so 0 cannot be told apart from a
         * missing value. These are is_delete, id, brandId, ctm_id, payNum, freighttype, status,
         * paytype, invoice, lgsStatus, inCompany and payStatus.
         */
        private int is_delete;
        private int id;
        private int brandId;
        private String orderId;
        private int ctm_id;
        private String name;
        private String phone;

        /**
         * provinceId, cityId and areaId are strings while id and brandId are ints. Comparing these
         * codes therefore takes equals rather than ==, and an unset one is null.
         */
        private String provinceId;
        private String cityId;
        private String areaId;
        private String address;
        private String real_money;

        private String pay_money;
        private int payNum;
        private int freighttype;
        private String freight;
        private String logistics;

        private String logisticsNum;
        private String logisticsDate;
        /**
         * The field is remark here but remarks in MbcOrderDetail, while both classes expose
         * getRemark and setRemark. A mapper that binds by field name therefore looks for different
         * keys in the two classes, while one that binds by accessor looks for the same key.
         */
        private String remark;
        private int status;
        private String cancel_time;

        private int paytype;
        /**
         * There are three separate trade number fields: alipay_trade_no, wx_trade_no and
         * abc_trade_no. No accessor consults paytype, so which of them holds a value is up to
         * whoever fills the object.
         */
        private String alipay_trade_no;
        private String wx_trade_no;
        private String abc_trade_no;
        private int invoice;
        private int lgsStatus;
        private int inCompany;
        private int payStatus;
        /**
         * The accessors for this field are getGoods and setGoods, so the bean property is goods
         * while the field is order_goods. MbcOrderDetail uses getOrder_goods for its field of the
         * same name.
         */
        private List<ShoppingGoodsInfo> order_goods;

        /**
         * This setter is declared apart from its getter getIs_delete further down; together they
         * still form one is_delete property.
         */
        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getCtm_id() {
            return ctm_id;
        }

        public void setCtm_id(int ctm_id) {
            this.ctm_id = ctm_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getReal_money() {
            return real_money;
        }

        public void setReal_money(String real_money) {
            this.real_money = real_money;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public int getPayNum() {
            return payNum;
        }

        public void setPayNum(int payNum) {
            this.payNum = payNum;
        }

        public int getFreighttype() {
            return freighttype;
        }

        public void setFreighttype(int freighttype) {
            this.freighttype = freighttype;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getLogistics() {
            return logistics;
        }

        public void setLogistics(String logistics) {
            this.logistics = logistics;
        }

        public String getLogisticsNum() {
            return logisticsNum;
        }

        public void setLogisticsNum(String logisticsNum) {
            this.logisticsNum = logisticsNum;
        }

        public String getLogisticsDate() {
            return logisticsDate;
        }

        public void setLogisticsDate(String logisticsDate) {
            this.logisticsDate = logisticsDate;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCancel_time() {
            return cancel_time;
        }

        public void setCancel_time(String cancel_time) {
            this.cancel_time = cancel_time;
        }



        public int getPaytype() {
            return paytype;
        }

        public void setPaytype(int paytype) {
            this.paytype = paytype;
        }

        public String getAlipay_trade_no() {
            return alipay_trade_no;
        }

        public void setAlipay_trade_no(String alipay_trade_no) {
            this.alipay_trade_no = alipay_trade_no;
        }

        public String getWx_trade_no() {
            return wx_trade_no;
        }

        public void setWx_trade_no(String wx_trade_no) {
            this.wx_trade_no = wx_trade_no;
        }

        public String getAbc_trade_no() {
            return abc_trade_no;
        }

        public void setAbc_trade_no(String abc_trade_no) {
            this.abc_trade_no = abc_trade_no;
        }

        public int getInvoice() {
            return invoice;
        }

        public void setInvoice(int invoice) {
            this.invoice = invoice;
        }

        public int getInCompany() {
            return inCompany;
        }

        public void setInCompany(int inCompany) {
            this.inCompany = inCompany;
        }

        public int getLgsStatus() {
            return lgsStatus;
        }

        public void setLgsStatus(int lgsStatus) {
            this.lgsStatus = lgsStatus;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        /**
         * Returns the order_goods list by reference, or null until setGoods runs; edits made
         * through the result alter this DTO's goods.
         */
        public List<ShoppingGoodsInfo> getGoods() {
            return order_goods;
        }

        /**
         * Stores the given list without copying, so the caller and this DTO share it afterwards.
         */
        public void setGoods(List<ShoppingGoodsInfo> order_goods) {
            this.order_goods = order_goods;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getInv_title() {
            return inv_title;
        }

        public void setInv_title(String inv_title) {
            this.inv_title = inv_title;
        }

        public String getInv_content() {
            return inv_content;
        }

        public void setInv_content(String inv_content) {
            this.inv_content = inv_content;
        }

        public String getParentOrderId() {
            return parentOrderId;
        }

        public void setParentOrderId(String parentOrderId) {
            this.parentOrderId = parentOrderId;
        }

        public String getInv_code() {
            return inv_code;
        }

        public void setInv_code(String inv_code) {
            this.inv_code = inv_code;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public Long getRemainingTime() {
            return remainingTime;
        }

        public void setRemainingTime(Long remainingTime) {
            this.remainingTime = remainingTime;
        }

        public OrderTrackingResponse.OrderTrackResponse getLogisticsInfo() {
            return logisticsInfo;
        }

        /**
         * Stores the tracking object by reference. Its type is a nested class of
         * OrderTrackingResponse, the only project class this file imports.
         */
        public void setLogisticsInfo(OrderTrackingResponse.OrderTrackResponse logisticsInfo) {
            this.logisticsInfo = logisticsInfo;
        }

        public String getGoods_money() {
            return goods_money;
        }

        public void setGoods_money(String goods_money) {
            this.goods_money = goods_money;
        }

        public String getSure_time() {
            return sure_time;
        }

        public void setSure_time(String sure_time) {
            this.sure_time = sure_time;
        }

        public BrandInfo getBrand_info() {
            return brand_info;
        }

        public void setBrand_info(BrandInfo brand_info) {
            this.brand_info = brand_info;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }
    }


    /**
     * Inner rather than static, so construction needs an enclosing MbcOrderDetailResponse, as in
     * response.new MbcOrderDetail(), and each instance keeps a hidden reference to that outer
     * object. Its fields match the DTO's order fields, without by_wechat_pay_status and the order
     * list.
     */
    public class MbcOrderDetail implements Serializable{
        /**
         * goods_money, real_money, pay_money and freight are again strings, so arithmetic on them
         * needs parsing, and a missing amount is null.
         */
        private String goods_money;
        private String sure_time;//收货时间

        private OrderTrackingResponse.OrderTrackResponse logisticsInfo;//物流信息
        /**
         * A boxed Long like the DTO's copy: it is null when absent, and unboxing that null throws
         * NullPointerException.
         */
        private Long remainingTime;//自动收货总时间
        private String pay_time;//支付时间

        private String add_time;//下单时间
        private String inv_title;//发票抬头
        private String inv_content;//发票内容
        private String parentOrderId;//流水号
        private String inv_code;//识别号

        /**
         * The int fields here default to 0 exactly as in the DTO, so an unset status, paytype or
         * payStatus reads as 0.
         */
        private int is_delete;
        private int id;
        private int brandId;
        private String orderId;
        private int ctm_id;
        private String name;
        private String phone;

        private String provinceId;
        private String cityId;
        private String areaId;
        private String address;
        private String real_money;

        private String pay_money;
        private int payNum;
        private int freighttype;
        private String freight;
        private String logistics;

        private String logisticsNum;
        private String logisticsDate;
        /**
         * Named remarks, yet read and written through getRemark and setRemark. In this class only,
         * the field name and the bean property name differ by one letter.
         */
        private String remarks;
        private int status;
        private String cancel_time;

        private int paytype;
        private String alipay_trade_no;
        private String wx_trade_no;
        private String abc_trade_no;
        private int invoice;
        private int lgsStatus;
        private int inCompany;
        private int payStatus;
        /**
         * Exposed through getOrder_goods and setOrder_goods, so here the property name matches the
         * field name, unlike getGoods on the DTO.
         */
        private List<ShoppingGoodsInfo> order_goods;

        /**
         * As in the DTO, brand_info, brandName and brandId are independent fields and may hold
         * values that disagree.
         */
        private BrandInfo brand_info;
        private String brandName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getCtm_id() {
            return ctm_id;
        }

        public void setCtm_id(int ctm_id) {
            this.ctm_id = ctm_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getReal_money() {
            return real_money;
        }

        public void setReal_money(String real_money) {
            this.real_money = real_money;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public int getPayNum() {
            return payNum;
        }

        public void setPayNum(int payNum) {
            this.payNum = payNum;
        }

        public int getFreighttype() {
            return freighttype;
        }

        public void setFreighttype(int freighttype) {
            this.freighttype = freighttype;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getLogistics() {
            return logistics;
        }

        public void setLogistics(String logistics) {
            this.logistics = logistics;
        }

        public String getLogisticsNum() {
            return logisticsNum;
        }

        public void setLogisticsNum(String logisticsNum) {
            this.logisticsNum = logisticsNum;
        }

        public String getLogisticsDate() {
            return logisticsDate;
        }

        public void setLogisticsDate(String logisticsDate) {
            this.logisticsDate = logisticsDate;
        }

        /**
         * Reads the remarks field. There is no getRemarks, so code expecting that accessor name
         * finds none.
         */
        public String getRemark() {
            return remarks;
        }

        public void setRemark(String remarks) {
            this.remarks = remarks;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCancel_time() {
            return cancel_time;
        }

        public void setCancel_time(String cancel_time) {
            this.cancel_time = cancel_time;
        }



        public int getPaytype() {
            return paytype;
        }

        public void setPaytype(int paytype) {
            this.paytype = paytype;
        }

        public String getAlipay_trade_no() {
            return alipay_trade_no;
        }

        public void setAlipay_trade_no(String alipay_trade_no) {
            this.alipay_trade_no = alipay_trade_no;
        }

        public String getWx_trade_no() {
            return wx_trade_no;
        }

        public void setWx_trade_no(String wx_trade_no) {
            this.wx_trade_no = wx_trade_no;
        }

        public String getAbc_trade_no() {
            return abc_trade_no;
        }

        public void setAbc_trade_no(String abc_trade_no) {
            this.abc_trade_no = abc_trade_no;
        }

        public int getInvoice() {
            return invoice;
        }

        public void setInvoice(int invoice) {
            this.invoice = invoice;
        }

        public int getInCompany() {
            return inCompany;
        }

        public void setInCompany(int inCompany) {
            this.inCompany = inCompany;
        }

        public int getLgsStatus() {
            return lgsStatus;
        }

        public void setLgsStatus(int lgsStatus) {
            this.lgsStatus = lgsStatus;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        /**
         * Returns the stored list itself, or null until setOrder_goods runs.
         */
        public List<ShoppingGoodsInfo> getOrder_goods() {
            return order_goods;
        }

        public void setOrder_goods(List<ShoppingGoodsInfo> order_goods) {
            this.order_goods = order_goods;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getInv_title() {
            return inv_title;
        }

        public void setInv_title(String inv_title) {
            this.inv_title = inv_title;
        }

        public String getInv_content() {
            return inv_content;
        }

        public void setInv_content(String inv_content) {
            this.inv_content = inv_content;
        }

        public String getParentOrderId() {
            return parentOrderId;
        }

        public void setParentOrderId(String parentOrderId) {
            this.parentOrderId = parentOrderId;
        }

        public String getInv_code() {
            return inv_code;
        }

        public void setInv_code(String inv_code) {
            this.inv_code = inv_code;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public Long getRemainingTime() {
            return remainingTime;
        }

        public void setRemainingTime(Long remainingTime) {
            this.remainingTime = remainingTime;
        }

        public OrderTrackingResponse.OrderTrackResponse getLogisticsInfo() {
            return logisticsInfo;
        }

        public void setLogisticsInfo(OrderTrackingResponse.OrderTrackResponse logisticsInfo) {
            this.logisticsInfo = logisticsInfo;
        }

        public String getGoods_money() {
            return goods_money;
        }

        public void setGoods_money(String goods_money) {
            this.goods_money = goods_money;
        }

        public String getSure_time() {
            return sure_time;
        }

        public void setSure_time(String sure_time) {
            this.sure_time = sure_time;
        }

        public BrandInfo getBrand_info() {
            return brand_info;
        }

        public void setBrand_info(BrandInfo brand_info) {
            this.brand_info = brand_info;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }
    }
}
