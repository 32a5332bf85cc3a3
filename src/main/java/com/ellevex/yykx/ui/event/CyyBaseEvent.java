/*
 * Marker interface with no methods; each event class here implements it.
 */
package com.ellevex.yykx.ui.event;

public interface CyyBaseEvent {
}
