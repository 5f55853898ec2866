// Stand-in for the host's net.minecraft.world.entity.ai.goal.GoalSelector, written for this mod's calls.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private static final class Entry { final int priority; final Goal goal; boolean running; Entry(int p, Goal g) { priority = p; goal = g; } }
    private final List<Entry> entries = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        entries.add(new Entry(priority, goal));
        entries.sort(Comparator.comparingInt(e -> e.priority));
    }

    /** One AI tick: stop goals that cannot continue, start usable goals whose flags are free (a goal of a lower
     *  priority number takes a flag from a running goal of a higher number), then tick the running goals. */
    public void tick() {
        for (Entry e : entries) if (e.running && !e.goal.m_8045_()) { e.running = false; e.goal.m_8041_(); }
        for (Entry e : entries) {
            if (e.running || !e.goal.m_8036_()) continue;
            boolean free = true;
            for (Entry o : entries) if (o.running && o.priority <= e.priority && !Collections.disjoint(o.goal.flags, e.goal.flags)) free = false;
            if (!free) continue;
            for (Entry o : entries) if (o.running && !Collections.disjoint(o.goal.flags, e.goal.flags)) { o.running = false; o.goal.m_8041_(); }
            e.running = true;
            e.goal.m_8056_();
        }
        for (Entry e : entries) if (e.running) e.goal.m_8037_();
    }
}
