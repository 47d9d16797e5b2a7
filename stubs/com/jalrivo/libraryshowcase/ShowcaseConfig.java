// Stand-in for the showcase library that clssFixed.presentShowcaseSequence uses; no registry
// serves it. Written from that caller: it keeps the delay between the items of a sequence.
package com.jalrivo.libraryshowcase;

public class ShowcaseConfig {
    private long delay;

    public void setDelay(long delayMillis) {
        delay = delayMillis;
    }

    public long getDelay() {
        return delay;
    }
}
