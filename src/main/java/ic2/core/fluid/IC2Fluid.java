/*
 * Defines a Forge fluid that registers itself with FluidRegistry when constructed. It takes its
 * names from a locale component and builds its texture paths from a type string. A static map
 * filled through createFluid is the id lookup. On the client, loadFluids registers sprites for
 * each IC2Fluid in that map. setNoneSingleTexture has to run before loadFluids if the flowing
 * sprite is to be registered.
 */
package ic2.core.fluid;

import ic2.core.platform.lang.components.base.LangComponentHolder;
import ic2.core.platform.lang.components.base.LocaleComp;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class IC2Fluid extends Fluid{

  /**
   * Keyed by the id given to createFluid. Entries are added only there, not by the constructor.
   */
  public static Map<String, Fluid> fluids = new HashMap<String, Fluid>();
  LocaleComp comp;
  String type;
  boolean both;
  ResourceLocation[] icons = new ResourceLocation[2];

  public IC2Fluid(String fluidName)
  {
      this(new LangComponentHolder.LocaleFluidComp("fluid."+fluidName),fluidName);
  }

  public IC2Fluid(LocaleComp fluidName, String type) {
    // Both textures passed to the superclass are "missingno". getStill and getFlowing return from
    // icons instead.
    super(getID(fluidName), new ResourceLocation("missingno"), new ResourceLocation("missingno"));
      this.type = type;
    this.comp = fluidName;
    FluidRegistry.registerFluid(this);
      this.setTextures();
  }

    private static String getID(LocaleComp comp)
    {
        // An unlocalized name of "fluid.steam" gives the registry name "steam".
        return comp.getUnlocalized().replace("fluid.","");
    }

  public IC2Fluid setNoneSingleTexture()
  {
      // Once set, the still and flowing textures become two separate files, and setTextures has to
      // run again to rebuild icons.
      both = true;
      setTextures();
      return this;
  }

  public static void createFluid(String id, Fluid fluid)
  {
    fluids.put(id, fluid);
  }

  public static Fluid getFluid(String id)
  {
    return fluids.get(id);
  }

  public static FluidStack getFluidStack(String id, int amount)
  {
    // The amount is passed through unchanged, and the fluid comes from the static map, not from
    // FluidRegistry.
    return new FluidStack(fluids.get(id), amount);
  }





  @Override
  public String getLocalizedName(FluidStack stack) {
      return comp.getLocalized();
  }

    @Override
    public String getUnlocalizedName() {
        return comp.getUnlocalizedFully();
    }

    private void setTextures()
    {
        // With a single texture, type "steam" gives ic2:blocks/fluids/steam_still for both still
        // and flowing.
        if(!both)
        {
            ResourceLocation texture = new ResourceLocation("ic2","blocks/fluids/"+type+"_still");
            icons[0] = texture;
            icons[1] = texture;
        }
        else
        {
            icons[0] = new ResourceLocation("ic2","blocks/fluids/"+type+"_still");
            icons[1] = new ResourceLocation("ic2","blocks/fluids/"+type+"_flowing");
        }
    }

    @SideOnly(Side.CLIENT)
    public void registerTexture(TextureMap map)
    {
        // Registers one sprite, or two when the still and flowing textures are separate.
        if(!both)
            map.setTextureEntry(new FluidIcon(icons[0].toString()));
        else
        {
            map.setTextureEntry(new FluidIcon(icons[0].toString()));
            map.setTextureEntry(new FluidIcon(icons[1].toString()));
        }
    }

    @SideOnly(Side.CLIENT)
    public static void loadFluids(TextureMap map)
    {
        for (Map.Entry<String, Fluid> entry : fluids.entrySet()) {
            Fluid fluid = entry.getValue();
            // Only IC2Fluid has registerTexture, so other fluids in the map are skipped.
            if (!(fluid instanceof IC2Fluid))
            {
                continue;
            }
            ((IC2Fluid) fluid).registerTexture(map);
        }
    }

  public ResourceLocation getFlowing()
  {
      return icons[1];
  }

    @Override
    public ResourceLocation getStill(){
        return icons[0];
    }

    /**
     * Lets a sprite be created from a location string so it can be handed to setTextureEntry.
     */
    public static class FluidIcon extends TextureAtlasSprite
    {
        public FluidIcon(String spriteName)
        {
            super(spriteName);
        }
    }
}
