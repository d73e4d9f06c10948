/*
 * Builds, once per process, the single Retrofit-backed WebApi client used for network calls.
 * getInstance uses double-checked locking on the class. The first caller constructs a
 * RemoteDataStore, whose constructor stores the created proxy in the static field, and later
 * callers just read that field. The base URL comes from the linwear.server.url system property,
 * with a built-in default, so the property must be set before the first getInstance call to have
 * any effect.
 */
package com.lw.commonsdk.data;

import com.lw.commonsdk.data.interceptors.CommonParameterInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RemoteDataStore {

    /**
     * Volatile so that a thread seeing a non-null value also sees the fully built proxy.
     */
    private static volatile WebApi mWebApi;

    public static WebApi getInstance() {
        if (mWebApi == null) {
            synchronized (RemoteDataStore.class) {
                if (mWebApi == null) {
                    // The new instance is discarded; only its side effect of filling mWebApi
                    // matters.
                    new RemoteDataStore(System.getProperty("linwear.server.url", "https://api.vendor.example"));
                }
            }
        }
        return mWebApi;
    }

    /**
     * All three are in seconds and are applied in newOkHttpClient.
     */
    private static final int READ_TIMEOUT = 100;
    private static final int WRITE_TIMEOUT = 60;
    private static final int CONNECT_TIMEOUT = 60;

    private RemoteDataStore(String url) {
        Retrofit retrofit = initialize(url);
        mWebApi = retrofit.create(WebApi.class);
    }


    private Retrofit initialize(String baseUrl) {
        return new Retrofit.Builder()
                .client(newOkHttpClient())
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private OkHttpClient newOkHttpClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Headers and bodies carry tokens and passwords, so only request/response lines are logged
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(32, 5L, TimeUnit.MINUTES))
                .addInterceptor(new CommonParameterInterceptor())
                .addNetworkInterceptor(httpLoggingInterceptor)
                .build();
    }
}
