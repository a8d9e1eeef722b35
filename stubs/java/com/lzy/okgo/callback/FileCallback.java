// Stand-in for the OkGo 3.x HTTP library: callback saving the answer to a file named after the URL's last path segment.
package com.lzy.okgo.callback;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    public FileCallback() {
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        List<String> segments = response.request().url().pathSegments();
        String name = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        File file = new File(downloadDir(), name.isEmpty() ? "download" : name);
        ResponseBody body = response.body();
        final long total = body.contentLength();
        long current = 0;
        byte[] buf = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                current += n;
                final Progress progress = new Progress(current, total);
                OkGo.runOnUiThread(() -> downloadProgress(progress));
            }
        }
        return file;
    }

    /** The app's external files dir, else its cache dir (no Context is handed in, so the current Application). */
    private static File downloadDir() throws Exception {
        Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        File dir = app.getExternalFilesDir(null);
        if (dir == null) {
            dir = app.getCacheDir();
        }
        dir.mkdirs();
        return dir;
    }
}
