package chain.modules.unicat.kaps;

/**
 * Chooses statistics rows.
 */
public class StatFilter
{
}
