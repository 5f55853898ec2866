// Stand-in for the host's net.minecraft.network.syncher.EntityDataAccessor, written for this mod's calls.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
    final int id;

    EntityDataAccessor(int id) { this.id = id; }
}
