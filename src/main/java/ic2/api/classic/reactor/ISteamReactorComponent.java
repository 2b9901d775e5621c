package ic2.api.classic.reactor;

import ic2.api.reactor.IReactorComponent;

import net.minecraft.item.ItemStack;

public interface ISteamReactorComponent extends IReactorComponent {
    // runs twice a tick: first the heat run, then the run that refills; damageTick once a second on the second run
    void processTick(ISteamReactor reactor, ItemStack yourStack, int x, int y, boolean heatrun, boolean damageTick);
}
