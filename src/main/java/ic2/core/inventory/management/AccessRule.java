/*
 * Names the four ways a side may move items: none, in only, out only, or both. Each value carries
 * a localized label.
 */
package ic2.core.inventory.management;

import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.registry.Ic2Lang;

public enum AccessRule {

    None(Ic2Lang.accessNothing), Import(Ic2Lang.accessImport),
    Export(Ic2Lang.accessExport), Both(Ic2Lang.accessBoth);

    LocaleComp name;

    AccessRule(LocaleComp name) {
        this.name = name;
    }

    public String getName() {
        return name.getLocalized();
    }

    public boolean canImport() {
        return this == Import || this == Both;
    }

    public boolean canExport() {
        return this == Export || this == Both;
    }

    /**
     * Both matches anything and None matches nothing. Import pairs only with Import or None, and
     * Export pairs only with Export or None, so Import with Export gives false.
     */
    public boolean canWorkWith(AccessRule other) {
        if (this == Both) {
            return true;
        }
        if (this == None) {
            return false;
        }
        if (this == Import && (other == Import || other == None)) {
            return true;
        }
        if (this == Export && (other == Export || other == None)) {
            return true;
        }
        return false;
    }

    /**
     * Computes the rule to switch to when rule is the allowed set. With Both, repeated calls cycle
     * Both, None, Export, Import and back to Both. With Import or Export, the result toggles
     * between that rule and None. With None, the result is always None.
     */
    public AccessRule createNextRule(AccessRule rule) {
        if (rule == None) {
            return None;
        }
        if (rule == Both) {
            if (this == Both) {
                return None;
            }
            if (this == None) {
                return Export;
            }
            if (this == Export) {
                return Import;
            }
            return AccessRule.Both;
        }
        if (this == rule) {
            return None;
        }
        return rule;
    }
}
