package ic2.core.platform.textures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ic2.core.TestServer;
import ic2.core.block.render.model.BlockDoorModel;
import ic2.core.block.render.model.DynamiteModel;
import ic2.core.block.render.model.PlasmafierModel;
import ic2.core.platform.registry.Ic2Machines;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.textures.helpers.TextureShaper;
import ic2.core.platform.textures.models.BaseModel;
import ic2.core.platform.textures.models.BasicBlockModel;

import java.util.List;

import org.junit.Test;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;

public class ModelsTest {

    @Test
    public void clientModelsAreBuiltFromTheBlocksAndItems() throws Exception {
        // Built only for the registries it sets up; the instance itself goes unused.
        new TestServer();
        // the blocks' models and a flat item's need no drawing context
        Ic2Models.blockModels.clear();
        Ic2Models.itemModels.clear();
        for (IBlockState state : new IBlockState[] { Ic2States.rubberWood, Ic2States.rubberSheet, Ic2States.rubberSapling, Ic2States.reinforcedDoor, Ic2States.dynamite, Ic2Machines.machineHV.func_176223_P() }) {
            Ic2Models.addBlock(state.func_177230_c());
        }
        Ic2Models.addItem(Ic2Items.barrel.func_77973_b(), new ResourceLocation("ic2", "barrel"));
        // Every collected model is initialised, so any model that needs a drawing context fails
        // the test here.
        for (BaseModel model : Ic2Models.blockModels.values()) {
            model.init();
        }
        // Item models are keyed by registry name and meta, as in "ic2:barrel@0".
        Ic2Models.itemModels.get("ic2:barrel@0").init();
        TextureAtlasSprite[] sheet = Ic2Icons.getTextures("b0");
        // a rubber log with a full resin spot north: the top shows the log's end, the north side the spot
        IBlockState log = Ic2States.rubberWood.func_177230_c().func_176203_a(6);
        BaseModel model = Ic2Models.blockModels.get(log);
        assertTrue(model instanceof BasicBlockModel);
        // With side UP only the quads culled against that face come back; a null side gives the
        // unculled ones.
        List<BakedQuad> up = model.func_188616_a(log, EnumFacing.UP, 0);
        assertEquals(1, up.size());
        assertSame(sheet[47], up.get(0).func_187508_a());
        assertSame(EnumFacing.UP, up.get(0).func_178210_d());
        assertSame(sheet[45], model.func_188616_a(log, EnumFacing.NORTH, 0).get(0).func_187508_a());
        // the rubber sheet is not a full block: its six faces go unculled, its top at 2 pixels
        List<BakedQuad> sheetQuads = Ic2Models.blockModels.get(Ic2States.rubberSheet).func_188616_a(Ic2States.rubberSheet, null, 0);
        assertEquals(6, sheetQuads.size());
        // Vertex data index 1 is the first vertex's y: 2 pixels of 16 make 0.125.
        assertEquals(0.125F, Float.intBitsToFloat(sheetQuads.get(1).func_178209_a()[1]), 1E-6F);
        // the sapling's crossed planes, the door's five faces, a flat item's front and back
        assertEquals(4, Ic2Models.blockModels.get(Ic2States.rubberSapling).func_188616_a(Ic2States.rubberSapling, null, 0).size());
        BaseModel door = Ic2Models.blockModels.get(Ic2States.reinforcedDoor);
        assertTrue(door instanceof BlockDoorModel);
        assertEquals(5, door.func_188616_a(Ic2States.reinforcedDoor, null, 0).size());
        assertEquals(2, Ic2Models.itemModels.get("ic2:barrel@0").func_188616_a(null, null, 0).size());
        // placed dynamite's standing stick, its bottom face first; the plasmafier's casing with six inner faces
        BaseModel dynamite = Ic2Models.blockModels.get(Ic2States.dynamite);
        assertTrue(dynamite instanceof DynamiteModel);
        List<BakedQuad> stick = dynamite.func_188616_a(Ic2States.dynamite, null, 0);
        assertEquals(6, stick.size());
        assertSame(EnumFacing.DOWN, stick.get(0).func_178210_d());
        assertSame(Ic2Icons.getTextures("blockExplosive")[2], stick.get(0).func_187508_a());
        IBlockState plasmafier = Ic2Machines.machineHV.func_176203_a(5);
        BaseModel casing = Ic2Models.blockModels.get(plasmafier);
        assertTrue(casing instanceof PlasmafierModel);
        // One quad is culled against the top face.
        assertEquals(1, casing.func_188616_a(plasmafier, EnumFacing.UP, 0).size());
        assertEquals(6, casing.func_188616_a(plasmafier, null, 0).size());
        // a copied look shaped onto the obscurator's window: pixels 6 to 14 across, 2 to 10 down
        BakedQuad shaped = TextureShaper.genQuad(null, null, 6, 2, 14, 10, 0.5F, sheet[3], EnumFacing.SOUTH, 4);
        int[] data = shaped.func_178209_a();
        assertSame(sheet[3], shaped.func_187508_a());
        assertEquals(4, shaped.getTintIndex());
        // Each vertex takes 7 ints, starting with x, y, z: x = 6/16 = 0.375, y = 1 - 2/16 = 0.875,
        // z = 0.5.
        assertEquals(0.375F, Float.intBitsToFloat(data[0]), 0F);
        assertEquals(0.875F, Float.intBitsToFloat(data[1]), 0F);
        // data[8] is the second vertex's y, 1 - 10/16 = 0.375; data[14] is the third vertex's x,
        // 14/16 = 0.875.
        assertEquals(0.375F, Float.intBitsToFloat(data[8]), 1E-6F);
        assertEquals(0.5F, Float.intBitsToFloat(data[2]), 0F);
        assertEquals(0.875F, Float.intBitsToFloat(data[14]), 0F);
    }
}
