package com.belnezo.Easyvet.retrofit;

import android.content.Context;

import com.belnezo.Easyvet.App;
import com.belnezo.Easyvet.SharedPreferencesUtil;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the backend's Retrofit from the API_BASE_URL and API_PATH settings, read on each call so
 * that a changed setting takes effect. Together they must end with a slash.
 */
public class RetrofitClient {

    public static Retrofit getClient() {
        Context context = App.getAppContext();
        return new Retrofit.Builder()
                .baseUrl(SharedPreferencesUtil.getApiBaseUrl(context) + SharedPreferencesUtil.getApiPath(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
