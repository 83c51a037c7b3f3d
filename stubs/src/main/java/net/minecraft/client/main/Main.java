// Stand-in for Minecraft's net.minecraft.client.main.Main, the game launcher, written for this mod: loads the mod as
// Forge would, runs one single-player session (integrated server and client on one thread) and reads console lines.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class Main {
    private static Main current;

    // What the loader collected from the mod, once per JVM: the game keeps these from start to quit.
    public static String modId;
    public static final Map<EntityType<?>, EntityRendererProvider<?>> RENDERERS = new LinkedHashMap<>();
    public static final List<NamedGuiOverlay> OVERLAYS = new ArrayList<>();
    public static final Map<ResourceLocation, BakedModel> MODELS = new LinkedHashMap<>();
    private static CommandDispatcher<CommandSourceStack> dispatcher;

    private final PrintStream out;
    public MinecraftServer server;
    public ServerPlayer player;
    public Minecraft minecraft;
    private Screen shownScreen;

    public Main(PrintStream out) {
        this.out = out;
    }

    /**
     * Unlike the game's launcher, which parses its launch options and opens a window, this ignores
     * its arguments and runs one session from standard input until the input ends or the quit verb
     * is read; it then saves and exits with status 0.
     */
    public static void main(String[] args) throws IOException {
        Main game = new Main(System.out);
        game.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && game.line(line)) {
            // one verb a line
        }
        game.quit();
        System.exit(0);
    }

    // Prints one console line of the running session, formatting codes removed.
    public static void print(String line) {
        if (current != null) {
            current.out.println(Font.stripFormatting(line));
        }
    }

    public static void warn(String text) {
        print("[WARN] " + text);
    }

    // A sound heard by the player, wherever it was played.
    public static void sound(SoundEvent sound, double x, double y, double z) {
        print(String.format("[SOUND] %s %.1f %.1f %.1f", sound.m_11660_(), x, y, z));
    }

    // ---------------------------------------------------------------- start

    public void start() throws IOException {
        current = this;
        loadMod();
        startServer();
        startClient();
        join();
        flush();
    }

    // Forge's part: mods.toml, the @Mod class, its subscribers, the registry events in the game's order, then setup.
    private static synchronized void loadMod() throws IOException {
        if (modId != null) {
            return;
        }
        URL toml = Main.class.getClassLoader().getResource("META-INF/mods.toml");
        if (toml == null) {
            throw new IllegalStateException("no META-INF/mods.toml on the class path");
        }
        // Forge parses mods.toml as TOML; here a regular expression takes only the first modId
        // assignment whose value is lowercase letters, digits and underscores, so one mod is
        // loaded and any later entry in the file is ignored.
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([a-z0-9_]+)\"").matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
        if (!id.find()) {
            throw new IllegalStateException("mods.toml names no modId");
        }
        modId = id.group(1);
        loadLanguage();

        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.setCurrent(new FMLJavaModLoadingContext(modBus));
        List<Class<?>> classes = modClasses(toml);
        Class<?> modClass = classes.stream()
                .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("no @Mod class for " + modId));
        try {
            modClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("constructing " + modClass.getName(), e);
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        }

        // Forge posts a RegisterEvent for every registry; here only these six get one, in this
        // order, so registrations aimed at any other registry are never made.
        for (IForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
                ForgeRegistries.ENTITY_TYPES, ForgeRegistries.SOUND_EVENTS,
                ForgeRegistry.of(Registries.f_279569_), ForgeRegistry.of(Registries.f_256783_))) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.suppliers()));
        modBus.post(new SpawnPlacementRegisterEvent());
        FMLCommonSetupEvent common = new FMLCommonSetupEvent();
        modBus.post(common);
        common.runEnqueuedWork();
        modBus.post(new FMLClientSetupEvent());
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(renderers);
        RENDERERS.putAll(renderers.getRenderers());
        RegisterDimensionSpecialEffectsEvent effects = new RegisterDimensionSpecialEffectsEvent();
        modBus.post(effects);
        effects.getEffects().forEach(DimensionSpecialEffects::register);
        RegisterGuiOverlaysEvent overlays = new RegisterGuiOverlaysEvent(modId);
        modBus.post(overlays);
        OVERLAYS.addAll(overlays.getAboveAll());
        modBus.post(new RegisterKeyMappingsEvent());
        MODELS.put(ModelBakery.f_119230_, new SimpleBakedModel(ModelBakery.f_119230_));
        ForgeRegistries.BLOCKS.getKeys().forEach(block -> MODELS.put(block, new SimpleBakedModel(block)));
        modBus.post(new ModelEvent.ModifyBakingResult(MODELS));
        checkSounds();
    }

    // The classes beside mods.toml, the host's own packages left out.
    private static List<Class<?>> modClasses(URL toml) throws IOException {
        Path root;
        try {
            root = Paths.get(toml.toURI()).getParent().getParent();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString().replace('\\', '/');
                if (!name.endsWith(".class") || name.startsWith("net/minecraft/") || name.startsWith("net/minecraftforge/")
                        || name.startsWith("com/mojang/")) {
                    continue;
                }
                try {
                    classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false,
                            Main.class.getClassLoader()));
                } catch (ClassNotFoundException e) {
                    throw new IOException(e);
                }
            }
        }
        return classes;
    }

    private static void loadLanguage() throws IOException {
        JsonObject lang = readJson("assets/" + modId + "/lang/en_us.json");
        lang.entrySet().forEach(entry -> MutableComponent.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
    }

    // As the game does: a sound event of the mod with no entry in its sounds.json is warned about.
    private static void checkSounds() throws IOException {
        JsonObject sounds = readJson("assets/" + modId + "/sounds.json");
        for (ResourceLocation id : ForgeRegistries.SOUND_EVENTS.getKeys()) {
            if (id.m_135827_().equals(modId) && !sounds.has(id.m_135815_())) {
                warn("Missing sound definition for " + id);
            }
        }
    }

    public static boolean resourceExists(ResourceLocation id) {
        return Main.class.getClassLoader().getResource("assets/" + id.m_135827_() + "/" + id.m_135815_()) != null;
    }

    private static JsonObject readJson(String path) throws IOException {
        JsonObject json = json(path);
        if (json == null) {
            throw new IOException("missing resource " + path);
        }
        return json;
    }

    // A JSON object from the class path, or null when there is no such resource.
    public static JsonObject json(String path) {
        InputStream in = Main.class.getClassLoader().getResourceAsStream(path);
        if (in == null) {
            return null;
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("reading " + path, e);
        }
    }

    // ---------------------------------------------------------------- server

    private void startServer() throws IOException {
        server = new MinecraftServer();
        ServerLifecycleHooks.setCurrentServer(server);
        Path dataDir = FMLPaths.GAMEDIR.get().resolve("world").resolve("data");
        // The game's overworld type reaches below y 0 and is taller; here the overworld spans min
        // y 0 and height 256, like the two other vanilla dimensions.
        server.addLevel(new ServerLevel(server, Level.f_46428_, null, 0, 256, true, dataDir.resolve("minecraft").resolve("overworld")));
        // The game's two other vanilla dimensions always exist too (here with the overworld's flat stand-in terrain), without
        // sky light as in the game.
        for (String vanilla : List.of("the_nether", "the_end")) {
            server.addLevel(new ServerLevel(server, ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", vanilla)),
                    null, 0, 256, false, dataDir.resolve("minecraft").resolve(vanilla)));
        }
        URL dimensions = Main.class.getClassLoader().getResource("data/" + modId + "/dimension");
        List<String> names = new ArrayList<>();
        try (Stream<Path> files = Files.list(Paths.get(dimensions.toURI()))) {
            files.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".json")).sorted().forEach(names::add);
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        for (String file : names) {
            String name = file.substring(0, file.length() - 5);
            // Only the generator, decoded by the codec registered under its type, and the
            // dimension type's min_y, height and has_skylight are read; the game decodes the whole
            // files, so other fields in them have no effect here.
            JsonObject dimension = readJson("data/" + modId + "/dimension/" + file);
            JsonObject generatorJson = dimension.getAsJsonObject("generator");
            ResourceLocation type = new ResourceLocation(generatorJson.get("type").getAsString());
            Codec<? extends ChunkGenerator> codec = ForgeRegistry.of(Registries.f_256783_).getValue(type);
            if (codec == null) {
                throw new IllegalStateException("no chunk generator codec registered as " + type);
            }
            ChunkGenerator generator = codec.decode(generatorJson);
            JsonObject dimensionType = readJson("data/" + modId + "/dimension_type/"
                    + new ResourceLocation(dimension.get("type").getAsString()).m_135815_() + ".json");
            ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(modId, name));
            server.addLevel(new ServerLevel(server, key, generator, dimensionType.get("min_y").getAsInt(),
                    dimensionType.get("height").getAsInt(), dimensionType.get("has_skylight").getAsBoolean(), dataDir.resolve(modId).resolve(name)));
        }
        for (ServerLevel level : server.m_129785_()) {
            MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
        }
        if (dispatcher == null) {
            dispatcher = new CommandDispatcher<>();
            MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        }
    }

    private void startClient() {
        minecraft = new Minecraft();
        SimpleChannel.clientDelivery = (target, delivery) -> delivery.run();
        SimpleChannel.localServerPlayer = () -> player;
    }

    private void join() {
        ServerLevel overworld = server.m_129783_();
        player = new ServerPlayer(server, overworld, "Player");
        BlockPos spawn = overworld.m_220360_();
        player.m_7678_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, 0.0F, 0.0F);
        player.setPermissionLevel(4);
        overworld.addPlayer(player);
        server.m_6846_().m_11314_().add(player);
        syncClient();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    // The client's local player and level mirror the server's. A change of dimension replaces the open screen (by the
    // level-loading screen, which closes at once here).
    public void syncClient() {
        ServerLevel level = player.m_284548_();
        if (minecraft.f_91073_ == null || minecraft.f_91073_.m_46472_() != level.m_46472_()) {
            minecraft.m_91152_(null);
            minecraft.f_91073_ = new ClientLevel(level);
            minecraft.f_91074_ = new LocalPlayer(minecraft.f_91073_, player);
        }
        minecraft.f_91074_.mirror(player);
    }

    // ---------------------------------------------------------------- the game tick

    public void tick() {
        // Single player: while a pausing screen is open the server stands still; the client still ticks.
        if (!minecraft.m_91104_()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            server.advanceTick();
            for (ServerLevel level : new ArrayList<>(server.m_129785_())) {
                level.tick();
            }
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
            if (player.m_21224_()) {
                respawn();
            }
        }
        syncClient();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        minecraft.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        flush();
    }

    // The death screen replaces the open screen, and its Respawn is taken at once: back at the respawn position in its
    // dimension or the world spawn, healed, effects gone.
    private void respawn() {
        print("[CHAT] " + player.m_7755_().getString() + " died");
        minecraft.m_91152_(null);
        ServerLevel level = player.m_8961_() != null ? server.m_129880_(player.m_8963_()) : server.m_129783_();
        BlockPos pos = player.m_8961_() != null ? player.m_8961_() : level.m_220360_();
        player.m_21220_().clear();
        player.m_21153_(player.m_21233_());
        player.f_20919_ = 0;
        player.m_8999_(level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, player.m_146908_(), 0.0F);
    }

    // ---------------------------------------------------------------- console

    // Runs one console line; false once the session should end.
    public boolean line(String line) {
        line = line.strip();
        if (line.isEmpty() || line.startsWith("#")) {
            return true;
        }
        try {
            if (line.startsWith("/")) {
                command(line.substring(1));
            } else {
                String[] words = line.split("\\s+");
                String rest = line.substring(words[0].length()).strip();
                if (!verb(words, rest)) {
                    return false;
                }
            }
        } catch (UsageException e) {
            print("[ERROR] " + e.getMessage());
        } catch (RuntimeException e) {
            print("[ERROR] " + line + ": " + e);
        }
        syncClient();
        flush();
        return true;
    }

    private void command(String command) {
        CommandSourceStack source = new CommandSourceStack(player, player.m_20182_(), player.m_284548_(),
                player.getPermissionLevel(), server, player::m_213846_);
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            print("[ERROR] " + e.getMessage());
        }
    }

    private boolean verb(String[] words, String rest) {
        switch (words[0]) {
            case "tick" -> {
                int n = words.length > 1 ? integer(words[1]) : 1;
                for (int i = 0; i < n; i++) {
                    tick();
                }
            }
            case "frame" -> minecraft.renderFrame().forEach(Main::print);
            case "status" -> status();
            case "slot" -> {
                int slot = integer(words[1]);
                if (slot < 0 || slot > 8) {
                    throw new UsageException("slot takes 0 to 8");
                }
                player.m_150109_().f_35977_ = slot;
            }
            case "tab" -> {
                CreativeModeTab tab = tab();
                print("tab " + tab.getTitle().getString());
                for (ItemStack stack : tab.displayItems()) {
                    print("  " + ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " " + stack.m_41786_().getString());
                }
            }
            case "pick" -> pick(words);
            case "goto" -> {
                need(words, 4);
                player.m_6021_(number(words[1]), number(words[2]), number(words[3]));
            }
            case "look" -> {
                need(words, 3);
                player.m_146922_((float) number(words[1]));
                player.m_146926_((float) number(words[2]));
            }
            case "use" -> Interactions.use(this);
            case "useon" -> Interactions.useOn(this, blockPos(words));
            case "break" -> Interactions.breakBlock(this, blockPos(words));
            case "attack" -> Interactions.attack(this, entity(words));
            case "interact" -> Interactions.interact(this, entity(words));
            case "sleep" -> Interactions.sleep(this);
            case "press" -> {
                need(words, 2);
                KeyMapping key = KeyMapping.byName(words[1]);
                if (key == null) {
                    throw new UsageException("no key mapping " + words[1]);
                }
                key.click();
                minecraft.keyPressed(key);
            }
            case "type" -> {
                EditBox box = focusedBox();
                box.insertText(rest);
            }
            case "click" -> {
                Screen screen = openScreen();
                AbstractWidget button = screen.getWidgets().stream()
                        .filter(w -> !(w instanceof EditBox) && w.f_93624_ && w.getMessage().getString().contains(rest))
                        .findFirst().orElseThrow(() -> new UsageException("no button labelled " + rest));
                button.click();
            }
            case "key" -> openScreen().m_7933_(integer(words[1]), 0, 0);
            case "screen" -> screen();
            case "entities" -> entities(words.length > 1 ? number(words[1]) : 64.0);
            case "block" -> {
                BlockPos pos = blockPos(words);
                BlockState state = player.m_284548_().m_8055_(pos);
                int light = state.getBlock().getLightEmission(state);
                print("block " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + " " + state
                        + (light > 0 ? " light " + light : ""));
                // A chest's or barrel's block entity: the stacks it holds, by slot.
                if (player.m_284548_().m_7702_(pos) instanceof RandomizableContainerBlockEntity chest) {
                    for (int slot = 0; slot < RandomizableContainerBlockEntity.SIZE; slot++) {
                        if (!chest.getItem(slot).m_41619_()) {
                            print("  [" + slot + "] " + describe(chest.getItem(slot)));
                        }
                    }
                }
            }
            case "quit" -> {
                return false;
            }
            default -> throw new UsageException("unknown verb " + words[0]);
        }
        return true;
    }

    private void pick(String[] words) {
        need(words, 2);
        ResourceLocation id = new ResourceLocation(words[1]);
        ItemStack listed = tab().displayItems().stream()
                .filter(stack -> id.equals(ForgeRegistries.ITEMS.getKey(stack.m_41720_())))
                .findFirst().orElseThrow(() -> new UsageException("the tab lists no " + id));
        ItemStack stack = listed.m_41777_();
        stack.m_41764_(words.length > 2 ? integer(words[2]) : 1);
        player.m_150109_().m_6836_(player.m_150109_().f_35977_, stack);
    }

    // The mod's creative tab (the only one registered).
    private static CreativeModeTab tab() {
        return ForgeRegistry.of(Registries.f_279569_).getValues().iterator().next();
    }

    private void status() {
        print("dimension " + player.m_284548_().m_46472_().m_135782_());
        print(String.format("position %.2f %.2f %.2f (block %d %d %d)", player.m_20185_(), player.m_20186_(), player.m_20189_(),
                player.m_20183_().m_123341_(), player.m_20183_().m_123342_(), player.m_20183_().m_123343_()));
        print(String.format("rotation yaw %.1f pitch %.1f", player.m_146908_(), player.m_146909_()));
        print(String.format("health %.1f/%.1f", player.m_21223_(), player.m_21233_()));
        print("day time " + player.m_284548_().m_46468_());
        print("weather " + (player.m_284548_().isThundering() ? "thunder" : player.m_284548_().isRaining() ? "rain" : "clear"));
        List<String> effects = new ArrayList<>();
        for (MobEffectInstance effect : player.m_21220_()) {
            effects.add(effect.m_19544_() + " " + (effect.m_19564_() + 1) + " (" + effect.m_19557_() + " ticks)");
        }
        print("effects " + (effects.isEmpty() ? "none" : String.join(", ", effects)));
        List<String> bars = new ArrayList<>();
        for (ServerBossEvent bar : player.bossEvents()) {
            bars.add(bar.m_18861_().getString() + String.format(" %.0f%%", bar.m_142717_() * 100.0F));
        }
        print("boss bars " + (bars.isEmpty() ? "none" : String.join(", ", bars)));
        ItemStack held = player.m_21205_();
        print("held [" + player.m_150109_().f_35977_ + "] " + describe(held));
        if (!held.m_41619_()) {
            List<Component> tooltip = new ArrayList<>();
            held.m_41720_().m_7373_(held, minecraft.f_91073_, tooltip, TooltipFlag.NORMAL);
            tooltip.forEach(line -> print("  " + line.getString()));
        }
        print("inventory");
        for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
            ItemStack stack = player.m_150109_().m_8020_(slot);
            if (!stack.m_41619_()) {
                print("  [" + slot + "] " + describe(stack));
            }
        }
    }

    private static String describe(ItemStack stack) {
        if (stack.m_41619_()) {
            return "empty";
        }
        String durability = stack.m_41776_() > 0 ? " durability " + (stack.m_41776_() - stack.m_41773_()) + "/" + stack.m_41776_() : "";
        return stack.m_41613_() + " " + stack.m_41786_().getString() + " (" + ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + ")" + durability;
    }

    private void screen() {
        Screen screen = minecraft.f_91080_;
        if (screen == null) {
            print("screen none");
            return;
        }
        print("screen " + screen.getClass().getSimpleName() + " \"" + screen.getTitle().getString() + "\"");
        for (AbstractWidget widget : screen.getWidgets()) {
            String kind = widget instanceof EditBox box ? "text box \"" + box.m_94155_() + "\"" + (box.isFocused() ? " focused" : "")
                    : "button \"" + widget.getMessage().getString() + "\"";
            print("  " + kind + (widget.f_93624_ ? "" : " hidden") + (widget.f_93623_ ? "" : " inactive"));
        }
        minecraft.renderScreen().forEach(line -> print("  " + line));
    }

    private void entities(double radius) {
        for (Entity entity : player.m_284548_().getEntities()) {
            if (entity == player || entity.m_20270_(player) > radius) {
                continue;
            }
            String health = entity instanceof LivingEntity living ? String.format(" health %.1f", living.m_21223_())
                    : entity instanceof ItemEntity item ? " " + describe(item.m_32055_()) : "";
            print(String.format("entity %d %s %.2f %.2f %.2f%s", entity.m_19879_(),
                    ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), health));
        }
    }

    private Screen openScreen() {
        if (minecraft.f_91080_ == null) {
            throw new UsageException("no screen is open");
        }
        return minecraft.f_91080_;
    }

    private EditBox focusedBox() {
        return openScreen().getWidgets().stream()
                .filter(w -> w instanceof EditBox && w.isFocused()).map(w -> (EditBox) w)
                .findFirst().orElseThrow(() -> new UsageException("no focused text box"));
    }

    private Entity entity(String[] words) {
        need(words, 2);
        int id = integer(words[1]);
        return player.m_284548_().getEntities().stream().filter(e -> e.m_19879_() == id).findFirst()
                .orElseThrow(() -> new UsageException("no entity " + id));
    }

    private static BlockPos blockPos(String[] words) {
        need(words, 4);
        return new BlockPos(integer(words[1]), integer(words[2]), integer(words[3]));
    }

    private static void need(String[] words, int count) {
        if (words.length < count) {
            throw new UsageException(words[0] + " needs " + (count - 1) + " argument" + (count > 2 ? "s" : ""));
        }
    }

    private static int integer(String word) {
        try {
            return Integer.parseInt(word);
        } catch (NumberFormatException e) {
            throw new UsageException("not a whole number: " + word);
        }
    }

    private static double number(String word) {
        try {
            return Double.parseDouble(word);
        } catch (NumberFormatException e) {
            throw new UsageException("not a number: " + word);
        }
    }

    // Prints [SCREEN] when the open screen changed since the last flush (chat and sounds print as they happen).
    public void flush() {
        if (minecraft.f_91080_ != shownScreen) {
            shownScreen = minecraft.f_91080_;
            print("[SCREEN] " + (shownScreen == null ? "none" : shownScreen.getClass().getSimpleName()));
        }
    }

    // ---------------------------------------------------------------- quit

    public void quit() {
        for (ServerLevel level : server.m_129785_()) {
            level.m_8895_().save();
        }
        ServerLifecycleHooks.setCurrentServer(null);
        current = null;
    }

    static final class UsageException extends RuntimeException {
        UsageException(String message) {
            super(message);
        }
    }
}
