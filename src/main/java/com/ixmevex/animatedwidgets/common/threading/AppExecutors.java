/*
 * Hands out executors for background work: the app-wide serial executor is
 * AsyncTask.SERIAL_EXECUTOR, while the bitmap-loader, app-store and app-store-settings executors
 * are single-thread executors created on first request and reused afterwards.
 */
package com.ixmevex.animatedwidgets.common.threading;

import android.os.AsyncTask;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {

    /**
     * Each field stays null until its getter first runs; after that, the getter returns the same
     * single-thread executor, so tasks on it run one at a time in submission order.
     */
    private Executor bitmapLoaderSerialExecutor;
    private Executor appStoreSerialExecutor;
    private Executor appStoreSettingsSerialExecutor;

    public final Executor getAppSerialExecutor() {
        return AsyncTask.SERIAL_EXECUTOR;
    }

    public final Executor getBitmapLoaderSerialExecutor() {
        if (this.bitmapLoaderSerialExecutor == null) {
            this.bitmapLoaderSerialExecutor = Executors.newSingleThreadExecutor();
        }
        return this.bitmapLoaderSerialExecutor;
    }

    public final Executor getAppStoreSerialExecutor() {
        if (this.appStoreSerialExecutor == null) {
            this.appStoreSerialExecutor = Executors.newSingleThreadExecutor();
        }
        return this.appStoreSerialExecutor;
    }

    public final Executor getAppStoreSettingsExecutor() {
        if (this.appStoreSettingsSerialExecutor == null) {
            this.appStoreSettingsSerialExecutor = Executors.newSingleThreadExecutor();
        }
        return this.appStoreSettingsSerialExecutor;
    }
}
