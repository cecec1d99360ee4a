package chain.modules.unicat.kaps;

/**
 * A download or access count.
 */
public class StatKapsel
{
}
