/*
 * Models a listing reply: an int code and a data object with a typeid, string pricenum and price,
 * an int bfb and a list of types. Each type entry is Serializable and carries a local select flag,
 * so one entry can be written whole by ObjectOutputStream while the enclosing classes cannot.
 */
package com.seltetix.leyou.invite;

import java.io.Serializable;
import java.util.List;

public class ProduceListBean {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * typeid is stored apart from the ids inside types, and nothing here checks that it
         * matches one of them.
         */
        private int typeid;
        private String pricenum;
        private String price;
        private int bfb;
        private List<TypesBean> types;

        public int getTypeid() { return typeid; }
        public void setTypeid(int typeid) { this.typeid = typeid; }
        public String getPricenum() { return pricenum; }
        public void setPricenum(String pricenum) { this.pricenum = pricenum; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
        public int getBfb() { return bfb; }
        public void setBfb(int bfb) { this.bfb = bfb; }
        public List<TypesBean> getTypes() { return types; }
        public void setTypes(List<TypesBean> types) { this.types = types; }

        /**
         * All fields are primitives or Strings, so an entry serializes without needing other
         * types.
         */
        public static class TypesBean implements Serializable {
            private int id;
            private String cover;
            private String type_name;
            private int fakecount;
            private String coverx;
            /**
             * select is a primitive, so each entry starts false unless the input sets it, and
             * setSelect changes only this one object.
             */
            private boolean select;

            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public String getCover() { return cover; }
            public void setCover(String cover) { this.cover = cover; }
            public String getType_name() { return type_name; }
            public void setType_name(String type_name) { this.type_name = type_name; }
            public int getFakecount() { return fakecount; }
            public void setFakecount(int fakecount) { this.fakecount = fakecount; }
            public String getCoverx() { return coverx; }
            public void setCoverx(String coverx) { this.coverx = coverx; }
            public boolean isSelect() { return select; }
            public void setSelect(boolean select) { this.select = select; }
        }
    }
}
