/*
 * Wraps one MeResponseBodyDto holding balances, income figures, a creator flag and two
 * tending_money strings, exposed through getters and setters only. It does not extend
 * BaseResponse, so it has no fields or methods from that class.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;

public class MeResponse implements Serializable {

    private MeResponseBodyDto data;

    public MeResponseBodyDto getData() {
        return data;
    }

    public void setData(MeResponseBodyDto data) {
        this.data = data;
    }

    /**
     * Non-static inner class: building one needs a MeResponse, as in me.new MeResponseBodyDto(),
     * and Java serialization of it also writes that enclosing MeResponse.
     */
    public class MeResponseBodyDto implements Serializable {
        /**
         * money and allMoney are doubles, so they default to 0.0 and carry binary rounding, e.g.
         * 0.1 + 0.2 gives 0.30000000000000004. allIncome and todayIncome are boxed and read null
         * when unset.
         */
        private double money;//技师余额
        private double allMoney;//部门总余额
        private Integer allIncome;//业绩
        private Integer staff_is_creator;
        private Integer todayIncome;//今日业绩
        /**
         * Both tending values are kept as text, so callers parse them before doing any math.
         */
        private String tending_money;
        private String my_tending_money;

        public String getTending_money() {
            return tending_money;
        }

        public void setTending_money(String tending_money) {
            this.tending_money = tending_money;
        }

        public String getMy_tending_money() {
            return my_tending_money;
        }

        public void setMy_tending_money(String my_tending_money) {
            this.my_tending_money = my_tending_money;
        }

        public Integer getStaff_is_creator() {
            return staff_is_creator;
        }

        public void setStaff_is_creator(Integer staff_is_creator) {
            this.staff_is_creator = staff_is_creator;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public double getAllMoney() {
            return allMoney;
        }

        public void setAllMoney(double allMoney) {
            this.allMoney = allMoney;
        }

        public Integer getAllIncome() {
            return allIncome;
        }

        public void setAllIncome(Integer allIncome) {
            this.allIncome = allIncome;
        }

        public Integer getTodayIncome() {
            return todayIncome;
        }

        public void setTodayIncome(Integer todayIncome) {
            this.todayIncome = todayIncome;
        }
    }
}
