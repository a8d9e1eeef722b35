/*
 * Models a video listing: a top-level int code and a data object holding a list of entries. Each
 * entry has an int id and string title, photo, hits, plcount and realpath. Only ListBean is
 * Serializable, so one entry can go through ObjectOutputStream, as in ACache.put(String,
 * Serializable), or into an Intent extra, while the wrapper classes cannot.
 */
package com.seltetix.leyou.bean;

import java.io.Serializable;
import java.util.List;

public class VideoListBean {
    /**
     * code is declared here because the class does not extend CommonBean, and there is no mes
     * field.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * All fields are primitives or Strings, so serializing an entry needs no other
         * Serializable types.
         */
        public static class ListBean implements Serializable {
            private int id;
            private String title;
            private String photo;
            /**
             * hits and plcount are strings, so any arithmetic or sorting needs parsing first; as
             * text "9" sorts after "10".
             */
            private String hits;
            private String plcount;
            private String realpath;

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

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getHits() {
                return hits;
            }

            public void setHits(String hits) {
                this.hits = hits;
            }

            public String getPlcount() {
                return plcount;
            }

            public void setPlcount(String plcount) {
                this.plcount = plcount;
            }

            public String getRealpath() {
                return realpath;
            }

            public void setRealpath(String realpath) {
                this.realpath = realpath;
            }
        }
    }
}
