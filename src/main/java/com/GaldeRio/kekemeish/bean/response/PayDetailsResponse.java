/*
 * Holds one payment record in data as a PayDetailsResponseBodyDto. All of its fields are boxed or
 * String, so any of them can be null when not supplied, and the accessors return them unchanged.
 * Both classes implement Serializable, and serializing the inner body also serializes its
 * enclosing PayDetailsResponse.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;

public class PayDetailsResponse  implements Serializable {

    private PayDetailsResponseBodyDto data;

    public PayDetailsResponseBodyDto getData() {
        return data;
    }

    public void setData(PayDetailsResponseBodyDto data) {
        this.data = data;
    }

    public class PayDetailsResponseBodyDto implements Serializable {

        private Integer id;
        private Integer type;

        private Integer pro_type;

        public Integer getPro_type() {
            return pro_type;
        }

        public void setPro_type(Integer pro_type) {
            this.pro_type = pro_type;
        }

        public Integer getPay_method() {
            return pay_method;
        }

        public void setPay_method(Integer pay_method) {
            this.pay_method = pay_method;
        }

        /**
         * Declared after its accessors, which Java permits; the getter returns null until
         * setPay_method is called.
         */
        private Integer pay_method;


        private String flow_number;
        /**
         * money and last_money are text kept exactly as set, such as "10.00". add_time is a Long,
         * so unboxing it into a long throws NullPointerException when it was never set.
         */
        private String money;
        private String last_money;
        private Long add_time;

        public String getFlow_number() {
            return flow_number;
        }

        public void setFlow_number(String flow_number) {
            this.flow_number = flow_number;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getLast_money() {
            return last_money;
        }

        public void setLast_money(String last_money) {
            this.last_money = last_money;
        }

        public Long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(Long add_time) {
            this.add_time = add_time;
        }
    }
}
