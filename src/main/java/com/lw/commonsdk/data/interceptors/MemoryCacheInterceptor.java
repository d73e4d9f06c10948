package com.lw.commonsdk.data.interceptors;

import androidx.collection.LruCache;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * Caches up to 10 successful responses keyed by the full URL string, query included and whatever
 * the method; a hit never reaches the network
 */
public class MemoryCacheInterceptor implements Interceptor {

    private LruCache<String, Response> mLruCache;
    private LruCache<Response, String> mBodyLruCache;

    public MemoryCacheInterceptor() {
        mLruCache = new LruCache<>(10);
        mBodyLruCache = new LruCache<>(10);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        String url = chain.request().url().toString();
        // Each cache is read once, so an entry evicted meanwhile by another call is a miss
        Response responseCache = mLruCache.get(url);
        String body = responseCache == null ? null : mBodyLruCache.get(responseCache);
        if (body == null) {
            response = chain.proceed(request);
            BufferedSource source = response.body().source();
            // Pull the whole body into the buffer so it can be copied without consuming it
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            // Only a successful response is kept; an error goes to the network again next time
            if (response.isSuccessful()) {
                mLruCache.put(url, response);
                // The body is kept as UTF-8 text and rebuilt from it, so only text bodies come
                // back unchanged; the clone leaves the original buffer for the caller
                mBodyLruCache.put(response, buffer.clone().readUtf8());
            }
        } else {
            MediaType contentType = Objects.requireNonNull(responseCache.body()).contentType();
            // Status and headers are reused from the first response, only the body object is new
            response = responseCache.newBuilder()
                    .body(ResponseBody.create(contentType, body))
                    .build();
        }

        return response;
    }
}
