package com.seltetix.leyou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.seltetix.leyou.bean.UserInfo;
import com.seltetix.leyou.utils.ACache;

import butterknife.internal.DebouncingOnClickListener;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Shared by the tests: the stand-in backend behind the proxy setting, waiting for answers, a logged-in user. */
public final class TestSupport {
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.currentTimeMillis() % 1000000));
    private static final int PORT = Integer.getInteger("http.proxyPort");

    private TestSupport() {
    }

    /** Starts the stand-in backend on the proxy port, after checking that the app's fixed hosts are sent to it. */
    public static void backend() {
        networkUp();
        assertEquals(InetSocketAddress.createUnresolved("127.0.0.1", PORT),
                ProxySelector.getDefault().select(URI.create("http://203.0.113.10/")).get(0).address());
        server.BackendServer.start(PORT);
        // ButterKnife turns clicks back on by a post to the main looper: a test that ended before it ran leaves them off
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // Glide keeps its loads across tests: one whose result was posted just before the last test ended (the main
            // looper is emptied between tests) never finishes, and a later load of the same image would join it
            Method tearDown = Glide.class.getDeclaredMethod("tearDown");
            tearDown.setAccessible(true);
            tearDown.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Points the proxy setting at a closed port, so that each request fails as with no network, until networkUp(). */
    public static void networkDown() {
        System.setProperty("http.proxyPort", "1");
        OkGo.getClient().connectionPool().evictAll();
    }

    public static void networkUp() {
        System.setProperty("http.proxyPort", String.valueOf(PORT));
    }

    /** Runs the main looper until the condition holds: the answers come back from the HTTP client's threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A phone number that no other test has registered. */
    public static String newPhone() {
        return "139" + String.format("%08d", PHONES.incrementAndGet() % 100000000);
    }

    /** POSTs a form to the stand-in (through the proxy) and returns its JSON answer. */
    public static JSONObject post(String url, String... keyValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keyValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            return JSON.parseObject(new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a new user on the stand-in, logs it in, and caches it under "userinfo" as the login screen does. */
    public static UserInfo login(Context context) {
        String phone = newPhone();
        post("http://203.0.113.1/api/login/register", "username", phone, "password", "123456", "repassword", "123456");
        JSONObject data = post("http://203.0.113.10/api/login/login", "username", phone, "password", "123456")
                .getJSONObject("data");
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(data.getIntValue("id"));
        userInfo.setUserName(data.getString("username"));
        userInfo.setUserPwd("123456");
        userInfo.setStatus(1);
        userInfo.setNicheng(data.getString("nicheng"));
        userInfo.setUserPhoto(data.getString("photo"));
        ACache.get(context).put("userinfo", userInfo);
        return userInfo;
    }
}
