// Stand-in for the host's net.minecraft.world.level.GameRules, written for this mod's calls.
package net.minecraft.world.level;

public class GameRules {
    public static final GameRules.Key<GameRules.BooleanValue> f_46132_ = null;
    public boolean m_46207_(GameRules.Key<GameRules.BooleanValue> key) { return false; }

    public abstract static class Value<T extends GameRules.Value<T>> { }

    public static class BooleanValue extends GameRules.Value<GameRules.BooleanValue> {
    }

    public static final class Key<T extends GameRules.Value<T>> {
    }
}
