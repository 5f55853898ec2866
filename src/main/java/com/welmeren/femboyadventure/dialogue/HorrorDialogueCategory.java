/*
 * Pairs each horror dialogue kind with a priority and a cooldown in ticks, read through accessors;
 * DEATH has the top priority, 100, and no cooldown.
 */
package com.welmeren.femboyadventure.dialogue;

public enum HorrorDialogueCategory {
    APPEARANCE(90, 1200),
    CHASE(40, 300),
    WHISPER(20, 700),
    HURT(60, 80),
    LOW_HEALTH(80, 1200),
    DEATH(100, 0);

    private final int priority;
    private final int cooldownTicks;

    HorrorDialogueCategory(int priority, int cooldownTicks) {
        this.priority = priority;
        this.cooldownTicks = cooldownTicks;
    }

    public int priority() {
        return priority;
    }

    public int cooldownTicks() {
        return cooldownTicks;
    }

}
