package ic2.api.classic.wind;

/**
 * The wind of one world, as the WindManager hands it out
 */
public interface IWindHandler {
}
