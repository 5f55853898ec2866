// Stand-in for the host's net.minecraftforge.client.event.ViewportEvent, written for this mod's calls.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public abstract class ViewportEvent extends Event {

    public static class ComputeCameraAngles extends ViewportEvent {
        public float getPitch() { return 0f; }
        public float getRoll() { return 0f; }
        public float getYaw() { return 0f; }
        public void setPitch(float pitch) { }
        public void setRoll(float roll) { }
        public void setYaw(float yaw) { }
    }
}
