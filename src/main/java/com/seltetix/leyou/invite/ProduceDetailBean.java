/*
 * Models one item's detail reply: an int code and a data object with ids, two double prices, an
 * int bfb, a name, cover strings, a fakecount, a url, a covermore list and a time object. TimeBean
 * sits beside DataBean rather than inside it and is reached through getData().getTime(). Like the
 * other invite beans, it declares code itself instead of extending CommonBean.
 */
package com.seltetix.leyou.invite;

import java.util.List;

public class ProduceDetailBean {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private int id;
        private int tasktype;
        /**
         * pricenum and pricesy are doubles here, while ProduceListBean keeps pricenum and price as
         * strings, so values from the two replies need converting before they are compared.
         */
        private double pricenum;
        private double pricesy;
        private int bfb;
        private String name;
        private String cover;
        private String coverx;
        private int fakecount;
        private String url;
        /**
         * covermore is a list of strings kept next to the single cover and coverx, and it stays
         * null when absent.
         */
        private List<String> covermore;
        private TimeBean time;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getTasktype() { return tasktype; }
        public void setTasktype(int tasktype) { this.tasktype = tasktype; }
        public double getPricenum() { return pricenum; }
        public void setPricenum(double pricenum) { this.pricenum = pricenum; }
        public double getPricesy() { return pricesy; }
        public void setPricesy(double pricesy) { this.pricesy = pricesy; }
        public int getBfb() { return bfb; }
        public void setBfb(int bfb) { this.bfb = bfb; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getCover() { return cover; }
        public void setCover(String cover) { this.cover = cover; }
        public String getCoverx() { return coverx; }
        public void setCoverx(String coverx) { this.coverx = coverx; }
        public int getFakecount() { return fakecount; }
        public void setFakecount(int fakecount) { this.fakecount = fakecount; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public List<String> getCovermore() { return covermore; }
        public void setCovermore(List<String> covermore) { this.covermore = covermore; }
        public TimeBean getTime() { return time; }
        public void setTime(TimeBean time) { this.time = time; }
    }

    /**
     * Four separate longs; nothing here normalises them, so 90 seconds stays 90 instead of
     * becoming 1 minute 30 seconds.
     */
    public static class TimeBean {
        private long days;
        private long hours;
        private long minutes;
        private long seconds;

        public long getDays() { return days; }
        public void setDays(long days) { this.days = days; }
        public long getHours() { return hours; }
        public void setHours(long hours) { this.hours = hours; }
        public long getMinutes() { return minutes; }
        public void setMinutes(long minutes) { this.minutes = minutes; }
        public long getSeconds() { return seconds; }
        public void setSeconds(long seconds) { this.seconds = seconds; }
    }
}
