package com.ixmevex.animatedwidgets.util.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.validation.Assertion;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * A cache where the values are stored in {@link android.content.SharedPreferences}.
 * This class cleans expired values periodically.
 */
public class SharedPreferencesCache implements TimeBasedCache<String> {
    private static final String TAG = "SharedPreferencesCache";
    /**
     * One daemon thread, so cleanup runs never overlap and never keep the process from exiting.
     */
    private final ExecutorService executorService;
    private final String fileName;
    private final SharedPreferences sharedPreferences;
    /**
     * Guards every read-modify-write of the key set and of the per-key entries.
     */
    private final Object lock = new Object();
    private final int secondsToWaitUntilToCheckForExpiredValues;
    private final Context context;
    /**
     * Set false by destroy; validateObject makes every public call fail afterwards.
     */
    private boolean isObjectValid;
    private static final String KEY_LAST_TIME_WHEN_EXPIRED_VALUES_WERE_REMOVED =
            "KeyLastTimeWhenExpiredValuesWereRemoved";
    /**
     * A key k is stored as k, k_expiration_time and k_timestamp (both epoch milliseconds) and
     * listed in the string set under this name; validateKey keeps callers off these names.
     */
    private static final String KEYS_SET_KEY = "KeysSetKey";
    private static final String KEY_EXPIRATION_SUFFIX = "_expiration_time";
    private static final String KEY_TIMESTAMP_SUFFIX = "_timestamp";

    /**
     * Constructor with a default time to wait until check for expired values of 24 hours (86400
     * seconds).
     *
     * @param fileName                  The name of the shared preferences file, useful when more
     *                                  than one {@link SharedPreferencesCache} instance is
     *                                  available, since every instance has its file and the
     *                                  isolation between them is assured.
     * @param context The context that will be used to open the shared preferences.
     */
    public SharedPreferencesCache(String fileName, Context context) {
        this(fileName, context, 86400);
    }

    /**
     * Constructor.
     *
     * @param fileName                               The name of the shared preferences file,
     *                                               useful when more than one
     *                                               {@link SharedPreferencesCache} instance is
     *                                               available, since every instance has its file
     *                                               and the isolation between them is assured.
     * @param applicationContext                     The context that will be used to open the
     *                                               shared
     *                                               preferences.
     * @param secondsToWaitUntilToCheckForExpiredValues The number of seconds to wait until to check
     *                                               for
     *                                               expired values.
     */
    public SharedPreferencesCache(
            String fileName,
            Context applicationContext,
            int secondsToWaitUntilToCheckForExpiredValues) {
        Validator.validateNotNullOrEmpty(fileName);
        Validator.validateNotNull(applicationContext);

        this.fileName = fileName;
        this.context = applicationContext;
        this.secondsToWaitUntilToCheckForExpiredValues
                = secondsToWaitUntilToCheckForExpiredValues;
        // MODE_PRIVATE; instances opened with the same file name share the same entries.
        sharedPreferences =
                applicationContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        this.executorService =
                Executors.newSingleThreadExecutor(new ThreadFactory() {
                    public Thread newThread(final Runnable runnable) {
                        final Thread thread = Executors.defaultThreadFactory().newThread(runnable);
                        thread.setDaemon(true);
                        return thread;
                    }
                });
        // The first construction counts as a sweep, so expired values are first swept one full
        // interval after it, not on the first put.
        if (!sharedPreferences.contains(KEY_LAST_TIME_WHEN_EXPIRED_VALUES_WERE_REMOVED)) {
            setLastTimeWhenTheExpiredValuesWereRemovedToNow();
        }
        this.isObjectValid = true;

    }

    /**
     * Returns true if it is the time to remove the expired values, false otherwise.
     *
     * @return True if it is the time to remove the expired values, false otherwise.
     */
    private boolean isTimeToRemoveExpiredValues() {
        // A missing record means a sweep is due right away.
        if (!sharedPreferences.contains(KEY_LAST_TIME_WHEN_EXPIRED_VALUES_WERE_REMOVED)) {
            return true;
        }

        //The default value("1978-1-1") is to avoid nullability.
        Time2 lastTimeWhenTheExpiredValuesWereRemoved =
                Time2.from(sharedPreferences.getLong(
                        KEY_LAST_TIME_WHEN_EXPIRED_VALUES_WERE_REMOVED,
                        Time2.of(1978, 1, 1).toEpochMilliseconds()));

        // With the default 86400, a sweep last run at 10:00 is due again after 10:00 the next day.
        return lastTimeWhenTheExpiredValuesWereRemoved
                .plusSeconds(secondsToWaitUntilToCheckForExpiredValues)
                .isInThePast();
    }

    /**
     * Returns true if the value associated with the given key is expired, false otherwise.
     *
     * @param key The key.
     * @return True if the value associated with the given key is expired, false otherwise.
     */
    private boolean isValueExpiredForKey(final String key) {
        // A key without an expiration entry counts as expired, so a sweep tries to remove it.
        if (!sharedPreferences.contains(key + KEY_EXPIRATION_SUFFIX)) {
            return true;
        }
        //The default value("1978-1-1") is to avoid nullability.
        Time2 expirationTime =
                Time2.from(sharedPreferences.getLong(
                        key + KEY_EXPIRATION_SUFFIX,
                        Time2.of(1978, 1, 1).toEpochMilliseconds()));
        return expirationTime.isInThePast();
    }

    /**
     * Removes the expired values.
     * Is an asynchronous operation.
     */
    private void removeExpiredValues() {
        // Returns at once; the sweep runs later on the executor thread and takes the lock there.
        synchronized (lock) {
            if (isObjectValid) {
                executorService.submit(new RemoveExpiredValuesTask());
            }
        }
    }

    /**
     * Sets the key "time when the expired values were removed" to the time now.
     */
    private void setLastTimeWhenTheExpiredValuesWereRemovedToNow() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(KEY_LAST_TIME_WHEN_EXPIRED_VALUES_WERE_REMOVED, Time2.now()
                .toEpochMilliseconds());
        // apply updates the in-memory view at once and writes the file in the background.
        editor.apply();
    }

    /**
     * Validates the given key.
     */
    private void validateKey(String key) {
        Assertion.assertNotNullOrEmpty(key);
        // Reserved names would overwrite this class's own bookkeeping entries, so callers may not
        // use them.
        if (
                key.endsWith(KEY_EXPIRATION_SUFFIX)
                        || key.endsWith(KEY_TIMESTAMP_SUFFIX)
                        || key.equals(KEYS_SET_KEY)
                        || key.equals(KEY_LAST_TIME_WHEN_EXPIRED_VALUES_WERE_REMOVED)) {
            throw new IllegalArgumentException(
                    "The key cannot have this suffix: " + key);
        }
    }

    /**
     * Validates that the object is correct, and is not a destroyed object.
     */
    private void validateObject() {
        if (!isObjectValid) {
            throw new IllegalStateException(
                    "The state of teh object is invalid");
        }

    }

    @Override
    public void destroy() {
        // A second destroy throws IllegalStateException here.
        validateObject();

        synchronized (lock) {
            try {
                this.isObjectValid = false;
                // Interrupts a running sweep and drops any queued ones.
                executorService.shutdownNow();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                // commit writes synchronously, so the file is emptied before it is deleted below.
                editor.commit();
                // Builds the standard location of the shared preferences XML file for this name.
                String customDirectory =
                        context.getFilesDir().getParent() + "/shared_prefs/"
                                + fileName + ".xml";
                File customFile =new File(customDirectory);
                customFile.delete();
            } catch (Exception e) {
                e.getMessage();
            }
        }

    }

    @Override
    public String get(String key) {
        validateObject();
        Validator.validateNotNull(key);
        synchronized (lock) {

            // Presence is judged by the expiration entry, not by the value.
            if (!sharedPreferences.contains(key + KEY_EXPIRATION_SUFFIX)) {
                return null;
            }

            Time2 expirationTime =
                    Time2.from(sharedPreferences.getLong(key + KEY_EXPIRATION_SUFFIX,
                            Time2.of(1978, 1, 1).toEpochMilliseconds()));

            // An expired entry is deleted on read, so getValueEvenIsExpired returns null for it
            // afterwards.
            if (expirationTime.isInThePast()) {
                remove(key);
                return null;
            } else {
                return sharedPreferences.getString(key, null);
            }
        }
    }

    /**
     * Returns the time stamp value for the given key.
     *
     * @return The time stamp value for the given key.
     */
    public Time2 getTimeStamp(String key) {
        validateObject();
        Validator.validateNotNullOrEmpty(key);
        synchronized (lock) {
            if (!sharedPreferences.contains(key + KEY_TIMESTAMP_SUFFIX)) {
                return null;
            }

            // The default 0 is never used; the contains check above guarantees the entry.
            Long timeStamp = sharedPreferences.getLong(key + KEY_TIMESTAMP_SUFFIX, 0);

            return Time2.from(timeStamp);
        }
    }

    /**
     * Returns the value for the given key even if is expired.
     */
    public String getValueEvenIsExpired(String key) {
        validateObject();
        Validator.validateNotNull(key);
        // Expired entries are returned too, until get or a sweep removes them.
        synchronized (lock) {
            if (!sharedPreferences.contains(key + KEY_EXPIRATION_SUFFIX)) {
                return null;
            }
            return sharedPreferences.getString(key, null);
        }
    }

    @Override
    public void put(final String key, final String value, final long timeInFutureToExpire,
                    final TimeUnit timeUnit) {
        validateObject();
        Validator.validateNotNullOrEmpty(key);
        Validator.validateNotNullOrEmpty(value);
        Validator.validateNotNull(timeUnit);
        validateKey(key);
        synchronized (lock) {
            // toSeconds truncates and the result is cast to int; 90 MINUTES expires 5400 seconds
            // from now.
            put(key, value, Time2.now().plusSeconds(
                    (int) timeUnit.toSeconds(timeInFutureToExpire)));
            return;
        }
    }

    /**
     * Puts the given value in the cache, when it will expire and when was created.
     */
    public void put(final String key, final String value, final long timeInFutureToExpire,
                    final TimeUnit timeUnit, Time2 timeStampCarbonite) {
        synchronized (lock) {
            put(key, value, Time2.now().plusSeconds(
                    (int) timeUnit.toSeconds(timeInFutureToExpire)), timeStampCarbonite);
            return;
        }
    }

    /**
     * Puts a value into the cache.
     */
    @Override
    public void put(String key, String value, Time2 expirationTimeCarbonite) {
        // The timestamp is the time of this call.
        put(key, value, expirationTimeCarbonite,Time2.now());
    }

    /**
     * Puts a value into the cache.
     */
    public void put(String key, String value, Time2 expirationTimeCarbonite, Time2 timeStampCarbonite) {

        validateObject();
        Validator.validateNotNullOrEmpty(key);
        Validator.validateNotNullOrEmpty(value);
        Validator.validateNotNull(expirationTimeCarbonite);
        validateKey(key);
        Validator.validateNotNull(timeStampCarbonite);
        synchronized (lock) {
            validateObject();
            // The set returned by getStringSet must not be modified, so a copy is edited and
            // written back.
            Set<String> set = sharedPreferences.getStringSet(KEYS_SET_KEY, new LinkedHashSet<String>());
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(key, value);
            HashSet<String> tempHashSet = new HashSet<>();
            tempHashSet.addAll(set);
            tempHashSet.add(key);
            //Update the set with te keys of this controller
            edit.putStringSet(KEYS_SET_KEY, tempHashSet);
            edit.putLong(key + KEY_EXPIRATION_SUFFIX,
                    expirationTimeCarbonite.toEpochMilliseconds());
            edit.putLong(key + KEY_TIMESTAMP_SUFFIX,
                    timeStampCarbonite.toEpochMilliseconds());
            // All four entries go in one editor, so they are applied together.
            edit.apply();
        }
        // Checked outside the lock; the task checks again under the lock, so extra tasks submitted
        // by racing puts do nothing.
        if (isTimeToRemoveExpiredValues()) {
            removeExpiredValues();
        }
    }

    @Override
    public void remove(String key) {
        validateObject();
        Validator.validateNotNullOrEmpty(key);
        validateKey(key);

        synchronized (lock) {
            // Without the value entry nothing is removed, including any expiration entry or
            // key-set listing.
            if (!sharedPreferences.contains(key)) {
                return;
            }
            SharedPreferences.Editor edit = sharedPreferences.edit();
            Set<String> tempSet = sharedPreferences.getStringSet(KEYS_SET_KEY,
                    new LinkedHashSet<String>());
            edit.remove(key);
            edit.remove(key + KEY_EXPIRATION_SUFFIX);
            edit.remove(key + KEY_TIMESTAMP_SUFFIX);

            HashSet<String> tempHashSet = new HashSet<>();
            tempHashSet.addAll(tempSet);
            tempHashSet.remove(key);

            edit.putStringSet(KEYS_SET_KEY, tempHashSet);
            edit.apply();
        }
    }

    /**
     * Class responsible for removing the expired values from the cache.
     */
    public class RemoveExpiredValuesTask implements Runnable {

        /**
         * Private, so only this cache creates and submits the task.
         */
        private RemoveExpiredValuesTask() {}

        @Override
        public void run() {
            synchronized (lock) {
                //Check again if is really the time to remove the expired values.
                if (isTimeToRemoveExpiredValues()) {

                    Set<String> set =
                            sharedPreferences.getStringSet(KEYS_SET_KEY,
                                    new LinkedHashSet<String>());

                    //Removes expired values.
                    //Here iterates over a copy to avoid concurrent modification exception
                    for (String key : new ArrayList<>(set)) {
                        if (isValueExpiredForKey(key)) {
                            // remove takes the same lock again; Java monitors are reentrant, so
                            // this does not deadlock.
                            remove(key);
                        }
                    }
                    // Recorded only after a sweep actually ran.
                    setLastTimeWhenTheExpiredValuesWereRemovedToNow();
                }
            }
        }
    }
}
