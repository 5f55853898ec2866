/*
 * Draws a fixed 700×450 menu, scaled to the window, for commanding the entity identified by
 * entityId, and turns clicks on it into network packets. Rendering and click handling both convert
 * the mouse position with layout() and hit-test with inside(), so the hover highlight and the
 * click target always agree. The only mutable state is mineralMode. Choosing the mining card turns
 * it on, which swaps the eight command cards for a grid of mineral cards; right-click or Escape
 * turns it off again. Every other choice sends its packet and closes the screen.
 */
package com.welmeren.femboyadventure.client;

import com.welmeren.femboyadventure.FemboyAdventure;
import com.welmeren.femboyadventure.entity.FemboyEntity;
import com.welmeren.femboyadventure.network.CosmeticActionPacket;
import com.welmeren.femboyadventure.network.FemboyCommandPacket;
import com.welmeren.femboyadventure.network.ModNetwork;
import com.welmeren.femboyadventure.registry.ModItems;
import com.welmeren.femboyadventure.registry.ModSounds;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class CommandWheelScreen extends Screen {
    /**
     * Design size in unscaled units. Every coordinate below is in this space, and layout() maps it
     * onto the window.
     */
    private static final int UI_WIDTH = 700;
    private static final int UI_HEIGHT = 450;
    /**
     * Used both to draw each card and to hit-test it, so drawing and clicking stay aligned.
     */
    private static final int CARD_WIDTH = 190;
    private static final int CARD_HEIGHT = 66;
    private static final int MINERAL_SIZE = 70;
    /**
     * The wardrobe hit box. drawWardrobeButton draws the same rectangle from literal numbers
     * (248,358 to 452,400), so the two must change together.
     */
    private static final int WARDROBE_X = 248;
    private static final int WARDROBE_Y = 358;
    private static final int WARDROBE_WIDTH = 204;
    private static final int WARDROBE_HEIGHT = 42;

    private static final ResourceLocation FEMBOY_FACE = FemboyAdventure.id("textures/gui/femboy_face.png");
    private static final ResourceLocation WELMEREN_FACE = FemboyAdventure.id("textures/gui/welmeren_face.png");
    /**
     * The cards form two columns of four. Left cards sit at x 38 and right cards at x 472, ending
     * at 662. Rows are 78 apart, so the 66-high cards leave 12-unit gaps. The centre column from
     * 248 to 452 is left for the status panel and the wardrobe button.
     */
    private static final CommandCard[] COMMANDS = {
            new CommandCard(FemboyEntity.ORDER_FOLLOW, "screen.femboy_adventure.command_follow", "screen.femboy_adventure.command_follow_desc", 38, 78, IconKind.HEART),
            new CommandCard(FemboyEntity.ORDER_STAY, "screen.femboy_adventure.command_stay", "screen.femboy_adventure.command_stay_desc", 38, 156, IconKind.STAY),
            new CommandCard(FemboyEntity.ORDER_SLEEP, "screen.femboy_adventure.command_sleep", "screen.femboy_adventure.command_sleep_desc", 38, 234, IconKind.SLEEP),
            new CommandCard(FemboyEntity.ORDER_SIT, "screen.femboy_adventure.command_sit", "screen.femboy_adventure.command_sit_desc", 38, 312, IconKind.SIT),
            new CommandCard(FemboyEntity.ORDER_MINE, "screen.femboy_adventure.command_mine", "screen.femboy_adventure.command_mine_desc", 472, 78, IconKind.MINE),
            new CommandCard(FemboyEntity.ORDER_CHOP, "screen.femboy_adventure.command_chop", "screen.femboy_adventure.command_chop_desc", 472, 156, IconKind.CHOP),
            new CommandCard(FemboyEntity.ORDER_FARM, "screen.femboy_adventure.command_farm", "screen.femboy_adventure.command_farm_desc", 472, 234, IconKind.FARM),
            new CommandCard(FemboyEntity.ORDER_COMBAT, "screen.femboy_adventure.command_combat", "screen.femboy_adventure.command_combat_desc", 472, 312, IconKind.COMBAT)
    };
    /**
     * The array position is the mineral index. It is sent with the mining order and compared with
     * currentMineral to mark the selected card, so reordering entries changes which mineral each
     * index means.
     */
    private static final ItemStack[] MINERAL_ICONS = {
            new ItemStack(Items.f_42413_),
            new ItemStack(Items.f_151050_),
            new ItemStack(Items.f_151051_),
            new ItemStack(Items.f_151053_),
            new ItemStack(Items.f_42451_),
            new ItemStack(Items.f_42534_),
            new ItemStack(Items.f_42415_),
            new ItemStack(Items.f_42616_)
    };

    /**
     * Snapshot of the entity's state passed in by the caller. These values never change while the
     * screen is open, so highlights and status show the state at opening.
     */
    private final int entityId;
    private final int currentOrder;
    private final int hunger;
    private final int thirst;
    private final int currentMineral;
    private final boolean hasBackpack;
    private final boolean hasTool;
    private final boolean welmerenStyle;
    /**
     * False shows the command menu and true shows the mineral grid. Only the mouse and key
     * handlers toggle it.
     */
    private boolean mineralMode;

    public CommandWheelScreen(int entityId, int currentOrder, int hunger, int thirst,
                              int currentMineral, boolean hasBackpack, boolean hasTool, boolean welmerenStyle) {
        super(Component.m_237115_("screen.femboy_adventure.command_title"));
        this.entityId = entityId;
        this.currentOrder = currentOrder;
        this.hunger = hunger;
        this.thirst = thirst;
        this.currentMineral = currentMineral;
        this.hasBackpack = hasBackpack;
        this.hasTool = hasTool;
        this.welmerenStyle = welmerenStyle;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Darkens the whole window before the transform, so the backdrop also covers the area
        // outside the scaled panel.
        graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xB80B0710);
        Layout layout = layout();
        // Inverse of the translate-then-scale applied below, where a UI point p lands at origin +
        // p × scale. With origin 77 and scale 1.0, a mouse at x 200 is UI x 123.
        double scaledMouseX = (mouseX - layout.originX) / layout.scale;
        double scaledMouseY = (mouseY - layout.originY) / layout.scale;

        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(layout.originX, layout.originY, 0.0F);
        graphics.m_280168_().m_85841_(layout.scale, layout.scale, 1.0F);
        drawOuterPanel(graphics);
        // Only the mineral grid reports a hovered item. The command menu returns the empty stack,
        // so no tooltip appears there.
        ItemStack hovered = this.mineralMode
                ? drawMineralSelector(graphics, scaledMouseX, scaledMouseY)
                : drawCommandMenu(graphics, scaledMouseX, scaledMouseY);
        // The pose is popped before the tooltip, so the tooltip is drawn at the real mouse
        // position and at unscaled size.
        graphics.m_280168_().m_85849_();

        if (!hovered.m_41619_()) {
            graphics.m_280557_(this.f_96547_, hovered.m_41786_(), mouseX, mouseY);
        }
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private void drawOuterPanel(GuiGraphics graphics) {
        // The two fills that follow paint inset background layers, from 20 to 680 and from 23 to
        // 677, over the frame.
        FemboyGuiStyle.drawPanel(graphics, 10, 10, 680, 430);
        graphics.m_280509_(20, 20, 680, 430, 0xEA310B29);
        graphics.m_280509_(23, 23, 677, 427, 0xE8421034);
        drawSparkle(graphics, 31, 56);
        drawSparkle(graphics, 657, 56);
        drawSparkle(graphics, 31, 396);
        drawSparkle(graphics, 657, 396);
        drawTinyHeart(graphics, 49, 409, 0xFFFF72B5);
        drawTinyHeart(graphics, 637, 409, 0xFFFF72B5);
    }

    private ItemStack drawCommandMenu(GuiGraphics graphics, double scaledMouseX, double scaledMouseY) {
        drawTitle(graphics, this.f_96539_);
        drawCenterStatus(graphics, 248, 86, 204, 260);
        // Hover is computed in scaled UI units, the same way the click handler tests the wardrobe
        // box.
        drawWardrobeButton(graphics, inside(scaledMouseX, scaledMouseY, WARDROBE_X, WARDROBE_Y, WARDROBE_WIDTH, WARDROBE_HEIGHT));

        for (CommandCard command : COMMANDS) {
            // A card is active when its order equals the entity's current order. Hover and active
            // state are both passed, and the card decides which wins.
            drawCommandCard(graphics, command, inside(scaledMouseX, scaledMouseY, command.x, command.y, CARD_WIDTH, CARD_HEIGHT),
                    this.currentOrder == command.order);
        }
        return ItemStack.f_41583_;
    }

    private void drawWardrobeButton(GuiGraphics graphics, boolean hovered) {
        int border = hovered ? 0xFFFFD16B : 0xFFFF8FC6;
        // Draws the shadow offset 5 right and 6 down, then the outline, then a fill inset by 3.
        // Later fills paint over earlier ones.
        graphics.m_280509_(253, 364, 457, 406, 0xA9150610);
        graphics.m_280509_(248, 358, 452, 400, border);
        graphics.m_280509_(251, 361, 449, 397, hovered ? 0xFF9E316D : 0xFF6F1D50);
        drawCardCorners(graphics, 248, 358, 204, 42);
        // x 350 is the middle of the 700-unit design width, which centres the label on the button.
        graphics.m_280653_(this.f_96547_, Component.m_237113_("GUARDARROPA"), 350, 375, 0xFFFFE9F4);
    }

    private ItemStack drawMineralSelector(GuiGraphics graphics, double scaledMouseX, double scaledMouseY) {
        drawTitle(graphics, Component.m_237115_("screen.femboy_adventure.mineral_title"));
        ItemStack hovered = ItemStack.f_41583_;
        for (int index = 0; index < MINERAL_ICONS.length; index++) {
            int x = mineralX(index);
            int y = mineralY(index);
            boolean cardHovered = inside(scaledMouseX, scaledMouseY, x, y, MINERAL_SIZE, MINERAL_SIZE);
            // A mineral is marked selected only while the entity is already mining. With any other
            // current order no card is marked, even though currentMineral still holds a value.
            boolean selected = this.currentOrder == FemboyEntity.ORDER_MINE && this.currentMineral == index;
            drawMineralCard(graphics, x, y, MINERAL_ICONS[index], cardHovered, selected);
            // Mineral cards do not overlap, so at most one card sets hovered.
            if (cardHovered) {
                hovered = MINERAL_ICONS[index];
            }
        }
        // Placed at y 286, below the grid, whose second row ends at 196 + 70 = 266.
        drawCompactStatus(graphics);
        graphics.m_280653_(this.f_96547_, Component.m_237115_("screen.femboy_adventure.mineral_back_hint"), 350, 416, 0xFFFFC9E5);
        return hovered;
    }

    private void drawTitle(GuiGraphics graphics, Component text) {
        // The thin strip drawn next runs across the top of the title section.
        FemboyGuiStyle.drawSection(graphics, 218, 22, 264, 50);
        graphics.m_280509_(224, 28, 476, 30, 0xFFFF8FC6);
        graphics.m_280653_(this.f_96547_, text, 350, 43, 0xFFFFE3F1);
        drawTinyHeart(graphics, 246, 39, 0xFFFF6DB2);
        drawTinyHeart(graphics, 442, 39, 0xFFFF6DB2);
    }

    private void drawCenterStatus(GuiGraphics graphics, int x, int y, int width, int height) {
        FemboyGuiStyle.drawSection(graphics, x, y, width, height);
        graphics.m_280509_(x + 8, y + 8, x + width - 8, y + height - 8, 0xB94A1741);
        drawPortrait(graphics, x + 66, y + 18, 72);
        drawSparkle(graphics, x + 35, y + 48);
        drawSparkle(graphics, x + 164, y + 42);
        drawTinyHeart(graphics, x + 27, y + 72, 0xFFFF72B5);
        drawTinyHeart(graphics, x + 169, y + 74, 0xFFFF72B5);

        // Centres the icon rows by starting them (204 − rowWidth) / 2 in from x. The frames below
        // are inset 31 on each side (142 wide), so rows and frames share the same middle.
        int statusLeft = x + (width - NeedsIconRenderer.rowWidth()) / 2;
        drawNeedFrame(graphics, x + 31, y + 108, width - 62, 25);
        drawNeedFrame(graphics, x + 31, y + 143, width - 62, 25);
        // Rows start 8 below each frame's top, which keeps them inside the 25-high frame.
        NeedsIconRenderer.drawHungerRow(graphics, statusLeft, y + 116, this.hunger);
        NeedsIconRenderer.drawThirstRow(graphics, statusLeft, y + 151, this.thirst);

        // The text and its colour both switch on hasBackpack, with a reddish tint when the
        // backpack is missing.
        MutableComponent backpack = Component.m_237115_(this.hasBackpack
                ? "screen.femboy_adventure.backpack_ready"
                : "screen.femboy_adventure.backpack_missing");
        graphics.m_280653_(this.f_96547_, backpack, x + width / 2, y + 201,
                this.hasBackpack ? 0xFFFFC9E5 : 0xFFFFA5A5);
        drawTinyBow(graphics, x + 28, y + 198);
        drawTinyBow(graphics, x + width - 39, y + 198);

        // This line is drawn only when a tool is assigned, so the space stays empty otherwise.
        if (this.hasTool) {
            graphics.m_280653_(this.f_96547_, Component.m_237115_("screen.femboy_adventure.tool_assigned"),
                    x + width / 2, y + 222, 0xFFFFD783);
        }
    }

    private void drawCompactStatus(GuiGraphics graphics) {
        int x = 248;
        int y = 286;
        FemboyGuiStyle.drawSection(graphics, x, y, 204, 116);
        drawPortrait(graphics, x + 12, y + 18, 64);
        // The frames start right of the 64-wide portrait. The rows are offset 4 across and 8 down
        // inside them.
        drawNeedFrame(graphics, x + 80, y + 21, 116, 25);
        drawNeedFrame(graphics, x + 80, y + 59, 116, 25);
        NeedsIconRenderer.drawHungerRow(graphics, x + 84, y + 29, this.hunger);
        NeedsIconRenderer.drawThirstRow(graphics, x + 84, y + 67, this.thirst);
    }

    private void drawNeedFrame(GuiGraphics graphics, int x, int y, int width, int height) {
        // Layers are drawn in this order: a shadow offset by 3, a pink outline, a 2-unit inner
        // border, a dark well inset 4, and a 2-high highlight strip along the well's top. Each
        // fill paints over the previous one, so the order matters.
        graphics.m_280509_(x + 3, y + 3, x + width + 3, y + height + 3, 0x8F160610);
        graphics.m_280509_(x, y, x + width, y + height, 0xFFFF91C5);
        graphics.m_280509_(x + 2, y + 2, x + width - 2, y + height - 2, 0xFF9B2B68);
        graphics.m_280509_(x + 4, y + 4, x + width - 4, y + height - 4, 0xFF35102C);
        graphics.m_280509_(x + 4, y + 4, x + width - 4, y + 6, 0xFFFFB4D7);
    }

    private void drawPortrait(GuiGraphics graphics, int x, int y, int size) {
        graphics.m_280509_(x - 4, y - 4, x + size + 4, y + size + 4, 0xFF2A071E);
        graphics.m_280509_(x - 2, y - 2, x + size + 2, y + size + 2, 0xFFFF91C5);
        // Draws the whole 8×8 texture stretched to size × size: u and v start at 0, and both the
        // region and the texture size are 8. welmerenStyle picks which face is shown.
        graphics.m_280411_(this.welmerenStyle ? WELMEREN_FACE : FEMBOY_FACE, x, y, size, size, 0.0F, 0.0F, 8, 8, 8, 8);
    }

    private void drawCommandCard(GuiGraphics graphics, CommandCard card, boolean hovered, boolean active) {
        int width = CARD_WIDTH;
        int height = CARD_HEIGHT;
        // A hovered card gets a shorter shadow offset, 3 instead of 5, so the shadow sits closer
        // under the card.
        int shadow = hovered ? 3 : 5;
        graphics.m_280509_(card.x + shadow, card.y + shadow, card.x + width + shadow, card.y + height + shadow, 0xA9150610);
        // Active colours take priority over hover, so the current order's card keeps its gold look
        // even under the cursor.
        int outline = active ? 0xFFFFE599 : (hovered ? 0xFFFFD7EA : 0xFFFF91C5);
        int fill = active ? 0xFF9C6426 : (hovered ? 0xFF8F2A68 : 0xFF67204F);
        graphics.m_280509_(card.x, card.y, card.x + width, card.y + height, outline);
        // Layers run from outside in: outline, a border inset 2, the fill inset 5, then a 2-high
        // highlight strip inset 7.
        graphics.m_280509_(card.x + 2, card.y + 2, card.x + width - 2, card.y + height - 2, 0xFFB23B7A);
        graphics.m_280509_(card.x + 5, card.y + 5, card.x + width - 5, card.y + height - 5, fill);
        graphics.m_280509_(card.x + 7, card.y + 7, card.x + width - 7, card.y + 9, hovered ? 0xFFFFA5CF : 0xFFCE4B8D);
        drawCardCorners(graphics, card.x, card.y, width, height);

        // The icon starts 14 in and is 32 wide once doubled, ending at 46, so the text column at x
        // + 58 clears it.
        drawCommandIcon(graphics, card.icon, card.x + 14, card.y + 18);
        graphics.m_280614_(this.f_96547_, Component.m_237115_(card.labelKey), card.x + 58, card.y + 21, 0xFFFFFFFF, false);
        graphics.m_280614_(this.f_96547_, Component.m_237115_(card.descriptionKey), card.x + 58, card.y + 42, 0xFFFFB7D8, false);
    }

    private void drawCommandIcon(GuiGraphics graphics, IconKind icon, int x, int y) {
        // The heart is built from rectangles rather than drawn as an item, so it returns before
        // the item lookup.
        if (icon == IconKind.HEART) {
            drawLargeHeart(graphics, x + 1, y + 3);
            return;
        }
        // The default branch only catches HEART, which has already returned above.
        ItemStack stack = switch (icon) {
            case STAY -> new ItemStack(Items.f_42438_);
            case SLEEP -> new ItemStack(ModItems.CAMA_FEMBOY.get());
            case SIT -> new ItemStack(ModItems.SILLA_FEMBOY.get());
            case MINE -> new ItemStack(Items.f_42385_);
            case CHOP -> new ItemStack(Items.f_42386_);
            case FARM -> new ItemStack(Items.f_42799_);
            case COMBAT -> new ItemStack(Items.f_42383_);
            default -> ItemStack.f_41583_;
        };
        if (stack.m_41619_()) {
            return;
        }
        // Item icons are drawn at double size
        graphics.m_280168_().m_85836_();
        // The translation comes first, so the scale grows the item from its top-left corner at (x,
        // y) instead of also doubling that position.
        graphics.m_280168_().m_252880_(x, y, 0.0F);
        graphics.m_280168_().m_85841_(2.0F, 2.0F, 1.0F);
        graphics.m_280480_(stack, 0, 0);
        graphics.m_280168_().m_85849_();
    }

    private void drawMineralCard(GuiGraphics graphics, int x, int y, ItemStack icon, boolean hovered, boolean selected) {
        int outline = selected ? 0xFFFFE599 : (hovered ? 0xFFFFFFFF : 0xFFFF91C5);
        // The shadow is offset 5 right and 6 down, the same as the wardrobe button's.
        graphics.m_280509_(x + 5, y + 6, x + MINERAL_SIZE + 5, y + MINERAL_SIZE + 6, 0xA9150610);
        graphics.m_280509_(x, y, x + MINERAL_SIZE, y + MINERAL_SIZE, outline);
        graphics.m_280509_(x + 3, y + 3, x + MINERAL_SIZE - 3, y + MINERAL_SIZE - 3, selected ? 0xFF9C6426 : 0xFF8E2A67);
        graphics.m_280509_(x + 7, y + 7, x + MINERAL_SIZE - 7, y + MINERAL_SIZE - 7, hovered ? 0xFF7C205C : 0xFF4A1238);
        drawCardCorners(graphics, x, y, MINERAL_SIZE, MINERAL_SIZE);
        graphics.m_280168_().m_85836_();
        // 19 + 32 + 19 = 70, so the doubled 16-unit item sits centred in the MINERAL_SIZE card.
        graphics.m_280168_().m_252880_(x + 19, y + 19, 0.0F);
        graphics.m_280168_().m_85841_(2.0F, 2.0F, 1.0F);
        graphics.m_280480_(icon, 0, 0);
        graphics.m_280168_().m_85849_();
    }

    private void drawCardCorners(GuiGraphics graphics, int x, int y, int width, int height) {
        int color = 0xFFFFC9E5;
        int size = 8;
        // Eight strips, each 2 thick, form an L-shaped bracket of length 8 in every corner, inset
        // 3 from the card edge.
        graphics.m_280509_(x + 3, y + 3, x + size + 3, y + 5, color);
        graphics.m_280509_(x + 3, y + 3, x + 5, y + size + 3, color);
        graphics.m_280509_(x + width - size - 3, y + 3, x + width - 3, y + 5, color);
        graphics.m_280509_(x + width - 5, y + 3, x + width - 3, y + size + 3, color);
        graphics.m_280509_(x + 3, y + height - 5, x + size + 3, y + height - 3, color);
        graphics.m_280509_(x + 3, y + height - size - 3, x + 5, y + height - 3, color);
        graphics.m_280509_(x + width - size - 3, y + height - 5, x + width - 3, y + height - 3, color);
        graphics.m_280509_(x + width - 5, y + height - size - 3, x + width - 3, y + height - 3, color);
    }

    private void drawLargeHeart(GuiGraphics graphics, int x, int y) {
        int face = 0xFFFF8CC5;
        int shadow = 0xFFD6387E;
        // Two top lobes and a 30-wide body narrow into a darker tip at rows 20 to 29. A light
        // square near the top left is drawn last, as the highlight.
        graphics.m_280509_(x + 4, y, x + 12, y + 4, face);
        graphics.m_280509_(x + 18, y, x + 26, y + 4, face);
        graphics.m_280509_(x, y + 4, x + 30, y + 14, face);
        graphics.m_280509_(x + 4, y + 14, x + 4 + 22, y + 20, face);
        graphics.m_280509_(x + 9, y + 20, x + 9 + 12, y + 25, shadow);
        graphics.m_280509_(x + 13, y + 25, x + 13 + 4, y + 29, shadow);
        graphics.m_280509_(x + 4, y + 5, x + 9, y + 10, 0xFFFFC9E5);
    }

    private void drawTinyHeart(GuiGraphics graphics, int x, int y, int face) {
        // A heart 8 wide and 9 high: two lobes, a full row, then two narrowing rows.
        graphics.m_280509_(x, y, x + 3, y + 2, face);
        graphics.m_280509_(x + 5, y, x + 8, y + 2, face);
        graphics.m_280509_(x, y + 2, x + 8, y + 5, face);
        graphics.m_280509_(x + 2, y + 5, x + 6, y + 7, face);
        graphics.m_280509_(x + 3, y + 7, x + 5, y + 9, face);
    }

    private void drawTinyBow(GuiGraphics graphics, int x, int y) {
        int ribbon = 0xFFFF72B5;
        // A bow 16 wide and 11 high: two loops, a light knot between them, and two tails in
        // different shades.
        graphics.m_280509_(x, y, x + 6, y + 7, ribbon);
        graphics.m_280509_(x + 10, y, x + 16, y + 7, ribbon);
        graphics.m_280509_(x + 6, y + 2, x + 10, y + 6, 0xFFFFC9E5);
        graphics.m_280509_(x + 6, y + 6, x + 8, y + 11, ribbon);
        graphics.m_280509_(x + 8, y + 6, x + 10, y + 11, 0xFFCE4B8D);
    }

    private void drawSparkle(GuiGraphics graphics, int x, int y) {
        int color = 0xFFFF8FC6;
        // A 10×10 plus sign, with a lighter 4×4 centre drawn last so it sits on top.
        graphics.m_280509_(x + 4, y, x + 6, y + 10, color);
        graphics.m_280509_(x, y + 4, x + 10, y + 6, color);
        graphics.m_280509_(x + 3, y + 3, x + 7, y + 7, 0xFFFFD7EA);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Uses the same conversion as rendering, so clicks land on what was drawn as hovered.
        Layout layout = layout();
        double scaledMouseX = (mouseX - layout.originX) / layout.scale;
        double scaledMouseY = (mouseY - layout.originY) / layout.scale;

        // In the mineral grid, right-click backs out to the command menu instead of being passed
        // on, and the screen stays open.
        if (button == 1 && this.mineralMode) {
            this.mineralMode = false;
            playClick();
            return true;
        }
        if (button != 0) {
            return super.m_6375_(mouseX, mouseY, button);
        }

        if (this.mineralMode) {
            // Clicking a mineral card sends the mining order with that card's index, then closes.
            // For example, the second card of the second row (index 5, drawn at 256,196) sends
            // mineral 5.
            for (int index = 0; index < MINERAL_ICONS.length; index++) {
                if (inside(scaledMouseX, scaledMouseY, mineralX(index), mineralY(index), MINERAL_SIZE, MINERAL_SIZE)) {
                    playClick();
                    ModNetwork.sendCommand(new FemboyCommandPacket(this.entityId, FemboyEntity.ORDER_MINE, index));
                    this.m_7379_();
                    return true;
                }
            }
            // A left-click outside the mineral cards goes to the base handler, and the grid stays
            // open.
            return super.m_6375_(mouseX, mouseY, button);
        }

        if (inside(scaledMouseX, scaledMouseY, WARDROBE_X, WARDROBE_Y, WARDROBE_WIDTH, WARDROBE_HEIGHT)) {
            playClick();
            // Opening the wardrobe sends a cosmetic action with 0 as its last argument and closes
            // this screen.
            ModNetwork.sendCosmeticAction(new CosmeticActionPacket(this.entityId, CosmeticActionPacket.OPEN_WARDROBE, 0));
            this.m_7379_();
            return true;
        }

        for (CommandCard command : COMMANDS) {
            if (inside(scaledMouseX, scaledMouseY, command.x, command.y, CARD_WIDTH, CARD_HEIGHT)) {
                playClick();
                // The mining order first asks which mineral to look for
                if (command.order == FemboyEntity.ORDER_MINE) {
                    // The screen stays open, and no packet is sent until a mineral card is
                    // clicked.
                    this.mineralMode = true;
                } else {
                    // Other orders carry the stored currentMineral unchanged, not a new choice.
                    ModNetwork.sendCommand(new FemboyCommandPacket(this.entityId, command.order, this.currentMineral));
                    this.m_7379_();
                }
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // In the mineral grid, Escape (key 256) returns to the command menu instead of closing the
        // screen. Everywhere else, Escape goes to the base handler.
        if (keyCode == 256 && this.mineralMode) {
            this.mineralMode = false;
            playClick();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7043_() {
        // Returning false keeps the game running while this menu is open.
        return false;
    }

    private void playClick() {
        // The sound manager is reached through the client reference, so with no client no sound
        // plays.
        if (this.f_96541_ != null) {
            this.f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(ModSounds.UI_CLICK.get(), 1.0F));
        }
    }

    private Layout layout() {
        // Fit the fixed-size UI into the window, never enlarging it and never shrinking below 45%
        float scale = Math.min((this.f_96543_ - 12.0F) / UI_WIDTH, (this.f_96544_ - 12.0F) / UI_HEIGHT);
        scale = Math.min(1.0F, Math.max(0.45F, scale));
        // Centres the scaled panel: for that window the origin is ((854 − 700)/2, (480 − 450)/2) =
        // (77, 15). When the 45% floor applies, the panel can be larger than the window, and the
        // origin goes negative.
        return new Layout(scale, (this.f_96543_ - UI_WIDTH * scale) / 2.0F, (this.f_96544_ - UI_HEIGHT * scale) / 2.0F);
    }

    private static int mineralX(int index) {
        // Four columns 95 apart, so index 5 gives 161 + 1 × 95 = 256. The last column ends at 446
        // + 70 = 516.
        return 161 + (index % 4) * 95;
    }

    private static int mineralY(int index) {
        // Rows 92 apart, so index 5 gives 104 + 1 × 92 = 196. Indices 0 to 3 fill the first row
        // and 4 to 7 the second.
        return 104 + (index / 4) * 92;
    }

    private static boolean inside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Half-open test: the left and top edges count as inside, and the right and bottom edges
        // do not. Two boxes that share an edge therefore never both claim a point.
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    /**
     * Selects how drawCommandIcon draws each card's icon: rectangles for HEART, a doubled item for
     * the rest.
     */
    private enum IconKind {
        HEART,
        STAY,
        SLEEP,
        SIT,
        MINE,
        CHOP,
        FARM,
        COMBAT
    }

    /**
     * Scale factor and top-left origin in window pixels, recomputed from the window size on every
     * frame and click.
     */
    private record Layout(float scale, float originX, float originY) {
    }

    /**
     * The order value sent in the command packet, the label and description translation keys, the
     * top-left corner in UI units, and the icon.
     */
    private record CommandCard(int order, String labelKey, String descriptionKey,
                               int x, int y, IconKind icon) {
    }
}
