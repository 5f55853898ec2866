// Stand-in for the host's software.bernie.geckolib.core.animation.RawAnimation, written for this mod's calls.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    // once = played a single time and then done (thenPlay); loops and holds never finish.
    record Stage(String name, boolean once) { }
    final List<Stage> stages = new ArrayList<>();

    public static RawAnimation begin() { return new RawAnimation(); }
    public RawAnimation thenLoop(String animationName) { stages.add(new Stage(animationName, false)); return this; }
    public RawAnimation thenPlay(String animationName) { stages.add(new Stage(animationName, true)); return this; }
    public RawAnimation thenPlayAndHold(String animationName) { stages.add(new Stage(animationName, false)); return this; }
    public boolean equals(Object o) { return o instanceof RawAnimation r && r.stages.equals(stages); }
    public int hashCode() { return stages.hashCode(); }
}
