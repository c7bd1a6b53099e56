// Stand-in for Google Play services' com.google.android.gms.plus.model.people.Person.
package com.google.android.gms.plus.model.people;

public interface Person {
    interface Gender {
        int MALE = 0;
        int FEMALE = 1;
        int OTHER = 2;
    }

    interface Name {
        boolean hasGivenName();

        String getGivenName();
    }

    String getId();

    String getDisplayName();

    boolean hasName();

    Name getName();

    int getGender();
}
