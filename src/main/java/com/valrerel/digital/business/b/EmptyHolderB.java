/*
 * Declares an empty public class with no members and no behavior.
 */
package com.valrerel.digital.business.b;

public class EmptyHolderB {
}
