/*
 * A runtime annotation for a field sent over the network. index identifies the field. compression
 * picks a bit width and defaults to 32 bits. override defaults to false. IBitLevelOverride can
 * change the width per field.
 */
package ic2.api.classic.network.adv;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NetworkField {

    int index();

    BitLevel compression() default BitLevel.Bit32;

    boolean override() default false;

    public static enum BitLevel {
        Bit8,
        Bit16,
        Bit24,
        Bit32;
    }
}
