/*
 * Carries the merchandising hierarchy for one part number as plain strings: super category,
 * category, department and class, each as a code and a display name. Each of the nine fields has a
 * matching getter and setter with no validation or conversion. Empty strings and nulls therefore
 * pass through unchanged, and a field that is never set reads back as null. Nothing links the
 * levels together, so a caller wanting a consistent hierarchy has to set each code and name pair
 * itself.
 */
package com.talterel.mobile.common.access.channel.model.browse;

/**
 * Object model for "Analytic" json node.
 */
@SuppressWarnings("serial")
public class Analytic {
    /**
     * Codes and names are stored separately, so a code with no name, or a name with no code, can
     * be represented.
     */
    private String categoryCode;
    private String categoryName;
    private String classCode;
    private String className;
    private String departmentCode;
    private String departmentName;
    private String partNumber;
    private String superCategoryCode;
    private String superCategoryName;

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getClassCode() {
        return classCode;
    }

    public String getClassName() {
        return className;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getSuperCategoryCode() {
        return superCategoryCode;
    }

    public String getSuperCategoryName() {
        return superCategoryName;
    }

    public void setSuperCategoryCode(String superCategoryCode) {
        this.superCategoryCode = superCategoryCode;
    }

    public void setSuperCategoryName(String superCategoryName) {
        this.superCategoryName = superCategoryName;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }
}
