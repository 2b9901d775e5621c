/*
 * Stores a bit mask of lamp sides next to a cable stack and its wire color, and sends all three to
 * clients whenever they change. Energy arrives through the net as a sink, is kept as a
 * whole-number count and is spent once per tick. The block stays active only while the count
 * covers that tick's cost. It joins the energy net on load and leaves it on unload, on the
 * simulating side only. Its loss and breakdown values come from the container that the cable
 * stack's metadata selects. Cable, color, lamps and energy are saved to NBT.
 */
package ic2.core.block.wiring.tile;

import ic2.api.classic.energy.tile.IEnergyConductorColored;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IEnergyEmitter;
import ic2.api.energy.tile.IEnergySink;
import ic2.core.block.base.tile.TileEntityBlock;
import ic2.core.block.wiring.cables.CableContainer;
import ic2.core.block.wiring.cables.WireRegistry;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraftforge.common.MinecraftForge;

// a cable with lamps on some of its sides; it lights (is active) while it has energy, each lamp using 1 EU a tick;
// as a cable it carries energy on with the values of the cable it holds, on its sides without a lamp
public class TileEntityMultipartLuminator extends TileEntityBlock implements ITickable, IEnergySink, IEnergyConductorColored {

    /**
     * Its metadata chooses the cable container in wire(), so every loss and breakdown value
     * follows from this stack.
     */
    @NetworkField(index = 3)
    public ItemStack cable = ItemStack.field_190927_a;
    @NetworkField(index = 4)
    public WireColor color = WireColor.Blank;
    // a bit for each side with a lamp
    @NetworkField(index = 5)
    public int lampSides = 0;
    /**
     * Raised by injectEnergy and lowered in the tick. It is saved to NBT but not listed among the
     * network fields.
     */
    public int energy;
    /**
     * Set only after the load event is posted, so onUnloaded posts an unload event at most once
     * for each load.
     */
    boolean addedToEnergyNet = false;

    public TileEntityMultipartLuminator() {
        // Registers the annotated fields by name; the same names are passed to
        // updateTileEntityField whenever one of them changes.
        this.addNetworkFields("cable", "color", "lampSides");
    }

    public boolean hasSide(int side) {
        // side is an EnumFacing index. Side 2 tests bit 1 << 2 = 4.
        return (this.lampSides & (1 << side)) != 0;
    }

    public void addLamp(int side) {
        // Setting a bit that is already set leaves the mask as it was, but the field is still
        // sent.
        this.lampSides |= 1 << side;
        this.getNetwork().updateTileEntityField(this, "lampSides");
    }

    // the cable it replaced, and the first lamp
    public void setCable(ItemStack stack, WireColor wireColor, int side) {
        this.cable = stack;
        this.color = wireColor;
        this.getNetwork().updateTileEntityField(this, "cable");
        this.getNetwork().updateTileEntityField(this, "color");
        this.addLamp(side);
    }

    @Override
    public void func_73660_a() {
        // Lamps on sides 0 and 3 give mask 9, so use is 2.
        int use = Integer.bitCount(this.lampSides);
        // With no lamps it is never lit. Energy below the cost is kept, not spent, and the block
        // goes dark until enough arrives.
        boolean lit = use > 0 && this.energy >= use;
        if (lit) {
            this.energy -= use;
        }
        // setActive is called only when the state flips.
        if (lit != this.getActive()) {
            this.setActive(lit);
        }
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        // Only the simulating side registers with the net; the flag lets onUnloaded match it.
        if (this.isSimulating()) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
            this.addedToEnergyNet = true;
        }
    }

    @Override
    public void onUnloaded() {
        if (this.isSimulating() && this.addedToEnergyNet) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
            this.addedToEnergyNet = false;
        }
        super.onUnloaded();
    }

    @Override
    public boolean acceptsEnergyFrom(IEnergyEmitter emitter, EnumFacing side) {
        // A lamp side neither takes nor gives energy, because emitsEnergyTo uses the same test.
        // Cable paths therefore pass only through the free sides.
        return !this.hasSide(side.func_176745_a());
    }

    @Override
    public boolean emitsEnergyTo(IEnergyAcceptor receiver, EnumFacing side) {
        return !this.hasSide(side.func_176745_a());
    }

    @Override
    public WireColor getConductorColor() {
        return this.color;
    }

    CableContainer wire() {
        // Looked up anew on each call; the getters below call it twice each, once for the info and
        // once for the insulation.
        return WireRegistry.instance.getContainerFromMeta(this.cable.func_77960_j());
    }

    @Override
    public double getConductionLoss() {
        return this.wire().getInfo().getConductorLoss(this.wire().getInsulation());
    }

    @Override
    public double getInsulationEnergyAbsorption() {
        return this.wire().getInfo().getInsulationEnergyAbsorption(this.wire().getInsulation());
    }

    @Override
    public double getInsulationBreakdownEnergy() {
        return this.wire().getInfo().getInsulationBreakdownEnergy(this.wire().getInsulation());
    }

    @Override
    public double getConductorBreakdownEnergy() {
        return this.wire().getInfo().getConductorBreakdownEnergy(this.wire().getInsulation());
    }

    @Override
    public void removeInsulation() {
        CableContainer wire = this.wire();
        // Builds a new stack of the same item with count 1 and a meta for the same cable type with
        // all insulation gone, then sends the new cable field.
        this.cable = new ItemStack(this.cable.func_77973_b(), 1, WireRegistry.instance.getMetaFromType(wire.getType(), wire.getInfo().removeAllInsulation(wire.getInsulation())));
        this.getNetwork().updateTileEntityField(this, "cable");
    }

    @Override
    public void removeConductor() {
        // Sets its own position to air, which takes the lamps along with the cable.
        this.field_145850_b.func_175698_g(this.func_174877_v());
    }

    @Override
    public double getDemandedEnergy() {
        // Keeps a buffer of 32. With 20 stored it asks for 12; at 32 or more it asks for 0.
        return Math.max(0, 32 - this.energy);
    }

    @Override
    public int getSinkTier() {
        return 1;
    }

    @Override
    public double injectEnergy(EnumFacing directionFrom, double amount, double voltage) {
        // Only the whole part is stored and the fraction is returned as not taken. Injecting 5.75
        // stores 5 and hands back 0.75.
        this.energy += (int) amount;
        return amount - (int) amount;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.cable = new ItemStack(nbt.func_74775_l("Cable"));
        // Read back by ordinal to match the byte written on save, so reordering WireColor would
        // change the colors of saved blocks.
        this.color = WireColor.values()[nbt.func_74771_c("Color")];
        this.lampSides = nbt.func_74771_c("Lamps");
        this.energy = nbt.func_74762_e("Energy");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74782_a("Cable", this.cable.func_77955_b(new NBTTagCompound()));
        nbt.func_74774_a("Color", (byte) this.color.ordinal());
        // Saved as a byte; the six side bits fit within it.
        nbt.func_74774_a("Lamps", (byte) this.lampSides);
        nbt.func_74768_a("Energy", this.energy);
        return nbt;
    }
}
