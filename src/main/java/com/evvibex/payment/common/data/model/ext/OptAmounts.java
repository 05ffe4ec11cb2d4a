/*
 * Holds three Long deltas (available, frozen T1 and frozen), each starting at 0 under the no-arg
 * constructor, with get and set by a sub-account code.
 */
package com.evvibex.payment.common.data.model.ext;

import java.io.Serializable;

public class OptAmounts implements Serializable{
    public OptAmounts(){}

    /**
     * Stores the arguments exactly as given, so null arguments replace the 0 defaults.
     */
    public OptAmounts(Long availableDelta,Long frozenT1Delta,Long frozenDelta){
        this.availableDelta = availableDelta;
        this.frozenT1Delta = frozenT1Delta;
        this.frozenDelta = frozenDelta;
    }

    private Long availableDelta = 0l;
    private Long frozenT1Delta = 0l;
    private Long frozenDelta = 0l;

    public Long getAvailableDelta() {
        return availableDelta;
    }

    public void setAvailableDelta(Long availableDelta) {
        this.availableDelta = availableDelta;
    }

    public Long getFrozenT1Delta() {
        return frozenT1Delta;
    }

    public void setFrozenT1Delta(Long frozenT1Delta) {
        this.frozenT1Delta = frozenT1Delta;
    }

    public Long getFrozenDelta() {
        return frozenDelta;
    }

    public void setFrozenDelta(Long frozenDelta) {
        this.frozenDelta = frozenDelta;
    }

    /**
     * "B0", "B1" and "F0" select availableDelta, frozenT1Delta and frozenDelta. Any other code is
     * silently ignored. A null code throws NullPointerException, because Java's switch on a String
     * does.
     */
    public void setAmount(String accSubType,Long amt){
        switch (accSubType){
            case "B0": { this.availableDelta = amt;break;}
            case "B1": { this.frozenT1Delta  = amt;break;}
            case "F0": { this.frozenDelta = amt;break;}
            default :{ break;}
        }
    }

    /**
     * An unknown code returns null, which looks the same as a known field that was set to null.
     */
    public Long getAmount(String accSubType){
        switch (accSubType){
            case "B0": { return availableDelta;}
            case "B1": { return frozenT1Delta ;}
            case "F0": { return frozenDelta;}
            default :{ return null; }
        }
    }
}
