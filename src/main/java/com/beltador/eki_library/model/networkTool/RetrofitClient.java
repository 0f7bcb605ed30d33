/*
 * Builds one shared Retrofit instance on first use and hands out service implementations from it;
 * answers are parsed from JSON by fastjson, and calls are returned as RxJava 2 types.
 */
package com.beltador.eki_library.model.networkTool;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.beltador.gamelib.PCSDK;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit on the API base URL of the manifest setting PCSDK_API_BASE_URL, with JSON answers.
 */
public class RetrofitClient {
    private static Retrofit retrofit;

    public static synchronized <T> T create(Class<T> service) {
        // Built lazily because the base URL comes from the manifest through the SDK's current
        // activity, so PCSDK.onCreate must have run first; synchronized keeps two threads from
        // building it twice.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(String.valueOf(PCSDK.getMetaData(PCSDK.getInstance().getActivity(), "PCSDK_API_BASE_URL")))
                    .addConverterFactory(Retrofit2ConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }
}
