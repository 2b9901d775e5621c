// Stands in for Minecraft's dedicated server: loads the mods the way Forge does, creates the
// worlds (overworld 0, nether -1, end 1) with one player in the overworld, and runs the commands
// read from standard input, one a line, printing what they answer.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.DimensionType;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.relauncher.Side;

public class MinecraftServer {

    static {
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    private final File dir;
    private final PrintStream out;
    private final Map<String, ICommand> commands = new LinkedHashMap<>();
    private final Map<Integer, World> worlds = new LinkedHashMap<>();
    private MapStorage globalStorage;
    private EntityPlayerMP player;

    public MinecraftServer(File dir, PrintStream out) {
        this.dir = dir;
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        File dir = new File(".");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--dir")) {
                dir = new File(args[i + 1]);
            }
        }
        MinecraftServer server = new MinecraftServer(dir, System.out);
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (!server.execute(line)) {
                return;
            }
        }
        server.stop();
    }

    public void start() {
        // a new game: nothing of an earlier start stays on the bus
        MinecraftForge.EVENT_BUS.clear();
        this.dir.mkdirs();
        Loader loader = Loader.loadMods(this.dir, Side.SERVER);
        for (ModContainer mod : loader.getActiveModList()) {
            this.out.println("Loaded mod " + mod.getModId() + " (" + mod.getName() + " " + mod.getVersion() + ")");
        }
        File save = new File(this.dir, "world");
        this.globalStorage = new MapStorage(new File(save, "data"));
        WorldInfo info = new WorldInfo();
        for (DimensionType type : DimensionType.values()) {
            String folder = type == DimensionType.OVERWORLD ? "data" : "DIM" + type.func_186068_a() + "/data";
            World world = new World(new WorldProvider(type), info, this.globalStorage, new File(save, folder), false);
            this.worlds.put(type.func_186068_a(), world);
            MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
        }
        loader.fire(new FMLServerStartingEvent(this));
        this.player = new EntityPlayerMP(this.getWorld(0), "Player", this.out);
        this.player.func_70107_b(0.5D, 64.0D, 0.5D);
        this.getWorld(0).func_72838_d(this.player);
        this.out.println("Done");
    }

    public World getWorld(int dimension) {
        return this.worlds.get(dimension);
    }

    public EntityPlayerMP getPlayer() {
        return this.player;
    }

    public void registerCommand(ICommand command) {
        this.commands.put(command.func_71517_b(), command);
    }

    // Runs one command line; false once the server stopped
    public boolean execute(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].isEmpty()) {
            return true;
        }
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        try {
            switch (words[0]) {
                case "stop":
                    this.stop();
                    return false;
                case "save-all":
                    this.save();
                    this.out.println("Saved the game");
                    break;
                case "tick":
                    int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 1;
                    for (int i = 0; i < ticks; i++) {
                        for (World world : this.worlds.values()) {
                            world.tick();
                        }
                    }
                    this.out.println("Ticked " + ticks);
                    break;
                case "summon":
                    Entity entity = EntityList.func_188429_b(new ResourceLocation(args[0]), this.getWorld(0));
                    if (entity == null) {
                        this.out.println("Unable to summon " + args[0]);
                        break;
                    }
                    entity.func_70107_b(Double.parseDouble(args[1]), Double.parseDouble(args[2]), Double.parseDouble(args[3]));
                    this.getWorld(0).func_72838_d(entity);
                    this.out.println("Summoned new " + args[0]);
                    break;
                default:
                    ICommand command = this.commands.get(words[0]);
                    if (command == null) {
                        this.out.println("Unknown command: " + words[0]);
                        break;
                    }
                    command.func_184881_a(this, this.player, args);
            }
        } catch (CommandException e) {
            this.out.println(e.getMessage());
        } catch (RuntimeException e) {
            this.out.println("Error: " + e);
        }
        return true;
    }

    public void save() {
        for (World world : this.worlds.values()) {
            MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(world));
        }
        this.globalStorage.func_75744_a();
        for (World world : this.worlds.values()) {
            world.getPerWorldStorage().func_75744_a();
        }
    }

    public void stop() {
        this.save();
        for (World world : this.worlds.values()) {
            MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(world));
        }
        this.out.println("Stopped");
    }
}
