/*
 * Sends requests through HttpModel's GET and POST helpers to the backend that setUp prepares
 * through TestSupport.backend, then checks what the server made of the parameters. The shared
 * callback stores the response body, or a text starting with "fail", in answer. waitForAnswer
 * polls through TestSupport.waitFor until answer is set and then parses it as JSON. Because answer
 * is filled by the first reply to arrive, each test sends one request through the callback.
 */
package com.seltetix.leyou.pieces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seltetix.leyou.TestSupport;
import com.seltetix.leyou.bean.UserInfo;
import com.seltetix.leyou.http.HttpCallback;
import com.seltetix.leyou.http.HttpModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpModelTest {
    /**
     * Null until the callback fires. JUnit makes a new instance for each test method, so every
     * test starts with it null.
     */
    private String answer;

    private final HttpCallback callback = new HttpCallback() {
        @Override
        public void onHttpSuccess(int requestCode, String response) {
            answer = response;
        }

        @Override
        public void onHttpFail(Throwable e) {
            answer = "fail " + e;
        }

        @Override
        public void onHttpFinish() {
        }
    };

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    private JSONObject waitForAnswer() {
        TestSupport.waitFor(() -> answer != null);
        return JSON.parseObject(answer);
    }

    @Test
    public void getHttpSendsItsParamsInTheQuery() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 2);
        params.put("page", 1);
        HttpModel.getHttp(1, "http://app-backend.example/api/videos/lists", params, this, callback);
        JSONArray list = waitForAnswer().getJSONObject("data").getJSONArray("list");
        // Checking that the list is not empty first keeps the loop from passing with nothing in
        // it. Every item then having type 2 shows that the type parameter reached the server as a
        // filter.
        assertFalse(list.isEmpty());
        for (int i = 0; i < list.size(); i++) {
            assertEquals(2, list.getJSONObject(i).getIntValue("type"));
        }
    }

    @Test
    public void aFileParamMakesAMultipartPostThatCarriesTheFields() throws Exception {
        UserInfo user = TestSupport.login(RuntimeEnvironment.getApplication());
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The test expects that a File value, and a list holding one, turn the post into a
        // multipart request that still carries the plain fields id and nicheng.
        Map<String, Object> params = new HashMap<>();
        params.put("id", user.getUserId());
        params.put("nicheng", "新的昵称");
        params.put("photo", photo);
        params.put("photos", Collections.singletonList(photo));
        HttpModel.postHttp(2, "http://app.example/api/user/exnicheng", params, this, callback);
        assertEquals(1, waitForAnswer().getIntValue("code"));
        // Logging in again reads the stored nickname back from the server. This proves the field
        // was saved, not only that code 1 came back.
        JSONObject login = TestSupport.post("http://203.0.113.10/api/login/login",
                "username", user.getUserName(), "password", "123456");
        assertEquals("新的昵称", login.getJSONObject("data").getString("nicheng"));
    }
}
