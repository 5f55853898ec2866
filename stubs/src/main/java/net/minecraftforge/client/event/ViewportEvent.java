// Stand-in for the host's net.minecraftforge.client.event.ViewportEvent, written for this mod's calls.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public abstract class ViewportEvent extends Event {

    public static class ComputeCameraAngles extends ViewportEvent {
        private float yaw, pitch, roll;
        /**
         * Unlike Forge's, this stub holds only the angles, with no camera or partial tick.
         */
        public ComputeCameraAngles(float yaw, float pitch, float roll) { this.yaw = yaw; this.pitch = pitch; this.roll = roll; }
        public float getPitch() { return pitch; }
        public float getRoll() { return roll; }
        public float getYaw() { return yaw; }
        public void setPitch(float pitch) { this.pitch = pitch; }
        public void setRoll(float roll) { this.roll = roll; }
        public void setYaw(float yaw) { this.yaw = yaw; }
    }
}
