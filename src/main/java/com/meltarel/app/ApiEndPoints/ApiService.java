package com.meltarel.app.ApiEndPoints;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for FactoryApi; answers are handed to the main thread. The base URL is one setting: the backend on this machine by
 * default, or another address given through setBaseUrl (tests and the launcher point it at their own port).
 */
public class ApiService {

    private static String baseUrl = "http://127.0.0.1:8080/api/";
    private static ApiService instance;
    private FactoryApi factoryApi;

    public static synchronized ApiService getInstance() {
        if (instance == null) {
            instance = new ApiService();
        }
        return instance;
    }

    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        instance = null;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /** Where the details screen looks up the device's public IP address ({"ip": ...}), beside the backend. */
    public static String getIpLookupUrl() {
        return baseUrl + "ip?format=json";
    }

    public synchronized FactoryApi createFactoryApi() {
        if (factoryApi == null) {
            factoryApi = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        private final Handler mainThread = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command) {
                            mainThread.post(command);
                        }
                    })
                    .build()
                    .create(FactoryApi.class);
        }
        return factoryApi;
    }
}
