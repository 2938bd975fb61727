package com.bratebex.manager.font.f;

import f.c0;
import f.e_2;

import java.io.IOException;

/**
 * Both overrides do nothing, so use it when the outcome can be ignored.
 */
class DefaultCallback extends CallbackBase {
    @Override
    public void a(e_2 call, IOException e) {
    }

    @Override
    public void a(e_2 call, c0 response) throws IOException {
    }
}
