/*
 * Base OkHttp interceptor that copies each request, sets every entry of the map from
 * getHeaderHashMap as a header, and passes the copy down the chain; subclasses supply the map.
 */
package com.telravo.joe.core.network.interceptor;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Interceptor.Chain;
import com.squareup.okhttp.Request.Builder;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashMap;

public class BasicRequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Builder builder = chain.request().newBuilder();

        HashMap<String, String> headerHashMap = getHeaderHashMap();
        if (headerHashMap != null) {
            for (String key : headerHashMap.keySet()) {
                // header() replaces any existing header of the same name instead of adding a
                // second one.
                builder.header(key, headerHashMap.get(key));
            }
        }

        return chain.proceed(builder.build());
    }

    /**
     * Returning null leaves requests unchanged.
     */
    protected HashMap<String, String> getHeaderHashMap() {
        return null;
    }
}
