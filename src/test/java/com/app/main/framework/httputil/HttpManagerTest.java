/*
 * Robolectric test that runs HttpManager's get against a local HttpServer serving a chosen JSON
 * body, then checks which HttpCallback method fires and with what values. Each test sets the body,
 * calls get, and pumps the main looper until a callback arrives or 10 seconds pass.
 */
package com.app.main.framework.httputil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.main.framework.util.ActivityStack;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * HttpManager's envelope handling against a loopback server: code 0 gives onSuccess with the parsed
 * data, another code gives onError with the server's message, an unparsable body the data-format error.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    private HttpServer server;
    /**
     * Response for the next request; the handler reads it on every hit, whatever the path.
     */
    private String body;

    public static class Item {
        String name;
        int count;
    }

    /**
     * A boxed code and null data mark a callback that never ran, so each test can assert which one
     * did.
     */
    private static class Result extends HttpCallback<Item> {
        boolean done;
        Item data;
        Integer code;
        String message;

        @Override
        public void onSuccess(Item data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onError(int code, String message) {
            this.code = code;
            this.message = message;
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        ActivityStack.init(RuntimeEnvironment.getApplication());
        // Port 0 lets the system pick a free port, which is read back later through getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The content length is the byte count of the UTF-8 body, not its character count,
            // because the bodies contain Chinese text.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        HttpManager.getInstance().init();
    }

    @After
    public void tearDown() {
        // Stops without delay so the next test can bind a fresh server.
        server.stop(0);
    }

    private Result get(String responseBody) throws InterruptedException {
        body = responseBody;
        Result result = new Result();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api.service.example/item";
        HttpManager.getInstance().get(Item.class, url, result);
        long end = System.currentTimeMillis() + 10000;
        while (!result.done && System.currentTimeMillis() < end) {
            // Idling the Robolectric main looper runs anything posted to it, such as a callback
            // delivered on the main thread; the loop sleeps 10 ms between tries.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails rather than hangs when neither callback arrived within 10 seconds.
        assertTrue("no callback", result.done);
        return result;
    }

    @Test
    public void codeZeroGivesTheParsedData() throws Exception {
        Result result = get("{\"code\":0,\"message\":\"ok\",\"data\":{\"name\":\"想玩\",\"count\":3}}");
        // A null code shows that onError never ran.
        assertNull(result.code);
        assertEquals("想玩", result.data.name);
        assertEquals(3, result.data.count);
    }

    @Test
    public void otherCodeGivesTheServersMessage() throws Exception {
        Result result = get("{\"code\":1003,\"message\":\"密码错误\",\"data\":null}");
        assertNull(result.data);
        assertEquals(Integer.valueOf(1003), result.code);
        assertEquals("密码错误", result.message);
    }

    @Test
    public void unparsableBodyGivesTheDataFormatError() throws Exception {
        // An HTML body cannot be parsed as the JSON envelope, so the test expects HttpManager's
        // format error message.
        Result result = get("<html>bad gateway</html>");
        assertNull(result.data);
        assertEquals("数据格式错误", result.message);
    }
}
