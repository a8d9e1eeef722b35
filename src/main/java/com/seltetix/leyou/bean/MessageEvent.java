/*
 * Carries an event payload as public mutable fields tagged by a type string. The two-argument
 * constructor fills only type and num, leaving the other fields at Java defaults (0, 0.0, null).
 */
package com.seltetix.leyou.bean;

public class MessageEvent {
    public int num;
    public double num1;
    public double num2;
    public String name;
    public String cover;
    public int progess;
    public String type;
    public MessageEvent(){};
    public MessageEvent(String type,int num){
        this.type =type;
        this.num =num;
    }
    public MessageEvent(String type,int num,double num1,double num2,int progess,String name,String cover){
        this.type =type;
        this.num =num;
        this.num1 =num1;
        this.num2 =num2;
        this.progess =progess;
        this.name =name;
        this.cover =cover;
    }
}
