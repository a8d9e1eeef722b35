/*
 * Callbacks for a string HTTP request: success with code and body, failure, finish.
 */
package com.seltetix.leyou.http;

/**
 * 描述：Http请求的时候的返回接口类
 */
public interface HttpCallback {

    void onHttpSuccess(int requestCode, String response);

    void onHttpFail(Throwable e);

    void onHttpFinish();

}
