/*
 * Maps each tag to one result under the instance lock, so caching the same tag again replaces the
 * result held before.
 */
package com.alverel.httpoperation;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps, by tag, the results of operations whose listener was gone when they finished.
 */
public class OperationOptions {
    private final Map<String, OperationResult> cached = new HashMap<String, OperationResult>();

    public synchronized void cache(String tag, OperationResult result) {
        cached.put(tag, result);
    }
}
