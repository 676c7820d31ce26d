/*
 * Sends requests through the OperationDispatcher singleton to the in-process backend that setUp
 * starts, and records what the listener reports. Every callback overwrites the shared answer
 * slots. awaitAnswer pumps the main looper through TvHost until slot 1 is filled, so each test
 * empties that slot before its next request. The tests cover parsers chosen by content type,
 * non-200 replies, running through HttpOperationService with stopAfterDone, Thrift calls under
 * valid and unknown tokens, and a failing registry lookup.
 */
package com.alverel.httpoperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alverel.httpoperation.operation.ApiRequest;
import com.alverel.httpoperation.operation.ThriftCall;
import com.alverel.httpoperation.operation.ThriftOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.TvHost;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.request.DesignerPageAction;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Job 16 and the Thrift path: requests through the dispatcher, answered on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class OperationDispatcherTest {
    /**
     * Used only for waitFor, which idles the main looper while waiting; the answers are delivered
     * there.
     */
    private final TvHost host = new TvHost();
    /**
     * Slots hold the id, the kind ("result", "error" or "not okay") and the payload of the latest
     * callback. The id is stored as a boxed Long, so the assertions compare it with 7L or
     * Long.valueOf(12), not with an int.
     */
    private final Object[] answer = new Object[3];
    private Thread answeredOn;
    /**
     * Counts every callback within a test, so the service test can wait for all of its requests.
     */
    private int answers;

    /**
     * Both onError overloads report "error". onNotOkay joins code and message with a space, so 404
     * and "no such image" give "404 no such image". State changes are ignored, so progress never
     * counts as an answer.
     */
    private final OperationListener listener = new OperationListener() {
        @Override
        public void onError(long id, Bundle extras, IOException e) {
            answer(id, "error", e);
        }

        @Override
        public void onError(long id, Bundle extras, Exception e) {
            answer(id, "error", e);
        }

        @Override
        public void onNotOkay(long id, Bundle extras, int code, String message) {
            answer(id, "not okay", code + " " + message);
        }

        @Override
        public void onResult(long id, Bundle extras, OperationResult result) {
            answer(id, "result", result);
        }

        @Override
        public void onStateChanged(long id, Bundle extras, int state, Object data) {
        }
    };

    private void answer(long id, String kind, Object what) {
        answer[0] = id;
        answer[1] = kind;
        answer[2] = what;
        answeredOn = Thread.currentThread();
        answers++;
    }

    /** A caller's parser: the registry's JSON as text, or an image as a stream. */
    public static class UrlParser implements ResponseParser {
        @Override
        public int getContentType() {
            return TYPE_STRING;
        }

        @Override
        public OperationResult handle(InputStream in, Bundle extras, BaseOperation operation) throws IOException {
            return null;
        }

        @Override
        public OperationResult handle(String content, Bundle extras, BaseOperation operation) throws Exception {
            return new OperationResult(extras, null, new JSONObject(content).getString("url"));
        }

        @Override
        public OperationResult handle(Object object, Bundle extras, BaseOperation operation) {
            return null;
        }
    }

    /**
     * Declares stream content and counts the bytes one at a time until read returns -1. The count
     * is stored as a boxed Integer.
     */
    public static class SizeParser extends UrlParser {
        @Override
        public int getContentType() {
            return TYPE_STREAM;
        }

        @Override
        public OperationResult handle(InputStream in, Bundle extras, BaseOperation operation) throws IOException {
            int size = 0;
            while (in.read() != -1) {
                size++;
            }
            return new OperationResult(null, null, size);
        }
    }

    /**
     * The get flag is true for the first request of the get-and-post test and false for its
     * second. encodeKVs clears the pairs before adding app=ACORN, so encoding twice never
     * duplicates the parameter.
     */
    private static ApiRequest request(boolean get, int id, String url) {
        return new ApiRequest(get, id, url) {
            @Override
            public void encodeKVs() {
                paramPairs.clear();
                addPair("app", "ACORN");
            }

            private void addPair(String key, String value) {
                paramPairs.add(new org.apache.http.message.BasicNameValuePair(key, value));
            }
        };
    }

    /**
     * Fails with an AssertionError from waitFor if no answer fills slot 1 within 20 seconds.
     */
    private void awaitAnswer() {
        host.waitFor("an answer", () -> answer[1] != null, 20000);
    }

    @Before
    public void setUp() throws Exception {
        // Starts the backend on first use and clears the app's statics left by earlier tests.
        TvHost.prepare();
    }

    @Test
    public void getAndPostAreParsedByTheCallersParserAndAnsweredOnTheMainThread() {
        OperationDispatcher.getInstance().request(request(true, 7, "http://a1.homedeco.example/serviceRegistry/endPoint?app=ACORN&version=4"),
                UrlParser.class, listener);
        // The URL is read from the registry's JSON reply, and the answer must arrive on the main
        // looper's thread.
        awaitAnswer();
        assertEquals(Arrays.asList(7L, "result"), Arrays.asList(answer[0], answer[1]));
        assertEquals("http://mapi.homedeco.example/v4/facade", ((OperationResult) answer[2]).data);
        assertSame(Looper.getMainLooper().getThread(), answeredOn);

        // Emptied so that awaitAnswer waits for the second request and does not return on the
        // first answer.
        answer[1] = null;
        OperationDispatcher.getInstance().request(request(false, 8, "http://cdn.example/avatar1.png"), SizeParser.class, listener);
        awaitAnswer();
        assertEquals("result", answer[1]);
        // The byte count must equal the size of the file on disk. The double cast unboxes the
        // Integer and widens it to match File.length's long.
        assertEquals(new java.io.File("stubs/backend/data/images/avatar1.png").length(), (long) (int) ((OperationResult) answer[2]).data);
    }

    @Test
    public void aReplyOtherThan200IsNotOkayWithItsCodeAndBody() {
        OperationDispatcher.getInstance().request(request(true, 9, "http://cdn.example/nothing.png"), UrlParser.class, listener);
        awaitAnswer();
        // Arrays.asList(answer) compares all three slots at once: id, kind and the joined code and
        // body.
        assertEquals(Arrays.asList(9L, "not okay", "404 no such image"), Arrays.asList(answer));
    }

    @Test
    public void withTheServiceSetOperationsRunThroughItAndAStopWaitsForThem() {
        // With a service class set, requests wait for that service instead of running directly.
        OperationDispatcher.getInstance().setOperationService(HttpOperationService.class);
        // Eleven requests share id 10; the count check below needs each of them answered.
        for (int i = 0; i < 11; i++) {
            OperationDispatcher.getInstance().request(request(true, 10, "http://a.homedeco.example/serviceRegistry/endPoint?app=ACORN&version=4"),
                    UrlParser.class, listener);
        }
        // Only the first start intent is taken; it is used below to build the service.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(HttpOperationService.class.getName(), started.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the main looper answers nothing while the service has not been created, so the
        // requests are still queued.
        assertNull(answer[1]);
        // Creating the service with the captured intent is what lets the queued requests run.
        HttpOperationService service = Robolectric.buildService(HttpOperationService.class, started).create().get();
        host.waitFor("every answer", () -> answers == 11, 20000);
        assertEquals("result", answer[1]);
        assertEquals(0, service.getActiveCount());

        CountDownLatch go = new CountDownLatch(1);
        // doRequest must run off the test's thread, or go.await() would block the test before
        // countDown could release it.
        OperationDispatcher.getInstance().request(new BaseOperation(12, null, listener) {
            @Override
            protected void doRequest() throws Exception {
                go.await();
                deliverResult(new OperationResult());
            }
        });
        OperationDispatcher.getInstance().stopAfterDone();
        shadowOf(Looper.getMainLooper()).idle();
        // While the operation is held on the latch, stopAfterDone must not stop the service.
        assertFalse(shadowOf(service).isStoppedBySelf());
        go.countDown();
        // Once released, the operation's answer arrives and only then does the service stop
        // itself.
        host.waitFor("its answer and then the stop", () -> Long.valueOf(12).equals(answer[0]) && shadowOf(service).isStoppedBySelf(), 20000);
    }

    @Test
    public void aThriftCallIsAnsweredARefusalArrivesAsNotOkayAndAServerFailureAsAnError() throws Exception {
        // A token issued by the backend makes the call succeed. The (1, 3) call is answered with
        // three designers.
        MLApplication.token = TvHost.backend().issueToken("test");
        OperationDispatcher.getInstance().request(new DesignerPageAction(1, 3), listener);
        awaitAnswer();
        List<?> designers = ((OperationResult) answer[2]).items;
        assertEquals(3, designers.size());
        assertEquals("王思远", ((DesignerEntity) designers.get(0)).getName());

        answer[1] = null;
        MLApplication.token = "unknown";
        OperationDispatcher.getInstance().request(new DesignerPageAction(1, 3), listener);
        awaitAnswer();
        // With an unknown token the server refuses, and the refusal arrives as "not okay" with id
        // 2023, code 9101 and the server's message.
        assertEquals(Arrays.asList(2023L, "not okay", "9101 登录已失效，请重新启动应用"), Arrays.asList(answer));
        assertNotNull(answeredOn);

        MLApplication.token = TvHost.backend().issueToken("test");
        // A -1 argument makes the server fail. Both the single call and the array form must report
        // that as "error", and the slot is emptied before each.
        for (Runnable failing : new Runnable[] {
                () -> OperationDispatcher.getInstance().request(new DesignerPageAction(1, -1), listener),
                () -> OperationDispatcher.getInstance().request(new ThriftCall[] {new DesignerPageAction(1, -1)}, listener)}) {
            answer[1] = null;
            failing.run();
            awaitAnswer();
            assertEquals("error", answer[1]);
        }
    }

    @Test
    public void anUnreachableServiceAsksTheRegistryAndKeepsItsAddressWhenTheAnswerHasNone() throws Exception {
        MLApplication.token = TvHost.backend().issueToken("test");
        String registryUrl = TvHost.backend().registryUrl;
        TvHost.backend().registryUrl = null;
        ThriftOperation.setRootUrl("http://gone.service.example/v4/facade");
        // The finally block puts the registry URL back even if the wait times out, because the
        // backend is shared by later tests in the same JVM.
        try {
            OperationDispatcher.getInstance().request(new DesignerPageAction(1, 3), listener);
            awaitAnswer();
        } finally {
            TvHost.backend().registryUrl = registryUrl;
        }
        assertEquals("error", answer[1]);
        assertEquals("http://gone.service.example/v4/facade", ThriftOperation.getRootUrl());
    }
}
