/*
 * Declares an empty public class in the integer util package, offering no operations.
 */
package com.evrinor.kotlin.bignum.integer.util;

public class ConversionUtilsKtHelper0 {
}
