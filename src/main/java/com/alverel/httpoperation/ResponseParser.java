/*
 * Parser contract: getContentType says in which form the body is wanted, and the handle overloads
 * turn a stream, a string or another object into a result. Each handle also gets the request's
 * extras and the operation, and any of these methods may throw.
 */
package com.alverel.httpoperation;

import android.os.Bundle;

import java.io.InputStream;

/**
 * Turns an HTTP response into a result. A new instance is made for each response, so an
 * implementation needs an accessible no-arg constructor.
 */
public interface ResponseParser {
    int TYPE_STRING = 1;
    int TYPE_STREAM = 2;

    /**
     * TYPE_STRING to receive the body as text, TYPE_STREAM to read it as a stream.
     */
    int getContentType() throws Exception;

    OperationResult handle(InputStream in, Bundle extras, BaseOperation operation) throws Exception;

    OperationResult handle(String content, Bundle extras, BaseOperation operation) throws Exception;

    OperationResult handle(Object object, Bundle extras, BaseOperation operation) throws Exception;
}
