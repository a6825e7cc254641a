/*
 * One OkHttpClient shared by the whole process, so every call reuses its connection pool and
 * threads.
 */
package app.core;

import okhttp3.OkHttpClient;

public abstract class HttpClientHolder {
    public static final OkHttpClient CLIENT = new OkHttpClient();
}
