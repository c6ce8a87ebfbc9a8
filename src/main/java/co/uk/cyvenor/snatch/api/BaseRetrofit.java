/*
 * Sets up the OkHttp client and the Retrofit instances used to reach the app's server. The client
 * is built on the first getRetrofit or getRxRetrofit call and reused after that. It chains a
 * logging interceptor, an auth header interceptor and one that reads a timestamp from each
 * response body and passes it to TimeManager, and it pins certificates for the configured host.
 * Each get call wraps that client in a new Retrofit with a Gson converter, and the Rx variant adds
 * an RxJava 2 call adapter. Static helpers build cache interceptors and turn an HttpException into
 * a ResponseError.
 */
package co.uk.cyvenor.snatch.api;

import android.support.annotation.Nullable;
import android.util.Log;

import co.uk.cyvenor.snatch.BuildConfig;
import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.model.api.ResponseError;
import co.uk.cyvenor.snatch.util.TimeManager;
import co.uk.cyvenor.snatch.util.Utils;

import com.belletix.utils.serialization.SnatchGson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseRetrofit {

  public static final String TAG = BaseRetrofit.class.getSimpleName();

  private OkHttpClient mClient;

  /**
   * Adds the auth, request id and user agent headers only when a token exists; without one the
   * request goes out unchanged, so OkHttp's default User-Agent is used. The token is read on every
   * request, so login or logout takes effect on the next call, and each request gets a fresh
   * random X-Request-ID.
   */
  private Interceptor mInterceptor = chain -> {

    String authToken = SnatchApplication.getInstance().getLoginManager().getAuthToken();
    String userAgent = "Snatch/Android/2.6.0";
    Response response;
    if (authToken != null) {
      Request compressedRequest = chain.request()
          .newBuilder()
          .addHeader("Authorization", "Bearer " + authToken)
          .addHeader("X-Request-ID", UUID.randomUUID().toString())
          .addHeader("User-Agent", userAgent)
          .build();
      response = chain.proceed(compressedRequest);

    } else {
      response = chain.proceed(chain.request());
    }

    return response;
  };

  /**
   * Created lazily by createServerTimeSynchronizationInterceptor and kept, so repeated builder
   * calls reuse the same instance.
   */
  private Interceptor mResponseInterceptor;

  private HttpLoggingInterceptor mLoggingInterceptor = new HttpLoggingInterceptor();

  public BaseRetrofit() {
    // Bodies may carry passwords and tokens, so they are only logged in debug builds
    mLoggingInterceptor.setLevel(BuildConfig.DEBUG
        ? HttpLoggingInterceptor.Level.BODY
        : HttpLoggingInterceptor.Level.NONE);
  }

  /**
   * The host comes from the R.string.host resource; a connection to that host fails unless the
   * certificate chain it presents matches at least one listed pin.
   */
  private CertificatePinner getCertificatePinner() {
    String host = SnatchApplication.getInstance().getApplicationContext().getString(R.string.host);

    return new CertificatePinner.Builder()
      .add(host, "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
      .add(host, "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=")
      .add(host, "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=")
      .add(host, "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=")
      .add(host, "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
      .build();
  }

  /**
   * The client is built only once, so the pins, interceptors and host read on the first call last
   * for the life of this object, while the Retrofit wrapper is rebuilt on every call. No call
   * adapter is added, so this instance serves Call return types such as those in RetrofitService.
   */
  public Retrofit getRetrofit() {
    if (mClient == null) {
      mClient = getOkHttpBuilder()
        .certificatePinner(getCertificatePinner())
        .build();
    }
    return new Retrofit.Builder()
        .baseUrl(getServerUrl())
          .addConverterFactory(GsonConverterFactory.create(SnatchGson.INSTANCE.getGson()))
        .client(mClient)
        .build();
  }

  public Retrofit getRxRetrofit() {
    return getRxRetrofit(getServerUrl());
  }

  /**
   * Lets a caller target another base URL while sharing the same client; Retrofit throws if the
   * base URL does not end in a slash, and the relative v1 paths need that slash to append.
   */
  public Retrofit getRxRetrofit(String baseUrl) {
    if (mClient == null) {
      mClient = getOkHttpBuilder()
        .certificatePinner(getCertificatePinner())
        .build();
    }
    return new Retrofit.Builder()
        .baseUrl(baseUrl)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .addConverterFactory(GsonConverterFactory.create(SnatchGson.INSTANCE.getGson()))
        .client(mClient)
        .build();
  }

  protected String getServerUrl() {
    return SnatchApplication.getInstance().getApplicationContext().getString(R.string.base_url);
  }

  /**
   * Interceptors run in the order added, so the logger records each request before the auth
   * headers are attached, and on the way back the time interceptor sees the response first.
   */
  private OkHttpClient.Builder getOkHttpBuilder() {
    OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

    okHttpClientBuilder.addInterceptor(mLoggingInterceptor);
    okHttpClientBuilder.addInterceptor(mInterceptor);

    okHttpClientBuilder.addInterceptor(createServerTimeSynchronizationInterceptor());

    okHttpClientBuilder.cache(null);

    return okHttpClientBuilder;
  }

  public OkHttpClient getOkHttpClient() {
    return mClient;
  }

  /**
   * Returns null if the cache cannot be created, after logging; the size limit is 10 * 1024 * 1024
   * bytes, which is 10 MiB.
   */
  private static Cache provideCache() {
    Cache cache = null;
    try {
      cache = new Cache(
          new File(SnatchApplication.getInstance().getCacheDir(), "http-cache"), 10 * 1024 * 1024);
      Log.i(TAG, "Cache created");
    } catch (Exception e) {
      Log.e(TAG, "Could not create Cache");
    }
    return cache;
  }

  private Interceptor createServerTimeSynchronizationInterceptor() {
    if (mResponseInterceptor == null) {
      mResponseInterceptor = chain -> {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (body != null) {
          BufferedSource source = body.source();
          // Pulls the whole body into the source's buffer; reading from a clone below leaves that
          // buffer intact, so code further along still receives the full body.
          source.request(Long.MAX_VALUE);
          Buffer buffer = source.buffer();

          // Round-trip time in milliseconds taken from OkHttp's send and receive stamps; for
          // example, a request sent at 1000 and answered at 1250 gives 250.
          long networkTime = response.receivedResponseAtMillis() - response.sentRequestAtMillis();
          try {
            // A body that is not a JSON object, or one without a timestamp field, throws
            // JSONException, which is only printed; the response is returned unchanged either way.
            final JSONObject jsonObject = new JSONObject(buffer.clone().readString(Charset.forName("UTF-8")));
            long timestamp = jsonObject.getLong("timestamp");
            TimeManager.INSTANCE.onGotTimestampFromServer(networkTime, timestamp);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
        return response;
      };
    }
    return mResponseInterceptor;
  }

  /**
   * Rewrites each response's Cache-Control: a 400 reply is marked no-store, and anything else gets
   * a max age. maxAge keeps only whole seconds, so 1 millisecond truncates to max-age=0.
   */
  public static Interceptor provideCacheInterceptor() {

    return new Interceptor() {

      @Override
      public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        CacheControl.Builder cacheBuilder;
        if (response.code() == 400) { //TODO: get rid of this hardcoded 400
          cacheBuilder = new CacheControl.Builder().noStore();
        } else {
          cacheBuilder = new CacheControl.Builder().maxAge(1, TimeUnit.MILLISECONDS);
        }

        CacheControl cacheControl = cacheBuilder.build();

        return response.newBuilder().header("Cache-Control", cacheControl.toString()).build();
      }
    };
  }

  /**
   * When the device reports no network, the request asks the cache for a response up to 7 days
   * stale; with a connection the request passes through untouched.
   */
  public static Interceptor provideOfflineCacheInterceptor() {

    return new Interceptor() {

      @Override
      public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!Utils.isNetworkConnectionAvailable(SnatchApplication.getInstance())) {
          CacheControl cacheControl = new CacheControl.Builder().maxStale(7, TimeUnit.DAYS).build();

          request = request.newBuilder().cacheControl(cacheControl).build();
        }

        return chain.proceed(request);
      }
    };
  }

  /**
   * Returns the parsed server error only for an HttpException; any other throwable, or a failure
   * while reading the error body, yields null, and the read failure is logged.
   */
  @Nullable
  public static ResponseError getHttpException(Throwable e) {
    if (e instanceof HttpException) {
      try {
        HttpException httpException = (HttpException) e;
        ResponseBody body = httpException.response().errorBody();
        return Utils.extractResponseError(body);
      } catch (Exception exception) {
        Log.e(BaseRetrofit.TAG, exception.getLocalizedMessage());
      }
    }
    return null;
  }
}
