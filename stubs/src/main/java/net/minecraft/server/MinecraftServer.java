// Stands in for Minecraft's dedicated server: loads the mods the way Forge does, creates the
// worlds (overworld 0, nether -1, end 1) with one player in the overworld, and runs the commands
// read from standard input, one a line, printing what they answer.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.server.management.PlayerList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DimensionType;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

public class MinecraftServer {

    static {
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        // the host's log shows INFO lines and above
        if (System.getProperty("org.apache.logging.log4j.simplelog.level") == null) {
            System.setProperty("org.apache.logging.log4j.simplelog.level", "INFO");
        }
    }

    private final File dir;
    private final PrintStream out;
    private final Map<String, ICommand> commands = new LinkedHashMap<>();
    private final Map<Integer, World> worlds = new LinkedHashMap<>();
    private MapStorage globalStorage;
    private EntityPlayerMP player;
    private final PlayerList playerList = new PlayerList();
    // the side the mods are loaded for: a dedicated server, or a game client's own (--client)
    public Side side = Side.SERVER;
    private final java.util.List<Runnable> scheduled = new java.util.ArrayList<>();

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
        if (Arrays.asList(args).contains("--client")) {
            server.side = Side.CLIENT;
        }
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
        FMLCommonHandler.instance().setServer(this);
        Loader loader = Loader.loadMods(this.dir, this.side);
        for (ModContainer mod : loader.getActiveModList()) {
            this.out.println("Loaded mod " + mod.getModId() + " (" + mod.getName() + " " + mod.getVersion() + ")");
        }
        File save = new File(this.dir, "world");
        this.globalStorage = new MapStorage(new File(save, "data"));
        WorldInfo info = new WorldInfo();
        for (DimensionType type : DimensionType.values()) {
            String folder = type == DimensionType.OVERWORLD ? "data" : "DIM" + type.func_186068_a() + "/data";
            World world = new WorldServer(new WorldProvider(type), info, this.globalStorage, new File(save, folder));
            this.worlds.put(type.func_186068_a(), world);
            MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
        }
        this.loadEntities();
        loader.fire(new FMLServerStartingEvent(this));
        // The server starts with one operator player already in the overworld, where a real server
        // has no player until one connects.
        this.player = new EntityPlayerMP(this.getWorld(0), "Player", this.out);
        this.player.setPosition(0.5D, 64.0D, 0.5D);
        this.getWorld(0).func_72838_d(this.player);
        this.playerList.getPlayers().add(this.player);
        this.playerList.addOp(this.player.func_110124_au());
        this.out.println("Done");
    }

    public World getWorld(int dimension) {
        // A dimension that start did not create gives null here, where Forge's server initialises
        // an unloaded dimension on request and returns it.
        return this.worlds.get(dimension);
    }

    public EntityPlayerMP getPlayer() {
        return this.player;
    }

    public PlayerList func_184103_al() {
        return this.playerList;
    }

    // a task for the server's thread: run now on it, else when the client's thread is done
    public void func_152344_a(Runnable task) {
        // This tests the effective side rather than the calling thread and returns nothing, where
        // Minecraft's addScheduledTask returns a future and runs the task at once only on the
        // server's own thread; queued tasks wait for pressButton.
        if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
            task.run();
        } else {
            this.scheduled.add(task);
        }
    }

    public void registerCommand(ICommand command) {
        // Commands are keyed by name alone, so a later command of the same name replaces the
        // earlier one, and aliases are not registered, unlike Minecraft's command handler, which
        // maps each alias too.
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
            // The built-in words are matched first, so a mod command registered under one of them,
            // such as tick, is never reached; Minecraft's server has none of these words and
            // passes every line to its command handler.
            switch (words[0]) {
                case "stop":
                    this.stop();
                    return false;
                case "save-all":
                    this.save();
                    this.out.println("Saved the game");
                    break;
                case "tick":
                    // Worlds advance only on this command, every world once per tick in the order
                    // start made them, where Minecraft's server ticks on its own loop at about
                    // twenty ticks a second.
                    int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 1;
                    for (int i = 0; i < ticks; i++) {
                        for (World world : this.worlds.values()) {
                            world.tick();
                        }
                    }
                    this.out.println("Ticked " + ticks);
                    break;
                case "setblock":
                    // setblock x y z <block> [meta] works in the overworld only, where Minecraft's
                    // setblock works in the sender's world and also takes a replace mode and a
                    // data tag.
                    Block block = Block.func_149684_b(args[3]);
                    if (block == null) {
                        this.out.println("There is no such block with name " + args[3]);
                        break;
                    }
                    this.getWorld(0).func_175656_a(this.pos(args), block.func_176203_a(args.length > 4 ? Integer.parseInt(args[4]) : 0));
                    this.out.println("Block placed");
                    break;
                case "give":
                    // give <item> [count] [meta] [tag] names no player, unlike Minecraft's give,
                    // which takes the target first; the stack goes to whichever player acts now.
                    Item item = Item.func_111206_d(args[0]);
                    if (item == null) {
                        this.out.println("There is no such item with name " + args[0]);
                        break;
                    }
                    ItemStack given = new ItemStack(item, args.length > 1 ? Integer.parseInt(args[1]) : 1, args.length > 2 ? Integer.parseInt(args[2]) : 0);
                    if (args.length > 3) {
                        // the data tag is the rest of the line, as the host's give reads it
                        given.func_77982_d(JsonToNBT.func_180713_a(String.join(" ", Arrays.copyOfRange(args, 3, args.length))));
                    }
                    String name = given.toString();
                    this.player.field_71071_by.func_70441_a(given);
                    this.out.println("Given " + name);
                    break;
                case "hold":
                    this.player.field_71071_by.currentItem = Integer.parseInt(args[0]);
                    this.out.println("Holding " + this.player.func_184586_b(EnumHand.MAIN_HAND));
                    break;
                case "blockdata":
                    TileEntity tile = this.getWorld(0).func_175625_s(this.pos(args));
                    this.out.println(tile == null ? "The target block is not a data holder block" : tile.func_189515_b(new NBTTagCompound()).toString());
                    break;
                case "use":
                    this.use(args);
                    break;
                case "click":
                    this.click(args);
                    break;
                case "interact":
                    this.interact(args);
                    break;
                case "inventory":
                    this.inventory();
                    break;
                case "button":
                    try {
                        this.button(args);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    break;
                case "close":
                    this.player.func_71053_j();
                    this.out.println("Closed the screen");
                    break;
                case "login":
                    this.login(args[0]);
                    break;
                case "insert":
                    this.insert(args);
                    break;
                case "extract":
                    this.extract(args);
                    break;
                case "summon":
                    // summon needs all three coordinates, which Minecraft's summon can leave out;
                    // without them the missing word ends as an Error line.
                    Entity entity = EntityList.createEntityByIDFromName(new ResourceLocation(args[0]), this.getWorld(0));
                    if (entity == null) {
                        this.out.println("Unable to summon " + args[0]);
                        break;
                    }
                    entity.setPosition(Double.parseDouble(args[1]), Double.parseDouble(args[2]), Double.parseDouble(args[3]));
                    this.getWorld(0).func_72838_d(entity);
                    this.out.println("Summoned new " + args[0]);
                    break;
                case "entities":
                    for (Entity each : this.getWorld(0).field_72996_f) {
                        this.out.println(EntityList.getName(each) + " at " + each.field_70165_t + ", " + each.field_70163_u + ", " + each.field_70161_v
                                + (each instanceof EntityLivingBase ? ", health " + ((EntityLivingBase) each).func_110143_aJ() : ""));
                    }
                    break;
                case "craft":
                    this.craft(args);
                    break;
                case "key":
                    this.key(args[0], args[1].equals("down"));
                    break;
                case "xp":
                    this.player.addExperience(Integer.parseInt(args[0]));
                    this.out.println("Gave " + args[0] + " experience to " + this.player.func_70005_c_());
                    break;
                case "time":
                    // Only the second word counts, so time add 100 sets every world's time to 100,
                    // where Minecraft's time add adds to the current time.
                    for (World world : this.worlds.values()) {
                        world.func_72877_b(Long.parseLong(args[1]));
                    }
                    this.out.println("Set the time to " + args[1]);
                    break;
                case "weather":
                    // Any word but rain clears the sky and always stops thunder, where Minecraft's
                    // weather also takes thunder and a duration.
                    this.getWorld(0).func_72912_H().func_76084_b(args[0].equals("rain"));
                    this.getWorld(0).func_72912_H().func_76069_a(false);
                    this.out.println(args[0].equals("rain") ? "Changing to rainy weather" : "Changing to clear weather");
                    break;
                case "player":
                    this.out.println("Player at " + this.player.field_70165_t + ", " + this.player.field_70163_u + ", " + this.player.field_70161_v + " in dimension " + this.player.field_71093_bK + ", health " + this.player.func_110143_aJ());
                    break;
                default:
                    ICommand command = this.commands.get(words[0]);
                    if (command == null) {
                        this.out.println("Unknown command: " + words[0]);
                        break;
                    }
                    // The command runs without its permission check, where Minecraft's handler
                    // asks the command first and refuses a sender who lacks permission.
                    command.func_184881_a(this, this.player, args);
            }
        } catch (CommandException e) {
            this.out.println(e.getMessage());
        } catch (RuntimeException e) {
            // Any other failure, such as a missing argument or a word that is not a number, prints
            // the exception and the loop goes on, where Minecraft's handler prints a general error
            // message.
            this.out.println("Error: " + e);
        }
        return true;
    }

    // the nine grid entries, row by row: [count*]name[@meta], #slot for the stack in that slot of the
    // player's inventory, or - for an empty slot; the player
    // takes the result as from a crafting table, then what is left in the grid
    private void craft(String[] args) {
        InventoryCrafting grid = new InventoryCrafting(null, 3, 3);
        for (int i = 0; i < 9 && i < args.length; i++) {
            if (args[i].startsWith("#")) {
                int slot = Integer.parseInt(args[i].substring(1));
                grid.func_70299_a(i, this.player.field_71071_by.func_70301_a(slot));
                this.player.field_71071_by.func_70299_a(slot, ItemStack.field_190927_a);
            } else if (!args[i].equals("-")) {
                String[] count = args[i].split("\\*", 2);
                String[] meta = count[count.length - 1].split("@", 2);
                Item item = Item.func_111206_d(meta[0]);
                grid.func_70299_a(i, item == null ? ItemStack.field_190927_a : new ItemStack(item, count.length > 1 ? Integer.parseInt(count[0]) : 1, meta.length > 1 ? Integer.parseInt(meta[1]) : 0));
            }
        }
        ItemStack crafted = CraftingManager.func_82787_a(grid, this.getWorld(0));
        if (crafted.func_190926_b()) {
            for (int i = 0; i < 9 && i < args.length; i++) {
                if (args[i].startsWith("#")) {
                    this.player.field_71071_by.func_70299_a(Integer.parseInt(args[i].substring(1)), grid.func_70301_a(i));
                }
            }
            this.out.println("No recipe matches");
            return;
        }
        // taken as from a crafting table's result slot: the mods hear of it while the grid is still full
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(this.player, crafted, grid));
        NonNullList<ItemStack> remaining = CraftingManager.func_180303_b(grid, this.getWorld(0));
        this.out.println("Crafted " + crafted);
        this.player.field_71071_by.func_70441_a(crafted);
        // A remainder for a slot that still holds items goes to the inventory even when it matches
        // them, where Minecraft's crafting slot grows the matching grid stack; what stays in the
        // grid is also handed back at once, not when a screen closes.
        for (int i = 0; i < 9; i++) {
            grid.func_70298_a(i, 1);
            if (grid.func_70301_a(i).func_190926_b()) {
                grid.func_70299_a(i, remaining.get(i));
            } else if (!remaining.get(i).func_190926_b()) {
                this.player.field_71071_by.func_70441_a(remaining.get(i));
            }
            if (!grid.func_70301_a(i).func_190926_b()) {
                this.out.println("Left " + grid.func_70301_a(i));
                this.player.field_71071_by.func_70441_a(grid.func_70301_a(i));
            }
        }
    }

    // the block's activation, then the held item's use on it, then the item's own use
    // use x y z [side] [sneak]
    private void use(String[] args) {
        this.player.setSneaking(args.length > 4 && args[4].equals("sneak"));
        try {
            this.useBlock(args);
        } finally {
            this.player.setSneaking(false);
        }
    }

    private void useBlock(String[] args) {
        World world = this.getWorld(0);
        BlockPos pos = this.pos(args);
        EnumFacing side = args.length > 3 ? EnumFacing.valueOf(args[3].toUpperCase()) : EnumFacing.UP;
        IBlockState state = world.func_180495_p(pos);
        Container before = this.player.field_71070_bA;
        ItemStack tool = this.player.func_184586_b(EnumHand.MAIN_HAND);
        // no block there (a click into the air): no block to use the item on first
        EnumActionResult first = world.func_175623_d(pos) ? EnumActionResult.PASS : tool.func_77973_b().onItemUseFirst(this.player, world, pos, side, 0.5F, 0.5F, 0.5F, EnumHand.MAIN_HAND);
        if (first != EnumActionResult.PASS) {
            this.out.println("Used the item: " + first);
            return;
        }
        // The block is activated even while the player sneaks, where Minecraft skips activation
        // when a sneaking player holds an item that does not bypass it.
        if (state.func_177230_c().func_180639_a(world, pos, state, this.player, EnumHand.MAIN_HAND, side, 0.5F, 0.5F, 0.5F)) {
            this.out.println(this.opened(before) ? "Opened " + this.containerName() : "Activated the block");
            return;
        }
        ItemStack held = this.player.func_184586_b(EnumHand.MAIN_HAND);
        if (held.func_190926_b()) {
            this.out.println("Nothing happened");
            return;
        }
        EnumActionResult result = world.func_175623_d(pos) ? EnumActionResult.PASS : held.func_77973_b().func_180614_a(this.player, world, pos, EnumHand.MAIN_HAND, side, 0.5F, 0.5F, 0.5F);
        if (result != EnumActionResult.SUCCESS) {
            ActionResult<ItemStack> use = held.func_77973_b().func_77659_a(world, this.player, EnumHand.MAIN_HAND);
            this.player.setHeldItem(EnumHand.MAIN_HAND, use.func_188398_b());
            result = use.func_188397_a();
        }
        this.out.println(this.opened(before) ? "Opened " + this.containerName() : "Used the item: " + result);
    }

    // interact x y z [sneak]: the player right-clicks the entity in that block
    private void interact(String[] args) {
        for (Entity entity : this.getWorld(0).field_72996_f) {
            if (!(entity instanceof EntityPlayer) && new BlockPos(entity).equals(this.pos(args))) {
                Container before = this.player.field_71070_bA;
                this.player.setSneaking(args.length > 3 && args[3].equals("sneak"));
                // Only the entity's own interaction is tried, where Minecraft's player also tries
                // the held item on a living entity that declines.
                boolean used = entity.func_184230_a(this.player, EnumHand.MAIN_HAND);
                this.player.setSneaking(false);
                this.out.println(this.opened(before) ? "Opened " + this.containerName() : used ? "Used the entity" : "Nothing happened");
                return;
            }
        }
        this.out.println("No entity there");
    }

    // whether the player's screen changed: its client reads what the server sends from then on
    private boolean opened(Container before) {
        if (this.player.field_71070_bA == before) {
            return false;
        }
        this.player.clientRead = this.player.receivedPayloads.size();
        return true;
    }

    private String containerName() {
        Container open = this.player.field_71070_bA;
        return open.getClass().getSimpleName() + " (window " + open.field_75152_c + ", " + open.field_75151_b.size() + " slots)";
    }

    // click <slot> [button] [mode]: mode is the click type's number (0 pick up, 1 shift-click, 2 swap, 4 throw)
    private void click(String[] args) {
        int button = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        ClickType mode = ClickType.values()[args.length > 2 ? Integer.parseInt(args[2]) : 0];
        Container open = this.player.field_71070_bA;
        open.func_184996_a(Integer.parseInt(args[0]), button, mode, this.player);
        open.func_75142_b();
        ItemStack held = this.player.field_71071_by.func_70445_o();
        this.out.println("Clicked slot " + args[0] + (held.func_190926_b() ? "" : ", holding " + held));
    }

    private void inventory() {
        Container open = this.player.field_71070_bA;
        this.out.println(open == this.player.inventoryContainer ? "Player inventory" : this.containerName());
        for (int i = 0; i < open.field_75151_b.size(); i++) {
            ItemStack stack = open.func_75139_a(i).func_75211_c();
            if (!stack.func_190926_b()) {
                this.out.println(i + ": " + stack);
            }
        }
        if (!this.player.field_71071_by.func_70445_o().func_190926_b()) {
            this.out.println("holding " + this.player.field_71071_by.func_70445_o());
        }
    }

    // login <name>: the player of that name joins (once) and is the one who acts from now on, the
    // player of this machine's client (the first of the list)
    private void login(String name) {
        List<EntityPlayerMP> players = this.playerList.getPlayers();
        for (EntityPlayerMP online : players) {
            if (online.func_70005_c_().equals(name)) {
                this.player = online;
                players.remove(online);
                players.add(0, online);
                this.out.println("Acting as " + name);
                return;
            }
        }
        this.player = new EntityPlayerMP(this.getWorld(0), name, this.out);
        this.player.setPosition(0.5D, 64.0D, 0.5D);
        this.getWorld(0).func_72838_d(this.player);
        players.add(0, this.player);
        this.out.println(name + " joined the game");
    }

    // The open screen's button, sent the way its client sends it: through IC2's network on the
    // client's side, which hands it to the server. button <id> <value>: an event with a value;
    // button payload <numbers...>: a screen's packet of numbers (a trader's stock and trade buttons)
    private void button(String[] args) throws InterruptedException {
        Object holder = this.player.field_71070_bA instanceof ic2.core.inventory.container.ContainerHasGui ? ((ic2.core.inventory.container.ContainerHasGui<?>) this.player.field_71070_bA).getGuiHolder() : null;
        if ((holder instanceof TileEntity || holder instanceof ic2.core.inventory.base.IPortableInventory) && args[0].equals("payload")) {
            // numbers, then flags written true or false
            int flags = 0;
            while (flags < args.length - 1 && args[args.length - 1 - flags].matches("true|false")) {
                flags++;
            }
            ic2.core.network.fieldEvents.custom.PayloadFieldPacket packet = new ic2.core.network.fieldEvents.custom.PayloadFieldPacket(0, args.length - 1 - flags, flags);
            for (int i = 1; i < args.length; i++) {
                if (i < args.length - flags) {
                    packet.addNumber(i - 1, Integer.parseInt(args[i]));
                } else {
                    packet.addFlag(i - args.length + flags, Boolean.parseBoolean(args[i]));
                }
            }
            if (holder instanceof TileEntity) {
                ic2.core.IC2.network.get(false).initiateCustomClientTileEntityEvent((TileEntity) holder, packet);
            } else {
                ic2.core.IC2.network.get(false).initiateCustomClientItemEvent(((ic2.core.inventory.base.IPortableInventory) holder).getInventoryStack(), packet);
            }
            this.out.println("Sent " + Arrays.toString(packet.numbers));
        } else if (holder instanceof TileEntity && args.length > 1 && args[1].matches("-?\\d+")) {
            ic2.core.IC2.network.get(false).initiateClientTileEntityEvent((TileEntity) holder, Integer.parseInt(args[0]), Integer.parseInt(args[1]));
            this.out.println("Pressed button " + args[0] + " (" + args[1] + ")");
        } else {
            this.pressButton(args);
        }
    }

    // button <id> [ctrl] [shift] [alt]: the open screen's button, pressed with those keys held; the
    // screen's own code runs on the client's thread and sends what it sends for it
    private void pressButton(String[] args) throws InterruptedException {
        if (!(this.player.field_71070_bA instanceof ic2.core.inventory.container.ContainerComponent)) {
            this.out.println("No screen with buttons is open");
            return;
        }
        java.util.List<String> keys = Arrays.asList(args);
        String[] answer = {"Pressed button " + args[0]};
        Thread client = new Thread(() -> {
            net.minecraft.client.Minecraft mc = new net.minecraft.client.Minecraft();
            mc.field_71439_g = this.player;
            ic2.core.inventory.gui.GuiComponentContainer gui = new ic2.core.inventory.gui.GuiComponentContainer(this.clientContainer((ic2.core.inventory.container.ContainerComponent<?>) this.player.field_71070_bA));
            gui.setWorldAndResolution(mc, 427, 240);
            net.minecraft.client.gui.GuiButton pressed = gui.getButton(Integer.parseInt(args[0]));
            if (pressed == null) {
                answer[0] = "The screen has no button " + args[0];
                return;
            }
            GuiScreen.ctrlDown = keys.contains("ctrl");
            GuiScreen.shiftDown = keys.contains("shift");
            GuiScreen.altDown = keys.contains("alt");
            try {
                gui.pressButton(pressed);
            } catch (RuntimeException e) {
                answer[0] = "Error: " + e;
            } finally {
                GuiScreen.ctrlDown = GuiScreen.shiftDown = GuiScreen.altDown = false;
            }
        }, "Client thread");
        client.start();
        client.join();
        // Tasks queued through func_152344_a run only here, after the client thread ends, where
        // Minecraft's server runs its queued tasks at the start of each tick; the tick command
        // does not run them.
        for (Runnable task : this.scheduled) {
            task.run();
        }
        this.scheduled.clear();
        // what the server sent back reaches the screen's client
        client = new Thread(this::readPayloads, "Client thread");
        client.start();
        client.join();
        this.out.println(answer[0]);
    }

    // the client's side of a tile's or a held item's open screen: its own copy of the tile or the stack,
    // and the container over it, kept while the server's container stays open, as a client keeps its screen
    private Container clientOf;
    private TileEntity clientTile;
    private ic2.core.inventory.base.IHasGui clientHolder;
    private ic2.core.inventory.container.ContainerComponent<?> clientContainer;

    // made at the screen's first button from the tile's data (a tile of the block's own reading it) or
    // a copy of the stack, then given what the server sent since: its payloads, a tile's network fields
    // as its packet carries them, and the contents of the slots
    private ic2.core.inventory.container.ContainerComponent<?> clientContainer(ic2.core.inventory.container.ContainerComponent<?> open) {
        Object holder = open.getGuiHolder();
        boolean item = holder instanceof ic2.core.inventory.base.IPortableInventory
                && ((ic2.core.inventory.base.IPortableInventory) holder).getInventoryStack().func_77973_b() instanceof ic2.core.inventory.base.IHandHeldInventory;
        if (!(holder instanceof TileEntity) && !item) {
            this.readPayloads();
            return open;
        }
        if (this.clientOf != open) {
            if (this.clientTile != null) {
                this.clientTile.func_145831_w().clientTiles.remove(this.clientTile.func_174877_v());
                this.clientTile = null;
            }
            if (item) {
                ItemStack stack = ((ic2.core.inventory.base.IPortableInventory) holder).getInventoryStack().func_77946_l();
                this.clientHolder = ((ic2.core.inventory.base.IHandHeldInventory) stack.func_77973_b()).getInventory(this.player, EnumHand.MAIN_HAND, stack);
            } else {
                TileEntity tile = (TileEntity) holder;
                World world = tile.func_145831_w();
                IBlockState state = world.func_180495_p(tile.func_174877_v());
                this.clientTile = state.func_177230_c().createTileEntity(world, state);
                this.clientTile.setWorld(world);
                this.clientTile.func_145839_a(tile.func_189515_b(new NBTTagCompound()));
                world.clientTiles.put(tile.func_174877_v(), this.clientTile);
                this.clientHolder = (ic2.core.inventory.base.IHasGui) this.clientTile;
            }
        }
        this.readPayloads();
        if (holder instanceof TileEntity) {
            java.util.List<String> fields = new java.util.ArrayList<>();
            for (Class<?> type = holder.getClass(); type != TileEntity.class; type = type.getSuperclass()) {
                for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                    if (field.isAnnotationPresent(ic2.api.classic.network.adv.NetworkField.class)) {
                        fields.add(field.getName());
                    }
                }
            }
            ic2.core.network.PacketManager.read(ic2.core.network.PacketManager.write(new ic2.core.network.packets.server.TileFieldPacket((TileEntity) holder, fields))).handlePacket(this.player);
        }
        if (this.clientOf != open) {
            this.clientContainer = (ic2.core.inventory.container.ContainerComponent<?>) this.clientHolder.getGuiContainer(this.player);
            this.clientOf = open;
        }
        for (int i = 0; i < open.field_75151_b.size(); i++) {
            this.clientContainer.func_75141_a(i, open.func_75139_a(i).func_75211_c().func_77946_l());
        }
        return this.clientContainer;
    }

    // the player's client reads what the server sent it since it last read
    private void readPayloads() {
        java.util.List<io.netty.buffer.ByteBuf> sent = this.player.receivedPayloads;
        while (this.player.clientRead < sent.size()) {
            ((ic2.core.network.NetworkManagerClient) ic2.core.IC2.network.get(false)).onServerPacket(sent.get(this.player.clientRead++).duplicate(), this.player);
        }
    }

    // the player's client: IC2's key bindings by name (spaces left out), each state change sent to the
    // server as IC2's client keyboard sends it
    private int keys;

    private void key(String name, boolean down) {
        for (int i = 0; i < 10; i++) {
            if (ic2.core.IC2.keyboard.getKeyName(i).replace(" ", "").equalsIgnoreCase(name)) {
                this.keys = down ? this.keys | 1 << i : this.keys & ~(1 << i);
                ic2.core.IC2.network.get(false).sendCustomPacket(new ic2.core.network.packets.client.KeyboardPacket(this.keys));
                this.out.println("Key " + ic2.core.IC2.keyboard.getKeyName(i) + (down ? " down" : " up"));
                return;
            }
        }
        this.out.println("Unknown key " + name);
    }

    // insert x y z <side> <item>[@meta] [count]: as a hopper on that face would put it in
    private void insert(String[] args) {
        IItemHandler handler = this.itemHandler(args);
        String[] meta = args[4].split("@", 2);
        Item item = Item.func_111206_d(meta[0]);
        if (handler == null || item == null) {
            this.out.println(handler == null ? "No inventory on that side" : "Unknown item " + args[4]);
            return;
        }
        ItemStack stack = new ItemStack(item, args.length > 5 ? Integer.parseInt(args[5]) : 1, meta.length > 1 ? Integer.parseInt(meta[1]) : 0);
        int count = stack.func_190916_E();
        // The whole stack goes in at once, slot after slot, where a hopper moves one item per
        // transfer.
        for (int i = 0; i < handler.getSlots() && !stack.func_190926_b(); i++) {
            stack = handler.insertItem(i, stack, false);
        }
        this.out.println("Inserted " + (count - stack.func_190916_E()) + " of " + count);
    }

    // extract x y z <side> [count]: as a hopper under that face would take out
    private void extract(String[] args) {
        IItemHandler handler = this.itemHandler(args);
        if (handler == null) {
            this.out.println("No inventory on that side");
            return;
        }
        int count = args.length > 4 ? Integer.parseInt(args[4]) : 1;
        // Up to count is taken at once from the first slot that yields anything, where a hopper
        // takes one item per transfer.
        for (int i = 0; i < handler.getSlots(); i++) {
            if (!handler.extractItem(i, count, true).func_190926_b()) {
                ItemStack taken = handler.extractItem(i, count, false);
                this.player.field_71071_by.func_70441_a(taken.func_77946_l());
                this.out.println("Extracted " + taken);
                return;
            }
        }
        this.out.println("Nothing to extract");
    }

    private IItemHandler itemHandler(String[] args) {
        TileEntity tile = this.getWorld(0).func_175625_s(this.pos(args));
        EnumFacing side = EnumFacing.valueOf(args[3].toUpperCase());
        if (tile == null || !tile.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, side)) {
            return null;
        }
        return tile.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, side);
    }

    // the position a command names in its first three words
    public BlockPos pos(String[] args) {
        // Plain integers only: a ~ for a coordinate relative to the sender, which Minecraft's
        // commands accept, fails to parse here and ends as an Error line.
        return new BlockPos(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
    }

    public void save() {
        for (World world : this.worlds.values()) {
            MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(world));
        }
        this.globalStorage.saveAllData();
        for (World world : this.worlds.values()) {
            world.getPerWorldStorage().saveAllData();
        }
        this.saveEntities();
    }

    // the entities of each world but the players, kept in world/entities.dat as the host keeps them
    // in its chunks
    private void saveEntities() {
        NBTTagCompound all = new NBTTagCompound();
        for (Map.Entry<Integer, World> entry : this.worlds.entrySet()) {
            NBTTagList list = new NBTTagList();
            for (Entity entity : entry.getValue().field_72996_f) {
                // Players are left out and start always makes a new one, so nothing here keeps a
                // player's inventory or place across starts, where Minecraft saves each player's
                // data apart from the chunks.
                if (!(entity instanceof EntityPlayer)) {
                    NBTTagCompound nbt = entity.writeToNBT(new NBTTagCompound());
                    nbt.func_74778_a("id", EntityList.getName(entity));
                    list.func_74742_a(nbt);
                }
            }
            all.func_74782_a(String.valueOf(entry.getKey()), list);
        }
        try {
            CompressedStreamTools.write(all, new File(this.dir, "world/entities.dat"));
        } catch (IOException e) {
            throw new RuntimeException("Failed to save the entities", e);
        }
    }

    private void loadEntities() {
        File file = new File(this.dir, "world/entities.dat");
        if (!file.exists()) {
            return;
        }
        try {
            NBTTagCompound all = CompressedStreamTools.read(file);
            for (Map.Entry<Integer, World> entry : this.worlds.entrySet()) {
                NBTTagList list = all.func_150295_c(String.valueOf(entry.getKey()), 10);
                for (int i = 0; i < list.func_74745_c(); i++) {
                    NBTTagCompound nbt = list.func_150305_b(i);
                    Entity entity = EntityList.createEntityByIDFromName(new ResourceLocation(nbt.func_74779_i("id")), entry.getValue());
                    if (entity != null) {
                        entity.readFromNBT(nbt);
                        entry.getValue().func_72838_d(entity);
                    }
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Failed to load " + file, e);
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
