/*
 * Builds the HTTP stack: two OkHttp clients with 30-second connect, write and read timeouts and
 * the same header, authentication, error-handling and breadcrumb interceptors, the second adding
 * LimitInterceptor in front. Each client backs its own Retrofit, told apart by @Named qualifiers.
 * Both Retrofits share one Gson converter factory and take their base URL from getUrl. Consumers
 * must ask for the matching name, since an unqualified OkHttpClient or Retrofit has no binding
 * here.
 */
package landaZo.core.data.remote.di

import android.content.Context
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import landaZo.core.data.api.di.CoreServiceModule
import landaZo.core.data.api.interceptor.AuthenticationInterceptor
import landaZo.core.data.api.interceptor.CrashSystemBreadcrumbInterceptor
import landaZo.core.data.api.interceptor.ErrorHandlingInterceptor
import landaZo.core.data.api.interceptor.HeaderInterceptor
import landaZo.core.data.api.interceptor.LimitInterceptor
import landaZo.core.data.api.interceptor.MockInterceptor
import landaZo.core.data.source.preferences.SharedPreferencesProvider

/**
 * Takes a Context, so Dagger cannot create this module; an instance must be passed in when the
 * component is built. Including CoreServiceModule brings its bindings along wherever this module
 * is installed.
 */
@Module(includes = [CoreServiceModule::class])
internal class NetworkModule(
    private val context: Context,
) {
    @Singleton
    @Provides
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().also {
            // Singleton, so every consumer of this binding shares one instance configured to log
            // nothing.
            it.level = HttpLoggingInterceptor.Level.NONE
        }

    @Singleton
    @Provides
    fun provideErrorHandlingInterceptor(): ErrorHandlingInterceptor =
        ErrorHandlingInterceptor()

    @Singleton
    @Provides
    fun provideMockInterceptor(): MockInterceptor =
        MockInterceptor(appContext = context)

    @Singleton
    @Provides
    @Named("HttpClient")
    fun provideHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        errorHandlingInterceptor: ErrorHandlingInterceptor,
        headerInterceptor: HeaderInterceptor,
        authenticationInterceptor: AuthenticationInterceptor,
        mockInterceptor: MockInterceptor,
    ) : OkHttpClient =
        OkHttpClient
            .Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .apply {
                // Application interceptors run in the order added on the way out and in reverse on
                // the way back, so headers are set first and the breadcrumb interceptor sits
                // closest to the network.
                addInterceptor(headerInterceptor)
                addInterceptor(authenticationInterceptor)
                addInterceptor(errorHandlingInterceptor)
                // Created here rather than injected, so each client gets its own breadcrumb
                // interceptor instance.
                addInterceptor(CrashSystemBreadcrumbInterceptor())
            }.build()

    @Singleton
    @Provides
    @Named("HttpClientCheckSdkAvailable")
    fun provideLimitHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        headerInterceptor: HeaderInterceptor,
        errorHandlingInterceptor: ErrorHandlingInterceptor,
        authenticationInterceptor: AuthenticationInterceptor,
        mockInterceptor: MockInterceptor,
        limitInterceptor: LimitInterceptor,
    ) : OkHttpClient =
        OkHttpClient
            .Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .apply {
                // Added first, so it sees each request before headers and authentication are
                // applied, and sees responses only after the others have handled them.
                addInterceptor(limitInterceptor)
                addInterceptor(headerInterceptor)
                addInterceptor(authenticationInterceptor)
                addInterceptor(errorHandlingInterceptor)
                addInterceptor(CrashSystemBreadcrumbInterceptor())
            }.build()

    @Singleton
    @Provides
    fun provideGsonConverterFactory(): GsonConverterFactory =
        GsonConverterFactory.create(Gson())

    @Singleton
    @Provides
    @Named("Retrofit")
    fun provideRetrofit(
        @Named("HttpClient") okHttpClient: OkHttpClient,
        gsonConverterFactory: GsonConverterFactory,
        sharedPreferencesProvider: SharedPreferencesProvider,
    ) : Retrofit =
        Retrofit.Builder()
            .baseUrl(getBaseUrl(sharedPreferencesProvider))
            .addConverterFactory(gsonConverterFactory)
            .client(okHttpClient)
            .build()

    @Singleton
    @Provides
    @Named("RetrofitCheckSdkAvailable")
    fun provideRetrofitWithLimit(
        @Named("HttpClientCheckSdkAvailable") okHttpClient: OkHttpClient,
        gsonConverterFactory: GsonConverterFactory,
        sharedPreferencesProvider: SharedPreferencesProvider,
    ) : Retrofit =
        Retrofit.Builder()
            .baseUrl(getBaseUrl(sharedPreferencesProvider))
            .addConverterFactory(gsonConverterFactory)
            .client(okHttpClient)
            .build()

    /**
     * Single place where both Retrofit builders get their base URL, so switching hosts means
     * changing only getUrl.
     */
    private fun getBaseUrl(
        sharedPreferencesProvider: SharedPreferencesProvider,
    ): String {
        return getUrl(sharedPreferencesProvider)
    }
}
