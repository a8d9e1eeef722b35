/*
 * Models a list reply: an int code and a list of records. Each record has an id, cover, kan_time,
 * name and price, plus kdname, kdphone and kdaddress, the same keys AddressActivity posts. It also
 * has kdcompany, really, kdorderid and status. kan_time and the kd fields are strings; really and
 * status are ints whose values are not interpreted here.
 */
package com.seltetix.leyou.invite;

import java.util.List;

public class ProduceSucessBean {
    private int code;
    private List<DataBean> data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private int id;
        private String cover;
        private String kan_time;
        private String name;
        private String price;
        private String kdname;
        private String kdphone;
        /**
         * These stay null for a record whose reply omits them, and nothing here fills in defaults.
         */
        private String kdaddress;
        private String kdcompany;
        private int really;
        /**
         * kdorderid is a string, so leading zeros and letters are kept as sent.
         */
        private String kdorderid;
        /**
         * status and really are primitives, so a missing key reads as 0, which can't be told apart
         * from an explicit 0.
         */
        private int status;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getCover() { return cover; }
        public void setCover(String cover) { this.cover = cover; }
        public String getKan_time() { return kan_time; }
        public void setKan_time(String kan_time) { this.kan_time = kan_time; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
        public String getKdname() { return kdname; }
        public void setKdname(String kdname) { this.kdname = kdname; }
        public String getKdphone() { return kdphone; }
        public void setKdphone(String kdphone) { this.kdphone = kdphone; }
        public String getKdaddress() { return kdaddress; }
        public void setKdaddress(String kdaddress) { this.kdaddress = kdaddress; }
        public String getKdcompany() { return kdcompany; }
        public void setKdcompany(String kdcompany) { this.kdcompany = kdcompany; }
        public int getReally() { return really; }
        public void setReally(int really) { this.really = really; }
        public String getKdorderid() { return kdorderid; }
        public void setKdorderid(String kdorderid) { this.kdorderid = kdorderid; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
    }
}
