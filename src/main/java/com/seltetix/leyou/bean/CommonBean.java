/*
 * Carries the code and mes fields shared by server responses; subclasses add their own data field.
 */
package com.seltetix.leyou.bean;

public class CommonBean {
    private int code;
    private String mes;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMes() {
        return mes;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }
}
