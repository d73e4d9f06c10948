/*
 * Rewrites every request sent by the shared OkHttp client, adding a fixed set of headers before
 * passing the request down the chain. The header values are read on each request from the default
 * locale, SharedPreferencesUtil and the http.agent system property. Because of this, a change in
 * stored login or device state shows up on the next call without rebuilding the client. The
 * remaining helpers resolve a channel code from application meta-data and copy GET URLs or POST
 * form bodies into a new request.
 */
package com.lw.commonsdk.data.interceptors;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lw.commonsdk.C;
import com.lw.commonsdk.LinWearApplication;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonParameterInterceptor implements Interceptor {

    /**
     * Holds the result of getChannelId, filled in on the first successful lookup.
     */
    private String channelName;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Requests are immutable, so a modified copy is built and sent on in place of the
        // original.
        Request.Builder requestBuilder = addHeaders(request);
        return chain.proceed(requestBuilder.build());
    }

    private Request.Builder addHeaders(Request request) {
        String localLanguage = Locale.getDefault().getLanguage();
        SharedPreferencesUtil instance = SharedPreferencesUtil.getInstance();
        // User-Agent is removed first so only one value remains; addHeader appends rather than
        // replaces, so any same-named header already on the request is kept alongside. A stored
        // SDK type of 0 is sent as 99, and any other value is sent unchanged.
        Request.Builder builder = request.newBuilder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent())
                .addHeader("App-Type", String.valueOf(C.APP_TYPE))
                .addHeader("Accept-Language", localLanguage)
                .addHeader("Sdk-Type", String.valueOf(instance.getSdkType() == 0 ? 99 : instance.getSdkType()))
                .addHeader("UUID", SharedPreferencesUtil.getInstance().getUserId())
                .addHeader("App-Version", "1.5.2")
                .addHeader("Bluetooth-Name", instance.getConnectName())
                .addHeader("Bluetooth-Adapter", instance.getDeviceNum())
                .addHeader("Bluetooth-Address", instance.getBluetoothAddress())
                .addHeader("Authorization","Bearer "+SharedPreferencesUtil.getInstance().getAccessToken());
        // builder.header replaces any existing x-token value, and the header is skipped entirely
        // when no user token is stored.
        String token = instance.getUserToken();
        if (token != null) {
            builder.header("x-token", token);
        }
        return builder;
    }


    /**
     * Returns the platform's default agent string from the system property.
     */
    private String getUserAgent() {
        return System.getProperty("http.agent");
    }

    /**
     * Looks up the channel name in the application's meta-data once and maps each known name to a
     * numeric code; a name not in the switch is returned as the raw string.
     */
    private String getChannelId() {
        if (channelName == null) {
            try {
                LinWearApplication instance = LinWearApplication.getInstance();
                ApplicationInfo applicationInfo = instance.getPackageManager().getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA);
                channelName = applicationInfo.metaData.getString("UMENG_CHANNEL");
                switch (channelName) {
                    case "official":
                        channelName = "1000";
                        break;
                    case "vivo":
                        channelName = "1001";
                        break;
                    case "huawei":
                        channelName = "1002";
                        break;
                    case "yinyongbao":
                        channelName = "1003";
                        break;
                    case "xiaomi":
                        channelName = "1005";
                        break;
                    case "qihu":
                        channelName = "1006";
                        break;
                    case "oppo":
                        channelName = "1007";
                        break;
                    default:
                        break;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // channelName stays null, so the next call tries the lookup again.
                e.printStackTrace();
            }
        }
        return channelName;
    }

    private Request addParameter(Request request, Request.Builder requestBuilder) {

        // Only GET and POST get extra handling; requests with any other method are built
        // unchanged.
        switch (request.method()) {
            case "GET":
                return addGetParameter(request, requestBuilder);
            case "POST":
                return addPostParameter(request, requestBuilder);
            default:
                return requestBuilder.build();
        }
    }

    private Request addGetParameter(Request request, Request.Builder requestBuilder) {
        // Rebuilds the URL with nothing added, so it equals the request's original URL.
        HttpUrl httpUrl = request.url().newBuilder().build();
        return requestBuilder.url(httpUrl).build();
    }

    private Request addPostParameter(Request request, Request.Builder requestBuilder) {
        // Form bodies are copied pair by pair using their already-encoded names and values, so
        // nothing is encoded twice; any other body, such as JSON or multipart, is kept as it is.
        if (request.body() instanceof FormBody) {
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            FormBody formBody = (FormBody) request.body();
            for (int i = 0; i < formBody.size(); i++) {
                formBodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
            }
            return requestBuilder.post(formBodyBuilder.build()).build();
        } else {
            return requestBuilder.build();
        }
    }

}
