/*
 * Declares an empty public class in the decimal package, with no fields or methods.
 */
package com.evrinor.kotlin.bignum.decimal;

public class BigDecimalHelper0 {
}
