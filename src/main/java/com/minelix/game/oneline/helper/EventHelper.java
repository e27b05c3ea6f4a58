/*
 * Reports game events by posting a JSON body asynchronously through OkHttpUtils. The body holds
 * the app name, the event key and the given value map. The outcome only goes to the debug log:
 * nothing is retried and nothing is returned to the caller.
 */
package com.minelix.game.oneline.helper;

import android.util.Log;

import com.alibaba.fastjson2.JSONObject;
import com.minelix.game.oneline.util.OkHttpUtils;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class EventHelper {
    public static String url = "https://events.example/zd/event/game";

    public static final String APP_NAME = "一画到底";

    public static final String EVENT_LEVEL_START = "level_start";

    public static final String EVENT_LEVEL_SUCCESS = "level_success";

    public static final String EVENT_LEVEL_FAIL = "level_fail";

    public static void postEvent(String key, Map val) {
        JSONObject para = new JSONObject();

        para.put("app", APP_NAME);
        para.put("key", key);
        // The map is nested as-is under "val", so its keys and values become whatever fastjson2
        // serializes them to.
        para.put("val", val);
        OkHttpUtils.postJsonAsync(url, para.toJSONString(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("EventHelper", "upload event error!");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the response body; a null body gets its own log line instead.
                if (response.body() != null)
                    Log.d("EventHelper", "upload event success:" + Objects.requireNonNull(response.body()).string());
                else Log.d("EventHelper", "upload event success! body null!");
            }
        });
    }
}
