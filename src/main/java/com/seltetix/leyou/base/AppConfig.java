/*
 * Shared constants: a cache name and user-info cache key, a contact-page address, and the app
 * download folder on external storage.
 */
package com.seltetix.leyou.base;

import android.os.Environment;

public interface AppConfig {
    //缓存
    String CACHE_NAME = "lycache";
    String CACHE_USERINFO = "userinfo";

    //    联系我们链接
    String WEB_CONTACT_US = "http://www.appvendor.example/leyou/index/lianxi";


    //    文件下载目录
    String S_APP_DOWNLOAD_PATH = Environment.getExternalStorageDirectory() + "/leyou/app/";


}
