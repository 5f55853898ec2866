// Stand-in for the host's net.minecraftforge.fml.common.Mod, written for this mod's calls.
package net.minecraftforge.fml.common;

import java.lang.annotation.*;
import net.minecraftforge.api.distmarker.Dist;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    String value();

    @Retention(RetentionPolicy.RUNTIME)
    public @interface EventBusSubscriber {
        Mod.EventBusSubscriber.Bus bus() default Mod.EventBusSubscriber.Bus.FORGE;
        String modid() default "";
        Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};

        public enum Bus {
            MOD, FORGE;
        }
    }
}
