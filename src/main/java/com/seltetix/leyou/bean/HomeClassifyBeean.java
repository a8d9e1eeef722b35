/*
 * Holds a list of categories on top of CommonBean's fields, each with an int id, a type_name and a
 * wurlcate string. MoreClassifyBean shares id and type_name but has a selected flag in place of
 * wurlcate.
 */
package com.seltetix.leyou.bean;

import java.util.List;

public class HomeClassifyBeean extends CommonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A plain holder: nothing here orders the entries or checks their ids for duplicates.
     */
    public static class DataBean {
        private int id;
        private String type_name;
        private String wurlcate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getWurlcate() {
            return wurlcate;
        }

        public void setWurlcate(String wurlcate) {
            this.wurlcate = wurlcate;
        }
    }
}
