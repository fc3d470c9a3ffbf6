/*
 * Mutable record of one counting round: its number, timing, and coin, discharge, dispenser and
 * recycled-coin counts. Values are set all at once through the full constructor, or one by one
 * through setters after the no-argument constructor.
 */
package com.zalroria.sukimapad.counter.model;

public class RoundRecord {
    private int roundNumber;
    /**
     * Stored independently of startTime and endTime; nothing here derives one from the others, so
     * callers keep them consistent.
     */
    private long durationMs;

    private int coinCount;
    private int dischargeCount; //投入数
    private int dispenserCount; //払出数
    private int recycling100Count;
    private int recycling500Count;
    /**
     * startTime and endTime are stored as given, with no unit or ordering enforced.
     */
    private long startTime;
    private long endTime;


    /**
     * Leaves every field at zero until the setters fill them.
     */
    public RoundRecord(){}

    public RoundRecord(int roundNumber,
                long durationMs,
                int coinCount,
                int dischargeCount,
                int dispenserCount,
                int recycling100Count,
                int recycling500Count,
                long startTime,
                long endTime) {
        this.roundNumber = roundNumber;
        this.durationMs = durationMs;
        this.coinCount = coinCount;
        this.dischargeCount = dischargeCount;
        this.dispenserCount = dispenserCount;
        this.recycling100Count = recycling100Count;
        this.recycling500Count = recycling500Count;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getCoinCount() {        return coinCount;    }
    public int getDischargeCount() {  return dischargeCount;    }
    public int getDispenserCount() {  return dispenserCount;    }
    public long getDurationMs() {    return durationMs;    }
    public long getEndTime() {    return endTime;    }
    public int getRecycling100Count() {    return recycling100Count;    }
    public int getRecycling500Count() {    return recycling500Count;    }
    public int getRoundNumber() {    return roundNumber;    }
    public long getStartTime() {    return startTime;    }

    public void setCoinCount(int coinCount) {        this.coinCount = coinCount;    }
    public void setDischargeCount(int dischargeCount) {        this.dischargeCount = dischargeCount;    }
    public void setDispenserCount(int dispenserCount) {        this.dispenserCount = dispenserCount;    }
    public void setDurationMs(long durationMs) {        this.durationMs = durationMs;    }
    public void setEndTime(long endTime) {        this.endTime = endTime;    }
    public void setRecycling100Count(int recycling100Count) {        this.recycling100Count = recycling100Count;    }
    public void setRecycling500Count(int recycling500Count) {        this.recycling500Count = recycling500Count;    }
    public void setRoundNumber(int roundNumber) {        this.roundNumber = roundNumber;    }
    public void setStartTime(long startTime) {        this.startTime = startTime;    }
}
