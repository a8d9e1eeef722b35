/*
 * Holds one object with an int code beside CommonBean's fields. A caller reads that number as
 * getData().getCode(), which is separate from the reply's own getCode().
 */
package com.seltetix.leyou.bean;

public class VersionBean extends CommonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
