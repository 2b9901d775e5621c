/*
 * Provides the server command "ic2" at permission level 2, with subcommands to count or remove
 * entities by type, remove all dropped items, and remove tile entities by registered name, all in
 * the sender's world. It also supplies tab completion for the subcommand and its argument. Entity
 * names for completion are captured once in the constructor, and tile names are read from a
 * private TileEntity map by reflection. Calls with an unknown subcommand, or with more than two
 * arguments, do nothing and send no message.
 */
package ic2.core.util.misc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

public class IC2Command extends CommandBase {

    private List<String> entities;

    /**
     * Takes the entity names once at construction, so entities registered later do not show up in
     * completion.
     */
    public IC2Command() {
        Set<ResourceLocation> names = EntityList.func_180124_b();
        entities = new ArrayList<>(names.size());
        for (ResourceLocation loc : names) {
            entities.add(loc.toString());
        }
    }

    @Override
    public int func_82362_a() {
        return 2;
    }

    @Override
    public String func_71517_b() {
        return "ic2";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "Custom IC2Command with for Kestrels Use";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length < 1) {
            sender.func_145747_a(new TextComponentString("Arguments are needed!"));
            return;
        }
        else if (args.length == 1) {
            if (args[0].equals("KillEntities")) {
                sender.func_145747_a(new TextComponentString("Arguments are needed!"));
                return;
            }
            else if (args[0].equals("KillItems")) {
                World world = sender.func_130014_f_();
                if (world == null) {
                    sender.func_145747_a(new TextComponentString("Command Sender Needs to be in a world"));
                    return;
                }
                // Each EntityItem is marked with func_70106_y while the loop runs, and the
                // collected list is passed to func_175681_c once after the loop.
                int added = 0;
                List<Entity> list = new LinkedList<>();
                for (int i = 0; i < world.field_72996_f.size(); i++) {
                    Entity entity = (Entity)world.field_72996_f.get(i);
                    if (entity instanceof EntityItem) {
                        added++;
                        entity.func_70106_y();
                        list.add(entity);
                    }
                }
                sender.func_145747_a(new TextComponentString("Entity Items Killed: " + added));
                world.func_175681_c(list);
            }
        }
        else if (args.length == 2) {
            // Both subcommands share the same lookup and loop; kill decides whether matches are
            // marked and passed on for removal or only counted in the reply.
            if (args[0].equals("KillEntities") || args[0].equals("CountEntities")) {
                boolean kill =  args[0].equals("KillEntities");
                World world = sender.func_130014_f_();
                if (world == null) {
                    sender.func_145747_a(new TextComponentString("Command Sender Needs to be in a world"));
                    return;
                }
                // The name is first looked up in EntityList; if that fails it is tried as a fully
                // qualified class name, and any exception from that lookup is ignored and reported
                // as an invalid id.
                Class<? extends Entity> clz = EntityList.func_192839_a(args[1]);
                if (clz == null) {
                    boolean found = false;
                    try {
                        // The cast is unchecked, so any loadable class is accepted and
                        // clz.isInstance alone decides which entities match.
                        clz = (Class<? extends Entity>)Class.forName(args[1]);
                        found = clz != null;
                    }
                    catch (Exception e) {}
                    if (!found) {
                        sender.func_145747_a(new TextComponentString("Invalid EntityID!"));
                        return;
                    }
                }
                List<Entity> list = new LinkedList<>();
                for (int i = 0; i < world.field_72996_f.size(); i++) {
                    Entity entity = (Entity)world.field_72996_f.get(i);
                    if (clz.isInstance(entity)) {
                        if (kill) entity.func_70106_y();
                        list.add(entity);
                    }
                }
                sender.func_145747_a(new TextComponentString("Entitys Killed: " + list.size()));
                if (kill) world.func_175681_c(list);
            }
            else if (args[0].equals("RemoveTiles")) {
                World world = sender.func_130014_f_();
                if (world == null) {
                    sender.func_145747_a(new TextComponentString("Command Sender Needs to be in a world"));
                    return;
                }
                // Reads the field at index 1 of TileEntity by reflection as the map from
                // registered name to tile class; a null map or an unknown name ends the command
                // without a reply.
                Map<String, Class<? extends TileEntity>> map = (Map<String, Class<? extends TileEntity>>)ReflectionHelper.getPrivateValue(TileEntity.class, null, 1);
                if (map == null) {
                    return;
                }
                Class<? extends TileEntity> clz =  map.get(args[1]);
                if (clz == null) {
                    return;
                }
                // Positions are gathered first into a LinkedHashSet, which removes duplicates and
                // keeps scan order, and are removed only after the scan over field_147482_g has
                // finished.
                Set<BlockPos> toRemove = new LinkedHashSet<>();
                for (int i = 0; i < world.field_147482_g.size(); i++) {
                    TileEntity tile = (TileEntity)world.field_147482_g.get(i);
                    if (clz.isInstance(tile)) {
                        toRemove.add(tile.func_174877_v());
                    }
                }
                for (BlockPos pos : toRemove) {
                    world.func_175698_g(pos);
                }
                sender.func_145747_a(new TextComponentString("Tiles Killed: " + toRemove.size()));
            }
        }
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos pos) {
        if (args.length == 1) {
            return Arrays.asList("KillEntities", "KillItems", "RemoveTiles", "CountEntities");
        }
        else if (args.length == 2) {
            if (args[0].equals("KillEntities") || args[0].equals("CountEntities")) {
                return func_175762_a(args, new ArrayList<>(entities));
            }
            else if (args[0].equals("RemoveTiles")) {
                Map<String, Class<? extends TileEntity>> map = (Map<String, Class<? extends TileEntity>>)ReflectionHelper.getPrivateValue(TileEntity.class, null, 1);
                return func_175762_a(args, new ArrayList<>(map.keySet()));
            }
        }
        return super.func_184883_a(server, sender, args, pos);
    }
}
