package anda.travel.passenger.data.entity;

/**
 * Holds a partner application's company name, contact and contact mobile as plain strings, each
 * with a getter and setter. The remote source emits it for the partner application status query.
 */
public class PartnerApplyEntity {
    private String companyName;
    private String contact;
    private String contactMobile;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }
}
