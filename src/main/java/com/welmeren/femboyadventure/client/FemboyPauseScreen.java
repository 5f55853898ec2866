/*
 * Builds and draws a custom pause menu: a fixed 365 by 386 layout, shrunk evenly to fit the screen
 * and centred, holding the standard pause actions plus four icon buttons that open external links
 * after confirmation. Setup computes menuScale, menuLeft and menuTop first. Every button and drawn
 * element is then placed from those three values, so the clickable areas and the painted panels
 * stay lined up. Rendering paints the panels, the pixel-art ornaments and the title, then calls
 * the superclass last. Link buttons return to this screen afterwards, while resume and disconnect
 * leave it.
 */
package com.welmeren.femboyadventure.client;

import com.mojang.realmsclient.RealmsMainScreen;

import net.minecraft.SharedConstants;
import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.GenericDirtMessageScreen;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.ShareToLanScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.achievement.StatsScreen;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.gui.ModListScreen;

/**
 * Pantalla de pausa propia del mod, con botones de la pausa normal y enlaces sociales.
 */
public final class FemboyPauseScreen extends Screen {
    /**
     * Size of the unscaled layout; all hard-coded coordinates below are in this space.
     */
    private static final int BASE_WIDTH = 365;
    private static final int BASE_HEIGHT = 386;
    /**
     * Chosen once, when the class loads, from a flag returned by SharedConstants.m_183709_().
     */
    private static final String FEEDBACK_URL = SharedConstants.m_183709_().m_132498_()
            ? "https://aka.ms/javafeedback?ref=game"
            : "https://aka.ms/snapshotfeedback?ref=game";
    private static final String BUGS_URL = "https://aka.ms/snapshotbugs?ref=game";
    /**
     * Targets for the four icon buttons in the bottom band, each opened through openLink.
     */
    private static final String TIKTOK_URL = "https://tiktok.example/@nilo";
    private static final String YOUTUBE_URL = "https://youtube.example/@nilo";
    private static final String PAYPAL_URL = "https://paypal.example/nilo";
    private static final String DISCORD_URL = "https://discord.example/invite/nilo";
    /** Retrato decorativo de 8x8 pixeles usado en la banda inferior del menu. */
    private static final int[] WELMEREN_FACE = {
            0xFFFF8B03, 0xFF0D0093, 0xFFFF8B03, 0xFF0D0093,
            0xFF0D0093, 0xFFFF8B03, 0xFF0D0093, 0xFFFF8B03,
            0xFF0D0093, 0xFF0D0093, 0xFF0D0093, 0xFF370181,
            0xFF370181, 0xFF0D0093, 0xFF0D0093, 0xFF0D0093,
            0xFFFF8B03, 0xFFFF8B03, 0xFFFF8B03, 0xFFFF8B03,
            0xFFFF8B03, 0xFFFF8B03, 0xFFFF8B03, 0xFFFF8B03,
            0xFFFF8B03, 0xFF000000, 0xFFFF8B03, 0xFFFF8B03,
            0xFFFF8B03, 0xFFFF8B03, 0xFF000000, 0xFFFF8B03,
            0xFFFF8B03, 0xFFFF8B03, 0xFFFF8B03, 0xFFFF8B03,
            0xFFFF8B03, 0xFFFF8B03, 0xFFFF8B03, 0xFFFF8B03,
            0xFFFF8B03, 0xFFFF8B03, 0xFF000000, 0xFFFF8B03,
            0xFFFF8B03, 0xFF000000, 0xFFFF8B03, 0xFFFF8B03,
            0xFFFF8B03, 0xFFFF8B03, 0xFF000000, 0xFF000000,
            0xFF000000, 0xFF000000, 0xFFFF8B03, 0xFFFF8B03,
            0xFFFF8B03, 0xFFFF8B03, 0xFFFF8B03, 0xFFFF8B03,
            0xFFFF8B03, 0xFFFF8B03, 0xFFFF8B03, 0xFFFF8B03
    };

    /**
     * Top-left corner of the scaled layout, recomputed on each setup and read by both
     * addPauseButton and rendering.
     */
    private int menuLeft;
    private int menuTop;
    /**
     * Uniform shrink factor, capped at 1 so the menu is never enlarged.
     */
    private float menuScale = 1.0F;

    public FemboyPauseScreen() {
        super(Component.m_237113_("FEMBOY MOD"));
    }

    @Override
    protected void m_7856_() {
        // Fits the base layout into the available size less a 4-pixel margin per side. Example:
        // for 300 by 250, (292/365 = 0.8, 242/386 ≈ 0.627) gives 0.627.
        this.menuScale = Math.min(1.0F, Math.min((this.f_96543_ - 8.0F) / BASE_WIDTH, (this.f_96544_ - 8.0F) / BASE_HEIGHT));
        int scaledWidth = scale(BASE_WIDTH);
        int scaledHeight = scale(BASE_HEIGHT);
        // Must run before any addPauseButton call, because addPauseButton offsets every button by
        // menuLeft and menuTop.
        this.menuLeft = (this.f_96543_ - scaledWidth) / 2;
        this.menuTop = (this.f_96544_ - scaledHeight) / 2;

        addPauseButton(44, 57, 277, 34, Component.m_237115_("menu.returnToGame"), FemboyMenuButton.IconKind.NONE, true, button -> this.resumeGame());
        addPauseButton(44, 99, 134, 31, Component.m_237115_("gui.advancements"), FemboyMenuButton.IconKind.NONE, false,
                button -> this.f_96541_.m_91152_(new AdvancementsScreen(this.f_96541_.f_91074_.f_108617_.m_105145_())));
        addPauseButton(187, 99, 134, 31, Component.m_237115_("gui.stats"), FemboyMenuButton.IconKind.NONE, false,
                button -> this.f_96541_.m_91152_(new StatsScreen(this, this.f_96541_.f_91074_.m_108630_())));
        addPauseButton(44, 138, 134, 31, Component.m_237115_("menu.sendFeedback"), FemboyMenuButton.IconKind.NONE, false,
                button -> this.openLink(FEEDBACK_URL));
        addPauseButton(187, 138, 134, 31, Component.m_237115_("menu.reportBugs"), FemboyMenuButton.IconKind.NONE, false,
                button -> this.openLink(BUGS_URL));
        addPauseButton(44, 177, 134, 31, Component.m_237115_("menu.options"), FemboyMenuButton.IconKind.NONE, false,
                button -> this.f_96541_.m_91152_(new OptionsScreen(this, this.f_96541_.f_91066_)));
        addPauseButton(187, 177, 134, 31, Component.m_237115_("menu.shareToLan"), FemboyMenuButton.IconKind.NONE, false,
                button -> this.f_96541_.m_91152_(new ShareToLanScreen(this))).f_93623_ =
                this.f_96541_.m_91091_() && this.f_96541_.m_91092_() != null && !this.f_96541_.m_91092_().m_6992_();
        addPauseButton(44, 216, 277, 31, Component.m_237113_("Mods"), FemboyMenuButton.IconKind.NONE, false,
                button -> this.f_96541_.m_91152_(new ModListScreen(this)));
        // The label depends on the same m_91090_ flag that disconnectFromWorld uses to pick its
        // teardown path.
        addPauseButton(44, 255, 277, 34, Component.m_237115_(this.f_96541_.m_91090_() ? "menu.returnToMenu" : "menu.disconnect"),
                FemboyMenuButton.IconKind.NONE, false, button -> this.disconnectFromWorld());
        // Los iconos cuadrados se colocan sobre la banda inferior.
        addPauseButton(101, 317, 48, 48, Component.m_237113_("TikTok de Nilo"), FemboyMenuButton.IconKind.TIKTOK, false, button -> this.openLink(TIKTOK_URL));
        addPauseButton(164, 317, 48, 48, Component.m_237113_("YouTube de Nilo"), FemboyMenuButton.IconKind.YOUTUBE, false, button -> this.openLink(YOUTUBE_URL));
        addPauseButton(227, 317, 48, 48, Component.m_237113_("PayPal de Nilo"), FemboyMenuButton.IconKind.PAYPAL, false, button -> this.openLink(PAYPAL_URL));
        addPauseButton(290, 317, 48, 48, Component.m_237113_("Discord de Nilo"), FemboyMenuButton.IconKind.DISCORD, false, button -> this.openLink(DISCORD_URL));
    }

    /**
     * Takes base-space geometry, scales the position, size and origin together, registers the
     * button with m_142416_ and returns it so the caller can adjust it further.
     */
    private FemboyMenuButton addPauseButton(int x, int y, int width, int height, Component text,
                                            FemboyMenuButton.IconKind icon, boolean primary, Button.OnPress action) {
        return this.m_142416_(new FemboyMenuButton(this.menuLeft + scale(x), this.menuTop + scale(y),
                scale(width), scale(height), text, action, icon, primary));
    }

    /**
     * The floor of 1 keeps small parts visible on tiny screens. For example, scale(1) at a factor
     * of 0.4 would round to 0 but returns 1, and scale(3) at 0.627 gives 2.
     */
    private int scale(int value) {
        return Math.max(1, Math.round(value * this.menuScale));
    }

    private void resumeGame() {
        // Passing null clears the current screen. Both the resume button and m_7379_ go through
        // this method.
        this.f_96541_.m_91152_(null);
        this.f_96541_.f_91067_.m_91601_();
    }

    private void openLink(String uri) {
        // Whether the link is confirmed or declined, the callback reopens this pause screen
        // instead of leaving the confirmation screen up.
        this.f_96541_.m_91152_(new ConfirmLinkScreen(confirmed -> {
            if (confirmed) {
                Util.m_137581_().m_137646_(uri);
            }
            this.f_96541_.m_91152_(this);
        }, uri, true));
    }

    private void disconnectFromWorld() {
        // Both flags are read before any teardown so that the final branch routes on the session
        // being left.
        boolean singleplayer = this.f_96541_.m_91090_();
        boolean realms = this.f_96541_.m_91294_();
        if (this.f_96541_.f_91073_ != null) {
            this.f_96541_.f_91073_.m_7462_();
        }
        // Singleplayer passes a saving-message screen to m_91320_, while other sessions call
        // m_91399_ instead.
        if (singleplayer) {
            this.f_96541_.m_91320_(new GenericDirtMessageScreen(Component.m_237115_("menu.savingLevel")));
        } else {
            this.f_96541_.m_91399_();
        }
        // The title screen is always built, either shown directly or used as the parent of the
        // Realms or multiplayer list screen.
        TitleScreen title = new TitleScreen();
        if (singleplayer) {
            this.f_96541_.m_91152_(title);
        } else if (realms) {
            this.f_96541_.m_91152_(new RealmsMainScreen(title));
        } else {
            this.f_96541_.m_91152_(new JoinMultiplayerScreen(title));
        }
    }

    @Override
    public void m_7379_() {
        this.resumeGame();
    }

    @Override
    public boolean m_7043_() {
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Drawing order sets the layering: the background first, then the main panel, bottom band
        // and title plaque, then the ornaments over their edges.
        this.m_280273_(graphics);
        FemboyGuiStyle.drawPanel(graphics, this.menuLeft + scale(20), this.menuTop + scale(30), scale(325), scale(270));
        FemboyGuiStyle.drawPanel(graphics, this.menuLeft + scale(6), this.menuTop + scale(305), scale(353), scale(69));
        FemboyGuiStyle.drawPanel(graphics, this.menuLeft + scale(105), this.menuTop + scale(7), scale(155), scale(39));

        // Hearts, bows and blossoms are placed in mirrored pairs about the layout's horizontal
        // centre or its top and bottom edges. At full scale a heart unit of 3 gives a 15-pixel
        // heart.
        drawHeart(graphics, this.menuLeft + scale(16), this.menuTop + scale(38), scale(3));
        drawHeart(graphics, this.menuLeft + scale(333), this.menuTop + scale(38), scale(3));
        drawBow(graphics, this.menuLeft + scale(174), this.menuTop + scale(2), scale(3));
        drawBow(graphics, this.menuLeft + scale(174), this.menuTop + scale(294), scale(3));
        drawBlossom(graphics, this.menuLeft + scale(25), this.menuTop + scale(285), scale(2));
        drawBlossom(graphics, this.menuLeft + scale(330), this.menuTop + scale(285), scale(2));

        // Push and pop keep the title's translate and scale from affecting anything drawn later.
        // The text is centred at half the scaled base width, 21 base units down, and enlarged to
        // 1.45 times menuScale.
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(this.menuLeft + BASE_WIDTH * this.menuScale / 2.0F, this.menuTop + 21.0F * this.menuScale, 0.0F);
        graphics.m_280168_().m_85841_(this.menuScale * 1.45F, this.menuScale * 1.45F, 1.0F);
        graphics.m_280137_(this.f_96547_, "FEMBOY MOD", 0, 0, 0xFFFFF4FA);
        graphics.m_280168_().m_85849_();

        drawWelmerenPortrait(graphics, this.menuLeft + scale(27), this.menuTop + scale(316), scale(49), scale(49));
        drawVerticalRibbon(graphics, this.menuLeft + scale(87), this.menuTop + scale(316), scale(49));
        // Called last so the buttons registered during setup are drawn over the panels.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private static void drawWelmerenPortrait(GuiGraphics graphics, int x, int y, int width, int height) {
        // A drop shadow offset by (3, 4), then three nested frames inset by 0, 2 and 5 pixels,
        // each drawn over the one before it.
        graphics.m_280509_(x + 3, y + 4, x + width + 3, y + height + 4, 0xB80B0309);
        graphics.m_280509_(x, y, x + width, y + height, 0xFFFFC6E2);
        graphics.m_280509_(x + 2, y + 2, x + width - 2, y + height - 2, 0xFFED4D9D);
        graphics.m_280509_(x + 5, y + 5, x + width - 5, y + height - 5, 0xFF50102F);

        // Each face tile is sized to leave a 7-pixel border on each side. Example: width and
        // height 49 give (49 − 14) / 8 = 4, a 32-pixel face at offset (49 − 32) / 2 = 8.
        int pixel = Math.max(1, Math.min((width - 14) / 8, (height - 14) / 8));
        int face = pixel * 8;
        int faceX = x + (width - face) / 2;
        int faceY = y + (height - face) / 2;
        // A dark backing 2 pixels larger than the face on every side.
        graphics.m_280509_(faceX - 2, faceY - 2, faceX + face + 2, faceY + face + 2, 0xFF18020D);
        for (int tileY = 0; tileY < 8; ++tileY) {
            for (int tileX = 0; tileX < 8; ++tileX) {
                // WELMEREN_FACE is read row-major, 8 colours per row, so it must hold exactly 64
                // entries.
                graphics.m_280509_(faceX + tileX * pixel, faceY + tileY * pixel,
                        faceX + (tileX + 1) * pixel, faceY + (tileY + 1) * pixel,
                        WELMEREN_FACE[tileY * 8 + tileX]);
            }
        }

        // A blossom is 4 units square, so placing one at x − unit and the other at x + width − 3
        // units makes each overhang the frame by exactly one unit. With width 49, the unit is 3
        // and both blossoms are 12 pixels tall, centred on y + 24.
        int sideLobe = Math.max(1, width / 16);
        drawBlossom(graphics, x - sideLobe, y + height / 2 - sideLobe * 2, sideLobe);
        drawBlossom(graphics, x + width - sideLobe * 3, y + height / 2 - sideLobe * 2, sideLobe);
    }

    private static void drawVerticalRibbon(GuiGraphics graphics, int x, int y, int height) {
        // Widths here are fixed pixel counts, and only the height and origin come in scaled. The
        // dark strip is 2 pixels wide, and the light 1-pixel line inside it stops 2 pixels short
        // of each end.
        int centerX = x + 2;
        graphics.m_280509_(centerX, y, centerX + 2, y + height, 0xFF3B0B26);
        graphics.m_280509_(centerX + 1, y + 2, centerX + 2, y + height - 2, 0xFFFF89BF);
        // A blossom with unit 2 is 8 pixels square, so these offsets centre it on the strip at
        // mid-height.
        drawBlossom(graphics, x - 2, y + height / 2 - 4, 2);
    }

    /**
     * Draws on a 5 by 5 unit grid: two highlight bumps on row 0, a full-width body on rows 1 and
     * 2, three columns on row 3 and a single-unit point on row 4.
     */
    private static void drawHeart(GuiGraphics graphics, int x, int y, int unit) {
        int medium = 0xFFFF5BA7;
        int shine = 0xFFFFC8E1;
        graphics.m_280509_(x + unit, y, x + unit * 2, y + unit, shine);
        graphics.m_280509_(x + unit * 3, y, x + unit * 4, y + unit, shine);
        graphics.m_280509_(x, y + unit, x + unit * 5, y + unit * 3, medium);
        graphics.m_280509_(x + unit, y + unit * 3, x + unit * 4, y + unit * 4, medium);
        graphics.m_280509_(x + unit * 2, y + unit * 4, x + unit * 3, y + unit * 5, medium);
    }

    /**
     * Draws on an 8 by 4 unit grid. Border loops go in first and the fills are painted over them,
     * so only the outer edges keep the border colour, with the 2-unit knot between them.
     */
    private static void drawBow(GuiGraphics graphics, int x, int y, int unit) {
        int border = 0xFF9D245F;
        int fill = 0xFFFF5BA7;
        int center = 0xFFFFB8D8;
        graphics.m_280509_(x, y + unit, x + unit * 3, y + unit * 4, border);
        graphics.m_280509_(x + unit * 5, y + unit, x + unit * 8, y + unit * 4, border);
        graphics.m_280509_(x + unit, y, x + unit * 3, y + unit * 3, fill);
        graphics.m_280509_(x + unit * 5, y, x + unit * 7, y + unit * 3, fill);
        graphics.m_280509_(x + unit * 3, y + unit, x + unit * 5, y + unit * 4, center);
    }

    /**
     * Two overlapping bars form a 4-unit plus shape, then a 2-unit core and a 1-unit highlight are
     * painted over its centre. The order matters because each fill covers the last.
     */
    private static void drawBlossom(GuiGraphics graphics, int x, int y, int unit) {
        int petal = 0xFFFF82BA;
        int core = 0xFFFFD4E8;
        int shine = 0xFFFFF0A9;
        graphics.m_280509_(x + unit, y, x + unit * 3, y + unit * 4, petal);
        graphics.m_280509_(x, y + unit, x + unit * 4, y + unit * 3, petal);
        graphics.m_280509_(x + unit, y + unit, x + unit * 3, y + unit * 3, core);
        graphics.m_280509_(x + unit * 2, y + unit * 2, x + unit * 3, y + unit * 3, shine);
    }
}
