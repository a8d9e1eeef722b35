/*
 * Holds a reply that adds a list of entries, each an int id and a page_name string, to the fields
 * CommonBean carries; data stays null when the reply has no such key.
 */
package com.seltetix.leyou.bean;

import java.util.List;

public class CouponTitleBean extends CommonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String page_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPage_name() {
            return page_name;
        }

        public void setPage_name(String page_name) {
            this.page_name = page_name;
        }
    }
}
