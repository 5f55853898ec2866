// Stand-in for the host's net.minecraftforge.fml.DistExecutor, written for this mod's calls.
package net.minecraftforge.fml;

import java.util.function.*;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public final class DistExecutor {
    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (dist == FMLEnvironment.dist) toRun.get().run();
    }
}
