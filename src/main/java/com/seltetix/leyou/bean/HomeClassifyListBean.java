package com.seltetix.leyou.bean;

import java.util.List;

public class HomeClassifyListBean extends CommonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private long update_time;
        private List<String> covermore;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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
