/*
 * Holds a list of payment records in data, each a PayResponseBodyDto. Most accessors return their
 * field unchanged, but the getters for pay_money, kkm_money and custom_name turn null into an
 * empty string. Callers can use those three without a null check, while money, last_money,
 * poundage and flow_number can still come back null. pro_type, ctm_id and source are primitive and
 * read 0 when unset, and the list itself is null until setData runs.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

public class PayResponse implements Serializable {
    private List<PayResponseBodyDto> data;

    public List<PayResponseBodyDto> getData() {
        return data;
    }

    public void setData(List<PayResponseBodyDto> data) {
        this.data = data;
    }

    public class PayResponseBodyDto implements Serializable {

        private Integer id;
        private Integer type;
        private String poundage;
        private String money;
        private String last_money;
        private Long add_time;
        private int pro_type;
        private int ctm_id;
        private int source;
        private String custom_name;
        private Long pay_time;
        private String kkm_money;
        private String pay_money;

        public String getPoundage() {
            return poundage;
        }

        public void setPoundage(String poundage) {
            this.poundage = poundage;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public int getCtm_id() {
            return ctm_id;
        }

        public void setCtm_id(int ctm_id) {
            this.ctm_id = ctm_id;
        }

        public String getPay_money() {
            // The setter stores null as given and only the read is normalised. After
            // setPay_money(null), getPay_money() yields "" while the field still holds null.
            return pay_money == null ? "" : pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public String getKkm_money() {
            // Follows the same null-to-empty rule as getPay_money. An empty string also comes back
            // as "", so an unset value and an empty one read the same.
            return kkm_money == null ? "" : kkm_money;
        }

        public void setKkm_money(String kkm_money) {
            this.kkm_money = kkm_money;
        }

        public Long getPay_time() {
            return pay_time;
        }

        public void setPay_time(Long pay_time) {
            this.pay_time = pay_time;
        }

        public String getCustom_name() {
            // Null becomes "", so a record without a customer name can be shown directly as text.
            return custom_name == null ? "" : custom_name;
        }

        public void setCustom_name(String custom_name) {
            this.custom_name = custom_name;
        }

        public int getPro_type() {
            return pro_type;
        }

        public void setPro_type(int pro_type) {
            this.pro_type = pro_type;
        }

        public Integer getPay_method() {
            return pay_method;
        }

        public void setPay_method(Integer pay_method) {
            this.pay_method = pay_method;
        }

        /**
         * Boxed, unlike pro_type and source, so an unset pay_method reads null rather than 0.
         */
        private Integer pay_method;


        private String flow_number;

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
