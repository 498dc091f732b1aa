/*
 * Plain bean of private fields with one getter and one setter each. Nothing is checked, converted
 * or computed, so whatever a setter receives, null included, is exactly what the matching getter
 * returns. One shape serves both kinds of row, and callers must know which fields a given row
 * carries.
 */
package com.peldato.Model;

/**
 * A person row. The same class also carries person-type rows, which fill only PersonTypeID and
 * PersonTypeName. The ids are primitive ints, so an unset id reads as 0.
 */
public class Model_Person {
    private int PersonID;
    private int PersonTypeID;
    private String PersonName;
    /**
     * Held as plain text, so no length or pattern is enforced here.
     */
    private String Pan;
    /**
     * Kept as a String, so leading zeros or a plus sign stay exactly as given.
     */
    private String Contact;
    private String Email;
    /**
     * A date kept as text with no format checked, so every reader and writer must agree on one.
     */
    private String BirthDate;
    private String City;
    private String Address;
    private String State;
    /**
     * Nothing ties this to PersonTypeID, so setting one leaves the other unchanged.
     */
    private String PersonTypeName;

    public String getAddress() {
        return Address;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public String getCity() {
        return City;
    }

    public String getContact() {
        return Contact;
    }

    public String getEmail() {
        return Email;
    }

    public String getPan() {
        return Pan;
    }

    public int getPersonID() {
        return PersonID;
    }

    public String getPersonName() {
        return PersonName;
    }

    public int getPersonTypeID() {
        return PersonTypeID;
    }

    public String getPersonTypeName() {
        return PersonTypeName;
    }

    public String getState() {
        return State;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setPan(String pan) {
        Pan = pan;
    }

    public void setPersonID(int personID) {
        PersonID = personID;
    }

    public void setPersonName(String personName) {
        PersonName = personName;
    }

    public void setPersonTypeID(int personTypeID) {
        PersonTypeID = personTypeID;
    }

    public void setPersonTypeName(String personTypeName) {
        PersonTypeName = personTypeName;
    }

    public void setState(String state) {
        State = state;
    }
}
