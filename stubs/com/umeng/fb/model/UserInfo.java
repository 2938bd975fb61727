// Replacement for the feedback SDK (com.umeng.fb, not on this host): the user's contact, a map
// such as "plain" to the typed contact.
package com.umeng.fb.model;

import java.util.Map;

public class UserInfo {
    private Map<String, String> contact;

    public Map<String, String> getContact() {
        return contact;
    }

    public void setContact(Map<String, String> contact) {
        this.contact = contact;
    }
}
