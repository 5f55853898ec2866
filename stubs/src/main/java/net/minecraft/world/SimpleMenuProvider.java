// Stand-in for the host's net.minecraft.world.SimpleMenuProvider, written for this mod's calls.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuConstructor;

public final class SimpleMenuProvider implements MenuProvider {
    protected SimpleMenuProvider() { }
    public SimpleMenuProvider(MenuConstructor constructor, Component title) { }
    public net.minecraft.world.inventory.AbstractContainerMenu m_7208_(int id, net.minecraft.world.entity.player.Inventory inv, net.minecraft.world.entity.player.Player p) { return null; }
}
