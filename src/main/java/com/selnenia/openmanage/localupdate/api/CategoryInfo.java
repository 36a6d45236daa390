/*
 * Holds a package category and an update category, and renders them as one self-closing
 * CategoryInfo XML element whose iscompatible attribute says whether the two categories match.
 */
package com.selnenia.openmanage.localupdate.api;

public class CategoryInfo {
	
	private String pkgCategory;
	private String updateCategory;
		
	public CategoryInfo() {
		this.pkgCategory = "";
		this.updateCategory = "";
	} 

	public void setUpdateCategory(String updateCategory)
	{
		this.updateCategory = updateCategory;
	}

	public String getPkgCategory()
	{
		return (this.pkgCategory);
	}
	public String getUpdateCategory()
	{
		return (this.updateCategory);
	}
	public void setPkgCategory(String pkgCategory)
	{
		this.pkgCategory = pkgCategory;
		
	}
		
	public String getXML()
	{
		String xml = "";
		
		xml = xml + "<CategoryInfo pkgcategory=\"" + this.pkgCategory + "\" iscompatible=\"";
		
		// Matching ignores case, so a pkgCategory of "Abc" and an updateCategory of "ABC" give
		// iscompatible="true".
		if (this.pkgCategory.equalsIgnoreCase(this.updateCategory) == true)
		  xml  = xml + "true" + "\" />";
		else
		  xml  = xml + "false" + "\" />";
		
		return xml;

	}

}
