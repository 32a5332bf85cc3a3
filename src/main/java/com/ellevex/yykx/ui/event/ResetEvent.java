/*
 * Has no fields or methods; its type is all it carries.
 */
package com.ellevex.yykx.ui.event;

public class ResetEvent implements CyyBaseEvent {

}
