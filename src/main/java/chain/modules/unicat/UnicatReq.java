/*
 * One constant table of the module's request names.
 */
package chain.modules.unicat;

/**
 * Names of the unicat module's requests.
 */
public interface UnicatReq
{
	/**
	 * Holds 32 names, each the name of a UnicatService method; getCatIDs and viewEntries_OLD have
	 * no entry here. The order follows the groups: resources, profiles, props, layouts, entries.
	 */
	public static final String[] ASPECT_NAMES = {
		"findResources", "findPreviews", "deletePreview", "confirmPreview", "findProfileTable",
		"findProfileList", "findProfiles", "loadProfile", "editProfile", "deleteProfile",
		"findPropTable", "findProps", "findPropList", "loadProp", "findPropTypeInfos", "editProp",
		"deleteProp", "findLayoutList", "findLayouts", "findLayoutTable", "findPropLayouts",
		"loadLayoutList", "loadLayout", "editLayout", "deleteLayouts", "findEntries", "findEntryTable",
		"viewEntries", "viewEntry", "loadEntry", "deleteEntries", "editEntry"
	};
}
