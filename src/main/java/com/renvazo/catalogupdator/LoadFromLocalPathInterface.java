package com.renvazo.catalogupdator;

/**
 * Told by LoadFromLocalPath once the shipped zip is unpacked into the htdocs folder.
 */
public interface LoadFromLocalPathInterface {

	void backFromHtdocsDeploy();
}
