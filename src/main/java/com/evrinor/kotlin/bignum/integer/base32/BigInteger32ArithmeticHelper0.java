/*
 * Declares an empty public class in the base32 integer package, with no members.
 */
package com.evrinor.kotlin.bignum.integer.base32;

public class BigInteger32ArithmeticHelper0 {
}
