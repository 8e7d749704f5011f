package com.ixmevex.animatedwidgets.util;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.text.format.Time;

import androidx.annotation.Keep;

import com.ixmevex.animatedwidgets.util.validation.Assertion;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Date and time value backed by a {@link Calendar}, convertible to and from
 * {@link android.text.format.Time}.
 */
@Keep
public class Time2 {
  private static final String TAG = "Time2";
  private Calendar timeHolder;

  private Time2() {
    // Current time in the device default time zone.
    timeHolder = Calendar.getInstance();
  }

  private Time2(final int year, final int month, final int date) {
    // Time of day is set to 00:00:00.000. Month is zero-based, as in Calendar.
    this(year, month, date, 0, 0, 0, 0);
  }

  private Time2(final int year, final int month, final int date, final int hourOfDay,
                final int minute, final int seconds) {
    this(year, month, date, hourOfDay, minute, seconds, 0);
  }

  private Time2(final int year, final int month, final int date, final int hourOfDay,
                final int minute, final int seconds, final int millisconds) {
    timeHolder = Calendar.getInstance();
    timeHolder.set(year, month, date, hourOfDay, minute, seconds);
    // The six-field set leaves the milliseconds of the creation moment, so they are set
    // explicitly.
    timeHolder.set(Calendar.MILLISECOND, millisconds);
  }

  private Time2(final long epochMilliseconds) {
    timeHolder = Calendar.getInstance();
    timeHolder.setTimeInMillis(epochMilliseconds);
  }

  private Time2(final long epochMilliseconds, final TimeZone timeZone) {

    // Reject a null time zone.
    Validator.validateNotNull(timeZone, "timeZone");

    timeHolder = Calendar.getInstance(timeZone);
    timeHolder.setTimeInMillis(epochMilliseconds);
  }

  private Time2(final Time androidTime) {
    timeHolder = Calendar.getInstance();
    // Only the instant is kept. Fields are then read in the device default zone, not the zone of
    // the Android Time.
    timeHolder.setTimeInMillis(androidTime.toMillis(false));
  }

  private Time2(final TimeZone timeZone) {
    Validator.validateNotNull(timeZone);
    timeHolder = Calendar.getInstance(timeZone);
  }

  private Time2(final TimeZone timeZone, final int year, final int month, final int date,
                final int hourOfDay,
                final int minute, final int seconds) {
    this(timeZone, year, month, date, hourOfDay, minute, seconds,
            0);
  }

  private Time2(final TimeZone timeZone, final int year, final int month, final int date,
                final int hourOfDay,
                final int minute, final int seconds, final int milliseconds) {
    timeHolder = Calendar.getInstance(timeZone);
    timeHolder.set(year, month, date, hourOfDay, minute, seconds);
    // As above, the milliseconds must be set separately.
    timeHolder.set(Calendar.MILLISECOND, milliseconds);
  }

  public static Time2 from(final long epochMilliseconds) {
    return new Time2(epochMilliseconds);
  }

  public static Time2 from(final long epochMilliseconds, final TimeZone timeZone) {
    return new Time2(epochMilliseconds, timeZone);
  }

  public static Time2 from(final Time androidTime) {
    Validator.validateNotNull(androidTime);
    return new Time2(androidTime);
  }

  public static Time2 from(final Time2 time, final TimeZone timeZone) {
    Validator.validateNotNull(time, "time");
    Validator.validateNotNull(timeZone, "timeZone");
    // Same instant, with fields re-read in the target zone.
    return new Time2(time.toEpochMilliseconds(), timeZone);
  }

  public static Time2 now() {
    return new Time2();
  }

  public static Time2 now(final TimeZone timeZone) {
    return new Time2(timeZone);
  }

  public static Time2 nowStartOfDay(final TimeZone timeZone) {
    Time2 now = new Time2(timeZone);
    // Elapsed time of day in milliseconds. For 14:30:15.250 it is 50,400,000 + 1,800,000 + 15,000,
    // plus 250 below, giving 52,215,250. The largest daily value is under 86,400,000, which fits
    // an int.
    int hoursPassed = (int) MILLISECONDS.convert(now.getHourOfDay(), TimeUnit.HOURS);
    int minutesPassed = (int) MILLISECONDS.convert(now.getMinute(), TimeUnit.MINUTES);
    int secondsPassed = (int) MILLISECONDS.convert(now.getSecond(), TimeUnit.SECONDS);
    int millisecondsPassed = hoursPassed + minutesPassed + secondsPassed;
    return now.addMilliseconds(-(millisecondsPassed + now.getMillisecond()));
  }


  public static Time2 of(final int year, final int month, final int date) {
    return new Time2(year, month, date);
  }

  public static Time2 of(final int year, final int month, final int date, final int hourOfDay,
                         final int minute, final int seconds) {

    return new Time2(year, month, date, hourOfDay, minute, seconds);
  }


  public static Time2 of(final int year, final int month, final int date, final int hourOfDay,
                         final int minute, final int seconds, final int milliseconds) {
    return new Time2(year, month, date, hourOfDay, minute, seconds, milliseconds);
  }

  public static Time2 of(final TimeZone timeZone, final int year, final int month, final int date,
                         final int hourOfDay, final int minute, final int seconds) {
    return new Time2(timeZone, year, month, date, hourOfDay, minute, seconds);
  }

  public static Time2 of(final TimeZone timeZone, final int year, final int month, final int date,
                         final int hourOfDay, final int minute, final int seconds,
                         final int milliseconds) {
    return new Time2(timeZone, year, month, date, hourOfDay, minute, seconds, milliseconds);
  }

  /**
   * Create a time on the current local date with the given
   * hour/minute/seconds.
   *
   * @param hourOfDay - Hour to set.
   * @param minute    - Minute to set.
   * @param seconds   - Seconds to set.
   * @return - The {@link Time2} instance.
   */
  @Deprecated
  public static Time2 ofCurrentDate(final int hourOfDay, final int minute, final int seconds) {
    Time2 localTime = now();
    // Date fields come from the device default zone.
    return new Time2(localTime.getYear(), localTime.getMonth(), localTime.getDayOfMonth(),
            hourOfDay, minute, seconds);
  }

  public static Time2 todayStartOfDay(TimeZone timeZone) {
    // Midnight is found in the default zone, and that instant is then shown in timeZone. With a
    // UTC default and a UTC+2 timeZone, the result reads 02:00.
    Time2 time = from(Time2.nowStartOfDay(TimeZone.getDefault()), timeZone);
    return time;
  }

  /**
   * Returns a new instance in the same zone and leaves this one unchanged. The int argument limits
   * the step to about ±24.8 days.
   */
  public Time2 addMilliseconds(int millisecondsToAdd) {
    Time2 result = from(toEpochMilliseconds(), getTimeZone());
    result.timeHolder.add(Calendar.MILLISECOND, millisecondsToAdd);
    return result;
  }

  /**
   * Uses the actual maxima, giving 23:59:59.999 on the same date and in the same zone.
   */
  public Time2 endOfDay() {
    return new Time2(getTimeZone(), getYear(), getMonth(), getDayOfMonth(),
            timeHolder.getActualMaximum(Calendar.HOUR_OF_DAY),
            timeHolder.getActualMaximum(Calendar.MINUTE),
            timeHolder.getActualMaximum(Calendar.SECOND),
            timeHolder.getActualMaximum(Calendar.MILLISECOND));
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    Time2 time2 = (Time2) o;

    // Calendar equality also compares time zone and calendar settings, so one instant in two zones
    // is not equal here. Use isEqual to compare instants.
    return timeHolder.equals(time2.timeHolder);
  }

  public int getDayOfMonth() {
    return timeHolder.get(Calendar.DAY_OF_MONTH);
  }

  public int getDayOfYear() {
    return timeHolder.get(Calendar.DAY_OF_YEAR);
  }

  /**
   * Get the delay from NOW.
   *
   * @param timeUnit - The {@link TimeUnit}
   * @return - The delay from now.
   */
  public long getDelayFromNow(TimeUnit timeUnit) {
    Validator.validateNotNull(timeUnit);
    // Negative when this time is in the past.
    long timeSpanInMilliseconds = toEpochMilliseconds() - System.currentTimeMillis();
    return timeUnit.convert(timeSpanInMilliseconds, MILLISECONDS);
  }

  /**
   * Get the current hour of day. Example: if the current time is 12AM the method will return 0.
   *
   * @return - The current hour.
   */
  public int getHourOfDay() {
    return timeHolder.get(Calendar.HOUR_OF_DAY);
  }

  public int getMaximumNumberOfHoursThatCanBeAddedToRemainInTheSameDay() {
    // For example, at 20:xx this returns 23 - 20 = 3.
    return timeHolder.getActualMaximum(Calendar.HOUR_OF_DAY) - getHourOfDay();
  }

  public int getMillisecond() {
    return timeHolder.get(Calendar.MILLISECOND);
  }

  public int getMinute() {
    return timeHolder.get(Calendar.MINUTE);
  }

  /**
   * Get the current month, beginning with JANUARY = 0.
   *
   * @return - The month.
   */
  public int getMonth() {
    return timeHolder.get(Calendar.MONTH);
  }

  public int getSecond() {
    return timeHolder.get(Calendar.SECOND);
  }

  public TimeZone getTimeZone() {
    return timeHolder.getTimeZone();
  }

  public int getYear() {
    return timeHolder.get(Calendar.YEAR);
  }

  @Override
  public int hashCode() {
    return timeHolder.hashCode();
  }

  /**
   * Check if this Time2 occurs after another one. Both date and time are compared.
   *
   * @param anotherTime - the other Time2 to check if is after.
   * @return - True if this Time2 occurs after {@link Time2}.
   */
  public boolean isAfter(final Time2 anotherTime) {
    Assertion.assertNotNull(anotherTime);
    // compareTo compares instants, so the two time zones do not matter.
    return timeHolder.compareTo(anotherTime.timeHolder) > 0;
  }

  public boolean isAfterOrEqual(Time2 anotherTime) {
    Assertion.assertNotNull(anotherTime);
    // Bounds count as a match.
    return timeHolder.compareTo(anotherTime.timeHolder) > 0 || isEqual(anotherTime);
  }

  /**
   * Check if this Time2 occurs before another one. Both date and time are compared.
   *
   * @param anotherTime - the other Time2 to check if is before.
   * @return - True if this Time2 occurs before {@link Time2}.
   */
  public boolean isBefore(final Time2 anotherTime) {
    Assertion.assertNotNull(anotherTime);
    return timeHolder.compareTo(anotherTime.timeHolder) < 0;
  }

  public boolean isBeforeOrEqual(Time2 anotherTime) {
    Assertion.assertNotNull(anotherTime);
    return timeHolder.compareTo(anotherTime.timeHolder) < 0 || isEqual(anotherTime);
  }

  /**
   * Check if the current time is between a range (bounds included).
   *
   * @param firstBound  - The first bound.
   * @param secondBound - The second bound.
   * @return - True if the current Time2 is between the two points (bounds included).
   */
  public boolean isBetweenIncludingBounds(Time2 firstBound, Time2 secondBound) {
    Validator.validateNotNull(firstBound);
    Validator.validateNotNull(secondBound);
    return isAfterOrEqual(firstBound) && isBeforeOrEqual(secondBound);
  }

  public boolean isEqual(final Time2 anotherTime) {
    Assertion.assertNotNull(anotherTime);
    return timeHolder.compareTo(anotherTime.timeHolder) == 0;
  }

  public boolean isInTheFuture() {
    return isAfter(Time2.now(getTimeZone()));
  }

  public boolean isInThePast() {
    return isBefore(Time2.now(getTimeZone()));
  }

  public boolean isInTheSameDayWith(Time androidTime) {
    Assertion.assertNotNull(androidTime);
    // The converted value reads its fields in the default zone.
    Time2 converted = new Time2(androidTime);
    return isInTheSameDayWith(converted);
  }

  /**
   * Check if <code>this</code> timeStamp is in the same day with another time stamp. If yes the
   * method will return true, otherwise false. Example if the <code>this</code> timeStamp has year :
   * 2017 , month : 0(january), day : 1 and the another time has year:2016, month: 2, day:30 the
   * method will return <b>false</b>.
   *
   * @param anotherTime - The time to compare with.
   * @return -False if the two time stamps are in different days.
   */
  public boolean isInTheSameDayWith(Time2 anotherTime) {
    Assertion.assertNotNull(anotherTime);
    // Each side uses its own zone's year and day of year, so the same instant can fall on
    // different days.
    return getYear() == anotherTime.getYear() && getDayOfYear() == anotherTime.getDayOfYear();
  }

  public boolean isToday() {
    // "Today" means today in this instance's time zone.
    return isInTheSameDayWith(Time2.now(getTimeZone()));
  }

  public boolean isTomorrow() {
    return isInTheSameDayWith(Time2.now(getTimeZone()).plusDays(1));
  }

  /**
   * Minuses a number of seconds to the time instance.
   *
   * @param secondsToMinus - Seconds to minus.
   * @return - A new instance which has been minuses.
   */
  public Time2 minusSeconds(int secondsToMinus) {
    return plusSeconds(-secondsToMinus);
  }

  public Time2 plusDays(int daysToPlus) {
    // Overflows int for more than 24 days.
    return addMilliseconds((int) MILLISECONDS.convert(daysToPlus, TimeUnit.DAYS));
  }

  /**
   * Plus a number of hours to the time instance.
   *
   * @param hours - hours to plus.
   * @return - A new instance with the hours added.
   */
  public Time2 plusHours(int hours) {
    // Good for up to 596 hours either way. Beyond that the millisecond count no longer fits in an
    // int.
    return addMilliseconds((int) MILLISECONDS.convert(hours, TimeUnit.HOURS));
  }

  public Time2 plusHoursButRemainInTheSameDay(int hoursToPlus) {
    int maxPossibleHoursToAddButStillRemainInTheSameDay =
            getMaximumNumberOfHoursThatCanBeAddedToRemainInTheSameDay();
    // At 20:00, adding 5 hours gives 23:00. Negative values are passed through unchanged.
    if (hoursToPlus > maxPossibleHoursToAddButStillRemainInTheSameDay) {
      return plusHours(maxPossibleHoursToAddButStillRemainInTheSameDay);
    }
    return plusHours(hoursToPlus);
  }


  public Time2 plusSeconds(int seconds) {
    // Good for up to 2,147,483 seconds either way.
    return addMilliseconds((int) MILLISECONDS.convert(seconds, TimeUnit.SECONDS));
  }

  public Time2 startOfDay() {
    // Same arithmetic as nowStartOfDay, using this instance's fields and zone.
    int hoursPassed = (int) MILLISECONDS.convert(getHourOfDay(), TimeUnit.HOURS);
    int minutesPassed = (int) MILLISECONDS.convert(getMinute(), TimeUnit.MINUTES);
    int secondsPassed = (int) MILLISECONDS.convert(getSecond(), TimeUnit.SECONDS);
    int millisec = hoursPassed + minutesPassed + secondsPassed;
    return addMilliseconds(-(millisec + getMillisecond()));
  }

  public Time toAndroidTime() {
    // The Android Time keeps this instance's zone, not the default one.
    Time androidTime = new Time(getTimeZone().getID());
    androidTime.set(toEpochMilliseconds());
    return androidTime;
  }

  public long toEpochMilliseconds() {
    return timeHolder.getTimeInMillis();
  }

  @Override
  public String toString() {
    // Month is printed zero-based, so March appears as 2, and no field is zero-padded.
    return getYear() + "-" + getMonth() + "-" + getDayOfMonth() + "-" + getHourOfDay() + ":" +
            getMinute() + ":" + getSecond();
  }
}
