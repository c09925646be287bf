/*
 * Empty common parent of UI events such as ChangeTabMainEvent and RefreshUIEvent.
 */
package com.galvovo.mcc.events;

public class UIBaseEvent {
}
