// Stand-in for DSBridge's DWebView (not served by any registry): only the members this app calls.
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The page calls native code through {@code window._dsbridge.call(method, argJson)}, where method
 * is "name" or "namespace.name" and argJson is a JSON object, a JSON string or empty. Native code
 * calls the page through {@code window._dsbridgeHandler(name, argsArray)}.
 */
public class DWebView extends WebView {
    private static final String TAG = "DWebView";
    public static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javascriptObjects = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** A null namespace means the page calls the methods by their plain names. */
    public void addJavascriptObject(Object object, String namespace) {
        synchronized (javascriptObjects) {
            javascriptObjects.put(namespace == null ? "" : namespace, object);
        }
    }

    /** Runs {@code window._dsbridgeHandler(name, args)} in the page, on the main thread. */
    public void callHandler(String name, Object[] args) {
        JSONArray array = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                Object wrapped = JSONObject.wrap(arg);
                array.put(wrapped == null ? JSONObject.NULL : wrapped);
            }
        }
        final String script = "window._dsbridgeHandler(" + JSONObject.quote(name) + ", " + array + ")";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }

    /** Finds and invokes a @JavascriptInterface method of a registered object; null if none. */
    String invoke(String method, String argJson) {
        if (method == null) {
            Log.e(TAG, "no method name");
            return null;
        }
        String namespace = "";
        String name = method;
        int dot = method.lastIndexOf('.');
        if (dot >= 0) {
            namespace = method.substring(0, dot);
            name = method.substring(dot + 1);
        }
        Object target;
        synchronized (javascriptObjects) {
            target = javascriptObjects.get(namespace);
        }
        Method found = null;
        if (target != null) {
            for (Method m : target.getClass().getMethods()) {
                // Only methods with no parameter or one parameter are matched here, so this stub
                // never finds an asynchronous handler. Real DSBridge also calls methods that take
                // a CompletionHandler as their second parameter and reply through it.
                if (m.getName().equals(name) && m.isAnnotationPresent(JavascriptInterface.class)
                        && m.getParameterTypes().length <= 1) {
                    found = m;
                    break;
                }
            }
        }
        if (found == null) {
            Log.e(TAG, "unknown method: " + method);
            return null;
        }

        Object arg = null;
        if (argJson != null && !argJson.trim().isEmpty()) {
            try {
                arg = new JSONTokener(argJson).nextValue();
            } catch (JSONException e) {
                Log.e(TAG, "bad argument for " + method + ": " + argJson, e);
                return null;
            }
            if (arg == JSONObject.NULL) {
                arg = null;
            }
        }

        try {
            Object result;
            if (found.getParameterTypes().length == 0) {
                result = found.invoke(target);
            } else {
                if (arg != null && found.getParameterTypes()[0] == String.class && !(arg instanceof String)) {
                    arg = arg.toString();
                }
                result = found.invoke(target, arg);
            }
            return result == null ? null : String.valueOf(result);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            Log.e(TAG, "cannot call " + method, e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, method + " threw", e.getCause());
        }
        return null;
    }

    /** The one object the page sees, as window._dsbridge. */
    public class Bridge {
        @JavascriptInterface
        public String call(String method, String argJson) {
            return invoke(method, argJson);
        }
    }
}
