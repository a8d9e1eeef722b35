/*
 * Adds no fields, so a logout reply is read only through what CommonBean declares.
 */
package com.seltetix.leyou.bean;

public class LoginOutBean extends CommonBean {
}
