/*
 * Holds an angle-format enum and the series coefficients for meridian arc length and its inverse.
 * All coefficients are computed once, at class load, from the eccentricity e given in the comment.
 * Each is a polynomial in even powers of e, up to e⁸.
 */
package com.cydedor.android.common.utils;

public final class LatLngUtils {

      /**
       * Angle notations: decimal degrees, degrees with minutes, or degrees with minutes and
       * seconds.
       */
      public enum Type {
        DEGREE,
        DEGREE_MINUTE,
        DEGREE_MINUTE_SECOND;
    }

    //子午线弧长及其反算的级数系数，偏心率取 0.08181919104281579
    private final static double arcCoef0 = 1 + 3.0 / 4 * Math.pow(0.08181919104281579, 2) + 45.0 / 64 * Math.pow(0.08181919104281579, 4) + 175.0 / 256 * Math.pow(0.08181919104281579, 6) + 11025.0 / 16384 * Math.pow(0.08181919104281579, 8);
    /**
     * Negating the second and sixth series makes the arc coefficients alternate in sign: arcCoef0
     * positive, arcCoef2 negative, arcCoef4 positive, arcCoef6 negative, arcCoef8 positive.
     */
    private final static double arcCoef2 = -(3.0 / 8 * Math.pow(0.08181919104281579, 2) + 15.0 / 32 * Math.pow(0.08181919104281579, 4) + 525.0 / 1024 * Math.pow(0.08181919104281579, 6) + 2205.0 / 4096 * Math.pow(0.08181919104281579, 8));
    private final static double arcCoef4 = 15.0 / 256 * Math.pow(0.08181919104281579, 4) + 105.0 / 1024 * Math.pow(0.08181919104281579, 6) + 2205.0 / 16384 * Math.pow(0.08181919104281579, 8);
    private final static double arcCoef6 = -(35.0 / 3072 * Math.pow(0.08181919104281579, 6) + 315.0 / 12288 * Math.pow(0.08181919104281579, 8));
    private final static double arcCoef8 = 315.0 / 131072 * Math.pow(0.08181919104281579, 8);
    /**
     * The inverse-series terms have no negation, so all four inverse coefficients come out
     * positive.
     */
    private final static double invArcCoef2 = (3.0 / 8 * Math.pow(0.08181919104281579, 2) + 3.0 / 16 * Math.pow(0.08181919104281579, 4) + 213.0 / 2048 * Math.pow(0.08181919104281579, 6) + 255.0 / 4096 * Math.pow(0.08181919104281579, 8));
    private final static double invArcCoef4 = 21.0 / 256 * Math.pow(0.08181919104281579, 4) + 21.0 / 256 * Math.pow(0.08181919104281579, 6) + 533.0 / 8192 * Math.pow(0.08181919104281579, 8);
    private final static double invArcCoef6 = 151.0 / 6144 * Math.pow(0.08181919104281579, 6) + 151.0 / 4096 * Math.pow(0.08181919104281579, 8);
    private final static double invArcCoef8 = 0.0083688073114539 * Math.pow(0.08181919104281579, 8);
}
