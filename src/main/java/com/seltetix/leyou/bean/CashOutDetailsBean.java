/*
 * Maps the withdrawal-record response: a code and a list of records whose fields, even the status
 * and the timestamp, are all strings. It does not extend CommonBean, so unlike the other response
 * beans it carries no mes.
 */
package com.seltetix.leyou.bean;

import java.io.Serializable;
import java.util.List;

public class CashOutDetailsBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable so a record can be written out whole, for example as an Intent extra; any new
     * field must be serializable too.
     */
    public static class DataBean implements Serializable {
        //状态 0/2 提现中 1 已到账 3 提现失败
        private String status;
        //失败原因
        private String sub_msg;
        //支付宝账号
        private String username;
        private String realname;
        /**
         * Kept as text; the adapter puts it on screen as received.
         */
        private String amount;
        //兑换时长
        private String jifen;
        //时间戳(秒)
        private String update_time;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSub_msg() {
            return sub_msg;
        }

        public void setSub_msg(String sub_msg) {
            this.sub_msg = sub_msg;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getJifen() {
            return jifen;
        }

        public void setJifen(String jifen) {
            this.jifen = jifen;
        }

        /**
         * Parse with Long.valueOf and multiply by 1000 before using it as a millisecond time.
         */
        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }
    }
}
