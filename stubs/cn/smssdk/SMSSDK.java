// Stand-in for MobTech SMSSDK (cn.smssdk, not served; the SMS service is not rebuilt): acts as the SMS service would:
// getVerificationCode makes a random 4-digit code for the phone, "delivers" it to an inbox that a test reads and the
// backend stand-in checks codes against (lastCode), and reports the event to the registered handlers on the main
// thread, after the call returns.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {

    public static final int EVENT_GET_SUPPORTED_COUNTRIES = 1;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int RESULT_COMPLETE = -1;

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final Map<String, String> inbox = new HashMap<>();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    /**
     * Always lists only zone 86, where the real service answers with every country it supports.
     */
    public static void getSupportedCountries() {
        ArrayList<HashMap<String, Object>> countries = new ArrayList<>();
        HashMap<String, Object> china = new HashMap<>();
        china.put("zone", "86");
        countries.add(china);
        report(EVENT_GET_SUPPORTED_COUNTRIES, countries);
    }

    // The handler may cancel sending by returning true, as with the SDK.
    public static void getVerificationCode(String country, String phone, String tempCode, OnSendMessageHandler onSend) {
        if (onSend != null && onSend.onSendMessage(country, phone)) return;
        // The code is made here at random rather than by the service, and tempCode plays no part.
        String code = String.format("%04d", RANDOM.nextInt(10000));
        synchronized (inbox) {
            inbox.put(phone, code);
        }
        report(EVENT_GET_VERIFICATION_CODE, Boolean.FALSE); // false: a code was sent, not smart-verified
    }

    // The last code sent to this phone, as read from its SMS inbox (by a test, or the backend stand-in); null if none.
    public static String lastCode(String phone) {
        synchronized (inbox) {
            return inbox.get(phone);
        }
    }

    private static void report(int event, Object data) {
        post(() -> {
            for (EventHandler handler : handlers) {
                handler.beforeEvent(event, data);
                handler.afterEvent(event, RESULT_COMPLETE, data);
            }
        });
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
