package ic2.api.classic.event;

/**
 * Holds the rotation used when retexturing.
 */
public class RetextureEventClassic {
    // how a copied texture is turned on its face
    public enum Rotation {
        Rotate0,
        Rotate90,
        Rotate180,
        Rotate270;

        // the turn in degrees
        public int getRotation() {
            // Uses the constant's position in the list, so the order must not change: Rotate270 is
            // the fourth, 3 * 90 = 270.
            return this.ordinal() * 90;
        }
    }
}
