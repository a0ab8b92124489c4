/*
 * Singleton holding the API base URL, auth token, locale, user agent and debug flag, and building
 * HTTP clients from them. initialize or initializeWithUrl must run first: the accessors and
 * loading helpers throw NotInitializedException until a context, a non-empty token and a locale
 * are set. createService builds Retrofit services whose requests carry the token, locale tag and
 * user agent, and the image methods load through a Picasso instance whose client adds the token.
 * Interceptors read the token at request time, so setAuthToken affects later requests of clients
 * already built.
 */
package com.dordezo.farol;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class FarolSdk {
    /**
     * HTTPS port used by initialize and by EventApplication's test host.
     */
    public static final Integer defaultPort = 443;
    private static final String logTag = "i";
    private static FarolSdk instance;
    /**
     * Held weakly; isInitialized checks only that the reference object exists, not that the
     * context is still reachable.
     */
    private WeakReference<Context> contextRef;
    private Locale locale;
    private HttpUrl httpUrl;
    private String authToken;
    private String userAgent;
    private Boolean debugEnabled = false;
    private Picasso picasso;

    /**
     * Logs the debug flag, which is always false at construction.
     */
    private FarolSdk() {
        Log.d(logTag, String.format("FarolSDK(%s)", debugEnabled));
    }

    /**
     * Created on first call and returned unchanged afterwards.
     */
    public static FarolSdk getInstance() {
        if (instance == null) {
            instance = new FarolSdk();
        }
        return instance;
    }

    /**
     * Uses the default host on port 443 and is otherwise identical to initializeWithUrl.
     */
    public void initialize(Context context, String authToken, Locale locale, Boolean debug) {
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        urlBuilder.scheme("https");
        urlBuilder.host("api.example");
        urlBuilder.port(defaultPort);
        initializeWithUrl(context, authToken, locale, debug, urlBuilder.build());
    }

    public Locale getLocale() {
        if (!isInitialized()) {
            throw new NotInitializedException();
        }
        return locale;
    }

    public void setAuthToken(String authToken) {
        if (!isInitialized()) {
            throw new NotInitializedException();
        }
        this.authToken = authToken;
    }

    public String getAuthToken() {
        if (!isInitialized()) {
            throw new NotInitializedException();
        }
        return authToken;
    }

    public String getUserAgent() {
        if (!isInitialized()) {
            throw new NotInitializedException();
        }
        return userAgent;
    }

    public Boolean getDebugEnabled() {
        if (!isInitialized()) {
            throw new NotInitializedException();
        }
        return debugEnabled;
    }

    public Boolean isInitialized() {
        // Requires a context reference, a non-null and non-empty token, and a locale.
        return contextRef != null && authToken != null && !authToken.isEmpty() && locale != null;
    }

    /**
     * fetch() loads the image into Picasso's cache without a target; prefetchImage does the same.
     */
    public void loadImage(String id) {
        if (!isInitialized()) {
            throw new NotInitializedException();
        } else if (getInstance().getDebugEnabled()) {
            Log.d(logTag, "loadImage: " + id);
        }
        picasso.load(id).fetch();
    }

    public HttpUrl getHttpUrl() {
        if (!isInitialized()) {
            throw new NotInitializedException();
        }
        return httpUrl;
    }

    public void initializeWithUrl(
            Context context, String authToken, Locale locale, Boolean debug, HttpUrl httpUrl) {
        Log.d(logTag, String.format(
                "initialize(%s, %s, %s, %s)", context, "***", locale, httpUrl.toString()));
        // The four fields are assigned before setDebugEnabled, which itself requires
        // isInitialized; with an empty token that call throws NotInitializedException.
        contextRef = new WeakReference<>(context);
        this.authToken = authToken;
        this.locale = locale;
        this.httpUrl = httpUrl;
        userAgent = String.format("FarolSDK/0.0.2/android");
        setDebugEnabled(debug);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // The token is read on each request, and header() replaces any Authorization header
        // already present.
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                Request.Builder requestBuilder = original.newBuilder()
                    .header("Authorization", getAuthToken());

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        if (getDebugEnabled()) {
            httpClient.addNetworkInterceptor(new StethoInterceptor());
        }
        // Picasso downloads through this client, so image requests carry the token; the Stetho
        // interceptor is added only in debug.
        OkHttpClient client = httpClient.build();
        Picasso.Builder builder = new Picasso.Builder(contextRef.get());
        builder.downloader(new OkHttp3Downloader(client));
        picasso = builder.build();
    }

    public String getLocaleTag() {
        if (!isInitialized()) {
            throw new NotInitializedException();
        }
        // Example: locale pt_BR gives the tag pt-BR.
        return getLocale().toString().replace("_", "-");
    }

    public void setDebugEnabled(Boolean debugEnabled) {
        if (!isInitialized()) {
            throw new NotInitializedException();
        }
        this.debugEnabled = debugEnabled;
    }

    public <S> S createService(Class<S> serviceClass) {
        if (!isInitialized()) {
            throw new NotInitializedException();
        }
        // Each call builds a new OkHttpClient with a 40-second connect timeout, plus Gson and
        // RxJava adapters on the stored base URL.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(40, TimeUnit.SECONDS);
        Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl(httpUrl)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create());

        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request original = chain.request();

                // addHeader appends rather than replaces; the token, locale tag and user agent are
                // read per request, and method and body pass through unchanged.
                Request.Builder requestBuilder = original.newBuilder()
                    .addHeader("Authorization", getAuthToken())
                    .addHeader("Accept-Language", getLocaleTag())
                    .addHeader("User-Agent", getUserAgent())
                    .method(original.method(), original.body());

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        // BODY level logs full request and response bodies, and only when debug is on.
        if (getDebugEnabled()) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpClient.addInterceptor(interceptor);
        }
        return builder.client(httpClient.build()).build().create(serviceClass);
    }

    public static URL getFileUrl(
        String entity, String field, String id, String ext) {
        // Example: a base URL ending in a slash with entity speaker, field photo, id 42 and ext
        // png ends in file/speaker/photo/42?format=png. A malformed result is logged and null is
        // returned.
        String urlString = String.format(
            "%sfile/%s/%s/%s?format=%s", getInstance().getHttpUrl(), entity, field, id, ext);
        if (getInstance().getDebugEnabled()) {
            Log.d(logTag, "getFileUrl() = " + urlString);
        }
        URL url = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            Log.e(logTag, e.toString());
        }
        return url;
    }

    public void loadImageInto(String id, ImageView imageView) {
        loadImageInto(id, imageView, null);
    }

    public void loadImageInto(String id, ImageView imageView, Integer placeholder) {
        loadImageInto(id, imageView, placeholder, null);
    }

    /**
     * A null placeholder or error resource leaves that option unset; the two shorter overloads
     * pass null for them.
     */
    public void loadImageInto(String id, ImageView imageView, Integer placeholder, Integer error) {
        if (!isInitialized()) {
            throw new NotInitializedException();
        } else if (getInstance().getDebugEnabled()) {
            Log.d(logTag, "loadImage: " + id);
        }
        RequestCreator rc = picasso.load(id);
        if (placeholder != null) {
            rc.placeholder(placeholder.intValue());
        }
        if (error != null) {
            rc.error(error.intValue());
        }
        rc.into(imageView);
    }

    public void prefetchImage(String id) {
        if (!isInitialized()) {
            throw new NotInitializedException();
        } else if (getInstance().getDebugEnabled()) {
            Log.d(logTag, "loadImage: " + id);
        }
        picasso.load(id).fetch();
    }

}
