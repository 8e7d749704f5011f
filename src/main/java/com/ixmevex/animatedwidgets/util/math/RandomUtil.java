package com.ixmevex.animatedwidgets.util.math;

import java.util.Random;

/**
 * An wrapper around the {@link Random} class.
 */
public class RandomUtil {
    private static final Random RANDOM = new Random();

    /**
     * Gets a random float, between 0 and max limit.
     *
     * @param max the max limit.
     * @return a random float, between 0 and max limit.
     */
    public float getRandom(final float max) {
        // Returns a value from 0 up to, but not including, max. A negative max gives a value
        // between max and 0.
        return RANDOM.nextFloat() * (max);
    }

    /**
     * Gets a random float, between min and max limit.
     *
     * @param min the min limit.
     * @param max the max limit.
     * @return a random float, between min and max limit.
     */
    public float getRandom(final float min, final float max) {
        // The limits are reordered, so getRandom(5f, 2f) draws from 2 up to, but not including, 5,
        // the same as getRandom(2f, 5f).
        final float minValue = Math.min(min, max);
        final float maxValue = Math.max(min, max);
        return getRandom(maxValue - minValue) + minValue;
    }

    /**
     * Gets a random integer, between 0 and max limit.
     *
     * @param max the max limit.
     * @return a random integer, between 0 and max limit.
     */
    public int getRandom(final int max) {
        // Returns 0 to max - 1. Random.nextInt throws IllegalArgumentException when max is zero or
        // negative.
        return RANDOM.nextInt(max);
    }

    /**
     * Gets a random integer, between min and max limit.
     *
     * @param min the min limit.
     * @param max the max limit.
     * @return a random integer, between min and max limit.
     */
    public int getRandom(final int min, final int max) {
        // Both limits are inclusive: getRandom(2, 5) returns 2, 3, 4 or 5. If min is greater than
        // max, the bound passed to nextInt is not positive and it throws.
        return RANDOM.nextInt(max - min + 1) + min;
    }

    /**
     * Gets a random long, strictly between -max and max limit.
     *
     * @param max the max limit.
     * @return a random long, strictly between -max and max limit.
     */
    public long getRandom(final long max) {
        // The remainder keeps the sign of nextLong, so the result lies strictly between -max and
        // max. A max of zero throws ArithmeticException.
        return RANDOM.nextLong() % max;
    }

    /**
     * Gets a random long, between min and max limit.
     *
     * @param min the min limit.
     * @param max the max limit.
     * @return a random long, between min and max limit.
     */
    public long getRandom(final long min, final long max) {
        // The result lies between min and max, with max excluded apart from rounding in the double
        // arithmetic.
        return min + (long) (RANDOM.nextDouble() * (max - min));
    }

    /**
     * Gets a random boolean.
     * @return a random boolean.
     */
    public boolean getRandomBoolean(){
        return RANDOM.nextBoolean();
    }

    /**
     * Gets a random float, between min and max limit.
     *
     * @param min the min limit.
     * @param max the max limit.
     * @return a random float, between min and max limit.
     */
    public float getRandomFloatUnderOne(final float min, final float max) {
        // Unlike getRandom(float, float), this does not reorder its limits. With min greater than
        // max, the result falls between max and min.
        return min + ((max - min) * RANDOM.nextFloat());
    }
}
