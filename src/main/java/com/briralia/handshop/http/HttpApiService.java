/*
 * Holds the shared Retrofit API proxies and the RxJava plumbing used to call them. init must run
 * before any static api field is used; it builds one OkHttpClient per proxy, each with parameter,
 * timeout and logging interceptors. The transformer and factory methods take an HttpResult stream,
 * map it through HttpResultFunc into Data and run the call on the io scheduler. Results are
 * delivered on the main thread, optionally bound to a Lifecycle so the subscription is disposed at
 * ON_DESTROY. AppHttpLoggingInterceptor calls init again after a connection shutdown, which
 * replaces every field.
 */
package com.briralia.handshop.http;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.fasterxml.jackson.databind.JsonNode;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.Config;
import com.briralia.handshop.helper.WebUrlHelper;
import com.briralia.handshop.http.api.IUstuiApi;
import com.briralia.handshop.modle.Classification;
import com.briralia.handshop.modle.Res.ParseData;
import com.briralia.handshop.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * api管理类
 */
public class HttpApiService {

    private static final int TIMEOUT = 20;
    /**
     * Each init call reassigns these fields, so a reference kept from before that call still
     * points at the old client.
     */
    public static IServiceApi api, noTimeOutApi, wsApi;//基础api ，不超时的api，wsapi
    public static IUstuiApi ustuiApi;

    private HttpApiService() {
        throw new AssertionError();
    }

    public static void init(String dataBaseUrl,String wsUrl){
        // api and noTimeOutApi share a base URL but differ in timeout: 20 seconds versus 0, which
        // OkHttp treats as no timeout. wsApi uses 3 seconds, and ustuiApi takes its base URL from
        // Config.
        api = newInstance(IServiceApi.class, dataBaseUrl, TIMEOUT);
        wsApi = newInstance(IServiceApi.class, wsUrl, 3);
        ustuiApi = newInstance(IUstuiApi.class, Config.ustuiUrl,TIMEOUT);
        noTimeOutApi = newInstance(IServiceApi.class, dataBaseUrl, 0);

        // Pretty logging with tag yam is registered only outside release packages, the same builds
        // in which the interceptor logs anything.
        if(!Config.isReleasePackage()){
            //Logger
            PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                    .methodCount(0)
                    .showThreadInfo(false)
                    .tag("yam")
                    .build();
            Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));//AndroidLogAdapter适配器
        }
    }
    /**
     * 传入baseurl就行
     * @param <T>
     * @return
     */
    private static <T> T newInstance(Class<T> tClass, String baseApi, int timeOut) {

        AppHttpLoggingInterceptor logInterceptor = new AppHttpLoggingInterceptor(new AppHttpLoggingInterceptor.Logger() {

            @Override
            public void log(String url, String message) {
                // Empty messages are dropped. Others are prefixed with the URL and logged under a
                // tag that WebUrlHelper.getPath builds from the part of the URL after the host, or
                // under the host when that tag is empty.
                if(TextUtils.isEmpty(message)){
                    return ;
                }
                String host = StringUtil.getHost(url);
                message = url +  message;
                String tag = WebUrlHelper.getPath(url.substring(url.indexOf(host)+host.length()));
                if(TextUtils.isEmpty(tag)){tag=host;}
                Logger.t(tag).d(message);
            }
        });
        logInterceptor.setLevel(AppHttpLoggingInterceptor.Level.BODY);
        // Each proxy gets its own client and connection pool. The two application interceptors run
        // first, in the order added. The logger is a network interceptor, so it sees the request
        // as sent after them and a gzip response before OkHttp decompresses it.
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .addInterceptor(new TimeoutInterceptor())
                .addInterceptor(new ParamsInterceptor())
                .addNetworkInterceptor(logInterceptor)
                .connectTimeout(timeOut, TimeUnit.SECONDS)
                .readTimeout(timeOut, TimeUnit.SECONDS)
                .writeTimeout(timeOut, TimeUnit.SECONDS)
                .build();

        //java json
        JacksonConverterFactory factory = JacksonConverterFactory.create();

        //用来支持 Observable<String>
        ScalarsConverterFactory scalarsConverterFactory = ScalarsConverterFactory.create();

        // Retrofit tries converter factories in the order added, so scalars handles String and
        // primitive bodies and every other type falls through to Jackson.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(scalarsConverterFactory)
                .addConverterFactory(factory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseApi)
                .build();

        return retrofit.create(tClass);
    }

    public static Observable<Data<ArrayList<Classification>>> appCategoryList() {
        return threadMode(api.appCategoryList(1));
    }

    public static <T> Observable<Data<T>> threadMode(Observable<HttpResult<T>> observable) {
        // Maps HttpResult into Data on the io thread. Unsubscribing also happens on io, so
        // cancelling a call does not run network teardown on the main thread.
        return observable.map(new HttpResultFunc<T>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 数据转换
     *
     * @param <T>
     * @return
     */
    public static <T> ObservableTransformer<HttpResult<T>, Data<T>> schedulersDataTransformer() {
        // Delivers on the main thread by default; the overload lets callers choose another
        // scheduler.
        return schedulersDataTransformer(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<HttpResult<T>, Data<T>> schedulersDataTransformer(Scheduler scheduler) {
        return new ObservableTransformer<HttpResult<T>, Data<T>>() {
            @Override
            public ObservableSource<Data<T>> apply(Observable<HttpResult<T>> upstream) {
                return upstream.map(new HttpResultFunc<T>())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(scheduler);
            }
        };
    }

    public static <T, P extends ParseData> ObservableTransformer<HttpResult<T>, Data<P>> schedulersParseDataTransformer(final P parseData) {
        return new ObservableTransformer<HttpResult<T>, Data<P>>() {
            @Override
            public ObservableSource<Data<P>> apply(Observable<HttpResult<T>> upstream) {
                // The single parseData instance is filled in place for every emission and returned
                // inside a new Data. When the payload is null it is not re-parsed and keeps
                // whatever it held before. Parsing runs before observeOn, so it happens on the io
                // thread, and it receives the payload's toString text.
                return upstream.map(new HttpResultFunc<T>())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .map(new Function<Data<T>, Data<P>>() {
                            @Override
                            public Data<P> apply(Data<T> data) throws Exception {
                                Data<P> result = new Data<>();
                                if (null != data.getData()) {
                                    parseData.parseData(data.getData().toString());
                                }
                                result.setData(parseData);
                                return result;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 简单数据（success，点赞，删除简单数据有个区间，不需要Data），简单线程转换
     *
     * @param <T>
     * @return
     */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        // For responses without the HttpResult wrapper: it only moves subscription to io and
        // delivery to main, with no mapping.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };

    }

    public static <T> ObservableSubscribeProxy<Data<T>> createLifecycleRequest(Observable<HttpResult<T>> observable, Lifecycle lifecycle) {
        // AutoDispose disposes the subscription at ON_DESTROY of the given lifecycle, so the
        // observer is not called after the screen is destroyed.
        return observable.compose(schedulersDataTransformer()).as(autoDisposable(lifecycle));
    }


    public static <T> ObservableSubscribeProxy<T> createLifecycleNor(Observable<T> observable, Lifecycle lifecycle) {
        return observable.compose(schedulersTransformer()).as(autoDisposable(lifecycle));
    }

    public static <T> AutoDisposeConverter<T> autoDisposable(Lifecycle lifecycle) {
        return autoDisposable(lifecycle, Lifecycle.Event.ON_DESTROY);
    }

    public static <T> AutoDisposeConverter<T> autoDisposable(Lifecycle lifecycle, Lifecycle.Event event) {
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(lifecycle, event));
    }

    public static <T> Observable<Data<T>> createRequest(Observable<HttpResult<T>> observable) {
        // Same mapping and threading as threadMode, applied through schedulersTransformer, and not
        // bound to any lifecycle.
        return observable.map(new HttpResultFunc<T>()).compose(schedulersTransformer());
    }

    public static void sendSimpleRequest(Observable<HttpResult<JsonNode>> observable, Lifecycle lifecycle) {


        // The no-argument RequestObserver shows no dialog and no toast, so the call is
        // fire-and-forget. Failures still pass through BaseObserver.onError, where result 100001
        // still logs the user out.
        RequestObserver<JsonNode> jsonNodeRequestObserver = new RequestObserver<JsonNode>() {
            @Override
            public void onSucceed(JsonNode jsonNode) {
            }
        };
        HttpApiService.createLifecycleRequest(observable, lifecycle).subscribe(jsonNodeRequestObserver);
    }

    public static <T> void sendSimpleRequest(Observable<HttpResult<T>> observable) {

        RequestObserver<T> o = new RequestObserver<T>() {
            @Override
            public void onSucceed(T jsonNode) {
            }
        };
        // Unlike the lifecycle overload, this subscription lasts until the request terminates.
        HttpApiService.createRequest(observable).subscribe(o);
    }
}
