/*
 * Fetches a URL asynchronously with OkHttp, optionally adding one fixed header, and turns the JSON
 * body into an object of a given class through AppJson, reporting the outcome as a Play Services
 * Task. getResponse builds and enqueues the request, and the OkHttp callback completes a
 * TaskCompletionSource with the parsed object or an exception. Library exceptions pass through
 * convertToAppException first, so callers see the app's own exception types. The client, JSON
 * helper and header pair are set once at construction and shared by every call.
 */
package com.ixmevex.animatedwidgets.util.network;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.ixmevex.animatedwidgets.util.exceptions.IllegalJsonSyntaxException;
import com.ixmevex.animatedwidgets.util.exceptions.IoHttpConnectionException;
import com.ixmevex.animatedwidgets.util.exceptions.NoNetworkConnectionException;
import com.ixmevex.animatedwidgets.util.json.AppJson;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.io.IOException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AsyncHttpClient {
    private static final String TAG = "AsyncHttpClient";
    private final OkHttpClient okHttpClient;
    private final AppJson appJson;
    /**
     * Header name and value; the header is sent only when both are non-null.
     */
    private final String authenticationKey;
    private final String authenticationKeyValue;

    AsyncHttpClient(OkHttpClient okHttpClient, AppJson appJson){
        this(okHttpClient, appJson, null, null);
    }

    AsyncHttpClient(OkHttpClient okHttpClient, AppJson appJson, String authenticationKey, String authenticationKeyValue){
        Validator.validateNotNull(okHttpClient, "okHttpClient");
        Validator.validateNotNull(appJson, "appJson");
        this.okHttpClient = okHttpClient;
        this.appJson = appJson;
        this.authenticationKey = authenticationKey;
        this.authenticationKeyValue =  authenticationKeyValue;
    }

    /**
     * Order matters: UnknownHostException is a subclass of IOException, so it must be tested
     * before the IOException branch or it would come out as IoHttpConnectionException. Any other
     * exception is returned unchanged.
     */
    private Exception convertToAppException(Exception exception) {
        Validator.validateNotNull(exception, "ex");
        if(exception instanceof JsonSyntaxException){
            return new IllegalJsonSyntaxException(exception.getMessage(), exception);
        }

        if(exception instanceof UnknownHostException){
            return  new NoNetworkConnectionException(exception.getMessage(), exception);
        }

        if(exception instanceof JsonIOException || exception instanceof IOException){
            return new IoHttpConnectionException(exception.getMessage(), exception);
        }

        return exception;
    }


    public <R> Task<R> getResponse(String url, final Class<R> classOfResponse) {
        Log.d(TAG, "getResponse: ");
        Validator.validateNotNullOrEmpty(url, "url");
        Validator.validateNotNull(classOfResponse, "classOfResponse");
        Log.i(TAG, "getResponseFromJson: url: "+url);

        Request.Builder requestBuilder = new Request.Builder().url(url);
        // If either part is null, the request goes out with no extra header.
        if(this.authenticationKeyValue != null && this.authenticationKey != null) {
            requestBuilder.addHeader(this.authenticationKey,this.authenticationKeyValue);
        }
        Request request =  requestBuilder.build();

        final TaskCompletionSource<R> getResponseCompletionSource = new TaskCompletionSource<>();

        // The callbacks run on OkHttp's threads, not the caller's, and each path completes the
        // source exactly once.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {
                getResponseCompletionSource.setException(convertToAppException(exception));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // isSuccessful is false outside 200–299, so a 404 fails the Task even if a
                    // body came back.
                    if (!response.isSuccessful()) {
                        getResponseCompletionSource.setException(new IoHttpConnectionException("Unexpected code " + response));
                        return;
                    }

                    if(response.body() != null) {
                        // A malformed body throws inside fromJson and lands in the catch below.
                        getResponseCompletionSource.setResult(appJson.fromJson(response.body().charStream(), classOfResponse));
                        return;
                    }

                    getResponseCompletionSource.setException(new IllegalJsonSyntaxException("The response body is null"));
                } catch (Exception e){
                    getResponseCompletionSource.setException(convertToAppException(e));
                } finally {
                    // Closes the response on every path, including the early returns, so the
                    // connection is released.
                    response.close();
                }
            }
        });

        // Returned at once, before the request has finished.
        return getResponseCompletionSource.getTask();
    }
}
