/*
 * Endpoint URLs for the app's server, each built by joining a relative api path to BASE_URL.
 * Callers pass them as the url argument of the HttpModel helpers. Interface fields are implicitly
 * public static final, so every value is a constant.
 */
package com.seltetix.leyou.http;

/**
 * 描述：项目中所使用的服务器的网络接口
 */
public interface HttpURL {

    /**
     * Ends with a slash, so the paths below start without one. Changing the host here moves every
     * endpoint.
     */
    public static final String BASE_URL = "http://203.0.113.10/";    //服务器网址

    public static final String START_IMG = BASE_URL + "api/login/startimg";    //加载页图

    public static final String VERSION_CHECK = BASE_URL + "api/version/data";

    public static final String LOGIN = BASE_URL + "api/login/login";

    public static final String REGISTER = BASE_URL + "api/login/register";

    public static final String FORGET_PASSWORD = BASE_URL + "api/login/forget";

    public static final String MODIFY_PASSWORD = BASE_URL + "api/login/expassword";

    public static final String BANNER = BASE_URL + "api/banner/Bannerlist";

    public static final String HOME_CLASSIFY = BASE_URL + "api/wurl/category";

    public static final String HOME_CLASSIFY_LIST = BASE_URL + "api/wurl/wurllist";

    public static final String HOME_NEWS_LIST = BASE_URL + "api/news/newslists";

    public static final String NEW_DETAILS = BASE_URL + "api/news/newsdetail";

    /**
     * Path segments are sent exactly as written, including letter case, e.g. Page here and page in
     * COUPON_SEARCH.
     */
    public static final String COUPON_CLASSIFY = BASE_URL + "api/Page/category";

    public static final String COUPON_LIST = BASE_URL + "api/Page/pagelist";

    public static final String COUPON_SEARCH = BASE_URL + "api/page/pagesearch";

    public static final String NEWS_CLASSIFY = BASE_URL + "api/news/category";

    /**
     * This path is distinct from the newslists path in HOME_NEWS_LIST.
     */
    public static final String NEWS_LIST = BASE_URL + "api/news/newslist";

    public static final String COMPANY_INFO = BASE_URL+ "api/login/about";

    public static final String LOGIN_OUT = BASE_URL + "api/login/logout";


}
