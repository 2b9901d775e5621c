// Stands in for Minecraft's EntityPlayerMP: the server's side of a connected player; what is sent
// to the player's connection is printed.
package net.minecraft.entity.player;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import io.netty.buffer.ByteBuf;

import net.minecraft.stats.StatBase;
import net.minecraft.stats.StatisticsManagerServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class EntityPlayerMP extends EntityPlayer {

    private final PrintStream connection;
    // What mods sent to this player's client over their channels, oldest first
    public final List<ByteBuf> receivedPayloads = new ArrayList<>();
    // how many of them the player's client has read: an open screen reads what came since it opened
    public int clientRead;
    public int currentWindowId;
    private final StatisticsManagerServer statsFile = new StatisticsManagerServer();

    public EntityPlayerMP(World world, String name, PrintStream connection) {
        super(world, name);
        this.connection = connection;
    }

    // each tick the items the player carries hear of it, as the host's inventory ticks them
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        for (int i = 0; i < this.field_71071_by.func_70302_i_(); i++) {
            net.minecraft.item.ItemStack stack = this.field_71071_by.func_70301_a(i);
            if (!stack.func_190926_b()) {
                stack.func_77973_b().func_77663_a(stack, this.field_70170_p, this, i, i == this.field_71071_by.currentItem);
            }
        }
    }

    @Override
    public void func_145747_a(ITextComponent component) {
        this.connection.println(component.getUnformattedText());
    }

    @Override
    public void addStat(StatBase stat, int amount) {
        this.statsFile.increaseStat(this, stat, amount);
    }

    public StatisticsManagerServer getStatFile() {
        return this.statsFile;
    }

    // the player may use commands of that permission level: an operator of the server may
    public boolean func_70003_b(int permLevel, String command) {
        // Level and command are ignored here; Minecraft compares the level with the operator's.
        return FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().isOp(this.func_110124_au());
    }

    public void getNextWindowId() {
        this.currentWindowId = this.currentWindowId % 100 + 1;
    }

    public void sendCustomPayload(String channel, ByteBuf data) {
        this.receivedPayloads.add(data);
    }
}
