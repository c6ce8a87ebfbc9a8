package com.belletix.modules.map.utils;

import android.animation.TypeEvaluator;

/**
 * Interpolates each element of two arrays of equal length, e.g. a {lat, lng} pair while a marker
 * glides to a new position.
 */
public class DoubleArrayEvaluator implements TypeEvaluator<double[]> {

    @Override
    public double[] evaluate(float fraction, double[] startValue, double[] endValue) {
        // Sized by startValue; a shorter endValue throws ArrayIndexOutOfBoundsException.
        double[] result = new double[startValue.length];
        for (int i = 0; i < result.length; i++) {
            // Linear: fraction 0.25 from 10 to 20 gives 12.5.
            result[i] = startValue[i] + fraction * (endValue[i] - startValue[i]);
        }
        return result;
    }
}
