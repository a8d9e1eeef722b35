/*
 * Parsed banner response: code and mes come from CommonBean, and data holds entries that each
 * carry a url and an href string.
 */
package com.seltetix.leyou.bean;

import java.util.List;

public class BannerBean extends CommonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String url;
        private String href;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }
    }
}
