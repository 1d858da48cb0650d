package com.telravo.joe.core.network.interceptor;

import com.squareup.okhttp.ac;
import com.squareup.okhttp.ad;
import com.squareup.okhttp.al;
import com.squareup.okhttp.ap;

import java.io.IOException;
import java.util.HashMap;

public class BasicRequestInterceptor implements ac {
    @Override
    public ap intercept(ad chain) throws IOException {
        al builder = chain.a().g();

        HashMap<String, String> headerHashMap = getHeaderHashMap();
        if (headerHashMap != null) {
            for (String key : headerHashMap.keySet()) {
                builder.a(key, headerHashMap.get(key));
            }
        }

        return chain.a(builder.a());
    }

    protected HashMap<String, String> getHeaderHashMap() {
        return null;
    }
}
