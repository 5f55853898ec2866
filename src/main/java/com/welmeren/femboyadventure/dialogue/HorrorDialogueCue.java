/*
 * Names ten horror dialogue moments as bare constants carrying no data.
 */
package com.welmeren.femboyadventure.dialogue;

public enum HorrorDialogueCue {
    FIRST_APPEARANCE,
    FIRST_SIGHT,
    CHASE,
    AMBIENT_WHISPER,
    START_BREACH,
    ATTACK,
    HURT,
    LOW_HEALTH,
    OWNER_DEFEATED,
    HORROR_DEFEATED
}
