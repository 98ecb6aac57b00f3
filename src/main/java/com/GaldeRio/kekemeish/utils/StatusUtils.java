/*
 * Reads and writes saved user state through BaseApp's key-value getters and setters, and converts
 * order and logistics status codes to and from their Chinese display labels. All role checks read
 * the same "staff_iscreator" integer: 1 boss, 3 vendor, 0 staff and 2 partner. A missing value
 * reads as -1 in those checks, so none of them match.
 */
package com.GaldeRio.kekemeish.utils;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.global.Splabel;

public class StatusUtils {

    public static boolean isBoss() {
        return (BaseApp.getInt("staff_iscreator", -1) == 1);
    }

    public static boolean isVendor() {
        return (BaseApp.getInt("staff_iscreator", -1) == 3);
    }

    /**
     * Folds code 3 into 2 and returns other codes unchanged, with a default of 1 instead of -1:
     * stored 3 gives 2, stored 0 gives 0, and a missing value gives 1.
     */
    public static Integer getIdentity() {
        return BaseApp.getInt("staff_iscreator", 1)==3?2: BaseApp.getInt("staff_iscreator", 1);
    }

    public static boolean isStaff() {
        return (BaseApp.getInt("staff_iscreator", -1) ==0);
    }

    public static boolean isPartner() {
        return (BaseApp.getInt("staff_iscreator", -1) ==2);
    }

    public static boolean isBossAndVendor() {

        return isVendor() || isBoss();
    }

    public static void putUniqueId(String uniqueId) {

        BaseApp.putString(Splabel.uniqueId, uniqueId);
    }

    public static String getUniqueId() {

        return BaseApp.getString(Splabel.uniqueId, "");
    }

    /**
     * Defaults to true, so this reads true until setFirstJoinHome(false) has been stored.
     */
    public static boolean isFirstJoinHome() {

        return BaseApp.getBoolean(Splabel.isFirstJoinHome, true);
    }

    public static void setFirstJoinHome(boolean isfirst) {

        BaseApp.putBoolean(Splabel.isFirstJoinHome, isfirst);
    }

    /**
     * Codes 0 to 7 each have a label; any other value gives an empty string.
     */
    public static String getLogisticsStatus(int status) {
        return status == 0 ? "订单在途中" : status == 1 ? "订单已揽收" : status == 2 ? "订单疑难" : status == 3 ? "订单已签收" : status ==
                4 ? "订单退签" : status == 5 ? "订单同城派送中" : status == 6 ? "订单退回" : status == 7 ? "订单转单" : "";
    }

    /**
     * Only eight labels are recognised, so a round trip can change the code: getOrdStatus(5) gives
     * 待预约, which maps back to 2.
     */
    public static int getOrderStatus(String statusName) {
        // Maps an order status label to its status code; -1 if the label is unknown

        return statusName.equals("已取消") ? 0 : statusName.equals("待付款") ? 1 : statusName.equals("待预约") ? 2 :
                statusName.equals("待服务") ? 4 : statusName.equals("待确认") ? 3 : statusName.equals("待评论") ? 9 :
                        statusName.equals("待回复") ? 10 : statusName.equals("已完成") ? 11 : -1;


    }

    /**
     * Several codes share a label: 2 and 5 give 待预约, 4 and 6 give 待服务, and 7 and 8 give 服务中; codes
     * outside 0 to 11 give "".
     */
    public static String getOrdStatus(int status) {
        return status == 0 ? "已取消" : status == 1 ? "待付款" : status == 2 ? "待预约" : status == 3 ? "待确认" : status == 4 ?
                "待服务" : status == 5 ? "待预约" : status == 6 ? "待服务" : status == 7 ? "服务中" : status == 8 ? "服务中" :
                        status == 9 ? "待评论" : status == 10 ? "待回复" : status == 11 ? "已完成" : "";

    }



    /**
     * freighttype 2 replaces the label for statuses 2 and 3 with the self-pickup text, so (3, 2)
     * gives 买家上门自提 while (3, 1) gives 已发货; other statuses ignore freighttype.
     */
    public static String getOrderStatusStr(int status,int freighttype) {
        return status == 0 ? "交易关闭" : status == 1 ? "等待付款" : status == 2 ? freighttype==2? "买家上门自提": "等待发货" : status == 3 ? freighttype==2? "买家上门自提": "已发货" : status == 4 ? "交易完成" : "";

    }
    /**
     * Maps a logistics code to a display type: 1 gives 0, 0, 6 and 7 give 2, 5 gives 3, and 3
     * gives 4; any other code, such as 2 or 4, keeps the initial 0.
     */
    public static int getLogisticsStatusToType(int status){
        int type=0;
        switch (status) {
            case 1:
                type =0; //订单已揽收
                break;
            default:
                if(status==0||status==6||status==7){
                    type =2; //订单在途中、退回或转单
                }else if(status==5){
                    type =3;//订单同城派送中
                }
                else if(status==3){
                    type =4;//订单已签收
                }
                break;
        }
        return type;
    }
}
