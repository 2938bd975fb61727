/*
 * Implements OkHttp's Callback with empty bodies, so both request failures and completed responses
 * are ignored.
 */
package com.bratebex.manager.font.f;

import okhttp3.Call;
import okhttp3.Response;

import java.io.IOException;

class DefaultCallback extends CallbackBase {
    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
    }
}
