/*
 * Holds one school entry from the zip-code lookup, filled by Jackson through field annotations and
 * read back through getters only.
 */
package com.talterel.mobile.common.access.backtoschool.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class School {

    @JsonProperty("list_header_count")
    private Integer listHeaderCount;

    @JsonProperty("list_name")
    private String listName;

    /**
     * These keys are capitalized and must match the JSON exactly, since Jackson matches property
     * names case-sensitively by default.
     */
    @JsonProperty("School_Name")
    private String schoolName;

    @JsonProperty("State")
    private String state;

    @JsonProperty("City")
    private String city;

    /**
     * The zip is kept as a String, so leading zeros survive.
     */
    @JsonProperty("Zip")
    private String zip;

    /**
     * Passing a null schoolId into the int parameter of getListsBySchoolId would throw
     * NullPointerException on unboxing.
     */
    @JsonProperty("school_id")
    private Integer schoolId;


    /**
     * 
     * @return
     * The city
     */
    public String getCity() {
        return city;
    }

    /**
     * 
     * @return
     * The zip
     */
    public String getZip() {
        return zip;
    }



    /**
     * 
     * @return
     * The schoolName
     */
    public String getSchoolName() {
        return schoolName;
    }


    /**
     * 
     * @return
     * The state
     */
    public String getState() {
        return state;
    }


    /**
     * 
     * @return
     * The listHeaderCount
     */
    public Integer getListHeaderCount() {
        return listHeaderCount;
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
