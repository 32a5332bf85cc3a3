/*
 * Posted by LineFragment's reset button after both date texts are cleared.
 */
package com.ellevex.yykx.ui.event;

public class ResetLineEvent implements CyyBaseEvent {
}
