/*
 * Pairs a person-type id with its name as a bean with no logic; the id reads 0 and the name null
 * until set.
 */
package com.peldato.Model;

public class Model_PersonType {
    private int persontypeID;
    private String personTypeName;

    public String getPersonTypeName() {
        return personTypeName;
    }

    public int getPersontypeID() {
        return persontypeID;
    }

    public void setPersonTypeName(String personTypeName) {
        this.personTypeName = personTypeName;
    }

    public void setPersontypeID(int persontypeID) {
        this.persontypeID = persontypeID;
    }
}
