package com.bratebex.manager.font.f;

import okhttp3.Callback;

/**
 * Shared abstract parent for callbacks passed where an OkHttp Callback is expected.
 */
public abstract class CallbackBase implements Callback {
}
