// Stands in for JEI's IJeiRuntime: JEI once it runs.
package mezz.jei.api;

public interface IJeiRuntime {
}
