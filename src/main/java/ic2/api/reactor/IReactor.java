package ic2.api.reactor;

public interface IReactor {
}
