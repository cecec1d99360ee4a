package chain.modules.unicat.kaps;

/**
 * Base of the module's carriers.
 */
public class BaseUniKapsel
{
}
