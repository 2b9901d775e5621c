package ic2.api.crops;

public abstract class CropCard {
}
