// Stand-in for the host's net.minecraft.client.gui.components.AbstractButton, written for this mod's calls.
package net.minecraft.client.gui.components;

public abstract class AbstractButton extends AbstractWidget {
    public abstract void m_5691_();
}
