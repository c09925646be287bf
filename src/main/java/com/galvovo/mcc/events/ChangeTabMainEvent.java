/*
 * Event carrying the FragmentFactory tab status to switch to; the status is fixed at construction.
 */
package com.galvovo.mcc.events;

import com.galvovo.mcc.main.FragmentFactory;

public class ChangeTabMainEvent extends UIBaseEvent {
    private final FragmentFactory.FragmentStatus tab;

    public ChangeTabMainEvent(FragmentFactory.FragmentStatus tab) {
        this.tab = tab;
    }

    public FragmentFactory.FragmentStatus getTab() {
        return tab;
    }
}
