/*
 * Plain mutable holder of seven long counters and timestamps, with no behaviour or synchronization
 * of its own.
 */
package analytics2;

public final class UsageCounters {
    public long eventCount;
    public long errorCount;
    public long sessionCount;
    public long lastTimestamp;
    public long startTimestamp;
    public long uploadCount;
    public long retryCount;
}
