/*
 * OkHttp interceptor that adds platform and client-version headers to every request and, when
 * TokenManager holds a token, an Authorization Bearer header. The static token is read on each
 * call, so a sign-in or sign-out takes effect on the next request.
 */
package app.core;

import android.util.Log;

import com.eldevo.app.BuildConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthTokenInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        String token = TokenManager.token;
        // Only whether a token exists is logged, and a missing token prints as null.
        String message = "token: " + (token != null ? "<redacted>" : null);
        if (BuildConfig.LOG_ENABLED) {
            Log.d("AuthenticationInterceptor", message);
        }
        Request request = chain.request();
        Response response;
        if (token != null) {
            Request.Builder builder = request.newBuilder();
            // header() replaces any earlier value with the same name instead of adding a second
            // one.
            builder.header("Authorization", "Bearer ".concat(token));
            builder.header("X-App-Platform", "Android");
            builder.header("Client-Android-Version", "0.2.7");
            response = chain.proceed(builder.build());
        } else {
            Request.Builder builder = request.newBuilder();
            builder.header("X-App-Platform", "Android");
            builder.header("Client-Android-Version", "0.2.7");
            response = chain.proceed(builder.build());
        }
        return response;
    }
}
