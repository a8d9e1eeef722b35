/*
 * Wraps OkGo in three static helpers that build a request, tag it and run it asynchronously, then
 * pass OkGo's callback events on to the caller's interface. The GET and POST helpers copy a map of
 * typed values onto the request by checking each value's runtime type, and forward StringCallback
 * events to HttpCallback. The download helper posts plain string parameters and forwards
 * FileCallback events, including byte progress, to HttpDownLoadFileCallback. The class holds no
 * state, so calls are independent. Each request reports through the callback given for that call.
 */
package com.seltetix.leyou.http;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.List;
import java.util.Map;

public class HttpModel {

    //Get请求方式
    @SuppressWarnings("unchecked")
    public static void getHttp(final int requestCode, String url, Map<String, Object> params, Object tag, final HttpCallback callback) {
        GetRequest request = OkGo.get(url);
        request.tag(tag);
        // A null map sends the request with no query parameters.
        if (params != null) {
            for (String key : params.keySet()) {
                // Each value is tested against the boxed types in turn, and the cast unboxes it so
                // the matching typed params overload is picked, e.g. Integer 5 goes through
                // params(key, int).
                if (params.get(key) instanceof String) {
                    request.params(key, String.valueOf(params.get(key)));
                } else if (params.get(key) instanceof Integer) {
                    request.params(key, (int) params.get(key));
                } else if (params.get(key) instanceof Float) {
                    request.params(key, (float) params.get(key));
                } else if (params.get(key) instanceof Long) {
                    request.params(key, (long) params.get(key));
                } else if (params.get(key) instanceof Double) {
                    request.params(key, (double) params.get(key));
                } else if (params.get(key) instanceof Character) {
                    request.params(key, (char) params.get(key));
                } else if (params.get(key) instanceof Boolean) {
                    request.params(key, (boolean) params.get(key));
                } else {
                    // Any other type, null included, is skipped. The exception is thrown and
                    // caught at once, so only a stack trace is printed and the request still goes
                    // out without that key.
                    try {
                        throw new Exception("没有这个数据类型");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // execute returns at once, and the callbacks below run later.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body string is passed on unparsed. Parsing is left to the callback.
                callback.onHttpSuccess(requestCode, response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Forwards whatever exception OkGo recorded for this response.
                callback.onHttpFail(response.getException());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Called after either success or error, so shared cleanup belongs in onHttpFinish.
                callback.onHttpFinish();
            }
        });
    }

    //Post方式请求
    @SuppressWarnings("unchecked")
    public static void postHttp(final int requestCode, String url, Map<String, Object> params, Object tag, final HttpCallback callback) {
        PostRequest request = OkGo.post(url);
        request.tag(tag);
        if (params != null) {
            for (String key : params.keySet()) {
                if (params.get(key) instanceof String) {
                    request.params(key, String.valueOf(params.get(key)));
                } else if (params.get(key) instanceof Integer) {
                    request.params(key, (int) params.get(key));
                } else if (params.get(key) instanceof Float) {
                    request.params(key, (float) params.get(key));
                } else if (params.get(key) instanceof Long) {
                    request.params(key, (long) params.get(key));
                } else if (params.get(key) instanceof Double) {
                    request.params(key, (double) params.get(key));
                } else if (params.get(key) instanceof Character) {
                    request.params(key, (char) params.get(key));
                } else if (params.get(key) instanceof File) {
                    // A single File is added as a file part, making the body multipart.
                    request.params(key, (File) params.get(key));
                } else if (params.get(key) instanceof Boolean) {
                    request.params(key, (boolean) params.get(key));
                } else if(params.get(key) instanceof List){
                    // Any List is passed to addFileParams as files under one key. The cast is
                    // unchecked, so the list must hold only File objects.
                    request.addFileParams(key, (List<File>)params.get(key));
                } else {
                    try {
                        throw new Exception("没有这个数据类型");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                callback.onHttpSuccess(requestCode, response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                callback.onHttpFail(response.getException());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onHttpFinish();
            }
        });
    }

    //Post方式请求下载文件
    public static void postDownLoadFileHttp(final int requestCode, String url, String fileName, Map<String, String> params, Object tag, final HttpDownLoadFileCallback callback) {
        PostRequest request = OkGo.post(url);
        request.tag(tag);
        // Values are already strings, so no type checks are needed. A null map posts no
        // parameters.
        if (params != null) {
            for (String key : params.keySet()) {
                request.params(key, params.get(key));
            }
        }
        request.execute(new FileCallback(){
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                // The start event is not forwarded, since the callback interface has no start
                // method.
                super.onStart(request);

            }

            @Override
            public void onSuccess(Response<File> response) {
                // The body is the File that FileCallback wrote.
                callback.onDownLoadFileSuccess(requestCode, response.body());
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                callback.onDownLoadFileFail(response.getException());
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // Sizes are in bytes. For example, 512 of 2048 means 25 percent.
                callback.onDownLoadProgress(progress.currentSize, progress.totalSize);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure, so onDownLoadFinish suits closing progress UI.
                callback.onDownLoadFinish();
            }
        });
    }

}
