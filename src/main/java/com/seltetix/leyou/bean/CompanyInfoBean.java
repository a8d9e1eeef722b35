/*
 * Parsed company-info response: code and mes come from CommonBean, plus one data object, not a
 * list, holding url and val strings.
 */
package com.seltetix.leyou.bean;

public class CompanyInfoBean extends CommonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String url;
        private String val;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }
}
