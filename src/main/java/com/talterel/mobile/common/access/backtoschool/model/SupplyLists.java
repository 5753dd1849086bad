/*
 * Holds one supply list for a school as returned by getListsBySchoolId. Jackson fills each private
 * field from its annotated JSON key, and the getters only read the fields back.
 */
package com.talterel.mobile.common.access.backtoschool.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SupplyLists {

    @JsonProperty("grade_level")
    private String gradeLevel;

    @JsonProperty("class_name")
    private String className;

    /**
     * The created, modified and school_year values are kept as unparsed strings.
     */
    @JsonProperty("created")
    private String created;

    /**
     * The id is a boxed Integer and is null when the key is absent, so unboxing it into an int
     * would then throw NullPointerException.
     */
    @JsonProperty("id")
    private Integer id;

    @JsonProperty("school_year")
    private String schoolYear;

    @JsonProperty("modified")
    private String modified;

    @JsonProperty("list_name")
    private String listName;

    /**
     * This field reads the school_id key, the same name the list request places in its path.
     */
    @JsonProperty("school_id")
    private Integer schoolId;


    /**
     * 
     * @return
     * The gradeLevel
     */
    public String getGradeLevel() {
        return gradeLevel;
    }

    /**
     * 
     * @return
     * The className
     */
    public String getClassName() {
        return className;
    }

    /**
     * 
     * @return
     * The created
     */
    public String getCreated() {
        return created;
    }

    /**
     * 
     * @return
     * The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * 
     * @return
     * The schoolYear
     */
    public String getSchoolYear() {
        return schoolYear;
    }

    /**
     * 
     * @return
     * The modified
     */
    public String getModified() {
        return modified;
    }

    /**
     * 
     * @return
     * The listName
     */
    public String getListName() {
        return listName;
    }

    /**
     * 
     * @return
     * The schoolId
     */
    public Integer getSchoolId() {
        return schoolId;
    }


}
