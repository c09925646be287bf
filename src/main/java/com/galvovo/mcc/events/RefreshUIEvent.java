/*
 * Event with a type and a gotoLiftquota value, both fixed at construction. The one-argument
 * constructor sets gotoLiftquota to 0.
 */
package com.galvovo.mcc.events;

public class RefreshUIEvent extends UIBaseEvent {
    private final int type;
    private final int gotoLiftquota;

    public RefreshUIEvent(int type) {
        this(type, 0);
    }

    public RefreshUIEvent(int type, int gotoLiftquota) {
        this.type = type;
        this.gotoLiftquota = gotoLiftquota;
    }

    public int getType() {
        return type;
    }

    public int getGotoLiftquota() {
        return gotoLiftquota;
    }
}
