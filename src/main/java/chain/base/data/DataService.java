package chain.base.data;

/**
 * A service of the data layer.
 */
public interface DataService
{
}
