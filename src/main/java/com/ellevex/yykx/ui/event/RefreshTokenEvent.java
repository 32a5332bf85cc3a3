/*
 * An empty event; listeners match it by its type alone.
 */
package com.ellevex.yykx.ui.event;

public class RefreshTokenEvent implements CyyBaseEvent {
}
