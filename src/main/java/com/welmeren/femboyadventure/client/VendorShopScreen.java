/*
 * Draws a two-tab vendor shop for one of two shop kinds and turns mouse clicks into
 * VendorActionPacket requests sent through ModNetwork. A cosmetics shop shows a grid of wearable
 * items on its first tab and dye and face swatches on its second. A furniture shop shows a row of
 * furniture offers on its first tab, the whistle and backpack on its second, and a clickable
 * credit banner under both. Server-side state (owned items, equipped item, currency, backpack)
 * arrives through the constructor and updateState, and every draw and hit test reads it. Cards act
 * on release only if the press landed on the same card, while swatches act at once on press. The
 * hit-test helpers repeat the drawing geometry, so a layout change in one must be made in the
 * other.
 */
package com.welmeren.femboyadventure.client;

import com.welmeren.femboyadventure.FemboyAdventure;
import com.welmeren.femboyadventure.cosmetic.CosmeticType;
import com.welmeren.femboyadventure.entity.VendorEntity;
import com.welmeren.femboyadventure.network.ModNetwork;
import com.welmeren.femboyadventure.network.VendorActionPacket;
import com.welmeren.femboyadventure.registry.ModItems;
import com.welmeren.femboyadventure.registry.ModSounds;
import com.welmeren.femboyadventure.shop.VendorOffer;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;

public final class VendorShopScreen extends Screen {
    /**
     * Opened through the platform's browser handler by the release handler, and only when both
     * press and release fall inside the credit banner.
     */
    private static final String DECODROP_URL = "https://www.curseforge.com/minecraft-bedrock/addons/decodrop-add-on";
    /**
     * drawColors treats this texture as an 8 by 8 image and stretches the whole of it into the 22
     * px face swatch.
     */
    private static final ResourceLocation WELMEREN_FACE = FemboyAdventure.id("textures/gui/welmeren_face.png");
    /**
     * The panel is centred and moved 8 px down. Render, press and release each recompute its
     * corner with the same formula, so this size must stay in step with all three.
     */
    private static final int PANEL_WIDTH = 370;
    private static final int PANEL_HEIGHT = 232;
    /**
     * With GAP this gives a step of 69 px across and 75 px down, so five cosmetic cards span 5 *
     * 64 + 4 * 5 = 340 px, leaving 15 px on each side of the 370 px panel.
     */
    private static final int CARD_WIDTH = 64;
    private static final int CARD_HEIGHT = 70;
    private static final int GAP = 5;
    /**
     * Shared by drawFurniture, drawVarious and offerAt, so drawn offers and their hit areas stay
     * on the same row.
     */
    private static final int OFFER_ROW_Y_OFFSET = 50;
    /**
     * Sixteen opaque ARGB swatch colors. drawColors pairs entry i with DyeColor id i, and colorAt
     * sends i as the dye index, so the order here must match the dye ids.
     */
    private static final int[] DYE_COLORS = {
            0xFFF9FFFE, 0xFFF9801D, 0xFFC74EBD, 0xFF3AB3DA,
            0xFFFED83D, 0xFF80C71F, 0xFFF38BAA, 0xFF474F52,
            0xFF9D9D97, 0xFF169C9C, 0xFF8932B8, 0xFF3C44AA,
            0xFF835432, 0xFF5E7C16, 0xFFB02E26, 0xFF1D1D21
    };
    /**
     * Both ids go into every VendorActionPacket this screen sends, so the server knows which
     * vendor and which companion the request is for.
     */
    private final int vendorId;
    private final int femboyId;
    /**
     * Compared against VendorEntity.COSMETICS and VendorEntity.FURNITURE. The title and the render
     * code treat any value other than COSMETICS as the furniture shop.
     */
    private final int shopKind;
    /**
     * A bit set tested with CosmeticType.ownershipBit(); a set bit makes a card show equip or
     * remove instead of a price.
     */
    private int ownedMask;
    private int equippedId;
    private int currency;
    private boolean hasBackpack;
    /**
     * 0 selects the first tab and 1 the second. Only the tab clicks in the press handler change
     * it.
     */
    private int currentTab;
    /**
     * -1 means no card is held down. Otherwise it holds the id of the cosmetic or offer pressed,
     * which the release handler checks before sending anything.
     */
    private int pressedEntry = -1;
    private boolean creditPressed;

    public VendorShopScreen(int vendorId, int femboyId, int shopKind, int ownedMask,
                            int equippedId, int currency, boolean hasBackpack) {
        super(Component.m_237115_(shopKind == VendorEntity.COSMETICS
                ? "screen.femboy_adventure.vendor_fashion"
                : "screen.femboy_adventure.vendor_furniture"));
        this.vendorId = vendorId;
        this.femboyId = femboyId;
        this.shopKind = shopKind;
        updateState(ownedMask, equippedId, currency, hasBackpack);
    }

    /**
     * Returns true only when the given id matches the vendor this screen was opened with.
     */
    public boolean isFor(int vendorIdentifier) {
        return vendorId == vendorIdentifier;
    }

    /**
     * Replaces the server-provided state and drops any half-finished press. A state update between
     * press and release therefore cancels that click, and the release falls through to the default
     * handling.
     */
    public void updateState(int ownedMask, int equippedId, int currency, boolean hasBackpack) {
        this.ownedMask = ownedMask;
        this.equippedId = equippedId;
        this.currency = currency;
        this.hasBackpack = hasBackpack;
        pressedEntry = -1;
        creditPressed = false;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Dims the whole screen with a translucent overlay before the panel is drawn on top.
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xB20B0710);
        int x = f_96543_ / 2 - PANEL_WIDTH / 2;
        // Example: on a 480 by 270 screen the panel corner is x = 240 - 185 = 55 and y = 135 - 116
        // + 8 = 27, and the tabs sit 22 px above it at y = 5.
        int y = f_96544_ / 2 - PANEL_HEIGHT / 2 + 8;
        AdventureMenuScreen.drawPanel(graphics, x, y, PANEL_WIDTH, PANEL_HEIGHT);
        drawTabs(graphics, x, y, mouseX, mouseY);
        // The screen title is drawn only for the cosmetics shop; the furniture shop relies on its
        // tab labels.
        if (shopKind == VendorEntity.COSMETICS) {
            graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, y + 18, 0xFFFFD8ED);
        }
        drawWallet(graphics, x, y);
        if (shopKind == VendorEntity.COSMETICS) {
            if (currentTab == 0) {
                drawCosmetics(graphics, x, y, mouseX, mouseY);
            } else {
                drawColors(graphics, x, y, mouseX, mouseY);
            }
        } else {
            if (currentTab == 0) {
                drawFurniture(graphics, x, y, mouseX, mouseY);
            } else {
                drawVarious(graphics, x, y, mouseX, mouseY);
            }
            // The credit banner is drawn under both furniture tabs. Its area (y + 174 to y + 218)
            // lies below the offer rows, so clicks on it and on offers never overlap.
            drawDecodropCredit(graphics, x, y, mouseX, mouseY);
        }
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Draws the banner as stacked rectangles (shadow, border, two inner fills, a highlight strip
     * and a dark strip), then corner brackets, text, hearts and sparkles. Its bounds must match
     * the press and release checks.
     */
    private void drawDecodropCredit(GuiGraphics graphics, int x, int y, int mouseX, int mouseY) {
        int creditX = x + 22;
        int creditY = y + 174;
        int creditWidth = 326;
        int creditHeight = 44;
        boolean hovered = AdventureMenuScreen.inside(mouseX, mouseY, creditX, creditY,
                creditWidth, creditHeight);
        // While pressed, the banner and its shadow drop 1 px to read as pushed in.
        int top = creditY + (creditPressed ? 1 : 0);
        graphics.m_280509_(creditX + 3, top + 4, creditX + creditWidth + 3,
                top + creditHeight + 4, 0xA6080408);
        graphics.m_280509_(creditX, top, creditX + creditWidth, top + creditHeight,
                hovered ? 0xFFFFD5EA : 0xFFFF8CC1);
        graphics.m_280509_(creditX + 2, top + 2, creditX + creditWidth - 2,
                top + creditHeight - 2, 0xFF681440);
        graphics.m_280509_(creditX + 4, top + 4, creditX + creditWidth - 4,
                top + creditHeight - 4, 0xFF7C1E50);
        graphics.m_280509_(creditX + 5, top + 5, creditX + creditWidth - 5,
                top + 6, 0x77FFFFFF);
        graphics.m_280509_(creditX + 5, top + creditHeight - 6, creditX + creditWidth - 5,
                top + creditHeight - 5, 0x88300A22);
        drawCreditCorners(graphics, creditX, top, creditWidth, creditHeight);
        int centerX = creditX + creditWidth / 2;
        graphics.m_280653_(f_96547_,
                Component.m_237113_("Agradecimiento especial a"), centerX,
                top + 5, 0xFFFFD6EA);
        // The big title is scaled 1.6 times around its centre point. The shadow drawn at (1, 1) in
        // scaled space ends up about 1.6 px away on screen. The matrix is restored afterwards so
        // the following line of text is drawn at normal size.
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(centerX, top + 15, 0.0F);
        graphics.m_280168_().m_85841_(1.6F, 1.6F, 1.0F);
        // Shadow first, then the title on top
        graphics.m_280653_(f_96547_, Component.m_237113_("DECODROP"), 1, 1, 0xFF46102F);
        graphics.m_280653_(f_96547_, Component.m_237113_("DECODROP"), 0, 0, 0xFFFF9DCA);
        graphics.m_280168_().m_85849_();
        graphics.m_280653_(f_96547_,
                Component.m_237113_("por la cortesía de permitirme usar sus muebles."),
                centerX, top + 33, 0xFFFFD6EA);
        drawPixelHeart(graphics, creditX + 30, top + 17);
        drawPixelHeart(graphics, creditX + creditWidth - 41, top + 17);
        drawSparkle(graphics, centerX - 83, top + 23);
        drawSparkle(graphics, centerX + 83, top + 23);
    }

    /**
     * Eight strips make four L-shaped brackets, two strips per corner. Each bracket is inset 2 px
     * from the edge, 5 px long and 2 px thick.
     */
    private void drawCreditCorners(GuiGraphics graphics, int x, int y,
                                   int width, int height) {
        int color = 0xFFFFC4E1;
        graphics.m_280509_(x + 2, y + 2, x + 7, y + 4, color);
        graphics.m_280509_(x + 2, y + 2, x + 4, y + 7, color);
        graphics.m_280509_(x + width - 7, y + 2, x + width - 2, y + 4, color);
        graphics.m_280509_(x + width - 4, y + 2, x + width - 2, y + 7, color);
        graphics.m_280509_(x + 2, y + height - 4, x + 7, y + height - 2, color);
        graphics.m_280509_(x + 2, y + height - 7, x + 4, y + height - 2, color);
        graphics.m_280509_(x + width - 7, y + height - 4, x + width - 2, y + height - 2, color);
        graphics.m_280509_(x + width - 4, y + height - 7, x + width - 2, y + height - 2, color);
    }

    /**
     * Draws a 14 by 14 heart. The outline silhouette is drawn first and the fill and highlight are
     * painted over it, so reversing the order would hide the fill.
     */
    private void drawPixelHeart(GuiGraphics graphics, int x, int y) {
        int outline = 0xFFD93283;
        int fill = 0xFFFF5EAE;
        int highlight = 0xFFFFB4D8;
        graphics.m_280509_(x + 2, y, x + 6, y + 2, outline);
        graphics.m_280509_(x + 8, y, x + 12, y + 2, outline);
        graphics.m_280509_(x, y + 2, x + 14, y + 7, outline);
        graphics.m_280509_(x + 2, y + 7, x + 12, y + 10, outline);
        graphics.m_280509_(x + 4, y + 10, x + 10, y + 12, outline);
        graphics.m_280509_(x + 6, y + 12, x + 8, y + 14, outline);
        graphics.m_280509_(x + 2, y + 2, x + 12, y + 7, fill);
        graphics.m_280509_(x + 3, y + 2, x + 6, y + 4, highlight);
        graphics.m_280509_(x + 3, y + 7, x + 10, y + 9, fill);
        graphics.m_280509_(x + 5, y + 9, x + 9, y + 11, fill);
    }

    /**
     * Draws a plus 8 px across and a smaller plus offset down and to the right.
     */
    private void drawSparkle(GuiGraphics graphics, int x, int y) {
        int color = 0xFFFF9DCA;
        graphics.m_280509_(x + 3, y, x + 5, y + 8, color);
        graphics.m_280509_(x, y + 3, x + 8, y + 5, color);
        graphics.m_280509_(x + 12, y + 8, x + 14, y + 12, color);
        graphics.m_280509_(x + 11, y + 9, x + 15, y + 11, color);
    }

    /**
     * The tab hit rectangles here (x + 20 and x + 176, 150 by 28, starting 22 px above the panel)
     * are repeated in the press handler.
     */
    private void drawTabs(GuiGraphics graphics, int x, int y, int mouseX, int mouseY) {
        String firstLabel = shopKind == VendorEntity.COSMETICS
                ? Component.m_237115_("screen.femboy_adventure.tab_cosmetics").getString()
                : Component.m_237115_("screen.femboy_adventure.tab_furniture").getString();
        String secondLabel = shopKind == VendorEntity.COSMETICS
                ? Component.m_237115_("screen.femboy_adventure.tab_color").getString()
                : Component.m_237115_("screen.femboy_adventure.tab_various").getString();
        drawTab(graphics, x + 20, y - 22, 150, firstLabel, currentTab == 0,
                AdventureMenuScreen.inside(mouseX, mouseY, x + 20, y - 22, 150, 28));
        drawTab(graphics, x + 176, y - 22, 150, secondLabel, currentTab == 1,
                AdventureMenuScreen.inside(mouseX, mouseY, x + 176, y - 22, 150, 28));
    }

    private void drawTab(GuiGraphics graphics, int x, int y, int width, String label,
                         boolean selected, boolean hovered) {
        // An unselected tab is drawn 3 px lower, so the selected one looks raised.
        int depth = selected ? 0 : 3;
        graphics.m_280509_(x + 3, y + 5 + depth, x + width + 4, y + 29, 0xC3080509);
        graphics.m_280509_(x, y + depth, x + width, y + 28,
                selected ? 0xFFFFC8E4 : 0xFF8E1C59);
        graphics.m_280509_(x + 3, y + 3 + depth, x + width - 3, y + 28,
                selected ? 0xFFF25FA8 : hovered ? 0xFFE74C98 : 0xFFA82B6B);
        graphics.m_280509_(x + 6, y + 6 + depth, x + width - 6, y + 8 + depth, 0x66FFFFFF);
        graphics.m_280137_(f_96547_, label, x + width / 2, y + 10 + depth,
                selected ? 0xFFFFFFFF : 0xFFFFC6E1);
    }

    /**
     * The wallet box spans x + 292 to x + 351 near the right edge, with the currency number drawn
     * beside the currency item.
     */
    private void drawWallet(GuiGraphics graphics, int x, int y) {
        int walletX = x + PANEL_WIDTH - 74;
        graphics.m_280509_(walletX - 4, y + 12, walletX + 55, y + 36, 0xB5330A24);
        graphics.m_280480_(new ItemStack(ModItems.MINERAL_FEMBOY.get()), walletX, y + 16);
        graphics.m_280056_(f_96547_, Integer.toString(currency),
                walletX + 20, y + 20, 0xFFFFA5D0, false);
    }

    /**
     * Cards are placed by id rather than by enum order: id 1 takes the first slot. For example, id
     * 7 gives index 6, which is column 1 and row 1, so the card sits at gridX + 69 and gridY + 75.
     * NONE is skipped because it has no card.
     */
    private void drawCosmetics(GuiGraphics graphics, int x, int y, int mouseX, int mouseY) {
        int gridX = x + 15;
        int gridY = y + 43;
        CosmeticType hovered = CosmeticType.NONE;
        for (CosmeticType type : CosmeticType.values()) {
            if (type == CosmeticType.NONE) {
                continue;
            }
            int index = type.id() - 1;
            int cardX = gridX + (index % 5) * (CARD_WIDTH + GAP);
            int cardY = gridY + (index / 5) * (CARD_HEIGHT + GAP);
            boolean inside = AdventureMenuScreen.inside(mouseX, mouseY, cardX, cardY,
                    CARD_WIDTH, CARD_HEIGHT);
            drawCosmeticCard(graphics, type, cardX, cardY, inside, pressedEntry == type.id());
            if (inside) {
                hovered = type;
            }
        }
        graphics.m_280653_(f_96547_,
                Component.m_237115_("screen.femboy_adventure.cosmetics_help"),
                f_96543_ / 2, y + PANEL_HEIGHT - 20, 0xFFFFC9E5);
        // Only one tooltip is drawn, for the last card found under the cursor, and it is drawn
        // after the help text so it stays on top.
        if (hovered != CosmeticType.NONE) {
            graphics.m_280557_(f_96547_, Component.m_237115_(hovered.translationKey()),
                    mouseX, mouseY);
        }
    }

    private void drawCosmeticCard(GuiGraphics graphics, CosmeticType type, int x, int y,
                                  boolean hovered, boolean pressed) {
        // The border follows the order equipped, then hovered, then default. The fill follows
        // equipped, then owned, then not owned.
        boolean owned = (ownedMask & type.ownershipBit()) != 0;
        boolean equipped = equippedId == type.id();
        int yOffset = pressed ? 2 : 0;
        drawCardBase(graphics, x, y + yOffset, CARD_WIDTH, CARD_HEIGHT,
                equipped ? 0xFFFFD7ED : hovered ? 0xFFFF91C5 : 0xFF5A153D,
                equipped ? 0xFFB92C76 : owned ? 0xFF852259 : 0xFF521737);
        graphics.m_280168_().m_85836_();
        // A 16 px item scaled by 1.55 is about 24.8 px wide, so starting it at x + 20 puts its
        // middle near x + 32, the card centre.
        graphics.m_280168_().m_252880_(x + 20, y + 7 + yOffset, 0.0F);
        graphics.m_280168_().m_85841_(1.55F, 1.55F, 1.0F);
        graphics.m_280480_(new ItemStack(type.item()), 0, 0);
        graphics.m_280168_().m_85849_();
        Component action = equipped
                ? Component.m_237115_("screen.femboy_adventure.cosmetic_remove")
                : owned
                ? Component.m_237115_("screen.femboy_adventure.cosmetic_equip")
                : Component.m_237115_("screen.femboy_adventure.cosmetic_buy");
        graphics.m_280653_(f_96547_, action, x + CARD_WIDTH / 2, y + 47 + yOffset,
                0xFFFFFFFF);
        // A price appears only for items not yet owned. Owned items show an equipped or saved
        // label instead.
        if (!owned) {
            graphics.m_280480_(new ItemStack(ModItems.MINERAL_FEMBOY.get()),
                    x + 18, y + 56 + yOffset);
            graphics.m_280056_(f_96547_, Integer.toString(type.price()), x + 37,
                    y + 60 + yOffset, 0xFFFFBAD9, false);
        } else {
            graphics.m_280653_(f_96547_,
                    Component.m_237115_(equipped
                            ? "screen.femboy_adventure.cosmetic_equipped"
                            : "screen.femboy_adventure.cosmetic_saved"),
                    x + CARD_WIDTH / 2, y + 59 + yOffset,
                    equipped ? 0xFFFFF1A6 : 0xFFFFA8CF);
        }
    }

    private void drawColors(GuiGraphics graphics, int x, int y, int mouseX, int mouseY) {
        graphics.m_280653_(f_96547_,
                Component.m_237115_("screen.femboy_adventure.vendor_color_help"),
                f_96543_ / 2, y + 50, 0xFFFFFFFF);
        // The grid is 7 * 26 + 22 = 204 px wide, hence 102 px left of centre. Example: index 11 is
        // column 3 and row 1, at gridX + 78 and gridY + 34.
        int gridX = f_96543_ / 2 - 102;
        int gridY = y + 82;
        DyeColor hovered = null;
        for (int index = 0; index < 16; index++) {
            int colorX = gridX + (index % 8) * 26;
            int colorY = gridY + (index / 8) * 34;
            boolean inside = AdventureMenuScreen.inside(mouseX, mouseY, colorX, colorY, 22, 22);
            graphics.m_280509_(colorX - 2, colorY - 2, colorX + 24, colorY + 24,
                    inside ? 0xFFFFFFFF : 0xFF2A1123);
            graphics.m_280509_(colorX, colorY, colorX + 22, colorY + 22, DYE_COLORS[index]);
            graphics.m_280509_(colorX + 4, colorY + 4, colorX + 18, colorY + 6,
                    lighten(DYE_COLORS[index]));
            if (inside) {
                hovered = DyeColor.m_41053_(index);
            }
        }
        // The 22 px face swatch starts 11 px left of centre, so it is centred under the grid.
        // colorAt tests the same square.
        int welmerenX = f_96543_ / 2 - 11;
        int welmerenY = y + 157;
        boolean welmerenHovered = AdventureMenuScreen.inside(mouseX, mouseY, welmerenX, welmerenY, 22, 22);
        graphics.m_280509_(welmerenX - 2, welmerenY - 2, welmerenX + 24, welmerenY + 24,
                welmerenHovered ? 0xFFFFFFFF : 0xFF2A1123);
        graphics.m_280411_(WELMEREN_FACE, welmerenX, welmerenY, 22, 22, 0.0F, 0.0F, 8, 8, 8, 8);
        graphics.m_280480_(new ItemStack(ModItems.MINERAL_FEMBOY.get()),
                f_96543_ / 2 - 43, y + 192);
        // The price is drawn in a different color when the wallet cannot cover COLOR_CHANGE_PRICE.
        // Clicking is not blocked here; the request is still sent.
        graphics.m_280614_(f_96547_,
                Component.m_237110_("screen.femboy_adventure.color_price", VendorActionPacket.COLOR_CHANGE_PRICE),
                f_96543_ / 2 - 21, y + 196,
                currency >= VendorActionPacket.COLOR_CHANGE_PRICE ? 0xFFFFBAD9 : 0xFFFF829D,
                false);
        // The dye tooltip takes precedence over the face tooltip, though their areas do not
        // overlap.
        if (hovered != null) {
            graphics.m_280557_(f_96547_, Component.m_237110_(
                            "screen.femboy_adventure.color_tooltip",
                            new ItemStack(DyeItem.m_41082_(hovered)).m_41786_(),
                            VendorActionPacket.COLOR_CHANGE_PRICE), mouseX, mouseY);
        } else if (welmerenHovered) {
            graphics.m_280557_(f_96547_, Component.m_237110_(
                            "screen.femboy_adventure.welmeren_price",
                            VendorActionPacket.COLOR_CHANGE_PRICE),
                    mouseX, mouseY);
        }
    }

    /**
     * Furniture offers go in one row in enum order, 69 px apart, with no wrapping. offerAt walks
     * the same order with the same step.
     */
    private void drawFurniture(GuiGraphics graphics, int x, int y, int mouseX, int mouseY) {
        VendorOffer hovered = null;
        int offerX = x + 15;
        int offerY = y + OFFER_ROW_Y_OFFSET;
        for (VendorOffer offer : VendorOffer.values()) {
            if (!offer.isFurniture()) {
                continue;
            }
            boolean inside = AdventureMenuScreen.inside(mouseX, mouseY, offerX, offerY, 64, 90);
            drawOfferCard(graphics, offer, offerX, offerY, inside, pressedEntry == offer.id());
            if (inside) {
                hovered = offer;
            }
            offerX += 64 + GAP;
        }
        if (hovered != null) {
            graphics.m_280557_(f_96547_, new ItemStack(hovered.item()).m_41786_(),
                    mouseX, mouseY);
        }
    }

    /**
     * Both cards are always drawn, including an owned backpack, but offerAt does not report an
     * owned backpack, so pressing it does nothing.
     */
    private void drawVarious(GuiGraphics graphics, int x, int y, int mouseX, int mouseY) {
        int offerY = y + OFFER_ROW_Y_OFFSET;
        int firstX = x + 82;
        VendorOffer whistle = VendorOffer.WHISTLE;
        boolean whistleHover = AdventureMenuScreen.inside(mouseX, mouseY, firstX, offerY, 90, 92);
        drawOfferCard(graphics, whistle, firstX, offerY, whistleHover,
                pressedEntry == whistle.id());
        int secondX = x + 198;
        VendorOffer backpack = VendorOffer.BACKPACK;
        boolean backpackHover = AdventureMenuScreen.inside(mouseX, mouseY, secondX, offerY, 90, 92);
        drawOfferCard(graphics, backpack, secondX, offerY, backpackHover,
                pressedEntry == backpack.id());
        if (whistleHover) {
            graphics.m_280557_(f_96547_, new ItemStack(whistle.item()).m_41786_(),
                    mouseX, mouseY);
        } else if (backpackHover) {
            graphics.m_280557_(f_96547_, new ItemStack(backpack.item()).m_41786_(),
                    mouseX, mouseY);
        }
    }

    private void drawOfferCard(GuiGraphics graphics, VendorOffer offer, int x, int y,
                               boolean hovered, boolean pressed) {
        int width = offer.isFurniture() ? 64 : 90;
        // Only the backpack can show as owned. Other offers stay buyable however often they are
        // bought.
        boolean owned = offer == VendorOffer.BACKPACK && hasBackpack;
        int yOffset = pressed ? 2 : 0;
        drawCardBase(graphics, x, y + yOffset, width, 90,
                owned ? 0xFFFFE7A8 : hovered ? 0xFFFFC8E4 : 0xFF5A153D,
                owned ? 0xFF6A5331 : 0xFF7E2053);
        graphics.m_280168_().m_85836_();
        // With 2x scaling the 16 px item becomes 32 px, so shifting left by 16 centres it exactly
        // on the card.
        graphics.m_280168_().m_252880_(x + width / 2 - 16, y + 13 + yOffset, 0.0F);
        graphics.m_280168_().m_85841_(2.0F, 2.0F, 1.0F);
        graphics.m_280480_(new ItemStack(offer.item()), 0, 0);
        graphics.m_280168_().m_85849_();
        graphics.m_280653_(f_96547_,
                Component.m_237115_(owned ? "screen.femboy_adventure.backpack_equipped"
                        : "screen.femboy_adventure.buy"), x + width / 2, y + 56 + yOffset, 0xFFFFFFFF);
        if (!owned) {
            graphics.m_280480_(new ItemStack(ModItems.MINERAL_FEMBOY.get()),
                    x + width / 2 - 18, y + 68 + yOffset);
            graphics.m_280056_(f_96547_, Integer.toString(offer.price()), x + width / 2 + 2,
                    y + 72 + yOffset, currency >= offer.price() ? 0xFFFFBAD9 : 0xFFFF829D, false);
        }
    }

    /**
     * Layers a shadow offset by (3, 5), the border color, the fill inset 2 px, a translucent
     * darker panel inset 5 px and a thin light strip near the top.
     */
    private void drawCardBase(GuiGraphics graphics, int x, int y, int width, int height,
                              int border, int fill) {
        graphics.m_280509_(x + 3, y + 5, x + width + 3, y + height + 5, 0xB20A050B);
        graphics.m_280509_(x, y, x + width, y + height, border);
        graphics.m_280509_(x + 2, y + 2, x + width - 2, y + height - 2, fill);
        graphics.m_280509_(x + 5, y + 5, x + width - 5, y + height - 5, 0x551B0C19);
        graphics.m_280509_(x + 6, y + 6, x + width - 6, y + 8, 0x66FFFFFF);
    }

    /**
     * Handles presses in priority order: tabs, then the furniture credit banner, then the current
     * tab's content. Returning true consumes the press. Buttons other than the left one go
     * straight to the default handler.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button != 0) {
            return super.m_6375_(mouseX, mouseY, button);
        }
        int x = f_96543_ / 2 - PANEL_WIDTH / 2;
        int y = f_96544_ / 2 - PANEL_HEIGHT / 2 + 8;
        // The tab hit areas match drawTabs. Switching tabs does not clear pressedEntry, since no
        // card can be held while the press lands on a tab.
        if (AdventureMenuScreen.inside(mouseX, mouseY, x + 20, y - 22, 150, 28)) {
            currentTab = 0;
            tabSound();
            return true;
        }
        if (AdventureMenuScreen.inside(mouseX, mouseY, x + 176, y - 22, 150, 28)) {
            currentTab = 1;
            tabSound();
            return true;
        }
        if (shopKind == VendorEntity.FURNITURE
                && AdventureMenuScreen.inside(mouseX, mouseY, x + 22, y + 174, 326, 44)) {
            // Pressing the banner only marks it. Whether the link opens is decided on release.
            creditPressed = true;
            clickSound();
            return true;
        }
        if (shopKind == VendorEntity.COSMETICS && currentTab == 0) {
            CosmeticType type = cosmeticAt(mouseX, mouseY, x, y);
            if (type != CosmeticType.NONE) {
                // Records the pressed card's id; nothing is sent until the matching release.
                pressedEntry = type.id();
                clickSound();
                return true;
            }
        } else if (shopKind == VendorEntity.COSMETICS) {
            // Swatches act on press: colorAt sends the request itself and reports whether anything
            // was hit.
            if (colorAt(mouseX, mouseY, y)) {
                return true;
            }
        } else {
            VendorOffer offer = offerAt(mouseX, mouseY, x, y);
            if (offer != null) {
                pressedEntry = offer.id();
                clickSound();
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Release handler. It completes a banner press or a card press started in the press handler,
     * and returns true for either even when the release falls outside the target.
     */
    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // The banner is checked first. The link opens only if the release is still inside the
        // banner, so dragging off cancels it.
        if (button == 0 && creditPressed) {
            boolean confirm = AdventureMenuScreen.inside(mouseX, mouseY,
                    f_96543_ / 2 - PANEL_WIDTH / 2 + 22,
                    f_96544_ / 2 - PANEL_HEIGHT / 2 + 8 + 174, 326, 44);
            creditPressed = false;
            if (confirm) {
                Util.m_137581_().m_137646_(DECODROP_URL);
            }
            return true;
        }
        if (button == 0 && pressedEntry >= 0) {
            int x = f_96543_ / 2 - PANEL_WIDTH / 2;
            int y = f_96544_ / 2 - PANEL_HEIGHT / 2 + 8;
            int id = pressedEntry;
            // The pending id is cleared before dispatch, so a later release cannot send the same
            // action twice.
            pressedEntry = -1;
            if (shopKind == VendorEntity.COSMETICS && currentTab == 0) {
                CosmeticType type = cosmeticAt(mouseX, mouseY, x, y);
                // The action is sent only when the card under the release has the same id as the
                // pressed one, so releasing over another card or empty space cancels it.
                if (type.id() == id) {
                    sendCosmeticAction(type);
                }
            } else if (shopKind == VendorEntity.FURNITURE) {
                VendorOffer offer = offerAt(mouseX, mouseY, x, y);
                if (offer != null && offer.id() == id) {
                    // Action 5: buy a shop offer
                    ModNetwork.sendVendorAction(new VendorActionPacket(
                            vendorId, femboyId, VendorActionPacket.BUY_OFFER, offer.id()));
                }
            }
            return true;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    /**
     * Chooses the action from current state: remove if this item is equipped, equip if it is
     * owned, otherwise buy. For example, an owned but unequipped item sends EQUIP_COSMETIC.
     */
    private void sendCosmeticAction(CosmeticType type) {
        boolean owned = (ownedMask & type.ownershipBit()) != 0;
        // 2 = remove, 1 = equip, 0 = buy
        int action = equippedId == type.id() ? VendorActionPacket.UNEQUIP_COSMETIC
                : owned ? VendorActionPacket.EQUIP_COSMETIC
                : VendorActionPacket.BUY_COSMETIC;
        ModNetwork.sendVendorAction(new VendorActionPacket(
                vendorId, femboyId, action, type.id()));
    }

    /**
     * The geometry here must match drawColors: 8 swatches per row, 26 px across, 34 px down, and
     * the Welmeren face centered below them. The grid spans 8 * 26 - 4 = 204 px, which is why it
     * starts 102 px left of center.
     */
    private boolean colorAt(double mouseX, double mouseY, int y) {
        // No pressedEntry is recorded here, so a swatch click cannot be cancelled by dragging
        // away.
        int gridX = f_96543_ / 2 - 102;
        int gridY = y + 82;
        for (int index = 0; index < 16; index++) {
            if (AdventureMenuScreen.inside(mouseX, mouseY,
                    gridX + (index % 8) * 26, gridY + (index / 8) * 34, 22, 22)) {
                // Action 3: apply the dye color with this index
                ModNetwork.sendVendorAction(new VendorActionPacket(
                        vendorId, femboyId, VendorActionPacket.APPLY_DYE, index));
                clickSound();
                return true;
            }
        }
        // The face swatch is checked after the grid and sends 0 as its argument, since it needs no
        // index.
        if (AdventureMenuScreen.inside(mouseX, mouseY, f_96543_ / 2 - 11, y + 157, 22, 22)) {
            // Action 4: apply the Welmeren look
            ModNetwork.sendVendorAction(new VendorActionPacket(
                    vendorId, femboyId, VendorActionPacket.APPLY_WELMEREN, 0));
            clickSound();
            return true;
        }
        return false;
    }

    /**
     * Repeats the drawCosmetics placement (id - 1, five per row, 69 by 75 steps). It returns NONE
     * rather than null when the point is outside every card.
     */
    private CosmeticType cosmeticAt(double mouseX, double mouseY, int x, int y) {
        int gridX = x + 15;
        int gridY = y + 43;
        for (CosmeticType type : CosmeticType.values()) {
            if (type == CosmeticType.NONE) {
                continue;
            }
            int index = type.id() - 1;
            int cardX = gridX + (index % 5) * (CARD_WIDTH + GAP);
            int cardY = gridY + (index / 5) * (CARD_HEIGHT + GAP);
            if (AdventureMenuScreen.inside(mouseX, mouseY, cardX, cardY, CARD_WIDTH, CARD_HEIGHT)) {
                return type;
            }
        }
        return CosmeticType.NONE;
    }

    private VendorOffer offerAt(double mouseX, double mouseY, int x, int y) {
        int offerY = y + OFFER_ROW_Y_OFFSET;
        // The second tab uses two fixed 90 by 92 areas. The backpack area reports a hit only while
        // the backpack is not owned.
        if (currentTab == 1) {
            if (AdventureMenuScreen.inside(mouseX, mouseY, x + 82, offerY, 90, 92)) {
                return VendorOffer.WHISTLE;
            }
            return !hasBackpack && AdventureMenuScreen.inside(
                    mouseX, mouseY, x + 198, offerY, 90, 92)
                    ? VendorOffer.BACKPACK : null;
        }
        // The first tab walks furniture offers with the same start and 69 px step as
        // drawFurniture, and returns null past the last card.
        int offerX = x + 15;
        for (VendorOffer offer : VendorOffer.values()) {
            if (!offer.isFurniture()) {
                continue;
            }
            if (AdventureMenuScreen.inside(mouseX, mouseY, offerX, offerY, 64, 90)) {
                return offer;
            }
            offerX += 64 + GAP;
        }
        return null;
    }

    /**
     * Plays the UI click sound at normal pitch through the client sound manager. Card and swatch
     * presses use it; tab changes use tabSound instead.
     */
    private void clickSound() {
        f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(ModSounds.UI_CLICK.get(), 1.0F));
    }

    private void tabSound() {
        f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(ModSounds.UI_TAB.get(), 1.0F));
    }

    /**
     * Adds 45 to each color channel, caps each at 255 and forces full opacity. For example,
     * 0xFF102030 becomes 0xFF3D4D5D, and a channel already at 240 is capped at 255.
     */
    private int lighten(int color) {
        return 0xFF000000
                | Math.min(255, ((color >> 16) & 255) + 45) << 16
                | Math.min(255, ((color >> 8) & 255) + 45) << 8
                | Math.min(255, (color & 255) + 45);
    }

    /**
     * Returning false lets the game keep running while the shop is open instead of pausing.
     */
    @Override
    public boolean m_7043_() {
        return false;
    }
}
