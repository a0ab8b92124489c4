/*
 * Builds intents that open the in-app web view at a forms address, carrying an authorization
 * header and a toolbar color. A single shared instance holds the context and token given to init,
 * and init must run before getBaseUrl, buildUrl or the intent methods, because they read that
 * context. The base address comes from application metadata: an explicit forms URL wins, otherwise
 * the environment name picks an address, otherwise a default is used. buildUrl adds route segments
 * and a query string to that base, and createIntentWithParams puts the result, the color and the
 * headers into extras for WebViewActivity.
 */
package com.dordezo.farol.multi.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.dordezo.farol.codebase.activity.WebViewActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FormsWebLauncher {

    private static FormsWebLauncher instance;
    private Context context;
    private String token;

    private FormsWebLauncher(){}

    public static FormsWebLauncher getInstance() {
        if (instance == null) {
            instance = new FormsWebLauncher();
        }

        return instance;
    }

    public void init(Context context, String token, Locale currentLocale) {
        this.context = context;
        this.token = token;
    }

    public HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // The header carries the token exactly as stored by init, and it is null if init was never
        // called.
        headers.put("authorization", getToken());

        return headers;
    }

    public String getBaseUrl() {
        String baseUrl = "https://forms.app.example/";
        ApplicationInfo ai = null;
        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String env = ai.metaData.getString("FarolEnv");

            String formsUrl = ai.metaData.getString("FarolFormsUrl");
            // A non-empty forms URL in the metadata replaces the whole environment choice below.
            if (!formsUrl.isEmpty()) {
                return formsUrl;
            }
            // Any environment name other than the two cases keeps the default address.
            switch (env) {
                case "test":
                    baseUrl = "https://test.forms.app.example/";
                    // stops here, before the local address
                    break;
                case "local":
                    baseUrl = "http://10.0.2.2:3002/";
                    break;
            }

        } catch (PackageManager.NameNotFoundException e) {
            // keep the default address
        }

        return baseUrl;
    }

    public String getToken() {
        return this.token;
    }

    public String buildUrl(List<String> routeFormat, Map<String, String> params) {
        String formMap = "";
        String baseUrl = getBaseUrl();

        // Each segment gets a trailing slash, so ["form", "42"] gives base + "form/42/".
        for (String s:routeFormat){
            formMap += s + "/";
        }
        String finalUrl = baseUrl + formMap;
        if ((params != null) && (!params.isEmpty()) ) {
            // The trailing slash is dropped only when there are query parameters, giving
            // ".../form/42?x=1" rather than ".../form/42/?x=1".
            if(finalUrl.endsWith("/")){
                finalUrl = finalUrl.substring(0, finalUrl.length() - 1);
            }
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            String mapParamString = "";
            // The first entry opens the query with "?" and the rest follow with "&", in the map's
            // iteration order, so {a=1, b=2} yields "?a=1&b=2".
            for (int i = 0; i < params.size(); i++) {
                Map.Entry<String, String> entry = iterator.next();
                if (i == 0) {
                    finalUrl = String.format("%s?%s=%s", finalUrl, entry.getKey(), entry.getValue());
                } else {
                    mapParamString = mapParamString + String.format("&%s=%s", entry.getKey(), entry.getValue());
                }
            }

            finalUrl = finalUrl + mapParamString;
        }

        return finalUrl;
    }

    public Intent createIntent(Integer color, List<String> routeFormat) {
        return this.createIntentWithParams(color, routeFormat, null);
    }

    public Intent createIntentWithParams(Integer color, List<String> routeFormat, Map<String, String> params) {
        String finalUrl = this.buildUrl(routeFormat, params);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", finalUrl);

        Bundle extras = new Bundle();
        extras.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(extras);
        // The color argument is a resource id that is resolved here to a color value, so a null
        // Integer fails on intValue.
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(context, color.intValue()));
        HashMap<String, String> headers = getHeaders();

        // The headers go in as a Serializable HashMap under the browser headers key.
        intent.putExtra("com.android.browser.headers", headers);

        return intent;
    }
}
