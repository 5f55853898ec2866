/*
 * Drives the mod's replacement menus through ExampleHost as a player would. Each test starts from
 * a fresh host with Minecraft.SHOWN emptied, then issues text commands such as click, key and
 * screen, and reads the open screen from host.client.f_91080_. widget finds a button by its shown
 * label, click turns that widget's bounds into a click at its centre, and leaveWorld uses pause
 * and save-and-quit to reach the themed title. Assertions check screen classes, which widgets
 * remain, and lines recorded in Minecraft.SHOWN such as opened links and chat.
 */
package com.welmeren.femboyadventure;

import static org.junit.jupiter.api.Assertions.*;

import com.welmeren.femboyadventure.client.*;
import example.ExampleHost;
import java.lang.ref.WeakReference;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraftforge.client.gui.ModListScreen;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The restyled game menus (issue 13): title, world list, pause, inventory and the theme, driven by clicks and keys. */
class GameMenusTest {
    private ExampleHost host;

    /**
     * A new host per test plus clearing the static SHOWN list keeps open screens and recorded
     * lines from one test out of the next.
     */
    @BeforeEach
    void boot() { host = new ExampleHost(); Minecraft.SHOWN.clear(); }

    private Screen screen() { return host.client.f_91080_; }

    /**
     * Takes the first AbstractWidget among the screen's m_6702_ entries whose f_93624_ flag is set
     * and whose m_6035_ text equals label exactly, so a widget with the same label but the flag
     * unset is skipped; throws AssertionError naming the screen when none matches.
     */
    private AbstractWidget widget(String label) {
        return screen().m_6702_().stream().filter(c -> c instanceof AbstractWidget w && w.f_93624_ && w.m_6035_().getString().equals(label))
                .map(c -> (AbstractWidget) c).findFirst().orElseThrow(() -> new AssertionError("no button " + label + " on " + screen()));
    }

    /** Clicks the middle of the visible button with that label, as the player would. */
    private void click(String label) {
        AbstractWidget w = widget(label);
        // The point is m_252754_ plus half of m_5711_ and m_252907_ plus half of m_93694_, by
        // integer division: for example 100 and 41 give 120.
        host.run("click " + (w.m_252754_() + w.m_5711_() / 2) + " " + (w.m_252907_() + w.m_93694_() / 2));
    }

    /**
     * Escape must open the pause screen first; after save-and-quit no level may remain and the
     * themed title must be open, which the title tests use as their start.
     */
    private void leaveWorld() {
        host.run("key escape");
        click("Guardar y salir al menú principal");
        assertNull(host.client.f_91073_);
        assertInstanceOf(FemboyTitleScreen.class, screen());
    }

    @Test
    void titleOpensThemedMenusAndConfirmsLinks() {
        leaveWorld();
        click("Idioma");
        assertInstanceOf(LanguageSelectScreen.class, screen());
        // The exact getClass() comparison lets subclasses such as themed buttons pass, while any
        // plain Button still on the screen fails.
        assertTrue(screen().m_6702_().stream().noneMatch(c -> c.getClass() == Button.class), "themed: the originals are gone");
        // A weak reference lets the test later see whether the closed language screen can be
        // collected, without itself keeping it reachable.
        WeakReference<Screen> language = new WeakReference<>(screen());
        click("Listo"); // the themed twin presses the original Done
        assertInstanceOf(FemboyTitleScreen.class, screen());
        click("Mods");
        assertInstanceOf(ModListScreen.class, screen());
        // System.gc is only a request, so it is repeated up to 20 times, stopping once the
        // reference clears.
        for (int i = 0; i < 20 && language.get() != null; i++) System.gc();
        assertNull(language.get(), "a closed themed screen is let go");
        click("Listo");
        click("TikTok de Mirelle");
        assertInstanceOf(ConfirmLinkScreen.class, screen());
        click("Cancelar");
        assertInstanceOf(FemboyTitleScreen.class, screen());
        assertFalse(Minecraft.SHOWN.contains("[link] https://www.tiktok.com/@mirelle"));
        click("Discord de Mirelle");
        click("Abrir en el navegador");
        assertTrue(Minecraft.SHOWN.contains("[link] https://discord.com/invite/mirelle"));
        assertInstanceOf(FemboyTitleScreen.class, screen());
        host.run("key escape"); // the title does not close
        assertInstanceOf(FemboyTitleScreen.class, screen());
    }

    @Test
    void worldListPlaysTheWorldThroughItsHiddenOriginals() {
        leaveWorld();
        click("Un jugador");
        SelectWorldScreen select = assertInstanceOf(FemboySelectWorldScreen.class, screen());
        // The plain Buttons are still in the screen's list, but each must have f_93624_ unset, so
        // widget() can only find the themed copies.
        assertTrue(select.m_6702_().stream().filter(c -> c.getClass() == Button.class).allMatch(c -> !((Button) c).f_93624_));
        assertEquals("FemboyMenuButton", widget("Jugar el mundo seleccionado").getClass().getSimpleName());
        // Clearing SHOWN first means only the following screen dump is counted; exactly one
        // "Mundo" line catches the list being drawn twice.
        Minecraft.SHOWN.clear();
        host.run("screen");
        assertEquals(1, Minecraft.SHOWN.stream().filter(l -> l.contains("\"Mundo\"")).count(), "the world list is drawn once");
        click("Jugar el mundo seleccionado");
        assertNull(screen());
        assertNotNull(host.client.f_91073_);
        host.run("key escape");
        assertInstanceOf(FemboyPauseScreen.class, screen());
    }

    @Test
    void pauseScreenOffersLanOnceAndGoesBackToTheGame() {
        host.run("key escape");
        assertInstanceOf(FemboyPauseScreen.class, screen());
        click("Opciones...");
        assertInstanceOf(OptionsScreen.class, screen());
        assertTrue(screen().m_6702_().stream().noneMatch(c -> c.getClass() == Button.class), "the options are themed");
        click("Listo");
        assertInstanceOf(FemboyPauseScreen.class, screen());
        // The LAN button's f_93623_ flag is set before publishing and unset once the pause screen
        // is reopened afterwards.
        assertTrue(widget("Abrir en LAN").f_93623_);
        click("Abrir en LAN");
        click("Abrir mundo en LAN");
        assertTrue(host.server.m_6992_());
        assertTrue(Minecraft.SHOWN.contains("[chat] Juego local abierto en el puerto 25565"));
        host.run("key escape");
        assertFalse(widget("Abrir en LAN").f_93623_, "already published");
        click("TikTok de Nilo");
        click("Abrir en el navegador");
        assertTrue(Minecraft.SHOWN.contains("[link] https://tiktok.example/@nilo"));
        click("Volver al juego");
        assertNull(screen());
    }

    @Test
    void inventoryIsTheModsOnThePlayersInventory() {
        host.run("give minecraft:poppy 3");
        host.run("key inventory");
        assertInstanceOf(FemboyInventoryScreen.class, screen());
        host.run("screen");
        assertTrue(Minecraft.SHOWN.stream().anyMatch(l -> l.startsWith("  [item] minecraft:poppy x3")));
        host.run("key inventory");
        assertNull(screen());
    }

    @Test
    void onlyExactVanillaScreensAndTheBackpackTitleAreReplaced() {
        // Screens set directly as anonymous subclasses of PauseScreen and TitleScreen stay as they
        // are, so only the exact vanilla classes are swapped.
        host.client.m_91152_(new PauseScreen(true) { });
        assertFalse(screen() instanceof FemboyPauseScreen);
        host.client.m_91152_(new TitleScreen() { });
        assertFalse(screen() instanceof FemboyTitleScreen);
        ChestMenu chest = ChestMenu.m_39237_(1, host.player.m_150109_(), new SimpleContainer(27));
        host.client.openContainer(chest, Component.m_237113_("Cofre"));
        // The same chest menu opens as a plain ContainerScreen under an ordinary title, but as
        // FemboyBackpackScreen under the backpack translation key, holding that very menu
        // instance.
        assertEquals(ContainerScreen.class, screen().getClass());
        host.client.openContainer(chest, Component.m_237115_("container.femboy_adventure.backpack"));
        assertSame(chest, assertInstanceOf(FemboyBackpackScreen.class, screen()).m_6262_());
    }
}
