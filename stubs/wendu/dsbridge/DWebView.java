// Stand-in for DSBridge's wendu.dsbridge.DWebView (no registry serves DSBridge): a WebView through
// which the page calls the @JavascriptInterface methods of the objects registered with
// addJavascriptObject. One JavaScript interface, _dsbridge, has call(method, argsJson): method is
// "name" or "namespace.name", argsJson is {"data": argument, "cb": callback id or null}. A method
// taking (Object) is synchronous and its return value comes back as {"code": 0, "data": value}; a
// method taking (Object, CompletionHandler) is asynchronous and complete(value) hands the value to
// the page's callback by evaluating JavaScript. When a page has finished loading a small script
// gives it dsBridge.call(method, args, callback), which returns a synchronous method's value.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private static final String TAG = "DWebView";
    private static final String SHIM = "(function(){if(window.dsBridge)return;var cbs={},next=0;"
            + "window.__dsbridgeReply=function(id,ret){var cb=cbs[id];delete cbs[id];if(cb)cb(ret.data);};"
            + "window.dsBridge={call:function(method,args,cb){if(typeof args=='function'){cb=args;args=null;}"
            + "var id=null;if(cb){id=++next;cbs[id]=cb;}"
            + "var ret=JSON.parse(_dsbridge.call(method,JSON.stringify({data:args===undefined?null:args,cb:id})));"
            + "return ret.data;}};})();";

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

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "_dsbridge");
        // An app that calls setWebViewClient later replaces this client, so its pages never get
        // dsBridge. DSBridge pages load dsbridge.js themselves.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs only after load, so a call made while the page is still loading finds
                // no dsBridge.
                evaluateJavascript(SHIM, null);
            }
        });
    }

    /** Registers object's @JavascriptInterface methods under namespace (null: no namespace). */
    public void addJavascriptObject(Object object, String namespace) {
        javascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    /**
     * The page's alert/confirm/prompt need not block on the user. This stand-in shows no JavaScript
     * dialogs of its own, so none ever block.
     */
    public void disableJavascriptDialogBlock(boolean disable) {
    }

    public class Bridge {
        @JavascriptInterface
        public String call(String method, String argsJson) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", -1);
                int dot = method.lastIndexOf('.');
                Object target = javascriptObjects.get(dot < 0 ? "" : method.substring(0, dot));
                String name = method.substring(dot + 1);
                JSONObject args = new JSONObject(argsJson);
                Object data = args.opt("data");
                Object callbackId = args.isNull("cb") ? null : args.get("cb");
                if (target == null) {
                    Log.e(TAG, "no object for " + method);
                    return ret.toString();
                }
                for (Method m : target.getClass().getMethods()) {
                    if (!m.getName().equals(name) || !m.isAnnotationPresent(JavascriptInterface.class)) {
                        continue;
                    }
                    Class<?>[] params = m.getParameterTypes();
                    if (params.length == 1) {
                        ret.put("data", m.invoke(target, data));
                        ret.put("code", 0);
                        return ret.toString();
                    }
                    if (params.length == 2 && params[1] == CompletionHandler.class) {
                        m.invoke(target, data, new CompletionHandler<Object>() {
                            @Override
                            public void complete(Object value) {
                                reply(callbackId, value);
                            }
                        });
                        ret.put("code", 0);
                        return ret.toString();
                    }
                }
                Log.e(TAG, "no @JavascriptInterface method " + method);
            } catch (Exception e) {
                Log.e(TAG, "call " + method + " failed", e);
            }
            return ret.toString();
        }
    }

    private void reply(Object callbackId, Object value) {
        if (callbackId == null) {
            return;
        }
        JSONObject ret = new JSONObject();
        try {
            ret.put("data", value);
        } catch (JSONException e) {
            Log.e(TAG, "reply " + value + " failed", e);
        }
        String script = "window.__dsbridgeReply(" + JSONObject.quote(String.valueOf(callbackId)) + "," + ret + ");";
        mainHandler.post(() -> evaluateJavascript(script, null));
    }
}
