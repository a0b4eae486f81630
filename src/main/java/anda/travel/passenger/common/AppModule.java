/*
 * Dagger module that builds the AppSchedulers store from the application Context, and the Retrofit
 * ApiService whose HTTP client attaches the stored token to each request.
 */
package anda.travel.passenger.common;

import anda.travel.network.RetrofitRequestTool;
import anda.travel.network.RetrofitUtil;
import anda.travel.passenger.R;
import anda.travel.passenger.data.api.ApiService;
import anda.travel.utils.AppSchedulers;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.schedulers.Schedulers;

@Module
public class AppModule {
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    AppSchedulers provideAppSchedulers() {
        return new AppSchedulers(context);
    }

    /**
     * The server address is the server_url setting; every request carries the stored token.
     */
    @Provides
    @Singleton
    ApiService provideApiService(AppSchedulers preferences) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(RetrofitRequestTool.tokenInterceptor(preferences))
                .build();
        // Retrofit requires the server_url base to end in a slash; ApiService paths have no
        // leading slash, so they resolve beneath it. Calls are subscribed on the io scheduler, and
        // each reply goes through the envelope converter.
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.server_url))
                .client(client)
                .addConverterFactory(RetrofitUtil.envelopeConverter())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(ApiService.class);
    }
}
