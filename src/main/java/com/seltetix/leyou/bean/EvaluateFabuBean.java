/*
 * Declares its own int code instead of extending CommonBean and has no mes field, so callers read
 * only code and data.
 */
package com.seltetix.leyou.bean;

/* 发表评论的返回：新评论与评论列表中的一条相同 */
public class EvaluateFabuBean {
    private int code;
    private EvaluateBean.DataBean.ListBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public EvaluateBean.DataBean.ListBean getData() {
        return data;
    }

    public void setData(EvaluateBean.DataBean.ListBean data) {
        this.data = data;
    }
}
