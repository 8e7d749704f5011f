package com.ixmevex.animatedwidgets.util.math;

/**
 * Injection container for math utilities.
 */
public class MathInjection {
    private static RandomUtil randomUtil;

    /**
     * Provides an instance of the random util.
     * @return an instance of the random util.
     */
    public static RandomUtil provideRandomUtil(){
        // The instance is created on the first call and the same one is returned afterwards.
        if(randomUtil == null){
            randomUtil = new RandomUtil();
        }
        return randomUtil;
    }
}
