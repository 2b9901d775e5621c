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
    public int currentWindowId;
    private final StatisticsManagerServer statsFile = new StatisticsManagerServer();

    public EntityPlayerMP(World world, String name, PrintStream connection) {
        super(world, name);
        this.connection = connection;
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
        return FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().isOp(this.func_110124_au());
    }

    public void getNextWindowId() {
        this.currentWindowId = this.currentWindowId % 100 + 1;
    }

    public void sendCustomPayload(String channel, ByteBuf data) {
        this.receivedPayloads.add(data);
    }
}
