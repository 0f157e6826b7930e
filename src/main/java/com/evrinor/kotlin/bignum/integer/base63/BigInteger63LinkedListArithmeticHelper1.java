/*
 * Defines a public class in the base63 package that holds no state or behaviour.
 */
package com.evrinor.kotlin.bignum.integer.base63;

public class BigInteger63LinkedListArithmeticHelper1 {
}
