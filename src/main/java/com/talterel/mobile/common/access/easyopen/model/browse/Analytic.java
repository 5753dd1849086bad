/*
 * Read-only holder for nine text values covering part number, department, class, category and
 * super category, each as a code and a name. The fields are never assigned in this class and there
 * are no setters, so each getter returns null unless something fills the fields from outside, such
 * as reflection.
 */
package com.talterel.mobile.common.access.easyopen.model.browse;

public class Analytic {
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

}
