/*
 * An empty event type; its class alone is the whole message.
 */
package com.ellevex.yykx.ui.event;

public class CloseSignAndClockEvent implements CyyBaseEvent{
}
