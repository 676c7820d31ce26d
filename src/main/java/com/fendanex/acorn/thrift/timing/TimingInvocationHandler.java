/*
 * Dynamic-proxy handler that forwards each call to the wrapped FacadeService.Client and records
 * the method name, start time, elapsed milliseconds and outcome through AccessRecorder. A failure
 * is recorded with succeed false and then rethrown unchanged, so callers see the same exception as
 * without the proxy.
 */
package com.fendanex.acorn.thrift.timing;

import com.fendanex.acorn.thrift.FacadeService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 用于访问耗时API记录的InvocationHandler
 *
 */
public class TimingInvocationHandler implements InvocationHandler {

    private FacadeService.Client target;

    public TimingInvocationHandler(FacadeService.Client target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException{
        long startTime = System.currentTimeMillis();
        try {
            // Reflection wraps any exception thrown by the client in InvocationTargetException, so
            // client failures also take the catch path.
            Object result = method.invoke(target, args);

            long costTime = System.currentTimeMillis() - startTime;
            // Elapsed milliseconds are narrowed to int for the record.
            AccessRecorder.recordApiAccessStatus(method.getName(), startTime, (int) costTime, true);
            return result;
        } catch(Throwable t) {

            long costTime = System.currentTimeMillis() - startTime;
            AccessRecorder.recordApiAccessStatus(method.getName(), startTime, (int) costTime, false);

            // 上抛异常
            throw t;
        }
    }

}
