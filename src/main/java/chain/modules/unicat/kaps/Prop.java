package chain.modules.unicat.kaps;

/**
 * A prop as loaded on its own.
 */
public class Prop extends PropRow
{
}
