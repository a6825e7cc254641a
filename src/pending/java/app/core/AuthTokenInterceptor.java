package app.core;

import android.util.Log;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.http.RequestBuilder;
import app.http.RequestInterceptor;
import app.http.chain.InterceptorChain;
import app.startup.AppConfig;
import app.util.ParcelChecks;

/**
 * Adds platform and version headers to each request, plus a bearer token when one is cached.
 */
public final class AuthTokenInterceptor implements RequestInterceptor {
    @Override
    public final HttpResponse intercept(InterceptorChain chain) {
        // The token is read once, so the log line and the header use the same value.
        String token = TokenManager.token;
        // Only whether a token exists is logged, never its value.
        String message = "token: " + (token != null ? "<redacted>" : null);
        ParcelChecks.checkNotNullParameter(message, "message");
        Boolean logEnabled = AppConfig.LOG_ENABLED;
        ParcelChecks.checkNotNullExpressionValue(logEnabled, "LOG_ENABLED");
        if (logEnabled) {
            Log.d("AuthenticationInterceptor", message);
        }
        HttpRequest request = chain.request;
        HttpResponse response;
        // Without a token the request goes out with no Authorization header at all.
        if (token != null) {
            RequestBuilder builder = request.newBuilder();
            builder.header("Authorization", "Bearer ".concat(token));
            builder.header("X-App-Platform", "Android");
            builder.header("Client-Android-Version", "0.2.7");
            response = chain.proceed(builder.build());
        } else {
            RequestBuilder builder = request.newBuilder();
            builder.header("X-App-Platform", "Android");
            builder.header("Client-Android-Version", "0.2.7");
            response = chain.proceed(builder.build());
        }
        return response;
    }
}
