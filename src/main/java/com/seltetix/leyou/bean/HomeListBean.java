/*
 * Holds a list of news-style entries over CommonBean's fields. HomeClassifyListBean extends it
 * without changes, so both replies share this shape. Each entry has an id, title, author, url, a
 * numeric update_time and a covermore list of image strings.
 */
package com.seltetix.leyou.bean;

import java.util.List;

public class HomeListBean extends CommonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String author;
        private String url;
        /**
         * update_time is a long, so large numeric timestamps fit without overflow; the unit is not
         * fixed here.
         */
        private long update_time;
        /**
         * covermore is null when the reply gives no images; nothing here puts in an empty list
         * instead.
         */
        private List<String> covermore;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        public List<String> getCovermore() {
            return covermore;
        }

        public void setCovermore(List<String> covermore) {
            this.covermore = covermore;
        }
    }
}
