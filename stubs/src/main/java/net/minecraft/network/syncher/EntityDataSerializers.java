// Stand-in for the host's net.minecraft.network.syncher.EntityDataSerializers, written for this mod's calls.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() { };
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() { };
    public static final EntityDataSerializer<Long> f_244073_ = new EntityDataSerializer<>() { };
}
