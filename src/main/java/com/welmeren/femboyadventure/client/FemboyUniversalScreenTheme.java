/*
 * Restyles a set of vanilla, Realms and Forge menu screens as they open and on every frame. After
 * a screen initialises, each labelled button is swapped for a FemboyMenuButton that forwards
 * presses to the original, and the original-to-replacement pairs are kept in THEMED_BUTTONS.
 * Before each render, the replacements are re-synced from their originals and an animated backdrop
 * is painted. The backdrop is a two-band gradient with moving stripes, two flowering branches,
 * drifting specks and an edge frame. The background event paints the same backdrop again. The
 * shared map only holds pairs for the screen that initialised most recently.
 */
package com.welmeren.femboyadventure.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.LanguageSelectScreen;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.OptionsSubScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.achievement.StatsScreen;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "femboy_adventure", value = Dist.CLIENT)
public final class FemboyUniversalScreenTheme {
    private FemboyUniversalScreenTheme() {
    }

    /**
     * Holds the pairs of the screen last themed only: an original's press handler usually reaches
     * its screen, so a weak key alone would never let a closed one go. Re-initialising a screen,
     * as going back to it does, themes it again.
     */
    private static final Map<Screen, List<ButtonPair>> THEMED_BUTTONS = new WeakHashMap<>();

    @SubscribeEvent
    public static void onScreenInitialized(ScreenEvent.Init.Post event) {
        Screen screen = event.getScreen();
        if (!shouldTheme(screen)) {
            return;
        }

        List<ButtonPair> pairs = new ArrayList<>();
        // Iterates a snapshot because the loop removes and adds listeners, which would otherwise
        // change the list being walked.
        for (GuiEventListener child : List.copyOf(event.getListenersList())) {
            if (child instanceof AbstractSelectionList<?> list) {
                // Lists are not replaced; only these two flags are set to false, then the loop
                // moves on because a list is never a button.
                list.m_93488_(false);
                list.m_93496_(false);
                continue;
            }
            // Skips non-buttons, buttons that are already FemboyMenuButtons so a screen is never
            // wrapped twice, and buttons whose label is blank, such as icon-only ones.
            if (!(child instanceof AbstractButton button) || button instanceof FemboyMenuButton || button.m_6035_().getString().isBlank()) {
                continue;
            }
            // The replacement takes the original's geometry and label and no icon. Its press runs
            // m_5691_ on the original, so whatever the screen attached to that button still
            // happens.
            FemboyMenuButton replacement = new FemboyMenuButton(
                    button.m_252754_(),
                    button.m_252907_(),
                    button.m_5711_(),
                    button.m_93694_(),
                    button.m_6035_(),
                    pressed -> button.m_5691_(),
                    FemboyMenuButton.IconKind.NONE,
                    isPrimaryAction(button.m_6035_().getString())
            );
            replacement.f_93623_ = button.f_93623_;
            replacement.f_93624_ = button.f_93624_;
            // The original leaves the listener list but stays referenced through its pair, so it
            // can still be read when syncing.
            event.removeListener(button);
            event.addListener(replacement);
            pairs.add(new ButtonPair(button, replacement));
        }
        THEMED_BUTTONS.clear();
        THEMED_BUTTONS.put(screen, pairs);
    }

    /**
     * Syncs first so the replacements match their originals before anything is drawn this frame.
     */
    @SubscribeEvent
    public static void onScreenRender(ScreenEvent.Render.Pre event) {
        Screen screen = event.getScreen();
        if (!shouldTheme(screen)) {
            return;
        }
        synchronizeButtons(screen);
        drawAnimatedRoseGlass(event.getGuiGraphics(), screen.f_96543_, screen.f_96544_, screen);
    }

    /**
     * Paints the same backdrop after the screen's own background, so the vanilla background never
     * shows through.
     */
    @SubscribeEvent
    public static void onBackgroundRendered(ScreenEvent.BackgroundRendered event) {
        Screen screen = event.getScreen();
        if (!shouldTheme(screen)) {
            return;
        }
        drawAnimatedRoseGlass(event.getGuiGraphics(), screen.f_96543_, screen.f_96544_, screen);
    }

    /**
     * Copies the original's two flags, x, y, width and label onto its replacement; height is not
     * copied. Does nothing for a screen with no recorded pairs.
     */
    private static void synchronizeButtons(Screen screen) {
        List<ButtonPair> pairs = THEMED_BUTTONS.get(screen);
        if (pairs == null) {
            return;
        }
        for (ButtonPair pair : pairs) {
            pair.replacement.f_93623_ = pair.original.f_93623_;
            pair.replacement.f_93624_ = pair.original.f_93624_;
            pair.replacement.m_252865_(pair.original.m_252754_());
            pair.replacement.m_253211_(pair.original.m_252907_());
            pair.replacement.m_93674_(pair.original.m_5711_());
            pair.replacement.m_93666_(pair.original.m_6035_());
        }
    }

    /**
     * Screens from this mod's client package are excluded first so its own screens are never
     * themed. Otherwise a screen qualifies by type or by class-name prefix, so an unlisted screen
     * in the multiplayer package still matches.
     */
    private static boolean shouldTheme(Screen screen) {
        if (screen == null
                || screen instanceof FemboyTitleScreen
                || screen instanceof FemboyPauseScreen
                || screen instanceof FemboySelectWorldScreen
                || screen.getClass().getName().startsWith("com.welmeren.femboyadventure.client.")) {
            return false;
        }
        String name = screen.getClass().getName();
        return screen instanceof OptionsScreen
                || screen instanceof OptionsSubScreen
                || name.startsWith("net.minecraft.client.gui.screens.worldselection.")
                || name.startsWith("net.minecraft.client.gui.screens.multiplayer.")
                || name.startsWith("net.minecraft.client.gui.screens.packs.")
                || name.startsWith("com.mojang.realmsclient.gui.screens.")
                || name.startsWith("net.minecraftforge.client.gui.")
                || screen instanceof LanguageSelectScreen
                || screen instanceof ConfirmScreen
                || screen instanceof AdvancementsScreen
                || screen instanceof StatsScreen;
    }

    /**
     * Lowercases with the root locale. Longer verbs match anywhere, so "Crear nuevo mundo" is
     * primary. The short words must be the whole label, so "Yes" matches but "Yesterday" does not.
     */
    private static boolean isPrimaryAction(String label) {
        String lower = label.toLowerCase(Locale.ROOT);
        return lower.contains("jugar")
                || lower.contains("crear")
                || lower.contains("conectar")
                || lower.contains("guardar")
                || lower.contains("aceptar")
                || lower.contains("confirmar")
                || lower.contains("hecho")
                || lower.equals("s\u00ed")
                || lower.equals("yes")
                || lower.equals("done");
    }

    private static void drawAnimatedRoseGlass(GuiGraphics g, int w, int h, Screen screen) {
        // Class names containing "multiplayer" or "Realms" choose the cooler palette and stripe
        // tint; every other themed screen gets the rose one.
        boolean online = screen.getClass().getName().contains("multiplayer")
                || screen.getClass().getName().contains("Realms");
        int top = online ? 0xFF171938 : 0xFF2B1038;
        int middle = online ? 0xFF493663 : 0xFF7D2859;
        int bottom = online ? 0xFF151329 : 0xFF240D27;

        // The top band runs from the top colour to the middle one, the lower band from the middle
        // to the bottom. With h = 240 they meet at 132.
        int split = h * 55 / 100;
        g.m_280024_(0, 0, w, split, top, middle);
        g.m_280024_(0, split, w, h, middle, bottom);

        long now = Util.m_137550_();
        // With w = 427, stripes are 21 wide and repeat every 42 pixels. They slide right by one
        // pixel per 70 clock units and wrap around after 42 pixels.
        int waveWidth = Math.max(18, w / 20);
        int wavePeriod = Math.max(1, waveWidth * 2);
        int wave = -wavePeriod + Math.floorMod(now / 70L, wavePeriod);
        for (; wave < w + wavePeriod; wave += wavePeriod) {
            g.m_280509_(wave, 0, Math.min(w, wave + waveWidth), h, online ? 0x142A7DA2 : 0x14FF6EA9);
        }

        drawBranch(g, 0, h / 5, 1, w, h);
        drawBranch(g, w, h * 4 / 5, -1, w, h);

        int areaW = Math.max(1, w + 30);
        int areaH = Math.max(1, h + 24);
        // Each of the 30 specks drifts at its own rate, dividing the clock by 38–43 horizontally
        // and 61–68 vertically. Positions wrap within an area 15 pixels wider on each side and 12
        // pixels taller on each side, so specks enter from off screen. Every fourth speck is pale.
        for (int i = 0; i < 30; i++) {
            int x = Math.floorMod(i * 71L + now / (38L + i % 6), areaW) - 15;
            int y = Math.floorMod(i * 43L + now / (61L + i % 8), areaH) - 12;
            int size = 1 + (i % 2);
            int color = i % 4 == 0 ? 0xFFFFD7E9 : 0xFFFF75AE;
            g.m_280509_(x, y, x + size * 2, y + size, color);
            g.m_280509_(x + size, y + size, x + size * 2, y + size * 2, color);
        }
        drawEdgeFrame(g, w, h);
    }

    /**
     * Steps along a diagonal that drops one pixel for every three pixels across. direction is 1 to
     * grow rightwards from the left edge and -1 to grow leftwards from the right edge.
     */
    private static void drawBranch(GuiGraphics g, int x, int y, int direction, int w, int h) {
        int length = Math.max(35, Math.min(w, h) / 4);
        int thick = Math.max(2, Math.min(w, h) / 220);
        for (int i = 0; i < length; i += thick * 3) {
            int bx = x + direction * i;
            int by = y + i / 3;
            // min and max keep the left x below the right x when direction is -1.
            g.m_280509_(Math.min(bx, bx + direction * thick * 4), by, Math.max(bx, bx + direction * thick * 4), by + thick, 0xFF2A1023);
            // Segments fall on multiples of 3·thick, so every third one gets a blossom. With thick
            // = 2 that is at i = 0, 18 and 36.
            if (i % (thick * 9) == 0) {
                drawBlossom(g, bx + direction * thick * 2, by - thick * 2, Math.max(1, thick));
            }
        }
    }

    /**
     * Light strips run along the top and left edges and dark strips along the bottom and right. An
     * extra pink line sits just inside the top edge.
     */
    private static void drawEdgeFrame(GuiGraphics g, int w, int h) {
        int border = Math.max(2, Math.min(w, h) / 180);
        g.m_280509_(0, 0, w, border, 0xFFFFA8CF);
        g.m_280509_(0, h - border, w, h, 0xFFAD2B68);
        g.m_280509_(0, 0, border, h, 0xFFFFA8CF);
        g.m_280509_(w - border, 0, w, h, 0xFFAD2B68);
        g.m_280509_(border, border, w - border, border * 2, 0xFFEA4D98);
    }

    /**
     * A plus shape made of two overlapping rectangles, with a lighter square at the centre and a
     * yellow corner within that square.
     */
    private static void drawBlossom(GuiGraphics g, int x, int y, int s) {
        int petal = 0xFFFF82BA;
        int center = 0xFFFFD4E8;
        int shade = 0xFFFFF0A9;
        g.m_280509_(x + s, y, x + s * 3, y + s * 4, petal);
        g.m_280509_(x, y + s, x + s * 4, y + s * 3, petal);
        g.m_280509_(x + s, y + s, x + s * 3, y + s * 3, center);
        g.m_280509_(x + s * 2, y + s * 2, x + s * 3, y + s * 3, shade);
    }

    /**
     * Links a removed button to the replacement that mirrors it.
     */
    private record ButtonPair(AbstractButton original, FemboyMenuButton replacement) {
    }
}
