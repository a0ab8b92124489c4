/*
 * Fraction of two ints; note the constructor takes the denominator first.
 */
package com.dordezo.farol.support;

public class Ratio {
    public int numerator, denominator;

    public Ratio(int denominator, int numerator) {
        this.denominator = denominator;
        this.numerator = numerator;
    }
}
