// Stand-in for the host's net.minecraft.world.level.block.Block, written for this mod's calls.
package net.minecraft.world.level.block;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ThreadLocalRandom;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_ALL = 3;
    private static final List<BlockState> STATE_IDS = new ArrayList<>();
    private static final Map<String, Set<String>> TAGS = new HashMap<>();
    private BlockState defaultState = new BlockState(this);
    // Drop of a vanilla block without a loot file: null = its own item, "" = nothing (set by Blocks).
    String drop;
    int dropMin = 1, dropMax = 1;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> definition = new StateDefinition.Builder<>();
        m_7926_(definition);
        for (Property<?> property : definition.properties) defaultState = firstValue(defaultState, property);
    }

    private static <T extends Comparable<T>> BlockState firstValue(BlockState state, Property<T> property) {
        return state.m_61124_(property, property.getPossibleValues().iterator().next());
    }

    // createBlockStateDefinition: the properties of this block's states.
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { }

    protected final void m_49959_(BlockState state) { defaultState = state; }
    public final BlockState defaultBlockState() { return defaultState; }
    public final BlockState m_49966_() { return defaultState; }
    public Item m_5456_() { return Item.byBlock(this); }
    public String toString() { return String.valueOf(ForgeRegistries.BLOCKS.getKey(this)); }

    // Hooks the world calls; subclasses override them.
    // getStateForPlacement: the state a block item places.
    public BlockState m_5573_(BlockPlaceContext context) { return defaultState; }
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) { }
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; }
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        if (state.m_155947_() && !newState.m_60713_(this)) level.m_46747_(pos);
    }
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) { return null; }

    public static int m_49956_(BlockState state) {
        // Ids are handed out on first request, so they follow call order rather than the game's
        // fixed numbering of every state.
        int id = STATE_IDS.indexOf(state);
        if (id < 0) { STATE_IDS.add(state); id = STATE_IDS.size() - 1; }
        return id;
    }

    public static BlockState m_49803_(int id) { return id >= 0 && id < STATE_IDS.size() ? STATE_IDS.get(id) : Blocks.AIR.m_49966_(); }

    // getDrops: the block's loot table /data/<ns>/loot_tables/blocks/<path>.json; vanilla blocks without one drop as Blocks says.
    public static List<ItemStack> m_49874_(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        Block block = state.m_60734_();
        List<ItemStack> drops = new ArrayList<>();
        // In the game getDrops does not check the tool; the player's harvest check does.
        if (state.requiresCorrectToolForDrops() && (tool == null || !tool.m_41735_(state))) return drops;
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        if (id == null) return drops;
        String[] p = id.toString().split(":", 2);
        // Tables are read from the classpath, not from loaded data packs as in the game.
        JsonObject table = readJsons("data/" + p[0] + "/loot_tables/blocks/" + p[1] + ".json").stream().findFirst().orElse(null);
        if (table != null) {
            for (JsonElement pool : table.getAsJsonArray("pools")) lootPool(pool.getAsJsonObject(), drops);
        } else if (p[0].equals("minecraft")) {
            block.vanillaDrops(state, drops);
        }
        drops.removeIf(ItemStack::m_41619_);
        return drops;
    }

    void vanillaDrops(BlockState state, List<ItemStack> drops) {
        if (drop == null) drops.add(new ItemStack(this));
        else if (!drop.isEmpty()) drops.add(stack(drop, random(dropMin, dropMax)));
    }

    static ItemStack stack(String itemId, int count) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(itemId)), count);
    }

    static int random(int min, int max) { return min + ThreadLocalRandom.current().nextInt(max - min + 1); }

    // One weighted "minecraft:item" entry per roll, with an optional set_count (constant or uniform).
    private static void lootPool(JsonObject pool, List<ItemStack> drops) {
        List<JsonObject> entries = new ArrayList<>();
        int total = 0;
        for (JsonElement e : pool.getAsJsonArray("entries")) {
            JsonObject entry = e.getAsJsonObject();
            if (entry.get("type").getAsString().equals("minecraft:item")) { entries.add(entry); total += weight(entry); }
        }
        int rolls = pool.has("rolls") && pool.get("rolls").isJsonPrimitive() ? pool.get("rolls").getAsInt() : 1;
        for (int r = 0; r < rolls && total > 0; r++) {
            int pick = ThreadLocalRandom.current().nextInt(total);
            for (JsonObject entry : entries) {
                if ((pick -= weight(entry)) >= 0) continue;
                int count = 1;
                if (entry.has("functions")) for (JsonElement f : entry.getAsJsonArray("functions")) {
                    JsonObject fn = f.getAsJsonObject();
                    if (!fn.get("function").getAsString().equals("minecraft:set_count")) continue;
                    JsonElement c = fn.get("count");
                    count = c.isJsonPrimitive() ? c.getAsInt()
                            : random(c.getAsJsonObject().get("min").getAsInt(), c.getAsJsonObject().get("max").getAsInt());
                }
                drops.add(stack(entry.get("name").getAsString(), count));
                break;
            }
        }
    }

    private static int weight(JsonObject entry) { return entry.has("weight") ? entry.get("weight").getAsInt() : 1; }

    // Block tags from every /data/<ns>/tags/blocks/<path>.json on the classpath, the game's and the mod's, merged as
    // the game does for "replace": false ("#tag" values are followed), cached.
    public static boolean isInTag(Block block, String tag) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        return id != null && tagValues(tag).contains(id.toString());
    }

    private static Set<String> tagValues(String tag) {
        Set<String> values = TAGS.get(tag);
        if (values != null) return values;
        TAGS.put(tag, values = new HashSet<>());
        String[] p = tag.split(":", 2);
        for (JsonObject json : readJsons("data/" + p[0] + "/tags/blocks/" + p[1] + ".json")) {
            for (JsonElement e : json.getAsJsonArray("values")) {
                String v = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                if (v.startsWith("#")) values.addAll(tagValues(v.substring(1)));
                else values.add(v.contains(":") ? v : "minecraft:" + v);
            }
        }
        return values;
    }

    private static List<JsonObject> readJsons(String path) {
        List<JsonObject> jsons = new ArrayList<>();
        try {
            for (java.net.URL url : Collections.list(Block.class.getClassLoader().getResources(path)))
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    jsons.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return jsons;
    }
}
