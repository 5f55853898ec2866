/*
 * Draws a main menu laid out on a 360 by 350 design grid and scaled down to fit the screen.
 * m_7856_ first sets menuScale, menuLeft and menuTop, then places twelve FemboyMenuButtons by
 * passing design coordinates through scale, so those fields must be set before any button is added
 * or drawn. Seven buttons open other screens with this one as parent, one calls m_91395_, and four
 * open external links only after a ConfirmLinkScreen, which returns here either way. m_88315_
 * paints an animated cherry-tree scene, panels and scaled title text, then lets the parent draw
 * the buttons on top. m_7379_ is overridden to do nothing.
 */
package com.welmeren.femboyadventure.client;

import com.mojang.realmsclient.RealmsMainScreen;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.AccessibilityOptionsScreen;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.LanguageSelectScreen;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.gui.ModListScreen;

public final class FemboyTitleScreen extends Screen {
    /**
     * Design size of the whole menu; every layout number below is in these units.
     */
    private static final int BASE_WIDTH = 360;
    private static final int BASE_HEIGHT = 350;
    private static final String TIKTOK_URL = "https://www.tiktok.com/@mirelle";
    private static final String YOUTUBE_URL = "https://www.youtube.com/@Mirelle";
    private static final String PAYPAL_URL = "https://paypal.me/Mirelle";
    private static final String DISCORD_URL = "https://discord.com/invite/mirelle";

    /**
     * Screen position of the design grid's top-left corner, set in m_7856_.
     */
    private int menuLeft;
    private int menuTop;
    /**
     * Never above 1, so the menu shrinks on small screens but never grows.
     */
    private float menuScale = 1.0F;

    public FemboyTitleScreen() {
        super(Component.m_237113_("FEMBOY ADVENTURE"));
    }

    @Override
    protected void m_7856_() {
        // Each ratio keeps 4 on each side, e.g. f_96543_ 428 and f_96544_ 240 give min(1, 1.17,
        // 0.663) = 0.663, scale(360) = 239, scale(350) = 232, menuLeft 94 and menuTop 4.
        this.menuScale = Math.min(1.0F, Math.min((this.f_96543_ - 8.0F) / BASE_WIDTH, (this.f_96544_ - 8.0F) / BASE_HEIGHT));
        this.menuLeft = (this.f_96543_ - scale(BASE_WIDTH)) / 2;
        this.menuTop = (this.f_96544_ - scale(BASE_HEIGHT)) / 2;

        // Coordinates are design units; this is the only button created with accent true.
        addMenuButton(40, 88, 280, 29, Component.m_237115_("menu.singleplayer"), FemboyMenuButton.IconKind.NONE,
                true, button -> this.f_96541_.m_91152_(new FemboySelectWorldScreen(this)));
        addMenuButton(40, 123, 280, 29, Component.m_237115_("menu.multiplayer"), FemboyMenuButton.IconKind.NONE,
                false, button -> this.f_96541_.m_91152_(new JoinMultiplayerScreen(this)));
        addMenuButton(40, 158, 135, 29, Component.m_237113_("Mods"), FemboyMenuButton.IconKind.NONE, false,
                button -> this.f_96541_.m_91152_(new ModListScreen(this)));
        addMenuButton(185, 158, 135, 29, Component.m_237113_("Minecraft Realms"), FemboyMenuButton.IconKind.NONE, false,
                button -> this.f_96541_.m_91152_(new RealmsMainScreen(this)));
        addMenuButton(40, 193, 135, 29, Component.m_237115_("menu.options"), FemboyMenuButton.IconKind.NONE, false,
                button -> this.f_96541_.m_91152_(new OptionsScreen(this, this.f_96541_.f_91066_)));
        addMenuButton(185, 193, 135, 29, Component.m_237115_("menu.quit"), FemboyMenuButton.IconKind.NONE, false,
                button -> this.f_96541_.m_91395_());
        addMenuButton(40, 228, 135, 29, Component.m_237113_("Idioma"), FemboyMenuButton.IconKind.NONE, false,
                button -> this.f_96541_.m_91152_(new LanguageSelectScreen(this, this.f_96541_.f_91066_, this.f_96541_.m_91102_())));
        addMenuButton(185, 228, 135, 29, Component.m_237113_("Accesibilidad"), FemboyMenuButton.IconKind.NONE, false,
                button -> this.f_96541_.m_91152_(new AccessibilityOptionsScreen(this, this.f_96541_.f_91066_)));

        // Four 44-unit square icon buttons in the bottom panel, 11 units apart.
        addMenuButton(75, 291, 44, 44, Component.m_237113_("TikTok de Mirelle"), FemboyMenuButton.IconKind.TIKTOK, false,
                button -> openLink(TIKTOK_URL));
        addMenuButton(130, 291, 44, 44, Component.m_237113_("YouTube de Mirelle"), FemboyMenuButton.IconKind.YOUTUBE, false,
                button -> openLink(YOUTUBE_URL));
        addMenuButton(185, 291, 44, 44, Component.m_237113_("PayPal de Mirelle"), FemboyMenuButton.IconKind.PAYPAL, false,
                button -> openLink(PAYPAL_URL));
        addMenuButton(240, 291, 44, 44, Component.m_237113_("Discord de Mirelle"), FemboyMenuButton.IconKind.DISCORD, false,
                button -> openLink(DISCORD_URL));
    }

    private FemboyMenuButton addMenuButton(int x, int y, int width, int height, Component message,
            FemboyMenuButton.IconKind icon, boolean accent, Button.OnPress action) {
        // Returns whatever m_142416_ returns for the new button.
        return m_142416_(new FemboyMenuButton(menuLeft + scale(x), menuTop + scale(y), scale(width),
                scale(height), message, action, icon, accent));
    }

    private int scale(int value) {
        // Rounds to the nearest pixel and clamps at 1 so small parts never vanish, e.g. 29 at
        // 0.663 gives 19.
        return Math.max(1, Math.round(value * menuScale));
    }

    private void openLink(String url) {
        // The callback runs on accept and on refusal, and reopens this same screen instance rather
        // than a new one.
        this.f_96541_.m_91152_(new ConfirmLinkScreen(accepted -> {
            if (accepted) {
                Util.m_137581_().m_137646_(url);
            }
            this.f_96541_.m_91152_(this);
        }, url, true));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        drawAnimatedCherryBackground(graphics);
        // Main button panel, title panel and link panel, in design units.
        FemboyGuiStyle.drawPanel(graphics, menuLeft + scale(20), menuTop + scale(72), scale(320), scale(198));
        FemboyGuiStyle.drawPanel(graphics, menuLeft + scale(35), menuTop + scale(12), scale(290), scale(52));
        FemboyGuiStyle.drawPanel(graphics, menuLeft + scale(62), menuTop + scale(279), scale(236), scale(64));
        drawHeart(graphics, menuLeft + scale(23), menuTop + scale(22), scale(3));
        drawHeart(graphics, menuLeft + scale(322), menuTop + scale(22), scale(3));
        drawBlossom(graphics, menuLeft + scale(28), menuTop + scale(258), scale(2));
        drawBlossom(graphics, menuLeft + scale(324), menuTop + scale(258), scale(2));
        // The title is drawn at 0,0 and placed by the transform between m_85836_ and m_85849_:
        // moved to the design midline x=180, 26 units down, and scaled by 1.75 times menuScale, so
        // it keeps its place as the menu shrinks.
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(menuLeft + BASE_WIDTH * menuScale / 2.0F, menuTop + 26.0F * menuScale, 0.0F);
        graphics.m_280168_().m_85841_(menuScale * 1.75F, menuScale * 1.75F, 1.0F);
        graphics.m_280137_(this.f_96547_, "FEMBOY ADVENTURE", 0, 0, 0xfffff4fa);
        graphics.m_280168_().m_85849_();
        // Same pattern for the subtitle, 48 units down and scaled by 0.85 times menuScale.
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(menuLeft + BASE_WIDTH * menuScale / 2.0F, menuTop + 48.0F * menuScale, 0.0F);
        graphics.m_280168_().m_85841_(menuScale * 0.85F, menuScale * 0.85F, 1.0F);
        graphics.m_280137_(this.f_96547_, "por Mirelle", 0, 0, 0xffffbad9);
        graphics.m_280168_().m_85849_();
        // Called last so the buttons added in m_7856_ draw above the backdrop and panels.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private void drawAnimatedCherryBackground(GuiGraphics graphics) {
        // A gradient covers the whole screen; a second one then covers everything from 58 percent
        // down.
        graphics.m_280024_(0, 0, this.f_96543_, this.f_96544_, 0xff25143f, 0xffff8dbd);
        int horizon = this.f_96544_ * 58 / 100;
        graphics.m_280024_(0, horizon, this.f_96543_, this.f_96544_, 0xff8a3468, 0xff210d25);

        int moonSize = Math.max(18, Math.min(this.f_96543_, this.f_96544_) / 10);
        drawPixelMoon(graphics, this.f_96543_ * 78 / 100, this.f_96544_ * 15 / 100, moonSize);
        // The nearer, darker hill layer starts lower and overdraws the first one.
        drawBlockyHills(graphics, horizon, 0xff5b254e, 31, 17);
        drawBlockyHills(graphics, horizon + this.f_96544_ / 12, 0xff32172e, 43, 23);
        // Tree unit is at least 2; the right tree uses a larger divisor, so it is never bigger
        // than the left one.
        drawCherryTree(graphics, this.f_96543_ / 8, horizon + this.f_96544_ / 9, Math.max(2, Math.min(this.f_96543_, this.f_96544_) / 180));
        drawCherryTree(graphics, this.f_96543_ * 83 / 100, horizon + this.f_96544_ / 8, Math.max(2, Math.min(this.f_96543_, this.f_96544_) / 210));

        // Falling petals, positioned from the current time so they drift across the screen.
        long now = Util.m_137550_();
        // Petals wrap in an area 40 wider and 30 taller than the screen, shifted by 20 and 15, so
        // they can enter and leave beyond the edges.
        int sparkleWidth = Math.max(1, this.f_96543_ + 40);
        int sparkleHeight = Math.max(1, this.f_96544_ + 30);
        for (int index = 0; index < 34; index++) {
            // Each of the 34 petals has its own divisor (26 to 30 for x, 42 to 48 for y), so they
            // drift at different speeds.
            int x = Math.floorMod(index * 79L + now / (26L + index % 5), sparkleWidth) - 20;
            int y = Math.floorMod(index * 53L + now / (42L + index % 7), sparkleHeight) - 15;
            // Size alternates between 1 and 2; the two rectangles form a small stepped shape.
            int size = 1 + index % 2;
            int color = index % 3 == 0 ? 0xffffd9ea : 0xffff82b6;
            graphics.m_280509_(x, y, x + size * 2, y + size, color);
            graphics.m_280509_(x + size, y + size, x + size * 2, y + size * 2, color);
        }
    }

    private void drawBlockyHills(GuiGraphics graphics, int top, int color, int ripple, int depth) {
        int step = Math.max(8, this.f_96543_ / 40);
        for (int x = 0; x < this.f_96543_; x += step) {
            // Crest height follows sin((x+ripple)/ripple) scaled by depth, so each layer gets its
            // own wave from its ripple and depth arguments.
            int crest = (int) Math.round(Math.sin((x + ripple) / (double) ripple) * depth);
            // One extra pixel of width overlaps the next column, and each column reaches the
            // bottom so no sky shows under the hills.
            graphics.m_280509_(x, top - crest, Math.min(this.f_96543_, x + step + 1), this.f_96544_, color);
        }
    }

    private static void drawPixelMoon(GuiGraphics graphics, int centerX, int centerY, int size) {
        int radius = size / 2, cut = Math.max(2, size / 4);
        // Two crossed rectangles give a blocky disc, and a lighter rectangle brightens its upper
        // right quarter.
        graphics.m_280509_(centerX - radius + cut, centerY - radius, centerX + radius - cut, centerY + radius, 0xffffd9ed);
        graphics.m_280509_(centerX - radius, centerY - radius + cut, centerX + radius, centerY + radius - cut, 0xffffd9ed);
        graphics.m_280509_(centerX, centerY - radius, centerX + radius, centerY, 0xfffff3fa);
    }

    private static void drawCherryTree(GuiGraphics graphics, int centerX, int groundY, int unit) {
        // The trunk is 4 units wide and 20 tall, standing on groundY.
        int trunkWidth = unit * 4, trunkHeight = unit * 20;
        graphics.m_280509_(centerX - trunkWidth / 2, groundY - trunkHeight, centerX + trunkWidth / 2, groundY, 0xff32101f);
        // Three crowns at different heights give the tree an uneven top.
        drawCrown(graphics, centerX - unit * 7, groundY - trunkHeight - unit * 2, unit);
        drawCrown(graphics, centerX + unit * 5, groundY - trunkHeight - unit * 4, unit);
        drawCrown(graphics, centerX, groundY - trunkHeight - unit * 9, unit);
    }

    private static void drawCrown(GuiGraphics graphics, int centerX, int centerY, int unit) {
        // Three rectangles, going from wide and short to narrow and tall, build a rounded blob.
        graphics.m_280509_(centerX - unit * 6, centerY - unit * 3, centerX + unit * 6, centerY + unit * 3, 0xffd94f92);
        graphics.m_280509_(centerX - unit * 4, centerY - unit * 5, centerX + unit * 4, centerY + unit * 5, 0xffff7db5);
        graphics.m_280509_(centerX - unit * 2, centerY - unit * 6, centerX + unit * 2, centerY + unit * 5, 0xffffb0d2);
    }

    /**
     * Two highlight squares on top, then rows narrowing from 5 to 1 unit to form the point.
     */
    private static void drawHeart(GuiGraphics graphics, int x, int y, int unit) {
        int heart = 0xffff5ba7, highlight = 0xffffc8e1;
        graphics.m_280509_(x + unit, y, x + unit * 2, y + unit, highlight);
        graphics.m_280509_(x + unit * 3, y, x + unit * 4, y + unit, highlight);
        graphics.m_280509_(x, y + unit, x + unit * 5, y + unit * 3, heart);
        graphics.m_280509_(x + unit, y + unit * 3, x + unit * 4, y + unit * 4, heart);
        graphics.m_280509_(x + unit * 2, y + unit * 4, x + unit * 3, y + unit * 5, heart);
    }

    /**
     * Two crossed petal rectangles form a plus four units across, with a core and a one-unit
     * sparkle inside.
     */
    private static void drawBlossom(GuiGraphics graphics, int x, int y, int unit) {
        int petal = 0xffff82ba, core = 0xffffd4e8, sparkle = 0xfffff0a9;
        graphics.m_280509_(x + unit, y, x + unit * 3, y + unit * 4, petal);
        graphics.m_280509_(x, y + unit, x + unit * 4, y + unit * 3, petal);
        graphics.m_280509_(x + unit, y + unit, x + unit * 3, y + unit * 3, core);
        graphics.m_280509_(x + unit * 2, y + unit * 2, x + unit * 3, y + unit * 3, sparkle);
    }

    @Override
    public void m_7379_() {
        // Closing is disabled; the Quit button is the way out of this screen.
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
