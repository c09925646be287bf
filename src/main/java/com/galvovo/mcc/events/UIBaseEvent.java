package com.galvovo.mcc.events;

/** The base of the events that MainActivity handles in onEventMainThread(UIBaseEvent). */
public class UIBaseEvent {
}
