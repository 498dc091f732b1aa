package com.peldato.Model;

/**
 * Person type for the quick-calculation spinner: id and display name.
 */
public class PersonTypeModel {
    private int PersonTypeID;
    private String PersonType;

    public String getPersonType() {
        return PersonType;
    }

    public int getPersonTypeID() {
        return PersonTypeID;
    }

    public void setPersonType(String personType) {
        PersonType = personType;
    }

    public void setPersonTypeID(int personTypeID) {
        PersonTypeID = personTypeID;
    }
}
