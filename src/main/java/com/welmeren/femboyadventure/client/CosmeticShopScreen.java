/*
 * Draws a fixed-size panel of cosmetic cards, plus either a wallet in shop mode or a backpack
 * toggle in wardrobe mode, all built from the fields set by updateState. Each card's position
 * comes from its CosmeticType id. cosmeticAt repeats the same grid arithmetic, so hit-testing
 * matches drawing. A left press on a card only marks it, and sendAction sends the request when the
 * release lands on the same card. The currency field doubles as the mode flag: any negative value
 * means wardrobe, and -2 also means the backpack is worn.
 */
package com.welmeren.femboyadventure.client;

import com.welmeren.femboyadventure.cosmetic.CosmeticType;
import com.welmeren.femboyadventure.network.CosmeticActionPacket;
import com.welmeren.femboyadventure.network.ModNetwork;
import com.welmeren.femboyadventure.registry.ModItems;
import com.welmeren.femboyadventure.registry.ModSounds;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;

/**
 * Cosmetic shop and wardrobe view. The shown state comes from updateState;
 * clicks only send requests through ModNetwork. A negative currency value
 * switches the screen into wardrobe mode.
 */
public final class CosmeticShopScreen extends Screen {
    /**
     * Ownership bit for the backpack inside ownedMask, tested by ownsBackpack alongside the
     * per-cosmetic bits that ownershipBit returns.
     */
    private static final int BACKPACK_OWNED_BIT = 1 << 30;
    private static final int PANEL_WIDTH = 370;
    private static final int PANEL_HEIGHT = 248;
    private static final int CARD_WIDTH = 64;
    private static final int CARD_HEIGHT = 78;
    /**
     * Spacing between cards, giving a column pitch of 69 px (64 + 5) and a row pitch of 83 px (78
     * + 5).
     */
    private static final int GAP = 5;

    private final int entityId;
    private int ownedMask;
    private int equippedId;
    private int currency;
    /**
     * Id of the card under a held left click, or 0 when none is held; cleared on release and on
     * every updateState.
     */
    private int pressedCosmetic;

    public CosmeticShopScreen(int entityId, int ownedMask, int equippedId, int currency) {
        super(Component.m_237115_("screen.femboy_adventure.cosmetics_title"));
        this.entityId = entityId;
        updateState(ownedMask, equippedId, currency);
    }

    public boolean isFor(int entityId) { return this.entityId == entityId; }

    /**
     * Replaces the whole displayed state at once and drops any pending press, so a click begun
     * before an update sends nothing when released.
     */
    public void updateState(int ownedMask, int equippedId, int currency) {
        this.ownedMask = ownedMask;
        this.equippedId = equippedId;
        this.currency = currency;
        pressedCosmetic = 0;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xB20B0710);
        // Centres the panel by halving f_96543_ and f_96544_ and subtracting half the panel size;
        // cosmeticAt and backpackAt rebuild this same origin.
        int left = f_96543_ / 2 - PANEL_WIDTH / 2;
        int top = f_96544_ / 2 - PANEL_HEIGHT / 2;
        AdventureMenuScreen.drawPanel(graphics, left, top, PANEL_WIDTH, PANEL_HEIGHT);
        graphics.m_280653_(f_96547_, wardrobeMode()
                ? Component.m_237113_("❤ GUARDARROPA FEMBOY ❤") : f_96539_, f_96543_ / 2, top + 21, 0xFFFFD8ED);

        // The wallet counter appears only in shop mode, where currency is a real balance rather
        // than a mode flag.
        if (!wardrobeMode()) {
            ItemStack wallet = new ItemStack(ModItems.MINERAL_FEMBOY.get());
            int walletX = left + PANEL_WIDTH - 79;
            graphics.m_280509_(walletX - 5, top + 15, walletX + 58, top + 38, 0xB5330A24);
            graphics.m_280480_(wallet, walletX, top + 18);
            graphics.m_280056_(f_96547_, Integer.toString(currency), walletX + 20, top + 22, 0xFFFFA5D0, false);
        }

        int firstX = left + 15;
        int firstY = top + 48;
        CosmeticType hovered = CosmeticType.NONE;
        for (CosmeticType type : CosmeticType.values()) {
            if (type == CosmeticType.NONE) continue;
            // Cards are placed by id, five per row: id 7 gives index 6, which is column 1 and row
            // 1, so x = left + 84 and y = top + 131.
            int index = type.id() - 1;
            int x = firstX + (index % 5) * (CARD_WIDTH + GAP);
            int y = firstY + (index / 5) * (CARD_HEIGHT + GAP);
            boolean hot = AdventureMenuScreen.inside(mouseX, mouseY, x, y, CARD_WIDTH, CARD_HEIGHT);
            drawCard(graphics, type, x, y, hot, pressedCosmetic == type.id());
            // If several cards report hot, the last one in enum order wins; its tooltip is drawn
            // after everything else so it sits on top.
            if (hot) hovered = type;
        }

        // Wardrobe mode puts the backpack toggle in the panel's bottom strip, where shop mode
        // shows the help line.
        if (wardrobeMode())
            drawBackpackButton(graphics, mouseX, mouseY, left, top);
        else
            graphics.m_280653_(f_96547_, Component.m_237115_("screen.femboy_adventure.cosmetics_help"),
                    f_96543_ / 2, top + PANEL_HEIGHT - 21, 0xFFFFC9E5);
        if (hovered != CosmeticType.NONE)
            graphics.m_280557_(f_96547_, Component.m_237115_(hovered.translationKey()), mouseX, mouseY);
        // The superclass draws last, so anything it renders lands above the panel and cards.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private void drawCard(GuiGraphics graphics, CosmeticType type, int x, int y, boolean hot, boolean pressed) {
        // Colours follow a priority order. Equipped beats hovered for the accent and beats owned
        // for the body, so an equipped card keeps its pale accent even under the cursor.
        boolean owned = (ownedMask & type.ownershipBit()) != 0;
        boolean equipped = equippedId == type.id();
        // A pressed card shifts down 2 px while its shadow stays at the fixed +3, +5 offset, so
        // the card appears to sink onto it.
        int yOffset = pressed ? 2 : 0;
        int accent = equipped ? 0xFFFFD7ED : hot ? 0xFFFF91C5 : 0xFF5A153D;
        int card = equipped ? 0xFFB92C76 : owned ? 0xFF852259 : 0xFF521737;
        graphics.m_280509_(x + 3, y + 5, x + CARD_WIDTH + 3, y + CARD_HEIGHT + 5, 0xB20A050B);
        graphics.m_280509_(x, y + yOffset, x + CARD_WIDTH, y + CARD_HEIGHT + yOffset, accent);
        graphics.m_280509_(x + 2, y + 2 + yOffset, x + CARD_WIDTH - 2, y + CARD_HEIGHT - 2 + yOffset, card);
        graphics.m_280509_(x + 5, y + 5 + yOffset, x + CARD_WIDTH - 5, y + 47 + yOffset, 0xB21B0C19);
        graphics.m_280509_(x + 6, y + 6 + yOffset, x + CARD_WIDTH - 6, y + 8 + yOffset, 0x66FFFFFF);

        // Push before translating and scaling the icon and pop afterwards, so the 1.55 scale does
        // not carry into the text drawn below.
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(x + 20, y + 11 + yOffset, 0.0f);
        graphics.m_280168_().m_85841_(1.55f, 1.55f, 1.0f);
        graphics.m_280480_(new ItemStack(type.item()), 0, 0);
        graphics.m_280168_().m_85849_();

        MutableComponent action;
        int color;
        // Labels follow a priority order: equipped shows remove, owned shows equip, an unowned
        // card in wardrobe shows a locked label, and anything else shows buy. The buy label turns
        // red-pink when currency is below the price; this only changes the colour, and sendAction
        // still sends BUY.
        if (equipped) { action = Component.m_237115_("screen.femboy_adventure.cosmetic_remove"); color = 0xFFFFD5EA; }
        else if (owned) { action = Component.m_237115_("screen.femboy_adventure.cosmetic_equip"); color = 0xFFFFFFFF; }
        else if (wardrobeMode()) { action = Component.m_237113_("BLOQUEADO"); color = 0xFFB8849E; }
        else { action = Component.m_237115_("screen.femboy_adventure.cosmetic_buy"); color = currency >= type.price() ? 0xFFFFFFFF : 0xFFFF829D; }
        graphics.m_280653_(f_96547_, action, x + 32, y + 52 + yOffset, color);

        // The footer shows the price only for unowned cards in the shop and an equipped or saved
        // status for owned cards; unowned cards in wardrobe mode get no footer.
        if (!owned && !wardrobeMode()) {
            graphics.m_280480_(new ItemStack(ModItems.MINERAL_FEMBOY.get()), x + 18, y + 63 + yOffset);
            graphics.m_280056_(f_96547_, Integer.toString(type.price()), x + 37, y + 67 + yOffset, 0xFFFFBAD9, false);
        } else if (owned) {
            Component state = equipped ? Component.m_237115_("screen.femboy_adventure.cosmetic_equipped")
                    : Component.m_237115_("screen.femboy_adventure.cosmetic_saved");
            graphics.m_280653_(f_96547_, state, x + 32, y + 66 + yOffset,
                    equipped ? 0xFFFFF1A6 : 0xFFFFA8CF);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only the left button is handled here; any other button falls through to the superclass.
        if (button != 0) return super.m_6375_(mouseX, mouseY, button);
        // A left click on the backpack strip in wardrobe mode is consumed even when the backpack
        // is not owned, but the packet and click sound happen only when it is owned.
        if (wardrobeMode() && backpackAt(mouseX, mouseY)) {
            if (ownsBackpack()) {
                // 7 = take the backpack off, 6 = put it on
                int operation = backpackEquipped() ? CosmeticActionPacket.BACKPACK_UNEQUIP : CosmeticActionPacket.BACKPACK_EQUIP;
                ModNetwork.sendCosmeticAction(new CosmeticActionPacket(entityId, operation, 0));
                f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(
                        ModSounds.UI_CLICK.get(), 1.0f));
            }
            return true;
        }

        // A card press is only recorded here, with a click sound; the action waits for the release
        // handler, so dragging off a card before letting go cancels it.
        CosmeticType clicked = cosmeticAt(mouseX, mouseY);
        if (clicked == CosmeticType.NONE) return super.m_6375_(mouseX, mouseY, button);
        pressedCosmetic = clicked.id();
        f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(
                ModSounds.UI_CLICK.get(), 1.0f));
        return true;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // A release counts only when a press was recorded. The press is cleared either way, and a
        // packet goes out only when the card under the release has the pressed id.
        if (button == 0 && pressedCosmetic != 0) {
            CosmeticType released = cosmeticAt(mouseX, mouseY);
            int previous = pressedCosmetic;
            pressedCosmetic = 0;
            if (released.id() == previous) sendAction(released);
            return true;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    /**
     * Picks the packet operation from the state at release time, not from the state at press time.
     */
    private void sendAction(CosmeticType type) {
        boolean owned = (ownedMask & type.ownershipBit()) != 0;
        if (wardrobeMode()) {
            // Unowned cards do nothing in wardrobe mode; no packet is sent.
            if (!owned) return;
            // Wardrobe: 5 = remove, 4 = equip
            int operation = equippedId == type.id() ? CosmeticActionPacket.WARDROBE_UNEQUIP : CosmeticActionPacket.WARDROBE_EQUIP;
            ModNetwork.sendCosmeticAction(new CosmeticActionPacket(entityId, operation, type.id()));
            return;
        }
        // Shop: 2 = remove, 1 = equip, 0 = buy
        int operation;
        // Equipped takes precedence over owned, so clicking the equipped card in the shop always
        // sends UNEQUIP.
        if (equippedId == type.id()) operation = CosmeticActionPacket.UNEQUIP;
        else operation = owned ? CosmeticActionPacket.EQUIP : CosmeticActionPacket.BUY;
        ModNetwork.sendCosmeticAction(new CosmeticActionPacket(entityId, operation, type.id()));
    }

    private boolean wardrobeMode() { return currency < 0; }
    private boolean ownsBackpack() { return (ownedMask & BACKPACK_OWNED_BIT) != 0; }
    /**
     * Only -2 means the backpack is worn; -1 or any other negative value is wardrobe mode with the
     * backpack off.
     */
    private boolean backpackEquipped() { return currency == -2; }

    private boolean backpackAt(double mouseX, double mouseY) {
        // Must match drawBackpackButton. Top is height/2 - 124, so height/2 + 124 - 31 equals top
        // + PANEL_HEIGHT - 31, which makes the hit area the same horizontally centred 144 by 22
        // strip.
        return AdventureMenuScreen.inside(mouseX, mouseY,
                f_96543_ / 2 - 72, f_96544_ / 2 + 124 - 31, 144, 22);
    }

    private void drawBackpackButton(GuiGraphics graphics, int mouseX, int mouseY, int left, int top) {
        int x = f_96543_ / 2 - 72;
        int y = top + PANEL_HEIGHT - 31;
        boolean hot = backpackAt(mouseX, mouseY);
        // Border colour priority is worn first, then hovered, then the idle tone.
        graphics.m_280509_(x, y, x + 144, y + 22, backpackEquipped() ? 0xFFFFE0A8 : hot ? 0xFFFF9DCD : 0xFF7D2257);
        graphics.m_280509_(x + 2, y + 2, x + 142, y + 20, 0xFF681846);
        graphics.m_280480_(new ItemStack(ModItems.FEMBOY_BACKPACK.get()), x + 5, y + 3);
        // "Not owned" takes precedence over worn in the label text.
        String state = !ownsBackpack() ? "NO COMPRADA" : backpackEquipped() ? "QUITAR" : "EQUIPAR";
        graphics.m_280653_(f_96547_, Component.m_237113_("MOCHILA · " + state), x + 83,
                y + 7, ownsBackpack() ? 0xFFFFD5EA : 0xFFB8849E);
    }

    /**
     * Repeats the grid arithmetic from the draw method and returns the first card whose rectangle
     * contains the point, or NONE if the point is on no card.
     */
    private CosmeticType cosmeticAt(double mouseX, double mouseY) {
        int left = f_96543_ / 2 - PANEL_WIDTH / 2;
        int top = f_96544_ / 2 - PANEL_HEIGHT / 2;
        int firstX = left + 15;
        int firstY = top + 48;
        for (CosmeticType type : CosmeticType.values()) {
            if (type == CosmeticType.NONE) continue;
            int index = type.id() - 1;
            int x = firstX + (index % 5) * (CARD_WIDTH + GAP);
            int y = firstY + (index / 5) * (CARD_HEIGHT + GAP);
            if (AdventureMenuScreen.inside(mouseX, mouseY, x, y, CARD_WIDTH, CARD_HEIGHT))
                return type;
        }
        return CosmeticType.NONE;
    }

    @Override public boolean m_7043_() { return false; }
}
