/*
 * Scales an int by a Ratio with integer division: 10 at 3/4 gives 30/4 = 7.
 */
package com.dordezo.farol.support;

public class ScaleCalculator {

    public int scale(int x, Ratio scale) {
        return (scale.numerator * x) / scale.denominator;
    }

}
