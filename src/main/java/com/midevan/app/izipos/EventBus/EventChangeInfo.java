/*
 * Empty class with no fields or methods, so an instance carries no data beyond its type.
 */
package com.midevan.app.izipos.EventBus;

public class EventChangeInfo {
}
