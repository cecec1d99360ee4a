package chain.modules.unicat.kaps;

/**
 * An entry with its template values.
 */
public class EntryKapsel
{
}
