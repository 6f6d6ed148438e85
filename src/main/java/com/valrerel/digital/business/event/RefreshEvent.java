/*
 * An empty class with no fields or methods, so an instance carries nothing beyond its type.
 */
package com.valrerel.digital.business.event;

public class RefreshEvent {
}
