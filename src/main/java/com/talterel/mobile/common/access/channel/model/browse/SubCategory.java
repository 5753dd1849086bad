package com.talterel.mobile.common.access.channel.model.browse;

import java.util.List;

/**
 * Node of a category tree; each entry in subCategory is itself a SubCategory, so the tree can nest
 * to any depth.
 */
public class SubCategory {
	
    private String categoryUrl;
	private String identifier;
    private String childCount;
    private List<SubCategory> subCategory;
    private String catalogId;
    private String navigable;
    private List<Description> description;
    
	/*This method returns the catalog id of the category.*/
    public String getCatalogId() {
		return catalogId;
	}
	
	/*This method returns url of the category.*/
    public String getCategoryUrl() {
		return categoryUrl;
	}
	
	/*This method returns the number of child categories.*/
    public String getChildCount() {
		return childCount;
	}
	
	/*This method returns a description of the selected category.*/
    public List<Description> getDescription() {
		return description;
	}
	
	/*This method returns a identifier.*/
    public String getIdentifier() {
		return identifier;
	}
	
	/*This method returns whether the category is navigable.*/
    public String isNavigable() {
		// Returns the stored text, not a boolean, so callers must compare or parse it themselves.
		return navigable;
	}
	
	/*This method returns the sub categories of this category.*/
    public List<SubCategory> getSubCategory() {
		return subCategory;
	}
	
	
	/**
     * Constructor with no arguments
     */
    public SubCategory() {

    }

}
