package ic2.api.classic.item;

public interface IScannerItem {
}
