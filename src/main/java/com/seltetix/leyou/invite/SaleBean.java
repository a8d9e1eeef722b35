/*
 * Holds a reply with an int code and a list of entries, each with phone, addprice and uphoto
 * strings. addprice is text, so any total needs parsing, and the list is null when the reply omits
 * it.
 */
package com.seltetix.leyou.invite;

import java.util.List;

public class SaleBean {
    private int code;
    private List<DataBean> data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private String phone;
        private String addprice;
        private String uphoto;

        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public String getAddprice() { return addprice; }
        public void setAddprice(String addprice) { this.addprice = addprice; }
        public String getUphoto() { return uphoto; }
        public void setUphoto(String uphoto) { this.uphoto = uphoto; }
    }
}
