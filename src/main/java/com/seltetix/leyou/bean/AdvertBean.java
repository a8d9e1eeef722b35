/*
 * Holds one advertisement's fields as plain mutable properties, each stored and returned as-is
 * through a getter and setter pair with no validation or copying. The int fields start at 0 and
 * every String and List field starts null until its setter runs. The list setters keep the
 * caller's list reference, so later changes to that list show through the matching getter. The
 * single clktracker string and the clktrackers list are separate fields with their own accessors,
 * and nothing keeps them in step.
 */
package com.seltetix.leyou.bean;

import java.util.List;

public class AdvertBean {

    private String clk;
    private String ydBid;
    private String showConfirmDialog;
    private String styleName;
    private String title;
    /**
     * Stays 0, not null, when never set, so an unset creative id cannot be told apart from an
     * explicit 0.
     */
    private int creativeid;
    private String mainimage;
    private String clktracker;
    private String adCat;
    /**
     * Same as creativeid: an unset ad type reads back as 0.
     */
    private int ydAdType;
    /**
     * The four tracker lists stay null until set, so callers that iterate them need a null check
     * first.
     */
    private List<String> invokeTrackers;
    private List<String> imptracker;
    private List<String> apkDownloadTrackers;
    private List<String> clktrackers;

    public String getClk() {
        return clk;
    }

    public void setClk(String clk) {
        this.clk = clk;
    }

    public String getYdBid() {
        return ydBid;
    }

    public void setYdBid(String ydBid) {
        this.ydBid = ydBid;
    }

    public String getShowConfirmDialog() {
        return showConfirmDialog;
    }

    public void setShowConfirmDialog(String showConfirmDialog) {
        this.showConfirmDialog = showConfirmDialog;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCreativeid() {
        return creativeid;
    }

    public void setCreativeid(int creativeid) {
        this.creativeid = creativeid;
    }

    public String getMainimage() {
        return mainimage;
    }

    public void setMainimage(String mainimage) {
        this.mainimage = mainimage;
    }

    public String getClktracker() {
        return clktracker;
    }

    public void setClktracker(String clktracker) {
        this.clktracker = clktracker;
    }

    public String getAdCat() {
        return adCat;
    }

    public void setAdCat(String adCat) {
        this.adCat = adCat;
    }

    public int getYdAdType() {
        return ydAdType;
    }

    public void setYdAdType(int ydAdType) {
        this.ydAdType = ydAdType;
    }

    public List<String> getInvokeTrackers() {
        return invokeTrackers;
    }

    /**
     * Stores the reference itself; the bean and the caller then share one list.
     */
    public void setInvokeTrackers(List<String> invokeTrackers) {
        this.invokeTrackers = invokeTrackers;
    }

    public List<String> getImptracker() {
        return imptracker;
    }

    public void setImptracker(List<String> imptracker) {
        this.imptracker = imptracker;
    }

    public List<String> getApkDownloadTrackers() {
        return apkDownloadTrackers;
    }

    public void setApkDownloadTrackers(List<String> apkDownloadTrackers) {
        this.apkDownloadTrackers = apkDownloadTrackers;
    }

    public List<String> getClktrackers() {
        return clktrackers;
    }

    public void setClktrackers(List<String> clktrackers) {
        this.clktrackers = clktrackers;
    }
}
