// Stands in for The One Probe's mod: takes the providers mods hand over through the IMC message
// "getTheOneProbe" and, with its probe command, prints the lines they add for a block.
package mcjty.theoneprobe;

import com.google.common.base.Function;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import mcjty.theoneprobe.api.IProbeHitData;
import mcjty.theoneprobe.api.IProbeInfo;
import mcjty.theoneprobe.api.IProbeInfoProvider;
import mcjty.theoneprobe.api.IProgressStyle;
import mcjty.theoneprobe.api.ITheOneProbe;
import mcjty.theoneprobe.api.ProbeMode;
import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInterModComms;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

@Mod(modid = "theoneprobe", name = "The One Probe", version = "1.12")
public class TheOneProbe implements ITheOneProbe {

    final List<IProbeInfoProvider> providers = new ArrayList<>();

    @Override
    public void registerProvider(IProbeInfoProvider provider) {
        this.providers.add(provider);
    }

    @Mod.EventHandler
    public void imc(FMLInterModComms.IMCEvent event) {
        for (FMLInterModComms.IMCMessage message : event.getMessages()) {
            if (message.key.equalsIgnoreCase("getTheOneProbe") && message.isFunctionMessage()) {
                Optional<Function<ITheOneProbe, Void>> function = message.getFunctionValue(ITheOneProbe.class, Void.class);
                if (function.isPresent()) {
                    function.get().apply(this);
                }
            }
        }
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        // The One Probe itself shows these lines in an overlay on the block looked at; this stub
        // prints them only through this command.
        event.registerServerCommand(new CommandBase() {
            @Override
            public String func_71517_b() {
                return "probe";
            }

            @Override
            public String func_71518_a(ICommandSender sender) {
                return "probe x y z";
            }

            @Override
            public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
                BlockPos pos = server.pos(args);
                World world = sender.func_130014_f_();
                ProbeLines lines = new ProbeLines();
                // the player holds the probe sneaking: the extended view
                for (IProbeInfoProvider provider : TheOneProbe.this.providers) {
                    // Every provider gets EXTENDED mode and the UP face whatever the player does;
                    // The One Probe passes the mode chosen by the player's input and the face
                    // actually looked at.
                    provider.addProbeInfo(ProbeMode.EXTENDED, lines, (EntityPlayer) sender, world, world.func_180495_p(pos), new IProbeHitData() {
                        @Override
                        public BlockPos getPos() {
                            return pos;
                        }

                        @Override
                        public EnumFacing getSideHit() {
                            return EnumFacing.UP;
                        }
                    });
                }
                for (String line : lines.lines) {
                    sender.func_145747_a(new TextComponentString(line));
                }
                if (lines.lines.isEmpty()) {
                    sender.func_145747_a(new TextComponentString("Nothing to show"));
                }
            }
        });
    }

    // the lines the providers add: text as it is, a progress bar as its prefix and numbers
    static class ProbeLines implements IProbeInfo {

        final List<String> lines = new ArrayList<>();

        @Override
        public IProbeInfo text(String text) {
            this.lines.add(text);
            return this;
        }

        @Override
        public IProbeInfo progress(int current, int max, IProgressStyle style) {
            this.lines.add(((Style) style).prefix + current + " / " + max);
            return this;
        }

        @Override
        public IProgressStyle defaultProgressStyle() {
            return new Style();
        }
    }

    static class Style implements IProgressStyle {

        String prefix = "";

        @Override
        public IProgressStyle filledColor(int color) {
            // The colour is ignored here; in The One Probe it sets the bar's filled colour.
            return this;
        }

        @Override
        public IProgressStyle prefix(String prefix) {
            this.prefix = prefix;
            return this;
        }
    }
}
