/*
 * Three tiers of RF producer that differ only in the two numbers passed to TileEntityRFProducer,
 * their block name and their wrench drop rate; all other behaviour is inherited.
 */
package ic2.core.block.generator.tile;

import ic2.core.block.base.tile.TileEntityRFProducer;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;

public class TileEntityLVRFProducer extends TileEntityRFProducer {

    public TileEntityLVRFProducer() {
        // Lowest tier: 5000 and 1, with the largest wrench drop rate of the three, 0.85.
        super(5000, 1);
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.LVRFProducer;
    }

    @Override
    public double getWrenchDropRate() {
        return 0.85;
    }

    /**
     * Nested static tier, referenced as TileEntityLVRFProducer.TileEntityMVRFProducer; it passes
     * 20000 and 2.
     */
    public static class TileEntityMVRFProducer extends TileEntityRFProducer {

        public TileEntityMVRFProducer() {
            super(20000, 2);
        }

        @Override
        public LocaleComp getBlockName() {
            return Ic2BlockLang.MVRFProducer;
        }

        @Override
        public double getWrenchDropRate() {
            return 0.8;
        }
    }

    public static class TileEntityHVRFProducer extends TileEntityRFProducer {

        /**
         * Top tier: 100000 and 3, with the lowest drop rate, 0.75.
         */
        public TileEntityHVRFProducer() {
            super(100000, 3);
        }

        @Override
        public LocaleComp getBlockName() {
            return Ic2BlockLang.HVRFProducer;
        }

        @Override
        public double getWrenchDropRate() {
            return 0.75;
        }
    }
}
