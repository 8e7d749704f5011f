package com.ixmevex.animatedwidgets.util.network;

import com.ixmevex.animatedwidgets.util.exceptions.IoHttpConnectionException;
import com.ixmevex.animatedwidgets.util.exceptions.NoNetworkConnectionException;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.io.IOException;
import java.net.UnknownHostException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Blocking http requests; call it from a background thread.
 */
public class HttpConnectionUtil {
    private static final OkHttpClient OK_HTTP_CLIENT = new OkHttpClient();
    private final NetworkUtil networkUtil;

    public HttpConnectionUtil(NetworkUtil networkUtil) {
        Validator.validateNotNull(networkUtil, "networkUtil");
        this.networkUtil = networkUtil;
    }

    /**
     * Sends a GET request and returns the body of the response.
     *
     * @throws NoNetworkConnectionException when there is no network or the host is unknown.
     * @throws IoHttpConnectionException    on any other input/output failure or a non-2xx status.
     */
    public String getHttpResponse(String url) {
        Validator.validateNotNullOrEmpty(url, "url");
        if (!networkUtil.hasNetworkConnection()) {
            throw new NoNetworkConnectionException("There is no network connection.");
        }

        final Request request = new Request.Builder().url(url).build();
        try (Response response = OK_HTTP_CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IoHttpConnectionException("Unexpected code " + response);
            }
            final ResponseBody body = response.body();
            return body == null ? "" : body.string();
        } catch (UnknownHostException e) {
            throw new NoNetworkConnectionException(e.getMessage(), e);
        } catch (IOException e) {
            throw new IoHttpConnectionException(e.getMessage(), e);
        }
    }
}
