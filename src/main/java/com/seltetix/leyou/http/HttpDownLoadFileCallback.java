package com.seltetix.leyou.http;

import java.io.File;

/**
 * Http请求方式下载文件的时候的回调类型
 */
public interface HttpDownLoadFileCallback {

    //下载成功
    void onDownLoadFileSuccess(int requestCode, File file);

    //下载失败
    void onDownLoadFileFail(Throwable e);

    //下载进度
    void onDownLoadProgress(long CurrentSize, long TotalSize);

    //下载完成
    void onDownLoadFinish();

}
