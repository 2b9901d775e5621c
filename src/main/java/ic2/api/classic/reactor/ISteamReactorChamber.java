package ic2.api.classic.reactor;

// a chamber that widens a steam reactor
public interface ISteamReactorChamber {
}
