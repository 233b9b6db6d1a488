package model;

/** A contact the search shows. */
public class Contact {
    public String phoneNumber;
}
