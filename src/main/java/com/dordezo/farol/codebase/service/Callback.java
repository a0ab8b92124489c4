/*
 * Reports the outcome of an asynchronous operation: onResult receives a result and onError a
 * failure, both untyped.
 */
package com.dordezo.farol.codebase.service;

public interface Callback {
    void onError(Object obj);

    void onResult(Object obj);
}
