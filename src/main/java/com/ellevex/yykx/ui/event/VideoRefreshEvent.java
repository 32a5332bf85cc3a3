/*
 * An empty marker event; it carries no payload at all.
 */
package com.ellevex.yykx.ui.event;

public class VideoRefreshEvent implements CyyBaseEvent {

}
