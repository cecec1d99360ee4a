package chain.modules.unicat.kaps;

/**
 * A file uploaded to an entry's prop.
 */
public class UniCatUpload
{
}
