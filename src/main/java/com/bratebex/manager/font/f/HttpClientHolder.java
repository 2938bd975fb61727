/*
 * Lazily builds one shared OkHttp client and runs blocking GET requests through it. get turns the
 * optional header map into a request, executes it on the calling thread, and returns the Response,
 * or null when execution throws IOException. getClient creates the client on first use with a 5 s
 * connect, 60 s read and 10 s write timeout and a logging interceptor; later calls reuse that same
 * client. The instance lives in a holder class, so it is created when getInstance first runs.
 */
package com.bratebex.manager.font.f;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * 网络请求
 */
public class HttpClientHolder {
    private OkHttpClient client;

    private static class SingletonHolder {
        static HttpClientHolder instance = new HttpClientHolder();

        static {
            new Handler(Looper.getMainLooper());
        }
    }

    public static HttpClientHolder getInstance() {
        return SingletonHolder.instance;
    }

    private HttpClientHolder() {
    }

    public Response get(String url, Map<String, String> headers) {
        Request request = buildRequest(url, headers);
        Call call;
        Response resp;

        boolean checked;
        try {
            call = getClient().newCall(request);
            // execute blocks the calling thread until the server answers or one of the client's
            // timeouts fires.
            resp = call.execute();
            checked = checkResponse(call, resp);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        if (!checked) {
            return null;
        }
        // The caller receives an open Response and is responsible for closing its body.
        return resp;
    }

    private Request buildRequest(String url, Map<String, String> headers) {
        Headers.Builder headerBuilder = new Headers.Builder();
        if (headers != null) {
            Set<Map.Entry<String, String>> entries = headers.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                headerBuilder.add(entry.getKey(), entry.getValue());
            }
        }

        Request.Builder builder = new Request.Builder();
        builder.url(url);//设置请求路径
        builder.headers(headerBuilder.build());

        return builder.build();
    }

    public OkHttpClient getClient() {
        if (client == null) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();

            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            builder.connectTimeout(5000L, TimeUnit.MILLISECONDS);
            builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
            builder.writeTimeout(10000L, TimeUnit.MILLISECONDS);
            builder.addInterceptor(httpLoggingInterceptor);

            client = builder.build();
        }
        return client;
    }

    private boolean checkResponse(Call call, Response resp) throws IOException {
        return true;
    }
}
