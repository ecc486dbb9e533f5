/*
 * Exposes the singleton objects built by ApplicationModule to dependent components such as
 * ActivityComponent. A dependent component sees only what this interface declares, so any
 * application-wide object an activity needs must be listed here.
 */
package com.telvotra.mobile.lrspms.injector.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.telvotra.mobile.lrspms.MyApplication;
import com.telvotra.mobile.lrspms.injector.module.ApplicationModule;
import com.telvotra.mobile.lrspms.model.api.ApiService;

import dagger.Component;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@Singleton
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent {

    Context getContext();

    MyApplication getApplication();

    SharedPreferences getSharedPreferences();

    ClearableCookieJar getClearableCookieJar();

    Retrofit getRetrofit();

    OkHttpClient getOkHttpClient();

    ApiService getApiService();
}
