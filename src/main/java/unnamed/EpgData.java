package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The data of the guide: its rows (channels and category headers, in order) and each channel's
 * programmes, keyed by channel id and then by start time.
 */
public class EpgData {

    public List<? extends EpgRow> channels;
    public final HashMap<String, TreeMap<Long, EpgEvent>> schedules;

    public EpgData(List<? extends EpgRow> channels, HashMap<String, TreeMap<Long, EpgEvent>> schedules) {
        this.channels = channels;
        this.schedules = schedules;
    }

    public void setChannels(List<? extends EpgRow> channels) {
        this.channels = channels;
    }

    /**
     * Adds a channel's programmes to those it already has; a programme with the same start replaces
     * the older one.
     */
    public void addSchedule(String channelId, TreeMap<Long, ? extends EpgEvent> events) {
        TreeMap<Long, EpgEvent> channelEvents = schedules.get(channelId);
        if (channelEvents == null) {
            channelEvents = new TreeMap<>();
            schedules.put(channelId, channelEvents);
        }
        channelEvents.putAll(events);
    }

    /**
     * True once there are rows and programmes to draw.
     */
    public boolean isLoaded() {
        return channels != null && !channels.isEmpty() && !schedules.isEmpty();
    }

    public int getChannelCount() {
        return channels == null ? 0 : channels.size();
    }

    public EpgRow getItem(int position) {
        return position >= 0 && position < getChannelCount() ? channels.get(position) : null;
    }

    /**
     * True where the row is a category header.
     */
    public boolean hasItem(int position) {
        return getItem(position) instanceof Category;
    }

    public Category getCategory(int position) {
        return hasItem(position) ? (Category) getItem(position) : null;
    }

    /**
     * The position of the header of the named category, or -1.
     */
    public int indexOf(String categoryName) {
        for (int i = 0; i < getChannelCount(); i++) {
            if (hasItem(i) && categoryName.equals(getCategory(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    public TreeMap<Long, EpgEvent> getEventsByChannel(int position) {
        EpgRow item = getItem(position);
        return item == null || item instanceof Category ? null : schedules.get(item.getId());
    }

    public EpgEvent getEvent(int position, long startTime) {
        TreeMap<Long, EpgEvent> events = getEventsByChannel(position);
        return events == null ? null : events.get(startTime);
    }

    /**
     * The start of the first programme held: the guide's time origin.
     */
    public long getServerTime() {
        long first = Long.MAX_VALUE;
        for (TreeMap<Long, EpgEvent> events : schedules.values()) {
            if (!events.isEmpty()) {
                first = Math.min(first, events.firstKey());
            }
        }
        return first == Long.MAX_VALUE ? System.currentTimeMillis() : first;
    }

    /**
     * The end of the last programme held.
     */
    public long getLastEndTime() {
        long last = 0;
        for (TreeMap<Long, EpgEvent> events : schedules.values()) {
            for (Map.Entry<Long, EpgEvent> entry : events.entrySet()) {
                last = Math.max(last, entry.getValue().getEndTime());
            }
        }
        return last;
    }
}
