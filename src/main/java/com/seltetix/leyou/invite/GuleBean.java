/*
 * Holds a reply with an int code and a data object carrying one string val. It does not extend
 * CommonBean, so it has no mes field.
 */
package com.seltetix.leyou.invite;

public class GuleBean {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String val;

        public String getVal() { return val; }
        public void setVal(String val) { this.val = val; }
    }
}
