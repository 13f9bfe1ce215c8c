/*
 * Builds one shared OkHttp client with body-level logging and 5-second connect, read and write
 * timeouts, then three Retrofit instances over it, each with a Gson converter and a different base
 * URL from Constants. Callers reach the single instance through getInstance and pass a service
 * interface to create. create picks the Retrofit from Constants.getServerType on every call, so a
 * later change of server type affects only services created after it; a service already created
 * stays bound to the base URL it was built with.
 */
package com.cydedor.chat.api;

import com.cydedor.chat.base.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.GsonConverterFactory;

public final class RetrofitClient {

    private Retrofit primaryRetrofit;
    private Retrofit secondaryRetrofit;
    private Retrofit tertiaryRetrofit;

    private static RetrofitClient instance;

    private RetrofitClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new RetrofitLogger());
        // BODY level logs the headers and bodies of each request and response through
        // RetrofitLogger, which masks some URL path segments before printing.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // okHttpClient
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .build();
        // retrofit
        primaryRetrofit = new Retrofit.Builder()
                .baseUrl(Constants.getPrimaryApiUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        secondaryRetrofit = new Retrofit.Builder()
                .baseUrl(Constants.getSecondaryApiUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        tertiaryRetrofit = new Retrofit.Builder()
                .baseUrl(Constants.getTertiaryApiUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        Retrofit retrofit;
        // Type 1 selects the primary URL and 2 the secondary; any other value, such as 0 or 3,
        // falls to the tertiary URL.
        switch (Constants.getServerType()) {
            case 1: retrofit = primaryRetrofit; break;
            case 2: retrofit = secondaryRetrofit; break;
            default: retrofit = tertiaryRetrofit; break;
        }
        return retrofit.create(service);
    }

}
