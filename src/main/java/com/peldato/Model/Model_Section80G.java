/*
 * Holds one return's 80G figures: an entry id, the return id, the ded100 and ded50 amounts and a
 * total. It has no logic.
 */
package com.peldato.Model;

public class Model_Section80G {
    private int Ded80GID;
    private int ReturnID;
    private long ded100;
    private long ded50;
    /**
     * total is stored separately, and setting ded100 or ded50 does not recompute it, so a caller
     * that changes either must set total again.
     */
    private long total;

    public long getDed100() {
        return ded100;
    }

    public long getDed50() {
        return ded50;
    }

    public int getDed80GID() {
        return Ded80GID;
    }

    public int getReturnID() {
        return ReturnID;
    }

    public long getTotal() {
        return total;
    }

    public void setDed100(long ded100) {
        this.ded100 = ded100;
    }

    public void setDed50(long ded50) {
        this.ded50 = ded50;
    }

    public void setDed80GID(int ded80GID) {
        Ded80GID = ded80GID;
    }

    public void setReturnID(int returnID) {
        ReturnID = returnID;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
