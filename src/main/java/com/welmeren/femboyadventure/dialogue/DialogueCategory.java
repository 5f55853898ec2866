/*
 * Defines each kind of companion remark with two numbers that FemboyDialogueManager reads: a
 * priority, where the higher value wins when several requests are pending, and a cooldown in game
 * ticks that must pass after a line of that kind plays before the kind can play again. Priorities
 * run from 1 to 5. Cooldowns run from 80 ticks for PAT up to 72000 for
 * LEGACY_OWNER_TITLE_QUESTION.
 */
package com.welmeren.femboyadventure.dialogue;

public enum DialogueCategory {
    LEGACY_OWNER_TITLE_QUESTION(1, 72000),
    OWNER_TITLE_QUESTION(5, 200),
    OWNER_TITLE_SELECTED(5, 200),
    FIRST_APPEARANCE(3, 200),
    FOLLOW(2, 120),
    STAY(2, 120),
    STAY_RETURN(3, 240),
    TOOL_RECEIVED(3, 100),
    WRONG_TOOL(4, 100),
    TOOL_LOW_DURABILITY(4, 600),
    TOOL_BROKEN(5, 200),
    MINING(2, 500),
    MINING_NO_TARGET(3, 400),
    CHOPPING(2, 500),
    FARMING(2, 500),
    FARMING_NO_TARGET(3, 400),
    FARMING_NO_SEEDS(4, 400),
    COMBAT_START(4, 180),
    COMBAT_ENEMY(4, 200),
    COMBAT_OWNER_ATTACK(4, 160),
    COMBAT_WIN(4, 120),
    COMBAT_WIN_TOGETHER(4, 160),
    COMBAT_LOW_HEALTH(5, 600),
    CANCEL_ORDER(3, 100),
    BACKPACK_OPEN(3, 240),
    BACKPACK_BOUGHT(4, 600),
    BACKPACK_FULL(5, 300),
    SIT(2, 180),
    SIT_INTERACT(2, 180),
    STAND_UP(3, 180),
    SLEEP(3, 300),
    SLEEP_BLOCKED(3, 200),
    WAKE(3, 180),
    PIANO(2, 300),
    PIANO_DURING(1, 300),
    PIANO_STOP(2, 200),
    PAT(3, 80),
    PAT_REWARD(4, 200),
    WHISTLE(4, 100),
    WHISTLE_BROKE(4, 200),
    HUNGER_LIGHT(2, 1200),
    HUNGER_HIGH(4, 600),
    HUNGER_CRITICAL(5, 240),
    THIRST_LIGHT(2, 1200),
    THIRST_HIGH(4, 600),
    THIRST_CRITICAL(5, 240),
    FED(4, 160),
    WATERED(4, 160),
    COSMETIC(3, 160),
    COSMETIC_WELMEREN(4, 240),
    FURNITURE(2, 240),
    TOO_FAR(4, 600),
    REUNITED(4, 240),
    AMBIENT(1, 7200);

    private final int priority;
    /**
     * Example: with a cooldown of 600, a TOO_FAR line played at tick 1000 keeps that category
     * silent until tick 1600.
     */
    private final int cooldownTicks;

    DialogueCategory(int priority, int cooldownTicks) {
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
