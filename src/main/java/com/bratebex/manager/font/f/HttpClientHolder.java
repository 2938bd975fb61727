package com.bratebex.manager.font.f;

import android.os.Handler;
import android.os.Looper;

import f.a0;
import f.c0;
import f.e_2;
import f.s;
import f.y;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * 网络请求
 */
public class HttpClientHolder {
    private y client;

    /**
     * The nested holder class defers creating the singleton until getInstance first touches it,
     * and class loading makes that creation happen once.
     */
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

    /**
     * Returns null when the call throws IOException or when checkResponse rejects the response, so
     * callers must handle null.
     */
    public c0 get(String url, Map<String, String> headers) {
        a0 request = buildRequest(url, headers);
        e_2 call;
        c0 resp;

        boolean checked;
        try {
            call = getClient().a(request);
            resp = call.S();
            checked = checkResponse(call, resp);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        if (!checked) {
            return null;
        }
        return resp;
    }

    /**
     * A null headers map gives a request with no extra headers.
     */
    private a0 buildRequest(String url, Map<String, String> headers) {
        s.a headerBuilder = new s.a();
        if (headers != null) {
            Set<Map.Entry<String, String>> entries = headers.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                headerBuilder.a(entry.getKey(), entry.getValue());
            }
        }

        a0.a builder = new a0.a();
        builder.b(url);//设置请求路径
        builder.a(headerBuilder.a());

        return builder.a();
    }

    /**
     * The client is built on the first call and the same instance is returned afterwards.
     */
    public y getClient() {
        if (client == null) {
            f.h0.a httpLoggingInterceptor = new f.h0.a();

            y.a new_client_builder = new y().t();
            // The three builder timeouts are 5 s, 60 s and 10 s, all in milliseconds.
            new_client_builder.a(5000L, TimeUnit.MILLISECONDS);
            new_client_builder.b(60000L, TimeUnit.MILLISECONDS);
            new_client_builder.c(10000L, TimeUnit.MILLISECONDS);
            new_client_builder.a(httpLoggingInterceptor);

            client = new_client_builder.a();
        }
        return client;
    }

    private boolean checkResponse(e_2 call, c0 resp) throws IOException {
        return true;
    }
}
