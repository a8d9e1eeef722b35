/*
 * Adds no fields, so a registration reply uses CommonBean's fields alone.
 */
package com.seltetix.leyou.bean;

public class RegistBean extends CommonBean {
}
