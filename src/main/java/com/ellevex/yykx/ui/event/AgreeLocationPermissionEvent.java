/*
 * Carries no data; a receiver can only tell it by its class.
 */
package com.ellevex.yykx.ui.event;

public class AgreeLocationPermissionEvent implements CyyBaseEvent {
}
