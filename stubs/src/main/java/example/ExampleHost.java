// The example host: loads the mod as Forge does, runs the game, and turns a player's typed actions into the game's calls.
package example;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.jar.*;
import java.util.stream.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class ExampleHost {
    private static final String MOD_PACKAGE = "com.welmeren.femboyadventure";
    private static boolean modLoaded;
    private static ExampleHost shared;

    private static int worlds;
    /** This world's folder in the host's run directory, one per host and process: `save` writes it, `reload` starts from it. */
    public final File world = new File("run/saves/world-" + ProcessHandle.current().pid() + "-" + ++worlds);

    public IntegratedServer server;
    public ServerLevel level;
    public ServerPlayer player;
    public final Minecraft client = Minecraft.m_91087_();

    /** One host for the tests of a JVM (the mod loads once per JVM; a new host only starts a new world). */
    public static synchronized ExampleHost shared() { return shared == null ? shared = new ExampleHost() : shared; }

    public ExampleHost() {
        loadMod();
        client.m_91152_(new TitleScreen());
        deleteWorld(world); // a folder left by an ended process of the same id
        server = new IntegratedServer(world);
        level = server.overworld();
        buildFlatWorld();
        startPlayer(null);
        SelectWorldScreen.onPlayWorld = this::enterWorld; // Play on the world list enters this world again
        enterWorld();
    }

    /** The server's player: a new one at the surface, or the one level.dat keeps (its position, inventory and UUID). */
    private void startPlayer(CompoundTag data) {
        player = new ServerPlayer(server, level);
        if (data == null) player.m_7678_(0.5, -60, 0.5, 0, 0); else player.load(data.m_128469_("Player"));
        level.addNewPlayer(player);
        server.m_6846_().m_11314_().add(player);
        SimpleChannel.serverPlayer = player;
    }

    private static void deleteWorld(File dir) {
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) deleteWorld(f);
        dir.delete();
    }

    /** Saves the world to its folder: each level's blocks, block entities, entities and dirty saved data, and level.dat. */
    public void save() {
        try { server.saveAll(player); } catch (IOException e) { throw new UncheckedIOException(e); }
        Minecraft.show("[host] saved " + world);
    }

    /** Quit and come back: a new server starts its levels from the saved files, and the saved player logs in again. */
    public void reload() {
        IntegratedServer next = new IntegratedServer(world);
        CompoundTag data;
        try { data = next.load(); } catch (IOException e) { throw new UncheckedIOException(e); }
        if (data == null) { Minecraft.show("[host] no saved world in " + world); return; }
        server = next;
        level = server.overworld();
        startPlayer(data);
        Minecraft.show("[host] reloaded " + world);
        enterWorld();
    }

    /** The client enters the world and the player logs in (at start, and again from the world list after leaving). */
    private void enterWorld() {
        ClientLevel clientLevel = new ClientLevel(level);
        client.joinWorld(server, clientLevel, new LocalPlayer(clientLevel, player));
        syncClient();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public static void main(String[] args) throws IOException {
        ExampleHost host = new ExampleHost();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit") && host.client.isRunning(); ) host.run(line);
    }

    // ---- loading the mod, as Forge does ----

    private static synchronized void loadMod() {
        if (modLoaded) return;
        modLoaded = true;
        try {
            Class.forName(Blocks.class.getName());
            Class.forName(Items.class.getName());
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            List<Class<?>> classes = modClasses();
            for (Class<?> c : classes) if (c.isAnnotationPresent(Mod.class)) c.getConstructor().newInstance();
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub == null || !Arrays.asList(sub.value()).contains(Dist.CLIENT)) continue;
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
            // Only these five registries get a RegisterEvent here; Forge posts one for every
            // registry, so a mod listener for any other registry never runs in this host.
            List<IForgeRegistry<?>> registries = List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
                    ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.SOUND_EVENTS);
            for (IForgeRegistry<?> r : registries) modBus.post(new RegisterEvent(r));
            EntityAttributeCreationEvent attributes = new EntityAttributeCreationEvent();
            modBus.post(attributes);
            attributes.getAttributes().forEach(DefaultAttributes::put);
            modBus.post(new FMLCommonSetupEvent());
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            printRegistered("block", "blocks", ForgeRegistries.BLOCKS);
            printRegistered("item", "items", ForgeRegistries.ITEMS);
            printRegistered("block_entity", "block entity types", ForgeRegistries.BLOCK_ENTITY_TYPES);
            printRegistered("entity", "entity types", ForgeRegistries.ENTITY_TYPES);
            printRegistered("sound", "sounds", ForgeRegistries.SOUND_EVENTS);
            for (SimpleChannel c : NetworkRegistry.CHANNELS) Minecraft.show("[registry] channel " + c.name() + ": " + c.messageCount() + " message types");
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("loading the mod failed", e);
        }
    }

    private static <V> void printRegistered(String kind, String plural, IForgeRegistry<V> registry) {
        int n = 0;
        for (V v : registry.getValues()) {
            ResourceLocation id = registry.getKey(v);
            if (!id.getNamespace().equals("minecraft")) { Minecraft.show("[registry] " + kind + " " + id); n++; }
        }
        Minecraft.show("[registry] " + n + " " + plural + " registered");
    }

    /** The mod's own classes: every class file under its package, in the directory or jar that holds it. */
    private static List<Class<?>> modClasses() throws IOException, URISyntaxException, ClassNotFoundException {
        String path = MOD_PACKAGE.replace('.', '/');
        ClassLoader loader = ExampleHost.class.getClassLoader();
        SortedSet<String> names = new TreeSet<>();
        for (URL url : Collections.list(loader.getResources(path))) {
            if (url.getProtocol().equals("jar")) {
                String jar = url.getPath().substring(5, url.getPath().indexOf('!'));
                try (JarFile file = new JarFile(URLDecoder.decode(jar, "UTF-8"))) {
                    for (JarEntry e : Collections.list(file.entries())) if (e.getName().startsWith(path) && e.getName().endsWith(".class")) names.add(e.getName());
                }
            } else {
                Path root = Paths.get(url.toURI()).resolve("../".repeat(path.split("/").length)).normalize();
                try (Stream<Path> files = Files.walk(Paths.get(url.toURI()))) {
                    files.filter(p -> p.toString().endsWith(".class")).forEach(p -> names.add(root.relativize(p).toString().replace(File.separatorChar, '/')));
                }
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String n : names) classes.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, loader));
        return classes;
    }

    /** Flat overworld around 0,0: bedrock at y=-64, dirt -63..-62, grass at -61 (not printed: the host builds it). */
    private void buildFlatWorld() {
        level.building = true;
        // Only a 64 by 64 patch is laid, with x and z from -32 to 31, where the game's superflat
        // world goes on without end.
        for (int x = -32; x < 32; x++) for (int z = -32; z < 32; z++) {
            level.m_7731_(new BlockPos(x, -64, z), Blocks.f_50752_.m_49966_(), 2);
            level.m_7731_(new BlockPos(x, -63, z), Blocks.f_50493_.m_49966_(), 2);
            level.m_7731_(new BlockPos(x, -62, z), Blocks.f_50493_.m_49966_(), 2);
            level.m_7731_(new BlockPos(x, -61, z), Blocks.f_50440_.m_49966_(), 2);
        }
        level.building = false;
    }

    /** The client's player mirrors the server's one. */
    private void syncClient() {
        LocalPlayer local = client.f_91074_;
        if (local == null) return;
        local.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
        local.m_5616_(player.m_6080_());
        local.setShiftKeyDown(player.m_6144_());
    }

    // ---- the player's actions ----

    /** Executes one action line; an unknown or malformed one prints `? <line>`. */
    public void run(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            if (!action(a)) Minecraft.show("? " + line);
        } catch (RuntimeException e) {
            if (!(e instanceof NumberFormatException || e instanceof IndexOutOfBoundsException)) throw e;
            Minecraft.show("? " + line);
        }
    }

    private boolean action(String[] a) {
        switch (a[0]) {
            case "tick" -> { for (int i = 0, n = a.length > 1 ? Integer.parseInt(a[1]) : 1; i < n; i++) tick(); }
            case "time" -> {
                if (!a[1].equals("day") && !a[1].equals("night")) return false;
                level.setDayTime(a[1].equals("day") ? 1000 : 13000);
            }
            case "gamerule" -> { return server.getGameRules().set(a[1], a[2]); }
            case "village" -> level.villages.add(pos(a, 1));
            case "give", "hold" -> {
                String[] itemTag = a[1].split("\\{", 2); // ITEM{Key:"value",Key:1,...}: string and int tags, as /give writes them
                Item item = ForgeRegistries.ITEMS.getValue(id(itemTag[0]));
                if (item == null) return false;
                ItemStack stack = new ItemStack(item, a.length > 2 ? Integer.parseInt(a[2]) : 1);
                if (itemTag.length > 1) for (String kv : itemTag[1].replace("}", "").split(","))
                    if (kv.split(":", 2)[1].matches("-?\\d+")) stack.m_41784_().putInt(kv.split(":", 2)[0], Integer.parseInt(kv.split(":", 2)[1]));
                    else stack.m_41784_().putString(kv.split(":", 2)[0], kv.split(":", 2)[1].replace("\"", ""));
                Inventory inv = player.m_150109_();
                if (a[0].equals("hold")) inv.m_6836_(inv.f_35977_, stack);
                else if (!inv.m_36054_(stack) || !stack.m_41619_()) player.m_36176_(stack, false);
            }
            case "tp" -> {
                player.m_7678_(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]),
                        a.length > 4 ? Float.parseFloat(a[4]) : player.m_146908_(), player.m_146909_());
                player.m_5616_(player.m_146908_());
                syncClient();
            }
            case "setblock" -> {
                String[] blockProps = a[4].split("\\[", 2); // BLOCK[name=value,...], as /setblock writes states
                Block block = ForgeRegistries.BLOCKS.getValue(id(blockProps[0]));
                if (block == null) return false;
                BlockState state = block.m_49966_();
                if (blockProps.length > 1) for (String kv : blockProps[1].replace("]", "").split(",")) {
                    state = withValue(state, kv.split("=", 2)[0], kv.split("=", 2)[1]);
                    if (state == null) return false;
                }
                level.m_7731_(pos(a, 1), state, Block.UPDATE_ALL);
            }
            case "summon" -> {
                EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id(a[1]));
                Entity e = type == null ? null : type.m_20615_(level);
                if (e == null) return false;
                e.m_7678_(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), 0, 0);
                level.m_7967_(e);
            }
            case "sneak" -> { player.setShiftKeyDown(a[1].equals("on")); syncClient(); }
            case "interact" -> {
                if (a.length == 4) return useBlock(pos(a, 1));
                // No reach check is made and the target is found at any distance, whereas the game
                // accepts a player's entity interaction only within reach.
                Entity target = find(a[1]);
                if (target == null) return false;
                // the hit point, relative to the target's feet: in front of it, or on its back
                Vec3 forward = Vec3.m_82498_(0, target.m_146908_()).m_82490_(a.length > 2 && a[2].equals("back") ? -0.3 : 0.3);
                Vec3 hit = new Vec3(forward.f_82479_, 1.0, forward.f_82481_);
                if (!target.m_7111_(player, hit, InteractionHand.MAIN_HAND).consumesAction())
                    player.m_36157_(target, InteractionHand.MAIN_HAND);
            }
            case "use" -> {
                ItemStack held = player.m_21205_();
                if (held.m_41619_()) return false;
                if (player.m_36335_().isOnCooldown(held.m_41720_())) return true; // nothing happens, as in the game
                InteractionResultHolder<ItemStack> result = held.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
                if (result.getObject() != held) player.m_21008_(InteractionHand.MAIN_HAND, result.getObject());
            }
            case "attack" -> {
                Entity target = find(a[1]);
                if (target == null) return false;
                player.m_5706_(target);
            }
            case "sleep" -> { // lying down in a bed there; a refusal the event gave shows only what its listeners print
                if (player.m_7720_(pos(a, 1)).isEmpty()) Minecraft.show("[host] sleeping at " + a[1] + " " + a[2] + " " + a[3]);
            }
            case "place" -> { return place(a); }
            case "break" -> breakBlock(pos(a, 1));
            case "click" -> client.click(Double.parseDouble(a[1]), Double.parseDouble(a[2]));
            case "key" -> {
                if (!a[1].equals("escape") && !a[1].equals("inventory")) return false;
                client.key(a[1]);
            }
            case "screen" -> client.printScreen();
            case "save" -> save();
            case "reload" -> reload();
            case "quit" -> { } // main() stops reading
            default -> { return false; }
        }
        return true;
    }

    /** One game tick: the server's levels (entities, block entities, players), then a client frame. */
    public void tick() {
        server.tickServer();
        syncClient();
        client.frame();
    }

    private boolean place(String[] a) {
        if (!(ForgeRegistries.ITEMS.getValue(id(a[1])) instanceof BlockItem item)) return false;
        BlockPos pos = pos(a, 2);
        BlockState state = item.getBlock().m_5573_(new BlockPlaceContext(player));
        ItemStack held = player.m_21205_();
        // When the player does not hold the item, a fresh stack is used and nothing is taken from
        // the inventory; placing a block in survival needs the held item and uses it up.
        ItemStack stack = held.m_150930_(item) ? held : new ItemStack(item);
        level.m_7731_(pos, state, Block.UPDATE_ALL);
        item.getBlock().m_6402_(level, pos, state, player, stack);
        if (stack == held) held.m_41774_(1);
        return true;
    }

    /** Right-click on the block at pos (its top face). */
    private boolean useBlock(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) return false;
        state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult());
        return true;
    }

    private void breakBlock(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_() || state.m_60800_(level, pos) < 0) return;
        // The event is posted but its result is ignored, so a listener that cancels it does not
        // keep the block; in Forge a cancelled BreakEvent stops the break.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(pos, state, player));
        ItemStack tool = player.m_21205_();
        boolean drops = !state.requiresCorrectToolForDrops() || tool.m_41735_(state);
        level.destroyBlock(pos, drops, player, tool);
        // Experience goes straight to the player here; in the game a mined ore drops it as orbs to
        // pick up.
        if (drops && state.m_60734_() instanceof DropExperienceBlock ore) player.giveExperiencePoints(ore.getExpDrop(player.m_217043_()));
    }

    /** `#id`, or the nearest living entity of a type id. */
    private Entity find(String what) {
        if (what.startsWith("#")) return level.m_6815_(Integer.parseInt(what.substring(1)));
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id(what));
        return level.getEntities().stream().filter(e -> e.m_6095_() == type && !e.m_213877_())
                .min(Comparator.comparingDouble(player::m_20280_)).orElse(null);
    }

    /** The state with its property NAME set to the value written VALUE; null when the block has no such property or value. */
    private static BlockState withValue(BlockState state, String name, String value) {
        for (var property : state.getValues().keySet()) if (property.getName().equals(name)) return withValue(state, property, value);
        return null;
    }

    private static <T extends Comparable<T>> BlockState withValue(BlockState state, net.minecraft.world.level.block.state.properties.Property<T> property, String value) {
        for (T v : property.getPossibleValues()) if (String.valueOf(v).toLowerCase(Locale.ROOT).equals(value)) return state.m_61124_(property, v);
        return null;
    }

    private static ResourceLocation id(String s) { return s.contains(":") ? new ResourceLocation(s) : new ResourceLocation("minecraft", s); }
    private static BlockPos pos(String[] a, int i) { return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2])); }
}
