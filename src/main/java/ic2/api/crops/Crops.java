package ic2.api.crops;

// The crop registry's shared cards
public abstract class Crops {

    // the card of the weeds that grow into empty crop sticks
    public static CropCard weed;
}
