// Stand-in for the host's net.minecraft.client.Options, written for this mod's calls.
package net.minecraft.client;

public class Options {
    public boolean f_92062_;
}
