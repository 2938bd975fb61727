package com.bratebex.manager.font.f;

/**
 * onStart, onMessage and onComplete default to no-ops, so only onResult must be implemented.
 */
public abstract class AdCallback<T> {
    public void onStart() {
    }

    public abstract void onResult(T t);

    public void onMessage(String msg) {
    }

    public void onComplete() {
    }
}
