/*
 * Plain pair of a display name and a phone number for one search result.
 */
package model;

/** A contact the search shows. */
public class Contact {
    public String name;
    public String phoneNumber;

    public Contact(String name, String phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }
}
