/*
 * A plain holder whose fields are filled either one by one after the empty constructor or together
 * through the three-argument one. Any of them may stay null.
 */
package com.alverel.httpoperation;

import android.os.Bundle;

import java.util.List;

/**
 * What an operation hands back: a list payload in items, a single value in data, and flags in
 * extras.
 */
public class OperationResult {
    public Bundle extras;
    public List<?> items;
    public Object data;

    public OperationResult() {
    }

    public OperationResult(Bundle extras, List<?> items, Object data) {
        this.extras = extras;
        this.items = items;
        this.data = data;
    }
}
