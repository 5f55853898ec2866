// Stand-in for the host's com.mojang.datafixers.types.Type, written for this mod's calls.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
