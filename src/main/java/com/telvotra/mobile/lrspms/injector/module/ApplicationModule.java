/*
 * Builds the application-wide storage and networking objects: context, application, default
 * SharedPreferences, a persistent cookie jar, an OkHttp client, Retrofit and the ApiService proxy.
 * Every method is Singleton-scoped, so the component calls each one at most once. Retrofit takes
 * the client and the preferences, and ApiService takes Retrofit.
 */
package com.telvotra.mobile.lrspms.injector.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.telvotra.mobile.appframe.utils.CacheUtil;
import com.telvotra.mobile.lrspms.MyApplication;
import com.telvotra.mobile.lrspms.common.WebViewCookieHandler;
import com.telvotra.mobile.lrspms.common.interceptor.AddHttpHeadersInterceptor;
import com.telvotra.mobile.lrspms.model.api.ApiService;
import com.telvotra.mobile.lrspms.util.Constants;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class ApplicationModule {

    private final Context mContext;

    private final MyApplication mApplication;

    public ApplicationModule(MyApplication application) {

        // Stores the application's base context, not the application itself; the SharedPreferences
        // below use the application object.
        mContext = application.getBaseContext();

        mApplication = application;
    }

    @Provides
    @Singleton
    Context provideContext() {

        return mContext;
    }

    @Provides
    @Singleton
    MyApplication provideApplication() {

        return mApplication;
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences() {

        return PreferenceManager.getDefaultSharedPreferences(mApplication);
    }

    @Provides
    @Singleton
    ClearableCookieJar provideClearableCookieJar(Context context) {

        // Cookies are held in memory by SetCookieCache and saved through
        // SharedPrefsCookiePersistor. The OkHttp client below is given a WebViewCookieHandler, not
        // this jar.
        return new PersistentCookieJar(
                new SetCookieCache(), new SharedPrefsCookiePersistor(context)
        );
    }


    /**
     * Logging runs as an application interceptor at HEADERS level. AddHttpHeadersInterceptor runs
     * as a network interceptor, so it sees each request that actually goes to the network but not
     * responses served from the cache. Connect, read and write timeouts are each ten minutes, and
     * connection failures are retried.
     */
    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(Context context) {

        // 日志拦截器
        HttpLoggingInterceptor loggingInterceptor =
                new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS);

        // 调整自定义的请求头
        return new OkHttpClient.Builder()
                .cache(CacheUtil.getCache(context))
                .addInterceptor(loggingInterceptor)
                .addNetworkInterceptor(new AddHttpHeadersInterceptor(context))
                .retryOnConnectionFailure(true)
                .connectTimeout(10, TimeUnit.MINUTES)
                .readTimeout(10, TimeUnit.MINUTES)
                .writeTimeout(10, TimeUnit.MINUTES)
                .cookieJar(new WebViewCookieHandler())
                .build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(OkHttpClient okHttpClient, SharedPreferences sharedPreferences) {

        // Uses pref_server_address when that key is stored, otherwise Constants.BASE_URL. It is
        // read only once, because Retrofit is a singleton. baseUrl throws IllegalArgumentException
        // for a string that is not an HTTP URL or whose path does not end with a slash.
        String baseUrl = sharedPreferences.getString("pref_server_address", Constants.BASE_URL);

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }


    @Provides
    @Singleton
    ApiService provideApiService(Retrofit retrofit) {

        // Returns a proxy implementing ApiService whose calls go through this Retrofit's base URL,
        // client, RxJava2 call adapter and Gson converter.
        return retrofit.create(ApiService.class);
    }
}
