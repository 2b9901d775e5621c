/*
 * Registers the machine, generator, wiring, personal and crop blocks with their item blocks and
 * tile ids, builds the matching Ic2Items stacks, registers upgrades, reactor parts, materials and
 * tools, and adds machine recipes in init. Each block goes through register(), which pairs it with
 * an item under the same registry name. The metadata chosen with addTile is reused as the meta of
 * the stacks. The static fields hold blocks that later methods extend: registerCrops adds tiles to
 * machineLV, machineLV2 and machineMV, so registerBlocks must run first, and init reads stacks
 * that registerItems fills, so registerItems must run before init.
 */
package ic2.core.platform.registry;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.core.block.crop.BlockCrop;
import ic2.core.block.crop.Ic2Crops;
import ic2.core.block.crop.TileEntityCrop;
import ic2.core.block.generator.BlockReactorChamber;
import ic2.core.block.generator.tile.TileEntityBasicSteamTurbine;
import ic2.core.block.generator.tile.TileEntityFuelBoiler;
import ic2.core.block.generator.tile.TileEntityLiquidFuelGenerator;
import ic2.core.block.generator.tile.TileEntityNuclearReactorElectric;
import ic2.core.block.generator.tile.TileEntityOceanGenerator;
import ic2.core.block.generator.tile.TileEntitySlagGenerator;
import ic2.core.block.generator.tile.TileEntitySolarTurbine;
import ic2.core.block.generator.tile.TileEntityThermalGenerator;
import ic2.core.block.generator.tile.TileEntityWindGenerator;
import ic2.core.block.generator.tile.TileEntityGenerator;
import ic2.core.block.generator.tile.TileEntityGeoGenerator;
import ic2.core.block.generator.tile.TileEntityNuclearSteamReactor;
import ic2.core.block.generator.tile.TileEntitySolarPanel;
import ic2.core.block.generator.tile.TileEntityWaterGenerator;
import ic2.core.block.generator.tile.TileEntityReactorChamberElectric;
import ic2.core.block.generator.tile.TileEntitySteamReactorChamber;
import ic2.core.block.machine.BlockMachine;
import ic2.core.block.machine.high.TileEntityElectricEnchanter;
import ic2.core.block.machine.high.TileEntityMassFabricator;
import ic2.core.block.machine.high.TileEntityTeleporter;
import ic2.core.block.machine.high.TileEntityTeleporterHub;
import ic2.core.block.machine.high.TileEntityTerraformer;
import ic2.core.block.machine.high.TileEntityUraniumEnricher;
import ic2.core.block.machine.low.TileEntityCanner;
import ic2.core.block.machine.low.TileEntityCompressor;
import ic2.core.block.machine.low.TileEntityExtractor;
import ic2.core.block.machine.med.TileEntityReactorPlanner;
import ic2.core.block.machine.low.TileEntityCropAnalyzer;
import ic2.core.block.machine.low.TileEntityCropmatron;
import ic2.core.block.machine.low.TileEntitySeedManager;
import ic2.core.block.machine.low.logic.crops.CropSorters;
import ic2.core.block.machine.low.logic.crops.CropTypeSyncer;
import ic2.core.block.machine.med.TileEntityCropHarvester;
import ic2.core.item.crop.ItemCropSeed;
import ic2.core.network.NetworkManager;
import ic2.core.block.machine.low.TileEntityElectricFurnace;
import ic2.core.block.machine.low.TileEntityElectricWoodGasser;
import ic2.core.block.machine.low.TileEntityElectrolyzer;
import ic2.core.block.machine.low.TileEntityIndustrialWorktable;
import ic2.core.block.machine.low.TileEntityPump;
import ic2.core.block.machine.low.TileEntityRareEarthExtractor;
import ic2.core.block.machine.low.TileEntityRecycler;
import ic2.core.block.machine.low.TileEntitySawmill;
import ic2.core.block.machine.low.TileEntityWoodGasser;
import ic2.core.block.machine.med.TileEntityInductionFurnace;
import ic2.core.block.machine.med.TileEntityOreScanner;
import ic2.core.block.machine.med.TileEntityRotaryMacerator;
import ic2.core.block.machine.med.TileEntitySingularityCompressor;
import ic2.core.block.machine.med.TileEntityTeslaCoil;
import ic2.core.block.misc.BlockTexturedWall;
import ic2.core.block.misc.tile.TileEntityTexturedWall;
import ic2.core.block.resources.BlockRubberLeaves;
import ic2.core.block.wiring.BlockCable;
import ic2.core.block.wiring.tile.TileEntityCable;
import ic2.core.block.wiring.tile.TileEntityDetectorCable;
import ic2.core.block.wiring.tile.TileEntityElectricBatBox;
import ic2.core.block.wiring.tile.TileEntityElectricMFE;
import ic2.core.block.wiring.tile.TileEntityElectricMFSU;
import ic2.core.block.wiring.tile.TileEntityElectricPESU;
import ic2.core.block.wiring.tile.TileEntitySplitterCable;
import ic2.core.block.wiring.tile.TileEntityTransformerIV;
import ic2.core.block.wiring.tile.TileEntityAdjustableTransformer;
import ic2.core.block.wiring.tile.TileEntityAdvComparator;
import ic2.core.block.wiring.tile.TileEntityBatteryStation;
import ic2.core.block.wiring.tile.TileEntityChargePadMV;
import ic2.core.block.wiring.tile.TileEntityCreativeEnergyStorage;
import ic2.core.block.wiring.tile.TileEntityMultipartLuminator;
import ic2.core.block.wiring.tile.TileEntityTransformerEV;
import ic2.core.block.wiring.tile.TileEntityTransformerHV;
import ic2.core.block.wiring.tile.TileEntityTransformerLV;
import ic2.core.block.wiring.tile.TileEntityTransformerMV;
import ic2.core.block.generator.tile.TileEntityLVRFProducer;
import ic2.core.item.block.ItemBlockChargePad;
import ic2.core.item.block.ItemBlockMultipartLuminator;
import ic2.core.item.block.ItemBlockCable;
import ic2.core.item.block.ItemBlockElectric;
import ic2.core.item.block.ItemBlockMachineHV;
import ic2.core.item.block.ItemBlockMachineLV;
import ic2.core.item.block.ItemBlockMachineLV2;
import ic2.core.item.block.ItemBlockMachineMV;
import ic2.core.item.block.ItemBlockChamber;
import ic2.core.item.block.ItemBlockCompactedGenerator;
import ic2.core.item.block.ItemBlockFluid;
import ic2.core.item.block.ItemBlockGenerator;
import ic2.core.entity.boat.EntityCarbonBoat;
import ic2.core.entity.boat.EntityElectricBoat;
import ic2.core.entity.boat.EntityRubberBoat;
import ic2.core.fluid.IC2Fluid;
import ic2.core.item.reactor.ItemReactorCondensator;
import ic2.core.item.reactor.ItemReactorHeatVent;
import ic2.core.item.reactor.ItemReactorPlating;
import ic2.core.item.reactor.ItemReactorReflector;
import ic2.core.block.personal.BlockPersonal;
import ic2.core.block.personal.tile.TileEntityEnergyOMat;
import ic2.core.block.personal.tile.TileEntityFluidOMat;
import ic2.core.block.personal.tile.TileEntityIridiumStone;
import ic2.core.block.personal.tile.TileEntityPersonalChest;
import ic2.core.block.personal.tile.TileEntityPersonalEnergyStorage;
import ic2.core.block.personal.tile.TileEntityPersonalTank;
import ic2.core.block.personal.tile.TileEntityTradeOMat;
import ic2.core.item.block.ItemBlockPersonal;
import ic2.core.item.misc.ItemClassicBoat;
import ic2.core.item.misc.ItemDisplayIcon;
import ic2.core.item.misc.ItemFuelCan;
import ic2.core.item.reactor.ItemReactorUraniumRod;
import ic2.core.item.reactor.uranTypes.IUranium;
import ic2.core.item.reactor.uranTypes.UraniumType;
import ic2.core.item.armor.electric.ItemArmorElectricPack;
import ic2.core.item.armor.electric.ItemArmorNanoSuit;
import ic2.core.item.armor.electric.ItemArmorNightVisionGoggles;
import ic2.core.item.armor.electric.ItemArmorSolarHelmet;
import ic2.core.item.armor.electric.ItemNanoShield;
import ic2.core.item.tfbp.ItemTFBP;
import ic2.core.item.tool.electric.ItemElectricToolHoe;
import ic2.core.item.tool.electric.ItemElectricToolMowing;
import ic2.core.item.tool.electric.ItemScanner;
import ic2.core.item.tool.electric.scanners.AdjustableValueDensityScanner;
import ic2.core.item.tool.electric.scanners.BaseScanner;
import ic2.core.item.tool.electric.scanners.FilteredFluidScanner;
import ic2.core.item.tool.electric.scanners.FilteredScanner;
import ic2.core.item.tool.electric.scanners.FluidScanner;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.item.tfbp.bp.IrrigationBP;
import ic2.core.item.recipe.entry.RecipeInputItemStack;
import ic2.core.item.upgrades.ItemMachineUpgrade;
import ic2.core.item.upgrades.subtypes.machine.CraftingUpgrade;
import ic2.core.item.upgrades.subtypes.machine.EfficenyUpgrade;
import ic2.core.item.upgrades.subtypes.machine.EnergyMultiplierUpgrade;
import ic2.core.item.upgrades.subtypes.machine.EnergyStorageUpgrade;
import ic2.core.item.upgrades.subtypes.machine.ExportUpgrade;
import ic2.core.item.upgrades.subtypes.machine.FilteredBasicExportUpgrade;
import ic2.core.item.upgrades.subtypes.machine.FilteredBasicFluidExportUpgrade;
import ic2.core.item.upgrades.subtypes.machine.ImportUpgrade;
import ic2.core.item.upgrades.subtypes.machine.LoudnessUpgrade;
import ic2.core.item.upgrades.subtypes.machine.MufflerUpgrade;
import ic2.core.item.upgrades.subtypes.machine.MuteUpgrade;
import ic2.core.item.upgrades.subtypes.machine.OverclockerUpgrade;
import ic2.core.item.upgrades.subtypes.machine.QuantumOverclockerUpgrade;
import ic2.core.item.upgrades.subtypes.machine.RoundRobinExportUpgrade;
import ic2.core.item.upgrades.subtypes.machine.SawBladeUpgrade;
import ic2.core.item.upgrades.subtypes.machine.SlowDownUpgrade;
import ic2.core.item.upgrades.subtypes.machine.TransformerUpgrade;

import ic2.core.util.misc.StackUtil;

import java.util.function.Function;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;

// the machine blocks, their tiles, the upgrades and the items the machines' recipes read
public class Ic2Machines {

    /**
     * Null until registerBlocks runs; registerCrops calls addTile on this block, as it does on
     * machineLV2 and machineMV.
     */
    public static BlockMachine machineLV;
    public static BlockMachine machineLV2;
    public static BlockMachine machineMV;
    public static BlockMachine machineHV;
    /**
     * Set in registerItems; the stacks for metas 0 and 17 come from its addUpgrade calls.
     */
    public static ItemMachineUpgrade upgrade;
    /**
     * Set in registerWiring; the cable() helper builds every cable stack from this field, so it
     * must not be called earlier.
     */
    public static BlockCable cable;
    public static BlockMachine texturedWall;
    public static BlockRubberLeaves rubberLeaves;

    public static void registerBlocks() {
        // Each addTile binds a metadata value to a tile constructor, and the stacks below use the
        // same numbers. For example, meta 2 of machineLV builds TileEntityElectricFurnace, and new
        // ItemStack(machineLV, 1, 2) is stored as electroFurnace. The item factory passed as the
        // second argument gets the block and becomes its item under the block's registry name.
        machineLV = register(new BlockMachine("blockMachineLV").addTile(2, TileEntityElectricFurnace::new).addTile(4, TileEntityExtractor::new).addTile(5, TileEntityCompressor::new).addTile(6, TileEntityCanner::new).addTile(7, TileEntityRecycler::new).addTile(11, TileEntityPump::new).addTile(8, TileEntityElectrolyzer::new), ItemBlockMachineLV::new);
        machineLV2 = register(new BlockMachine("blockMachineLV2").addTile(0, TileEntityWoodGasser::new).addTile(1, TileEntityElectricWoodGasser::new).addTile(2, TileEntityRareEarthExtractor::new).addTile(6, TileEntityIndustrialWorktable::new).addTile(7, TileEntitySawmill::new), ItemBlockMachineLV2::new);
        machineMV = register(new BlockMachine("blockMachineMV").addTile(1, TileEntityInductionFurnace::new).addTile(2, TileEntityRotaryMacerator::new).addTile(4, TileEntitySingularityCompressor::new).addTile(10, TileEntityReactorPlanner::new), ItemBlockMachineMV::new);
        machineHV = register(new BlockMachine("blockMachineHV").addTile(1, TileEntityMassFabricator::new).addTile(3, TileEntityUraniumEnricher::new).addTile(4, TileEntityElectricEnchanter::new), ItemBlockMachineHV::new);
        // ItemStack(block, 1, meta) picks the sub-block by metadata. Changing an addTile key
        // without changing the stack here leaves the stack pointing at a different meta.
        Ic2Items.electroFurnace = new ItemStack(machineLV, 1, 2);
        Ic2Items.recycler = new ItemStack(machineLV, 1, 7);
        Ic2Items.inductionFurnace = new ItemStack(machineMV, 1, 1);
        Ic2Items.rotaryMacerator = new ItemStack(machineMV, 1, 2);
        Ic2Items.compressor = new ItemStack(machineLV, 1, 5);
        Ic2Items.canner = new ItemStack(machineLV, 1, 6);
        Ic2Items.singularityCompressor = new ItemStack(machineMV, 1, 4);
        Ic2Items.sawMill = new ItemStack(machineLV2, 1, 7);
        Ic2Items.electrolyzer = new ItemStack(machineLV, 1, 8);
        Ic2Items.rareEarthExtractor = new ItemStack(machineLV2, 1, 2);
        // machines JEI names as its catalysts, as the machine items number them
        Ic2Items.ironFurnace = new ItemStack(machineLV, 1, 1);
        Ic2Items.macerator = new ItemStack(machineLV, 1, 3);
        Ic2Items.extractor = new ItemStack(machineLV, 1, 4);
        Ic2Items.centrifugalExtractor = new ItemStack(machineMV, 1, 3);
        Ic2Items.vacuumCanner = new ItemStack(machineMV, 1, 5);
        Ic2Items.compactingRecycler = new ItemStack(machineMV, 1, 6);
        Ic2Items.chargedElectrolyzer = new ItemStack(machineMV, 1, 7);
        // registerTileEntity ties each tile class to a fixed id that Forge writes into saved tile
        // data and uses to rebuild the tile when a chunk loads. Tiles saved under an old id are
        // not recreated after that id is renamed.
        GameRegistry.registerTileEntity(TileEntityElectrolyzer.class, "ic2:electrolyzer");
        GameRegistry.registerTileEntity(TileEntityWoodGasser.class, "ic2:woodGasser");
        GameRegistry.registerTileEntity(TileEntityElectricWoodGasser.class, "ic2:electricWoodGasser");
        GameRegistry.registerTileEntity(TileEntityRareEarthExtractor.class, "ic2:rareEarthExtractor");
        GameRegistry.registerTileEntity(TileEntityElectricFurnace.class, "ic2:electricFurnace");
        GameRegistry.registerTileEntity(TileEntityRecycler.class, "ic2:recycler");
        GameRegistry.registerTileEntity(TileEntityInductionFurnace.class, "ic2:inductionFurnace");
        GameRegistry.registerTileEntity(TileEntityRotaryMacerator.class, "ic2:rotaryMacerator");
        GameRegistry.registerTileEntity(TileEntityCompressor.class, "ic2:compressor");
        GameRegistry.registerTileEntity(TileEntityExtractor.class, "ic2:extractor");
        GameRegistry.registerTileEntity(TileEntityReactorPlanner.class, "ic2:reactorPlanner");
        GameRegistry.registerTileEntity(TileEntityCanner.class, "ic2:canner");
        GameRegistry.registerTileEntity(TileEntityPump.class, "ic2:pump");
        GameRegistry.registerTileEntity(TileEntitySingularityCompressor.class, "ic2:singularityCompressor");
        GameRegistry.registerTileEntity(TileEntitySawmill.class, "ic2:sawmill");
        GameRegistry.registerTileEntity(TileEntityIndustrialWorktable.class, "ic2:industrialWorktable");
        GameRegistry.registerTileEntity(TileEntityUraniumEnricher.class, "ic2:uraniumEnricher");
        // the steam reactor and the chambers; the steam its vents make
        BlockMachine generator = register(new BlockMachine("blockGenerator").addTile(6, TileEntityNuclearSteamReactor::new), ItemBlockGenerator::new);
        // Besides adding the generator tiles, this call stores the block's func_176223_P result in
        // Ic2States.generator, the liquid fuel generator stack at meta 10, and the tile ids,
        // including those of the compacted solar panels and water mills placed by the block made
        // in registerWiring.
        registerGenerators(generator);
        // The chamber block is kept in no field. Meta 0 builds the electric chamber and meta 1 the
        // steam chamber.
        register(new BlockReactorChamber().addTile(0, TileEntityReactorChamberElectric::new).addTile(1, TileEntitySteamReactorChamber::new), ItemBlockChamber::new);
        GameRegistry.registerTileEntity(TileEntityNuclearSteamReactor.class, "ic2:steamReactor");
        GameRegistry.registerTileEntity(TileEntitySteamReactorChamber.class, "ic2:steamReactorChamber");
        GameRegistry.registerTileEntity(TileEntityReactorChamberElectric.class, "ic2:reactorChamber");
        // fluidBlock gives each fluid a block and an item under the fluid's name before
        // createFluid receives it. init later looks woodgas up by name through FluidRegistry.
        IC2Fluid.createFluid("steam", fluidBlock(new IC2Fluid("steam")));
        IC2Fluid.createFluid("woodgas", fluidBlock(new IC2Fluid("woodgas")));
        GameRegistry.registerTileEntity(TileEntityElectricEnchanter.class, "ic2:electricEnchanter");
        GameRegistry.registerTileEntity(TileEntityMassFabricator.class, "ic2:massFabricator");
        // the wall that shows the looks the obscurator copies, and the rubber tree's leaves
        texturedWall = register(new BlockTexturedWall().addTile(0, TileEntityTexturedWall::new), ItemBlock::new);
        GameRegistry.registerTileEntity(TileEntityTexturedWall.class, "ic2:texturedWall");
        rubberLeaves = register(new BlockRubberLeaves(), ItemBlock::new);
        Ic2Items.rubberLeaves = new ItemStack(rubberLeaves);
        // the ore scanner and tesla coil; the terraformer, teleporter and teleporter hub
        machineMV.addTile(8, TileEntityOreScanner::new).addTile(9, TileEntityTeslaCoil::new);
        machineHV.addTile(0, TileEntityTerraformer::new).addTile(2, TileEntityTeleporter::new).addTile(6, TileEntityTeleporterHub::new);
        Ic2Items.teleporter = new ItemStack(machineHV, 1, 2);
        Ic2Items.teleporterHub = new ItemStack(machineHV, 1, 6);
        GameRegistry.registerTileEntity(TileEntityOreScanner.class, "ic2:oreScanner");
        GameRegistry.registerTileEntity(TileEntityTeslaCoil.class, "ic2:teslaCoil");
        GameRegistry.registerTileEntity(TileEntityTerraformer.class, "ic2:terraformer");
        GameRegistry.registerTileEntity(TileEntityTeleporter.class, "ic2:teleporter");
        GameRegistry.registerTileEntity(TileEntityTeleporterHub.class, "ic2:teleporterHub");
    }

    // after the plug-ins' preInit: the wire registry asks them for their wire types when it is made
    public static void registerWiring() {
        // The cable block has to exist before any cable() call below, since each stack is built on
        // this field.
        cable = register(new BlockCable(), ItemBlockCable::new);
        GameRegistry.registerTileEntity(TileEntityCable.class, "ic2:cable");
        GameRegistry.registerTileEntity(TileEntityDetectorCable.class, "ic2:detectorCable");
        GameRegistry.registerTileEntity(TileEntitySplitterCable.class, "ic2:splitterCable");
        // cable(type, insulation) asks BlockCable.registry for the meta of that pair; for example,
        // cable(0, 1) becomes new ItemStack(cable, 1, getMetaFromType(0, 1)). So the stacks depend
        // on the registry's numbering, not on fixed metas.
        Ic2Items.copperCable = cable(0, 0);
        Ic2Items.insulatedCopperCable = cable(0, 1);
        Ic2Items.goldCable = cable(1, 0);
        Ic2Items.insulatedGoldCable = cable(1, 1);
        Ic2Items.doubleInsulatedGoldCable = cable(1, 2);
        Ic2Items.ironCable = cable(2, 0);
        Ic2Items.insulatedIronCable = cable(2, 1);
        Ic2Items.doubleInsulatedIronCable = cable(2, 2);
        Ic2Items.tribbleInsulatedIronCable = cable(2, 3);
        Ic2Items.glassFiberCable = cable(3, 0);
        Ic2Items.tinCable = cable(4, 0);
        Ic2Items.detectorCable = cable(5, 0);
        Ic2Items.splitterCable = cable(6, 0);
        Ic2Items.bronzeCable = cable(7, 0);
        Ic2Items.insulatedBronzeCable = cable(7, 1);
        Ic2Items.doubleInsulatedBronzeCable = cable(7, 2);
        Ic2Items.plasmaCable = cable(8, 0);

        // The storage and transformer block is kept in no field. Metas 0 to 5 and 8 to 13 get
        // tiles, and metas 6 and 7 get none here. addTile calls are chained, so their order does
        // not change which meta builds which tile.
        register(new BlockMachine("blockElectric").addTile(0, TileEntityElectricBatBox::new).addTile(1, TileEntityElectricMFE::new).addTile(2, TileEntityElectricMFSU::new).addTile(5, TileEntityElectricPESU::new).addTile(13, TileEntityTransformerIV::new)
                .addTile(3, TileEntityBatteryStation::new).addTile(4, TileEntityCreativeEnergyStorage::new).addTile(8, TileEntityTransformerLV::new).addTile(9, TileEntityTransformerMV::new)
                .addTile(10, TileEntityTransformerHV::new).addTile(11, TileEntityTransformerEV::new).addTile(12, TileEntityAdjustableTransformer::new), ItemBlockElectric::new);
        GameRegistry.registerTileEntity(TileEntityElectricBatBox.class, "ic2:batBox");
        GameRegistry.registerTileEntity(TileEntityElectricMFE.class, "ic2:mfe");
        GameRegistry.registerTileEntity(TileEntityElectricMFSU.class, "ic2:mfsu");
        GameRegistry.registerTileEntity(TileEntityElectricPESU.class, "ic2:pesu");
        GameRegistry.registerTileEntity(TileEntityTransformerIV.class, "ic2:transformerIV");
        GameRegistry.registerTileEntity(TileEntityBatteryStation.class, "ic2:batteryStation");
        GameRegistry.registerTileEntity(TileEntityCreativeEnergyStorage.class, "ic2:creativeEnergyStorage");
        GameRegistry.registerTileEntity(TileEntityTransformerLV.class, "ic2:transformerLV");
        GameRegistry.registerTileEntity(TileEntityTransformerMV.class, "ic2:transformerMV");
        GameRegistry.registerTileEntity(TileEntityTransformerHV.class, "ic2:transformerHV");
        GameRegistry.registerTileEntity(TileEntityTransformerEV.class, "ic2:transformerEV");
        GameRegistry.registerTileEntity(TileEntityAdjustableTransformer.class, "ic2:transformerAdjustable");
        // the charge pad (meta = pad type), the RF producers (metas 6-8 of the compacted generators, as their item names them),
        // lamps put on cables, and the advanced comparator
        register(new BlockMachine("blockChargePad").addTile(0, TileEntityChargePadMV::new), ItemBlockChargePad::new);
        GameRegistry.registerTileEntity(TileEntityChargePadMV.class, "ic2:chargePadMV");
        // On the compacted generator block, metas 0 to 2 are the solar panels, metas 3 to 5 the
        // water mills and metas 6 to 8 the RF producers. Only the RF producer ids are registered
        // in this method; the other six are registered in registerGenerators, which registerBlocks
        // calls.
        register(new BlockMachine("blockCompactedGenerator").addTile(6, TileEntityLVRFProducer::new).addTile(7, TileEntityLVRFProducer.TileEntityMVRFProducer::new)
                .addTile(8, TileEntityLVRFProducer.TileEntityHVRFProducer::new)
                .addTile(0, TileEntitySolarPanel.TileEntityLVSolarPanel::new).addTile(1, TileEntitySolarPanel.TileEntityMVSolarPanel::new).addTile(2, TileEntitySolarPanel.TileEntityHVSolarPanel::new)
                .addTile(3, TileEntityWaterGenerator.TileEntityLVWaterGenerator::new).addTile(4, TileEntityWaterGenerator.TileEntityMVWaterGenerator::new).addTile(5, TileEntityWaterGenerator.TileEntityHVWaterGenerator::new), ItemBlockCompactedGenerator::new);
        GameRegistry.registerTileEntity(TileEntityLVRFProducer.class, "ic2:LVRFProducer");
        GameRegistry.registerTileEntity(TileEntityLVRFProducer.TileEntityMVRFProducer.class, "ic2:MVRFProducer");
        GameRegistry.registerTileEntity(TileEntityLVRFProducer.TileEntityHVRFProducer.class, "ic2:HVRFProducer");
        // register returns the block, so its func_176223_P result can be stored in Ic2States
        // straight away, while the block itself is kept in no field.
        Ic2States.luminatorMultipart = register(new BlockMachine("luminatorMultipart").addTile(0, TileEntityMultipartLuminator::new), ItemBlockMultipartLuminator::new).func_176223_P();
        GameRegistry.registerTileEntity(TileEntityMultipartLuminator.class, "ic2:luminatorMultipart");
        register(new BlockMachine("blockAdvComparator").addTile(0, TileEntityAdvComparator::new), ItemBlock::new);
        GameRegistry.registerTileEntity(TileEntityAdvComparator.class, "ic2:advComparator");
        // the personal blocks and traders
        BlockMachine personal = register(new BlockPersonal().addTile(0, TileEntityTradeOMat::new).addTile(1, TileEntityFluidOMat::new).addTile(2, TileEntityEnergyOMat::new).addTile(3, TileEntityPersonalChest::new).addTile(4, TileEntityPersonalTank::new).addTile(5, TileEntityPersonalEnergyStorage::new).addTile(8, TileEntityIridiumStone::new), ItemBlockPersonal::new);
        Ic2Items.personalSafe = new ItemStack(personal, 1, 3);
        Ic2Items.personalEnergyStorage = new ItemStack(personal, 1, 5);
        // Each call passes the meta-5 personal energy storage stack together with a number pair
        // (30000 with 1, 600000 with 2, 10000000 with 3), and the result is stored as a separate
        // Ic2Items entry.
        Ic2Items.personalEnergyStorageBatBox = ItemBlockPersonal.setMaxEnergy(Ic2Items.personalEnergyStorage, 30000, 1);
        Ic2Items.personalEnergyStorageMFE = ItemBlockPersonal.setMaxEnergy(Ic2Items.personalEnergyStorage, 600000, 2);
        Ic2Items.personalEnergyStorageMFSU = ItemBlockPersonal.setMaxEnergy(Ic2Items.personalEnergyStorage, 10000000, 3);
        GameRegistry.registerTileEntity(TileEntityTradeOMat.class, "ic2:tradeOMat");
        GameRegistry.registerTileEntity(TileEntityFluidOMat.class, "ic2:fluidOMat");
        GameRegistry.registerTileEntity(TileEntityEnergyOMat.class, "ic2:energyOMat");
        GameRegistry.registerTileEntity(TileEntityPersonalChest.class, "ic2:personalChest");
        GameRegistry.registerTileEntity(TileEntityPersonalTank.class, "ic2:personalTank");
        GameRegistry.registerTileEntity(TileEntityPersonalEnergyStorage.class, "ic2:personalEnergyStorage");
        GameRegistry.registerTileEntity(TileEntityIridiumStone.class, "ic2:iridiumStone");
    }

    // crop sticks and seed bags, the crop registry with its cards, farmlands and soils, and the crop machines
    public static void registerCrops() {
        // The crop block goes through Ic2States.block rather than register(), so no item block is
        // made for it here.
        Ic2States.block(new BlockCrop(), "blockCrop", null);
        GameRegistry.registerTileEntity(TileEntityCrop.class, "ic2:crop");
        ItemCropSeed seed = new ItemCropSeed();
        // The seed item already carries its registry name, so it is registered under that name
        // directly.
        Item.field_150901_e.register(seed.getRegistryName(), seed);
        Ic2Items.cropSeed = new ItemStack(seed);
        Ic2Items.hemp = item("hemp");
        Ic2Items.hempSeeds = item("hempSeeds");
        Ic2Items.padUpgradeBasicFieldUpgrade = item("padUpgradeBasicFieldUpgrade");
        Ic2Items.padUpgradeFieldUpgrade = item("padUpgradeFieldUpgrade");
        Ic2Items.padUpgradeAdvFieldUpgrade = item("padUpgradeAdvFieldUpgrade");
        // These extend blocks made in registerBlocks. If that method has not run, these fields are
        // null and the addTile calls throw a NullPointerException.
        machineLV.addTile(9, TileEntityCropAnalyzer::new).addTile(13, TileEntityCropmatron::new);
        machineLV2.addTile(3, TileEntitySeedManager::new);
        machineMV.addTile(11, TileEntityCropHarvester::new);
        GameRegistry.registerTileEntity(TileEntityCropAnalyzer.class, "ic2:cropAnalyzer");
        GameRegistry.registerTileEntity(TileEntityCropmatron.class, "ic2:cropmatron");
        GameRegistry.registerTileEntity(TileEntitySeedManager.class, "ic2:seedManager");
        GameRegistry.registerTileEntity(TileEntityCropHarvester.class, "ic2:cropHarvester");
        // Ic2Crops.init runs after the crop tile and machines above are registered, and the
        // sorters and the CropTypeSyncer network data are set up after it.
        Ic2Crops.init();
        CropSorters.instance.init();
        NetworkManager.registerData("CropTypeSyncer", CropTypeSyncer.class);
    }

    static ItemStack cable(int type, int insulation) {
        // The meta comes from BlockCable.registry rather than from the arguments themselves, so
        // the registry must already know the type and insulation pair.
        return new ItemStack(cable, 1, BlockCable.registry.getMetaFromType(type, insulation));
    }

    public static void registerItems() {
        // the icons the GUIs show
        ItemDisplayIcon icon = new ItemDisplayIcon();
        Item.field_150901_e.register(icon.getRegistryName(), icon);
        Ic2Items.displayIcons = new ItemStack[9];
        for (int i = 0; i < Ic2Items.displayIcons.length; i++) {
            Ic2Items.displayIcons[i] = new ItemStack(icon, 1, i);
        }
        Ic2Items.fluidDisplay = new ItemStack(icon, 1, 9);
        // the fuel can the boiler burns
        Ic2Recipes.item(new ItemFuelCan(), "itemFuelCan");

        // addUpgrade binds each upgrade object to a meta of the one upgrade item and returns its
        // stack. Only the stacks for meta 0 and meta 17 are stored, and the two SawBladeUpgrade
        // entries differ only in their constructor arguments.
        upgrade = new ItemMachineUpgrade();
        Item.field_150901_e.register(upgrade.getRegistryName(), upgrade);
        Ic2Items.overClockerUpgrade = upgrade.addUpgrade(0, new OverclockerUpgrade());
        upgrade.addUpgrade(1, new TransformerUpgrade());
        upgrade.addUpgrade(2, new EnergyStorageUpgrade());
        upgrade.addUpgrade(3, new QuantumOverclockerUpgrade());
        upgrade.addUpgrade(4, new SlowDownUpgrade());
        upgrade.addUpgrade(5, new EfficenyUpgrade());
        upgrade.addUpgrade(6, new EnergyMultiplierUpgrade());
        upgrade.addUpgrade(7, new MufflerUpgrade());
        upgrade.addUpgrade(8, new LoudnessUpgrade());
        upgrade.addUpgrade(9, new MuteUpgrade());
        upgrade.addUpgrade(10, new ImportUpgrade());
        upgrade.addUpgrade(11, new ExportUpgrade());
        upgrade.addUpgrade(12, new RoundRobinExportUpgrade());
        upgrade.addUpgrade(13, new SawBladeUpgrade(false, 100));
        upgrade.addUpgrade(14, new SawBladeUpgrade(true, 400));
        upgrade.addUpgrade(15, new FilteredBasicExportUpgrade());
        upgrade.addUpgrade(16, new FilteredBasicFluidExportUpgrade());
        Ic2Items.craftingUpgrade = upgrade.addUpgrade(17, new CraftingUpgrade());

        // tool() registers the vent before onLoad is called, and the plating follows the same
        // order.
        ItemReactorHeatVent vent = new ItemReactorHeatVent();
        tool(vent, "heatVents");
        vent.onLoad();
        ItemReactorPlating plating = new ItemReactorPlating();
        tool(plating, "reactorPlating");
        plating.onLoad();
        // the parts the canner refills or mends; its recipes name the iridium reflector as meta 2
        Ic2Items.reactorCondensator = Ic2Recipes.item(new ItemReactorCondensator(10000), "reactorCondensator");
        Ic2Items.reactorCondensatorLap = Ic2Recipes.item(new ItemReactorCondensator(40000), "reactorCondensatorLap");
        // Only the Item of the returned stack is kept, and it is wrapped again at meta 2 as the
        // stored reflector stack.
        Ic2Items.reactorReflectorIridium = new ItemStack(Ic2Recipes.item(new ItemReactorReflector(), "reactorReflectorIridium").func_77973_b(), 1, 2);

        // Each item(name) builds a plain Item registered as ic2:<name> and returns a stack of one
        // at meta 0.
        Ic2Items.tinIngot = item("tinIngot");
        Ic2Items.copperIngot = item("copperIngot");
        Ic2Items.silverIngot = item("silverIngot");
        Ic2Items.ironDust = item("ironDust");
        Ic2Items.goldDust = item("goldDust");
        Ic2Items.bronzeDust = item("bronzeDust");
        Ic2Items.bronzeIngot = item("bronzeIngot");
        Ic2Items.tinDust = item("tinDust");
        Ic2Items.copperDust = item("copperDust");
        Ic2Items.silverDust = item("silverDust");
        Ic2Items.hydratedCoalDust = item("hydratedCoalDust");
        Ic2Items.coalDust = item("coalDust");
        Ic2Items.hydratedCharCoalDust = item("hydratedCharCoalDust");
        Ic2Items.charcoalDust = item("charcoalDust");
        Ic2Items.refinedIronIngot = item("refinedIronIngot");
        Ic2Items.stickyResin = item("stickyResin");
        Ic2Items.rubber = item("rubber");
        Ic2Items.coldCoffee = item("coldCoffee");
        Ic2Items.darkCoffee = item("darkCoffee");
        Ic2Items.coldTea = item("coldTea");
        Ic2Items.blackTea = item("blackTea");
        Ic2Items.flour = item("flour");
        Ic2Items.bioChunk = item("bioChunk");
        Ic2Items.coalChunk = item("coalChunk");
        Ic2Items.bioRawFiber = item("bioRawFiber");
        Ic2Items.carbonFiber = item("carbonFiber");
        Ic2Items.hydratedCoalClump = item("hydratedCoalClump");
        Ic2Items.hydratedCoalCell = item("hydratedCoalCell");
        Ic2Items.compressedPlantBall = item("compressedPlantBall");
        Ic2Items.bioCell = item("bioCell");
        Ic2Items.rareEarthDust = item("rareEarthDust");
        // Each boat item gets the constructor of the entity it spawns; the broken rubber boat is a
        // plain item.
        Ic2Items.boatRubber = Ic2Recipes.item(new ItemClassicBoat(EntityRubberBoat::new), "boatRubber");
        Ic2Items.boatRubberBroken = item("boatRubberBroken");
        Ic2Items.boatCarbon = Ic2Recipes.item(new ItemClassicBoat(EntityCarbonBoat::new), "boatCarbon");
        Ic2Items.boatElectric = Ic2Recipes.item(new ItemClassicBoat(EntityElectricBoat::new), "boatElectric");
        Ic2Items.electrolyzedWaterCell = item("electrolyzedWaterCell");

        // plain uranium: no enriched kind is named anywhere yet
        ItemReactorUraniumRod rod = new ItemReactorUraniumRod();
        // The rod item is registered under its own name, while the depleted rod is a plain item
        // whose Item is taken from the returned stack.
        Item.field_150901_e.register(rod.getRegistryName(), rod);
        Item depleted = Ic2Recipes.item(new Item().func_77627_a(true), "reactorDepletedUraniumRod").func_77973_b();
        // types holds one UraniumType at index 0. It reads Ic2Items.uraniumIngot at this point, so
        // whatever sets that stack has to run before registerItems.
        ItemReactorUraniumRod.types = new IUranium[] {
                new UraniumType(0, rod, depleted, Ic2Items.uraniumIngot, ItemStack.field_190927_a, 0, 0, false)};
        // All three rod stacks come from types[0], so the array has to be set before these lines.
        Ic2Items.reactorUraniumRodSingle = ItemReactorUraniumRod.types[0].getRodType(IUranium.RodType.SingleRod);
        Ic2Items.reactorUraniumRodDual = ItemReactorUraniumRod.types[0].getRodType(IUranium.RodType.DualRod);
        Ic2Items.reactorUraniumRodQuad = ItemReactorUraniumRod.types[0].getRodType(IUranium.RodType.QuadRod);

        // the terraformer's blueprints
        ItemTFBP blueprint = new ItemTFBP();
        // The blueprint item is registered before its only blueprint is added at index 0.
        Item.field_150901_e.register(blueprint.getRegistryName(), blueprint);
        blueprint.addBlueprint(0, new IrrigationBP());

        // electric armour, shield and tools; a scanner item for each scanner
        tool(new ItemArmorElectricPack(0, "ic2:textures/models/armor/batpack", 60000, 1, 100), "batPack");
        Ic2Items.nanoHelmet = tool(new ItemArmorNanoSuit(0, EntityEquipmentSlot.HEAD), "nanoHelmet");
        tool(new ItemArmorNanoSuit(0, EntityEquipmentSlot.CHEST), "nanoChestplate");
        tool(new ItemArmorNanoSuit(0, EntityEquipmentSlot.LEGS), "nanoLeggings");
        tool(new ItemArmorNanoSuit(0, EntityEquipmentSlot.FEET), "nanoBoots");
        tool(new ItemArmorNightVisionGoggles(), "nightvisionGoggles");
        ItemArmorSolarHelmet solarHelmet = new ItemArmorSolarHelmet();
        tool(solarHelmet, "solarHelmet");
        // As with the vents, onLoad is called only after tool() has registered the helmet.
        solarHelmet.onLoad();
        tool(new ItemNanoShield(), "nanoShield");
        Ic2Items.bronzeHoe = item("bronzeHoe");
        Ic2Items.electricHoe = tool(new ItemElectricToolHoe(), "electricHoe");
        tool(new ItemElectricToolMowing(), "mowingTool");
        // Each ItemScanner gets its own name, a scanner object and a distinct index from 0 to 5.
        // The two BaseScanner instances differ only in their constructor values.
        tool(new ItemScanner("odScanner", new BaseScanner(3, 50, false, 1, Ic2ItemLang.scannerOD), 0), "odScanner");
        tool(new ItemScanner("ovScanner", new BaseScanner(6, 250, true, 2, Ic2ItemLang.scannerOV), 1), "ovScanner");
        tool(new ItemScanner("adjustableScanner", new AdjustableValueDensityScanner(), 2), "adjustableScanner");
        tool(new ItemScanner("filteredScanner", new FilteredScanner(), 3), "filteredScanner");
        tool(new ItemScanner("fluidScanner", new FluidScanner(), 4), "fluidScanner");
        tool(new ItemScanner("filteredFluidScanner", new FilteredFluidScanner(), 5), "filteredFluidScanner");
    }

    // the ores the macerators turn into two dusts
    public static void init() {
        // These static init calls come before the recipes below, which follow the same pattern of
        // adding entries to ClassicRecipes.
        TileEntityElectricFurnace.init();
        TileEntitySawmill.init();
        TileEntityCanner.init();
        TileEntityRareEarthExtractor.init();
        // woodgas burns in the liquid fuel generator: a bucket lasts 1000 ticks at 8 EU a tick
        ClassicRecipes.fluidGenerator.addEntry(FluidRegistry.getFluid("woodgas"), 1000, 8F);
        // electrolyzedWaterCell is set in registerItems, and waterCell must already be set, so
        // calling init earlier passes a null stack here.
        ClassicRecipes.electrolyzer.addBothRecipe(Ic2Items.waterCell.func_77946_l(), Ic2Items.electrolyzedWaterCell.func_77946_l(), 20000, "electrolyzedWater");
        // Each ore call adds one macerator recipe that yields two of the dust. The tin, copper and
        // silver ore stacks are read from Ic2Items, so they must be set before init.
        ore(new ItemStack(Blocks.field_150366_p), Ic2Items.ironDust, "ironOre");
        ore(new ItemStack(Blocks.field_150352_o), Ic2Items.goldDust, "goldOre");
        ore(Ic2Items.tinOre, Ic2Items.tinDust, "tinOre");
        ore(Ic2Items.copperOre, Ic2Items.copperDust, "copperOre");
        ore(Ic2Items.silverOre, Ic2Items.silverDust, "silverOre");
    }

    // the generators; the compacted solar panels and water mills are registered with the RF producers
    static void registerGenerators(BlockMachine generator) {
        // This adds metas 0 to 5, 7 to 11, 13 and 14 to the block. Meta 6 was added by
        // registerBlocks before the call, and meta 12 gets no tile here.
        generator.addTile(0, TileEntityGenerator::new).addTile(1, TileEntityGeoGenerator::new).addTile(2, TileEntityWaterGenerator::new).addTile(3, TileEntitySolarPanel::new)
            .addTile(4, TileEntityWindGenerator::new).addTile(5, TileEntityNuclearReactorElectric::new).addTile(7, TileEntityBasicSteamTurbine::new).addTile(8, TileEntityThermalGenerator::new)
            .addTile(9, TileEntitySolarTurbine::new).addTile(10, TileEntityLiquidFuelGenerator::new).addTile(11, TileEntitySlagGenerator::new).addTile(13, TileEntityOceanGenerator::new).addTile(14, TileEntityFuelBoiler::new);
        Ic2States.generator = generator.func_176223_P();
        // Meta 10 matches the TileEntityLiquidFuelGenerator key above.
        Ic2Items.liquidFuelGenerator = new ItemStack(generator, 1, 10);
        GameRegistry.registerTileEntity(TileEntityGenerator.class, "ic2:generator");
        GameRegistry.registerTileEntity(TileEntityGeoGenerator.class, "ic2:geothermalGenerator");
        GameRegistry.registerTileEntity(TileEntityWaterGenerator.class, "ic2:waterMill");
        GameRegistry.registerTileEntity(TileEntitySolarPanel.class, "ic2:solarPanel");
        GameRegistry.registerTileEntity(TileEntityWindGenerator.class, "ic2:windMill");
        GameRegistry.registerTileEntity(TileEntityNuclearReactorElectric.class, "ic2:nuclearReactor");
        GameRegistry.registerTileEntity(TileEntityBasicSteamTurbine.class, "ic2:steamTurbine");
        GameRegistry.registerTileEntity(TileEntityThermalGenerator.class, "ic2:thermalGenerator");
        GameRegistry.registerTileEntity(TileEntitySolarTurbine.class, "ic2:solarTurbine");
        GameRegistry.registerTileEntity(TileEntityLiquidFuelGenerator.class, "ic2:liquidFuelGenerator");
        GameRegistry.registerTileEntity(TileEntitySlagGenerator.class, "ic2:slagGenerator");
        GameRegistry.registerTileEntity(TileEntityOceanGenerator.class, "ic2:oceanGenerator");
        GameRegistry.registerTileEntity(TileEntityFuelBoiler.class, "ic2:fuelBoiler");
        // The LV, MV and HV solar panels and water mills are placed by the compacted generator
        // block made in registerWiring, but their ids are registered here.
        GameRegistry.registerTileEntity(TileEntitySolarPanel.TileEntityLVSolarPanel.class, "ic2:solarPanelLV");
        GameRegistry.registerTileEntity(TileEntitySolarPanel.TileEntityMVSolarPanel.class, "ic2:solarPanelMV");
        GameRegistry.registerTileEntity(TileEntitySolarPanel.TileEntityHVSolarPanel.class, "ic2:solarPanelHV");
        GameRegistry.registerTileEntity(TileEntityWaterGenerator.TileEntityLVWaterGenerator.class, "ic2:waterMillLV");
        GameRegistry.registerTileEntity(TileEntityWaterGenerator.TileEntityMVWaterGenerator.class, "ic2:waterMillMV");
        GameRegistry.registerTileEntity(TileEntityWaterGenerator.TileEntityHVWaterGenerator.class, "ic2:waterMillHV");
    }

    static void ore(ItemStack ore, ItemStack dust, String id) {
        // copyWithSize(dust, 2) sets the output count to two whatever the dust stack's own size
        // is. For example, passing the iron dust stack gives an output of 2 iron dust under the
        // given id.
        ClassicRecipes.macerator.addRecipe(new RecipeInputItemStack(ore.func_77946_l()), StackUtil.copyWithSize(dust, 2), 0.7F, id);
    }

    // an IC2 fluid's block, named after the fluid, with its ItemBlockFluid
    static Fluid fluidBlock(Fluid fluid) {
        // The block comes from Ic2States.plain under the fluid's name, and the fluid is linked to
        // it with setBlock.
        Block block = Ic2States.plain(fluid.getName(), Material.field_151586_h).func_177230_c();
        fluid.setBlock(block);
        // The ItemBlockFluid takes the block's registry name, so block and item share one name.
        // The same fluid is returned so it can be passed straight to IC2Fluid.createFluid.
        Item item = new ItemBlockFluid(fluid).setRegistryName(block.getRegistryName());
        Item.field_150901_e.register(item.getRegistryName(), item);
        return fluid;
    }

    // an item that names itself
    static ItemStack tool(Item item, String name) {
        // Items that set their own registry name, such as the scanners, keep it, and the name
        // argument is then ignored. Any other item becomes ic2:<name>.
        if (item.getRegistryName() == null) {
            item.setRegistryName(new ResourceLocation("ic2", name));
        }
        Item.field_150901_e.register(item.getRegistryName(), item);
        // The returned stack is one of the item at meta 0.
        return new ItemStack(item);
    }

    static <T extends Block> T register(T block, Function<Block, ItemBlock> itemBlock) {
        // The block must already have a registry name, because both it and its item are registered
        // under that name.
        Block.field_149771_c.register(block.getRegistryName(), block);
        // The factory builds the item from the block, and the item is given the block's name so
        // the two match.
        Item item = itemBlock.apply(block).setRegistryName(block.getRegistryName());
        Item.field_150901_e.register(item.getRegistryName(), item);
        // Returning T lets callers keep the concrete type, for example BlockMachine for the
        // machine fields.
        return block;
    }

    static ItemStack item(String name) {
        // The same name is used for the ic2 registry path and for the func_77655_b call.
        Item item = new Item().setRegistryName(new ResourceLocation("ic2", name)).func_77655_b(name);
        Item.field_150901_e.register(item.getRegistryName(), item);
        return new ItemStack(item);
    }
}
