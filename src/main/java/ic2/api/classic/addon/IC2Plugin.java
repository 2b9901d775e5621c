package ic2.api.classic.addon;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a plugin class (a PluginBase) that IC2 loads with itself
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IC2Plugin {

    /**
     * The plugin's id, the name its override objects and settings are known by.
     */
    String id();

    String name();

    String version();

    /**
     * Optional; plugins without a config screen leave it out.
     */
    String guiConfig() default "";
}
