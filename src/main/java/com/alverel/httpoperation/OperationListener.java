/*
 * Callbacks through which one operation, named by its id and its extras Bundle, reports an I/O
 * failure, another failure, a not-okay code with its message, its result, or a change of state.
 */
package com.alverel.httpoperation;

import android.os.Bundle;

import java.io.IOException;

/**
 * Callbacks of one operation, delivered on the dispatcher's handler thread.
 */
public interface OperationListener {
    void onError(long id, Bundle extras, IOException e);

    void onError(long id, Bundle extras, Exception e);

    void onNotOkay(long id, Bundle extras, int code, String message);

    void onResult(long id, Bundle extras, OperationResult result);

    void onStateChanged(long id, Bundle extras, int state, Object data);
}
